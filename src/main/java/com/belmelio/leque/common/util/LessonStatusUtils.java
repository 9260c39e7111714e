package com.belmelio.leque.common.util;

/**
 * Texts of the server's status codes, shared by orders and lessons: orders 1 to 3, group courses
 * 4 (bookable), 6 (booked) and 8 (full), personal lessons 5 (booked).
 */
public class LessonStatusUtils {

    public static String getStatusText(int status) {
        switch (status) {
            case 1:
                return "待支付";
            case 2:
                return "已完成";
            case 3:
                return "已取消";
            case 4:
                return "可预约";
            case 5:
            case 6:
                return "已预约";
            case 8:
                return "已满员";
            default:
                return "";
        }
    }

    /**
     * The group course button: 4 books, 6 cancels the booking; other statuses show their text.
     */
    public static String getActionText(int status) {
        switch (status) {
            case 4:
                return "立即预约";
            case 6:
                return "取消预约";
            default:
                return getStatusText(status);
        }
    }
}
