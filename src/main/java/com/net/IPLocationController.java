package com.net;

import com.FenleDorApplication;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.entity.EntityIpLocation;
import com.google.gson.Gson;

/** Looks up where the app's address is, at the backend's ip/location. */
public class IPLocationController {

    public interface IControllerDelegate {
        void onResult(EntityIpLocation location);
    }

    /** The delegate gets the answer, or an empty location when the lookup fails. */
    public static void requestIPLocaion(final IControllerDelegate delegate) {
        OkHttpUtils.get(FenleDorApplication.Context, "ip/location", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                EntityIpLocation location;
                try {
                    location = new Gson().fromJson(s, EntityIpLocation.class);
                } catch (RuntimeException e) {
                    location = null;
                }
                delegate.onResult(location == null ? new EntityIpLocation() : location);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                delegate.onResult(new EntityIpLocation());
            }
        });
    }
}
