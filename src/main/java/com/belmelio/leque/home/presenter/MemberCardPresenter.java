/*
 * Loads the member card list from the server and passes it to a MemberCardView. The request has no
 * body. A reply reaches the view only when it holds at least one card and the view is still set. A
 * failure shows the server message as a toast and logs it.
 */
package com.belmelio.leque.home.presenter;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.model.response.RpsShopMemberCardModel;
import com.belmelio.leque.home.view.MemberCardView;

import java.util.List;

public class MemberCardPresenter extends BasePresenter<MemberCardView> {

    /**
     * 加载会员卡列表
     */
    public void loadMemberCards() {
        HttpExecutor.create(new RequestBuilder("main.do?method=member_card_list")
        ).execute(new HttpCallback<List<RpsShopMemberCardModel>>(true) {

            @Override
            public void onSuccess(List<RpsShopMemberCardModel> response) {
                handleResponse(response);
            }

            public void handleResponse(List<RpsShopMemberCardModel> response) {
                // A null or empty list returns early, so showMemberCards is never called with zero
                // cards and the view gets no signal for the empty case from here.
                if (response == null || response.isEmpty()) {
                    return;
                }

                if (view != null) {
                    view.showMemberCards(response);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }
        });
    }
}
