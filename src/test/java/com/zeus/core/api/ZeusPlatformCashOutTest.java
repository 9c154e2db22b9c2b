/*
 * Exercises CD key redemption and cash-out through ZeusPlatform against the test server, each test
 * starting after a fresh login from the base class. Each call's callback lands in an Answer, whose
 * await blocks until a code arrives, so failures are told apart by their code alone. The cash-out
 * screen test takes the intent that showCashOutUI starts, builds the dialog activity from it,
 * clicks an item and the button, then waits for the state listener to report a start and a
 * success.
 */
package com.zeus.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.api.activity.ZeusDialogActivity;
import com.zeus.core.internal.cash.CashAdManager;
import com.zeus.core.internal.env.EnvironmentHelper;
import com.zeus.pay.api.OnCashOutStateListener;
import com.zeus.pay.api.entity.CashOutInfo;
import com.zeus.pay.api.entity.CashOutItemInfo;
import com.zeus.pay.api.entity.CashOutOrderInfo;
import com.zeus.stub.server.CdKeyRoutes;
import com.zeus.test.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** CD keys and cash-out as the game calls them from its launcher activity, signed in through Xiaomi. */
@RunWith(RobolectricTestRunner.class)
public class ZeusPlatformCashOutTest extends ZeusPlatformPayTestBase {

    /**
     * Redeems a key with the two-argument form and blocks until its callback answers.
     */
    private Answer useCdKey(String key) {
        Answer answer = new Answer();
        ZeusPlatform.getInstance().useCdKey(key, answer);
        return answer.await();
    }

    @Test
    public void cdKeyIsRedeemedOnceAndEachFailureHasItsCode() throws Exception {
        login();
        // Each test signs in a new Xiaomi account, so the key is new to this user.
        String key = CdKeyRoutes.makeKey("GEMS", "TEST22");
        Answer used = new Answer();
        // The three-argument form passes an extra string, which comes back in the reward data.
        ZeusPlatform.getInstance().useCdKey(key, "from_test", used);
        JSONObject data = JSON.parseObject(used.await().<String>ok());
        // 1101 is the success code in the server's JSON, and the reward and the extra arrive in
        // the same object.
        assertEquals(1101, data.getIntValue("code"));
        assertEquals("gem", data.getJSONObject("reward").getString("item"));
        assertEquals("from_test", data.getString("extra"));

        // The same key a second time gives 1103, and a malformed key gives 1104.
        assertEquals(Integer.valueOf(1103), useCdKey(key).code);
        assertEquals(Integer.valueOf(1104), useCdKey("ABC").code);
        // Keeps the first ten characters and appends 33 if the key ends in 22, else 22, so the
        // result differs from the real key in its ending and the server answers 1102.
        String wrongCheck = key.substring(0, 10) + (key.endsWith("22") ? "33" : "22");
        assertEquals(Integer.valueOf(1102), useCdKey(wrongCheck).code);
        // No server to answer.
        Field config = EnvironmentHelper.class.getDeclaredField("sConfig");
        config.setAccessible(true);
        JSONObject settings = (JSONObject) config.get(null);
        String host = settings.getString("host");
        // Nothing listens on port 1 here, so the request cannot connect and the SDK reports 1105.
        settings.put("host", "http://127.0.0.1:1");
        try {
            // The finally puts the host back even if this assert fails; otherwise every later test
            // in the process would send to the dead port.
            assertEquals(Integer.valueOf(1105), useCdKey(key).code);
        } finally {
            settings.put("host", host);
        }
    }

