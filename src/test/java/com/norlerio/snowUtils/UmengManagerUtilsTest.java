/*
 * Checks that each UmengManagerUtils call reaches the analytics SDK as exactly one recorded call,
 * in the order it was made. The expected list shows how calls map: init also turns on logging and
 * encryption and sets the game scenario, level numbers become "level-N" names, and resume and
 * pause pass the application. UMCallLog records the calls.
 */
package com.norlerio.snowUtils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.umeng.commonsdk.UMCallLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UmengManagerUtilsTest {

    @Before
    public void setUp() {
        // Clears the recorded calls, so entries from earlier tests cannot come before the expected
        // list.
        UMCallLog.clear();
    }

    @Test
    public void reportsReachUmengInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        UmengManagerUtils.init(context);
        UmengManagerUtils.setResume(context);
        // An empty provider signs in with the user id alone, while "wx" adds the provider as a
        // second argument.
        UmengManagerUtils.setLogin("u1", "");
        UmengManagerUtils.setLogin("u1", "wx");
        // true starts the level and false finishes it, both under the name "level-3".
        UmengManagerUtils.setGameLevel(3, true);
        UmengManagerUtils.setGameLevel(3, false);
        UmengManagerUtils.setGameLose(4);
        UmengManagerUtils.setUserLevel(7);
        UmengManagerUtils.setEventInfo(context, "e", Collections.singletonMap("k", "v"), 5);
        UmengManagerUtils.setBuyItemInfo("sword", 1, 2.5f);
        // Recorded as pay(6.0,60.0,2): the int 60 reaches the SDK as a float.
        UmengManagerUtils.setPayInfo(6f, 60, 2);
        UmengManagerUtils.setPayInfo(1f, "coin", 10f, 1, "gold");
        UmengManagerUtils.setBonusInfo("gem", 2, 1f, 3);
        UmengManagerUtils.setPagein("shop");
        // Page start and end are recorded as separate calls with the same page name.
        UmengManagerUtils.setPageout("shop");
        UmengManagerUtils.setLogout();
        UmengManagerUtils.setPause(context);
        assertEquals(Arrays.asList(
                "UMConfigure.init(snow-umeng-app-key,xiaomi,1,)",
                "UMConfigure.setLogEnabled(true)",
                "UMConfigure.setEncryptEnabled(true)",
                "MobclickAgent.setScenarioType(E_UM_GAME)",
                "MobclickAgent.onResume(GameProxyApplication)",
                "UMGameAgent.onProfileSignIn(u1)",
                "UMGameAgent.onProfileSignIn(u1,wx)",
                "UMGameAgent.startLevel(level-3)",
                "UMGameAgent.finishLevel(level-3)",
                "UMGameAgent.failLevel(level-4)",
                "UMGameAgent.setPlayerLevel(7)",
                "UMGameAgent.onEventValue(e,{k=v},5)",
                "UMGameAgent.buy(sword,1,2.5)",
                "UMGameAgent.pay(6.0,60.0,2)",
                "UMGameAgent.exchange(1.0,coin,10.0,1,gold)",
                "UMGameAgent.bonus(gem,2,1.0,3)",
                "MobclickAgent.onPageStart(shop)",
                "MobclickAgent.onPageEnd(shop)",
                "UMGameAgent.onProfileSignOff()",
                "MobclickAgent.onPause(GameProxyApplication)"), UMCallLog.calls());
    }
}
