/*
 * Closure for the collect statistic. run ignores its arguments, unpacks the user id and join point
 * that d stored in state, calls adviseCollect and returns null.
 */
package com.brivomex.imaster.exhibit.utils.statistics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CollectAdvice extends AroundClosure {

    public CollectAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        String targetUserId = (String) state[0];
        JoinPoint p = (JoinPoint) state[1];

        StatisticsHelper.adviseCollect(targetUserId,p);

        return null;
    }
}
