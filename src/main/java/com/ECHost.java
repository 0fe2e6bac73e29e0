/*
 * Keeps the server base URLs and picks one by debug flag and flavor channel. HOST is fixed once,
 * when the class is initialized, from the debug flag or getHostUrl. getHost instead reads
 * BuildConfig and the mutable OFFICE_HOST on every call.
 */
package com;

import com.fenledor.BuildConfig;
import com.fenledor.utils.CommonUtils;

public class ECHost {
    public static String OFFICE_HOST = "http://app.service-a.example/app";
    public static final String TEST_HOST = "http://192.168.2.221:9110/app";
    public static final String HOST = EasycashConstants.IS_DEBUG_MODE ? TEST_HOST : getHostUrl();

    public static final String TMP_HOST = "http://192.168.2.160:7100";
    public static final String AUTH_TEST_HOST = "http://192.168.2.84:7100";

    public static  String getHost()
    {
        if(BuildConfig.IS_DEBUG_MODE)
        {
            return TEST_HOST;
        }
        else
        {
            return OFFICE_HOST;
        }
    }


    public static String getHostUrl() {
            String hostUrl;
            // Only the channel tested here gets the first host; every other channel gets the
            // second.
            if(CommonUtils.isFlavorChannel("platf.vivo")){
                hostUrl = "http://www.service-b.example:8082";
            }
            else{
                hostUrl = "http://www.service-c.example:8082";
            }
        return hostUrl;
    }
}
