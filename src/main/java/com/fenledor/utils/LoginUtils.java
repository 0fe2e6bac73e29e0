/*
 * Runs a one-tap phone-number login flow with a fallback to other login screens. loginAuth first
 * stores the caller's Activity and type in static fields, which every other method and click
 * listener reads, so it must be called before anything else. It then checks for a mobile
 * connection and b_2.a, builds the portrait and landscape configs for b_2.f, and calls b_2.e. A
 * result code of 6000 sends its content as a token to OkHttpUtil.authLogin. On success
 * getUnserInfo caches the user info, posts refresh events and navigates back to HomeActivity.
 */
package com.fenledor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.api.a_2;
import cn.jiguang.verifysdk.api.b_2;
import cn.jiguang.verifysdk.api.c;
import cn.jiguang.verifysdk.api.e;

import com.EasycashConstants;
import com.HomeActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.AuthLoginRequest;
import com.base.dto.request.UserInfoRequest;
import com.base.dto.response.LoginResponse;
import com.base.dto.response.UserInfoResponse;
import com.event.RefreshHomeEvent;
import com.event.RefreshLoginStatusEvent;
import com.event.ShowTabEvent;
import com.net.ActivityController;
import com.net.CacheManager;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.act.SetPswActivity;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.activities.login.LoginPwdActivity;
import com.fenledor.activities.loginact.LoginSmsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginUtils {

    private static final String TAG = "LoginUtils";
    /**
     * Each loginAuth call overwrites this field. The click listeners read it when they fire, not
     * when they are built, so a later loginAuth call changes which Activity they use.
     */
    private static Activity activity;
    /**
     * Only read in getUnserInfo, where a value of 4 also finishes the calling Activity after a
     * successful login.
     */
    private static int type;

    /**
     * Multiplies dp by the display density and adds 0.5 before truncating, so 16 dp at density
     * 2.75 gives 44.5, which becomes 44. If reading the density throws, the dp value is returned
     * unchanged as a pixel count.
     */
    private static int dp2Pix(Context context, float dp) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        return (int) (dp * density + 0.5F);
    }

    /**
     * Three cases open the activity class returned by CommonUtils.getClassLoginActivity instead of
     * the one-tap page: no mobile connection, b_2.a returning false, and a result code other than
     * 6000 and 6002.
     */
    public static void loginAuth(Activity thisActivity, int loginType) {
        activity = thisActivity;
        type = loginType;
        // Only a mobile data connection counts here, so a device on Wi-Fi alone goes straight to
        // the login screen with a title extra.
        if (!NetTypeUtil.isMobileConnected(thisActivity)) {
            Intent intent = new Intent(activity, CommonUtils.getClassLoginActivity());
            intent.putExtra("title", "验证码登录");
            activity.startActivity(intent);
            return;
        }
        if (b_2.a(thisActivity)) {//判断当前环境是否支持一键登录
            b_2.b();//预取号
            // Both configs are built, including their inflated views and listeners, and handed to
            // b_2.f before b_2.e is called.
            setUIConfig();//设置授权页
            b_2.e(thisActivity, true, new VerifyListener() {
                @Override
                public void onResult(final int code, final String content, String operator) {
                    // A result that arrives while the caller is finishing is dropped. Everything
                    // else runs on the UI thread because it shows dialogs and toasts and starts
                    // activities.
                    if (thisActivity.isFinishing()) {
                        return;
                    }
                    thisActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With code 6000 the content string becomes loginToken, sent together
                            // with the app key. The loading dialog stays open across both
                            // requests: it is dismissed here only on failure, otherwise in
                            // getUnserInfo's callback.
                            if (code == 6000) {
                                LoadingDialog loadingDialog = new LoadingDialog(thisActivity);
                                loadingDialog.show();
                                String appKey = BaseUtils.getAppKey(thisActivity);
                                AuthLoginRequest authLoginRequest = new AuthLoginRequest();
                                authLoginRequest.appkey = appKey;
                                authLoginRequest.loginToken = content;
                                OkHttpUtil.authLogin(activity, authLoginRequest, new DtoCallback() {
                                    @Override
                                    public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                                        // When the caller is finishing, the dialog is closed and
                                        // the response is discarded, so no token is stored.
                                        if (thisActivity.isFinishing()) {
                                            loadingDialog.dismiss();
                                            return;
                                        }
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isSuccess) {
                                                    // The token is kept in CacheManager and also written
                                                    // to DBPreferences under the "token" key, and both
                                                    // happen before getUnserInfo is called.
                                                    LoginResponse loginResponse = dto.getSuccessData(LoginResponse.class);
                                                    CacheManager.me().setToken(loginResponse.token);
                                                    CacheManager.me().setLoginResponse(loginResponse);
                                                    DBPreferences.writeString(activity,"token",loginResponse.token);
                                                    getUnserInfo(loadingDialog);
                                                } else {
                                                    if (loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                    }
                                                    CommonUtils.toast(activity, dto.getReturnMsg());
                                                }
                                            }
                                        });
                                    }
                                });
                            } else if (code != 6002) {//获取loginToken失败，转到验证码登录
                                CacheManager.me().setSmsLogin(true);
                                Intent intent = new Intent(activity, CommonUtils.getClassLoginActivity());
                                activity.startActivity(intent);
                            }
                        }
                    });
                }
            }, new a_2() {
                // Every event delivered to this callback is ignored.
                @Override
                public void onEvent(int cmd, final String result) {
                }
            });
        } else {
            Intent intent = new Intent(activity, CommonUtils.getClassLoginActivity());
            intent.putExtra("title", "验证码登录");
            activity.startActivity(intent);
        }
    }

    /**
     * 获取用户信息
     */
    private static void getUnserInfo(final LoadingDialog loadingDialog) {
        // Sends an empty UserInfoRequest.
        UserInfoRequest userInfoRequest = new UserInfoRequest();
        OkHttpUtil.getUnserInfo(activity, userInfoRequest, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                // The dialog is dismissed before the finishing check, so it closes whether or not
                // the result is used.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            UserInfoResponse userInfoResponse = dto.getSuccessData(UserInfoResponse.class);
                            CacheManager.me().setUserInfoResponse(userInfoResponse);
                            CacheManager.me().setMobNo(userInfoResponse.custRsp.custMobile);
                            // Both events carry 1, and b_2.c is called only on this success path.
                            EventBus.getDefault().post(new RefreshHomeEvent(1));
                            EventBus.getDefault().post(new RefreshLoginStatusEvent(1));
                            b_2.c();//关闭授权页
                            // The isNew flag comes from the LoginResponse cached in loginAuth. For
                            // a new user SetPswActivity is started, and then finishToActivity is
                            // called with HomeActivity either way.
                            if(CacheManager.me().getLoginResponse() != null) {
                                if(CacheManager.me().getLoginResponse().isNew) {
                                    activity.startActivity(new Intent(activity, SetPswActivity.class));
                                }
                            }
                            ActivityController.getInst().finishToActivity(HomeActivity.class,false);
                            // Type 4 also finishes the Activity that started the login.
                            if (type == 4){
                                activity.finish();
                            }
                        } else {
                            // On failure the return message is shown. The dialog was already
                            // closed above.
                            CommonUtils.toast(activity, dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置一键登录授权页，竖屏和横屏分别配置
     */
    private static void setUIConfig() {
        // Both builders inflate views and create a Toast and a TextView from the static activity,
        // so this only works after loginAuth has set it.
        c portraitConfig = getFullScreenPortraitConfig();
        c landscapeConfig = getFullScreenLandscapeConfig();
        b_2.f(portraitConfig, landscapeConfig);
    }

    /**
     * 自定义授权页，竖屏设置
     */
    private static c getFullScreenPortraitConfig() {
        // The only value here converted with dp2Pix is the 16 dp passed to p1. The other numeric
        // arguments go to the builder as given.
        final c.b_2 uiConfigBuilder = new c.b_2();
        uiConfigBuilder.L1(0xFFd0d0d9);//导航栏背景色

        uiConfigBuilder.w1(100);
        uiConfigBuilder.z1(190);

        //logo配置
        uiConfigBuilder.G1(false);//logo隐藏
        uiConfigBuilder.v1("auth_logo");//应用logo
        uiConfigBuilder.y1(true);
        uiConfigBuilder.x1("jverification_demo_btn_back");//返回按钮图片
        uiConfigBuilder.o1(null);

        // 号码栏配置
        uiConfigBuilder.q1("bg_rect_23_fe3b41");//登录按钮背景
        uiConfigBuilder.t1(0xFFFFFFFF);//号码栏字体颜色
        uiConfigBuilder.s1("本机号码一键登录");//登录按钮文字
        uiConfigBuilder.r1(370);//手机号码y偏移量
        uiConfigBuilder.u1(300);
        uiConfigBuilder.p1(dp2Pix(activity, 16f));

        uiConfigBuilder.n1(0xFFbbbcc5, 0xFF8998ff);
        uiConfigBuilder.D1(20);

        uiConfigBuilder.H1("我已阅读并同意《", "");
        uiConfigBuilder.B1(false);
        uiConfigBuilder.I1(true);
        uiConfigBuilder.C1(true);
        uiConfigBuilder.J1(13);
        uiConfigBuilder.F1(380);//设置y偏移

        //toast设置
        uiConfigBuilder.m1(true, Toast.makeText(activity, "请勾选上方协议，再点击一键登录", Toast.LENGTH_SHORT));
        uiConfigBuilder.A1(0xFF222328);

        // Portrait takes its agreement string from getAgreementRegisterH5, while landscape calls
        // getAgreementUserRegisterService with the activity. Each config gets a one-entry list.
        String protocol = EasycashConstants.getAgreementRegisterH5();
        e registerAgreement = new e("注册协议", protocol, "》《", "》");
        List<e> list = new ArrayList<>();
        list.add(registerAgreement);
        uiConfigBuilder.E1(list);

        RelativeLayout.LayoutParams layoutParamTextView = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 1300 top margin is raw pixels, not passed through dp2Pix, so the bottom view's
        // position changes with screen density.
        layoutParamTextView.setMargins(0, 1300, 0, 0);
        layoutParamTextView.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParamTextView.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The bottom layout supplies two alternatives. Each listener calls b_2.c and then opens
        // LoginSmsActivity or LoginPwdActivity from the static activity.
        View view1 = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.jverification_login_bottom, null, false);
        TextView codeLogin = view1.findViewById(R.id.code_login);
        TextView pswLogin = view1.findViewById(R.id.psw_dologin);
        view1.setLayoutParams(layoutParamTextView);
        codeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.c();
                activity.startActivity(new Intent(activity, LoginSmsActivity.class));
            }
        });
        pswLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.c();
                activity.startActivity(new Intent(activity, LoginPwdActivity.class));
            }
        });
        // This callback also calls b_2.c and opens LoginSmsActivity, but it uses the Context it
        // receives rather than the static activity.
        uiConfigBuilder.j1(view1, true, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                b_2.c();
                context.startActivity(new Intent(context, LoginSmsActivity.class));
            }
        });

        View loginTitle = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.jverification_demo_dialog_login_title, null, false);
        LinearLayout ll_back = loginTitle.findViewById(R.id.ll_back);
        // The back button calls b_2.c and returns through ActivityController to HomeActivity. If
        // the cached clicked tab is 1, it posts ShowTabEvent(1) and resets the tab to 0, so the
        // event fires only once for each time the tab is set.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.c();
                ActivityController.getInst().finishToActivity(HomeActivity.class, false);
                if (CacheManager.me().getClickTab() == 1) {
                    EventBus.getDefault().post(new ShowTabEvent(1));
                    CacheManager.me().setClickTab(0);
                }
            }
        });
        // The callback passed with the title view does nothing. The back action lives on ll_back's
        // own listener.
        uiConfigBuilder.k1(loginTitle, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {

            }
        });
        return uiConfigBuilder.l1();
    }

    /**
     * 自定义授权页，横屏设置
     */

    private static c getFullScreenLandscapeConfig() {
        // Landscape has its own numbers, checkbox images and agreement source, and passes p1 a raw
        // 45 where portrait uses dp2Pix.
        final c.b_2 uiConfigBuilder = new c.b_2();

        uiConfigBuilder.M1(true);
        uiConfigBuilder.L1(0xFFd0d0d9);//导航栏背景色
        uiConfigBuilder.K1(0x91);
        uiConfigBuilder.w1(20);
        uiConfigBuilder.z1(0x6e);

        //logo配置

        uiConfigBuilder.G1(false);//logo隐藏
        uiConfigBuilder.v1("auth_logo");//应用logo
        uiConfigBuilder.y1(true);
        uiConfigBuilder.x1("jverification_demo_btn_back");//返回按钮图片
        uiConfigBuilder.o1("jverification_demo_cb_chosen");//勾选框选中图片
        uiConfigBuilder.N1("jverification_demo_cb_unchosen");//勾选框未选中图片
        uiConfigBuilder.A1(0xFF222328);

        // 号码栏配置
        uiConfigBuilder.t1(0xFFFFFFFF);//号码栏字体颜色
        uiConfigBuilder.s1("本机号码一键登录");//登录按钮文字
        uiConfigBuilder.r1(175);//手机号码y偏移量
        uiConfigBuilder.u1(300);

        uiConfigBuilder.n1(0xFFbbbcc5, 0xFF8998ff);
        uiConfigBuilder.p1(45);

        uiConfigBuilder.H1("登录即同意《","");
        uiConfigBuilder.B1(true);
        uiConfigBuilder.I1(true);
        uiConfigBuilder.J1(12);
        uiConfigBuilder.F1(18);//按键y边距

        uiConfigBuilder.n1(0xFF333333, 0xFF2286f3);

        String protocol = EasycashConstants.getAgreementUserRegisterService(activity);
        e registerAgreement = new e("注册协议", protocol, "》《", "》");
        List<e> list = new ArrayList<>();
        list.add(registerAgreement);
        uiConfigBuilder.E1(list);

        RelativeLayout.LayoutParams layoutParamTextView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int otherMargin = 15;

        // The top and right margins are each 15 dp run through dp2Pix, placing the text in the
        // top-right corner of its parent.
        layoutParamTextView.setMargins(0, dp2Pix(activity, otherMargin), dp2Pix(activity, 15), 0);
        layoutParamTextView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParamTextView.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        TextView textView = new TextView(activity);
        textView.setText("其他手机号登录");
        textView.setLayoutParams(layoutParamTextView);
        // This text view and the title view below are both passed to k1. Tapping the text calls
        // b_2.c and opens the same login activity used by the fallbacks in loginAuth.
        uiConfigBuilder.k1(textView, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                b_2.c();
                context.startActivity(new Intent(context, CommonUtils.getClassLoginActivity()));
            }
        });

        View loginTitle_land = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.jverification_demo_dialog_login_title, null, false);
        LinearLayout ll_back_ = loginTitle_land.findViewById(R.id.ll_back);
        // Unlike portrait, the landscape back button only calls b_2.c, with no navigation back to
        // HomeActivity and no tab event.
        ll_back_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.c();
            }
        });
        // As in portrait, the callback registered with the title view is empty, so only ll_back's
        // listener reacts to taps.
        uiConfigBuilder.k1(loginTitle_land, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {

            }
        });

        return uiConfigBuilder.l1();
    }

}
