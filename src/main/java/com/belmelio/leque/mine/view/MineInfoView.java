package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.MineInfoModel;

/**
 * Profile callbacks for single fields, a plain message, or the whole model.
 */
public interface MineInfoView {
    void showAvatarUrl(String avatarUrl);
    void showNickname(String nickname);
    void showMessage(String message);
    void showMineInfo(MineInfoModel info);
}
