/*
 * Dialog shown in a fixed-size box derived from the screen, holding an optional title, message,
 * web page, confirm and cancel buttons, and a close icon. Builder gathers the values and build()
 * hands itself to the private constructor. The constructor inherits the theme, transparency and
 * cancel policy from BaseDialog and inflates zeus_dialog_default. It then sizes the box from
 * mLandscape, binds the views in initView and wraps the window around the content. Clicks go
 * through the package-level Zeus*Listener classes, which read the package-visible listener fields
 * and confirmButtonDismissDialog to decide whether to call back and close.
 */
package com.zeus.core.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

public class ZeusDefaultDialog extends BaseDialog {

    private CharSequence title;
    private CharSequence message;
    private String url;

    /**
     * 确定按钮的显示文案，点击按钮是否可以关闭弹窗，和点击事件监听。
     * 如果不设置 confirmButtonDismissDialog 的值，默认点击按钮可以关闭弹窗。
     */
    private CharSequence confirmButtonText;
    /**
     * Read by ZeusDialogConfirmListener. The Builder field starts as false, while the two-argument
     * setConfirmButton sets it to true.
     */
    boolean confirmButtonDismissDialog;
    DialogInterface.OnClickListener confirmClickListener;

    /**
     * 取消按钮的显示文案，和点击事件监听
     */
    private CharSequence cancelButtonText;
    DialogInterface.OnClickListener cancelClickListener;

    /**
     * 右上角关闭按钮点击事件
     */
    DialogInterface.OnClickListener closeClickListener;

    /**
     * 是否展示关闭按钮。
     */
    private boolean isShowClose;

    private ZeusDefaultDialog(final Context context, final Builder builder) {
        // BaseDialog resolves ZeusDialogTheme, computes mLandscape and sets mContext before any
        // line below runs, and the sizing code relies on all three.
        super(context, builder.cancelable);
        this.title = builder.title;
        this.message = builder.message;
        this.url = builder.url;
        this.confirmButtonText = builder.confirmButtonText;
        this.confirmButtonDismissDialog = builder.confirmButtonDismissDialog;
        this.cancelButtonText = builder.cancelButtonText;
        this.confirmClickListener = builder.confirmClickListener;
        this.cancelClickListener = builder.cancelClickListener;
        this.closeClickListener = builder.closeClickListener;
        this.isShowClose = builder.isShowClose;

        int layoutId = context.getResources().getIdentifier("zeus_dialog_default",
                "layout",
                context.getPackageName());
        // Inflated with no parent, so the layout's root size attributes give way to the
        // LayoutParams passed to addContentView.
        final View view = View.inflate(context, layoutId, null);
        int width, height;
        // Landscape takes 80% of the screen height and a width of 23/21 of that; for example, 1080
        // px high gives 864, and 864*23/21 = 946 after integer division.
        if (mLandscape) {
            height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8);
            width = height * 23 / 21;
        } else {
            // Portrait takes 90% of the screen width and a height of 21/20 of that; for example,
            // 1080 px wide gives 972, and 972*21/20 = 1020 after integer division.
            width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            height = width * 21 / 20;
        }
        // The explicit pixel sizes fix the content box. initView must come after this, because its
        // findViewById calls search the view added here.
        addContentView(view, new ViewGroup.LayoutParams(width, height));
        initView(context);

        final Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // The window itself wraps that fixed box and is centred.
            final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (null != lp) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    /**
     * Each text part is shown only when non-empty, and VISIBLE is set explicitly in the other
     * branch. Click handlers are attached to every view, even hidden ones.
     */
    private void initView(final Context context) {
        TextView titleTv = (TextView) findViewById(context.getResources().getIdentifier("zeus_dialog_default_title",
                "id",
                context.getPackageName()));
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }

        TextView contentTv = (TextView) findViewById(context.getResources().getIdentifier("zeus_dialog_default_content",
                "id",
                context.getPackageName()));
        if (TextUtils.isEmpty(message)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(message);
        }

        WebView webView = (WebView) findViewById(context.getResources().getIdentifier("zeus_dialog_default_web",
                "id",
                context.getPackageName()));
        final WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the loaded page; the settings that follow limit what that page
        // can reach.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);

