/*
 * Turns the result of the ad module's permission request into two reports, one for the granted and
 * one for the denied permissions, both under PermissionHelper's stored channel. When any denial
 * can no longer be asked again, it opens a dialog that leads to settings. The dialog is kept in
 * PermissionHelper.dialog, so a second result that arrives while it is showing does not stack
 * another one. Results with another request code or with null arrays are ignored.
 */
package com.zeus.sdk.ad.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.lifecycle.ActivityLifecycleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the result of the ad module's permission requests (request code 100001): reports the
 * granted and the denied permissions under the stored channel, and when a permission is denied
 * for good ("don't ask again"), shows PermissionHelper.dialog, which offers the app's settings.
 */
class PermissionLifecycle extends ActivityLifecycleAdapter {

    static final int REQUEST_CODE = 100001;

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes belong to other callers, and null arrays leave nothing to pair up.
        if (requestCode != REQUEST_CODE || permissions == null || grantResults == null) {
            return;
        }
        Activity activity = AresAdSdk.getInstance().getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean deniedForGood = false;
        // Only the length that both arrays share is walked, so a shorter grantResults cannot
        // overrun. For example, three permissions with two results report only the first two.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // Below API 23, or with no activity, no denial counts as permanent. From API 23
                // on, a denied permission whose rationale the system will no longer show can only
                // be granted from settings.
                if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    deniedForGood = true;
                }
            }
        }
        LogUtils.d(PermissionHelper.TAG, "[permission result] granted=" + granted + ",denied=" + denied);
        CPDebugLogUtils.d("[permission result] granted=" + granted + ",denied=" + denied);
        // Both reports are sent even when their list is empty.
        PermissionHelper.reportPermissionRequest("Granted", PermissionHelper.adChannel,
                granted.toArray(new String[0]));
        PermissionHelper.reportPermissionRequest("Denied", PermissionHelper.adChannel,
                denied.toArray(new String[0]));
        if (deniedForGood) {
            // deniedForGood is set only when the activity is non-null, so showSettingsDialog never
            // receives null here.
            showSettingsDialog(activity);
        }
    }

    private void showSettingsDialog(Activity activity) {
        // Skips the dialog while the activity is finishing, or while an earlier dialog is still
        // showing.
        if (activity.isFinishing() || (PermissionHelper.dialog != null && PermissionHelper.dialog.isShowing())) {
            return;
        }
        // Replaces any earlier dialog that has been dismissed. The negative button has no
        // listener, so it only dismisses.
        PermissionHelper.dialog = new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("广告展示需要的权限已被拒绝，请在设置中开启。")
                .setPositiveButton("去设置", new SettingsClickListener(activity))
                .setNegativeButton("取消", null)
                .create();
        PermissionHelper.dialog.show();
    }

    /**
     * Opens this app's page in the system settings.
     */
    static final class SettingsClickListener implements DialogInterface.OnClickListener {
        final Activity activity;

        SettingsClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A package: URI built from this app's own name opens its details page in system
            // settings, where the user can grant the permission.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }
}
