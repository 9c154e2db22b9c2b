/*
 * Declares callbacks named after the Android Activity lifecycle, plus activity results, permission
 * results, configuration changes and new intents; nothing is implemented here.
 */
package com.zeus.sdk.ad.base.lifecycle;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * <pre class="prettyprint">
 *     <br><b>标题：</b>IActivityLifecycle
 *     <br><b>描述：</b>Activity生命周期
 * </pre>
 */

public interface IActivityLifecycle {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Returns a boolean, whereas Activity.onBackPressed returns nothing.
     */
    boolean onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onNewIntent(Intent intent);
}
