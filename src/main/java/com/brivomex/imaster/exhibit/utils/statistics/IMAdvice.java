/*
 * Closure for the IM statistic. run ignores its arguments, unpacks the user id and join point that
 * e stored in state, calls adviseIM and returns null.
 */
package com.brivomex.imaster.exhibit.utils.statistics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IMAdvice extends AroundClosure {

    public IMAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        String targetUserId = (String) state[0];
        JoinPoint p = (JoinPoint) state[1];

        StatisticsHelper.adviseIM(targetUserId,p);

        return null;
    }
}
