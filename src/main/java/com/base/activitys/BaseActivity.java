/*
 * Base activity that adds each instance to ActivityController in onCreate and removes it in
 * onDestroy. Whenever a layout resource is set, it tints and pads the status bar and looks up the
 * shared header views; it also hides the soft keyboard on pause and on touches no child consumed.
 * Static helpers clear the cache and open the login screen when no one is logged in, or when a
 * logged-in request fails with 401 or the unauthorized code. Two back presses less than two
 * seconds apart through doubleClickBackdown log out, release every registered activity and end the
 * process.
 */
package com.base.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.bean.code.EasycashRspCode;
import com.net.ActivityController;
import com.net.CacheManager;
import com.net.OkHttpUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.fenledor.R;
import com.fenledor.utils.CommonUtils;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * None of the extra keys and request codes below is read inside this class; they are shared
     * constants for subclasses and callers.
     */
    public static final int    KEY_CMDID_UNKNOWN   = -1;
    public static final String KEY_CMD_ID         = "KEY_CMD_ID";
    public static final int    CODE_REQUEST_ALBUM = 10005;
    public static final int CODE_CAMERA_PHOTO = 10006;
    public static final int KEY_CMDID_FORGWTPWD  = 0;
    public static final int    KEY_CMDID_RESETPWD         = 1;
    public static final String KEY_SEARCH_PARCEL  = "KEY_SEARCH_PARCEL";
    public static final String KEY_SMSVC_PARCEL   = "KEY_SMSVC_PARCEL";
    public static final String KEY_MOBILE_NO      = "KEY_MOBILE_NO";
    public static final String KEY_PRODUCT_ID     = "KEY_PRODUCT_ID";
    public static final String KEY_PRODUCT_URL     = "KEY_PRODUCT_URL";
    public static final String KEY_PRODUCT_TYPEID = "KEY_PRODUCT_TYPEID";
    public static final String KEY_PRODUCT_VENDORID = "KEY_PRODUCT_VENDORID";
    public static final String KEY_PRODUCT_TAG      = "PRODUCT_TAG";
    public static final String KEY_ORDER_ID      = "KEY_ORDER_ID";
    public static final String KEY_TITLE      = "KEY_TITLE";
    public static final String KEY_MINE_APPLY_RECORD = "KEY_MINE_APPLY_RECORD";
    public static final String KEY_FROM_SCREEN = "KEY_FROM_SCREEN";
    public static final String KEY_VERIFY_CODE = "KEY_VERIFY_CODE";

    public static final int RC_HOME_LOAN=10002;
    public static final int RC_PRECISE_RECMD=10003;
    public static final int RC_WRITE_EXTERNAL_STORAGE=10004;
    public static final int RC_SCAN_RECORDS = 10001;


    /**
     * initHeaderView fills these during setContentView(int); each stays null when the layout has
     * no view with that id, so subclasses must null-check before use.
     */
    protected TextView vheaderconfirm;
    protected View vbackicon;
    protected TextView vbacktext;
    protected LinearLayout vbackbox;
    protected TextView vheadertext;

    /**
     * Time of the first back press in milliseconds, or 0 when no press is pending; only
     * doubleClickBackdown reads and resets it.
     */
    long timekeydown = 0;
    private boolean isRegister = false;

    /*******************************************************
     *
     * 生命周期
     *
     *******************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with popActivity in onDestroy; systemExit later asks the same controller to
        // release all registered activities.
        ActivityController.getInst().pushActivity(this);

    }

    @Override
    public void setContentView(int layoutResID) {
        // Bar and header setup must follow super.setContentView because both look up views in the
        // newly inflated layout; layouts set through the View overloads get neither step.
        super.setContentView(layoutResID);
        initSystemBar();
        initHeaderView();
    }

    @Override
    protected void onDestroy() {
        ActivityController.getInst().popActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // 每次暂停页面都关闭键盘
        withTouchCloseSoftKeyboard();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so tapping empty
        // space hides the keyboard while the event still reaches the superclass.
        withTouchCloseSoftKeyboard();
        return super.onTouchEvent(event);
    }

    /*******************************************************
     *
     * UI
     *
     *******************************************************/

    public int getSystemBarColor() {
        // Subclasses may override this to change the tint; initSystemBar compares the result with
        // pure white to choose dark status-bar icons.
        return getResources().getColor(R.color.home_statusbar_bg);
    }

    /**
     * Tinting and padding apply only when the layout has a view with id rootbox, which is then
     * padded by the top and bottom insets SystemBarTintManager reports so content sits below the
     * translucent status bar.
     */
    private void initSystemBar() {

        // 4.4以上设置状态栏透明并着色
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {

            // 选择根节点作为全局布局的父节点
            View rootView = findViewById(R.id.rootbox);
            if (rootView != null) {

                // 设置状态栏透明
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // 设置状态栏颜色
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintColor(getSystemBarColor());
                tintManager.setStatusBarTintEnabled(true);

                SystemBarTintManager.SystemBarConfig config = tintManager
                        .getConfig();
                // setPadding overwrites all four sides, so any left or right padding declared on
                // rootbox becomes 0.
                rootView.setPadding(0, config.getPixelInsetTop(false), 0,
                        config.getPixelInsetBottom());
            }
        }

        // 6.0以上显示状态栏，字体为深色
        if (sdkInt >= Build.VERSION_CODES.M) {
            try {
                // Unlike the tinting above, this block runs whether or not rootbox exists, and any
                // exception is printed and swallowed so setContentView still completes.
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = getSystemBarColor();

                // 如果是白色，状态栏要调成深色
                if (color == Color.parseColor("#FFFFFF")) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system UI flag on the
                    // decor view, including a light-status-bar flag set earlier.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclasses that override this to bind more header views must call super, or the five header
     * fields stay null.
     */
    protected void initHeaderView() {
        vbackicon = findViewById(R.id.vbackicon);
        vbacktext = findViewById(R.id.vbacktext);
        vbackbox = findViewById(R.id.vbackbox);

        vheadertext = findViewById(R.id.vheadertext);
        vheaderconfirm = findViewById(R.id.vheaderconfirm);
    }

    /*******************************************************
     *
     * 交互
     *
     *******************************************************/

    /**
     * 检查是否已经登陆，未登录则跳转到登录页面
     */
    public static boolean isNotLogin(Context ctx) {
        if (CacheManager.me().isNotLogin()) {
            CacheManager.me().clear();
            Intent it = new Intent(ctx, CommonUtils.getClassLoginActivity());
            // FLAG_ACTIVITY_NEW_TASK is needed because ctx may be a non-activity Context, such as
            // the application context.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(it);
            return true;
        }
        return false;
    }

    /**
     * Returns false without acting when no one is logged in, so an unauthorized reply before login
     * never forces a login screen. Otherwise either the literal "401" or the UNAUTHORIZED_REQUEST
     * code shows that code's message, clears the cache and opens login; for example, errno "401"
     * while logged in returns true.
     */
    public static boolean reloginWithTokenExpired(Context ctx, String errno) {

        if (CacheManager.me().isNotLogin()) {
            return false;
        }

        if ("401".equals(errno) || EasycashRspCode.UNAUTHORIZED_REQUEST.getCode().equals(errno)) {
            CommonUtils.toast(ctx, EasycashRspCode.UNAUTHORIZED_REQUEST.getMessage());
            CacheManager.me().clear();
            Intent it = new Intent(ctx, CommonUtils.getClassLoginActivity());
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(it);
            return true;
        }
        return false;
    }

    /**
     * Turns a Volley HTTP status into the string check above by concatenating it, so status 401
     * becomes "401"; a null error or one with no networkResponse returns false.
     */
    public static boolean reloginWithTokenExpired(Context ctx, VolleyError error) {

        if (error != null && error.networkResponse != null && "401".equals(""
                + error.networkResponse.statusCode)) {
            return reloginWithTokenExpired(ctx, "401");
        }

        return false;
    }

    /**
     * The logout request is sent before the cache is cleared; then every registered activity is
     * released, this one is finished and System.exit(0) ends the process.
     */
    private void systemExit() {
        // 通知后台退出
        OkHttpUtils.doHttpGetLogout(this);

        ActivityController.getInst().releaseAllAcitivities();
        CacheManager.me().clear();
        finish();
        System.exit(0);
    }

    /**
     * Its signature matches onKeyDown, and true means the key was consumed; non-back keys return
     * false. Example: a first press at time T stores T and shows a toast; a second press at T+1500
     * ms is under 2000, so the app exits.
     */
    public boolean doubleClickBackdown(int keyCode, KeyEvent event)
    {
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            long timenow = System.currentTimeMillis();
            if(timekeydown==0)
            {
                timekeydown = timenow;
                CommonUtils.toast(this, getString(R.string.txt_doublekeydown));
                return true;
            }
            else
            {
                // 超过两秒，当作无效按键，重置
                if(timenow-timekeydown>=2000) {
                    // A second press at T+2500 ms only resets the stored time and returns false,
                    // so the caller's default back handling runs and the next press starts a fresh
                    // pair.
                    timekeydown = 0;
                    return false;
                }
                else {
                    systemExit();
                    return true;
                }
            }
        }
        else
            return false;
    }

    /**
     * Empty default so subclasses that register this activity as a click listener override only
     * what they handle.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Returns true only when the input method service, a focused view and its window token all
     * exist and the hide request itself returns true; flag 0 adds no extra hide conditions.
     */
    protected boolean withTouchCloseSoftKeyboard() {

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // 无法获取输入法服务
        if (imm == null)
            return false;

        // 没有获得焦点的视图
        if (getCurrentFocus() == null)
            return false;

        // 获取窗口token
        IBinder windowToken = getCurrentFocus().getWindowToken();

        // 无效token
        if (windowToken == null)
            return false;

        return imm.hideSoftInputFromWindow(windowToken, 0);
    }
}
