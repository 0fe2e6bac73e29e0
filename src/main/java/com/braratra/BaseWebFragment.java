package com.braratra;

import android.view.View;
import android.widget.TextView;

import com.base.fragments.BaseFragment;
import com.fenledor.R;

/**
 * A fragment with the web page header: its box, its back control and its title.
 */
public class BaseWebFragment extends BaseFragment {
    protected View vheaderbox;
    protected View vbackbox;
    protected TextView vheadertext;

    protected void initHeaderView(View headerView) {
        vheaderbox = headerView.findViewById(R.id.vheaderbox);
        vbackbox = headerView.findViewById(R.id.vbackbox);
        vheadertext = headerView.findViewById(R.id.vheadertext);
    }
}
