package com.brivomex.imaster.exhibit.point;

/**
 * 统计的功能（Statistics.function），也是记录的事件名
 */
public class StatisticsAction {
    // 即时通信
    public static final String STATISTIC_IM = "statistic_im";
    // 电话
    public static final String STATISTIC_CALL = "statistic_call";
    // 邀请
    public static final String STATISTIC_INVITE = "statistic_invite";
    // 收藏
    public static final String STATISTIC_COLLECT = "statistic_collect";
    // 展商详情
    public static final String STATISTIC_DETAIL_EXHIBITOR = "statistic_detail_exhibitor";
}
