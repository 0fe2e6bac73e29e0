// Stand-in for TwinklingRefreshLayout (com.lcodecore:twinklingrefreshlayout): no registry here serves it. Pull down at the top refreshes, pull up at the end loads more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final int slop;
    private boolean enableRefresh = true, enableLoadmore = true, floatRefresh, refreshing, loading;
    private View header;
    private RefreshListenerAdapter listener;
    private float downY;
    private int pull; // 1 pull down, -1 pull up, 0 none

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * The flag is stored but nothing reads it, so it changes no layout here, unlike the library,
     * where it makes the header float over the content.
     */
    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    public void setHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        view.setVisibility(refreshing ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loading = false;
    }

    private View content() {
        for (int n = 0; n < getChildCount(); n++) {
            if (getChildAt(n) != header) {
                return getChildAt(n);
            }
        }
        return null;
    }

    // Follows one gesture; returns true once it has become a pull this layout handles.
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = content();
                if (pull == 0 && !refreshing && !loading && Math.abs(dy) > slop) {
                    if (dy > 0 && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                        pull = 1;
                    } else if (dy < 0 && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
                        pull = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Any pull past the touch slop starts a refresh or load on release, with no
                // dragged header or bottom view, unlike the library, which animates them and needs
                // the pull to reach their height.
                int done = pull;
                pull = 0;
                if (done == 1) {
                    refreshing = true;
                    if (header != null) {
                        header.setVisibility(VISIBLE);
                    }
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (done == -1) {
                    loading = true;
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                return done != 0;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                break;
        }
        return pull != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }
}
