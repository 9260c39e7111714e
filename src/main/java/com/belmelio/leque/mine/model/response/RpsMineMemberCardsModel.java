/*
 * Holds one page of member cards returned by the server, with the paging numbers page, page_size
 * and total_page. Every setter returns the same object, so several fields can be set in one
 * chained expression.
 */
package com.belmelio.leque.mine.model.response;

import com.belmelio.leque.mine.model.MineCardModel;

import java.io.Serializable;
import java.util.List;

/**
 * 会员卡列表的返回实体
 */
public class RpsMineMemberCardsModel implements Serializable {
    /**
     * The list is stored and returned by reference, so callers share it, and it stays null until
     * setCards is called.
     */
    private List<MineCardModel> cards;
    private int page;
    private int page_size;
    private int total_page;

    public int getPage() {
        return page;
    }

    public RpsMineMemberCardsModel setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPage_size() {
        return page_size;
    }

    public RpsMineMemberCardsModel setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }

    public int getTotal_page() {
        return total_page;
    }

    public RpsMineMemberCardsModel setTotal_page(int total_page) {
        this.total_page = total_page;
        return this;
    }

    public List<MineCardModel> getCards() {
        return cards;
    }

    public RpsMineMemberCardsModel setCards(List<MineCardModel> cards) {
        this.cards = cards;
        return this;
    }
}
