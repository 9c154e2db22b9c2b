/*
 * Robolectric tests for ZeusDialogActivity, the page that picks a dialog from the DIALOG_TYPE
 * extra. Permission (101) and update (105) pages are built straight from an intent. The
 * privacy-policy and real-name pages are opened through ZeusSDK calls, which start the page on the
 * application; the tests take that started intent and build the activity from it. The helpers find
 * a dialog's views by their resource names and idle the main looper after clicks. The real-name
 * submit talks to the server TestEnv starts once for the class.
 */
package com.zeus.core.api.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.policy.OnPrivacyPolicyListener;
import com.zeus.core.impl.update.VersionUpdateInfo;
import com.zeus.core.privacy.PrivacyPolicyDialog;
import com.zeus.test.TestEnv;
import com.zeus.user.api.OnRealNameCertificationListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ZeusDialogActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    /**
     * setup() runs the lifecycle through resume, so by the time it returns the page has already
     * acted on its intent: it has requested permissions, shown its dialog or finished.
     */
    private static Activity start(Intent intent) {
        return Robolectric.buildActivity(ZeusDialogActivity.class, intent).setup().get();
    }

    /** The page's intent as the SDK's starters build it (PermissionManager.requestPermission for 101). */
    private static Intent dialog(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), ZeusDialogActivity.class).putExtra("DIALOG_TYPE", type);
    }

    /** The SDK's starters open the page on the application; this is the intent they started. */
    private static Intent started() {
        // Each call takes the oldest start not yet read, so it must follow the SDK call that
        // opened the page, and each page is read only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A view of the dialog's window, by the name its layout gives it. */
    private static <T extends View> T view(Activity activity, Dialog dialog, String name) {
        // The id is looked up by name at run time; getIdentifier gives 0 for a name the layout
        // lacks, so a renamed id shows up as a failure in the caller rather than here.
        return dialog.getWindow().findViewById(
                activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private static void click(Activity activity, Dialog dialog, String name) {
        view(activity, dialog, name).performClick();
        // Idling runs whatever the click posted to the main thread, such as dismissal, listener
        // callbacks or finish, before the test checks the outcome.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void permissionsRequestsTheMissingOnesAndTheResultFinishes() {
        // WRITE_EXTERNAL_STORAGE is granted up front, so READ_PHONE_STATE is the only missing
        // permission and the request below must name just that one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<String> list = new ArrayList<>(Arrays.asList(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE));
        Activity activity = start(dialog(101).putStringArrayListExtra("PERMISSION_LIST", list));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 120001 is the request code the page uses; the answer under code 7 below is ignored
        // because of it.
        assertEquals(120001, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        String[] asked = request.requestedPermissions;
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Another request's answer is not this page's.
        activity.onRequestPermissionsResult(7, asked, denied);
        assertFalse(activity.isFinishing());
        // A denial under the page's own code still finishes it, so the page ends on the answer
        // whatever it is.
        activity.onRequestPermissionsResult(120001, asked, denied);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingToAskFinishesAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ArrayList<String> granted = new ArrayList<>(Arrays.asList(Manifest.permission.READ_PHONE_STATE));
        // Every listed permission is already held, so the page finishes during setup without
        // making any request.
        Activity all = start(dialog(101).putStringArrayListExtra("PERMISSION_LIST", granted));
        assertTrue(all.isFinishing());
        assertNull(shadowOf(all).getLastRequestedPermission());
        // No type (0), and an update page without its info.
        assertTrue(start(new Intent(RuntimeEnvironment.getApplication(), ZeusDialogActivity.class)).isFinishing());
        assertTrue(start(dialog(105)).isFinishing());
    }

    /** Records what the policy page answered. */
    static class PolicyAnswer implements OnPrivacyPolicyListener {
        /**
         * Holds the name of the last callback heard, and stays null until one arrives.
         */
        String answer;

        @Override
        public void onAccept() {
            answer = "accept";
        }

        @Override
        public void onRefuse() {
            answer = "refuse";
        }
    }

    @Test
    public void privacyPolicyKeepsTheAnswerAndTellsTheWaitingCaller() {
        PolicyAnswer agree = new PolicyAnswer();
        // The second argument decides whether the cancel button shows: false here hides it, and
        // the true passed below shows it.
        ZeusSDK.getInstance().showPrivacyPolicy(null, false, agree);
        // The SDK started the page through the application, so the activity is built from that
        // started intent.
        Activity activity = start(started());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Without PRIVACY_POLICY_SHOW_CANCEL there is nothing to refuse with.
        assertEquals(View.GONE, view(activity, dialog, "zeus_dialog_default_btn_cancel").getVisibility());
        click(activity, dialog, "zeus_dialog_default_btn_confirm");
        assertEquals("accept", agree.answer);
        // The accepted answer is kept where both PrivacyPolicyDialog and ZeusSDK read it.
        assertTrue(PrivacyPolicyDialog.isAgreePrivacyPolicy());
        assertTrue(ZeusSDK.getInstance().isAgreePrivacyPolicy());
        assertTrue(activity.isFinishing());

        PolicyAnswer refuse = new PolicyAnswer();
        ZeusSDK.getInstance().showPrivacyPolicy(null, true, refuse);
        activity = start(started());
        click(activity, ShadowDialog.getLatestDialog(), "zeus_dialog_default_btn_cancel");
        assertEquals("refuse", refuse.answer);
        // Refusing after the earlier accept turns the kept agreement off again, so the two halves
        // must run in this order for this check to mean anything.
        assertFalse(ZeusSDK.getInstance().isAgreePrivacyPolicy());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void realNameFormCertifiesAValidIdAndKeepsTheFormOnTheServersRefusal() {
        // The array lets the anonymous listener write back: -1 means nothing heard, -2 means
        // failure, and any other value is the age reported on success.
        final int[] heard = {-1};
        ZeusSDK.getInstance().updateRealNameCertification(new OnRealNameCertificationListener() {
            @Override
            public void onCertificationSuccess(int age) {
                heard[0] = age;
            }

            @Override
            public void onCertificationFailed() {
                heard[0] = -2;
            }
        });
        // updateRealNameCertification opens the form page through the application, as
        // showPrivacyPolicy does.
        final Activity activity = start(started());
        final Dialog form = ShadowDialog.getLatestDialog();
        final TextView error = view(activity, form, "zeus_certification_error");
        EditText name = view(activity, form, "zeus_certification_name");
        EditText idCard = view(activity, form, "zeus_certification_id_card");
        name.setText("张三");
        // A wrong check character.
        idCard.setText("110105194912310021");
        click(activity, form, "zeus_certification_submit");
        // The error may appear only after the submit has been handled, so the test polls for it
        // instead of checking at once.
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return error.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("身份证号码不正确", error.getText().toString());
        assertTrue(form.isShowing());
        assertFalse(activity.isFinishing());
        // While the form stays open for another try, the listener hears nothing;
        // onCertificationFailed is not called for this refusal.
        assertEquals(-1, heard[0]);

        // Only the last character changes, to a lowercase x, and this number is accepted.
        idCard.setText("11010519491231002x");
        click(activity, form, "zeus_certification_submit");
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // The expected age counts full years from the birth date the test pairs with this number;
        // before that birthday has come round in the current year, Period.getYears gives one less
        // than the difference of the years.
        int age = Period.between(LocalDate.of(1949, 12, 31), LocalDate.now()).getYears();
        assertEquals(age, heard[0]);
        // Success stores the age in the SDK as well as reporting it to the listener.
        assertEquals(age, ZeusSDK.getInstance().getPlayerAge());
        assertTrue(ZeusSDK.getInstance().isRealNameCertification());
    }

    @Test
    public void updateButtonOpensTheDownloadUrlAndEnds() {
        // The URL is only handed on in a VIEW intent; nothing is fetched from it here.
        String url = "http://127.0.0.1:18088/files/snow.apk";
        VersionUpdateInfo info = new VersionUpdateInfo("1.2.0", "修复问题", url, true);
        Activity activity = start(dialog(105).putExtra("VERSION_UPDATE_INFO", info));
        click(activity, ShadowDialog.getLatestDialog(), "zeus_dialog_default_btn_confirm");
        // The activity starts this intent itself, unlike the SDK starters, so it is read from the
        // activity's shadow and not from the application's.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(url), view.getData());
        assertTrue(activity.isFinishing());
    }
}
