/*
 * Deprecated alert dialog configured through Builder, which collects the title and its colour, the
 * message, confirm and cancel texts with their listeners, an optional close icon and the cancel
 * policy. build() passes the Builder to a private constructor. The constructor copies those values
 * and inflates the ares_dialog_default layout by name. It then applies the cancel policy to both
 * the back key and outside touch, binds the views in initView, and sizes the window to wrap its
 * content at the centre. Three package-level listener classes read the listener fields to deliver
 * button clicks.
 */
package com.zeus.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 默认弹窗
 */
@Deprecated
public class DefaultDialog extends Dialog {

    private CharSequence title;
    private int titleTextColor;
    private CharSequence message;
    /**
     * Package-visible so DefaultDialogConfirmListener can call it; when null, a confirm click does
     * nothing.
     */
    DialogInterface.OnClickListener confirmClickListener;
    private CharSequence confirmButtonText;
    /**
     * Package-visible for DefaultDialogCancelListener; neither button listener closes the dialog
     * itself.
     */
    DialogInterface.OnClickListener cancelClickListener;
    private CharSequence cancelButtonText;
    private int themeResId;
    private boolean cancelable;
    private boolean isShowClose;

    private DefaultDialog(Context context, int theme, Builder builder) {
        super(context, theme);

        this.themeResId = builder.themeResId;
        this.title = builder.title;
        this.titleTextColor = builder.titleTextColor;
        this.message = builder.message;
        this.confirmButtonText = builder.confirmButtonText;
        this.cancelButtonText = builder.cancelButtonText;
        this.confirmClickListener = builder.confirmClickListener;
        this.cancelClickListener = builder.cancelClickListener;
        this.cancelable = builder.cancelable;
        this.isShowClose = builder.isShowClose;

        // Resources are resolved by name at runtime, so this layout and the ids used in initView
        // must exist in the host app's package. setContentView has to run before initView, or
        // findViewById will not find the views.
        setContentView(context.getResources().getIdentifier("ares_dialog_default", "layout", context.getPackageName()));
        setCancelable(cancelable);
        // Clears any window title the theme could show, since the layout carries its own title
        // view.
        setTitle(null);

        /**
         * 若setCancelable(false)，设置点击外侧，或者点击返回键，对话框不消失
         * 若setCancelable(true)或不设置，则：
         * 设置点击外侧，或者点击返回键，对话框消失，并且调用对话框dismiss事件的回掉函数。
         * 不设置默认也是true。
         */
        setCanceledOnTouchOutside(cancelable);
        initView(context);

        // Makes the window wrap the layout's size and centres it, overriding the width the theme
        // gives a dialog window.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (null != lp) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    private DefaultDialog(Context context, Builder builder) {
        // Fallback used by Builder.build when no theme was given; an absent ares_exit_dialog_style
        // resolves to 0.
        this(context, context.getResources().getIdentifier("ares_exit_dialog_style", "style", context.getPackageName()), builder);
    }

    /**
     * Each part with empty text is hidden with GONE, so a dialog with only a message and confirm
     * text shows just those two. Click handlers are attached whether or not the view is visible.
     */
    private void initView(Context context) {
        TextView titleTv = (TextView) findViewById(context.getResources().getIdentifier("ares_tv_default_dialog_title", "id", context.getPackageName()));
        // Without setTitleTextColor the layout's colour stays; 0 would be transparent.
        if (titleTextColor != 0) {
            titleTv.setTextColor(titleTextColor);
        }
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }

        TextView messageTv = (TextView) findViewById(context.getResources().getIdentifier("ares_tv_default_dialog_message", "id", context.getPackageName()));
        if (TextUtils.isEmpty(message)) {
            messageTv.setVisibility(View.GONE);
        } else {
            messageTv.setText(message);
        }

        TextView confirmView = (TextView) findViewById(context.getResources().getIdentifier("ares_btn_default_dialog_confirm", "id", context.getPackageName()));
        if (TextUtils.isEmpty(confirmButtonText)) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setText(confirmButtonText);
        }
        // The confirm handler only calls confirmClickListener, so closing the dialog is left to
        // that listener.
        confirmView.setOnClickListener(new DefaultDialogConfirmListener(this));

        TextView cancelView = (TextView) findViewById(context.getResources().getIdentifier("ares_btn_default_dialog_cancel", "id", context.getPackageName()));
        if (TextUtils.isEmpty(cancelButtonText)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setText(cancelButtonText);
        }
        cancelView.setOnClickListener(new DefaultDialogCancelListener(this));

        ImageView closeView = (ImageView) findViewById(context.getResources().getIdentifier("ares_iv_default_dialog_close", "id", context.getPackageName()));
        closeView.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        // The close icon cancels the dialog directly, whatever the cancelable setting, because
        // that setting governs only the back key and outside touch.
        closeView.setOnClickListener(new DefaultDialogCloseListener(this));
    }


    /**
     * 此Builder类不提供get系列方法
     */
    public static class Builder {

        private Context context;

        /**
         * 0 means no theme was given, which makes build() fall back to the named
         * ares_exit_dialog_style.
         */
        private int themeResId;

        /**
         * 是否点击取消键或获得返回键关闭弹窗
         */
        private boolean cancelable;

        /**
         * title可以为String，可以为SpannableString
         */
        private CharSequence title;
        private int titleTextColor;

        /**
         * message可以为String，可以为SpannableString
         */
        private CharSequence message;

        /**
         * 是否展示关闭按钮。
         */
        private boolean isShowClose;

        /**
         * 确定按钮的显示文案，和点击事件监听
         */
        private CharSequence confirmButtonText;
        private DialogInterface.OnClickListener confirmClickListener;

        /**
         * 取消按钮的显示文案，和点击事件监听
         */
        private CharSequence cancelButtonText;
        private DialogInterface.OnClickListener cancelClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /**
         * 构建DefaultDialog对象
         */
        public DefaultDialog build() {
            // Each call creates a new dialog from the builder's current values, so one builder can
            // produce several dialogs.
            if (themeResId != 0) {
                return new DefaultDialog(context, themeResId, this);
            } else {
                return new DefaultDialog(context, this);
            }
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
            // This value also drives setCanceledOnTouchOutside, so the back key and outside touch
            // are always enabled or disabled together.
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置确认按钮提示，和点击事件监听
         */
        public Builder setConfirmButton(CharSequence confirmButtonText, DialogInterface.OnClickListener listener) {
            // Empty text hides the confirm button, but the listener is still stored.
            this.confirmButtonText = confirmButtonText;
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
         * Null or empty text hides the title view.
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * 设置title文本的颜色
         */
        public Builder setTitleTextColor(int color) {
            // Takes a resolved ARGB colour, not a colour resource id; 0 keeps the layout's colour.
            this.titleTextColor = color;
            return this;
        }
    }
}