    @Test
    public void cashOutIsInTheHistoryAndAnswersItsOrderResult() throws Exception {
        login();
        CashOutInfo info = new CashOutInfo();
        info.setCash(5);
        Answer out = new Answer();
        ZeusPlatform.getInstance().cashOut(info, out);
        String orderId = out.await().<CashOutInfo>ok().getOrderId();
        // The order id the server gives must start with ZC; the id is passed as the assert message
        // so a failure shows it.
        assertTrue(orderId, orderId.startsWith("ZC"));

        Answer history = new Answer();
        ZeusPlatform.getInstance().queryCashOutHistoryList(history);
        // The first history entry is taken as the newest, so it must be the order just made.
        CashOutOrderInfo latest = history.await().<List<CashOutOrderInfo>>ok().get(0);
        assertEquals(orderId, latest.getOrderId());
        assertEquals(5, latest.getCash());
        Answer result = new Answer();
        ZeusPlatform.getInstance().queryCashOutOrderResult(orderId, result);
        assertEquals(5, result.await().<CashOutOrderInfo>ok().getCash());

        Answer unknown = new Answer();
        ZeusPlatform.getInstance().queryCashOutOrderResult("no_such_order", unknown);
        // An unknown order id fails with 13007, and the id comes back as the callback value.
        assertEquals(Integer.valueOf(13007), unknown.await().code);
        assertEquals("no_such_order", unknown.value);
        Answer noCash = new Answer();
        // A CashOutInfo with no cash set is refused with 13001.
        ZeusPlatform.getInstance().cashOut(new CashOutInfo(), noCash);
        assertEquals(Integer.valueOf(13001), noCash.await().code);
    }

    @Test
    public void cashOutScreenOpensWithTheItemsAndTellsTheStateListener() throws Exception {
        login();
        // The test waits until this list holds two entries, a start and a success.
        final List<String> states = new ArrayList<>();
        ZeusPlatform.getInstance().addOnCashOutStateListener(new OnCashOutStateListener() {
            @Override
            public void onCashOutRequestStart(CashOutItemInfo itemInfo, String platformOrderId) {
                states.add("start " + itemInfo.getCash() + " " + platformOrderId);
            }

            @Override
            public void onCashOutSuccess(CashOutItemInfo itemInfo, String orderId) {
                states.add("success " + itemInfo.getCash() + " " + orderId);
            }

            @Override
            public void onCashOutFailed(int errorCode, String message, CashOutItemInfo itemInfo, String orderId) {
                states.add("failed " + errorCode + " " + message);
            }
        });
        try {
            ArrayList<CashOutItemInfo> items = new ArrayList<>(Arrays.asList(
                    new CashOutItemInfo(1, 5, true), new CashOutItemInfo(2, 10, true), new CashOutItemInfo(3, 50, true)));
            ZeusPlatform.getInstance().showCashOutUI(30, items);
            // showCashOutUI posts to the main looper, so the activity start is recorded only after
            // idling it.
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(106, intent.getIntExtra("DIALOG_TYPE", 0));
            assertEquals(30, intent.getIntExtra("CASH_OUT_AMOUNT", 0));
            // Items under 10 are left out; one over the amount is offered as unavailable.
            ArrayList<CashOutItemInfo> offered = intent.getParcelableArrayListExtra("CASH_OUT_ITEM_LIST");
            assertEquals(2, offered.size());
            // The first offered item is available and the second is not.
            assertTrue(offered.get(0).isState());
            assertFalse(offered.get(1).isState());

            // The dialog activity is built from the captured intent, so it gets the same extras.
            Activity page = Robolectric.buildActivity(ZeusDialogActivity.class, intent).setup().get();
            View root = page.getWindow().getDecorView();
            ViewGroup list = root.findViewById(page.getResources().getIdentifier("zeus_cash_out_items", "id",
                    page.getPackageName()));
            // Clicking the first row picks the item with 10, then the button sends the cash-out.
            list.getChildAt(0).performClick();
            root.findViewById(page.getResources().getIdentifier("zeus_cash_out_btn", "id", page.getPackageName()))
                    .performClick();
            TestEnv.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return states.size() == 2;
                }
            });
            // The start entry reads "start 10 " followed by the id, so cutting that prefix leaves
            // the platform order id, which must start with CO and appear again in the success
            // entry.
            String orderId = states.get(0).substring("start 10 ".length());
            assertTrue(states.get(0), orderId.startsWith("CO"));
            assertEquals("success 10 " + orderId, states.get(1));
        } finally {
            // Runs even when an assert fails, so a failed test does not leave CashAdManager set up
            // for the next one.
            CashAdManager.destroy();
        }
    }
}
