/*
 * One page of trainers with its page number, page size and totals; unlike the snake_case sibling
 * models, its fields use camelCase names.
 */
package com.belmelio.leque.home.model.response;

import com.belmelio.leque.home.model.TrainerModel;

import java.io.Serializable;
import java.util.List;

public class RpsPersonalTrainerModel implements Serializable {

    /**
     * pageNumber : 第几页
     * pageSize : 一页数量
     * totalRows : 相加数量
     * totalPage : 相加页数
     * list : []
     */

    private int pageNumber;
    private int pageSize;
    /**
     * totalRows and totalPage are stored independently and neither is derived from the other; for
     * example, 25 rows at pageSize 10 reads as 3 pages only if totalPage was set to 3.
     */
    private int totalRows;
    private int totalPage;
    /**
     * Null until setList is called; after that, this class shares the same list object with
     * whoever passed it in.
     */
    private List<TrainerModel> list;

    public int getPageNumber() {
        return pageNumber;
    }

    public RpsPersonalTrainerModel setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RpsPersonalTrainerModel setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public RpsPersonalTrainerModel setTotalRows(int totalRows) {
        this.totalRows = totalRows;
        return this;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public RpsPersonalTrainerModel setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return this;
    }

    public List<TrainerModel> getList() {
        return list;
    }

    public RpsPersonalTrainerModel setList(List<TrainerModel> list) {
        this.list = list;
        return this;
    }
}
