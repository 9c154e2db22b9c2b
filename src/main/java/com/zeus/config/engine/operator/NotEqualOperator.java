/*
 * Implements "!=" as the negation of Operands.same, so "0" equals "0.0" while non-numeric text
 * must match exactly.
 */
package com.zeus.config.engine.operator;

import com.zeus.config.engine.model.Condition;

/**
 * 不等于: the negation of EqualOperator.
 */
public class NotEqualOperator implements SymbolOperator<Condition.Operand> {

    @Override
    public Symbol getSymbol() {
        return Symbol.NOT_EQUAL;
    }

    @Override
    public boolean evaluate(String elementValue, Condition.Operand operand) {
        return !Operands.same(elementValue, operand.getValue());
    }
}
