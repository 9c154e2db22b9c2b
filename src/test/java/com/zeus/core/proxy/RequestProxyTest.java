/*
 * Robolectric tests for RequestProxy against the server TestEnv starts. The "2" methods unwrap the
 * server's JSON envelope, handing on its data on success and failing with -2 when the envelope's
 * code is not 1, or -1 when the body is empty or is not JSON. sendGetRequest hands the whole
 * envelope on. Result records whichever callback comes, and await polls until one has.
 */
package com.zeus.core.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.zeus.core.callback.RequestCallback;
import com.zeus.test.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RequestProxyTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    /** Keeps what a request answered. */
    static class Result implements RequestCallback {
        /**
         * code is null while waiting; onSuccess sets it to 1 so a single field tells both that an
         * answer came and which kind.
         */
        volatile String data;
        volatile Integer code;
        volatile String msg;

        @Override
        public void onSuccess(String data) {
            this.data = data;
            this.code = 1;
        }

        @Override
        public void onFailed(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        /**
         * Returns itself so a call can read a field straight after waiting.
         */
        Result await() {
            TestEnv.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return code != null;
                }
            });
            return this;
        }
    }

    @Test
    public void getUnwrapsTheEnvelopeData() {
        // Taken before the request, so the server's time must not be earlier.
        long before = System.currentTimeMillis();
        Result result = new Result();
        RequestProxy.sendGetRequest2(RequestProxy.getUrlByKey("standard_time"), null, result);
        result.await();
        assertEquals(Integer.valueOf(1), result.code);
        // On success the data is the envelope's inner object, which holds the time field.
        assertTrue(JSON.parseObject(result.data).getLongValue("time") >= before);
        // The raw form hands the whole envelope on.
        Result raw = new Result();
        RequestProxy.sendGetRequest(RequestProxy.getUrlByKey("standard_time"), raw);
        // The raw form gives the whole envelope, whose own code is 1.
        assertEquals(1, JSON.parseObject(raw.await().data).getIntValue("code"));
    }

    @Test
    public void postWithAnotherCodeFails() {
        Result result = new Result();
        // The server refuses this body with an envelope code other than 1.
        RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("real_name"),
                "{\"name\":\"张三\",\"idCard\":\"123\"}", null, result);
        result.await();
        assertEquals(Integer.valueOf(-2), result.code);
        // The message is "code=" followed by the envelope's code, and it must not be 1; msg is
        // passed as the assertion message so a failure shows it.
        assertTrue(result.msg, result.msg.startsWith("code=") && !result.msg.startsWith("code=1,"));
    }

    @Test
    public void emptyBodyFails() {
        Result result = new Result();
        // fixUrl completes a path on the server's host; a size of 0 gives an empty body, which
        // fails with -1.
        RequestProxy.sendGetRequest2(RequestProxy.fixUrl("/files/empty.apk?size=0"), null, result);
        result.await();
        assertEquals(Integer.valueOf(-1), result.code);
        assertEquals("response is null.", result.msg);
        // A page that is no JSON fails too.
        Result page = new Result();
        // An HTML page also fails with -1, so -1 marks a body that can't be used and -2 a valid
        // envelope with another code.
        RequestProxy.sendGetRequest2(RequestProxy.fixUrl("/pages/notice.html"), null, page);
        page.await();
        assertEquals(Integer.valueOf(-1), page.code);
        assertEquals("response is not json.", page.msg);
    }
}
