/*
 * Groups a day's slots: a title, a long time, a date string and a list of SevenDayTrainerItemModel
 * entries. Chained setters fill it, getItemType fixes its view type at 1, and toString prints the
 * nested list through each item's own toString.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.util.List;

public class SevenDayTrainerModel implements MultiItemEntity {
    private String title;
    private long time;
    private String date;
    /**
     * Kept by reference and null until setList is called, so callers that iterate getList must
     * handle null.
     */
    private List<SevenDayTrainerItemModel> list;


    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public SevenDayTrainerModel setDate(String date) {
        this.date = date;
        return this;
    }

    public SevenDayTrainerModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public long getTime() {
        return time;
    }

    public SevenDayTrainerModel setTime(long time) {
        this.time = time;
        return this;
    }

    public List<SevenDayTrainerItemModel> getList() {
        return list;
    }

    public SevenDayTrainerModel setList(List<SevenDayTrainerItemModel> list) {
        this.list = list;
        return this;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public String toString() {
        return "SevenDayTrainerModel{" +
                "title='" + title + '\'' +
                ", time=" + time +
                ", date='" + date + '\'' +
                ", list=" + list +
                '}';
    }
}
