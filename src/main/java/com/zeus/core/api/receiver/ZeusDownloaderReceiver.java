/*
 * Handles broadcasts whose action is "continue_download_action". It clears the notification whose
 * id the intent carries, then restarts the download from the parcelled DownloadNotificationParam
 * through DownloadManager.startDownload. Any other action is only logged.
 */
package com.zeus.core.api.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zeus.core.impl.download.DownloadManager;
import com.zeus.core.impl.download.DownloadNotificationParam;
import com.zeus.core.utils.LogUtils;

public class ZeusDownloaderReceiver extends BroadcastReceiver {

    private static final String TAG = ZeusDownloaderReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.d(TAG, "[ZeusDownloaderReceiver] " + action);
        // Checking for null first means an intent with no action is ignored.
        if (action != null && action.equals("continue_download_action")) {
            int notificationId = intent.getIntExtra("zeus_download_notification_id", 0);
            DownloadNotificationParam param = intent.getParcelableExtra(
                    "zeus_download_notification_param");
            intent.getStringExtra("zeus_download_save_dir");
            // The id defaults to 0 when the extra is missing, and only positive ids are cancelled,
            // so a missing id skips the cancel but still allows the download to restart.
            if (context != null && notificationId > 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.cancel(notificationId);
                }
            }
            // With no param there is nothing to restart, so the broadcast only clears the
            // notification.
            if (param != null) {
                DownloadManager.startDownload(param, false, null, null);
            }
        }
    }
}
