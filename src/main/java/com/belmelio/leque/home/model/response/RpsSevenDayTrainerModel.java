/*
 * Wraps one list of SevenDayTrainerModel entries; the list is stored and returned by reference and
 * stays null until setWeek_list is called.
 */
package com.belmelio.leque.home.model.response;

import com.belmelio.leque.home.model.SevenDayTrainerModel;

import java.io.Serializable;
import java.util.List;

public class RpsSevenDayTrainerModel implements Serializable {

    private List<SevenDayTrainerModel> week_list;

    public List<SevenDayTrainerModel> getWeek_list() {
        return week_list;
    }

    public RpsSevenDayTrainerModel setWeek_list(List<SevenDayTrainerModel> week_list) {
        this.week_list = week_list;
        return this;
    }
}
