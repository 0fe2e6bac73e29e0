/*
 * Sends each shop API request as JSON through OkHttpUtils.post to a fixed backend path, then hands
 * the caller a success flag and a DtoSerializable. Each public method is a one-line wrapper over
 * the private post. post checks every reply and every network error for an expired token before
 * the callback runs. A network error produces a locally built dto carrying only a fixed message.
 */
package com.network;

import android.content.Context;

import com.base.activitys.BaseActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.AppUpdateRequest;
import com.base.dto.request.AuthLoginRequest;
import com.base.dto.request.BkShopRequest;
import com.base.dto.request.H5UrlRequest;
import com.base.dto.request.HomeBannerRequest;
import com.base.dto.request.IsShowTabRequest;
import com.base.dto.request.PrivilegeRequest;
import com.base.dto.request.RecommendShopRequest;
import com.base.dto.request.ShopListRequest;
import com.base.dto.request.UserInfoRequest;
import com.google.gson.Gson;
import com.net.OkHttpUtils;

/**
 * The shop API: each call posts its request as JSON and answers the callback with the reply,
 * a success iff returnCode is "0000".
 */
public class OkHttpUtil {

    public static final String SUCCESS_CODE = "0000";

    public static void appUpdate(Context context, AppUpdateRequest request, DtoCallback callback) {
        post(context, "app/update", request, callback);
    }

    public static void getH5Url(Context context, H5UrlRequest request, DtoCallback callback) {
        post(context, "h5/url", request, callback);
    }

    public static void getUnserInfo(Context context, UserInfoRequest request, DtoCallback callback) {
        post(context, "cust/info", request, callback);
    }

    public static void getHomeBanner(Context context, HomeBannerRequest request, DtoCallback callback) {
        post(context, "index/banner", request, callback);
    }

    public static void getBkShopList(Context context, BkShopRequest request, DtoCallback callback) {
        post(context, "index/goods/hot", request, callback);
    }

    public static void getRecommendShopList(Context context, RecommendShopRequest request, DtoCallback callback) {
        post(context, "index/goods/tj", request, callback);
    }

    public static void getNineShopList(Context context, ShopListRequest request, DtoCallback callback) {
        post(context, "index/goods/list", request, callback);
    }

    public static void isShowTab(Context context, IsShowTabRequest request, DtoCallback callback) {
        post(context, "order/isShowTab", request, callback);
    }

    public static void privilegeStatus(Context context, PrivilegeRequest request, DtoCallback callback) {
        post(context, "order/privilege", request, callback);
    }

    public static void authLogin(Context context, AuthLoginRequest request, DtoCallback callback) {
        post(context, "login/auth", request, callback);
    }

    /**
     * One Gson instance serialises the request and later parses the answer inside the reply
     * lambda.
     */
    private static void post(Context context, String path, DtoSerializable request, final DtoCallback callback) {
        final Gson gson = new Gson();
        OkHttpUtils.post(context, path, gson.toJson(request), jo -> {
            // The reply is read as the base DtoSerializable, so Gson fills only the fields that
            // class declares; fields declared only in subclasses stay unset here.
            DtoSerializable dto = gson.fromJson(jo.toString(), DtoSerializable.class);
            // Runs before the callback, so token-expiry handling has already happened when the
            // caller reacts to the result.
            BaseActivity.reloginWithTokenExpired(context, dto.returnCode);
            // Success needs returnCode to be exactly "0000"; for example "0001" or a missing code
            // both give false.
            callback.onResponse(SUCCESS_CODE.equals(dto.returnCode), dto);
        }, error -> {
            BaseActivity.reloginWithTokenExpired(context, error);
            // Only returnMsg is set, so the caller gets false plus the fixed message and no server
            // code.
            DtoSerializable dto = new DtoSerializable();
            dto.returnMsg = "您的网络好像有问题";
            callback.onResponse(false, dto);
        });
    }
}
