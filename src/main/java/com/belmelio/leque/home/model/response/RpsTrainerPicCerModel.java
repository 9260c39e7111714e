/*
 * One page of TrainerPicCerModel entries with its paging counters, filled through chained setters
 * because no constructor is declared.
 */
package com.belmelio.leque.home.model.response;

import com.belmelio.leque.home.model.TrainerPicCerModel;

import java.io.Serializable;
import java.util.List;

public class RpsTrainerPicCerModel implements Serializable {

    /**
     * page_number : 第几页
     * page_size : 一页数量
     * total_page : 相加页数
     * total_rows : 相加数量
     * list : []
     */

    private int page_number;
    /**
     * page_size, total_page and total_rows are set separately; no check ties them together or
     * keeps page_number within total_page.
     */
    private int page_size;
    private int total_page;
    private int total_rows;
    /**
     * Starts null rather than empty; callers get the exact list object that was set, not a copy.
     */
    private List<TrainerPicCerModel> list;

    public int getPage_number() {
        return page_number;
    }

    public RpsTrainerPicCerModel setPage_number(int page_number) {
        this.page_number = page_number;
        return this;
    }

    public int getPage_size() {
        return page_size;
    }

    public RpsTrainerPicCerModel setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }

    public int getTotal_page() {
        return total_page;
    }

    public RpsTrainerPicCerModel setTotal_page(int total_page) {
        this.total_page = total_page;
        return this;
    }

    public int getTotal_rows() {
        return total_rows;
    }

    public RpsTrainerPicCerModel setTotal_rows(int total_rows) {
        this.total_rows = total_rows;
        return this;
    }

    public List<TrainerPicCerModel> getList() {
        return list;
    }

    /**
     * Returns this, so a call such as setTotal_rows(25).setList(items) can chain.
     */
    public RpsTrainerPicCerModel setList(List<TrainerPicCerModel> list) {
        this.list = list;
        return this;
    }
}
