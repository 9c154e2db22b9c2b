/*
 * Builds and shows a centered notification dialog whose title, text, web page, two buttons, close
 * icon and checkbox each appear only when the Builder supplied them. The Builder collects
 * settings, and create() hands them to the private constructor. The constructor inflates a layout
 * found by name, sizes it from screen size and orientation, then binds the views. Clicks go
 * through small package-level listener classes that read this dialog's listener fields, call them
 * if set, and close the dialog.
 */
package com.zeus.message.ui.dialog;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

public class NotificationDialog extends BaseDialog {

    private CharSequence title;

    private CharSequence content;

    private String webUrl;

    private CharSequence confirmText;

    private CharSequence cancelText;

    private boolean showCloseButton;

    private CharSequence checkBoxText;

    /**
     * These fields are package-private so the click listener classes and CheckedChangeListener can
     * read them at event time. Each may be null, in which case a button click only closes the
     * dialog.
     */
    DialogInterface.OnClickListener positiveListener;

    DialogInterface.OnClickListener negativeListener;

    DialogInterface.OnClickListener closeListener;

    CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Settings are collected through chained setters. Anything not set stays null or false, so by
     * default the dialog is not cancelable and shows no close icon.
     */
    public static class Builder {

        private Context context;

        private CharSequence title;

        private CharSequence content;

        private String webUrl;

        private CharSequence confirmText;

        private CharSequence cancelText;

        private boolean showCloseButton;

        private CharSequence checkBoxText;

        private DialogInterface.OnClickListener positiveListener;

        private DialogInterface.OnClickListener negativeListener;

        private DialogInterface.OnClickListener closeListener;

        private CompoundButton.OnCheckedChangeListener checkedChangeListener;

        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * Text and listener are stored together; null or empty text hides the button, but the
         * listener is still kept.
         */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.confirmText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.cancelText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setWebUrl(String webUrl) {
            this.webUrl = webUrl;
            return this;
        }

        public Builder setCheckBox(String checkBoxText, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
            this.checkBoxText = checkBoxText;
            this.checkedChangeListener = checkedChangeListener;
            return this;
        }

        public Builder setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
            return this;
        }

        public Builder setCloseListener(DialogInterface.OnClickListener listener) {
            this.closeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public NotificationDialog create() {
            return new NotificationDialog(context, this);
        }

    }

    /**
     * super runs first so BaseDialog has already set landscape and context before the sizing below
     * reads them.
     */
    private NotificationDialog(Context context, Builder builder) {
        super(context, builder.cancelable);
        this.title = builder.title;
        this.content = builder.content;
        this.webUrl = builder.webUrl;
        this.confirmText = builder.confirmText;
        this.cancelText = builder.cancelText;
        this.positiveListener = builder.positiveListener;
        this.negativeListener = builder.negativeListener;
        this.closeListener = builder.closeListener;
        this.showCloseButton = builder.showCloseButton;
        this.checkBoxText = builder.checkBoxText;
        this.checkedChangeListener = builder.checkedChangeListener;

        // The layout and every view id are resolved by name at runtime, so the host package must
        // define them under exactly these names.
        View contentView = View.inflate(context, context.getResources().getIdentifier("zeus_message_notification_dialog", "layout", context.getPackageName()), null);
        int width, height;
        // Landscape derives size from screen height with a 23:21 width-to-height ratio; portrait
        // derives it from width with 16:20. For example, a 1080-pixel-wide portrait screen gives
        // width 972 and height 972*16/20 = 777, and a 1080-pixel-high landscape screen gives
        // height 864 and width 864*23/21 = 946, since integer division truncates.
        if (landscape) {
            height = (int) (0.8 * this.context.getResources().getDisplayMetrics().heightPixels);
            width = height * 23 / 21;
        } else {
            width = (int) (0.9 * this.context.getResources().getDisplayMetrics().widthPixels);
            height = width * 16 / 20;
        }
        // The content must be added before bindViews, because findViewById only finds views
        // already attached to the dialog.
        this.addContentView(contentView, new ViewGroup.LayoutParams(width, height));
        bindViews(context);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                // WRAP_CONTENT lets the window fit the fixed-size content view added above, and
                // CENTER places it in the middle of the screen.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Each lookup result is used without a null check, so every id must exist in the layout. Each
     * optional part is set to GONE when its value is null or empty.
     */
    private void bindViews(Context context) {
        // 标题
        TextView titleText = this.findViewById(context.getResources().getIdentifier("zeus_message_notification_dialog_title", "id", context.getPackageName()));
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }

        // 内容
        TextView contentText = this.findViewById(context.getResources().getIdentifier("zeus_message_notification_dialog_content", "id", context.getPackageName()));
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }

        // JavaScript is enabled for the loaded page, while saved passwords and file, content and
        // geolocation access are turned off. The file-URL access flags exist only from API 16
        // (JELLY_BEAN), hence the version check. A plain WebViewClient keeps link navigation
        // inside this WebView.
        WebView webView = this.findViewById(context.getResources().getIdentifier("zeus_message_notification_dialog_web", "id", context.getPackageName()));
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSavePassword(false);
        ws.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ws.setAllowFileAccessFromFileURLs(false);
            ws.setAllowUniversalAccessFromFileURLs(false);
        }
        ws.setGeolocationEnabled(false);
        ws.setAllowContentAccess(false);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        if (TextUtils.isEmpty(webUrl)) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(webUrl);
        }

        TextView confirmBtn = this.findViewById(context.getResources().getIdentifier("zeus_message_notification_dialog_btn_confirm", "id", context.getPackageName()));
        if (TextUtils.isEmpty(confirmText)) {
            confirmBtn.setVisibility(View.GONE);
        } else {
            confirmBtn.setVisibility(View.VISIBLE);
            confirmBtn.setText(confirmText);
        }
        // Listeners are attached even to hidden buttons, but a GONE view receives no clicks, so
        // they act only when the button shows.
        confirmBtn.setOnClickListener(new PositiveClickListener(this));
        TextView cancelBtn = this.findViewById(context.getResources().getIdentifier("zeus_message_notification_dialog_btn_cancel", "id", context.getPackageName()));
        if (TextUtils.isEmpty(cancelText)) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(cancelText);
        }
        cancelBtn.setOnClickListener(new NegativeClickListener(this));

        ImageView closeBtn = this.findViewById(context.getResources().getIdentifier("zeus_message_notification_dialog_close", "id", context.getPackageName()));
        // The close icon shows only after setShowCloseButton(true), and its listener reports
        // BUTTON_NEGATIVE, like the cancel button.
        closeBtn.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
        closeBtn.setOnClickListener(new CloseClickListener(this));

        CheckBox checkBox = this.findViewById(context.getResources().getIdentifier("zeus_message_notification_dialog_cb", "id", context.getPackageName()));
        // Text is applied only when non-empty, and the box is hidden otherwise. Change events
        // always pass through CheckedChangeListener, which drops them when no listener was given.
        if (!TextUtils.isEmpty(checkBoxText)) {
            checkBox.setText(checkBoxText);
        }
        checkBox.setVisibility(TextUtils.isEmpty(checkBoxText) ? View.GONE : View.VISIBLE);
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
    }

}
