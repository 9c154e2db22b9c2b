/*
 * Runs ZeusPlatform.pay from the launcher activity through its parameter checks, the minor limits,
 * Xiaomi billing and order bookkeeping, against the test server. readyToBill logs in, submits a
 * role and certifies an adult, then waits until GameStateHelper reports -1 for both limits; tests
 * that need a minor change the age and run GameStateHelper.init again. Xiaomi billing answers
 * unpaid unless setTestPaid(true) is called, and the base class resets it after each test. Paid
 * orders stay in the list from queryPayOrderInfo until the game acknowledges them, and the test
 * server keeps uploaded orders so queryOrderResult can find them.
 */
package com.zeus.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.commonsdk.UMCallLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zeus.core.certification.CertificationDialog;
import com.zeus.core.indulgence.GameStateHelper;
import com.zeus.pay.ZeusPay;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.sdk.MiSDK;
import com.zeus.test.TestEnv;
import com.zeus.user.api.entity.ExtraPlayerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Pay, its analytics and the order calls as the game makes them from its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class ZeusPlatformPayTest extends ZeusPlatformPayTestBase {

    /** A logged-in certified adult whose role the online game has submitted: what MiSDK needs to bill. */
    private void readyToBill() throws Exception {
        // A fresh login, so the limits and paid orders start from a new account.
        login();
        ExtraPlayerInfo role = new ExtraPlayerInfo();
        role.setRoleId("r1");
        role.setRoleName("hero");
        ZeusPlatform.getInstance().submitPlayerInfo(role);
        CertificationDialog.setRealNameCertification(true);
        CertificationDialog.setPlayerAge(20);
        // init recomputes the limits from the age just set, and the wait holds until both getters
        // report -1.
        GameStateHelper.init();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GameStateHelper.getMaxPlayTime() == -1 && GameStateHelper.getMaxPayEveryTime() == -1;
            }
        });
    }

    private static PayParams params(String productId, String name, String desc, int price, String orderId,
                                    String payload) {
        // Sets every field, null ones included, so that each check case differs from valid params
        // in one field.
        PayParams params = new PayParams();
        params.setProductId(productId);
        params.setProductName(name);
        params.setProductDesc(desc);
        params.setPrice(price);
        params.setOrderId(orderId);
        params.setDeveloperPayload(payload);
        return params;
    }

    private Answer pay(PayParams params) {
        Answer answer = new Answer();
        // Pays on the launcher activity and blocks until the listener answers.
        ZeusPlatform.getInstance().pay(activity, params, answer);
        return answer.await();
    }

    /**
     * Builds a string of n copies of c, used to go one past the length limits: 31 characters for
     * orderId and 65 for developerPayload.
     */
    private static String repeat(char c, int n) {
        char[] chars = new char[n];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    @Test
    public void eachPayParamsCheckRefusesWith12004() {
        // Each row pairs params that break one rule with the exact message expected; the null row
        // checks the first guard.
        Object[][] cases = {
                {null, "payParams is null."},
                {params("", "金币", "六元", 6, null, null), "支付参数错误，productId不可为空."},
                {params("10a", "金币", "六元", 6, null, null), "支付参数错误，productId非纯数字."},
                {params("1001", "", "六元", 6, null, null), "支付参数错误，productName不可为空."},
                {params("1001", "金币 x", "六元", 6, null, null), "支付参数错误，productName包含特殊字符."},
                {params("1001", "金币", "", 6, null, null), "支付参数错误，productDesc不可为空."},
                {params("1001", "金币", "六元（大）", 6, null, null), "支付参数错误，productDesc包含特殊字符."},
                {params("1001", "金币", "六元", 0, null, null), "支付参数错误，price必须大于0."},
                {params("1001", "金币", "六元", 6, "a-1", null), "支付参数错误，orderId只可以包含数字、字母和下划线."},
                {params("1001", "金币", "六元", 6, repeat('a', 31), null), "支付参数错误，orderId长度不能超过30个字符."},
                {params("1001", "金币", "六元", 6, null, repeat('p', 65)), "支付参数错误，developerPayload长度不能超过64个字符."},
        };
        // Every row, null params included, must fail with code 12004.
        for (Object[] c : cases) {
            Answer answer = pay((PayParams) c[0]);
            assertEquals(c[1], answer.msg);
            assertEquals(Integer.valueOf(12004), answer.code);
        }
    }

    @Test
    public void certifiedMinorOverTheLimitsIsRefusedWith12003AndPaidOrdersCountForTheMonth() throws Exception {
        readyToBill();
        // Age 12 changes the limits, and the wait holds until the per-payment cap reads 50.
        CertificationDialog.setPlayerAge(12);
        GameStateHelper.init();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GameStateHelper.getMaxPayEveryTime() == 50;
            }
        });
        // 51 yuan is 5100 fen once checked, over the 50 a payment of a 12 year old.
        Answer answer = pay(params("1001", "金币", "六元", 51, null, null));
        // The refusal comes before billing, with the same code 12003 that an unpaid bill also
        // uses, so only the message tells them apart.
        assertEquals(Integer.valueOf(12003), answer.code);
        assertEquals("未成年人支付限制.", answer.msg);
        // 200 a month: four payments of 50 are billed, the fifth is refused.
        setTestPaid(true);
        // ok asserts code 0, so each of the four payments must be billed and counted toward the
        // month.
        for (int i = 1; i <= 4; i++) {
            pay(params("1001", "金币", "五十元", 50, "minor_" + i, null)).ok();
        }
        Answer fifth = pay(params("1001", "金币", "五十元", 50, "minor_5", null));
        assertEquals("未成年人支付限制.", fifth.msg);
        assertEquals(Integer.valueOf(12003), fifth.code);
    }

    @Test
    public void unpaidBillingReachesTheGameAndEachPayStepReachesUmeng() throws Exception {
        readyToBill();
        // The Umeng call log grows over the whole run, so only calls after this index are read.
        int from = UMCallLog.calls().size();
        Answer answer = pay(params("1001", "金币", "六元", 6, "unpaid_1", null));
        assertEquals(Integer.valueOf(12003), answer.code);
        // An unpaid Xiaomi bill fails with 12003, and its message is Xiaomi's code as JSON with an
        // empty msg.
        assertEquals("{\"code\":" + MiCommplatform.CODE_PAY_UNPAID + ",\"msg\":\"\"}", answer.msg);

        List<String> calls = UMCallLog.calls().subList(from, UMCallLog.calls().size());
        List<String> steps = new ArrayList<>();
        // Captures the payEvent name of each Zeus pay event; only calls carrying this order id
        // count, so events from other tests are ignored.
        Matcher step = Pattern.compile("^UMGameAgent\\.onEvent\\(Zeus_Pay_Event,.*payEvent=([A-Z_]+)").matcher("");
        for (String call : calls) {
            if (step.reset(call).find() && call.contains("gameOrderId=unpaid_1")) {
                steps.add(step.group(1));
            }
        }
        // The steps must arrive in this order: Zeus checkout and order, the channel checkout, then
        // the failure.
        assertEquals(Arrays.asList("CHECKOUT_ZEUS", "ORDER_ZEUS", "ORDER_ZEUS_SUCCESS", "CHECKOUT_CHANNEL",
                "PAY_FAILED"), steps);
        // Both the channel pay and its failure are logged with product 1001, price 6.0 and the
        // value 6.
        assertTrue(calls.contains(
                "UMGameAgent.onEventValue(Channel_Pay_Analytics,{PayEvent=xiaomi_xiaomi_channelPay_1001_6.0},6)"));
        assertTrue(calls.contains(
                "UMGameAgent.onEventValue(Channel_Pay_Analytics,{PayEvent=xiaomi_xiaomi_channelPayFailed_1001_6.0},6)"));
    }

    @Test
    public void payOnASessionFromTheCacheIsAnsweredAndDoesNotBlockTheNextPay() throws Exception {
        readyToBill();
        // As after a new process start: the session comes from the cache, Xiaomi is not signed in.
        Field signedIn = MiSDK.class.getDeclaredField("mIsLogin");
        signedIn.setAccessible(true);
        signedIn.set(MiSDK.getInstance(), false);
        // That first pay fails with 12003 but still answers, so the listener does not hang.
        assertEquals(Integer.valueOf(12003), pay(params("1001", "金币", "六元", 6, "cached_1", null)).code);
        // Signed in by that pay, the next one is billed.
        Answer next = pay(params("1001", "金币", "六元", 6, "cached_2", null));
        // The next pay reaches Xiaomi billing and gets its unpaid answer, so the first pay left
        // Xiaomi signed in and blocked nothing.
        assertEquals("{\"code\":" + MiCommplatform.CODE_PAY_UNPAID + ",\"msg\":\"\"}", next.msg);
    }

    /**
     * Ids of the orders still kept, as queryPayOrderInfo reports them.
     */
    private List<String> keptOrders() {
        Answer answer = new Answer();
        ZeusPlatform.getInstance().queryPayOrderInfo(answer);
        List<String> ids = new ArrayList<>();
        for (PayOrderInfo order : answer.await().<List<PayOrderInfo>>ok()) {
            ids.add(order.getZeusOrderId());
        }
        return ids;
    }

    @Test
    public void paidOrderReachesTheGameAndIsKeptUntilItIsAcknowledged() throws Exception {
        readyToBill();
        // Billing now answers paid, so pay succeeds and hands back an order.
        setTestPaid(true);
        PayOrderInfo first = pay(params("1001", "金币", "六元", 6, "paid_1", "p1")).ok();
        assertEquals("paid_1", first.getOrderId());
        assertEquals("1001", first.getProductId());
        assertEquals("p1", first.getDeveloperPayload());
        // The price given as 6 comes back multiplied by 100.
        assertEquals(600, first.getPrice());
        assertEquals("xiaomi", first.getPayPlat());
        // The server has the reported order.
        Answer query = new Answer();
        ZeusPay.getInstance().queryOrderResult("paid_1", query);
        JSONObject reported = JSON.parseObject(query.await().<String>ok());
        assertEquals(first.getZeusOrderId(), reported.getString("zeusOrderId"));
        assertEquals("paid", reported.getString("status"));
        // A paid order stays in the kept list until it is acknowledged.
        assertTrue(keptOrders().contains(first.getZeusOrderId()));
        // Acknowledging the order removes it from the kept list.
        ZeusPlatform.getInstance().gameReceivePaySuccess(first);
        assertFalse(keptOrders().contains(first.getZeusOrderId()));

        PayOrderInfo second = pay(params("1002", "钻石", "十元", 10, "paid_2", null)).ok();
        // reportOrderComplete with false leaves the order kept, while true removes it, as
        // gameReceivePaySuccess does.
        ZeusPlatform.getInstance().reportOrderComplete(second, false);
        assertTrue(keptOrders().contains(second.getZeusOrderId()));
        ZeusPlatform.getInstance().reportOrderComplete(second, true);
        assertFalse(keptOrders().contains(second.getZeusOrderId()));
    }

    @Test
    public void uploadedPayOrderIsAnsweredByQueryOrderResult() {
        // nanoTime makes the id new on each run, since the server keeps uploaded orders.
        String orderId = "up_" + System.nanoTime();
        Answer upload = new Answer();
        ZeusPay.getInstance().uploadPayOrderInfo("{\"orderId\":\"" + orderId + "\",\"price\":600}", upload);
        assertEquals(orderId, JSON.parseObject(upload.await().<String>ok()).getString("orderId"));
        Answer query = new Answer();
        ZeusPay.getInstance().queryOrderResult(orderId, query);
        assertEquals(600, JSON.parseObject(query.await().<String>ok()).getIntValue("price"));

        // The server's refusal and a missing id both come as 12005; a refused upload as -2, none as -1.
        Answer unknown = new Answer();
        ZeusPay.getInstance().queryOrderResult("no_such_order", unknown);
        assertEquals(Integer.valueOf(12005), unknown.await().code);
        Answer noId = new Answer();
        ZeusPay.getInstance().queryOrderResult("", noId);
        assertEquals(Integer.valueOf(12005), noId.await().code);
        Answer refused = new Answer();
        // JSON without an orderId is refused with -2, and an empty string fails with -1.
        ZeusPay.getInstance().uploadPayOrderInfo("{\"price\":600}", refused);
        assertEquals(Integer.valueOf(-2), refused.await().code);
        Answer empty = new Answer();
        ZeusPay.getInstance().uploadPayOrderInfo("", empty);
        assertEquals(Integer.valueOf(-1), empty.await().code);
    }
}
