/*
 * Carries one remote configuration entry: a key, a value and a list of conditions, each pairing an
 * expression string with the value it selects. Every field is a plain mutable property, and
 * toString prints the whole nested structure, conditions included, for logging.
 */
package com.zeus.config.entity;

import java.util.List;

/**
 * 描述: 远程配置信息类<br>
 */

public class ConfigInfo {

    private String key;

    private String value;

    /**
     * May be null when no conditions were set; ListUtils.isEmpty treats null and an empty list
     * alike.
     */
    private List<Condition> conditions;

    public List<Condition> getConditions() {
        return conditions;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setConditions(List<Condition> conditions) {
        this.conditions = conditions;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ConfigInfo{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", conditions=" + conditions +
                '}';
    }

    /**
     * Static nested, so it can be built without a ConfigInfo instance; exp is kept as raw text and
     * nothing here evaluates it.
     */
    public static class Condition {

        private String exp;

        private String value;

        public String getExp() {
            return exp;
        }

        public String getValue() {
            return value;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public void setValue(String value) {
            this.value = value;
        }


        @Override
        public String toString() {
            return "Condition{" +
                    "exp='" + exp + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

}
