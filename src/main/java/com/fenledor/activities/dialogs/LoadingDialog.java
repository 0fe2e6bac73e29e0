package com.fenledor.activities.dialogs;

import android.app.Activity;
import android.app.Dialog;

import com.fenledor.R;

/**
 * Spinner shown while a request runs; callers show and dismiss it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}
