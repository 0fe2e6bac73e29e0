package com.fenledor.activities.loginact;

import android.os.Bundle;

import com.fenledor.R;
import com.fenledor.act.TitleActivity;

/**
 * Code login screen; the "title" extra replaces the header title when given.
 */
public class LoginSmsActivity extends TitleActivity {

    public LoginSmsActivity() {
        super(R.string.tab_d_login_sms);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            vheadertext.setText(title);
        }
    }
}
