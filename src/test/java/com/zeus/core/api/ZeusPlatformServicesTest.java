/*
 * Drives ZeusPlatform's player services from a launched MainActivity against the test server, and
 * checks what each one leaves behind: answers to listeners, log lines, shown dialogs, started
 * intents and rewards. The gift and gold tests log in first and build role ids from nanoTime, so
 * server state from earlier runs does not count. The helpers giftList, queryGold and giveGold each
 * wrap one listener call and block with TestEnv.waitFor until the first answer arrives. Dialog
 * clicks and posted work run only when the test idles Robolectric's main looper, and the exit test
 * resets the main queue so the delayed exit step never runs.
 */
package com.zeus.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.norlerio.snowUtils.MainActivity;
import com.zeus.core.plugin.PluginManager;
import com.zeus.core.ui.dialog.DefaultDialog;
import com.zeus.sdk.MiUser;
import com.zeus.test.TestEnv;
import com.zeus.user.api.IUser;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.activities.entity.GoldInfo;
import com.zeus.user.api.entity.RecommendParams;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.login.platform.ExitAdManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The platform services of issue #4 as the game calls them from its launcher activity: gift bags,
 * growth gold, the channel user plugin's services, exit, social links, market and app store.
 */
@RunWith(RobolectricTestRunner.class)
public class ZeusPlatformServicesTest {

