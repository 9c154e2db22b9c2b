package com.zeus.core.api.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Only onCreate receives the Activity. The other hooks carry none, so an implementation must keep
 * that reference itself.
 */
public interface IActivityLifecycle {

    /**
     * Activity中的onCreate回调.
     */
    void onCreate(Activity activity);

    /**
     * Activity中的onStart回调.
     */
    void onStart();

    /**
     * Activity中的onRestart回调.
     */
    void onRestart();

    /**
     * Activity中的onResume回调.
     */
    void onResume();

    /**
     * Activity中的onPause回调.
     */
    void onPause();

    /**
     * Activity中的onStop回调.
     */
    void onStop();

    /**
     * Activity中的onDestroy回调.
     */
    void onDestroy();

    /**
     * Activity中的onActivityResult回调.
     *
     * @param requestCode 请求码.
     * @param resultCode  结果码.
     * @param data        返回数据.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 配置变化.
     *
     * @param newConfig 新配置.
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * 运行时权限.
     *
     * @param requestCode  请求码.
     * @param permissions  权限列表.
     * @param grantResults 授权结果.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Returns a boolean to whoever handles the back press.
     */
    boolean onBackPressed();

    /**
     * Receives the new intent delivered to an already existing activity instance.
     */
    void onNewIntent(Intent intent);

}
