package com.zeus.config.engine.condition;

import com.zeus.config.engine.model.Condition;

/**
 * Tests a single condition against the context value of its element.
 */
public interface Evaluator<T extends Condition> {
    /**
     * 条件运算接口
     *
     * @param elementValue 前置条件的结果值
     * @param condition 条件表达式
     * @return condition 条件运算结果
     */
    boolean evaluate(String elementValue, T condition);
}
