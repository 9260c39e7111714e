package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;

/**
 * Same onPwChanged shape as ChangePwResultView, with the same result model.
 */
public interface PwChangeCallback {
    void onPwChanged(RpsChangePw_MsgModel result);
}
