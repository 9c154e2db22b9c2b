package com.zeus.config.engine.operator;

import com.zeus.config.engine.model.Condition;

/**
 * 属于: the element value is one of the comma-separated operand items (compared as EqualOperator does).
 */
public class InOperator implements SymbolOperator<Condition.Operand> {

    @Override
    public Symbol getSymbol() {
        return Symbol.IN;
    }

    @Override
    public boolean evaluate(String elementValue, Condition.Operand operand) {
        return Operands.in(elementValue, operand.getValue());
    }
}
