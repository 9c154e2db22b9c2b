package com.zeus.config.engine.operator;

import com.zeus.config.engine.model.Condition;

/**
 * 等于: by value when both sides are numbers, else as text.
 */
public class EqualOperator implements SymbolOperator<Condition.Operand> {

    @Override
    public Symbol getSymbol() {
        return Symbol.EQUAL;
    }

    @Override
    public boolean evaluate(String elementValue, Condition.Operand operand) {
        return Operands.same(elementValue, operand.getValue());
    }
}
