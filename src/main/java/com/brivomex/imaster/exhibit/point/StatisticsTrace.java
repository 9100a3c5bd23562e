package com.brivomex.imaster.exhibit.point;

import android.content.Context;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.Map;

/**
 * 统计切面。No weaving step runs: the pre-woven code in StatisticsHelper calls aroundJoinPoint
 * itself.
 */
public class StatisticsTrace {

    private static final StatisticsTrace INSTANCE = new StatisticsTrace();

    public static StatisticsTrace aspectOf() {
        return INSTANCE;
    }

    /**
     * Records the event named by the annotation's function, with the current user and the
     * method's first argument (the target user) beside the common parameters, then runs the
     * method.
     */
    @SuppressWarnings("unchecked")
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, Statistics statistics) throws Throwable {
        Context context = App.getInstance();
        Object[] args = joinPoint.getArgs();
        Map<String, String> attributes = StatisticsHelper.getCommonParams(context);
        attributes.put("person_id", StatisticsHelper.getUserAccountId());
        attributes.put("target_id", args.length > 0 ? String.valueOf(args[0]) : "");
        App.getStatisticsAgent().onEventWithAttributes(context, statistics.function(), attributes);
        return joinPoint.proceed();
    }
}
