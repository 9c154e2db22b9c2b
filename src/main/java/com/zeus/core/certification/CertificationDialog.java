/*
 * Runs real-name certification. certify answers an already certified player from ZeusCache, or
 * opens the hosted form page; that page's activity calls show to build a Form. Form checks the
 * fields, posts name and ID number as JSON to the URL stored under "real_name", and SubmitCallback
 * turns the answer into a ResultTask run on the main thread. A success stores the age and the
 * certified flag before dismissing. Every dismissal reports the outcome to the listeners returned
 * by formPage.finish() and then tells the host activity that the form has ended.
 */
package com.zeus.core.certification;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.indulgence.GameStateHelper;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.ui.dialog.BaseDialog;
import com.zeus.core.ui.dialog.HostedDialog;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.OnRealNameCertificationListener;

import java.util.Locale;

/**
 * 实名认证：姓名与身份证号提交到服务器（"real_name"），服务器校验后返回年龄；
 * 年龄与认证状态保存在 ZeusCache。表单在 ZeusDialogActivity（类型 104）中展示。
 */
public class CertificationDialog {

    private static final String TAG = CertificationDialog.class.getName();

    /**
     * Cache keys for the stored age and certified flag, shared with any other code that reads the
     * same ZeusCache entries.
     */
    private static final String KEY_AGE = "core_player_age";
    private static final String KEY_CERTIFIED = "core_real_name_certification";
    private static final String URL_KEY = "real_name";

    /**
     * Texts shown in the form's error line, never passed to listeners.
     */
    private static final String MSG_EMPTY = "请输入姓名和身份证号码";
    private static final String MSG_NO_SERVICE = "认证服务不可用，请稍后重试";
    private static final String MSG_FAILED = "认证失败，请稍后重试";

    /**
     * The form in ZeusDialogActivity and the callers of certify waiting for its answer.
     */
    private static final HostedDialog<OnRealNameCertificationListener> formPage = new HostedDialog<>(104);

    /**
     * Lets the host activity learn that the form has closed, whatever the outcome.
     */
    public interface CertificationListener {
        void onCertificationEnd();
    }

    private CertificationDialog() {
    }

    public static int getPlayerAge() {
        return ZeusCache.getInstance().getInt(KEY_AGE);
    }

    public static void setPlayerAge(int age) {
        ZeusCache.getInstance().saveInt(KEY_AGE, age);
    }

    public static boolean isRealNameCertification() {
        return ZeusCache.getInstance().getBoolean(KEY_CERTIFIED);
    }

    public static void setRealNameCertification(boolean certified) {
        ZeusCache.getInstance().saveBoolean(KEY_CERTIFIED, certified);
    }

    /**
     * A certified player is answered at once with the stored age, unless this is an update;
     * otherwise the form opens and the listener hears its result.
     */
    public static void certify(OnRealNameCertificationListener listener, boolean isUpdate) {
        LogUtils.d(TAG, "[certify] update=" + isUpdate);
        // With isUpdate true a certified player still gets the form, so the age can be submitted
        // again.
        if (!isUpdate && isRealNameCertification()) {
            if (listener != null) {
                listener.onCertificationSuccess(getPlayerAge());
            }
            return;
        }
        Context context = ZeusSDK.getInstance().getContext();
        // If the page cannot be opened, the waiting listeners get a failure at once instead of
        // never hearing back.
        if (!formPage.open(context, listener, new Intent())) {
            report(false, 0);
        }
    }

    /**
     * Called by ZeusDialogActivity: shows the form on it and ends when the form closes.
     */
    public static void show(Activity host, CertificationListener endListener) {
        new Form(host, endListener).show();
    }

    private static void report(boolean success, int age) {
        // Each listener returned by finish hears the same outcome, so several callers of certify
        // share one form's result.
        for (OnRealNameCertificationListener listener : formPage.finish()) {
            if (success) {
                listener.onCertificationSuccess(age);
            } else {
                listener.onCertificationFailed();
            }
        }
    }

    /**
     * The server's own words from RequestProxy's failure text "code=<c>,msg=<m>".
     */
    private static String serverMessage(String msg) {
        // Example: "code=3,msg=ID mismatch" yields "ID mismatch" (the index of ",msg=" plus its 5
        // characters); null, an empty text or "code=3,msg=null" yields MSG_FAILED, and text
        // without ",msg=" is shown whole.
        String text = msg;
        if (msg != null && msg.contains(",msg=")) {
            text = msg.substring(msg.indexOf(",msg=") + 5);
        }
        return TextUtils.isEmpty(text) || "null".equals(text) ? MSG_FAILED : text;
    }

    /**
     * The real-name form. Closing it without success reports a failure.
     */
    private static class Form extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

        private final CertificationListener endListener;
        private final EditText nameView;
        private final EditText idCardView;
        private final TextView errorView;
        private final TextView submitView;
        private final View closeView;

