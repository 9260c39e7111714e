package com.belmelio.leque.common.libraly.utils.assist;

import java.io.Serializable;

/**
 * One day tab: its weekday label, its day label, the date sent to the server ("yyyy-MM-dd") and
 * the store it belongs to (0 for none).
 */
public class WeekAndDayModel implements Serializable {

    private String weekStr;
    private String dayStr;
    private String dateStr;
    private long store_id;

    public WeekAndDayModel(String weekStr, String dayStr, String dateStr, long store_id) {
        this.weekStr = weekStr;
        this.dayStr = dayStr;
        this.dateStr = dateStr;
        this.store_id = store_id;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public String getDayStr() {
        return dayStr;
    }

    public String getDateStr() {
        return dateStr;
    }

    public long getStore_id() {
        return store_id;
    }

    @Override
    public String toString() {
        return "WeekAndDayModel{weekStr=" + weekStr + ", dayStr=" + dayStr + ", dateStr=" + dateStr
                + ", store_id=" + store_id + "}";
    }
}
