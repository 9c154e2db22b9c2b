/*
 * Sends analytics events to Aliyun Log Service through its Android SDK. init reads the access key,
 * secret, endpoint, project and log store from AnalyticsParams, and builds the LOGClient only when
 * all five are non-empty. Both event overloads return silently until that client exists. Each
 * event call turns string maps into Log entries inside one LogGroup, tagged with a fixed topic and
 * a device-derived source. It then posts the group asynchronously to the project and the
 * caller-given log store, and the outcome is only written to the debug log.
 */
package com.zeus.analytics.plugin.aliyun;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSLog;
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.zeus.analytics.aliyun.api.plugin.AliyunAnalyticsAdapter;
import com.zeus.analytics.api.AnalyticsChannel;
import com.zeus.analytics.api.entity.AnalyticsParams;
import com.zeus.core.utils.Base64Utils;
import com.zeus.core.utils.DeviceUtils;
import com.zeus.core.utils.LogUtils;

import java.util.List;
import java.util.Map;

public class AliyunAnalytics extends AliyunAnalyticsAdapter {

    private static final String TAG = AliyunAnalytics.class.getName();

    private static final String ALIYUN_AK = "aliyun_ak";
    private static final String ALIYUN_SK = "aliyun_sk";
    private static final String ALIYUN_ENDPOINT = "aliyun_endpoint";
    private static final String ALIYUN_PROJECT = "aliyun_project";
    private static final String ALIYUN_LOG_STORE = "aliyun_log_store";
    private static final String ALIYUN_TOPIC = "aliyun_topic";
    private static final String ALIYUN_SOURCE = "aliyun_source";

    /**
     * Base64 of the Android ID bytes, set in init. It stays null when the ID is empty, and events
     * then use the source "unknown".
     */
    private String mSource;
    private String mTopic = "opevent";
    /**
     * Created only by setupSLSClient. Null means init has not run or lacked a required value, and
     * every event call is then dropped.
     */
    private LOGClient mLogClient;
    private String mProject;
    private String mLogStore;

    @Override
    public AnalyticsChannel getAnalyticsChannel() {
        return AnalyticsChannel.ALIYUN;
    }

    @Override
    public void init(Context context, AnalyticsParams params) {
        LogUtils.d(TAG, "[aliyun analytics sdk init] " + "v1.8.0");
        // A null context or null params leaves every field unset, so the instance never sends
        // anything.
        if (context != null && params != null) {
            String AK = params.getString(ALIYUN_AK);
            String SK = params.getString(ALIYUN_SK);
            String endPoint = params.getString(ALIYUN_ENDPOINT);
            mProject = params.getString(ALIYUN_PROJECT);
            mLogStore = params.getString(ALIYUN_LOG_STORE);
            String androidId = DeviceUtils.getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                mSource = Base64Utils.encode(androidId.getBytes());
            }

            // All five values must be non-empty. If any is missing, no client is built and nothing
            // is logged about it here.
            if (!TextUtils.isEmpty(AK) && !TextUtils.isEmpty(SK) && !TextUtils.isEmpty(endPoint)
                    && !TextUtils.isEmpty(mProject) && !TextUtils.isEmpty(mLogStore)) {
                setupSLSClient(context, AK, SK, endPoint);
                LogUtils.d(TAG, "[aliyun analytics sdk finish] " + "2.0.0");
            }
        }
    }

    /**
     * 配置ClientConfiguration并且构造SLSClient
     *
     * @param context  android上下文
     * @param AK       阿里云AK信息
     * @param SK       阿里云SK信息
     * @param endPoint 阿里云endPoint
     */
    private void setupSLSClient(Context context, String AK, String SK, String endPoint) {
        // The key pair is handed to the SDK as-is through a plain text credential provider.
        PlainTextAKSKCredentialProvider plainTextAKSKCredentialProvider = new PlainTextAKSKCredentialProvider(AK, SK);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        conf.setCachable(true);  // 设置缓存数据可用
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI); // 设置网络环境
        // log设置
        SLSLog.enableLog(); //开启logcat日志
        mLogClient = new LOGClient(context, endPoint, plainTextAKSKCredentialProvider, conf);
        LogUtils.d(TAG, "[aliyun analytics sdk init finish] " + "success.");
    }

    @Override
    public void event(Map<String, String> map, String logStore) {
        // A null map is ignored, but an empty map still posts one Log with no content.
        if (mLogClient == null || map == null) {
            return;
        }
        if (TextUtils.isEmpty(logStore)) {
            LogUtils.w(TAG, "[logStore is null]");
            return;
        }
        // One group is built per call, with topic "opevent" and the device source. The source
        // falls back to "unknown" when no Android ID was available.
        LogGroup logGroup = new LogGroup(mTopic, mSource == null ? "unknown" : mSource);
        Log log = new Log();
        // Each key/value pair becomes one content field of a single Log, so one map is one log
        // record.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            log.PutContent(entry.getKey(), entry.getValue());
        }
        logGroup.PutLog(log);
        try {
            // The post is asynchronous, so this method returns before the upload finishes and
            // neither callback reports back to the caller. A LogException thrown while building or
            // starting the request is only printed.
            PostLogRequest postLogRequest = new PostLogRequest(mProject, logStore, logGroup);
            mLogClient.asyncPostLog(postLogRequest, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    LogUtils.d(TAG, "[log upload success] ");
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    // A failure is only logged with the SDK's error code, message and response
                    // code. This class does not resend the group.
                    LogUtils.d(TAG, "[log upload failed] ErrorCode=" + exception.getErrorCode()
                            + ",ErrorMessage=" + exception.getErrorMessage() + ",responseCode=" + exception.responseCode);
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void event(List<Map<String, String>> list, String logStore) {
        // A null list is ignored, but an empty list still posts a group that holds no logs.
        if (mLogClient == null || list == null) {
            return;
        }
        if (TextUtils.isEmpty(logStore)) {
            LogUtils.w(TAG, "[logStore is null]");
            return;
        }
        LogGroup logGroup = new LogGroup(mTopic, mSource == null ? "unknown" : mSource);
        // Every map becomes its own Log in the same group, so a list of 3 maps is sent as one
        // request holding 3 records. A null element throws NullPointerException at entrySet.
        for (Map<String, String> map : list) {
            Log log = new Log();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                log.PutContent(entry.getKey(), entry.getValue());
            }
            logGroup.PutLog(log);
        }
        try {
            PostLogRequest postLogRequest = new PostLogRequest(mProject, logStore, logGroup);
            mLogClient.asyncPostLog(postLogRequest, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    LogUtils.d(TAG, "[log upload success] ");
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    LogUtils.d(TAG, "[log upload failed] ErrorCode=" + exception.getErrorCode()
                            + ",ErrorMessage=" + exception.getErrorMessage() + ",responseCode=" + exception.responseCode);
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }
}
