package com.zeus.core.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.policy.OnPrivacyPolicyListener;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.internal.env.EnvironmentHelper;
import com.zeus.core.ui.dialog.HostedDialog;
import com.zeus.core.ui.dialog.ZeusDefaultDialog;
import com.zeus.core.utils.LogUtils;

/**
 * 隐私政策与用户协议：同意状态保存在 ZeusCache；同意弹窗在 ZeusDialogActivity（类型 102）中展示，
 * 协议详情直接在传入的 Activity 上展示。
 * <p>
 * The boolean of show/showPrivacyPolicy is PRIVACY_POLICY_SHOW_CANCEL: whether the dialog offers
 * "不同意" (refuse) beside "同意" (agree).
 */
public class PrivacyPolicyDialog {

    private static final String TAG = PrivacyPolicyDialog.class.getName();

    private static final String KEY_AGREE = "core_privacy_policy_agree";

    private static final String TITLE = "用户协议与隐私政策";
    private static final String TITLE_PRIVACY = "隐私政策";
    private static final String TITLE_USER_PROTOCOL = "用户协议";
    private static final String TITLE_CHILD_PRIVACY = "儿童隐私保护政策";
    private static final String TITLE_CHILD_USER_PROTOCOL = "儿童用户协议";

    /**
     * Loaded from ZeusCache in init and written through on every change.
     */
    private static volatile boolean agreed;

    /**
     * Set by the game when it shows a policy of its own.
     */
    private static volatile boolean customPolicy;

    /**
     * The agreement dialog in ZeusDialogActivity and the callers waiting for its answer.
     */
    private static final HostedDialog<OnPrivacyPolicyListener> policyPage = new HostedDialog<>(102);

    public interface PrivacyPolicyListener {
        void OnPrivacyPolicyEnd();
    }

    private PrivacyPolicyDialog() {
    }

    /**
     * Runs after ZeusCache.init (ZeusSDK.init).
     */
    public static void init() {
        agreed = ZeusCache.getInstance().getBoolean(KEY_AGREE);
        LogUtils.d(TAG, "[init] agreed=" + agreed);
    }

    public static boolean isAgreePrivacyPolicy() {
        return agreed;
    }

    public static void setAgreePrivacyPolicy(boolean agree) {
        agreed = agree;
        ZeusCache.getInstance().saveBoolean(KEY_AGREE, agree);
        LogUtils.d(TAG, "[setAgreePrivacyPolicy] " + agree);
    }

    public static void setCustomPolicy(boolean custom) {
        customPolicy = custom;
        LogUtils.d(TAG, "[setCustomPolicy] " + custom);
    }

    /**
     * Whether the SDK's own policy dialog is due: never when the game shows its own policy; else
     * until the player has agreed, or always when the policy must be agreed again.
     */
    public static boolean canShowPrivacyPolicy(boolean mustReAgree) {
        boolean can = !customPolicy && (mustReAgree || !agreed);
        LogUtils.d(TAG, "[canShowPrivacyPolicy] " + can);
        return can;
    }

    public static void showPrivacyPolicy(Activity activity, boolean showCancel, OnPrivacyPolicyListener listener) {
        show(activity, showCancel, listener);
    }

    /**
     * Opens the agreement dialog in ZeusDialogActivity (type 102); the listener hears agree or
     * refuse. A call while that page is open only joins the callers waiting for its answer.
     */
    public static void show(Activity activity, boolean showCancel, OnPrivacyPolicyListener listener) {
        Intent intent = new Intent();
        intent.putExtra("PRIVACY_POLICY_SHOW_CANCEL", showCancel);
        Context context = activity != null ? activity : ZeusSDK.getInstance().getContext();
        if (!policyPage.open(context, listener, intent)) {
            // No page to ask on: the callers hear a refusal, the stored answer stays.
            report(false);
        }
    }

