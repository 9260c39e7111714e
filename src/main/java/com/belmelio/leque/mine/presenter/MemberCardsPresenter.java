/*
 * Fetches one page of the member's cards from the member_cards method, sending the token plus page
 * and limit. The card list goes to the attached MineCardView through showCards. Failures are
 * toasted and logged.
 */
package com.belmelio.leque.mine.presenter;

import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.mine.model.request.RqsMineMemberCardsModel;
import com.belmelio.leque.mine.model.response.RpsMineMemberCardsModel;
import com.belmelio.leque.mine.view.MineCardView;

/**
 * 会员卡Presenter
 */

public class MemberCardsPresenter extends BasePresenter<MineCardView> {

    /**
     * 加载会员卡
     */
    public void loadMemberCards(int page, int limit) {
        // page and limit go into the body unchanged; no range check is made here.
        RqsMineMemberCardsModel model = new RqsMineMemberCardsModel(BaseApplication.token, page,
                limit);
        RequestBuilder builder = new RequestBuilder("main.do?method=member_cards")
                .setBody(GsonHelper.getInstance().toJson(model));

        // No Activity is passed to HttpCallback here, unlike the password-change and logout
        // presenters.
        HttpExecutor.create(builder).execute(new HttpCallback<RpsMineMemberCardsModel>(true) {
            @Override
            public void onSuccess(RpsMineMemberCardsModel o) {
                handleSuccess(o);
            }

            public void handleSuccess(RpsMineMemberCardsModel cardsModel) {
                if (null != cardsModel) {
                    // A reply whose card list is null produces no call, while an empty non-null
                    // list still reaches showCards, so the view must handle zero cards.
                    if(null != cardsModel.getCards()) {
                        if (null != view) {
                            view.showCards(cardsModel.getCards());
                        }
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure showCards is not called, so whatever the view already shows stays in
                // place.
                ToastUtils.show(errMsg);
                LogUtils.error("request errorCode:" + errCode + ",errorMsg:" + errMsg);
            }
        });
    }
}
