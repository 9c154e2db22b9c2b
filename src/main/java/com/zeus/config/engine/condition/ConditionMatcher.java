/*
 * Decides whether one condition group holds for a context. RemoteConfigManager tries groups in
 * order and uses the value of the first group that matches.
 */
package com.zeus.config.engine.condition;

import com.zeus.config.engine.model.ConditionContext;
import com.zeus.config.engine.model.ConditionGroup;
import com.zeus.config.engine.model.ConditionResult;

public interface ConditionMatcher {
    /**
     * 对条件组中每个条件进行运算
     */
    ConditionResult match(ConditionContext conditionContext, ConditionGroup conditionGroup);
}
