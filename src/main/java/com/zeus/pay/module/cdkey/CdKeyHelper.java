/*
 * Sends a CD key redeem as a JSON POST to the cd_key URL and maps server refusals to the CD key
 * result codes.
 */
package com.zeus.pay.module.cdkey;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;

/**
 * 兑换码（URL key：cd_key）。成功时回调服务器的回答（code 1101、奖励），失败时回调
 * ZeusCode 1102-1105，都在主线程。
 */
public class CdKeyHelper {

    private static final String TAG = CdKeyHelper.class.getName();

    public static void useCdKey(String cdKey, String extra, RequestCallback callback) {
        LogUtils.d(TAG, "[useCdKey] " + cdKey + ",extra=" + extra);
        JSONObject body = new JSONObject();
        body.put("cdKey", cdKey);
        body.put("extra", extra);
        // The request carries RequestProxy's extra header; the answer is wrapped in CdKeyCallback,
        // which moves it to the main thread.
        RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("cd_key"), body.toJSONString(),
                RequestProxy.getExtraHeader(), new CdKeyCallback(callback));
    }

    /**
     * RequestProxy reports a server refusal as -2 with "code=<c>,msg=<m>": a CD key code
     * (1102-1104) in it is handed on, another refusal is 1102; no answer at all is 1105.
     */
    static int toCdKeyCode(int code, String msg) {
        // Any failure other than a -2 refusal whose message starts with "code=" counts as no
        // answer; for example, code -1 gives CODE_CDKEY_NETWORK_ERROR.
        if (code != -2 || msg == null || !msg.startsWith("code=")) {
            return ZeusCode.CODE_CDKEY_NETWORK_ERROR;
        }
        int end = msg.indexOf(',');
        try {
            // Parses the text between "code=" and the first comma, or up to the end when there is
            // no comma; a server code inside the CODE_USE_CDKEY_FAILED to CODE_CDKEY_FORMAT_ERROR
            // range is handed on unchanged.
            int serverCode = Integer.parseInt(msg.substring(5, end < 0 ? msg.length() : end));
            if (serverCode >= ZeusCode.CODE_USE_CDKEY_FAILED && serverCode <= ZeusCode.CODE_CDKEY_FORMAT_ERROR) {
                return serverCode;
            }
        } catch (NumberFormatException e) {
            // A non-number after "code=" is logged and falls through to CODE_USE_CDKEY_FAILED; for
            // example "code=x,msg=y", or "code=,msg=y", whose empty text fails to parse.
            LogUtils.e(TAG, "[toCdKeyCode] " + msg);
        }
        return ZeusCode.CODE_USE_CDKEY_FAILED;
    }
}
