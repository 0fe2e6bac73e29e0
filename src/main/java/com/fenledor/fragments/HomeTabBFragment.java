package com.fenledor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.fragments.BaseFragment;
import com.event.ShowLoginEvent;
import com.net.CacheManager;
import com.fenledor.R;
import com.fenledor.utils.LoginUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab B: tapped while logged out, it starts the login. The first tap adds this fragment after
 * HomeActivity posted ShowLoginEvent, so initViews handles that tap.
 */
public class HomeTabBFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_tab_b, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (CacheManager.me().getClickTab() == 1) {
            showLogin(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLogin(ShowLoginEvent event) {
        if (CacheManager.me().isNotLogin()) {
            LoginUtils.loginAuth(getActivity(), 2);
        }
    }
}
