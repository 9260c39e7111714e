/*
 * Groups one topic with two lists of HomeModelItemCon entries, sliders and recommendations, as a
 * Serializable value that HomeModel keeps in its result list. The only constructor takes all three
 * fields, and setters return this.
 */
package com.belmelio.leque.home.model;

import java.io.Serializable;
import java.util.List;

public class HomeModelItem implements Serializable {
    /** 主题 */
    private String topic;
    /** 滑动图 */
    private List<HomeModelItemCon> sliders;
    /** 推荐图 */
    private List<HomeModelItemCon> recommend;

    /**
     * Stores the list references as passed, so later changes to those lists show through the
     * getters.
     */
    public HomeModelItem(String topic, List<HomeModelItemCon> sliders, List<HomeModelItemCon> recommend) {
        this.topic = topic;
        this.sliders = sliders;
        this.recommend = recommend;
    }

    public HomeModelItem setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public HomeModelItem setSliders(List<HomeModelItemCon> sliders) {
        this.sliders = sliders;
        return this;
    }

    public HomeModelItem setRecommend(List<HomeModelItemCon> recommend) {
        this.recommend = recommend;
        return this;
    }

    public String getTopic() {
        return topic;
    }

    public List<HomeModelItemCon> getSliders() {
        return sliders;
    }

    public List<HomeModelItemCon> getRecommend() {
        return recommend;
    }
}
