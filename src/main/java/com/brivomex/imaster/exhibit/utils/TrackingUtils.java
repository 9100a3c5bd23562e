package com.brivomex.imaster.exhibit.utils;

/**
 * Reaches the statistics classes under the names TranslucentActivity uses. The nested classes add
 * nothing: their static members are those of utils.statistics.StatisticsHelper and
 * StatisticsSwitches.Switch, so TrackingUtils.StatisticsSwitches.Switch.enabled is the same field.
 */
public class TrackingUtils {

    public static class StatisticsHelper extends com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper {
    }

    public static class StatisticsSwitches {

        public static class Switch extends com.brivomex.imaster.exhibit.utils.statistics.StatisticsSwitches.Switch {
        }
    }
}
