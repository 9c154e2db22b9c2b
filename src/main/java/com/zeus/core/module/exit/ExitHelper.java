/*
 * exit builds a DefaultDialog on an activity, with texts and title colour looked up by resource
 * name, and wires its buttons to ExitConfirmListener and ExitCancelListener. Confirming calls back
 * exitGame, which asks PluginManager for the user plugin and uses its exit when it supports one,
 * else AppUtils.exitApp. mDialog keeps the last dialog built only so a second call while it shows
 * does nothing.
 */
package com.zeus.core.module.exit;

import android.app.Activity;
import android.content.Context;

import com.zeus.core.plugin.PluginManager;
import com.zeus.core.ui.dialog.DefaultDialog;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.IUser;

import java.lang.ref.WeakReference;

/**
 * 退出确认框：确认后走渠道用户插件的退出（如小米的退出框），插件没有自己的退出时直接退出应用。
 */
public class ExitHelper {

    private static final String TAG = ExitHelper.class.getName();

    /**
     * The activity given at init, used when exit is given none.
     */
    private final WeakReference<Activity> mActivityRef;
    private DefaultDialog mDialog;

    public ExitHelper(Activity activity) {
        // Held weakly so the helper does not keep the activity from being collected; exit then
        // finds null and returns.
        mActivityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Shows the dialog on the activity (on the main thread); a dialog still showing is not shown
     * twice.
     */
    public void exit(Activity activity) {
        if (activity == null) {
            activity = mActivityRef.get();
        }
        LogUtils.d(TAG, "[exit] " + activity);
        if (activity == null || activity.isFinishing()) {
            LogUtils.w(TAG, "[exit] no activity for the exit dialog");
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // Every resource name here must exist in the host app's package: getIdentifier gives 0 for
        // an unknown name, and looking up 0 throws.
        mDialog = new DefaultDialog.Builder(activity)
                .setTitle(getString(activity, "ares_exit_dialog_title"))
                .setTitleTextColor(activity.getResources().getColor(activity.getResources()
                        .getIdentifier("zeus_dialog_title", "color", activity.getPackageName())))
                .setMessage(getString(activity, "ares_exit_dialog_message"))
                .setConfirmButton(getString(activity, "ares_exit_dialog_confirm"), new ExitConfirmListener(this))
                .setCancelButton(getString(activity, "ares_exit_dialog_cancel"), new ExitCancelListener())
                .setCancelable(true)
                .isShowClose(true)
                .build();
        mDialog.show();
    }

    /**
     * The player confirmed: the channel's exit when the plugin has one, else the app's.
     */
    void exitGame() {
        Object plugin = PluginManager.getInstance().initPlugin(IUser.PLUGIN_TYPE_USER);
        // instanceof also rejects a null plugin, so a missing user plugin leads to the app's own
        // exit.
        if (plugin instanceof IUser && ((IUser) plugin).isSupportMethod("exit")) {
            LogUtils.d(TAG, "[exit] channel");
            ((IUser) plugin).exit();
        } else {
            LogUtils.d(TAG, "[exit] app");
            AppUtils.exitApp();
        }
    }

    private static String getString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
