/*
 * Builds intents for the dialer, a QQ group, a QQ chat, WeChat and a text share, and starts each
 * one through the startActivity helper. That helper uses the current activity, or the application
 * context with a new-task flag, and turns any failure into false. On API 22 and up, share
 * registers a receiver on first use and keeps the share's callback in a static field until
 * ShareChosenReceiver takes it. Below API 22, opening the sheet rewards at once. Only one share
 * callback is pending at a time, so a new share replaces an unanswered one.
 */
package com.zeus.core.module.social;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.utils.LogUtils;

/**
 * 社交：拨号、QQ群、QQ聊天、微信客服和系统分享。跳转用各应用公开的 URL scheme，
 * 返回值表示是否有应用接收了跳转。
 */
public class SocialHelper {

    private static final String TAG = SocialHelper.class.getName();

    private static final String QQ_GROUP_URL = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D";
    private static final String QQ_CHAT_URL = "mqqwpa://im/chat?chat_type=wpa&uin=";
    private static final String WECHAT_URL = "weixin://";
    private static final String WECHAT_KF_URL = "https://work.weixin.qq.com/kfid/";
    /**
     * Appended to the app's package name so the action is specific to each app, e.g. package
     * com.example.game gives com.example.game.zeus.action.SHARE_CHOSEN.
     */
    private static final String SHARE_CHOSEN_ACTION = ".zeus.action.SHARE_CHOSEN";

    /**
     * The callback of the share sheet that is open; rewarded once the player picks an app.
     */
    private static OnRewardCallback sShareCallback;
    /**
     * Created and registered by the first share on API 22 or higher and kept afterwards;
     * registerShareReceiver returns early while it is set.
     */
    private static ShareChosenReceiver sShareReceiver;

    /**
     * 打开拨号界面，号码已填好
     */
    public static void callPhone(String phoneNum) {
        LogUtils.d(TAG, "[callPhone] " + phoneNum);
        // A null number becomes an empty one, so the dialer still opens; ACTION_DIAL only fills in
        // the number and places no call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNum == null ? "" : phoneNum, null)));
    }

    /**
     * 加QQ群
     *
     * @param key QQ群的 key
     */
    public static boolean joinQQGroup(String key) {
        LogUtils.d(TAG, "[joinQQGroup] " + key);
        // The key is appended to the scheme URL unencoded; true means some app accepted the
        // intent, not that the group was joined.
        return startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(QQ_GROUP_URL + key)));
    }

    /**
     * 跳转QQ聊天；QQ号须为数字
     */
    public static boolean skipQQChat(String account) {
        LogUtils.d(TAG, "[skipQQChat] " + account);
        // isDigitsOnly is true for an empty string, so the isEmpty check is what rejects "" here;
        // "12a3" fails the digit check and returns false.
        if (TextUtils.isEmpty(account) || !TextUtils.isDigitsOnly(account)) {
            LogUtils.w(TAG, "[skipQQChat] bad account " + account);
            return false;
        }
        return startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(QQ_CHAT_URL + account)));
    }

    /**
     * 跳转微信：有客服 id（或客服链接）时打开微信客服页，否则打开微信
     */
    public static void skipWeiChat(String openKF) {
        LogUtils.d(TAG, "[skipWeiChat] " + openKF);
        String url;
        // Three cases: empty opens the app's scheme, a full http(s) link is used as given, and
        // anything else is taken as a service id appended to WECHAT_KF_URL.
        if (TextUtils.isEmpty(openKF)) {
            url = WECHAT_URL;
        } else if (openKF.startsWith("http://") || openKF.startsWith("https://")) {
            url = openKF;
        } else {
            url = WECHAT_KF_URL + openKF;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 系统分享文本；玩家在分享框中选了应用后回调 onReward(所选应用的包名)
     */
    public static void share(String shareInfo, OnRewardCallback callback) {
        LogUtils.d(TAG, "[share] " + shareInfo);
        Context context = getContext();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, shareInfo);
        // The title is looked up by resource name at run time, so the host app must define a
        // string named zeus_share_title.
        String title = context.getString(context.getResources().getIdentifier("zeus_share_title", "string",
                context.getPackageName()));
        Intent chooser;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The chooser reports the picked app through this broadcast.
            Context appContext = context.getApplicationContext();
            String action = appContext.getPackageName() + SHARE_CHOSEN_ACTION;
            registerShareReceiver(appContext, action);
            Intent chosen = new Intent(action);
            // Setting the package keeps the broadcast inside this app, matching the not-exported
            // receiver.
            chosen.setPackage(appContext.getPackageName());
            // With request code 0 and FLAG_UPDATE_CURRENT every share reuses one PendingIntent.
            // From API 31 a mutability flag is required, and it must be mutable so the chooser can
            // add the chosen component extra.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_MUTABLE;
            }
            PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, chosen, flags);
            chooser = Intent.createChooser(send, title, pendingIntent.getIntentSender());
            // Stored before the chooser starts, so the pick can't arrive ahead of it; if the start
            // fails it is cleared so no stale reward fires later.
            setShareCallback(callback);
            if (!startActivity(chooser)) {
                setShareCallback(null);
            }
        } else {
            // No way to learn the pick here: opening the sheet counts.
            chooser = Intent.createChooser(send, title);
            // Rewarded with an empty package name as soon as the sheet opens.
            if (startActivity(chooser) && callback != null) {
                callback.onReward("");
            }
        }
    }

    /**
     * Reads and clears in one synchronized step, so a repeated broadcast rewards at most once.
     */
    static synchronized OnRewardCallback takeShareCallback() {
        OnRewardCallback callback = sShareCallback;
        sShareCallback = null;
        return callback;
    }

    private static synchronized void setShareCallback(OnRewardCallback callback) {
        sShareCallback = callback;
    }

    /**
     * Synchronized together with the null check, so concurrent shares register at most one
     * receiver.
     */
    private static synchronized void registerShareReceiver(Context appContext, String action) {
        if (sShareReceiver != null) {
            return;
        }
        sShareReceiver = new ShareChosenReceiver();
        IntentFilter filter = new IntentFilter(action);
        // From API 33 a dynamic receiver must state whether it is exported; not exported keeps
        // other apps from sending this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(sShareReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(sShareReceiver, filter);
        }
    }

    /**
     * The current activity, or the application's context when there is none.
     */
    private static Context getContext() {
        Activity activity = ZeusPlatform.getInstance().getActivity();
        return activity != null ? activity : ZeusSDK.getInstance().getContext();
    }

    /**
     * True when an app took the intent.
     */
    private static boolean startActivity(Intent intent) {
        Context context = getContext();
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            LogUtils.d(TAG, "[open] " + intent);
            return true;
        } catch (Exception e) {
            LogUtils.w(TAG, "[open failed] " + intent + "," + e);
            return false;
        }
    }
}
