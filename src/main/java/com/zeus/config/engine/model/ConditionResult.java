package com.zeus.config.engine.model;

/**
 * 条件组运算结果: whether the group matched, and then its value.
 */
public class ConditionResult {
    public boolean matched;
    public String value;
}