    /**
     * The shared singleton that every test here calls.
     */
    private final ZeusPlatform platform = ZeusPlatform.getInstance();
    /**
     * Kept so tests can pause and resume the activity, as the market test does.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowApplication app;

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The application shadow records started activities, which the tests read one at a time
        // with getNextStartedActivity.
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void giftBagsClaimedLeaveTheListOfTheRoleTheyCameWith() {
        login();
        // nanoTime gives a role the server has not seen, so both gifts are still unclaimed.
        String role = "gift-" + System.nanoTime();
        List<GiftBagInfo> gifts = giftList(role);
        assertEquals(2, gifts.size());
        // The list order is not fixed, so the newbie gift is taken from whichever of the two
        // places holds its id.
        GiftBagInfo newbie = gifts.get(gifts.get(0).getGiftId().equals("newbie") ? 0 : 1);
        assertEquals("newbie", newbie.getGiftId());
        // A second role listed after the first does not take its claim.
        String other = role + "-2";
        assertEquals(2, giftList(other).size());

        // The claim is reported without blocking, so the wait holds until the success callback's
        // log tag has a line.
        platform.giftBagSuccess(Collections.singletonList(newbie));
        TestEnv.waitFor(() -> !ShadowLog.getLogsForTag("com.zeus.user.login.gift.GiftSuccessCallback").isEmpty());
        // The claiming role now has one gift left, while the other role still sees both.
        List<GiftBagInfo> rest = giftList(role);
        assertEquals(1, rest.size());
        assertFalse(rest.contains(newbie));
        assertEquals(2, giftList(other).size());

        // A query the server refuses (no role) reaches the listener as a failure.
        assertNull(giftList(""));
    }

    @Test
    public void goldQueryGiveAndCount() {
        login();
        String role = "gold-" + System.nanoTime();
        GoldInfo info = queryGold(role);
        assertEquals(role, info.getRoleId());
        assertEquals("s1", info.getServerId());
        assertEquals(0, info.getGivenGold());
        // The count must be over 30 so that giving 30 can succeed.
        int num = info.getGiveGoldNum();
        assertTrue(num > 30);
        assertEquals(num, platform.getGiveGoldNum(role));

        assertEquals("ok", giveGold(role, 30));
        // The local count drops by exactly the amount given.
        assertEquals(num - 30, platform.getGiveGoldNum(role));
        // More than the role may still claim is refused and the count stays.
        assertEquals(String.valueOf(ZeusCode.CODE_GIVE_GOLD_FAILED), giveGold(role, num));
        // A refused give leaves the count where it was.
        assertEquals(num - 30, platform.getGiveGoldNum(role));
        // The server's given total matches the one accepted give of 30.
        assertEquals(30, queryGold(role).getGivenGold());
    }

    @Test
    public void gameServicesReachTheXiaomiUserPlugin() {
        // The log is cleared so only this test's calls are read.
        ShadowLog.clear();
        platform.gameForum();
        platform.gameRecommend(new RecommendParams());
        platform.leisureGameSubject();
        platform.sendGameInfo(3, "{\"level\":7}");
        // Work posted to the main looper runs here.
        ShadowLooper.idleMainLooper();

        // MiUser keeps IUserImpl's defaults for these: they arrive and do nothing more.
        assertTrue(PluginManager.getInstance().initPlugin(IUser.PLUGIN_TYPE_USER) instanceof MiUser);
        List<String> calls = new ArrayList<>();
        // The calls are logged under ExitAdManager's class name; each message is cut at its first
        // space, so "[sendGameInfo] type=3,..." becomes "[sendGameInfo]".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ExitAdManager.class.getName())) {
            calls.add(item.msg.replaceAll(" .*", ""));
        }
        assertEquals(Arrays.asList("[gameForum]", "[gameRecommend]", "[leisureGameSubject]",
                "[sendGameInfo]"), calls);
        // The last line ends with the type and the JSON passed to sendGameInfo.
        assertTrue(lastLog(ExitAdManager.class.getName()).endsWith("type=3,value={\"level\":7}"));
    }

    @Test
    public void exitDialogCancelKeepsTheGame() {
        platform.exitGame();
        // A second back press while the dialog shows opens no second one.
        platform.exitGame();
        // exitGame shows the dialog without blocking, so the test waits for it, then idles to let
        // the second call settle.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowLooper.idleMainLooper();
        // Only one dialog may have been shown, even after two exit calls.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DefaultDialog);

        click(dialog, "ares_btn_default_dialog_cancel");
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // No line starting with [miAppExit] means the Xiaomi exit was never called.
        assertTrue(ShadowLog.getLogsForTag("MiCommplatform").stream().noneMatch(i -> i.msg.startsWith("[miAppExit]")));
    }

    @Test
    public void exitConfirmedEndsTheGameThroughXiaomi() {
        // The try makes sure the main queue is reset even when a wait or an assert fails.
        try {
            platform.exitGame();
            TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            // Confirming in the dialog starts the exit through Xiaomi.
            click(ShadowDialog.getLatestDialog(), "ares_btn_default_dialog_confirm");
            // The stand-in's miAppExit answers 10001 on the main looper: AppUtils.exitApp follows.
            TestEnv.waitFor(() -> activity.isFinishing());
            // The last MiCommplatform line is the exit call.
            assertTrue(lastLog("MiCommplatform").startsWith("[miAppExit]"));
        } finally {
            // ProcessKiller (System.exit) waits 800 ms on the main looper: the clock never gets there.
            ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        }
    }

    @Test
    public void socialLinksStartTheirApps() {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        platform.callPhone("10086");
        Intent dial = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        assertTrue(platform.joinQQGroup("grp1"));
        // The group key appears URL-encoded in the query, where %3D stands for "=", so k%3Dgrp1
        // reads k=grp1.
        assertTrue(app.getNextStartedActivity().getDataString().matches("mqqopensdkapi://bizAgent/qm/qr\\?.*k%3Dgrp1"));
        assertTrue(platform.skipQQChat("12345"));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", app.getNextStartedActivity().getDataString());
        // A uin with letters is refused, and nothing is started.
        assertFalse(platform.skipQQChat("qq12345"));
        assertNull(app.getNextStartedActivity());

        platform.skipWeiChat("kf01");
        assertEquals("https://work.weixin.qq.com/kfid/kf01", app.getNextStartedActivity().getDataString());
        platform.skipWeiChat("");
        assertEquals("weixin://", app.getNextStartedActivity().getDataString());

        // Without QQ on the device the jump fails and says so.
        app.checkActivities(true);
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, and
        // joinQQGroup then returns false.
        assertFalse(platform.joinQQGroup("grp1"));
    }

    @Test
    public void shareRewardsOnceWhenThePlayerPicksAnApp() throws Exception {
        List<String> rewards = new ArrayList<>();
        // rewards::add is the listener, and nothing may be rewarded before the player picks an
        // app.
        platform.share("come play", rewards::add);
        Intent chooser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("come play", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(rewards.isEmpty());

        // The system reports the pick through the chooser's IntentSender (SDK 35 names it the result's).
        IntentSender sender = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        // A pick of an app component, whose package is what the reward reports.
        Intent picked = new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("com.tencent.mm", "com.tencent.mm.ShareUI"));
        sender.sendIntent(activity, 0, picked, null, null);
        // The pick is sent twice to check that only one reward comes.
        sender.sendIntent(activity, 0, picked, null, null);
        // The sender's delivery reaches the share code only once the main looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("com.tencent.mm"), rewards);
    }

    @Test
    public void marketVisitRewardsOnlyALongEnoughStay() {
        List<String> rewards = new ArrayList<>();
        // The reward arrives as the stay time in milliseconds, as a string.
        platform.gotoMarket(rewards::add);
        // No market app here: the Xiaomi store's web page.
        Intent store = app.getNextStartedActivity();
        assertEquals("https://app.mi.com/details?id=" + activity.getPackageName(), store.getDataString());
        // Pause, then resume after the clock moves 6 s, counts as a stay on the store page; a 6 s
        // stay is rewarded with at least 5000 and a 2 s stay below is not.
        controller.pause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        controller.resume();
        assertEquals(1, rewards.size());
        assertTrue(Long.parseLong(rewards.get(0)) >= 5000);

        platform.gotoMarket(rewards::add);
        controller.pause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        controller.resume();
        // The short stay adds no reward, so the list still holds one entry.
        assertEquals(1, rewards.size());
    }

    @Test
    public void appStoreDetailPageOpensTheXiaomiMarket() {
        String pkg = activity.getPackageName();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        PackageInfo market = new PackageInfo();
        market.packageName = "com.xiaomi.market";
        market.applicationInfo = new ApplicationInfo();
        market.applicationInfo.packageName = market.packageName;
        // Installing the market package and a resolve entry for the market intent lets the
        // platform find the market app.
        pm.installPackage(market);
        ResolveInfo detail = new ResolveInfo();
        detail.activityInfo = new ActivityInfo();
        detail.activityInfo.packageName = market.packageName;
        detail.activityInfo.name = "com.xiaomi.market.ui.AppDetailActivity";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg))
                .setPackage(market.packageName), detail);

        platform.gotoAppStoreDetailPage();
        Intent started = app.getNextStartedActivity();
        assertEquals("market://details?id=" + pkg, started.getDataString());
        // The intent is aimed at the market package, not left for the system to choose.
        assertEquals("com.xiaomi.market", started.getPackage());
        // FLAG_ACTIVITY_NEW_TASK must be set on the started intent.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** ZeusPlatform.login through the Xiaomi sign-in stand-in: the gift and gold routes need a session. */
    private void login() {
        // A failure fails the test from inside the callback, and a success fills the list that the
        // wait polls.
        final List<UserInfo> users = new ArrayList<>();
        platform.login(activity, new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                users.add(userInfo);
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                fail("login failed " + code + "," + msg);
            }
        });
        TestEnv.waitFor(() -> !users.isEmpty());
    }

    /** The role's gift list, or null when the listener heard a failure. */
    private List<GiftBagInfo> giftList(String role) {
        // Only the first answer is returned; a failure adds null, which is what the caller sees.
        final List<List<GiftBagInfo>> answers = new ArrayList<>();
        platform.getGiftBagList(role, "s1", new OnGiftBagListener() {
            @Override
            public void onSuccess(List<GiftBagInfo> giftBags) {
                answers.add(giftBags);
            }

            @Override
            public void onFailed(int type, String message) {
                answers.add(null);
            }
        });
        TestEnv.waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    private GoldInfo queryGold(String role) {
        final List<GoldInfo> answers = new ArrayList<>();
        // A failed query fails the test, since every caller needs a GoldInfo.
        platform.queryGold(role, "s1", new OnQueryGoldListener() {
            @Override
            public void onSuccess(GoldInfo info) {
                answers.add(info);
            }

            @Override
            public void onFailed(int type, String message) {
                fail("gold query failed " + type + "," + message);
            }
        });
        TestEnv.waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    /** "ok", or the failure's code. */
    private String giveGold(String role, int gold) {
        final List<String> answers = new ArrayList<>();
        // The failure's type is returned as text so callers can compare it with a ZeusCode
        // constant.
        platform.giveGold(role, gold, new OnGiveGoldListener() {
            @Override
            public void onSuccess() {
                answers.add("ok");
            }

            @Override
            public void onFailed(int type, String message) {
                answers.add(String.valueOf(type));
            }
        });
        TestEnv.waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    private void click(Dialog dialog, String id) {
        // The view id is looked up by name in the app's package, and idling runs the work the
        // click posts.
        dialog.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        // Gives an empty string when the tag has no lines, so startsWith and endsWith just return
        // false.
        return items.isEmpty() ? "" : items.get(items.size() - 1).msg;
    }
}
