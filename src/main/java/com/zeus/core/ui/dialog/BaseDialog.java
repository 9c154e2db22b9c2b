/*
 * Base dialog that resolves its theme and removes the title bar. It makes the window background
 * transparent and records in mLandscape whether the screen is wider than tall, so subclasses can
 * size their content. The cancelable flag given at construction takes effect in onCreate, where
 * false blocks both the back key and outside touches.
 */
package com.zeus.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.zeus.core.utils.LogUtils;

/**
 * 自定义对话框的基类：去掉标题栏、透明背景，根据屏幕宽高判断横竖屏，
 * 不可取消时禁止返回键和点击外侧关闭。
 */
public class BaseDialog extends Dialog {
    protected static final String TAG = BaseDialog.class.getName();
    protected boolean mCancelable;

    public Context mContext;

    /**
     * Set once in the constructor from the current display metrics; a rotation after construction
     * does not update it.
     */
    protected boolean mLandscape = false;

    public BaseDialog(Context context) {
        this(context, false);
    }

    public BaseDialog(Context context, boolean cancelable) {
        // Looks the theme up by name; if the app has no ZeusDialogTheme style, getIdentifier
        // returns 0.
        this(context, context.getResources().getIdentifier("ZeusDialogTheme", "style", context.getPackageName()),
                cancelable);
    }

    public BaseDialog(Context context, int themeResId) {
        this(context, themeResId, false);
    }

    public BaseDialog(final Context context, final int themeResId, final boolean cancelable) {
        super(context, themeResId);
        mCancelable = cancelable;

        final Window window = this.getWindow();

        if (window != null) {
            // 去掉标题栏
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // setContentView 之前设置背景
            window.setBackgroundDrawableResource(android.R.color.transparent);

            // The orientation read here is only logged; mLandscape below is derived from the pixel
            // sizes instead.
            final WindowManager wm = window.getWindowManager();
            final Display display = wm.getDefaultDisplay();
            int orientation = display.getOrientation();
            LogUtils.d(TAG, "[orientation] " + orientation);
        }

        int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;

        LogUtils.d(TAG, "[BaseDialog] width=" + widthPixels + ",height=" + heightPixels);
        // Example: 2340x1080 counts as landscape, while a square 1080x1080 screen counts as
        // portrait because the test is strict.
        if (widthPixels > heightPixels) {
            mLandscape = true;
        }
        LogUtils.d(TAG, "[mLandscape] " + mLandscape);

        mContext = context;
    }

    protected int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: density 2.75 and 10dp give 27.5 + 0.5, which truncates to
        // 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the non-cancelable case is applied; with cancelable true, the platform default of
        // allowing the back key and outside touch is left alone.
        if (!mCancelable) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }
}
