package com.zeus.config.engine.operator;

import com.zeus.config.engine.model.Condition;

/**
 * 小于等于: numbers only; false when either side is not a number.
 */
public class LessEqualOperator implements SymbolOperator<Condition.Operand> {

    @Override
    public Symbol getSymbol() {
        return Symbol.LESS_EQUAL;
    }

    @Override
    public boolean evaluate(String elementValue, Condition.Operand operand) {
        Integer result = Operands.compare(elementValue, operand.getValue());
        return result != null && result <= 0;
    }
}
