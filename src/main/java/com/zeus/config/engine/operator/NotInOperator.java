package com.zeus.config.engine.operator;

import com.zeus.config.engine.model.Condition;

/**
 * 不属于: the element value is none of the comma-separated operand items.
 */
public class NotInOperator implements SymbolOperator<Condition.Operand> {

    @Override
    public Symbol getSymbol() {
        return Symbol.NOT_IN;
    }

    @Override
    public boolean evaluate(String elementValue, Condition.Operand operand) {
        return !Operands.in(elementValue, operand.getValue());
    }
}
