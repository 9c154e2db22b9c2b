/*
 * Fans out host activity lifecycle callbacks to LifecycleDispatcher and to registered listeners
 * through one process-wide instance. Every public instance method is synchronized on that
 * instance, so registration and dispatch never interleave across threads. Most callbacks reach the
 * dispatcher first and then each listener in registration order; back presses go the other way,
 * listeners first. onDestroy also empties the listener list, so listeners must register again
 * afterwards.
 */
package com.zeus.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.api.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.api.lifecycle.IActivityLifecycle;
import com.zeus.core.plugin.LifecycleDispatcher;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleManager {

    /**
     * Created lazily by getInstance with double-checked locking on lock.
     */
    private static ActivityLifecycleManager instance;
    /**
     * Iteration follows registration order; the list never holds null or the same listener twice
     * by equals.
     */
    private List<IActivityLifecycle> listeners;
    /**
     * True only while onDestroy runs; add and remove check it so a listener calling them from its
     * own onDestroy cannot change the list mid-loop, which would throw
     * ConcurrentModificationException, since the reentrant lock lets that same thread in.
     */
    private boolean destroying;

    private static final Object lock = new Object();

    private ActivityLifecycleManager() {
        listeners = new ArrayList<>(1);
    }

    public static ActivityLifecycleManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ActivityLifecycleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Accepts the adapter type but stores it as IActivityLifecycle; null, already-present
     * listeners and calls made during onDestroy are ignored.
     */
    public synchronized void addActivityLifecycleListener(ActivityLifecycleAdapter listener) {
        if (!destroying) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        LifecycleDispatcher.getInstance().onActivityResult(requestCode,resultCode,data);
        if (listeners != null) {
            for (IActivityLifecycle listener : listeners) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Returns true as soon as one listener consumes the press, and the dispatcher then never sees
     * it; otherwise, or with no listeners, the dispatcher's answer is returned.
     */
    public synchronized boolean onBackPressed() {
        if (listeners != null) {
            for (IActivityLifecycle listener : listeners) {
                if (listener.onBackPressed()) {
                    return true;
                }
            }
        }
        return LifecycleDispatcher.getInstance().onBackPressed();
    }

    public synchronized void onConfigurationChanged(Configuration newConfig) {
        LifecycleDispatcher.getInstance().onConfigurationChanged(newConfig);
        if (listeners != null) {
            for (IActivityLifecycle listener : listeners) {
                listener.onConfigurationChanged(newConfig);
            }
        }
    }

    public synchronized void onCreate(Activity activity) {
        LifecycleDispatcher.getInstance().onCreate(activity);
        if (listeners != null) {
            for (IActivityLifecycle listener : listeners) {
                listener.onCreate(activity);
            }
        }
    }

    /**
     * The dispatcher is told first, then every listener, and only then is the list emptied.
     */
    public synchronized void onDestroy() {
        destroying = true;

        LifecycleDispatcher.getInstance().onDestroy();
        if (listeners != null) {
            for (IActivityLifecycle listener : listeners) {
                listener.onDestroy();
            }
            // After this, the manager starts the next activity with no listeners.
            listeners.clear();
        }
        destroying = false;
    }

    public synchronized void onNewIntent(Intent intent) {
        LifecycleDispatcher.getInstance().onNewIntent(intent);
        if (listeners != null) {
            for (IActivityLifecycle listener : listeners) {
                listener.onNewIntent(intent);
            }
        }
    }

    public synchronized void onPause() {
        LifecycleDispatcher.getInstance().onPause();
        if (listeners != null) {
            for (IActivityLifecycle listener : listeners) {
                listener.onPause();
            }
        }
    }

    public synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LifecycleDispatcher.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
        if (listeners != null) {
            for (IActivityLifecycle listener : listeners) {
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public synchronized void onRestart() {
        LifecycleDispatcher.getInstance().onRestart();
        if (listeners != null) {
            for (IActivityLifecycle listener : listeners) {
                listener.onRestart();
            }
        }
    }

    public synchronized void onResume() {
        LifecycleDispatcher.getInstance().onResume();
        if (listeners != null) {
            for (IActivityLifecycle listener : listeners) {
                listener.onResume();
            }
        }
    }

    public synchronized void onStart() {
        LifecycleDispatcher.getInstance().onStart();
        if (listeners != null) {
            for (IActivityLifecycle listener : listeners) {
                listener.onStart();
            }
        }
    }

    public synchronized void onStop() {
        LifecycleDispatcher.getInstance().onStop();
        if (listeners != null) {
            for (IActivityLifecycle listener : listeners) {
                listener.onStop();
            }
        }
    }

    /**
     * Removal uses equals; removing an absent listener does nothing, and calls during onDestroy
     * are ignored because the list is about to be cleared.
     */
    public synchronized void removeActivityLifecycleListener(ActivityLifecycleAdapter listener) {
        if (!destroying) {
            if (listener != null) {
                listeners.remove(listener);
            }
        }
    }
}
