/*
 * Fetches the startup info through OkHttpUtils and stores two of its fields in the shared
 * CacheManager, where other code reads them once done has run.
 */
package com.fenledor.utils;

import android.content.Context;

import com.bean.entity.PrivilegeEntity;
import com.bean.request.AppStartUpInfoReq;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.net.CacheManager;
import com.net.OkHttpUtils;

public class UpgradeAppUtils {

    /**
     * Asks the startup info, keeps its privilege entity and VIP H5 URL, then runs done, on a reply
     * or an error alike.
     */
    public static void requestUpgradeAndAdvertisement(Context context, final Runnable done) {
        AppStartUpInfoReq req = new AppStartUpInfoReq();
        req.setHeader(OkHttpUtils.buildReqHeader());
        OkHttpUtils.doHttpGetUpgradeAndAdvertisements(context, req, s -> {
            // A reply that is not a JSON object, or that has no body or no homePageVipH5Url,
            // throws in here. The error is printed and done still runs. The privilege entity set
            // on the line before keeps its new value even if the next line fails.
            try {
                JsonObject body = JsonParser.parseString(s).getAsJsonObject().getAsJsonObject("body");
                CacheManager.me().setPrivilegeEntity(OkHttpUtils.buildGson().fromJson(body.get("privilegeEntity"), PrivilegeEntity.class));
                CacheManager.me().setHomePageVipH5Url(body.get("homePageVipH5Url").getAsString());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            done.run();
        }, e -> done.run());
    }
}
