package com.brivomex.imaster.exhibit.utils.statistics;

/**
 *  功能： 统计分析开关设置
 */
public class StatisticsSwitches {
    /**
     *  功能： 统计开关设置
     */
    public static class Switch{
        //统计分析开关
        public static boolean enabled = false;
    }
}
