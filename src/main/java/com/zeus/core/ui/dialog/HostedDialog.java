package com.zeus.core.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zeus.core.api.activity.ZeusDialogActivity;
import com.zeus.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that ZeusDialogActivity hosts for callers outside it: the page is opened once, and
 * every caller that asks while it is open waits for the same answer.
 *
 * @param <T> the callers' listener type
 */
public final class HostedDialog<T> {

    private static final String TAG = HostedDialog.class.getName();

    private final int dialogType;
    private final List<T> waiting = new ArrayList<>();
    private boolean open;

    public HostedDialog(int dialogType) {
        this.dialogType = dialogType;
    }

    /**
     * Adds the caller (may be null) and opens the page unless it is open already. The intent
     * carries the page's extras. Returns false when the page could not be opened; the callers
     * are still waiting then, and {@link #finish()} hands them over.
     */
    public boolean open(Context context, T caller, Intent intent) {
        synchronized (this) {
            if (caller != null) {
                waiting.add(caller);
            }
            if (open) {
                LogUtils.d(TAG, "[open] type " + dialogType + " is open already");
                return true;
            }
            open = true;
        }
        try {
            intent.setClass(context, ZeusDialogActivity.class);
            intent.putExtra("DIALOG_TYPE", dialogType);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "[open] type " + dialogType + " failed", e);
            synchronized (this) {
                open = false;
            }
            return false;
        }
    }

    /**
     * The page has its answer: returns the waiting callers and forgets them.
     */
    public synchronized List<T> finish() {
        List<T> callers = new ArrayList<>(waiting);
        waiting.clear();
        open = false;
        return callers;
    }
}
