/*
 * Runs each ad format end to end. startGame launches MainActivity, registers a listener that
 * records "ADTYPE CALLBACK event" strings in calls, and waits for the mediation init flag.
 * closeAds closes whatever is still showing and removes the listener. Tests move the main looper's
 * clock with idle(millis) to release timed work, then find the ad in the window by searching the
 * view tree for TextViews labelled "AD" and "X". Most assertions check that an entry is in calls
 * rather than where it falls in the order.
 */
package com.zeus.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norlerio.snowUtils.MainActivity;
import com.zeus.sdk.MiAdProxyApplication;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.module.NativeAdData;
import com.zeus.test.TestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad jobs as the game runs them: the launcher activity starts the ad module, the game calls
 * AresAdSdk, the Xiaomi plugin shows the mediation stand-in's placeholder ads, and the game's
 * IAdCallbackListener hears "ADTYPE CALLBACK event".
 */
@RunWith(RobolectricTestRunner.class)
public class AresAdSdkTest {

    /**
     * Entries join the enum names and the event string, e.g. "BANNER SHOW_AD home".
     */
    private final List<String> calls = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private AresAdSdk sdk;

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        sdk = AresAdSdk.getInstance();
        sdk.setAdCallbackListener(new IAdCallbackListener() {
            @Override
            public void onAdCallback(AdType adType, AdCallbackType callbackType, String msg) {
                calls.add(adType + " " + callbackType + " " + msg);
            }
        });
        // The mediation SDK answers its init on the main thread.
        TestEnv.waitFor(() -> MiAdProxyApplication.sInit);
    }

    @After
    public void closeAds() {
        // Closing and idling leaves the window empty before the listener is removed, so the next
        // test's activity starts without an ad left over.
        sdk.closeAd();
        idle(0);
        sdk.setAdCallbackListener(null);
    }

    @Test
    public void initSdkCreatesTheXiaomiPluginAndTheMediationSdkStarts() {
        assertEquals("2882303761520000001", MiAdProxyApplication.sInitAppId);
        // The SDK keeps the launched activity and, as its context, the application.
        assertSame(activity, sdk.getActivity());
        assertSame(RuntimeEnvironment.getApplication(), sdk.getContext());
        // The delegate holds the plugin of type 12 that the plugin settings name.
        assertTrue(sdk.canShowAd(AdType.BANNER, "init"));
    }

    @Test
    public void bannerShowsAtTheBottomOfTheWindowAndClosesOnClick() {
        sdk.showBannerAd(activity, Gravity.BOTTOM, "home");
        idle(0);
        View ad = placeholder();
        // The banner is attached somewhere under the activity's decor view, and its parent strip
        // carries the layout gravity.
        assertSame(activity.getWindow().getDecorView(), ad.getRootView());
        View strip = (View) ad.getParent();
        // The mask keeps only the vertical bits, e.g. BOTTOM|CENTER_HORIZONTAL masked gives
        // BOTTOM, so horizontal flags do not affect the check.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) strip.getLayoutParams()).gravity
                & Gravity.VERTICAL_GRAVITY_MASK);
        assertTrue(calls.contains("BANNER SHOW_AD home"));
        // A click on a Xiaomi banner closes it.
        ad.performClick();
        idle(0);
        assertNull(placeholder());
        // The strip itself is detached too, not just the ad inside it.
        assertNull(strip.getParent());
        assertTrue(calls.containsAll(Arrays.asList("BANNER CLICK_AD home", "BANNER CLOSE_AD home")));
    }

    @Test
    public void interstitialIsPreloadedByHasThenShownAndClosesOnClick() {
        // Polling hasInterstitialAd until it returns true means the ad is loaded before the show
        // call.
        TestEnv.waitFor(() -> sdk.hasInterstitialAd(activity, "pause"));
        sdk.showInterstitialAd(activity, "pause");
        // No second full-screen ad while this one is on its way.
        assertFalse(sdk.canShowAd(AdType.INTERSTITIAL, "pause"));
        idle(0);
        assertTrue(calls.contains("INTERSTITIAL SHOW_AD pause"));
        // A click on an interstitial closes it.
        placeholder().performClick();
        idle(0);
        assertNull(placeholder());
        assertTrue(calls.contains("INTERSTITIAL CLOSE_AD pause"));
        // After the close, interstitials are allowed again.
        assertTrue(sdk.canShowAd(AdType.INTERSTITIAL, "pause"));
    }

    @Test
    public void xiaomiAnswersInterstitialVideoWithAnError() {
        sdk.showInterstitialVideoAd(activity, "bonus");
        idle(0);
        assertTrue(calls.contains("INTERSTITIAL_VIDEO ERROR_AD bonus"));
        // Not a refusal of the delegate, and the failure ends the busy state.
        assertTrue(sdk.canShowAd(AdType.INTERSTITIAL_VIDEO, "bonus"));
    }

    @Test
    public void rewardComesOneSecondAfterThePlayAndWaitsForResumeWhilePaused() {
        // hasRewardAd returns AdType.VIDEO once a reward video is ready to show.
        TestEnv.waitFor(() -> sdk.hasRewardAd(activity, "revive") == AdType.VIDEO);
        sdk.showRewardAd(activity, "revive");
        idle(0);
        assertTrue(calls.contains("VIDEO SHOW_AD revive"));
        // After 1000 ms of play PLAY_FINISH is reported, and the reward follows another 1000 ms
        // later, 2000 ms after the show.
        idle(1000);
        assertTrue(calls.contains("VIDEO PLAY_FINISH revive"));
        assertFalse(calls.contains("VIDEO ON_REWARD revive"));
        idle(1000);
        assertTrue(calls.contains("VIDEO ON_REWARD revive"));
        // The close control is the "X" label itself; a further second lets the close be reported.
        close().performClick();
        idle(1000);
        assertTrue(calls.contains("VIDEO CLOSE_AD revive"));
        // No failure is reported once the reward has been given.
        assertFalse(calls.contains("VIDEO ON_REWARD_FAILED revive"));

        // Held while another screen covers the game, delivered 500 ms after it resumes.
        sdk.showRewardAd(activity, "double");
        idle(0);
        assertTrue(calls.contains("VIDEO SHOW_AD double"));
        controller.pause();
        // Five seconds while paused are not enough to deliver the reward, so it is held rather
        // than timed out.
        idle(5000);
        assertFalse(calls.contains("VIDEO ON_REWARD double"));
        controller.resume();
        idle(500);
        assertTrue(calls.contains("VIDEO ON_REWARD double"));
    }

    @Test
    public void rewardStillArrivesAfterTheLauncherActivityIsRecreated() {
        // The player leaves with Back and comes back while the process, and the ad module, live on.
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sdk.showRewardAd(activity, "again");
        // 1 s of play, 1 s of delay, and room for the new window's first frame.
        idle(2500);
        assertTrue(calls.contains("VIDEO ON_REWARD again"));
    }

    @Test
    public void nativeIsPreloadedByHasShownInASizedFrameAndHidden() {
        TestEnv.waitFor(() -> sdk.hasNativeAd(activity, "menu"));
        sdk.showNativeAd(activity, "menu", 300, 200, 10, 20);
        idle(0);
        View ad = placeholder();
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) ((View) ad.getParent()).getLayoutParams();
        // The frame takes width, height, left and top from the four numbers passed to
        // showNativeAd, in that order.
        assertEquals("300x200+10+20",
                frame.width + "x" + frame.height + "+" + frame.leftMargin + "+" + frame.topMargin);
        assertTrue(calls.contains("NATIVE SHOW_AD menu"));
        sdk.hideNativeAd();
        idle(0);
        assertEquals(View.GONE, ad.getVisibility());
        // The next show shows the hidden ad again.
        sdk.showNativeAd(activity, "menu", 300, 200, 10, 20);
        idle(0);
        // The same view object is made visible again, so the hidden ad is reused rather than a new
        // one built.
        assertEquals(View.VISIBLE, ad.getVisibility());
    }

    @Test
    public void customNativeShowsInTheGamesContainerOnly() {
        FrameLayout box = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(box);
        sdk.showNativeAd(activity, box, "shop");
        idle(0);
        assertSame(box, placeholder().getParent());

        final List<String> nativeErrors = new ArrayList<>();
        INativeAdListener listener = new INativeAdListener() {
            @Override
            public void onAdShow(NativeAdData data) {
            }

            @Override
            public void onAdError(int code, String msg) {
                nativeErrors.add(code + " " + msg);
            }
        };
        sdk.loadCustomNativeAd(activity, "shop", listener);
        sdk.loadCustomNativeAd(null, "shop", listener);
        idle(0);
        // Each call's error reaches its listener: 1502 for the activity the channel cannot serve,
        // 1501 for the null activity.
        assertEquals(Arrays.asList("1502 xiaomi don't support custom native ad.", "1501 activity is null."),
                nativeErrors);
        // The game callback also receives NATIVE ERROR_AD for the event "shop".
        assertTrue(calls.contains("NATIVE ERROR_AD shop"));
    }

    private static void idle(long millis) {
        // idleFor moves the clock by millis and runs everything due by then; idle(0) runs only
        // what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The stand-in's placeholder ad ("AD") in the activity's window, or null. */
    private View placeholder() {
        View label = find(activity.getWindow().getDecorView(), "AD");
        // The label's parent is the ad view; null means no ad is attached.
        return label == null ? null : (View) label.getParent();
    }

    private View close() {
        // Returns the "X" TextView itself, which is the clickable close control.
        return find(activity.getWindow().getDecorView(), "X");
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text matches.
     * contentEquals compares characters, so it works whatever CharSequence type getText returns.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
