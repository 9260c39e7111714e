package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.MineInfoModel;

/**
 * Profile callbacks for single fields or the whole model.
 */
public interface MineInfoView {
    void showWeight(String weight);
    void showHeight(String height);
    void showBirthday(String birthday);
    void showMineInfo(MineInfoModel info);
}
