/*
 * Carries one person's avatar link, name and introduction as a serializable value; each chained
 * setter assigns one field and returns the same instance, and nothing is checked or derived.
 */
package com.belmelio.leque.home.model;

import java.io.Serializable;

public class HomeShopDetailPersonModel implements Serializable {
    private String url;// 教练头像
    private String name;// 教练的名字
    private String introduce;// 教练的介绍


    public String getUrl() {
        return url;
    }

    public HomeShopDetailPersonModel setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getName() {
        return name;
    }

    public HomeShopDetailPersonModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getIntroduce() {
        return introduce;
    }

    public HomeShopDetailPersonModel setIntroduce(String introduce) {
        this.introduce = introduce;
        return this;
    }
}
