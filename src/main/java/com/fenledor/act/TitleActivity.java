/*
 * Lets subclasses pass a title string resource through the constructor. onCreate sets the shared
 * layout, shows that title and makes back finish the screen.
 */
package com.fenledor.act;

import android.os.Bundle;
import android.view.View;

import com.base.activitys.BaseActivity;
import com.fenledor.R;

/**
 * Screen with only a header: its title and a back that closes it.
 */
public abstract class TitleActivity extends BaseActivity {

    private final int titleRes;

    protected TitleActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        // vheadertext and vbackbox are inherited and used only after setContentView has put the
        // header layout in place.
        vheadertext.setText(titleRes);
        // The activity handles the click itself, and onClick ignores every view except vbackbox.
        vbackbox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == vbackbox) {
            finish();
        }
    }
}
