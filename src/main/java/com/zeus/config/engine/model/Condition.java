package com.zeus.config.engine.model;

import com.zeus.config.engine.operator.Symbol;

/**
 * 条件: element, symbol and value, e.g. "app_version>=120".
 */
public class Condition {

    private final String element;
    private final Operand operand;

    public Condition(String element, Operand operand) {
        this.element = element;
        this.operand = operand;
    }

    /**
     * One of the ParamKey names.
     */
    public String getElement() {
        return element;
    }

    public Operand getOperand() {
        return operand;
    }

    /**
     * The operator and the value the element is compared with.
     */
    public static class Operand {

        private final Symbol symbol;
        private final String value;

        public Operand(Symbol symbol, String value) {
            this.symbol = symbol;
            this.value = value;
        }

        public Symbol getSymbol() {
            return symbol;
        }

        public String getValue() {
            return value;
        }
    }
}
