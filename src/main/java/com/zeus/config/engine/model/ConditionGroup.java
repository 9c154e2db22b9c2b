package com.zeus.config.engine.model;

import java.util.List;

/**
 * 条件组: the conditions of one exp (all must hold) and the value they yield.
 */
public class ConditionGroup {

    private final List<Condition> conditions;
    private final String value;

    public ConditionGroup(List<Condition> conditions, String value) {
        this.conditions = conditions;
        this.value = value;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public String getValue() {
        return value;
    }
}
