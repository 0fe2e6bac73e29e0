/*
 * Gathers app-wide constants and builds the agreement and entry page URLs. Each URL builder
 * returns a LAN debug address when IS_DEBUG_MODE is set. Otherwise it returns a host chosen by
 * whether the flavor channel matches the tested one. The agreement builders then fill in the
 * application id and channel.
 */
package com;

import android.content.Context;

import com.net.CacheManager;
import com.fenledor.BuildConfig;
import com.fenledor.utils.CommonUtils;

public class EasycashConstants {
    public static final boolean IS_ENCRYPT_DATA = true;

    public static final boolean IS_DEBUG_MODE = BuildConfig.IS_DEBUG_MODE;

    public static final boolean IS_DEBUG_HOST_PC = false;                               //是否调试PC端口
    public static final String REQUEST_LOGIN_URL = "";
    public static final String REQUEST_PRODUCT_URL = "";
    public static final String REQUEST_FEEDBACK_URL = "";
    public static final String REQUEST_BULLETIN_URL = "";
    public static final String REQUEST_ORDER_URL = "";
    public static final String REQUEST_SMS_URL = "";
    public static final String REQUEST_USEREDIT_URL = "";
    public static final String DIRECTION_DESC = "DESC";//降序
    public static final String DIRECTION_ASC = "ASC";//升序
    public static final String PAGESTART = "0";
    public static final String PAGESIZE = "10";
    public static final String FEEDBACK_NEST_NAME_USERID = "99999999999";

    public static final String RONGYIJIE_WEIXIN_GZH = "ExampleAccount";
    public static final String RONGYIJIE_PHONE = "000-00000000";
    public static final String RONGYIJIE_HELP_CENTER_QQ = "123456789";
    public static final String RONGYIJIE_EMAIL = "support@contact.example";
    public static final String RONGYIJIE_QQ = "123456789";



    public static final String PRODUCT_ID_HAODAIYUN = "1000000008";
    public static final String PRODUCT_ID_XINYONGQIANBAO = "1000000037";
    public static final String SPLASH_IMAGE_NAME = "SPLASH_IMAGE";
    public static final String JIECAITONGZI_PRO_REGISTER_URL ="http://h5.service-b.example:61111/h5/www/pages/borrower/jctoryjegister/jctoryjRegister.html?salesId=00000000481";
    public static final String CREDIT_APPLY_REMOTEURL = "http://credit.service-d.example/Mobile/creditcard/city/shanghai.html";
    /**
     * PageSize and PageIndex are not final, so any code can change these shared paging defaults.
     */
    public static int PageSize = 10;
    public static int PageIndex = 1;
    /***
     * 更多精彩分类
     */
    public static final String MORE_STORY_URL = "https://novel.service-e.example/c18/?channel_id=c18";

    /***
     * 隐私政策
     */
    public static String getAgreementPrivatePolicy(Context context) {
        // The debug template is the default and is replaced by hostUrl only outside debug mode.
        String url = "http://192.168.2.224:8081/ECAHybrid/www/html/moduleagreements/private/index.html?appId=%s&channel=%s";
        String hostUrl;
        if (CommonUtils.isFlavorChannel("platf.vivo")) {
            hostUrl = "http://www.service-b.example/ECAHybrid/www/html/moduleagreements/private/index.html?appId=%s&channel=%s";
        } else {
            hostUrl = "http://www.service-c.example/ECAHybrid/www/html/moduleagreements/private/index.html?appId=%s&channel=%s";
        }
        if (!IS_DEBUG_MODE) {
            url = hostUrl;
        }
        // The first %s takes the application id and the second takes the channel, so "x" and "y"
        // give "...index.html?appId=x&channel=y".
        url = String.format(url, CommonUtils.getApplicationID(), CommonUtils.getFlavorChannel(context));
        return url;
    }

    /***
     * 用户注册服务协议
     */
    public static String getAgreementUserRegisterService(Context context) {
        // Same selection as the privacy policy builder, using the register page path.
        String url = "http://192.168.2.224:8081/ECAHybrid/www/html/moduleagreements/register/index.html?appId=%s&channel=%s";
        String hostUrl;
        if (CommonUtils.isFlavorChannel("platf.vivo")) {
            hostUrl = "http://www.service-b.example/ECAHybrid/www/html/moduleagreements/register/index.html?appId=%s&channel=%s";
        } else {
            hostUrl = "http://www.service-c.example/ECAHybrid/www/html/moduleagreements/register/index.html?appId=%s&channel=%s";
        }
        if (!IS_DEBUG_MODE) {
            url = hostUrl;
        }
        // The application id and channel fill the two placeholders in that order.
        url = String.format(url, CommonUtils.getApplicationID(), CommonUtils.getFlavorChannel(context));
        return url;
    }

    /***
     * 不过爆赔
     */
    public static String getBuguobaopeiUrl(Context context) {
        // A null result leaves out the pextras parameter; a non-null value is appended as it is,
        // without encoding.
        String loginInfo = CacheManager.me().buildBuguobaopeiLoginInfo();
        String loginInfoParam = "";
        if (loginInfo != null) {
            loginInfoParam = "&pextras=" + loginInfo;
        }
        String channel = CommonUtils.getFlavorChannel(context);
        // All three variants are built before one is chosen. Their appId is a fixed literal, not
        // the value from CommonUtils.getApplicationID.
        String debugUrl = "http://192.168.2.224:8081/ECAHybrid/www/html/modulebuguobaopeientry/index.buguobaopeientry.html?" +
                "appId=com.fenledor.ecshop&mj=" + channel + loginInfoParam;
        String vivoUrl = "http://www.service-b.example/ECAHybrid/www/html/modulebuguobaopeientry/index.buguobaopeientry.html?" +
                "appId=com.fenledor.ecshop&mj=" + channel + loginInfoParam;
        String productionUrl = "http://www.service-c.example/ECAHybrid/www/html/modulebuguobaopeientry/index.buguobaopeientry.html?" +
                "appId=com.fenledor.ecshop&mj=" + channel + loginInfoParam;
        String releaseUrl;
        if (CommonUtils.isFlavorChannel("platf.vivo")) {
            releaseUrl = vivoUrl;
        } else {
            releaseUrl = productionUrl;
        }
        String result = releaseUrl;
        // Debug mode overrides the channel-based choice made above.
        if (IS_DEBUG_MODE) {
            result = debugUrl;
        }
        return result;
    }

    /***
     * 隐私政策
     */
    public static String getAgreementPrivatePolicyH5() {
        // Returns a fixed address that ignores both the debug flag and the channel.
        return "http://h5.service-a.example/jxg/index.html#/gerenxy";
    }

    /***
     * 用户注册服务协议
     */
    public static String getAgreementRegisterH5() {
        return "http://h5.service-a.example/jxg/index.html#/viexy";
    }
}
