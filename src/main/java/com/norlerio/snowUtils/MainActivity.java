/*
 * Every callback except back press first runs the Activity's own handling and then forwards the
 * same arguments to ZeusPlatform.Lifecycle, so the platform sees events in the order the system
 * delivers them. Only resume and pause also reach UmengManagerUtils, each resume being matched by
 * the pause below. Back presses go to the platform first and reach the system only when it
 * declines them.
 */
package com.norlerio.snowUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.sdk.ad.AresAdSdk;

/**
 * The game's launcher activity: starts the platform and the ad module and hands its lifecycle to
 * the SDK and to Umeng.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every creation of this activity, so a recreated activity calls both inits
        // again. The platform init runs before the ad SDK's.
        ZeusPlatform.getInstance().init(this);
        AresAdSdk.getInstance().initSdk(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZeusPlatform.Lifecycle.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZeusPlatform.Lifecycle.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZeusPlatform.Lifecycle.onResume();
        // Umeng gets resume after the platform, and pause after it as well.
        UmengManagerUtils.setResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZeusPlatform.Lifecycle.onPause();
        UmengManagerUtils.setPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZeusPlatform.Lifecycle.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZeusPlatform.Lifecycle.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // When the platform returns true it has consumed the press, and super, which finishes the
        // activity by default, is skipped.
        if (!ZeusPlatform.Lifecycle.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
