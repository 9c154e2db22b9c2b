/*
 * Shared setup for the pay and cash-out tests. Each test starts MainActivity fresh; login saves
 * the AccountSupportHelper session field and clears it, and reset puts the session back, both in
 * the field and in the encrypted cache, together with paid billing, certification and the cached
 * Xiaomi player info. Answer turns any of the SDK's callbacks into one code, message and value,
 * and await polls until a code arrives.
 */
package com.zeus.core.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.norlerio.snowUtils.MainActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.certification.CertificationDialog;
import com.zeus.core.data.account.AccountSupportHelper;
import com.zeus.pay.api.OnCashOutListener;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryCashOutHistoryListener;
import com.zeus.pay.api.OnQueryCashOutOrderListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.CashOutInfo;
import com.zeus.pay.api.entity.CashOutOrderInfo;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.test.TestEnv;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the pay and cash-out tests share: the game's launcher activity started as Android starts it,
 * a login through the Xiaomi stand-in, and putting back what a test set.
 */
public abstract class ZeusPlatformPayTestBase {

    /**
     * The current test's launcher activity, which pay and login are given as their host.
     */
    Activity activity;
    /**
     * Set only once login has run; reset skips restoring the session while it is null.
     */
    private Field session;
    private Object previousSession;

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void reset() throws Exception {
        setTestPaid(false);
        CertificationDialog.setRealNameCertification(false);
        CertificationDialog.setPlayerAge(0);
        // Removing the cached player info means the next test does not start with this test's
        // role.
        ZeusCache.getInstance().delete("XIAOMI_PLAYER_INFO");
        if (session != null) {
            session.set(null, previousSession);
            // With no earlier session the cached entry is deleted, otherwise the earlier one is
            // saved back, so the cache agrees with the field.
            if (previousSession == null) {
                ZeusCache.getInstance().deleteEncryption("account_user_entity");
            } else {
                ZeusCache.getInstance().saveObjectEncryption("account_user_entity", previousSession);
            }
        }
    }

    /** The Xiaomi billing stand-in answers paid (true) or unpaid (false, its default). */
    static void setTestPaid(boolean paid) throws Exception {
        // The field is private and static, so it is set by reflection with a null target.
        Field testPaid = MiCommplatform.class.getDeclaredField("sTestPaid");
        testPaid.setAccessible(true);
        testPaid.set(null, paid);
    }

    /** The one answer a call gives: code 0 with its value for a success, else the failure. */
    static class Answer implements OnPayListener, OnLoginListener, RequestCallback, OnQueryPayOrderListener,
            OnCashOutListener, OnQueryCashOutHistoryListener, OnQueryCashOutOrderListener {
        /**
         * set writes code last, and all three fields are volatile, so a thread that sees a
         * non-null code also sees msg and value.
         */
        volatile Integer code;
        volatile String msg;
        volatile Object value;

        private void set(int code, String msg, Object value) {
            this.msg = msg;
            this.value = value;
            this.code = code;
        }

        public void onPaySuccess(PayOrderInfo orderInfo) { set(0, null, orderInfo); }
        public void onPayFailed(int code, String msg) { set(code, msg, null); }
        /**
         * A cancel is mapped to -12, so ok treats it as a failure.
         */
        public void onPayCancel() { set(-12, "cancel", null); }
        public void onLoginSuccess(UserInfo userInfo) { set(0, null, userInfo); }
        public void onLoginFailed(int code, String msg) { set(code, msg, null); }
        /**
         * String callbacks keep the data as both msg and value, so ok returns it and a failed
         * assert still shows the text.
         */
        public void onSuccess(String data) { set(0, data, data); }
        public void onFailed(int code, String msg) { set(code, msg, null); }
        public void onQuerySuccess(List<PayOrderInfo> orders) { set(0, null, orders); }
        public void onQueryFailed(int code, String msg) { set(code, msg, null); }
        public void onSuccess(CashOutInfo info) { set(0, null, info); }
        public void onFailed(int code, String msg, CashOutInfo info) { set(code, msg, info); }
        public void onSuccess(List<CashOutOrderInfo> orders) { set(0, null, orders); }
        public void onSuccess(CashOutOrderInfo order) { set(0, null, order); }
        public void onFailed(int code, String msg, String orderId) { set(code, msg, orderId); }

        /**
         * Blocks through TestEnv.waitFor until any callback has set a code.
         */
        Answer await() {
            TestEnv.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return code != null;
                }
            });
            return this;
        }

        @SuppressWarnings("unchecked")
        <T> T ok() {
            // Fails with msg as the assert message unless the code is 0; the cast is unchecked, so
            // a wrong T shows up only where the value is used.
            assertEquals(msg, Integer.valueOf(0), code);
            return (T) value;
        }
    }

    /**
     * ZeusPlatform.login of a new player, through the Xiaomi stand-in (each test signs in a new
     * Xiaomi account); the session before it is put back after the test.
     */
    void login() throws Exception {
        // The session getter is called once before the field is read by reflection; its return
        // value is dropped.
        AccountSupportHelper.getUserEntity();
        session = AccountSupportHelper.class.getDeclaredField("sUserEntity");
        session.setAccessible(true);
        previousSession = session.get(null);
        // Clearing the field makes login sign in a new player instead of reusing the session.
        session.set(null, null);
        Answer login = new Answer();
        ZeusPlatform.getInstance().login(activity, login);
        // ok fails the test if the login answered with an error.
        login.await().ok();
    }
}
