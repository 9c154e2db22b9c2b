package com.zeus.config.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.zeus.core.ZeusSDK;
import com.zeus.core.data.account.AccountSupportHelper;
import com.zeus.core.data.account.entity.UserEntity;
import com.zeus.core.internal.net.ContextInitializer;
import com.zeus.core.internal.user.UserManager;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.stub.server.AccountRoutes;
import com.zeus.test.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Remote config as the game reads it, from the payloads the start fetched from the server
 * stand-in (stubs/com/zeus/stub/server/config/).
 */
@RunWith(RobolectricTestRunner.class)
public class ZeusRemoteConfigTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    private static ZeusRemoteConfig awaitConfig() {
        final ZeusRemoteConfig config = ZeusRemoteConfig.getInstance();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return config.getString("kv_text") != null && config.getString("cond_string") != null;
            }
        });
        return config;
    }

    @Test
    public void keyValuesReadTyped() {
        ZeusRemoteConfig config = awaitConfig();
        assertEquals("hello", config.getString("kv_text"));
        assertArrayEquals("hello".getBytes(), config.getByteArray("kv_text"));
        assertTrue(config.getBoolean("kv_switch"));
        assertEquals(3.25, config.getDouble("kv_double"), 0);
        assertEquals(1.5f, config.getFloat("kv_float"), 0);
        assertEquals(42, config.getInt("kv_int"));
        assertEquals(9000000000L, config.getLong("kv_long"));
        // A JSON number, not a string, in the payload.
        assertEquals(7, config.getInt("kv_number"));
    }

    @Test
    public void conditionRulesMatchTheContext() {
        ZeusRemoteConfig config = awaitConfig();
        // Channel xiaomi (settings): the app version picks the group, the first match wins.
        // (Robolectric resets the package info after each test.)
        setVersionCode(100);
        assertEquals("xiaomi_old", config.getString("cond_string"));
        setVersionCode(120);
        assertEquals("xiaomi_new", config.getString("cond_string"));
        // Pay amount in yuan, compared by value ("0.0" == 0).
        float paid = ZeusSDK.getInstance().getPayAmount() / 100f;
        assertEquals(paid >= 6 ? 0.5 : paid == 0 ? 0.25 : 9.5, config.getDouble("cond_double"), 0);
        // Today's date fields; game name and publisher from the settings.
        assertEquals(2, config.getInt("cond_int"));
        assertEquals(2.5f, config.getFloat("cond_float"), 0);
        assertArrayEquals("snow".getBytes(), config.getByteArray("cond_bytes"));
        // A group whose exp does not parse is dropped, the next one still counts.
        assertEquals("true", config.getString("cond_boolean"));
        // No group matches: the item's default.
        assertEquals(5L, config.getLong("cond_long"));
    }

    @Test
    public void whitelistUsersReadTrueExceptIndulgenceSwitches() throws Exception {
        ZeusRemoteConfig config = awaitConfig();
        // Loads the cached session first, so the one set here stays.
        AccountSupportHelper.getUserEntity();
        Field session = AccountSupportHelper.class.getDeclaredField("sUserEntity");
        session.setAccessible(true);
        Object previous = session.get(null);
        long userId = signIn(session);
        try {
            assertEquals("normal", config.getString("cond_user"));
            assertFalse(config.getBoolean("kv_off"));
            setUserList(userId, "whitelist");
            assertEquals("vip", config.getString("cond_user"));
            assertTrue(config.getBoolean("kv_off"));
            assertFalse(config.getBoolean("indulgence_time_switch"));
        } finally {
            setUserList(userId, "");
            session.set(null, previous);
            UserManager.getInstance().requestUserInfo();
        }
    }

    private static void setVersionCode(int versionCode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    /**
     * Signs in at the server stand-in and makes that user the session, as the channel sign-in
     * does (the user plugin is not part of this test).
     */
    private static long signIn(Field session) throws Exception {
        String answer = ContextInitializer.requestSync(RequestProxy.getUrlByKey("login"),
                "{\"channelName\":\"xiaomi\",\"channelUserId\":\"remote-config-test\"}", null);
        UserEntity user = JSON.parseObject(JSON.parseObject(answer).getString("data"), UserEntity.class);
        session.set(null, user);
        return user.getUserId();
    }

    /** Puts the user on a list at the server and waits until the SDK has fetched it. */
    private static void setUserList(long userId, final String list) {
        AccountRoutes.setUserList(userId, list);
        UserManager.getInstance().requestUserInfo();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.equals(ZeusSDK.getInstance().getUserList());
            }
        });
    }
}