        // 重点防止路径修改风险
        webSettings.setAllowFileAccess(false);
        // These two setters exist only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // 防止定位修改
        webSettings.setGeolocationEnabled(false);
        // 防止Webview篡改content修改风险
        webSettings.setAllowContentAccess(false);
        // With a WebViewClient set, links followed by the page load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // The web settings are applied even when no URL is given; an empty url hides the view and
        // loads nothing.
        if (TextUtils.isEmpty(url)) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }

        TextView confirmView = (TextView) findViewById(context.getResources().getIdentifier("zeus_dialog_default_btn_confirm",
                "id",
                context.getPackageName()));
        if (TextUtils.isEmpty(confirmButtonText)) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(confirmButtonText);
        }
        // Whether a confirm click closes the dialog depends on confirmButtonDismissDialog, which
        // ZeusDialogConfirmListener checks.
        confirmView.setOnClickListener(new ZeusDialogConfirmListener(this));

        TextView cancelView = (TextView) findViewById(context.getResources().getIdentifier("zeus_dialog_default_btn_cancel",
                "id",
                context.getPackageName()));
        if (TextUtils.isEmpty(cancelButtonText)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancelButtonText);
        }
        // The cancel button always closes the dialog after its listener runs.
        cancelView.setOnClickListener(new ZeusDialogCancelListener(this));

        ImageView closeView = (ImageView) findViewById(context.getResources().getIdentifier("zeus_dialog_default_close",
                "id",
                context.getPackageName()));
        closeView.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        // The close icon also always closes the dialog, reporting BUTTON_NEGATIVE just as the
        // cancel button does.
        closeView.setOnClickListener(new ZeusDialogCloseListener(this));
    }

    /**
     * 此Builder类不提供get系列方法
     */
    public static class Builder {

        private Context context;

        /**
         * 是否点击取消键或获得返回键关闭弹窗
         */
        private boolean cancelable;

        /**
         * title可以为String，可以为SpannableString
         */
        private CharSequence title;

        /**
         * message可以为String，可以为SpannableString
         */
        private CharSequence message;

        /**
         * 弹窗中WebView要加载的网页地址
         */
        private String url;

        /**
         * 是否展示关闭按钮。
         */
        private boolean isShowClose;

        /**
         * 确定按钮的显示文案，点击按钮是否可以关闭弹窗，和点击事件监听。
         * 如果不设置 confirmButtonDismissDialog 的值，默认点击按钮可以关闭弹窗。
         */
        private CharSequence confirmButtonText;
        /**
         * Stays false unless setConfirmButton is called; in that case the confirm view is hidden
         * anyway, because its text is empty.
         */
        private boolean confirmButtonDismissDialog;
        private DialogInterface.OnClickListener confirmClickListener;

        /**
         * 取消按钮的显示文案，和点击事件监听
         */
        private CharSequence cancelButtonText;
        private DialogInterface.OnClickListener cancelClickListener;

        /**
         * 右上角关闭按钮点击事件
         */
        private DialogInterface.OnClickListener closeClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 构建ZeusDefaultDialog对象
         */
        public ZeusDefaultDialog build() {
            // Each call constructs a new dialog from the current values, so the builder can be
            // reused.
            return new ZeusDefaultDialog(context, this);
        }

        /**
         * 设置是否展示关闭按钮
         */
        public Builder isShowClose(boolean showClose) {
            this.isShowClose = showClose;
            return this;
        }

        /**
         * 设置取消按钮提示，和点击事件监听
         */
        public Builder setCancelButton(CharSequence cancelButtonText, DialogInterface.OnClickListener listener) {
            this.cancelButtonText = cancelButtonText;
            this.cancelClickListener = listener;
            return this;
        }

        /**
         * 设置是否点击取消按钮或获得返回键关闭弹窗
         */
        public Builder setCancelable(boolean cancelable) {
            // Passed to BaseDialog. False blocks the back key and outside touch, but not the
            // cancel, close or confirm buttons.
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置右上角关闭按钮的点击事件监听
         */
        public Builder setCloseButtonListener(DialogInterface.OnClickListener listener) {
            this.closeClickListener = listener;
            return this;
        }

        /**
         * 设置确认按钮提示，和点击事件监听
         */
        public Builder setConfirmButton(CharSequence confirmButtonText, DialogInterface.OnClickListener listener) {
            // Shorthand that makes the confirm button close the dialog after its listener runs.
            return this.setConfirmButton(confirmButtonText, true, listener);
        }

        /**
         * 设置确认按钮提示，和点击事件监听
         */
        public Builder setConfirmButton(CharSequence confirmButtonText,
                                        boolean confirmButtonDismissDialog,
                                        DialogInterface.OnClickListener listener) {
            // Empty text hides the confirm button. Pass false for confirmButtonDismissDialog to
            // keep the dialog open after the listener returns.
            this.confirmButtonText = confirmButtonText;
            this.confirmButtonDismissDialog = confirmButtonDismissDialog;
            this.confirmClickListener = listener;
            return this;
        }

        /**
         * 设置message提示信息
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * 设置title提示信息
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * 设置显示webView
         */
        public Builder setUrl(String url) {
            // An empty or null url hides the WebView. Otherwise the page loads when the dialog is
            // constructed, not when it is shown.
            this.url = url;
            return this;
        }
    }
}
