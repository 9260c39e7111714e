/*
 * Callback that receives a list of seven-day trainer entries.
 */
package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.SevenDayTrainerModel;

import java.util.List;

public interface SevenDayTrainerView {
    void showSevenDayTrainers(List<SevenDayTrainerModel> list);
}
