package com.zeus.test;

import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.zeus.stub.server.ZeusStubServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** What the tests share: the server stand-in on the settings' host, and waiting on the main looper. */
public final class TestEnv {

    private TestEnv() {
    }

    /** Starts the server stand-in on the host that src/main/assets/zeus_config.json names. */
    public static void startServer() {
        try {
            String config = new String(Files.readAllBytes(new File("src/main/assets/zeus_config.json").toPath()),
                    StandardCharsets.UTF_8);
            ZeusStubServer.start(JSON.parseObject(config).getString("host"));
        } catch (Exception e) {
            throw new AssertionError("server stand-in did not start", e);
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 10 s");
    }
}
