/*
 * Header-only screen whose title comes from the tab_d_set_psw string resource.
 */
package com.fenledor.act;

import com.fenledor.R;

public class SetPswActivity extends TitleActivity {

    public SetPswActivity() {
        super(R.string.tab_d_set_psw);
    }
}
