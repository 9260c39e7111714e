/*
 * Holds one image entry with a title, sort order, image url and link url, used inside
 * HomeModelItem's slider and recommendation lists. It has only the implicit no-argument
 * constructor, so every field starts null or 0 and is filled through chaining setters.
 */
package com.belmelio.leque.home.model;

import java.io.Serializable;

public class HomeModelItemCon implements Serializable {
    /** 标题 */
    private String title;
    /** 排序 */
    private int sort_order;
    /** 图片url */
    private String image;
    /** 链接url */
    private String link_url;

    public String getTitle() {
        return title;
    }

    public HomeModelItemCon setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Only stored here; nothing in this class orders entries by it.
     */
    public int getSort_order() {
        return sort_order;
    }

    public HomeModelItemCon setSort_order(int sort_order) {
        this.sort_order = sort_order;
        return this;
    }

    public String getImage() {
        return image;
    }

    public HomeModelItemCon setImage(String image) {
        this.image = image;
        return this;
    }

    public String getLink_url() {
        return link_url;
    }

    public HomeModelItemCon setLink_url(String link_url) {
        this.link_url = link_url;
        return this;
    }
}
