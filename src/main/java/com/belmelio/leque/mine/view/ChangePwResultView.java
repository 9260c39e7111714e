/*
 * Declares one callback that hands the password-change response model to its implementer.
 */
package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;

public interface ChangePwResultView {
    void onPwChanged(RpsChangePw_MsgModel result);
}
