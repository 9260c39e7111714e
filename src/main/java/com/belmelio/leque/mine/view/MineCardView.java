/*
 * Declares one callback that hands a list of card models to its implementer.
 */
package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.MineCardModel;

import java.util.List;

public interface MineCardView {
    void showCards(List<MineCardModel> cards);
}
