/*
 * Header-only screen whose title comes from the tab_d_address string resource.
 */
package com.fenledor.act;

import com.fenledor.R;

public class ReceiveAddressActivity extends TitleActivity {

    public ReceiveAddressActivity() {
        super(R.string.tab_d_address);
    }
}