        /**
         * Set only by a successful onResult and read by onDismiss; they stay false and 0 when the
         * form closes any other way.
         */
        private boolean certified;
        private int age;

        Form(Activity host, CertificationListener endListener) {
            super(host, false);
            this.endListener = endListener;
            View view = View.inflate(host, id("layout", "zeus_dialog_certification"), null);
            // Example: a 1080 px wide screen gives 972 px from the 90 percent width; at a density
            // of 3, 360 dp is 1080 px, so the form is 972 px wide.
            int screenWidth = host.getResources().getDisplayMetrics().widthPixels;
            int width = Math.min((int) (screenWidth * 0.9), dp2px(host, 360));
            setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            nameView = (EditText) view.findViewById(id("id", "zeus_certification_name"));
            idCardView = (EditText) view.findViewById(id("id", "zeus_certification_id_card"));
            errorView = (TextView) view.findViewById(id("id", "zeus_certification_error"));
            submitView = (TextView) view.findViewById(id("id", "zeus_certification_submit"));
            closeView = view.findViewById(id("id", "zeus_certification_close"));
            submitView.setOnClickListener(this);
            closeView.setOnClickListener(this);
            setOnDismissListener(this);
        }

        /**
         * Looks the resource up by name at run time; Resources.getIdentifier gives 0 when no
         * resource has that name and type.
         */
        private int id(String type, String name) {
            return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
        }

        @Override
        public void onClick(View v) {
            if (v == closeView) {
                dismiss();
            } else if (v == submitView) {
                submit();
            }
        }

        private void submit() {
            String name = nameView.getText().toString().trim();
            // Upper-casing sends a letter in the ID number as a capital, whatever the player
            // typed.
            String idCard = idCardView.getText().toString().trim().toUpperCase(Locale.ROOT);
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                showError(MSG_EMPTY);
                return;
            }
            String url = RequestProxy.getUrlByKey(URL_KEY);
            if (TextUtils.isEmpty(url)) {
                showError(MSG_NO_SERVICE);
                return;
            }
            // Submit stays disabled while the request runs so it cannot be sent twice; onResult
            // enables it again only on an error.
            errorView.setVisibility(View.GONE);
            submitView.setEnabled(false);
            JSONObject body = new JSONObject();
            body.put("name", name);
            body.put("idCard", idCard);
            LogUtils.d(TAG, "[submit] " + url);
            // SubmitCallback carries the answer back to this Form through a ResultTask posted to
            // the main thread.
            RequestProxy.sendPostRequest2(url, body.toJSONString(), RequestProxy.getExtraHeader(),
                    new SubmitCallback(this));
        }

        /**
         * On the main thread: a null error is success with the given age.
         */
        void onResult(int age, String error) {
            // An answer that arrives after the form has closed is dropped; onDismiss has already
            // reported a failure by then.
            if (!isShowing()) {
                return;
            }
            if (error != null) {
                submitView.setEnabled(true);
                showError(error);
                return;
            }
            LogUtils.d(TAG, "[certified] age=" + age);
            // The fields must be set before dismiss, because dismiss runs onDismiss, which reports
            // them to the listeners.
            this.certified = true;
            this.age = age;
            setPlayerAge(age);
            setRealNameCertification(true);
            // The anti-addiction limits depend on age and real name: ask for them again.
            GameStateHelper.init();
            dismiss();
        }

        private void showError(String msg) {
            errorView.setText(msg);
            errorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Runs on every close, whether by the close button or after a success, so the
            // listeners hear back exactly once per form.
            report(certified, age);
            if (endListener != null) {
                endListener.onCertificationEnd();
            }
        }
    }

    private static class SubmitCallback implements RequestCallback {
        private final Form form;

        SubmitCallback(Form form) {
            this.form = form;
        }

        @Override
        public void onSuccess(String data) {
            int age;
            try {
                // A body that does not parse throws and is handled as a failure; with fastjson, a
                // missing "age" reads as 0.
                age = JSON.parseObject(data).getIntValue("age");
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "[bad answer] " + data, e);
                // With a null message, serverMessage falls back to MSG_FAILED.
                onFailed(ZeusCode.CODE_REQUEST_ERROR, null);
                return;
            }
            ZeusSDK.getInstance().runOnMainThread(new ResultTask(form, age, null));
        }

        @Override
        public void onFailed(int code, String msg) {
            LogUtils.d(TAG, "[failed] " + code + " " + msg);
            // The age of 0 is never used, because a non-null error makes onResult stop early.
            ZeusSDK.getInstance().runOnMainThread(new ResultTask(form, 0, serverMessage(msg)));
        }
    }

    /**
     * Carries the outcome to the main thread, where onResult can touch the views.
     */
    private static class ResultTask implements Runnable {
        private final Form form;
        private final int age;
        private final String error;

        ResultTask(Form form, int age, String error) {
            this.form = form;
            this.age = age;
            this.error = error;
        }

        @Override
        public void run() {
            form.onResult(age, error);
        }
    }
}
