/*
 * Exercises the user-side ZeusPlatform calls: lifecycle forwarding, channel login and its cached
 * session, account binding and account calls, player-info storage, real-name certification through
 * the SDK's own form, and anti-addiction limits with a per-second countdown. The signed-in session
 * and the certification state are process-wide, so both @Before and @After clear the cached
 * account entity and the static fields of AccountSupportHelper by reflection, and they reset the
 * player to uncertified with age zero. @After also drops the indulgence listener and stops play,
 * so no countdown carries over into the next test. Each callback is recorded as a string in heard,
 * so every test compares one ordered list.
 */
package com.zeus.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.EditText;

import com.norlerio.snowUtils.MainActivity;
import com.umeng.commonsdk.UMCallLog;
import com.zeus.core.ActivityLifecycleManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.activity.ZeusDialogActivity;
import com.zeus.core.api.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.data.account.AccountSupportHelper;
import com.zeus.test.TestEnv;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.OnRealNameCertificationListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue #4's user-side jobs, called through ZeusPlatform on the launcher activity the start creates. */
@RunWith(RobolectricTestRunner.class)
public class ZeusPlatformUserTest {

    private final ZeusPlatform platform = ZeusPlatform.getInstance();
    /**
     * Ordered record of the callbacks a test hears; it starts empty for each test because JUnit
     * makes a new instance for every test method.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Kept so that tests can drive later lifecycle steps (pause, stop, restart, configuration
     * change, destroy) on the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    @Before
    public void startActivity() throws Exception {
        // Runs before the activity is built so that its start sees no session and no
        // certification.
        signOut();
        asGuest();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void resetWhatTheTestsSet() throws Exception {
        signOut();
        asGuest();
        platform.setOnIndulgenceTimeListener(null);
        platform.setPlayingGame(false);
        // Flushes main-thread work posted by the resets so that it does not run inside the next
        // test.
        ShadowLooper.idleMainLooper();
    }

    /** The session is process-wide: forget it in memory and in the cache. */
    private static void signOut() throws Exception {
        // Removes the encrypted cached copy, so the helper cannot reload the previous session from
        // the cache.
        ZeusCache.getInstance().deleteEncryption("account_user_entity");
        // Reflection reaches the helper's private statics: the entity is nulled and the loaded
        // flag is cleared, so the next read goes back to the now-empty cache.
        for (String name : new String[] {"sUserEntity", "sLoaded"}) {
            Field field = AccountSupportHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("sLoaded") ? false : null);
        }
    }

    /** A player who has not certified (the server's guest limits). */
    private static void asGuest() {
        // An uncertified player of age 0 is the state in which the server returns guest limits.
        ZeusSDK.getInstance().setRealNameCertification(false);
        ZeusSDK.getInstance().setPlayerAge(0);
    }

    /** Records each callback as "name:value". */
    private OnLoginListener loginListener() {
        return new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo info) {
                // The token is part of the string, so two equal entries mean that one session
                // answered both calls.
                heard.add("login:" + info.getUserId() + "," + info.getUserName() + "," + info.getToken());
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                heard.add("failed:" + code + "," + msg);
            }
        };
    }

    private OnRealNameCertificationListener certificationListener() {
        return new OnRealNameCertificationListener() {
            @Override
            public void onCertificationSuccess(int age) {
                heard.add("certified:" + age);
            }

            @Override
            public void onCertificationFailed() {
                heard.add("not certified");
            }
        };
    }

    @Test
    public void lifecycleReachesTheManagersListenersMiSdkAndUmeng() {
        // Every hook is overridden to append its own name, so the list shows both which hooks the
        // manager forwards and in what order.
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {
            @Override
            public void onStart() {
                heard.add("start");
            }
            @Override
            public void onRestart() {
                heard.add("restart");
            }
            @Override
            public void onResume() {
                heard.add("resume");
            }
            @Override
            public void onPause() {
                heard.add("pause");
            }
            @Override
            public void onStop() {
                heard.add("stop");
            }
            @Override
            public void onDestroy() {
                heard.add("destroy");
            }
            @Override
            public void onNewIntent(Intent intent) {
                heard.add("newIntent");
            }
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                heard.add("configuration");
            }
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                heard.add("permissions:" + requestCode);
            }
            @Override
            public boolean onBackPressed() {
                heard.add("back");
                // Returning true claims the back press, which the isFinishing check below relies
                // on.
                return true;
            }
        });
        // Clears calls recorded earlier so that only this test's MobclickAgent calls are compared.
        UMCallLog.clear();
        // restart() runs onRestart and then onStart, which is why "restart" comes before "start"
        // in the expected list.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The request code is arbitrary; the listener puts it in the string to prove it was passed
        // through.
        activity.onRequestPermissionsResult(7, new String[0], new int[0]);
        // A listener that takes the back press keeps the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("pause", "stop", "restart", "start", "resume", "newIntent", "configuration",
                "permissions:7", "back", "pause", "stop", "destroy"), heard);
        // Of all the steps above, only the two pauses and the one resume appear as analytics
        // calls.
        assertEquals(Arrays.asList("MobclickAgent.onPause(MainActivity)", "MobclickAgent.onResume(MainActivity)",
                "MobclickAgent.onPause(MainActivity)"), UMCallLog.calls());
        // MiSDK's listener hands the end of the main activity to the Xiaomi SDK.
        assertTrue(logs("MiCommplatform", "[onMainActivityDestory]") > 0);
    }

    @Test
    public void loginSignsInAtXiaomiThenTheServerAndASecondLoginAnswersFromTheSession() {
        // Zero is the id while nobody is signed in, which the reset in @Before ensures.
        assertEquals(0, platform.getUserId());
        // A login made before the first has answered waits for the same sign-in.
        platform.login(activity, loginListener());
        platform.login(activity, loginListener());
        // Both listeners must be answered, and with identical strings, although the channel
        // sign-in runs only once.
        TestEnv.waitFor(() -> heard.size() == 2);
        assertEquals(heard.get(0), heard.get(1));
        assertEquals(1, logs("MiCommplatform", "[miLogin] code=0"));
        long userId = platform.getUserId();
        assertTrue(userId > 0);
        assertTrue(platform.getUserName().startsWith("zeus"));
        assertTrue(heard.get(0).startsWith("login:" + userId + "," + platform.getUserName() + ","));
        // The server's user data: a user the channel sign-in made.
        TestEnv.waitFor(() -> platform.getUserSource() == 1);

        // Clears the log so that the count below covers only the third login.
        ShadowLog.clear();
        platform.login(activity, loginListener());
        ShadowLooper.idleMainLooper();
        // The third login answers from the session with the same id, name and token.
        assertEquals(Arrays.asList(heard.get(0), heard.get(0), heard.get(0)), heard);
        // The substring match counts a channel sign-in with any result code, so zero means none
        // was attempted.
        assertEquals(0, logs("MiCommplatform", "[miLogin]"));
    }

    @Test
    public void anOnlineGameCannotBindAnAccount() {
        assertFalse(platform.isSupportBindAccount());
        platform.bindAccount(activity, loginListener());
        // Binding fails at once through onLoginFailed instead of opening any page.
        assertEquals(Arrays.asList("failed:" + ZeusCode.CODE_BIND_ACCOUNT_FAIL + ",don't support bind account."), heard);
    }

    @Test
    public void accountCallsAnswerAsTheFirstCommitDoes() {
        platform.accountLogin(activity, (code, msg) -> heard.add(code + "," + msg));
        platform.accountRegister(activity, (code, msg) -> heard.add(code + "," + msg));
        platform.accountLogout();
        ShadowLooper.idleMainLooper();
        // accountLogout takes no callback, so only two answers are expected, first from login and
        // then from register.
        assertEquals(Arrays.asList("14004,do not support", "14002,do not support"), heard);
        // The account calls keep no account, so there is no info to return.
        assertNull(platform.getAccountInfo());
    }

    @Test
    public void submittedPlayerInfoIsKeptForXiaomiPay() {
        ExtraPlayerInfo info = new ExtraPlayerInfo();
        // The nanoTime suffix changes the role id on each run, so a value left in the cache by an
        // earlier run cannot pass the check.
        info.setRoleId("role-" + System.nanoTime());
        info.setRoleName("雪人");
        info.setServerName("s1");
        platform.submitPlayerInfo(info);
        ShadowLooper.idleMainLooper();
        ExtraPlayerInfo kept = ZeusCache.getInstance().getObject("XIAOMI_PLAYER_INFO", ExtraPlayerInfo.class);
        // The cache is cleared before the asserts, so a failing assert still leaves it empty.
        ZeusCache.getInstance().delete("XIAOMI_PLAYER_INFO");
        assertEquals(info.getRoleId(), kept.getRoleId());
        assertEquals("雪人", kept.getRoleName());
        assertEquals("s1", kept.getServerName());
    }

    /** Fills the real-name form that the last call opened with a valid ID and submits it. */
    private void certifyOnTheForm() {
        // Read from the application rather than the activity, because realNameCertification takes
        // no activity argument.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(104, intent.getIntExtra("DIALOG_TYPE", 0));
        Activity page = Robolectric.buildActivity(ZeusDialogActivity.class, intent).setup().get();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(id("zeus_certification_name"))).setText("张三");
        ((EditText) form.findViewById(id("zeus_certification_id_card"))).setText("11010519491231002x");
        form.findViewById(id("zeus_certification_submit")).performClick();
        // The submission goes through asynchronous work, so the test polls until the form activity
        // finishes.
        TestEnv.waitFor(() -> page.isFinishing());
    }

    @Test
    public void realNameRunsTheSdksFormThenAnswersFromTheStoredAgeAndTheUpdateFormAsksAgain() {
        platform.setPlayingGame(false);
        // 60 * 60 = 3600 seconds is the guest limit, and waiting for it confirms that the reset
        // state reached the server.
        TestEnv.waitFor(() -> platform.getMaxPlayTime() == 60 * 60);
        // MiUser has no real-name certification of its own: the SDK's form certifies.
        platform.realNameCertification(certificationListener());
        ShadowLooper.idleMainLooper();
        certifyOnTheForm();
        // The expected age is the number of whole years from the date written in the test up to
        // today, so it grows with the clock.
        int age = Period.between(LocalDate.of(1949, 12, 31), LocalDate.now()).getYears();
        assertEquals(Arrays.asList("certified:" + age), heard);
        assertEquals(age, platform.getAge());
        assertTrue(platform.isAdult());
        assertTrue(platform.isRealNameCertification());
        // The limits follow: an adult has none.
        TestEnv.waitFor(() -> platform.getMaxPlayTime() == -1);
        // Once certified, the stored age answers without the form.
        platform.realNameCertification(certificationListener());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("certified:" + age, "certified:" + age), heard);
        // No form activity starts on the second call.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The update opens the form again and ends with a toast.
        platform.updateRealNameCertification(certificationListener());
        certifyOnTheForm();
        // The third entry comes from the update form's success.
        assertEquals("certified:" + age, heard.get(2));
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void antiAddictionGivesTheServersLimitsAndCountsDownWhilePlaying() {
        // A certified twelve-year-old receives the server's minor limits.
        ZeusSDK.getInstance().setRealNameCertification(true);
        ZeusSDK.getInstance().setPlayerAge(12);
        // Each change of the playing state asks the server for the limits again.
        platform.setPlayingGame(false);
        // The per-payment cap changing to 50 shows that the new limits have arrived.
        TestEnv.waitFor(() -> platform.getMaxPayEveryTime() == 50f);
        assertEquals(12, platform.getAge());
        assertFalse(platform.isAdult());
        assertTrue(platform.isRealNameCertification());
        // 90 * 60 = 5400 seconds of play allowed.
        assertEquals(90 * 60, platform.getMaxPlayTime());
        assertEquals(200f, platform.getMaxPayAmountOfMonth(), 0);
        // The balance is the monthly cap minus this month's payments, so the check holds whatever
        // earlier payments left behind.
        assertEquals(200f - platform.getPayAmountOfMonth(), platform.getPayBalanceOfMonth(), 0);

        List<Long> ticks = new ArrayList<>();
        platform.setOnIndulgenceTimeListener(ticks::add);
        // Setting the listener reports the remaining seconds once, at once.
        assertEquals(1, ticks.size());
        long rest = ticks.get(0);
        assertTrue(rest > 0 && rest <= 90 * 60);
        platform.setPlayingGame(true);
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two simulated seconds of play add one tick per second, so a start of 5400 reads 5400,
        // 5399, 5398.
        assertEquals(Arrays.asList(rest, rest - 1, rest - 2), ticks);
        platform.setPlayingGame(false);
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Once play stops, three more seconds add no ticks, so the countdown runs only while
        // playing.
        assertEquals(3, ticks.size());
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * Counts the log lines under a tag whose message contains the text; it matches substrings, so
     * a prefix such as "[miLogin]" counts every result code.
     */
    private static int logs(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }
}
