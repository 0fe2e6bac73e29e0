/*
 * Shows a focusable confirm popup that dims its activity while it is open. showAtLocation sets the
 * window alpha to 0.5, and the dismiss listener sets it back to 1.0 however the popup closes.
 * Confirm reports the check box state to the listener given through setOnClickSelectListener but
 * leaves the popup open, so closing it after a confirm is up to the listener.
 */
package com.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenledor.R;
import com.utils.BackGroundAlphaUtil;

/**
 * Confirm popup: confirm calls select with the check box state, cancel dismisses. The window is
 * dimmed while the popup is open.
 */
public class TipsPopupwindow extends PopupWindow {

    public interface onClickSelectListener {
        void select(boolean isChecked);
    }

    private final Activity activity;
    private final CheckBox check;
    private onClickSelectListener listener;

    public TipsPopupwindow(Activity activity, String content, String cancelText, String confirmText,
                           boolean showCheck, boolean isChecked) {
        // The true argument makes the popup focusable, so it takes touch and back input while
        // shown.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_tips, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tv_tips_content)).setText(content);
        TextView cancel = view.findViewById(R.id.tv_tips_cancel);
        TextView confirm = view.findViewById(R.id.tv_tips_confirm);
        check = view.findViewById(R.id.cb_tips);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        check.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        check.setChecked(isChecked);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // When no listener has been set, confirm does nothing and the popup stays open.
            if (listener != null) {
                listener.select(check.isChecked());
            }
        });
        // Runs on every dismissal, whether it comes from cancel, back or a caller, so the dimming
        // ends with the popup.
        setOnDismissListener(() -> BackGroundAlphaUtil.backgroundAlpha(activity, 1.0f));
    }

    public void setOnClickSelectListener(onClickSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The dimming comes after the show call, so the alpha drops only once the popup is placed.
        BackGroundAlphaUtil.backgroundAlpha(activity, 0.5f);
    }
}
