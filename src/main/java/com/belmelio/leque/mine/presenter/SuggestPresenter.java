/*
 * Posts user feedback to the member_feedback method and name changes to the member_edit_name
 * method, each with the session token. Both report a non-null reply to the same PwChangeView,
 * through onSuggestionSubmitted or onNameUpdated, and show no success toast of their own. Failures
 * in either call are toasted and logged, and the view gets no callback for them.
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
import com.belmelio.leque.mine.model.request.RqsMineSuggestModel;
import com.belmelio.leque.mine.model.request.RqsUpdateNameModel;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;
import com.belmelio.leque.mine.view.PwChangeView;

/**
 * 提交意见
 */

public class SuggestPresenter extends BasePresenter<PwChangeView> {

    public void submitSuggestion(final String content) {
        // content is sent as given; empty or null text is not rejected here.
        RqsMineSuggestModel suggestModel = new RqsMineSuggestModel(BaseApplication.token, content);
        RequestBuilder builder = new RequestBuilder("main.do?method=member_feedback")
                .setBody(GsonHelper.getInstance().toJson(suggestModel));

        // No Activity is passed to HttpCallback, unlike the password-change and logout presenters.
        HttpExecutor.create(builder).execute(new HttpCallback<RpsChangePw_MsgModel>(true) {
            @Override
            public void onSuccess(RpsChangePw_MsgModel o) {
                handleSuccess(o);
            }

            public void handleSuccess(RpsChangePw_MsgModel result) {
                if (null != result) {
                    if (null != view) {
                        view.onSuggestionSubmitted(result);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
                LogUtils.error("request errorCode:" + errCode + ",errorMsg:" + errMsg);
            }
        });
    }

    public void updateName(final String mName) {
        // mName goes into the body unchanged, so any trimming or length rule has to be applied
        // before this call.
        RqsUpdateNameModel updateNameModel = new RqsUpdateNameModel(BaseApplication.token, mName);
        RequestBuilder builder = new RequestBuilder("main.do?method=member_edit_name")
                .setBody(GsonHelper.getInstance().toJson(updateNameModel));

        HttpExecutor.create(builder).execute(new HttpCallback<RpsChangePw_MsgModel>(true) {
            @Override
            public void onSuccess(RpsChangePw_MsgModel o) {
                handleSuccess(o);
            }

            public void handleSuccess(RpsChangePw_MsgModel updateModel) {
                if (null != updateModel) {
                    if (null != view) {
                        // The reply object is passed on whole, leaving the view to decide what to
                        // read from it.
                        view.onNameUpdated(updateModel);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
                LogUtils.error("request errorCode:" + errCode + ",errorMsg:" + errMsg);
            }
        });
    }
}
