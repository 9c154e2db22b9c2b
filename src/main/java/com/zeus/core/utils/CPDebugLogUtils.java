/*
 * Deprecated thin wrappers that forward messages to LogUtils at each level under one fixed tag,
 * dropping null or empty content.
 */
package com.zeus.core.utils;

import android.text.TextUtils;

@Deprecated
public final class CPDebugLogUtils {
    /**
     * Every level shares this tag, so all these messages can be filtered together.
     */
    private static final String TAG_LOG = "CPDebugLog";

    /**
     * 调试日志
     * @param content 内容
     */
    public static void d(String content) {
        // Null or empty content is skipped rather than logged as a blank entry.
        if (!TextUtils.isEmpty(content)) {
            LogUtils.d(TAG_LOG, content);
        }
    }

    /**
     * 错误日志
     * @param content 内容
     */
    public static void e(String content) {
        if (!TextUtils.isEmpty(content)) {
            LogUtils.e(TAG_LOG, content);
        }
    }

    /**
     * 信息日志
     * @param content 内容
     */
    public static void i(String content) {
        if (!TextUtils.isEmpty(content)) {
            LogUtils.i(TAG_LOG, content);
        }
    }

    /**
     * 详细日志
     * @param content 内容
     */
    public static void v(String content) {
        if (!TextUtils.isEmpty(content)) {
            LogUtils.v(TAG_LOG, content);
        }
    }

    /**
     * 警告日志
     * @param content 内容
     */
    public static void w(String content) {
        if (!TextUtils.isEmpty(content)) {
            LogUtils.w(TAG_LOG, content);
        }
    }
}
