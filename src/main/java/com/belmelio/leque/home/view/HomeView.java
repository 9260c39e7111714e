/*
 * Callbacks that HomePresenter uses to deliver home page content, scan-code data and the nearby
 * store list.
 */
package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.HomeModelItem;
import com.belmelio.leque.home.model.response.CodeModel;
import com.belmelio.leque.home.model.response.RpsLocalModel;

import java.util.List;

public interface HomeView {
    void showHome(HomeModelItem item);

    void showCode(CodeModel model, boolean isShowScanCode);

    void showNearbyStores(List<RpsLocalModel> list);
}
