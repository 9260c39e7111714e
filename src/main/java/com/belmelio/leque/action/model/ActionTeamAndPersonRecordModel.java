/*
 * Holds one page of ActionRecordTeamAndPersonDataModel groups with total rows, page number, page
 * size and total pages; it mirrors ActionSportRecordModel field for field, differing only in the
 * list's element type. Setters return the same instance for chaining.
 */
package com.belmelio.leque.action.model;

import java.io.Serializable;
import java.util.List;

public class ActionTeamAndPersonRecordModel implements Serializable {
    /**
     * The four paging numbers are stored as given; no method checks that pageNumber lies within
     * totalPages or that pageSize is positive.
     */
    private int totalRows;
    private int pageNumber;
    private int pageSize;
    private int totalPages;
    /**
     * Null until setList is called; the caller's list is kept by reference.
     */
    private List<ActionRecordTeamAndPersonDataModel> list;

    public int getTotalRows() {
        return totalRows;
    }

    public ActionTeamAndPersonRecordModel setTotalRows(int totalRows) {
        this.totalRows = totalRows;
        return this;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public ActionTeamAndPersonRecordModel setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ActionTeamAndPersonRecordModel setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public ActionTeamAndPersonRecordModel setTotalPages(int totalPages) {
        this.totalPages = totalPages;
        return this;
    }

    public List<ActionRecordTeamAndPersonDataModel> getList() {
        return list;
    }

    public ActionTeamAndPersonRecordModel setList(List<ActionRecordTeamAndPersonDataModel> list) {
        this.list = list;
        return this;
    }
}
