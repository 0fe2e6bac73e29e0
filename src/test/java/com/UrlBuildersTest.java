/*
 * Checks URLs built from the host and channel settings: the default host, the two agreement pages,
 * and an entry page that adds a session parameter only when a token is set. TestSupport.reset
 * after each test logs out so a token does not leak into later tests.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenledor.TestSupport;
import com.net.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlBuildersTest {

    @After
    public void logOut() {
        TestSupport.reset();
    }

    @Test
    public void hostAndPagesFollowBuildAndChannel() {
        Context ctx = RuntimeEnvironment.getApplication();
        // With no override the host is OFFICE_HOST, and the host url keeps port 8082 while the
        // page URLs carry no port.
        assertEquals(ECHost.OFFICE_HOST, ECHost.getHost());
        assertEquals("http://www.service-c.example:8082", ECHost.getHostUrl());
        assertEquals("http://www.service-c.example/ECAHybrid/www/html/moduleagreements/private/index.html?appId=com.fenledor&channel=platf.official",
                EasycashConstants.getAgreementPrivatePolicy(ctx));
        assertEquals("http://www.service-c.example/ECAHybrid/www/html/moduleagreements/register/index.html?appId=com.fenledor&channel=platf.official",
                EasycashConstants.getAgreementUserRegisterService(ctx));
    }

    @Test
    public void entryPageCarriesTheSessionOnlyWhenLoggedIn() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Resets first so the test begins logged out whatever ran before.
        TestSupport.reset();
        String base = "http://www.service-c.example/ECAHybrid/www/html/modulebuguobaopeientry/index.buguobaopeientry.html?appId=com.fenledor.ecshop&mj=platf.official";
        assertEquals(base, EasycashConstants.getBuguobaopeiUrl(ctx));
        CacheManager.me().setToken("t1");
        String url = EasycashConstants.getBuguobaopeiUrl(ctx);
        // Only the prefix and the token's presence are checked; the exact form of the pextras
        // value is not asserted.
        assertTrue(url, url.startsWith(base + "&pextras=") && url.contains("t1"));
    }
}
