package com.zeus.core.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.zeus.core.api.ZeusCode;
import com.zeus.core.api.activity.ZeusDialogActivity;
import com.zeus.core.utils.LogUtils;

import java.util.ArrayList;

/**
 * 运行时权限：保存需要申请的权限列表，通过 ZeusDialogActivity（类型 101）申请，
 * 结果返回后关闭该页面。
 */
public class PermissionManager {

    private static final String TAG = PermissionManager.class.getName();

    private static final Object lock = new Object();

    /**
     * Channel plugins trim this list at start (MiSDK removes both defaults).
     */
    private static final ArrayList<String> permissions = new ArrayList<>();

    static {
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
    }

    private PermissionManager() {
    }

    public static void init() {
        LogUtils.d(TAG, "[init] " + getPermissions());
    }

    public static void addPermission(String permission) {
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        synchronized (lock) {
            if (!permissions.contains(permission)) {
                permissions.add(permission);
            }
        }
        LogUtils.d(TAG, "[addPermission] " + permission);
    }

    public static void removePermission(String permission) {
        synchronized (lock) {
            permissions.remove(permission);
        }
        LogUtils.d(TAG, "[removePermission] " + permission);
    }

    /**
     * A copy of the current list.
     */
    public static ArrayList<String> getPermissions() {
        synchronized (lock) {
            return new ArrayList<>(permissions);
        }
    }

    /**
     * Opens the permission host page; it asks only for what is not granted yet. Below API 23
     * permissions come with the install, so nothing is opened.
     */
    public static void requestPermission(Activity activity) {
        ArrayList<String> list = getPermissions();
        LogUtils.d(TAG, "[requestPermission] " + list);
        if (activity == null || list.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(activity, ZeusDialogActivity.class);
        intent.putExtra("DIALOG_TYPE", 101);
        intent.putStringArrayListExtra("PERMISSION_LIST", list);
        activity.startActivity(intent);
    }

    /**
     * Called by ZeusDialogActivity with the permissions it still lacks. The answer comes back
     * through onRequestPermissionsResult, which closes the page.
     */
    public static void requestPermissions(Activity activity, ArrayList<String> list) {
        if (list == null || list.isEmpty()) {
            activity.finish();
            return;
        }
        LogUtils.d(TAG, "[requestPermissions] " + list);
        ActivityCompat.requestPermissions(activity, list.toArray(new String[0]),
                ZeusCode.PERMISSION_REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        if (permissions != null && grantResults != null) {
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                LogUtils.d(TAG, "[permission result] " + permissions[i] + "=" + granted);
            }
        }
        // ZeusDialogActivity does not close itself after a request.
        if (activity != null) {
            activity.finish();
        }
    }
}
