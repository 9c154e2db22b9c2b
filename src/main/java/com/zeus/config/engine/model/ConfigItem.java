package com.zeus.config.engine.model;

import java.util.List;

/**
 * 配置项: one parsed remote setting, its condition groups in server order and its default value.
 */
public class ConfigItem {

    private final String key;
    private final String defaultValue;
    private final List<ConditionGroup> conditionGroups;

    public ConfigItem(String key, String defaultValue, List<ConditionGroup> conditionGroups) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.conditionGroups = conditionGroups;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public List<ConditionGroup> getConditionGroups() {
        return conditionGroups;
    }
}
