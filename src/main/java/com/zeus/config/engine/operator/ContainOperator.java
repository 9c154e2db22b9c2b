/*
 * Implements the "contain" operator as a case-sensitive substring test on the element's text, with
 * no number handling.
 */
package com.zeus.config.engine.operator;

import com.zeus.config.engine.model.Condition;

/**
 * 包含: the element value contains the operand text.
 */
public class ContainOperator implements SymbolOperator<Condition.Operand> {

    @Override
    public Symbol getSymbol() {
        return Symbol.CONTAIN;
    }

    @Override
    public boolean evaluate(String elementValue, Condition.Operand operand) {
        return elementValue.contains(operand.getValue());
    }
}
