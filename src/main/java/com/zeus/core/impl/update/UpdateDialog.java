/*
 * Shows the version-update prompt for a VersionUpdateInfo and tells the caller once the prompt is
 * over. With no info or no URL, show reports the end at once and builds nothing. Otherwise confirm
 * opens the URL through DownloadListener, and EndListener, set as the dismiss listener, is the one
 * place that reports the end after the dialog appears.
 */
package com.zeus.core.impl.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.zeus.core.ui.dialog.ZeusDefaultDialog;
import com.zeus.core.utils.LogUtils;

/**
 * 版本更新提示：“立即更新”用浏览器（ACTION_VIEW）打开下载地址；非强制更新时可选“以后再说”。
 * Both end the dialog with OnUpdateEnd.
 */
public class UpdateDialog {

    private static final String TAG = UpdateDialog.class.getName();

    public interface UpdateListener {
        void OnUpdateEnd();
    }

    private UpdateDialog() {
    }

    public static void show(Activity activity, VersionUpdateInfo info, UpdateListener listener) {
        LogUtils.d(TAG, "[show] " + info);
        // With nothing to download the caller continues right away, and no dialog is built.
        if (info == null || TextUtils.isEmpty(info.getDownloadUrl())) {
            if (listener != null) {
                listener.OnUpdateEnd();
            }
            return;
        }
        String title = TextUtils.isEmpty(info.getVersionName()) ? "发现新版本" : "发现新版本 " + info.getVersionName();
        // A forced update is built as not cancelable and gets no cancel button, so confirm is its
        // only choice.
        ZeusDefaultDialog.Builder builder = new ZeusDefaultDialog.Builder(activity)
                .setTitle(title)
                .setMessage(info.getContent())
                .setCancelable(!info.isForce())
                .setConfirmButton("立即更新", new DownloadListener(activity, info.getDownloadUrl()));
        if (!info.isForce()) {
            builder.setCancelButton("以后再说", null);
        }
        ZeusDefaultDialog dialog = builder.build();
        // The message view is found by resource name in the activity's package and made
        // scrollable, so long release notes stay readable.
        TextView content = (TextView) dialog.findViewById(activity.getResources().getIdentifier(
                "zeus_dialog_default_content", "id", activity.getPackageName()));
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Set after build, so every way the dialog closes ends up calling OnUpdateEnd.
        dialog.setOnDismissListener(new EndListener(listener));
        dialog.show();
    }

    private static class DownloadListener implements DialogInterface.OnClickListener {
        private final Activity activity;
        private final String url;

        DownloadListener(Activity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                LogUtils.e(TAG, "[no app for] " + url, e);
            }
        }
    }

    private static class EndListener implements DialogInterface.OnDismissListener {
        private final UpdateListener listener;

        EndListener(UpdateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (listener != null) {
                listener.OnUpdateEnd();
            }
        }
    }
}
