/*
 * Drives the reward video activity under Robolectric through three endings: skip, playback to the
 * end, and a playback error. It also covers starts with a missing or rejected extra. Each run
 * opens the activity with a VideoAdData extra, fires the shadowed VideoView's listeners by hand,
 * and advances the main looper's clock to reach timed UI changes. It then waits until the test
 * server holds exactly the expected ad events for that video id. Each run uses its own video id,
 * so its events are counted apart from the others.
 */
package com.zeus.ads.api.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.zeus.ads.api.entity.VideoAdData;
import com.zeus.stub.server.AdEventRoutes;
import com.zeus.test.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ZeusRewardVideoActivityTest {

    private static final String URL = "http://127.0.0.1:18088/files/reward.mp4";

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    /**
     * canSkip decides whether a skip button appears. An empty title is one the activity rejects,
     * as finishesOnABadExtra shows.
     */
    private static VideoAdData data(String videoId, String title, boolean canSkip) {
        VideoAdData data = new VideoAdData();
        data.setVideoId(videoId);
        data.setPackageName("com.example.game");
        data.setGameName("Game");
        data.setTitle(title);
        data.setDesc("A game");
        data.setVideoUrl(URL);
        data.setCanSkip(canSkip);
        return data;
    }

    /**
     * Returns the activity whether or not it finished in onCreate, so callers can assert
     * isFinishing for a rejected or missing extra. A null data leaves the extra out entirely.
     */
    private static Activity open(VideoAdData data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZeusRewardVideoActivity.class);
        if (data != null) {
            intent.putExtra(ZeusRewardVideoActivity.VIDEO_DATA, data);
        }
        ActivityController<ZeusRewardVideoActivity> controller = Robolectric.buildActivity(ZeusRewardVideoActivity.class, intent).create();
        // As on Android, an activity that finishes in onCreate goes through no further steps.
        return controller.get().isFinishing() ? controller.get() : controller.start().postCreate(null).resume().visible().get();
    }

    /**
     * Resolves the view id from its resource name at run time rather than through a compiled id
     * field.
     */
    private static View view(Activity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /**
     * Depth-first search that returns the first VideoView under the view. It returns null once the
     * player has been removed, which the tests use to check the video is gone after a skip or an
     * error.
     */
    private static VideoView videoView(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = videoView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the stand-in holds exactly these events for the video id, in any order (they travel in parallel). */
    private static void waitForEvents(final String videoId, String... events) {
        // Both lists are sorted before comparing, so order is ignored but counts are not: a
        // duplicated event also fails the match.
        final List<String> expected = new ArrayList<>(Arrays.asList(events));
        Collections.sort(expected);
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> names = new ArrayList<>();
                for (JSONObject event : AdEventRoutes.events(videoId)) {
                    names.add(event.getString("event"));
                }
                Collections.sort(names);
                return names.equals(expected);
            }
        });
    }

    @Test
    public void playsSkipsToLandingPageAndCloses() {
        Activity activity = open(data("v-skip", "Title", true));
        ShadowVideoView player = shadowOf(videoView(activity.getWindow().getDecorView()));
        assertEquals(URL, player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Robolectric's player does not prepare on its own, so the test calls the prepared
        // listener; the start event follows.
        player.getOnPreparedListener().onPrepared(null);
        waitForEvents("v-skip", "start");
        View skip = view(activity, "zeus_ads_reward_video_info_skip");
        // The skip button starts hidden and must be visible after 8 seconds of main-looper time.
        assertEquals(View.GONE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        // A skip removes the player and shows the landing page in its place.
        assertNull(videoView(activity.getWindow().getDecorView()));
        assertEquals(View.VISIBLE, view(activity, "zeus_ads_landing_page_rl").getVisibility());
        view(activity, "zeus_ads_landing_page_close").performClick();
        assertTrue(activity.isFinishing());
        // The skipped video reports start and close but no end.
        waitForEvents("v-skip", "start", "close");

        // Played to the end without skip: end is reported and close shows 2 s later.
        activity = open(data("v-end", "Title", false));
        player = shadowOf(videoView(activity.getWindow().getDecorView()));
        player.getOnPreparedListener().onPrepared(null);
        player.getOnCompletionListener().onCompletion(null);
        View close = view(activity, "zeus_ads_landing_page_close");
        // Close is hidden right after completion. Clicking the landing page reports click, and
        // close appears after 2 seconds of looper time.
        assertEquals(View.GONE, close.getVisibility());
        view(activity, "zeus_ads_landing_page_rl").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());
        waitForEvents("v-end", "start", "end", "click");

        // A playback error, ad not skippable: reported, then the landing page, closable 2 s later.
        activity = open(data("v-err", "Title", false));
        // The error fires before onPrepared, so only error is reported and no start.
        shadowOf(videoView(activity.getWindow().getDecorView())).getOnErrorListener().onError(null, 1, -1004);
        assertNull(videoView(activity.getWindow().getDecorView()));
        assertEquals(View.VISIBLE, view(activity, "zeus_ads_landing_page_rl").getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, view(activity, "zeus_ads_landing_page_close").getVisibility());
        waitForEvents("v-err", "error");
    }

    @Test
    public void finishesOnABadExtra() {
        // With no extra at all, the activity finishes in onCreate and open returns it without
        // further lifecycle steps.
        assertTrue(open(null).isFinishing());
        assertTrue(open(data("v-bad", "", true)).isFinishing());
        waitForEvents("v-bad", "error");
        // The error reported for the rejected extra carries code -1.
        assertEquals(-1, AdEventRoutes.events("v-bad").get(0).getIntValue("code"));
    }
}
