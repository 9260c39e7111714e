/*
 * Reads and edits the member's profile. loadMineInfo fetches the whole profile from member_info,
 * and each update method posts one field with the session token to its own edit method. An
 * update's reply is only checked for null; the view then receives the string the caller passed in,
 * not data from the reply. Height and weight strings are parsed to numbers before the request. Bad
 * input therefore throws in the caller's thread instead of reaching onFail.
 */
package com.belmelio.leque.mine.presenter;

import android.app.Activity;

import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.mine.model.MineInfoModel;
import com.belmelio.leque.mine.model.request.RqsOrderModel;
import com.belmelio.leque.mine.model.request.RqsUpdateBirthModel;
import com.belmelio.leque.mine.model.request.RqsUpdateHeightModel;
import com.belmelio.leque.mine.model.request.RqsUpdateWeightModel;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;
import com.belmelio.leque.mine.view.MineInfoView;

public class MineInfoPresenter extends BasePresenter<MineInfoView> {

    public void loadMineInfo() {
        // Same body and endpoint as MineHomePresenter.loadMineSummary; here HttpCallback receives
        // true and the result goes to MineInfoView.
        RqsOrderModel model = new RqsOrderModel(BaseApplication.token, 0L);
        RequestBuilder builder = new RequestBuilder("main.do?method=member_info")
                .setBody(GsonHelper.getInstance().toJson(model));

        HttpExecutor.create(builder).execute(new HttpCallback<MineInfoModel>(true) {
            @Override
            public void onSuccess(MineInfoModel o) {
                handleSuccess(o);
            }

            public void handleSuccess(MineInfoModel result) {
                if (null != result) {
                    if (null != view) {
                        view.showMineInfo(result);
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

    /**
     * birthday is sent and echoed back unchanged, so the view shows exactly what was submitted.
     */
    public void updateBirthday(Activity activity, final String birthday) {
        RqsUpdateBirthModel model = new RqsUpdateBirthModel(BaseApplication.token, birthday);
        RequestBuilder builder = new RequestBuilder("main.do?method=member_edit_birthday")
                .setBody(GsonHelper.getInstance().toJson(model));

        // Each update passes the given Activity to HttpCallback, unlike loadMineInfo, which passes
        // none.
        HttpExecutor.create(builder).execute(new HttpCallback<RpsChangePw_MsgModel>(activity, true) {
            @Override
            public void onSuccess(RpsChangePw_MsgModel o) {
                handleSuccess(o);
            }

            public void handleSuccess(RpsChangePw_MsgModel o) {
                if (null != o) {
                    if (null != view) {
                        view.showBirthday(birthday);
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

    public void updateHeight(Activity activity, final String height) {
        // height must parse as an int, e.g. "175". Input such as "" or "175.5" throws
        // NumberFormatException here, before any request is built.
        RqsUpdateHeightModel model = new RqsUpdateHeightModel(BaseApplication.token,
                Integer.valueOf(height));
        RequestBuilder builder = new RequestBuilder("main.do?method=member_edit_stature")
                .setBody(GsonHelper.getInstance().toJson(model));

        HttpExecutor.create(builder).execute(new HttpCallback<RpsChangePw_MsgModel>(activity, true) {
            @Override
            public void onSuccess(RpsChangePw_MsgModel o) {
                handleSuccess(o);
            }

            public void handleSuccess(RpsChangePw_MsgModel o) {
                if (null != o) {
                    if (null != view) {
                        // The view gets the original string, so input "0175" is sent as 175 but
                        // shown as "0175".
                        view.showHeight(height);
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

    public void updateWeight(Activity activity, final String weight) {
        // Double.valueOf accepts "62.5" or "62", but "" or "abc" throws NumberFormatException and
        // null throws NullPointerException, all before any request is built.
        RqsUpdateWeightModel model = new RqsUpdateWeightModel(BaseApplication.token,
                Double.valueOf(weight));
        RequestBuilder builder = new RequestBuilder("main.do?method=member_edit_weight")
                .setBody(GsonHelper.getInstance().toJson(model));

        HttpExecutor.create(builder).execute(new HttpCallback<RpsChangePw_MsgModel>(activity, true) {
            @Override
            public void onSuccess(RpsChangePw_MsgModel o) {
                handleSuccess(o);
            }

            public void handleSuccess(RpsChangePw_MsgModel o) {
                if (null != o) {
                    if (null != view) {
                        // Example: input "62.50" is sent as 62.5 but shown as "62.50".
                        view.showWeight(weight);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure none of the show methods run, so the view keeps its previous value.
                ToastUtils.show(errMsg);
                LogUtils.error("request errorCode:" + errCode + ",errorMsg:" + errMsg);
            }
        });
    }
}
