/*
 * Header-only screen whose title comes from the tab_d_setting string resource.
 */
package com.fenledor.act;

import com.fenledor.R;

public class SettingActivity extends TitleActivity {

    public SettingActivity() {
        super(R.string.tab_d_setting);
    }
}
