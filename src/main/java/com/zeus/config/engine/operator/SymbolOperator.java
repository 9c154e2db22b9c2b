package com.zeus.config.engine.operator;

/**
 * 运算符实现: tests an element's context value against an operand.
 */
public interface SymbolOperator<T> {

    Symbol getSymbol();

    /**
     * @param elementValue the element's value in the context, never empty
     * @param operand      the condition's operand, never null
     */
    boolean evaluate(String elementValue, T operand);
}
