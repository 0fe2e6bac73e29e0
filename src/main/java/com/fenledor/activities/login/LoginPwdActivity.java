/*
 * Header-only screen titled from the tab_d_login_pwd string resource; back closes it.
 */
package com.fenledor.activities.login;

import com.fenledor.R;
import com.fenledor.act.TitleActivity;

public class LoginPwdActivity extends TitleActivity {

    public LoginPwdActivity() {
        super(R.string.tab_d_login_pwd);
    }
}
