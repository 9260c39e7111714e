/*
 * Holds one time slot: start and end times, a status code and a duration. All four are kept as set
 * with no cross-checks, and the class is serializable so the slot can be passed whole. toString
 * prints all four for logging.
 */
package com.belmelio.leque.home.model;

import java.io.Serializable;

public class SevenDayTrainerItemModel implements Serializable {
    private long start_time;
    private long end_time;
    private int status;
    /**
     * Stored apart from start_time and end_time and never derived from them. A slot from 100 to
     * 160 keeps whatever time_long it was given, not 60.
     */
    private long time_long;

    public long getStart_time() {
        return start_time;
    }

    public SevenDayTrainerItemModel setStart_time(long start_time) {
        this.start_time = start_time;
        return this;
    }

    public long getEnd_time() {
        return end_time;
    }

    public SevenDayTrainerItemModel setEnd_time(long end_time) {
        this.end_time = end_time;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public SevenDayTrainerItemModel setStatus(int status) {
        this.status = status;
        return this;
    }

    public long getTime_long() {
        return time_long;
    }

    public SevenDayTrainerItemModel setTime_long(long time_long) {
        this.time_long = time_long;
        return this;
    }

    @Override
    public String toString() {
        return "SevenDayTrainerItemModel{" +
                "start_time=" + start_time +
                ", end_time=" + end_time +
                ", status=" + status +
                ", time_long=" + time_long +
                '}';
    }
}
