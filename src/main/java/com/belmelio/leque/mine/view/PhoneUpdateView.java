package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;

/**
 * MinePhonePresenter drives onCodeSent from send-code responses and onPhoneUpdated from the phone
 * change.
 */
public interface PhoneUpdateView {
    void onCodeSent(boolean sent);
    void onPhoneUpdated(RpsChangePw_MsgModel result);
}
