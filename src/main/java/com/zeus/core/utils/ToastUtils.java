/*
 * Shows long-duration toasts using the context held by ZeusSDK: either the standard toast or a
 * centered toast built around a custom TextView.
 */
package com.zeus.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.zeus.core.ZeusSDK;

public final class ToastUtils {
    /**
     * 创建自定义Toast提示（长）
     *
     * @param msg 提示消息
     */
    public static void showCustomToast(String msg) {
        Context context = ZeusSDK.getInstance().getContext();

        // Empty messages are skipped here, while showToast passes msg through unchecked.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);

            TextView tv = new TextView(context);
            // These padding values are in pixels, not dp.
            tv.setPadding(20, 30, 20, 30);
            tv.setGravity(Gravity.CENTER);
            // Colors are ARGB: an opaque light grey background with opaque black text.
            tv.setBackgroundColor(0xffeeeeee);
            tv.setText(msg);
            tv.setTextColor(0xff000000);

            toast.setView(tv);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 创建Toast提示（长）
     *
     * @param msg 提示消息
     */
    public static void showToast(String msg) {
        Context context = ZeusSDK.getInstance().getContext();

        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }
}
