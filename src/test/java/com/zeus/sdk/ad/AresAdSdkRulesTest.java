/*
 * Exercises AresAdSdk rules against a MainActivity that Robolectric launches, with TestEnv
 * starting a local server once for config, login and order requests. Each test calls launch(),
 * which sets the activity up and installs a game callback listener that appends "TYPE:CALLBACK" to
 * callbacks. The native icon and splash listeners append what they receive to heard. Assertions
 * read the activity's content frame, the main looper, intents the app started, permission
 * requests, shown alert dialogs and UMCallLog. reset() runs after each test and clears the block
 * flag, the listener and the cooldown flag on the objects the tests share.
 */
package com.zeus.sdk.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.norlerio.snowUtils.MainActivity;
import com.umeng.commonsdk.UMCallLog;
import com.xiaomi.ad.mediation.ad.MediationSplashAd;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusConfig;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.data.account.AccountSupportHelper;
import com.zeus.core.data.account.entity.UserEntity;
import com.zeus.core.internal.net.ContextInitializer;
import com.zeus.core.internal.user.UserManager;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.INativeIconAdListener;
import com.zeus.sdk.ad.base.ISplashAdListener;
import com.zeus.sdk.ad.base.activity.SplashInterstitialAdActivity;
import com.zeus.sdk.ad.module.NativeIconAdData;
import com.zeus.sdk.ad.plugin.AdAnalyticsInfo;
import com.zeus.sdk.ad.plugin.ChannelAdAnalytics;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.sdk.ad.plugin.NativeAdStrategyHelper;
import com.zeus.sdk.ad.tool.AdPreferences;
import com.zeus.sdk.ad.tool.PluginTools;
import com.zeus.test.TestEnv;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The ad module's rules as the game meets them: the launcher activity starts it, the game calls
 * AresAdSdk, and the Xiaomi plugin (with the ad SDK stand-in) answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AresAdSdkRulesTest {

    /**
     * The order matters: assertArrayEquals compares the requested list to this array, and the
     * result arrays given to onRequestPermissionsResult line up with it by index.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Every test in this class works on the instance getInstance returns, which is why reset()
     * undoes what tests set on it.
     */
    private final AresAdSdk sdk = AresAdSdk.getInstance();
    /** The game's ad callbacks, as "TYPE:CALLBACK". */
    private final List<String> callbacks = new ArrayList<>();
    /** What the native icon and splash listeners heard. */
    private final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    /**
     * Without this, a test that blocks ads or sets cooldown would make later tests see refusals or
     * miss the switch-in splash.
     */
    @After
    public void reset() {
        sdk.setBlockAd(false);
        sdk.setAdCallbackListener(null);
        ChannelCallbackHelper.inCooldown = false;
    }

    /**
     * setup() creates, starts and resumes the launcher activity. The listener is set only
     * afterwards, so callbacks raised during launch are not recorded. Idling then lets posted
     * start-up work finish before the test calls the SDK.
     */
    private ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        sdk.setAdCallbackListener((adType, callbackType, msg) -> callbacks.add(adType + ":" + callbackType));
        idle();
        return controller;
    }

    /**
     * Runs only tasks that are due now, without moving the clock; timed work such as the splash
     * closing itself needs idleFor.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The android.R.id.content frame, where banners and the full-activity splash are attached; its
     * child count shows whether an ad is on screen.
     */
    private static ViewGroup content(android.app.Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Shows record "icon shown" and errors record "code msg", e.g. "1701 activity is null." when
     * no activity is passed.
     */
    private final INativeIconAdListener iconListener = new INativeIconAdListener() {
        @Override
        public void onAdShow(NativeIconAdData data) {
            heard.add("icon shown");
        }

        @Override
        public void onAdError(int code, String msg) {
            heard.add(code + " " + msg);
        }
    };

    /**
     * Records each splash step in order; shows include the channel's enum name, e.g. "show
     * XIAOMI_AD".
     */
    private final ISplashAdListener splashListener = new ISplashAdListener() {
        @Override
        public void onAdLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            heard.add("failed " + msg);
        }

        @Override
        public void onAdShow(AdChannel channel) {
            heard.add("show " + channel);
        }

        @Override
        public void onAdClose() {
            heard.add("close");
        }

        @Override
        public void onAdClick() {
            heard.add("click");
        }
    };

    @Test
    public void nativeIconAndExitAdAnswerUnsupported() {
        MainActivity activity = launch().get();
        // A one-element array so the lambda can set a flag the test reads afterwards.
        boolean[] exited = {false};
        sdk.showExitAd(activity, "exit", () -> exited[0] = true);
        sdk.showNativeIconAd(activity, "icon", 120, 120, 10, 10, iconListener);
        sdk.showNativeIconAd(activity, "icon", iconListener);
        // Without an activity the listener itself hears it.
        sdk.showNativeIconAd(null, "icon", 120, 120, 10, 10, iconListener);
        idle();
        // Three entries for four calls: the call with a null activity reports only to the icon
        // listener, never to the game callback.
        assertEquals(Arrays.asList("EXIT:ERROR_AD", "NATIVE_ICON:ERROR_AD", "NATIVE_ICON:ERROR_AD"), callbacks);
        // The exit callback does not run when the exit ad is refused.
        assertFalse(exited[0]);
        assertEquals(Collections.singletonList("1701 activity is null."), heard);
    }

    @Test
    public void splashFromShowSplashAdShowsAndClosesItself() {
        MainActivity activity = launch().get();
        // Over the whole activity, in the delegate's frame, taken away when the ad closes.
        sdk.showSplashAd(activity, "launch");
        idle();
        // The content's first child is the delegate's frame, and it holds exactly one ad view.
        assertEquals(1, ((ViewGroup) content(activity).getChildAt(0)).getChildCount());
        // Moving the clock forward by the splash's display time lets it close itself, which
        // removes the frame from content.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MediationSplashAd.SHOW_MILLIS));
        assertEquals(0, content(activity).getChildCount());
        // In the game's container, with its listener.
        FrameLayout container = new FrameLayout(activity);
        sdk.showSplashAd(activity, null, container, 0, "launch", splashListener);
        idle();
        // No "close" yet: this splash stays until closeAd is called.
        assertEquals(Arrays.asList("loaded", "show XIAOMI_AD"), heard);
        assertEquals(1, container.getChildCount());
        sdk.closeAd(AdType.SPLASH);
        // Checked without idling, so closeAd(SPLASH) removes the view from the game's container
        // synchronously.
        assertEquals(0, container.getChildCount());
        sdk.showSplashAd(activity, null, null, 0, "launch", splashListener);
        // The null container fails at once, and the failure is the third thing the listener hears.
        assertEquals("failed activity or container is null.", heard.get(2));
    }

    @Test
    public void returnToForegroundOpensTheSwitchInSplash() {
        ActivityController<MainActivity> controller = launch();
        // (Robolectric's restart() also starts the activity, as the system's restart does.)
        // Just after an ad callback (cooldown) there is none.
        ChannelCallbackHelper.inCooldown = true;
        // Pause, stop, restart and resume model leaving the game and coming back; with cooldown
        // set, no splash activity is started.
        controller.pause().stop().restart().resume();
        assertNull(nextSplashIntent());
        ChannelCallbackHelper.inCooldown = false;
        controller.pause().stop().restart().resume();
        // nextSplashIntent consumes every intent started so far, so intents left over from the
        // first round cannot match here.
        Intent intent = nextSplashIntent();
        assertEquals("switchin", intent.getStringExtra("eventType"));

        // The splash screen is built from the intent the app started, so it receives the
        // "switchin" extra.
        SplashInterstitialAdActivity splash = Robolectric.buildActivity(SplashInterstitialAdActivity.class, intent)
                .setup().get();
        idle();
        assertEquals(1, ((ViewGroup) content(splash).getChildAt(0)).getChildCount());
        // The switch-in splash counter kept in AdPreferences reads 1 after this first showing.
        assertEquals(1, AdPreferences.getPrefInt(splash, "switch_ad_splash_times"));
        // The splash closes itself, and the screen with it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MediationSplashAd.SHOW_MILLIS));
        assertTrue(splash.isFinishing());
    }

    /**
     * Pops the application's started-activity intents one at a time until one targets
     * SplashInterstitialAdActivity. Intents that don't match are dropped, and null means none was
     * started since the last call.
     */
    private static Intent nextSplashIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (SplashInterstitialAdActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void closeAdAndDestroy() {
        MainActivity activity = launch().get();
        sdk.showBannerAd(activity, Gravity.BOTTOM, "main");
        idle();
        sdk.closeAd(AdType.BANNER);
        idle();
        // An order-insensitive check that both the show and the close were reported for BANNER.
        assertTrue(callbacks.containsAll(Arrays.asList("BANNER:SHOW_AD", "BANNER:CLOSE_AD")));
        assertEquals(0, content(activity).getChildCount());
        sdk.showBannerAd(activity, Gravity.BOTTOM, "main");
        sdk.showSplashAd(activity, "main");
        idle();
        // closeAd with no type removes both the banner and the splash shown just before.
        sdk.closeAd();
        assertEquals(0, content(activity).getChildCount());

        // After destroy the module refuses until initSdk runs again.
        sdk.destroy();
        sdk.showBannerAd(activity, Gravity.BOTTOM, "main");
        sdk.showNativeIconAd(activity, "icon", iconListener);
        idle();
        assertEquals(0, content(activity).getChildCount());
        // Only the icon listener hears the refusal, with code 1702; the refused banner reports
        // nothing there and leaves content empty.
        assertEquals(Collections.singletonList("1702 zeus ads sdk no init."), heard);

        // A new start of the launcher activity brings it all back, permission handling too.
        MainActivity again = launch().get();
        sdk.showBannerAd(again, Gravity.BOTTOM, "main");
        idle();
        assertEquals(1, content(again).getChildCount());
        // Request code 100001 is the one checkAndRequestPermission uses, as
        // permissionCheckAndRequest asserts.
        sdk.checkAndRequestPermission(again, PERMISSIONS);
        again.onRequestPermissionsResult(100001, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // Denying both permissions brings up the alert dialog; cancel dismisses it once its
        // presence is checked.
        dialog.cancel();
    }

    @Test
    public void canShowAdFollowsIncludeAdAndBlock() {
        MainActivity activity = launch().get();
        assertTrue(sdk.isIncludeAd());
        assertTrue(sdk.canShowAd(AdType.BANNER, "main"));
        // A null ad type is refused for any event.
        assertFalse(sdk.canShowAd(null, "main"));
        // Videos only.
        sdk.setBlockAd(true, true);
        assertTrue(sdk.canShowAd(AdType.BANNER, "main"));
        assertFalse(sdk.canShowAd(AdType.VIDEO, "reward"));
        sdk.showVideoAd(activity, "reward");
        // Every type.
        sdk.setBlockAd(true);
        assertFalse(sdk.canShowAd(AdType.SPLASH, "switchin"));
        sdk.showBannerAd(activity, Gravity.BOTTOM, "main");
        idle();
        // Each refused show reports ERROR_AD to the game and attaches nothing to content.
        assertEquals(Arrays.asList("VIDEO:ERROR_AD", "BANNER:ERROR_AD"), callbacks);
        assertEquals(0, content(activity).getChildCount());
        sdk.setBlockAd(false);
        assertTrue(sdk.canShowAd(AdType.SPLASH, "switchin"));
    }

    @Test
    public void payingTheNoAdAmountEndsAdsAndTheTip() throws Exception {
        launch();
        // Launch returns before the remote config arrives, so the test polls until no_ad_amount is
        // positive.
        TestEnv.waitFor(() -> ZeusConfig.getInstance().getFloat("no_ad_amount") > 0);
        assertEquals(648f, sdk.getNoAdAmount(), 0);
        AccountSupportHelper.getUserEntity();
        // The private static sUserEntity is swapped by reflection to make a paying player current;
        // previous keeps the value to put back afterwards.
        Field session = AccountSupportHelper.class.getDeclaredField("sUserEntity");
        session.setAccessible(true);
        Object previous = session.get(null);
        try {
            assertTrue(sdk.showAdTip());
            // A player with a 648.00 order at the server stand-in, as the SDK fetches it.
            String answer = ContextInitializer.requestSync(RequestProxy.getUrlByKey("login"),
                    "{\"channelName\":\"xiaomi\",\"channelUserId\":\"ares-ad-rules-test\"}", null);
            // The login answer's "data" member is parsed into the UserEntity that becomes the
            // current session.
            session.set(null, JSON.parseObject(JSON.parseObject(answer).getString("data"), UserEntity.class));
            // The price is in hundredths: 64800 becomes 648f from sdk.getPayAmount(), equal to the
            // no_ad_amount read above.
            ContextInitializer.requestSync(RequestProxy.getUrlByKey("order_upload"),
                    "{\"orderId\":\"ares-ad-rules-order\",\"price\":64800}", AccountSupportHelper.getExtraHeader());
            UserManager.getInstance().requestUserInfo();
            // requestUserInfo refreshes the pay amount in the background, hence the poll on the
            // core's raw 64800.
            TestEnv.waitFor(() -> ZeusSDK.getInstance().getPayAmount() == 64800);
            assertEquals(648f, sdk.getPayAmount(), 0);
            assertFalse(sdk.canShowAd(AdType.BANNER, "main"));
            assertFalse(sdk.showAdTip());
            // The no-ad state stays once reached, whoever plays next.
            session.set(null, previous);
            assertFalse(sdk.showAdTip());
            assertFalse(sdk.canShowAd(AdType.BANNER, "main"));
        } finally {
            session.set(null, previous);
            ZeusCache.getInstance().saveBoolean("ads_is_no_ad", false);
            UserManager.getInstance().requestUserInfo();
        }
    }

    @Test
    public void permissionCheckAndRequest() {
        MainActivity activity = launch().get();
        ShadowActivity shadow = shadowOf(activity);
        // This core asks for permissions itself: the ad module's plain request stands aside.
        sdk.requestPermission(activity, PERMISSIONS, AdChannel.XIAOMI_AD);
        assertNull(shadow.getLastRequestedPermission());
        assertFalse(sdk.checkPermission(activity, PERMISSIONS));
        // A null activity counts as not granted.
        assertFalse(sdk.checkPermission(null, PERMISSIONS));
        // When permissions are missing it returns false and issues a request for the whole array
        // under code 100001.
        assertFalse(sdk.checkAndRequestPermission(activity, PERMISSIONS));
        assertArrayEquals(PERMISSIONS, shadow.getLastRequestedPermission().requestedPermissions);
        assertEquals(100001, shadow.getLastRequestedPermission().requestCode);
        // Denied for good: the dialog offers the app's settings.
        activity.onRequestPermissionsResult(100001, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing queued intents makes the next started activity the one the dialog's button
        // opens.
        shadow.clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.getNextStartedActivity().getAction());
        dialog.cancel();

        // Once the shadow application grants both, the check passes and checkAndRequest returns
        // true without a new dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        assertTrue(sdk.checkPermission(activity, PERMISSIONS));
        assertTrue(sdk.checkAndRequestPermission(activity, PERMISSIONS));
    }

    @Test
    public void gameUiEventsReachUmeng() {
        launch();
        sdk.gameUiClick("shop");
        sdk.gameUiShow("");
        List<String> calls = UMCallLog.calls();
        // Event values are built as action_channel_type_event. Without an ad context, channel and
        // type are "default", so gameUiClick("shop") gives uiClick_default_default_shop, and an
        // empty event name becomes "unknown".
        assertTrue(calls.contains("UMGameAgent.onEventValue(Ad_Analytics,{AdEvent=uiClick_default_default_shop},1)"));
        assertTrue(calls.contains("UMGameAgent.onEventValue(Ad_Analytics,{AdEvent=uiShow_default_default_unknown},1)"));
        // A plugin's show report without an ad type still reaches Umeng, typed "unknown".
        AdAnalyticsInfo info = new AdAnalyticsInfo();
        info.adChannel = AdChannel.XIAOMI_AD;
        info.callbackType = AdCallbackType.SHOW_AD;
        info.eventType = "shop";
        ChannelAdAnalytics.analytics(info);
        // With a channel but no ad type the value reads adShow_adxiaomi_unknown_shop: the channel
        // maps to "adxiaomi" and the missing type to "unknown".
        assertTrue(UMCallLog.calls().contains("UMGameAgent.onEventValue(Ad_Analytics,{AdEvent=adShow_adxiaomi_unknown_shop},1)"));
    }

    @Test
    public void versionCodeAndName() {
        launch();
        assertEquals(10800, sdk.getAdSdkVersionCode());
        assertEquals("v1.8.0", sdk.getAdSdkVersionName());
    }

    @Test
    public void noPluginApksShippedAndTheAppRuns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The plugin asset folder and the private "dex" directory are both checked before launch,
        // so the later success cannot rest on plugin files from either place.
        assertEquals(0, app.getAssets().list("ares_plugin").length);
        assertEquals(0, app.getDir("dex", Context.MODE_PRIVATE).list().length);
        launch();
        // The Xiaomi plugin comes from the app's own classes.
        assertTrue(sdk.canShowAd(AdType.SPLASH, "splash"));
    }

    @Test
    public void adModuleReadsNativeStrategyAndAdGuide() {
        // Polls until the native strategy string has arrived in the config, since this test does
        // not launch the activity.
        TestEnv.waitFor(() -> !ZeusConfig.getInstance().getString("native_interstitial_strategy").isEmpty());
        assertTrue(PluginTools.adGuideSwitch());
        // Banner: always native, delayed 3 s close button at the left top, close button click,
        // special close button, no full-screen click.
        assertTrue(NativeAdStrategyHelper.useNative(AdType.NATIVE_BANNER));
        assertEquals(3, NativeAdStrategyHelper.getCloseBtnDelayed(AdType.BANNER));
        assertEquals(2, NativeAdStrategyHelper.getCloseBtnPosition(AdType.NATIVE_BANNER));
        assertTrue(NativeAdStrategyHelper.isCloseBtnClick(AdType.BANNER));
        assertTrue(NativeAdStrategyHelper.isSpecialCloseBtn(AdType.BANNER));
        assertFalse(NativeAdStrategyHelper.isFullScreenClick(AdType.BANNER));
        // Interstitial: its own strategy.
        assertFalse(NativeAdStrategyHelper.useNative(AdType.INTERSTITIAL));
        assertEquals(0, NativeAdStrategyHelper.getCloseBtnDelayed(AdType.NATIVE_INTERSTITIAL));
        assertEquals(1, NativeAdStrategyHelper.getCloseBtnPosition(AdType.INTERSTITIAL));
        assertTrue(NativeAdStrategyHelper.isFullScreenClick(AdType.NATIVE_INTERSTITIAL));
        // Other types have none.
        assertFalse(NativeAdStrategyHelper.useNative(AdType.VIDEO));
    }
}
