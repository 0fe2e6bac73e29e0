package com.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

public class TextViewUtils {

    /**
     * Returns text with the characters from start (inclusive) to end (exclusive) drawn at
     * proportion times the normal size.
     */
    public static CharSequence changTVsize(String text, int start, int end, float proportion) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
