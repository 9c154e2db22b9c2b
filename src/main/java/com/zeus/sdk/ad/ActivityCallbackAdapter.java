/*
 * Fans each host activity callback out to every IActivityLifecycle in the helper's lifecycles
 * list, which this adapter reads but never changes. Each callback walks a fresh snapshot of that
 * list taken at the start of the call. Return values of listeners are not used, except for the
 * back press, which stops at the first listener that handles it.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.api.lifecycle.ActivityLifecycleAdapter;
import com.zeus.sdk.ad.base.lifecycle.IActivityLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the core ActivityLifecycleManager; passes each host activity callback on to the
 * ad module's own listeners in ActivityCallbackHelper, in registration order. onCreate(Activity)
 * becomes onCreate() and onRequestPermissionsResult becomes onRequestPermissionResult.
 */
class ActivityCallbackAdapter extends ActivityLifecycleAdapter {
    /**
     * Shared with the helper; its lifecycles list is read again on every callback, so
     * registrations made after this adapter was created still take effect.
     */
    final ActivityCallbackHelper helper;

    ActivityCallbackAdapter(ActivityCallbackHelper helper) {
        this.helper = helper;
    }

    /**
     * A copy, so a listener may register another while being called.
     */
    private List<IActivityLifecycle> listeners() {
        // A listener added during a pass is not in this snapshot, so it first hears the next
        // callback.
        return new ArrayList<>(helper.lifecycles);
    }

    @Override
    public void onCreate(Activity activity) {
        // The Activity argument is dropped; listeners get no reference to it.
        for (IActivityLifecycle listener : listeners()) {
            listener.onCreate();
        }
    }

    @Override
    public void onStart() {
        for (IActivityLifecycle listener : listeners()) {
            listener.onStart();
        }
    }

    @Override
    public void onRestart() {
        for (IActivityLifecycle listener : listeners()) {
            listener.onRestart();
        }
    }

    @Override
    public void onResume() {
        for (IActivityLifecycle listener : listeners()) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        for (IActivityLifecycle listener : listeners()) {
            listener.onPause();
        }
    }

    @Override
    public void onStop() {
        for (IActivityLifecycle listener : listeners()) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (IActivityLifecycle listener : listeners()) {
            listener.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityLifecycle listener : listeners()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (IActivityLifecycle listener : listeners()) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IActivityLifecycle listener : listeners()) {
            // The arrays are passed on as received, so every listener sees the same permissions
            // and grantResults instances.
            listener.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * True as soon as one listener handles the back press; the later ones are not asked.
     */
    @Override
    public boolean onBackPressed() {
        // With listeners [A, B, C] where B returns true, A and B are asked, C is not, and the host
        // sees true; when none returns true, or there are no listeners, it sees false.
        for (IActivityLifecycle listener : listeners()) {
            if (listener.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (IActivityLifecycle listener : listeners()) {
            listener.onNewIntent(intent);
        }
    }
}
