/*
 * Evaluates one condition by picking an operator by its operand's symbol. The constructor
 * registers ten operators in a ConcurrentHashMap keyed by symbol, and registering another operator
 * with the same symbol replaces the earlier one. An empty element value, a null operand or an
 * unregistered symbol gives false. An exception during evaluation, including a null condition or a
 * null symbol lookup, is printed and also gives false.
 */
package com.zeus.config.engine.condition;

import android.text.TextUtils;

import com.zeus.config.engine.operator.ContainOperator;
import com.zeus.config.engine.operator.EqualOperator;
import com.zeus.config.engine.operator.GreaterEqualOperator;
import com.zeus.config.engine.operator.GreaterOperator;
import com.zeus.config.engine.operator.InOperator;
import com.zeus.config.engine.operator.LessEqualOperator;
import com.zeus.config.engine.operator.LessOperator;
import com.zeus.config.engine.operator.NotContainOperator;
import com.zeus.config.engine.operator.NotEqualOperator;
import com.zeus.config.engine.operator.NotInOperator;
import com.zeus.config.engine.operator.Symbol;
import com.zeus.config.engine.operator.SymbolOperator;
import com.zeus.config.engine.model.Condition;
import com.zeus.core.utils.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExpressionEvaluator implements Evaluator<Condition> {

    private static final String TAG = ExpressionEvaluator.class.getName();

    /**
     * ConcurrentHashMap rejects null keys, which is why registerOperator skips operators with a
     * null symbol.
     */
    private Map<Symbol, SymbolOperator<Condition.Operand>> operators = new ConcurrentHashMap<>();

    public ExpressionEvaluator() {
        registerOperator(new EqualOperator());
        registerOperator(new NotEqualOperator());
        registerOperator(new GreaterOperator());
        registerOperator(new GreaterEqualOperator());
        registerOperator(new LessOperator());
        registerOperator(new LessEqualOperator());
        registerOperator(new ContainOperator());
        registerOperator(new NotContainOperator());
        registerOperator(new InOperator());
        registerOperator(new NotInOperator());
    }

    private boolean evaluateOperator(String elementValue, Condition.Operand operand) {
        boolean result = false;
        if (!TextUtils.isEmpty(elementValue) && operand != null) {
            // A null symbol makes ConcurrentHashMap.get throw NullPointerException; evaluate
            // catches it and returns false.
            SymbolOperator<Condition.Operand> operator = operators.get(operand.getSymbol());
            if (operator != null) {
                LogUtils.d(TAG, "[expression execute start] elementValue="+elementValue+",Symbol="+operand.getSymbol()+",SymbolValue="+operand.getValue());
                result = operator.evaluate(elementValue, operand);
                LogUtils.d(TAG, "[expression execute end] result="+result);
            } else {
                LogUtils.w(TAG, "[don't support symbol] " + operand.getSymbol());
            }
        }
        return result;
    }

    /**
     * 子操作符注册
     */
    public void registerOperator(SymbolOperator<Condition.Operand> operator) {
        // Without this check, put with a null symbol would throw NullPointerException.
        if (operator != null && operator.getSymbol() != null) {
            operators.put(operator.getSymbol(), operator);
        }
    }

    /**
     * 这个函数是用于比较元素前置的计算结果和条件中是否满足值的条件
     *
     * @param elementValue 前置计算的结果值
     * @return true表达式保存，false表达式过滤
     */
    @Override
    public boolean evaluate(String elementValue, Condition condition) {
        // The try turns any failure, such as a null condition or an operator that throws, into a
        // non-match instead of an exception for the caller.
        try {
            return evaluateOperator(elementValue, condition.getOperand());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
