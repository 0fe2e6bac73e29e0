package com.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenledor.R;

/** Tells of a new version: update starts the download and shows its progress; cancel closes. */
public class AppUpdateDialog extends Dialog {

    public interface OnClickListener {
        /** The dialog was cancelled. */
        void dismiss();

        /** Update was tapped. */
        void showDown();

        /** Whether the cancel button is offered. */
        boolean isCancel();
    }

    private final TextView title;
    private final TextView content;
    private final TextView progressText;
    private final ProgressBar progress;

    public AppUpdateDialog(Activity activity, final OnClickListener listener) {
        super(activity);
        setContentView(R.layout.dialog_app_update);
        title = findViewById(R.id.tv_update_title);
        content = findViewById(R.id.tv_update_content);
        progress = findViewById(R.id.pb_update);
        progressText = findViewById(R.id.tv_update_progress);
        View cancel = findViewById(R.id.btn_update_cancel);
        cancel.setVisibility(listener.isCancel() ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUpdateDialog.super.dismiss();
                listener.dismiss();
            }
        });
        findViewById(R.id.btn_update_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showDown();
            }
        });
    }

    /** A dialog that is not cancelable cannot be closed by back or a tap outside. */
    public void setUpdateMsg(String title, String content, boolean cancelable) {
        this.title.setText(title);
        this.content.setText(content);
        setCancelable(cancelable);
    }

    public void setProgress(long total, long done) {
        int percent = total > 0 ? (int) (100 * done / total) : 0;
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(percent);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(percent + "%");
    }
}
