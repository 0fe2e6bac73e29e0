package com.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The video player used inside list rows.
 */
public class ListJzvdStd extends JzvdStd {

    public ListJzvdStd(Context context) {
        super(context);
    }

    public ListJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
