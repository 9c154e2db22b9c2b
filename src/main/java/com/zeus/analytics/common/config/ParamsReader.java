package com.zeus.analytics.common.config;

import android.content.Context;

import com.zeus.core.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 统计参数读取: a named parameter set is a key=value file of that name in assets.
 */
public final class ParamsReader {

    private static final String TAG = ParamsReader.class.getName();

    private ParamsReader() {
    }

    /**
     * The entries of assets file {@code name}, or null when it can't be read.
     */
    public static Map<String, String> read(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            Properties properties = new Properties();
            properties.load(in);
            Map<String, String> params = new LinkedHashMap<>();
            for (String key : properties.stringPropertyNames()) {
                params.put(key, properties.getProperty(key).trim());
            }
            LogUtils.d(TAG, "[read params] " + name + "," + params.keySet());
            return params;
        } catch (IOException e) {
            LogUtils.w(TAG, "[read params failed] " + name + "," + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
