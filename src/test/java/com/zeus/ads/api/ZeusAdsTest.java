/*
 * Checks that ZeusAds reports the signed-in user's paid total in yuan and takes the channel name
 * from the settings. The test signs a user in at the test server, uploads one order of 1999 fen,
 * and refreshes user info. After waiting for the SDK to hold 1999, it expects 1999 / 100 = 19.99
 * from ZeusAds.
 */
package com.zeus.ads.api;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.zeus.ads.channel.ChannelNameProvider;
import com.zeus.core.ZeusSDK;
import com.zeus.core.data.account.AccountSupportHelper;
import com.zeus.core.data.account.entity.UserEntity;
import com.zeus.core.internal.net.ContextInitializer;
import com.zeus.core.internal.user.UserManager;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.test.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ZeusAdsTest {

    @Test
    public void payAmountIsTheUsersPaidFenInYuanAndChannelComesFromSettings() throws Exception {
        TestEnv.startServer();
        // A signed-in user with one 19.99 order at the server stand-in, as the SDK fetches it.
        AccountSupportHelper.getUserEntity();
        Field session = AccountSupportHelper.class.getDeclaredField("sUserEntity");
        session.setAccessible(true);
        // The session held before the test is kept so the finally block can restore it for later
        // tests.
        Object previous = session.get(null);
        try {
            String answer = ContextInitializer.requestSync(RequestProxy.getUrlByKey("login"),
                    "{\"channelName\":\"xiaomi\",\"channelUserId\":\"zeus-ads-test\"}", null);
            // The login answer wraps the user in a data field, and setting that user on the static
            // field makes it the session user.
            session.set(null, JSON.parseObject(JSON.parseObject(answer).getString("data"), UserEntity.class));
            ContextInitializer.requestSync(RequestProxy.getUrlByKey("order_upload"),
                    "{\"orderId\":\"zeus-ads-order\",\"price\":1999}", AccountSupportHelper.getExtraHeader());
            // The user-info request returns before the answer arrives, so the amount in fen is
            // polled for before ZeusAds is read.
            UserManager.getInstance().requestUserInfo();
            TestEnv.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ZeusSDK.getInstance().getPayAmount() == 1999;
                }
            });
            // A delta of 0 means the converted amount must equal the float 19.99f exactly.
            assertEquals(19.99f, ZeusAds.getInstance().getPayAmount(), 0);
            assertEquals("xiaomi", ChannelNameProvider.getChannelName());
        } finally {
            session.set(null, previous);
        }
    }
}
