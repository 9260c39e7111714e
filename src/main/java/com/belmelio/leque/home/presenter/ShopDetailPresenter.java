/*
 * Loads a store's details and its course list for a date, and passes each to a ShopDetailView.
 * Both methods post a JSON model to a main.do method. Each routes a non-null reply to one view
 * method while the view is set. The two requests are built and sent independently of each other.
 * On failure, the server message is shown as a toast and the code is logged.
 */
package com.belmelio.leque.home.presenter;

import android.app.Activity;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.model.HomeShopDetailLessonModel;
import com.belmelio.leque.home.model.HomeShopDetailModel;
import com.belmelio.leque.home.model.request.IdModel;
import com.belmelio.leque.home.model.request.RqsShopDetailLessonModel;
import com.belmelio.leque.home.view.ShopDetailView;

public class ShopDetailPresenter extends BasePresenter<ShopDetailView> {

    /**
     * 加载商铺详情
     */
    public void loadShopDetail(Activity activity, long id) {
        // Only the store id is sent, wrapped in IdModel; no token goes with it.
        IdModel parm = new IdModel(id);
        HttpExecutor.create(new RequestBuilder("main.do?method=store_detail")
                .setBody(GsonHelper.getInstance().toJson(parm))
        ).execute(new HttpCallback<HomeShopDetailModel>(false) {

            @Override
            public void onSuccess(HomeShopDetailModel response) {
                handleResponse(response);
            }

            public void handleResponse(HomeShopDetailModel response) {
                if (response != null && view != null) {
                    view.showShopDetail(response);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }
        });
    }

    /**
     * 加载门店课程
     */
    public void loadShopCourses(long shopId, String courseDate, int pageNo, int pageSize) {
        // The date and paging come from the caller as they are; nothing here checks page numbers,
        // page size or the date format.
        RqsShopDetailLessonModel parm = new RqsShopDetailLessonModel(shopId, courseDate, pageNo, pageSize);

        HttpExecutor.create(new RequestBuilder("main.do?method=store_courses")
                .setBody(GsonHelper.getInstance().toJson(parm))
        ).execute(new HttpCallback<HomeShopDetailLessonModel>(false) {

            @Override
            public void onSuccess(HomeShopDetailLessonModel response) {
                handleResponse(response);
            }

            public void handleResponse(HomeShopDetailLessonModel response) {
                // Unlike the detail reply, the course reply also needs a non-null course list, so
                // a reply without courses leaves the view uncalled.
                if (response != null && response.getCourses() != null && view != null) {
                    view.showShopCourses(response.getCourses());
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
