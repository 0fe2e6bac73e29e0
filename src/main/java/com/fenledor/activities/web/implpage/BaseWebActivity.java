package com.fenledor.activities.web.implpage;

import com.FenleDorApplication;
import com.base.activitys.BaseActivity;

public class BaseWebActivity extends BaseActivity {

    public FenleDorApplication getMyApp() {
        return (FenleDorApplication) getApplication();
    }
}
