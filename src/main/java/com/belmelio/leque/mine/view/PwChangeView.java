package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;

/**
 * Both callbacks receive the same model type.
 */
public interface PwChangeView {
    void onSuggestionSubmitted(RpsChangePw_MsgModel result);
    void onNameUpdated(RpsChangePw_MsgModel result);
}
