/*
 * Declares one callback that delivers the password-change message model for a cooperation
 * submission.
 */
package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;

public interface ChangePwResultListener {
    void onCooperationSubmitted(RpsChangePw_MsgModel result);
}
