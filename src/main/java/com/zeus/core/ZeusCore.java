/*
 * Static facade over SDK internals: the init flags, environment queries and info upload delegate
 * to helper classes, while init, getSecretKey, encryptionData and safety are native methods.
 */
package com.zeus.core;

import android.content.Context;

import com.zeus.core.internal.env.EnvironmentHelper;
import com.zeus.core.internal.state.CacheCleaner;
import com.zeus.core.module.order.InfoUploader;

public final class ZeusCore {

    public static native boolean init(Context context);

    public static boolean isInit() {
        return CacheCleaner.isInit();
    }

    public static boolean isZeusInit() {
        return CacheCleaner.isZeusInit();
    }

    public static boolean isNeedPackage() {
        return EnvironmentHelper.isNeedPackage();
    }

    /**
     * 标识初始化完成
     */
    public static void setInit() {
        CacheCleaner.setInit();
    }

    /**
     * 上传数据
     */
    public static void uploadInfo(String info) {
        InfoUploader.uploadInfo(info);
    }

    /**
     * 集成Zeus的游戏名称
     */
    public static String getGameName() {
        return EnvironmentHelper.getGameName();
    }

    /**
     * Static synchronized, so this and encryptionData both lock ZeusCore.class and never run at
     * the same time.
     */
    public static synchronized native String getSecretKey(int id);

    public static synchronized native String encryptionData(String s, int i, boolean flag);

    public static native void safety(int type);

    /**
     * 是否是离线游戏
     */
    public static boolean isOfflineGame() {
        // Reads the context from ZeusSDK, which is null until ZeusSDK.init has run.
        return EnvironmentHelper.isOfflineGame(ZeusSDK.getInstance().getContext());
    }
}
