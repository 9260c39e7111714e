/*
 * Serves an ActionView from two endpoints. my_sport returns the summary and needs only the token.
 * sport_record returns paged records filtered by sport type. Each call reads BaseApplication.token
 * when it runs, posts a GsonHelper JSON body and forwards a non-null response to one view method.
 * Nothing is cached or shared between calls, so any number may run at once. The replies can arrive
 * in any order.
 */
package com.belmelio.leque.action.presenter;

import com.belmelio.leque.action.callback.ActionView;
import com.belmelio.leque.action.model.ActionInfoModel;
import com.belmelio.leque.action.model.ActionSportRecordModel;
import com.belmelio.leque.action.model.ActionTeamAndPersonRecordModel;
import com.belmelio.leque.action.model.request.RequestActionSportRecordModel;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.model.DataRqsponModel;

/**
 * Loads the sport summary and paged sport records for ActionView. The three record loaders post
 * the same request shape to the same sport_record endpoint. They differ only in the result type
 * they read and the view method they call.
 */
public class SportRecordPresenter extends BasePresenter<ActionView>{
    public void loadSportInfo(){
        // The summary request carries nothing but the token.
        DataRqsponModel model = new DataRqsponModel(BaseApplication.token);
        HttpExecutor.create(new RequestBuilder("main.do?method=my_sport").setBody(GsonHelper.getInstance().toJson(model))).execute(new HttpCallback<ActionInfoModel>(false) {
            @Override
            public void onSuccess(ActionInfoModel actionInfoModel) {
                handleResult(actionInfoModel);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Only this loader logs failures without a toast, so a failed summary load shows
                // nothing on screen.
                LogUtils.debug("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }

            public void handleResult(ActionInfoModel infoModel){
                // The response goes to showActionInfo whole, with no check on its fields.
                if (infoModel != null &&view!=null){
                    view.showActionInfo(infoModel);
                }
            }
        });
    }
    /**
     * The caller chooses both the page number and the page size. Both are sent unchanged, together
     * with the sport type.
     */
    public void loadSportRecord(int sport_type,int page_number,int page_size){
        RequestActionSportRecordModel requestActionSportRecordModel = new RequestActionSportRecordModel(BaseApplication.token, sport_type, page_number, page_size);
        // The endpoint and request are the same as loadTeamRecord and loadPersonalRecord. This
        // result is read as ActionSportRecordModel instead.
        HttpExecutor.create(new RequestBuilder("main.do?method=sport_record").setBody(GsonHelper.getInstance().toJson(requestActionSportRecordModel))).execute(new HttpCallback<ActionSportRecordModel>(false) {
            @Override
            public void onSuccess(ActionSportRecordModel actionSportRecordModel) {
                handleResult(actionSportRecordModel);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Server failures are shown as a toast before they are logged, the same as the
                // other record loaders.
                ToastUtils.show(errorMsg);
                LogUtils.debug("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }

            public void handleResult(ActionSportRecordModel infoModel){
                // A null response or an unset view drops the page without any callback, so the
                // view gets no signal that this page failed.
                if (infoModel != null &&view!=null){
                    view.showSportRecord(infoModel);
                }
            }
        });
    }
    /**
     * Same request as loadSportRecord. The result is read as ActionTeamAndPersonRecordModel and
     * passed to showTeamRecord.
     */
    public void loadTeamRecord(int sport_type,int page_number,int page_size){
        // The request is built from the token, sport type, page number and page size exactly as in
        // loadSportRecord.
        RequestActionSportRecordModel requestActionSportRecordModel = new RequestActionSportRecordModel(BaseApplication.token, sport_type, page_number, page_size);
        HttpExecutor.create(new RequestBuilder("main.do?method=sport_record").setBody(GsonHelper.getInstance().toJson(requestActionSportRecordModel))).execute(new HttpCallback<ActionTeamAndPersonRecordModel>(false) {
            @Override
            public void onSuccess(ActionTeamAndPersonRecordModel teamAndPersonRecordModel) {
                handleResult(teamAndPersonRecordModel);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                LogUtils.debug("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }

            public void handleResult(ActionTeamAndPersonRecordModel infoModel){
                // Team records come back in the same model type as personal records, and only this
                // view method tells them apart.
                if (infoModel != null &&view!=null){
                    view.showTeamRecord(infoModel);
                }
            }
        });
    }

    /**
     * The request and result type are identical to loadTeamRecord. The only difference is
     * that the view gets showPersonalRecord instead of showTeamRecord.
     */
    public void loadPersonalRecord(int sport_type,int page_number,int page_size){
        // Nothing in the request marks it as personal. Any difference in the data has to come from
        // the sport_type the caller passes.
        RequestActionSportRecordModel requestActionSportRecordModel = new RequestActionSportRecordModel(BaseApplication.token, sport_type, page_number, page_size);
        HttpExecutor.create(new RequestBuilder("main.do?method=sport_record").setBody(GsonHelper.getInstance().toJson(requestActionSportRecordModel))).execute(new HttpCallback<ActionTeamAndPersonRecordModel>(false) {
            @Override
            public void onSuccess(ActionTeamAndPersonRecordModel teamAndPersonRecordModel) {
                handleResult(teamAndPersonRecordModel);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Each record loader has its own callback, so a failure here only raises a toast
                // and never reaches showPersonalRecord.
                ToastUtils.show(errorMsg);
                LogUtils.debug("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }

            public void handleResult(ActionTeamAndPersonRecordModel infoModel){
                if (infoModel != null &&view!=null){
                    // The view receives the model whole, so it must handle an empty page or
                    // missing lists itself.
                    view.showPersonalRecord(infoModel);
                }
            }
        });
    }
}
