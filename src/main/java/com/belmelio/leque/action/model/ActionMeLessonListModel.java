/*
 * Holds one page of ActionMeLessonModel entries with page number, page size, total row count and
 * total page count, in a serializable object whose setters return the same instance for chaining.
 */
package com.belmelio.leque.action.model;

import java.io.Serializable;
import java.util.List;

public class ActionMeLessonListModel implements Serializable {

    private int pageNumber;
    private int pageSize;
    /**
     * totalRows and totalPage are independent fields set separately; the class never derives one
     * from the other or from pageSize.
     */
    private int totalRows;
    private int totalPage;
    /**
     * Null until setList is called; the list passed in is kept by reference.
     */
    private List<ActionMeLessonModel> list;

    public int getPageNumber() {
        return pageNumber;
    }

    public ActionMeLessonListModel setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ActionMeLessonListModel setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public ActionMeLessonListModel setTotalRows(int totalRows) {
        this.totalRows = totalRows;
        return this;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public ActionMeLessonListModel setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return this;
    }

    public List<ActionMeLessonModel> getList() {
        return list;
    }

    public ActionMeLessonListModel setList(List<ActionMeLessonModel> list) {
        this.list = list;
        return this;
    }
}
