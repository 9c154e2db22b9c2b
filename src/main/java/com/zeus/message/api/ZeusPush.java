/*
 * Exposes a lazily created singleton for push features. init logs an SDK version code, post
 * forwards runnables to ZeusSDK with or without a delay, and getPushParams builds channel
 * parameters through PushParamsFactory. The alias and tag methods each wrap one string in a
 * single-element list and pass it to PushManager, so callers never build lists themselves. Null or
 * empty input to those four methods is silently ignored.
 */
package com.zeus.message.api;

import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;
import com.zeus.message.impl.params.PushParamsFactory;
import com.zeus.message.impl.PushManager;
import com.zeus.message.entity.PushParams;

import java.util.ArrayList;

public class ZeusPush {

    private static final String TAG = ZeusPush.class.getName();

    private static ZeusPush sInstance;

    private static final Object LOCK = new Object();

    private ZeusPush() {
    }

    /**
     * sInstance is checked both before and after taking LOCK, so calls made after creation return
     * without synchronizing.
     */
    public static ZeusPush getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusPush();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        LogUtils.i(TAG, "ARES_PUSH_SDK_VERSION_CODE=10004");
    }

    public void post(Runnable r) {
        ZeusSDK.getInstance().post(r);
    }

    public void post(Runnable r, long delayMillis) {
        ZeusSDK.getInstance().post(r, delayMillis);
    }

    public PushParams getPushParams(PushChannel channel) {
        return PushParamsFactory.create(channel);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so setAlias(null) and setAlias("") both do
     * nothing; the same holds for delAlias, setTag and delTag.
     */
    public void setAlias(String alias) {
        if (!TextUtils.isEmpty(alias)) {
            ArrayList<String> aliasList = new ArrayList<>();
            aliasList.add(alias);
            PushManager.getInstance().setAlias(aliasList);
        }
    }

    public void delAlias(String alias) {
        if (!TextUtils.isEmpty(alias)) {
            ArrayList<String> aliasList = new ArrayList<>();
            aliasList.add(alias);
            PushManager.getInstance().delAlias(aliasList);
        }
    }

    public void setTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            ArrayList<String> tagList = new ArrayList<>();
            tagList.add(tag);
            PushManager.getInstance().setTag(tagList);
        }
    }

    public void delTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            ArrayList<String> tagList = new ArrayList<>();
            tagList.add(tag);
            PushManager.getInstance().delTag(tagList);
        }
    }

}
