package com.zeus.config.engine.operator;

import com.zeus.config.engine.model.Condition;

/**
 * 不包含: the element value does not contain the operand text.
 */
public class NotContainOperator implements SymbolOperator<Condition.Operand> {

    @Override
    public Symbol getSymbol() {
        return Symbol.NOT_CONTAIN;
    }

    @Override
    public boolean evaluate(String elementValue, Condition.Operand operand) {
        return !elementValue.contains(operand.getValue());
    }
}
