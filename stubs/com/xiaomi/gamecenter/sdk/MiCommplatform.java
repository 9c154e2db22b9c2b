/*
 * Stand-in for the Xiaomi game-center SDK (not served by any registry), with only the members
 * MiSDK calls. Every answer is posted to the main thread, as the SDK's callbacks come:
 * - Init reports finished;
 * - sign-in answers 0 with a local account kept per app id in SharedPreferences (the same device
 *   signs in as the same uid and nickname; each sign-in gets a new session id);
 * - billing answers unpaid (CODE_PAY_UNPAID); only test code, by reflection on the private sTestPaid,
 *   makes it answer paid;
 * - exit answers as a user who confirms (CODE_EXIT_CONFIRM).
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;

public class MiCommplatform {

    private static final String TAG = "MiCommplatform";

    public static final int CODE_SUCCESS = 0;
    /** Sign-in failed (no app id, or Init was never called). */
    public static final int CODE_LOGIN_FAILED = -102;
    /** Billing ended without a payment. */
    public static final int CODE_PAY_UNPAID = -18004;
    /** The user confirmed the exit. */
    public static final int CODE_EXIT_CONFIRM = 10001;

    private static final String PREFS_NAME = "xiaomi_gamecenter_stand_in";
    private static final String KEY_UID = "uid_";
    private static final String KEY_NICKNAME = "nickname_";
    private static final String KEY_SESSION = "session_";
    /** The one sign-in method the stand-in offers. */
    private static final String LOGIN_METHOD_LOCAL = "local";

    private static final Object sLock = new Object();
    private static MiCommplatform sInstance;
    private static volatile boolean sTestPaid = false;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom mRandom = new SecureRandom();
    private volatile Context mContext;
    private volatile MiAppInfo mAppInfo;
    private volatile WeakReference<Activity> mMainActivity;

    private MiCommplatform() {
    }

    public static MiCommplatform getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new MiCommplatform();
                }
            }
        }
        return sInstance;
    }

    public static void Init(Context context, MiAppInfo appInfo, final OnInitProcessListener listener) {
        MiCommplatform platform = getInstance();
        if (context != null) {
            Context app = context.getApplicationContext();
            platform.mContext = app != null ? app : context;
        }
        platform.mAppInfo = appInfo;
        Log.d(TAG, "[Init] appId=" + (appInfo != null ? appInfo.getAppId() : null));
        if (listener != null) {
            platform.mMainHandler.post(new InitFinished(listener));
        }
    }

    public void onMainActivityCreate(Activity activity) {
        Log.d(TAG, "[onMainActivityCreate] " + activity);
        mMainActivity = new WeakReference<>(activity);
    }

    public void onMainActivityDestory() {
        Log.d(TAG, "[onMainActivityDestory] ");
        mMainActivity = null;
    }

    /**
     * Unlike the SDK, no sign-in screen is shown and the answer comes from signIn at once. The
     * activity serves only as the context when Init stored none.
     */
    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        MiAccountInfo account = null;
        Context context = mContext != null ? mContext : activity;
        String appId = mAppInfo != null ? mAppInfo.getAppId() : null;
        if (context != null && !TextUtils.isEmpty(appId)) {
            account = signIn(context, appId);
        }
        int code = account != null ? CODE_SUCCESS : CODE_LOGIN_FAILED;
        Log.d(TAG, "[miLogin] code=" + code + ", " + account);
        if (listener != null) {
            mMainHandler.post(new LoginFinished(listener, code, account));
        }
    }

    /**
     * Unlike the SDK, no payment screen opens. An order counts as valid only with a non-empty
     * order id and an amount above zero. With sTestPaid set, a valid order gets CODE_SUCCESS, and
     * any other order still gets CODE_PAY_UNPAID.
     */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        boolean valid = buyInfo != null && !TextUtils.isEmpty(buyInfo.getCpOrderId()) && buyInfo.getAmount() > 0;
        int code = valid && sTestPaid ? CODE_SUCCESS : CODE_PAY_UNPAID;
        Log.d(TAG, "[miUniPay] code=" + code + ", " + buyInfo);
        if (listener != null) {
            mMainHandler.post(new PayFinished(listener, code));
        }
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        Log.d(TAG, "[miAppExit] " + activity);
        if (listener != null) {
            mMainHandler.post(new ExitFinished(listener));
        }
    }

    // The app's local account on this device: created once, then kept; a new session each time.
    private MiAccountInfo signIn(Context context, String appId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        synchronized (sLock) {
            long uid = prefs.getLong(KEY_UID + appId, 0L);
            String nickname = prefs.getString(KEY_NICKNAME + appId, null);
            SharedPreferences.Editor editor = prefs.edit();
            if (uid <= 0L || nickname == null) {
                uid = 0L;
                // Unlike the SDK, whose uid comes from its account server, the uid is drawn here.
                // The mask keeps 47 bits and the loop skips 0, so the uid lies in 1 to 2^47 - 1.
                // The nickname keeps its last six digits, e.g. uid 123456789 gives mi_456789.
                while (uid == 0L) {
                    uid = mRandom.nextLong() & 0x7FFFFFFFFFFFL;
                }
                nickname = "mi_" + (uid % 1000000L);
                editor.putLong(KEY_UID + appId, uid);
                editor.putString(KEY_NICKNAME + appId, nickname);
            }
            byte[] bytes = new byte[16];
            mRandom.nextBytes(bytes);
            StringBuilder session = new StringBuilder();
            for (byte b : bytes) {
                session.append(String.format("%02x", b & 0xFF));
            }
            editor.putString(KEY_SESSION + appId, session.toString());
            editor.apply();
            return new MiAccountInfo(uid, session.toString(), nickname);
        }
    }

    private static class InitFinished implements Runnable {
        private final OnInitProcessListener listener;

        InitFinished(OnInitProcessListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            List<String> methods = Collections.singletonList(LOGIN_METHOD_LOCAL);
            listener.finishInitProcess(methods, 0);
            // No start screen is shown, so it ends at once.
            listener.onMiSplashEnd();
        }
    }

    private static class LoginFinished implements Runnable {
        private final OnLoginProcessListener listener;
        private final int code;
        private final MiAccountInfo account;

        LoginFinished(OnLoginProcessListener listener, int code, MiAccountInfo account) {
            this.listener = listener;
            this.code = code;
            this.account = account;
        }

        @Override
        public void run() {
            listener.finishLoginProcess(code, account);
        }
    }

    private static class PayFinished implements Runnable {
        private final OnPayProcessListener listener;
        private final int code;

        PayFinished(OnPayProcessListener listener, int code) {
            this.listener = listener;
            this.code = code;
        }

        @Override
        public void run() {
            listener.finishPayProcess(code);
        }
    }

    private static class ExitFinished implements Runnable {
        private final OnExitListner listener;

        ExitFinished(OnExitListner listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onExit(CODE_EXIT_CONFIRM);
        }
    }
}
