/*
 * Evaluates a condition group as an AND chain. Conditions are taken in order from a copy of the
 * list, and each looks up its element's value in the context and passes it to ExpressionEvaluator.
 * The first false result ends the chain. A condition whose element has no value in the context is
 * skipped and leaves the result unchanged, so a group where every element is missing keeps
 * ConditionResult's initial matched value.
 */
package com.zeus.config.engine.condition;

import android.text.TextUtils;

import com.zeus.config.engine.model.Condition;
import com.zeus.config.engine.model.ConditionContext;
import com.zeus.config.engine.model.ConditionGroup;
import com.zeus.config.engine.model.ConditionResult;

import java.util.List;
import java.util.Vector;

public class DefaultConditionMatcher implements ConditionMatcher {

    private Evaluator<Condition> evaluator;

    public DefaultConditionMatcher() {
        evaluator = new ExpressionEvaluator();
    }

    /**
     * 链式条件递归处理
     */
    private void evaluateChain(ConditionContext conditionContext, Vector<Condition> conditions, ConditionResult result) {
        // An empty list ends the recursion; each level removes one condition, so the depth equals
        // the number of conditions.
        if (conditions.size() == 0) {
            return;
        }

        Condition condition = conditions.get(0);

        if (evaluator != null) {
            // 根据条件元素的唯一标识获取参数中保存的值
            String elementValue = conditionContext.get(condition.getElement());
            if (!TextUtils.isEmpty(elementValue)) {
                result.matched = evaluator.evaluate(elementValue, condition);
                // 如果必须项不满足，终止运算
                if (!result.matched) {
                    // The chain stops with matched false, and the remaining conditions are never
                    // evaluated.
                    return;
                }
            }

            conditions.remove(0);

            evaluateChain(conditionContext, conditions, result);
        }
    }

    @Override
    public ConditionResult match(ConditionContext conditionContext, ConditionGroup conditionGroup) {
        ConditionResult result = new ConditionResult();
        List<Condition> groupConditions = conditionGroup.getConditions();
        if (groupConditions != null && groupConditions.size() > 0) {
            // 拷贝list数据，不改变参数到的数据
            Vector<Condition> conditions = new Vector<Condition>(groupConditions);

            evaluateChain(conditionContext, conditions, result);
        }

        // A value is returned only for a match, so a non-match always carries a null value.
        result.value = result.matched ? conditionGroup.getValue() : null;

        return result;
    }
}
