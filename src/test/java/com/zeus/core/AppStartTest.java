package com.zeus.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norlerio.snowUtils.GameProxyApplication;
import com.norlerio.snowUtils.MainActivity;
import com.umeng.commonsdk.UMCallLog;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.test.TestEnv;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

/**
 * The application start as Android (here Robolectric) runs it from the manifest. Also the README's
 * start command, which prints the SDK's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        ShadowLog.stream = System.out;
        TestEnv.startServer();
    }

    @AfterClass
    public static void stopPrinting() {
        ShadowLog.stream = null;
    }

    @Test
    public void manifestApplicationRunsTheSdkStart() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameProxyApplication);
        final ZeusSDK sdk = ZeusSDK.getInstance();
        assertEquals(app, sdk.getContext());
        assertEquals("xiaomi", sdk.getChannelName());
        // Umeng is set up after the SDK, from GameProxyApplication.onCreate, with the manifest's key.
        assertTrue(UMCallLog.calls().contains("UMConfigure.init(snow-umeng-app-key,xiaomi,1,)"));
        assertTrue(UMCallLog.calls().contains("MobclickAgent.setScenarioType(E_UM_GAME)"));
        // The first-launch record, taken from the server's time on the task thread.
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sdk.getFirstLaunchedTime() > 0;
            }
        });
        // libares was loaded by the start: its init reaches back into ZeusCore.
        assertTrue(ZeusCore.init(app));
        assertTrue(ZeusCore.isInit());
        assertNotNull(sdk.getApplication());
        // The launcher activity, as the game's start gives it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ZeusPlatform.getInstance().isInit());
        assertEquals(activity, ZeusPlatform.getInstance().getActivity());
        assertTrue(UMCallLog.calls().contains("MobclickAgent.onResume(MainActivity)"));
    }
}
