package com.brivomex.imaster.exhibit.point;

import android.content.Context;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.Map;

/**
 * 客户池埋点切面. No weaving step runs: the pre-woven insertClientPool methods (VistorFragment,
 * PhoneActivity) call aroundJointPoint themselves. It records the "add to customer pool" event
 * with its source and the visitor, then runs the method.
 */
public class ClientPoolAspect {

    private static final ClientPoolAspect INSTANCE = new ClientPoolAspect();

    public static ClientPoolAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * The join point's arguments are (source, userId).
     */
    public Object aroundJointPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        Context context = App.getInstance();
        Object[] args = joinPoint.getArgs();
        Map<String, String> attributes = StatisticsHelper.getCommonParams(context);
        attributes.put("person_id", StatisticsHelper.getUserAccountId());
        attributes.put("source", args.length > 0 ? String.valueOf(args[0]) : "");
        attributes.put("target_id", args.length > 1 ? String.valueOf(args[1]) : "");
        App.getStatisticsAgent().onEventWithAttributes(context, "addcustomerpool", attributes);
        return joinPoint.proceed();
    }
}
