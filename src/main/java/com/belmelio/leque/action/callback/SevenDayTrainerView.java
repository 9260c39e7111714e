/*
 * Contract for a screen that shows the seven-day trainer list or an error message.
 */
package com.belmelio.leque.action.callback;

import com.belmelio.leque.home.model.SevenDayTrainerModel;

import java.util.List;

public interface SevenDayTrainerView {
    void showSevenDayTrainers(List<SevenDayTrainerModel> sevenDayTrainers);

    void showError(String message);
}
