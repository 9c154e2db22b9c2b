/*
 * Relays numbered SDK events with a string payload to at most one listener, logging each event
 * whether or not a listener is set.
 */
package com.zeus.core;

import com.zeus.core.api.base.OnZeusEventListener;
import com.zeus.core.utils.LogUtils;

public class ZeusEventManager {


    private static final String TAG = ZeusEventManager.class.getCanonicalName();

    private static ZeusEventManager instance;

    private OnZeusEventListener listener;

    private static final Object lock = new Object();

    private ZeusEventManager() {

    }

    public static ZeusEventManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ZeusEventManager();
                }
            }
        }
        return instance;
    }

    public void onEvent(int event, String params) {
        LogUtils.d(TAG, "[OnZeusEvent] event=" + event + ",params=" + params);
        // Copying the field to a local keeps the null check and the call on the same reference if
        // another thread replaces the listener between them.
        OnZeusEventListener listener = this.listener;
        if (listener != null) {
            listener.onEvent(event, params);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    public void setOnZeusEventListener(OnZeusEventListener listener) {
        this.listener = listener;
    }
}
