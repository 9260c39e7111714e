/*
 * Callbacks that deliver a shop's detail model and its course list separately.
 */
package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.CourseModel;
import com.belmelio.leque.home.model.HomeShopDetailModel;

import java.util.List;

public interface ShopDetailView {
    void showShopDetail(HomeShopDetailModel model);
    void showShopCourses(List<CourseModel> list);
}
