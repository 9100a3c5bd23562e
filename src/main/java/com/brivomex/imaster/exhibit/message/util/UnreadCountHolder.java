package com.brivomex.imaster.exhibit.message.util;

/**
 * The number of unread notifications, as the message page last counted them; the main screen's
 * badge shows it when "com.message.list.update" is broadcast.
 */
public class UnreadCountHolder {

    private static int unreadCount;

    public static synchronized void setUnreadCount(int count) {
        unreadCount = count;
    }

    public static synchronized int getUnreadCount() {
        return unreadCount;
    }
}
