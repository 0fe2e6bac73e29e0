/*
 * attach builds the view and adds it to the parent as a full-size white layer with centered retry
 * text, starting out hidden. The caller shows it when a load fails and supplies the reload through
 * setDelegate.
 */
package com.fenledor.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenledor.R;

/**
 * The error view over a web page: hidden until a load fails; a tap hides it and retries.
 */
public class ViewErrorText extends TextView {
    public ViewErrorText(Activity activity) {
        super(activity);
    }

    public static ViewErrorText attach(ViewGroup parent, Activity activity) {
        ViewErrorText v = new ViewErrorText(activity);
        v.setText(R.string.web_error_retry);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(Color.WHITE);
        v.setVisibility(View.GONE);
        parent.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    public void setDelegate(final View.OnClickListener retry) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is hidden before the retry runs, so the page beneath shows while it
                // reloads. The retry itself may show the view again.
                setVisibility(View.GONE);
                retry.onClick(v);
            }
        });
    }
}
