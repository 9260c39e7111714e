package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;

/**
 * Failure receives the same model type as success, not an error code.
 */
public interface PwChangeView {
    void onPwChanged(RpsChangePw_MsgModel result);
    void onPwChangeFailed(RpsChangePw_MsgModel result);
}
