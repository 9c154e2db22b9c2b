package com.zeus.config.engine.operator;

/**
 * 运算符: one per SymbolOperator, with the text that stands for it in a condition's exp.
 */
public enum Symbol {
    EQUAL("=="),
    NOT_EQUAL("!="),
    GREATER(">"),
    GREATER_EQUAL(">="),
    LESS("<"),
    LESS_EQUAL("<="),
    CONTAIN("contain"),
    NOT_CONTAIN("not contain"),
    IN("in"),
    NOT_IN("not in");

    private final String text;

    Symbol(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
