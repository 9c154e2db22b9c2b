/*
 * Pings the local host through MyPingUtils and checks two things: round-trip times reach the
 * callback, and stopPing ends both the child ping process and the callbacks. After two replies the
 * test stops the pinger and polls for up to half a second for the process to exit. It then checks
 * that each time is in [0, 1000) and that the reply count stays fixed over 1.5 s.
 */
package org.cocos2dx.cpp.NetVersus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyPingUtilsTest {

    private static boolean pingRuns() {
        // True while any child process of this JVM has an executable path ending in ping; a child
        // whose command is unknown counts as an empty string and does not match.
        return ProcessHandle.current().children().anyMatch(p -> p.info().command().orElse("").endsWith("ping"));
    }

    @Test
    public void pingReportsRoundTripTimesUntilStopped() throws Exception {
        final List<Float> times = new CopyOnWriteArrayList<>();
        final CountDownLatch two = new CountDownLatch(2);
        MyPingUtils.pingWithHostAdressString("127.0.0.1", 1000f, 1000f, 0, new MyPingUtils.MyPingUtilsCallback() {
            @Override
            public void OnPingRttAvailable(float time) {
                times.add(time);
                two.countDown();
            }
        });
        assertTrue("no ping reply reached the callback", two.await(20, TimeUnit.SECONDS));
        MyPingUtils.stopPing();
        // stopPing ends the ping process at once, not at a next reply that may never come.
        long end = System.currentTimeMillis() + 500;
        while (pingRuns() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse("ping still runs after stopPing", pingRuns());
        for (float t : times) {
            assertTrue(t >= 0 && t < 1000);
        }
        // No reply after stopPing.
        Thread.sleep(2500);
        int settled = times.size();
        Thread.sleep(1500);
        assertEquals(settled, times.size());
    }
}
