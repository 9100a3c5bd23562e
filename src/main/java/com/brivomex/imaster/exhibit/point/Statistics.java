/*
 * A run-time method annotation with one required element, read when the marked method runs to pick
 * the recorded event's name.
 */
package com.brivomex.imaster.exhibit.point;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 统计切点：被标注的方法执行时，StatisticsTrace 记录 function（StatisticsAction 中的常量）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Statistics {
    String function();
}
