package com.zeus.core.api.plugin;

import android.content.Context;

/**
 * 对外插件接口.
 */
public interface IPlugin {

    /**
     * 初始化插件
     *
     * @param applicationContext Context
     */
    void init(Context applicationContext);

    /**
     * 释放资源
     */
    void destroy();
}
