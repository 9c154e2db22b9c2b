package com.zeus.sdk.ad.internal.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Takes a container of the delegate out of its activity, on the main thread.
 */
class ContainerRemoveTask implements Runnable {
    final View view;

    ContainerRemoveTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
