package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;

/**
 * Same shape as ChangePwResultView's onPwChanged, with the same result model.
 */
public interface PwChangeCallback {
    void onLoggedOut(RpsChangePw_MsgModel result);
}
