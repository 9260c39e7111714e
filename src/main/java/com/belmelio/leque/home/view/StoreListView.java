/*
 * Callback that receives the store list for a city.
 */
package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.response.RpsLocalModel;

import java.util.List;

public interface StoreListView {
    void showStores(List<RpsLocalModel> list);
}