    /**
     * Called by ZeusDialogActivity: shows the agreement dialog on it and ends when it closes.
     */
    public static void show(Activity host, boolean showCancel, PrivacyPolicyListener endListener) {
        ZeusDefaultDialog.Builder builder = new ZeusDefaultDialog.Builder(host)
                .setTitle(TITLE)
                .setMessage(buildMessage(host))
                .setUrl(EnvironmentHelper.getPrivacyPolicyUrl())
                .setCancelable(false)
                .setConfirmButton("同意", new DecisionListener(true));
        if (showCancel) {
            builder.setCancelButton("不同意", new DecisionListener(false));
        }
        ZeusDefaultDialog dialog = builder.build();
        TextView content = (TextView) dialog.findViewById(host.getResources().getIdentifier(
                "zeus_dialog_default_content", "id", host.getPackageName()));
        content.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setOnDismissListener(new EndListener(endListener));
        dialog.show();
    }

    public static void showPrivacyPolicyDetail(Activity activity) {
        showDetail(activity, TITLE_PRIVACY, EnvironmentHelper.getPrivacyPolicyUrl());
    }

    public static void showUserProtocolDetail(Activity activity) {
        showDetail(activity, TITLE_USER_PROTOCOL, EnvironmentHelper.getUserProtocolUrl());
    }

    public static void showChildPrivacyPolicyDetail(Activity activity) {
        showDetail(activity, TITLE_CHILD_PRIVACY, EnvironmentHelper.getChildPrivacyPolicyUrl());
    }

    public static void showChildUserProtocolDetail(Activity activity) {
        showDetail(activity, TITLE_CHILD_USER_PROTOCOL, EnvironmentHelper.getChildUserProtocolUrl());
    }

    private static void showDetail(Activity activity, String title, String url) {
        if (activity == null || activity.isFinishing()) {
            LogUtils.e(TAG, "[showDetail] no activity for " + title);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            LogUtils.e(TAG, "[showDetail] no url for " + title);
            return;
        }
        new ZeusDefaultDialog.Builder(activity)
                .setTitle(title)
                .setUrl(url)
                .setCancelable(true)
                .isShowClose(true)
                .setConfirmButton("我知道了", null)
                .build()
                .show();
    }

    /**
     * The summary above the policy page, with the two agreement titles as links to their pages.
     */
    private static CharSequence buildMessage(Activity host) {
        SpannableStringBuilder text = new SpannableStringBuilder(
                "欢迎来到本游戏！我们非常重视您的个人信息和隐私保护。请您在使用前仔细阅读");
        appendLink(text, "《" + TITLE_USER_PROTOCOL + "》",
                new DetailLinkSpan(host, TITLE_USER_PROTOCOL, EnvironmentHelper.getUserProtocolUrl()));
        text.append("和");
        appendLink(text, "《" + TITLE_PRIVACY + "》",
                new DetailLinkSpan(host, TITLE_PRIVACY, EnvironmentHelper.getPrivacyPolicyUrl()));
        text.append("，点击“同意”即表示您已阅读并同意上述协议。");
        return text;
    }

    private static void appendLink(SpannableStringBuilder text, String label, ClickableSpan span) {
        int start = text.length();
        text.append(label);
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void report(boolean agree) {
        for (OnPrivacyPolicyListener listener : policyPage.finish()) {
            if (agree) {
                listener.onAccept();
            } else {
                listener.onRefuse();
            }
        }
    }

    private static class DecisionListener implements DialogInterface.OnClickListener {
        private final boolean agree;

        DecisionListener(boolean agree) {
            this.agree = agree;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            setAgreePrivacyPolicy(agree);
            report(agree);
        }
    }

    private static class EndListener implements DialogInterface.OnDismissListener {
        private final PrivacyPolicyListener endListener;

        EndListener(PrivacyPolicyListener endListener) {
            this.endListener = endListener;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (endListener != null) {
                endListener.OnPrivacyPolicyEnd();
            }
        }
    }

    private static class DetailLinkSpan extends ClickableSpan {
        private final Activity host;
        private final String title;
        private final String url;

        DetailLinkSpan(Activity host, String title, String url) {
            this.host = host;
            this.title = title;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            showDetail(host, title, url);
        }
    }
}
