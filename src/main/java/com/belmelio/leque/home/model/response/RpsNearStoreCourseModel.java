/*
 * One page of courses plus its paging numbers, usable as a list item of type 1. No constructor or
 * defaults are given, so the three ints start at 0 and courses at null until set.
 */
package com.belmelio.leque.home.model.response;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;
import com.belmelio.leque.home.model.CourseModel;

import java.io.Serializable;
import java.util.List;

public class RpsNearStoreCourseModel implements MultiItemEntity, Serializable {

    /**
     * page : 第几页
     * page_size : 一页数量
     * total_page : 相加页数
     * courses : []
     */

    private int page;
    private int page_size;
    private int total_page;
    /**
     * The setter stores the caller's list reference and the getter hands back that same object, so
     * edits made through either side are shared.
     */
    private List<CourseModel> courses;

    public int getPage() {
        return page;
    }

    public RpsNearStoreCourseModel setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPage_size() {
        return page_size;
    }

    public RpsNearStoreCourseModel setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }

    public int getTotal_page() {
        return total_page;
    }

    public RpsNearStoreCourseModel setTotal_page(int total_page) {
        this.total_page = total_page;
        return this;
    }

    public List<CourseModel> getCourses() {
        return courses;
    }

    public RpsNearStoreCourseModel setCourses(List<CourseModel> courses) {
        this.courses = courses;
        return this;
    }

    @Override
    public int getItemType() {
        // Type 1 regardless of the page's contents.
        return 1;
    }
}
