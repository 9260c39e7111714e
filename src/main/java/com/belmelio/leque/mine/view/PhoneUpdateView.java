package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;

/**
 * MinePhonePresenter drives showLoading from login responses and onPhoneUpdated from the phone
 * change.
 */
public interface PhoneUpdateView {
    void showLoading(boolean showLoading);
    void onPhoneUpdated(RpsChangePw_MsgModel result);
}
