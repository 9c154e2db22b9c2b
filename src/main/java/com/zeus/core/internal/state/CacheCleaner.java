package com.zeus.core.internal.state;

import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;

import java.io.File;

/**
 * 初始化状态与缓存清理: the core's init flag, which the native init sets, and the clean-up of the
 * SDK's temporary files, run at the end of the platform init and at exit.
 */
public final class CacheCleaner {
    private static final String TAG = CacheCleaner.class.getName();

    /** Temporary files older than this are removed by clean(). */
    private static final long MAX_AGE = 7L * 24 * 60 * 60 * 1000;

    private static volatile boolean sInit;

    private CacheCleaner() {
    }

    /** 标识初始化完成: called back by the native ZeusCore.init. */
    public static void setInit() {
        sInit = true;
        LogUtils.d(TAG, "[core init finished]");
    }

    /** Whether the native core init has finished. */
    public static boolean isInit() {
        return sInit;
    }

    /** Whether both the SDK (ZeusSDK.init) and the native core init have run. */
    public static boolean isZeusInit() {
        return sInit && ZeusSDK.getInstance().getContext() != null;
    }

    /** Removes the SDK's temporary files (cache/zeus) older than seven days. */
    public static void clean() {
        if (ZeusSDK.getInstance().getContext() == null) {
            return;
        }
        File[] files = new File(ZeusSDK.getInstance().getContext().getCacheDir(), "zeus").listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file.isFile() && now - file.lastModified() > MAX_AGE && file.delete()) {
                LogUtils.d(TAG, "[clean] " + file.getName());
            }
        }
    }
}
