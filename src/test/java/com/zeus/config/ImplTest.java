/*
 * Checks that ZeusConfig reads remote config through the plugin and that cond_ad follows the ad
 * platform. After the payloads load from the test server, cond_ad reads "mi" with the packaged
 * platform and "none" once another platform is set.
 */
package com.zeus.config;

import static org.junit.Assert.assertEquals;

import com.zeus.core.api.ZeusConfig;
import com.zeus.core.api.plugin.IConfig;
import com.zeus.test.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * ZeusConfig reaches remote config through the plugin that the start creates.
 */
@RunWith(RobolectricTestRunner.class)
public class ImplTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    @Test
    public void zeusConfigReadsThroughThePluginAndSetsTheAdPlatform() {
        final IConfig config = ZeusConfig.getInstance();
        // Config arrives after the start without a callback here, so reads are polled until
        // kv_text holds its value and cond_ad is set.
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "hello".equals(config.getString("kv_text")) && config.getString("cond_ad") != null;
            }
        });
        // The ad module's start set the platform of the packaged ad params.
        assertEquals("mi", config.getString("cond_ad"));
        // The finally block puts the packaged platform back even when an assertion fails, so later
        // tests read the same cond_ad.
        try {
            config.setAdPlatform("other");
            assertEquals("none", config.getString("cond_ad"));
        } finally {
            config.setAdPlatform("adxiaomi");
        }
    }
}
