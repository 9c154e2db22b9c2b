/*
 * Provides a Dialog base with no title bar and a transparent background. At construction it
 * records whether the display is rotated sideways, so subclasses can size their content from the
 * landscape flag. The two-argument constructor finds the theme ZeusDialogTheme by name in the host
 * package's resources. When cancelable is false, onCreate turns off both back-key and
 * outside-touch cancelling.
 */
package com.zeus.message.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Surface;
import android.view.Window;

import com.zeus.core.utils.LogUtils;

public class BaseDialog extends Dialog {

    protected static final String TAG = BaseDialog.class.getName();

    protected Context context;

    protected boolean cancelable;

    protected boolean landscape = false;

    public BaseDialog(Context context, int theme, boolean cancelable) {
        super(context, theme);
        this.cancelable = cancelable;
        Window window = this.getWindow();
        if (window != null) {
            // requestFeature must run before any content is added, and this constructor runs
            // before a subclass can add its content view.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            int orientation = window.getWindowManager().getDefaultDisplay().getOrientation();
            LogUtils.d(TAG, "[orientation] " + orientation);
            // ROTATION_90 or ROTATION_270 means the display is turned a quarter turn from its
            // natural orientation, which is treated as landscape.
            if (orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270) {
                landscape = true;
            }
        }
        this.context = context;
    }

    public BaseDialog(Context context, boolean cancelable) {
        this(context, context.getResources().getIdentifier("ZeusDialogTheme", "style", context.getPackageName()), cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.cancelable == false) {
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }
    }

}
