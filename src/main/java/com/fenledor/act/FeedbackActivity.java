/*
 * Header-only screen whose title comes from the tab_d_feedback string resource.
 */
package com.fenledor.act;

import com.fenledor.R;

public class FeedbackActivity extends TitleActivity {

    public FeedbackActivity() {
        super(R.string.tab_d_feedback);
    }
}
