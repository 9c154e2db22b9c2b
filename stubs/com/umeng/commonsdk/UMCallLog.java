/*
 * Stand-in for the Umeng analytics SDK (not served by any registry): this log is where the
 * stand-in's classes record, in order, every call they are given, and print it to the Android log.
 */
package com.umeng.commonsdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class UMCallLog {
    private static final String TAG = "UMeng";
    private static final List<String> CALLS = new ArrayList<>();

    private UMCallLog() {
    }

    public static synchronized void record(String call) {
        CALLS.add(call);
        Log.i(TAG, call);
    }

    /** The calls recorded so far, oldest first. */
    public static synchronized List<String> calls() {
        return new ArrayList<>(CALLS);
    }

    public static synchronized void clear() {
        CALLS.clear();
    }
}
