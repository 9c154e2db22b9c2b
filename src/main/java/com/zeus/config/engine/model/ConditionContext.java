package com.zeus.config.engine.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 条件参数: the attribute values (by ParamKey) that conditions are compared with, kept as text.
 */
public class ConditionContext {

    private final Map<String, String> values = new HashMap<>();

    /**
     * A null value stays null, so the matcher skips conditions on it.
     */
    public void put(String key, Object value) {
        values.put(key, value == null ? null : String.valueOf(value));
    }

    public String get(String key) {
        return values.get(key);
    }
}
