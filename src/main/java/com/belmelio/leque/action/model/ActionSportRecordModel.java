/*
 * Holds one page of ActionRecordSportDataModel groups together with total rows, page number, page
 * size and total pages, as a serializable object whose setters return the same instance for
 * chaining.
 */
package com.belmelio.leque.action.model;

import java.io.Serializable;
import java.util.List;

public class ActionSportRecordModel implements Serializable {

    private int totalRows;
    private int pageNumber;
    private int pageSize;
    /**
     * Named totalPages here, while ActionMeLessonListModel has a field named totalPage, so code
     * reading one by name cannot assume the other's spelling.
     */
    private int totalPages;
    /**
     * Null until setList is called; stored and returned by reference, so callers share the same
     * list.
     */
    private List<ActionRecordSportDataModel> list;

    public int getTotalRows() {
        return totalRows;
    }

    public ActionSportRecordModel setTotalRows(int totalRows) {
        this.totalRows = totalRows;
        return this;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public ActionSportRecordModel setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ActionSportRecordModel setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public ActionSportRecordModel setTotalPages(int totalPages) {
        this.totalPages = totalPages;
        return this;
    }

    public List<ActionRecordSportDataModel> getList() {
        return list;
    }

    public ActionSportRecordModel setList(List<ActionRecordSportDataModel> list) {
        this.list = list;
        return this;
    }
}
