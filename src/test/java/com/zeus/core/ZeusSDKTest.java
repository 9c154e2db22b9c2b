/*
 * Checks the ZeusSDK singleton against the app's manifest and asset files: its settings, asset
 * parsing, the hop to a worker thread and back to the main thread, keyed encryption and channel
 * plugin lookup. Each test only reads from the one shared instance, so the tests do not depend on
 * their order.
 */
package com.zeus.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ZeusSDKTest {

    @Test
    public void settingsComeFromManifestAndAssets() {
        ZeusSDK sdk = ZeusSDK.getInstance();
        // Each expected value mirrors the manifest and the asset config, so changing those files
        // means changing these asserts.
        assertEquals(10211, sdk.getAppId());
        assertEquals("xiaomi", sdk.getChannelName());
        assertEquals("Norlerio", sdk.getGamePublisher());
        assertFalse(sdk.isLandscapeGame());
        assertTrue(sdk.isTestEnv());
        assertEquals("mi_banner_01", sdk.getAdSDKParams().get("adxiaomi").get("bannerPosId"));
        // Only the scheme and host are checked, not the port.
        assertTrue(sdk.getPrivacyPolicyUrl().startsWith("http://127.0.0.1:"));
        Map<String, String> plugins = sdk.parseAssetsKeyValueConfigFile("zeus_plugins.properties");
        assertTrue(plugins.containsKey("modules"));
        // A line starting with # in the properties file must not come back as a key.
        assertFalse(plugins.containsKey("# Channel plugins: plugin type"));
        assertTrue(sdk.parseAssetsFile("zeus_config.json").contains("\"adxiaomi\""));
        // A missing asset gives null rather than an exception.
        assertNull(sdk.parseAssetsFile("missing.json"));
    }

    @Test
    public void postRunsOffTheMainThreadAndRunOnMainThreadOnIt() throws Exception {
        final AtomicReference<Thread> worker = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        // post runs the task on another thread, so the latch lets the test block for up to five
        // seconds until it has run.
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                worker.set(Thread.currentThread());
                done.countDown();
            }
        }, 50);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotEquals(Looper.getMainLooper().getThread(), worker.get());
        final AtomicReference<Thread> main = new AtomicReference<>();
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                main.set(Thread.currentThread());
            }
        });
        // Robolectric's main looper runs queued work only when idled, so without this step main
        // would still be null.
        ShadowLooper.idleMainLooper();
        assertEquals(Looper.getMainLooper().getThread(), main.get());
    }

    @Test
    public void encryptionRoundTripsPerKeyType() {
        ZeusSDK sdk = ZeusSDK.getInstance();
        String a = sdk.encryption("config payload", KeyType.TYPE_A);
        assertNotEquals("config payload", a);
        // Encrypting the same text twice with one key type gives equal output, so the result can
        // be compared as it stands.
        assertEquals(a, sdk.encryption("config payload", KeyType.TYPE_A));
        assertEquals("config payload", sdk.decryption(a, KeyType.TYPE_A));
        // Another key type gives a different ciphertext for the same text.
        assertNotEquals(a, sdk.encryption("config payload", KeyType.TYPE_B));
        // Another type's key can't read it.
        assertNotEquals("config payload", sdk.decryption(a, KeyType.TYPE_C));
        // A null key type gives an empty string rather than throwing.
        assertEquals("", sdk.encryption("x", null));
    }

    @Test
    public void channelPluginsComeFromTheSettings() {
        ZeusSDK sdk = ZeusSDK.getInstance();
        Map<Integer, String> plugins = sdk.getChannelPluginList();
        for (Map.Entry<Integer, String> plugin : plugins.entrySet()) {
            // Every listed plugin must map back through getPlugin; an empty list would pass
            // without checking anything.
            assertEquals(plugin.getValue(), sdk.getPlugin(plugin.getKey()));
        }
        // Type 99 is not in the settings, so both the lookup and the init give null.
        assertNull(sdk.getPlugin(99));
        assertNull(sdk.initChannelPlugin(99));
    }
}
