/*
 * Declares one callback that delivers the member info model, with the same signature as
 * MineInfoView's showMineInfo.
 */
package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.MineInfoModel;

public interface MineInfoListener {
    void showMineInfo(MineInfoModel info);
}
