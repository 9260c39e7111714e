/*
 * Builds up to six consecutive day tabs from a start time. The first tab is labeled as today and
 * the rest by weekday.
 */
package com.belmelio.leque.common.libraly.utils.assist;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Day tabs from a given day on: "今天" and then the weekday, with the month and day.
 */
public class WeekDayHelper {

    /** The day pagers' fragment caches hold six pages. */
    private static final int MAX_DAYS = 6;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers SUNDAY as 1.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A storeId of 0 means no store.
     */
    public static List<WeekAndDayModel> getWeekAndDays(long fromMillis, int days) {
        return getWeekAndDays(fromMillis, days, 0);
    }

    public static List<WeekAndDayModel> getWeekAndDays(long fromMillis, int days, long storeId) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(fromMillis);
        List<WeekAndDayModel> list = new ArrayList<>();
        // Gives at most MAX_DAYS tabs: days 10 gives 6, and zero or a negative value gives an
        // empty list.
        for (int i = 0; i < Math.min(days, MAX_DAYS); i++) {
            // The first tab is 今天 whatever day fromMillis falls on. Starting on a Friday with days
            // 3, the labels are 今天, 周六, 周日.
            String week = i == 0 ? "今天" : WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            list.add(new WeekAndDayModel(week, dayFormat.format(calendar.getTime()),
                    dateFormat.format(calendar.getTime()), storeId));
            // Adding to DAY_OF_MONTH rolls into the next month and year, so 12-31 is followed by
            // 01-01.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
