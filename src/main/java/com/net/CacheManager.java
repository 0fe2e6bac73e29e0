/*
 * One shared instance, reached through me(), holds the login session and values that screens set
 * and read while the app runs. Only the token is backed by storage: getToken falls back to the
 * preference saved under "token", and clear wipes both the field and that preference. Login state
 * depends on the token alone, and the two session builders below rely on that check.
 */
package com.net;

import android.net.Uri;
import android.text.TextUtils;

import com.FenleDorApplication;
import com.base.dto.response.H5UrlResponse;
import com.base.dto.response.LoginResponse;
import com.base.dto.response.UserInfoResponse;
import com.bean.entity.PrivilegeEntity;
import com.bean.response.respbody.LoginRespBody;
import com.google.gson.Gson;
import com.net.db.DBPreferences;

/** The session and the values the screens share while the app runs. */
public class CacheManager {

    private static final CacheManager inst = new CacheManager();

    public static CacheManager me() {
        return inst;
    }

    /** True while the update apk downloads. */
    public boolean isUpdate;

    private String token;
    private LoginResponse loginResponse;
    private UserInfoResponse userInfoResponse;
    private String mobNo;
    private H5UrlResponse h5UrlResponse;
    private String ip;
    private String location;
    private int clickTab;
    private boolean smsLogin;
    private PrivilegeEntity privilegeEntity;
    private String homePageVipH5Url;

    /** The session token; after a restart the one stored at login. */
    public String getToken() {
        // An empty token counts as missing. The store is read only once the application context is
        // set, and the value read is kept, so later calls skip the store.
        if (TextUtils.isEmpty(token) && FenleDorApplication.Context != null) {
            token = DBPreferences.readString(FenleDorApplication.Context, "token");
        }
        // An empty string comes back as null, so callers only need to check for null.
        return TextUtils.isEmpty(token) ? null : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public UserInfoResponse getUserInfoResponse() {
        return userInfoResponse;
    }

    public void setUserInfoResponse(UserInfoResponse userInfoResponse) {
        this.userInfoResponse = userInfoResponse;
    }

    public String getMobNo() {
        // When no number has been set, the mobile from the fetched user info is returned. It is
        // not copied into mobNo.
        if (mobNo == null && userInfoResponse != null && userInfoResponse.custRsp != null) {
            return userInfoResponse.custRsp.custMobile;
        }
        return mobNo;
    }

    public void setMobNo(String mobNo) {
        this.mobNo = mobNo;
    }

    public H5UrlResponse getH5UrlResponse() {
        return h5UrlResponse;
    }

    public void setH5UrlResponse(H5UrlResponse h5UrlResponse) {
        this.h5UrlResponse = h5UrlResponse;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getClickTab() {
        return clickTab;
    }

    public void setClickTab(int clickTab) {
        this.clickTab = clickTab;
    }

    /**
     * No field backs this; it always returns "1".
     */
    public String getTypePage() {
        return "1";
    }

    public void setSmsLogin(boolean smsLogin) {
        this.smsLogin = smsLogin;
    }

    public PrivilegeEntity getPrivilegeEntity() {
        return privilegeEntity;
    }

    public void setPrivilegeEntity(PrivilegeEntity privilegeEntity) {
        this.privilegeEntity = privilegeEntity;
    }

    public String getHomePageVipH5Url() {
        return homePageVipH5Url;
    }

    public void setHomePageVipH5Url(String homePageVipH5Url) {
        this.homePageVipH5Url = homePageVipH5Url;
    }

    /** The session as the old login reply gave it: token and user id; null when not logged in. */
    public LoginRespBody getLoginRespBody() {
        if (isNotLogin()) {
            return null;
        }
        LoginRespBody body = new LoginRespBody();
        body.setAuthToken(getToken());
        // The user id is filled in only after user info has been fetched. Before that, the body
        // carries just the token.
        if (userInfoResponse != null && userInfoResponse.custRsp != null) {
            body.setUserId(userInfoResponse.custRsp.id);
        }
        return body;
    }

    /** The session as a URL-encoded JSON for the entry page; null when not logged in. */
    public String buildBuguobaopeiLoginInfo() {
        LoginRespBody body = getLoginRespBody();
        // The JSON comes from a plain Gson and is percent-encoded by Uri.encode, so it can be
        // placed inside a URL.
        return body == null ? null : Uri.encode(new Gson().toJson(body));
    }

    public boolean isNotLogin() {
        // This goes through getToken, so a token stored before a restart counts as logged in even
        // before user info is fetched.
        return getToken() == null;
    }

    /** Ends the session: token (also the stored one), login reply, user info and mobile. */
    public void clear() {
        // Only session fields are reset here. The privilege entity, H5 URLs, ip, location, click
        // tab and isUpdate keep their values.
        token = null;
        loginResponse = null;
        userInfoResponse = null;
        mobNo = null;
        smsLogin = false;
        if (FenleDorApplication.Context != null) {
            // The stored token is overwritten as well, since getToken would otherwise reload it.
            // When the application context is not set yet, only the fields in memory are cleared.
            DBPreferences.writeString(FenleDorApplication.Context, "token", null);
        }
    }
}
