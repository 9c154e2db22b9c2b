/*
 * Exercises the privacy, permission and getter calls of the ZeusPlatform singleton against a
 * launcher activity that Robolectric builds fresh for each test, while TestEnv starts a local test
 * server once per class. Privacy state lives for the whole process, so the privacy test saves the
 * agreement flag first and restores it at the end, and the permission test removes what it adds in
 * a finally block. Dialogs are reached by reading the intent the platform starts, building
 * ZeusDialogActivity from it, and clicking views that are looked up by resource name in the latest
 * shown dialog.
 */
package com.zeus.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.norlerio.snowUtils.MainActivity;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.activity.ZeusDialogActivity;
import com.zeus.test.TestEnv;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue #4's privacy, permission and getter jobs, called through ZeusPlatform on the launcher
 * activity the start creates.
 */
@RunWith(RobolectricTestRunner.class)
public class ZeusPlatformSettingsTest {

    /**
     * One instance shared by every test in the process, so any flag a test changes must be set
     * back before the test ends.
     */
    private final ZeusPlatform platform = ZeusPlatform.getInstance();
    private MainActivity activity;

    @BeforeClass
    public static void startServer() {
        // Started once for the class because the page URLs and the server-driven getters below
        // read from it.
        TestEnv.startServer();
    }

    @Before
    public void startActivity() {
        // setup() drives create, start and resume, so the SDK start has run before each test body
        // begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void privacyAnswersTheAgreementAndShowsThePolicyPages() {
        // Saved so that the last line of the privacy block can restore whatever agreement earlier
        // tests left.
        boolean agreed = platform.isAgreePrivacyPolicy();
        platform.setAgreePrivacyPolicy(false);
        assertTrue(platform.canShowPrivacyPolicy());
        // A game with a policy of its own gets no SDK dialog.
        platform.setIsCustomPolicy(true);
        // Drains posted main-thread work so the custom-policy flag has taken effect before the
        // check.
        ShadowLooper.idleMainLooper();
        assertFalse(platform.canShowPrivacyPolicy());
        platform.setIsCustomPolicy(false);

        platform.showPrivacyPolicy(activity);
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The dialog kind travels as an intent extra, and 0 is the default read back when it is
        // missing, so a missing extra fails the check.
        assertEquals(102, intent.getIntExtra("DIALOG_TYPE", 0));
        Activity page = Robolectric.buildActivity(ZeusDialogActivity.class, intent).setup().get();
        // Clicking confirm records the agreement, and the asserts that follow check that it also
        // finishes the dialog activity and stops further prompts.
        ShadowDialog.getLatestDialog().findViewById(id("zeus_dialog_default_btn_confirm")).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        assertTrue(platform.isAgreePrivacyPolicy());
        assertFalse(platform.canShowPrivacyPolicy());
        platform.setAgreePrivacyPolicy(agreed);

        // All four getters share one base path from the test server, and each differs only in the
        // page name.
        String pages = "http://127.0.0.1:18088/pages/";
        assertEquals(pages + "privacy.html", platform.getPrivacyPolicyUrl());
        assertEquals(pages + "user_protocol.html", platform.getUserProtocolUrl());
        assertEquals(pages + "child_privacy.html", platform.getChildPrivacyPolicyUrl());
        assertEquals(pages + "child_user_protocol.html", platform.getChildUserProtocolUrl());
        platform.showPrivacyPolicyDetail(activity);
        assertEquals(pages + "privacy.html", shownPage());
        platform.showUserProtocolDetail(activity);
        assertEquals(pages + "user_protocol.html", shownPage());
        platform.showChildPrivacyPolicyDetail(activity);
        assertEquals(pages + "child_privacy.html", shownPage());
        platform.showChildUserProtocolDetail(activity);
        assertEquals(pages + "child_user_protocol.html", shownPage());
    }

    @Test
    public void anAddedPermissionIsAskedForByTheRequest() {
        platform.addPermission(Manifest.permission.CAMERA);
        try {
            // Called through ZeusSDK rather than the platform, and the started intent carries the
            // list the dialog will ask for.
            ZeusSDK.getInstance().requestPermission(activity);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(101, intent.getIntExtra("DIALOG_TYPE", 0));
            assertTrue(intent.getStringArrayListExtra("PERMISSION_LIST").contains(Manifest.permission.CAMERA));
        } finally {
            // Runs in finally so that a failed assert never leaves CAMERA in the process-wide list
            // for later tests.
            ZeusSDK.getInstance().removePermission(Manifest.permission.CAMERA);
        }
    }

    @Test
    public void gettersAnswerFromTheSettingsTheServerAndTheStart() {
        assertEquals("xiaomi", platform.getChannelName());
        assertEquals(30211, platform.getZeusSdkVersion());
        assertEquals("v3.2.11", platform.getZeusSdkVersionName());
        assertEquals("", platform.getCustomParam());
        assertTrue(platform.isTestEnv());
        assertTrue(platform.isInit());
        assertSame(activity, platform.getActivity());
        // Polls until both server answers have arrived, since they load after the start and not
        // during it.
        TestEnv.waitFor(() -> platform.getStandardTime() > 0 && platform.getSwitchState("share"));
        // The server time must lie within five seconds of the local clock.
        assertTrue(Math.abs(platform.getStandardTime() - System.currentTimeMillis()) < 5000);
        assertFalse(platform.getSwitchState("review"));
        // An unknown switch name reads as off instead of failing.
        assertFalse(platform.getSwitchState("no_such_switch"));
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** The page that the latest dialog loads. */
    private String shownPage() {
        // Lets the dialog posted by the show call appear before it is read.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = dialog.findViewById(id("zeus_dialog_default_web"));
        // Returns the URL the shadow WebView recorded as last loaded, so nothing is fetched.
        return shadowOf(web).getLastLoadedUrl();
    }
}
