/*
 * Account page: a header shows the masked mobile number, and rows open settings, address,
 * feedback, order and bank-card web pages or a phone call. Every click goes through one onClick.
 * While the user is not logged in, each click starts login instead, or is dropped as a fast
 * repeat. The mobile text is refreshed in onResume and whenever a login or home refresh event with
 * value 1 arrives on the main thread. Web pages open in WebViewActivity with a URL built from a
 * cached base plus the shared H5 parameters.
 */
package com.fenledor.fragments;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.base.fragments.BaseFragment;
import com.bumptech.glide.Glide;
import com.dialogs.TipsPopupwindow;
import com.event.RefreshHomeEvent;
import com.event.RefreshLoginStatusEvent;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.net.CacheManager;
import com.fenledor.R;
import com.fenledor.act.FeedbackActivity;
import com.fenledor.act.ReceiveAddressActivity;
import com.fenledor.act.SettingActivity;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.databinding.FragmentHomeTabCBinding;
import com.fenledor.utils.ButtonClickUtil;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.H5RequestUtils;
import com.fenledor.utils.LoginUtils;
import com.utils.BackGroundAlphaUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class HomeTabDFragment extends BaseFragment {

    FragmentHomeTabCBinding binding;
    private long clickTime;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        FontManager.resetFonts(this);
        // Done on each initViews; onDestroy makes the matching EventBus.getDefault().unregister call so the refresh
        // handlers below stop receiving.
        EventBus.getDefault().register(this);
        onClickTab();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_tab_c, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onClickTab() {
        // Every row uses this fragment as its listener, so a row gets an action only if onClick's
        // switch lists its view id.
        binding.llUserInfo.setOnClickListener(this);
        binding.ivSetting.setOnClickListener(this);
        binding.llTabOne.setOnClickListener(this);
        binding.llTabTwo.setOnClickListener(this);
        binding.llTabThree.setOnClickListener(this);
        binding.llTabFour.setOnClickListener(this);
        binding.llTabFive.setOnClickListener(this);
        binding.ivVip.setOnClickListener(this);
        binding.ivRecommend.setOnClickListener(this);
        binding.llBankCard.setOnClickListener(this);
        binding.llAddress.setOnClickListener(this);
        binding.llCallKefu.setOnClickListener(this);
        binding.llFeedBack.setOnClickListener(this);
        binding.llSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Logged-out taps never reach the switch, and the double-click check stops a quick second
        // tap from starting login twice.
        if (CacheManager.me().isNotLogin()) {
            if (ButtonClickUtil.isFastDoubleClick()) {
                return;
            }
            LoginUtils.loginAuth(getActivity(), 1);
            return;
        }
        switch (v.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_user_info:

                break;
            // Tabs map to order types as follows: five to 1, one to 2, two to 3, three to 4, and
            // four to 5.
            case R.id.ll_tab_five:
                startH5Order(1);
                break;
            case R.id.ll_tab_one:
                startH5Order(2);
                break;
            case R.id.ll_tab_two:
                startH5Order(3);
                break;
            case R.id.ll_tab_three:
                startH5Order(4);
                break;
            case R.id.ll_tab_four:
                startH5Order(5);
                break;
            case R.id.iv_vip:
                break;
            case R.id.iv_recommend:
                break;
            case R.id.ll_bank_card:
                startH5Bank();
                break;
            case R.id.ll_address:
                startActivity(new Intent(getActivity(), ReceiveAddressActivity.class));
                break;
            case R.id.ll_call_kefu:
                callPhone(v);
                break;
            case R.id.ll_feed_back:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    private void callPhone(View view) {
        TipsPopupwindow tipsPopupwindow = new TipsPopupwindow(getActivity(), "呼叫：400 000 0000", "取消", "确定", false, false);
        tipsPopupwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        tipsPopupwindow.setOnClickSelectListener(new TipsPopupwindow.onClickSelectListener() {
            @Override
            public void select(boolean isChecked) {
                // The popup's isChecked value is ignored: any selection closes it, restores full
                // background opacity and asks for the call permission.
                tipsPopupwindow.dismiss();
                BackGroundAlphaUtil.backgroundAlpha(getActivity(), 1.0f);
                XXPermissions.with(getActivity())
                        .permission(Manifest.permission.CALL_PHONE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The call is placed only if every requested permission was
                                // granted; a partial grant does nothing.
                                if (all) {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + "4000000000");
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A denial falls back to the interface's default handling.
                                OnPermissionCallback.super.onDenied(permissions, never);
                            }
                        });

            }
        });

    }

    private void setLoginStatus() {
        // Each link of the chain is checked; a null user info, a null custRsp or an empty mobile
        // shows the fixed logged-out text.
        if (CacheManager.me().getUserInfoResponse() != null
                && CacheManager.me().getUserInfoResponse().custRsp != null
                && !TextUtils.isEmpty(CacheManager.me().getUserInfoResponse().custRsp.custMobile)) {
            // The header never shows the raw number, only what CommonUtils.maskMobile returns.
            binding.tvMobile.setText(CommonUtils.maskMobile(CacheManager.me().getUserInfoResponse().custRsp.custMobile));
        } else {
            binding.tvMobile.setText("未登录");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is re-read on each resume, so it follows a login or logout done in another
        // screen.
        setLoginStatus();
    }

    private void setInfo() {
        Glide.with(getActivity()).load("https://img2.baidu.com/it/u=779575926,4241054787&fm=26&fmt=auto").into(binding.ivRecommend);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogin(RefreshLoginStatusEvent event) {
        if (event.refreshStatus == 1) {
            setLoginStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHome(RefreshHomeEvent event) {

        // Only a refresh value of 1 updates the header.
        if (event.getRefresh() == 1) {
            setLoginStatus();
        }
    }

    public void startH5Bank() {
        // Without a cached bank list base URL, the tap does nothing.
        if (CacheManager.me().getH5UrlResponse() == null) {
            return;
        }
        if (TextUtils.isEmpty(CacheManager.me().getH5UrlResponse().bankListUrl)) {
            return;
        }
        String url = CacheManager.me().getH5UrlResponse().bankListUrl;
        // The shared H5 params are appended directly to the base, with no separator added here.
        url = url + H5RequestUtils.getH5Params(getActivity());
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", "我的银行卡");
        intent.putExtra("data", url);
        intent.putExtra("status", false);
        startActivity(intent);
    }

    public void startH5Order(int type) {
        if (CacheManager.me().getH5UrlResponse() == null) {
            return;
        }
        if (TextUtils.isEmpty(CacheManager.me().getH5UrlResponse().orderListUrl)) {
            return;
        }
        String url = CacheManager.me().getH5UrlResponse().orderListUrl;
        url = url + H5RequestUtils.getH5Params(getActivity());
        // Example: type 3 gives base + params + "&selectType=DSH". Type 5, or any value not
        // listed, leaves just base + params, so the order list opens without a selectType.
        switch (type) {
            case 1:
                url = url + "&selectType=YWC";
                //已完成
                break;
            case 2:
                url = url + "&selectType=DFH";
                //待发货
                break;
            case 3:
                url = url + "&selectType=DSH";
                //待收货
                break;
            case 4:
                url = url + "&selectType=SHZ";
                //售后
                break;
        }
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", "订单详情");
        intent.putExtra("data", url);
        intent.putExtra("status", false);
        startActivity(intent);
    }
}
