package com.zeus.config.engine.operator;

import com.zeus.config.engine.model.Condition;

/**
 * 大于: numbers only; false when either side is not a number.
 */
public class GreaterOperator implements SymbolOperator<Condition.Operand> {

    @Override
    public Symbol getSymbol() {
        return Symbol.GREATER;
    }

    @Override
    public boolean evaluate(String elementValue, Condition.Operand operand) {
        Integer result = Operands.compare(elementValue, operand.getValue());
        return result != null && result > 0;
    }
}
