/*
 * Carries the result of a version check: whether an update exists, whether it is forced, where it
 * is and how large it is, and the text to show. No constructor is declared, so every field starts
 * null and is filled through chained setters; toString prints all seven fields.
 */
package com.belmelio.leque.home.model.response;

import java.io.Serializable;

public class RpsCheckVersionModel implements Serializable {

    /**
     * client_version : 客户端当前版本号
     * size : 新版本大小
     * updated_url : 更新地址
     * force_updated : 是否强制更新
     * updated : 是否有新的版本
     * description : 更新描述
     * title : 更新标题
     */

    private String client_version;
    private String size;
    private String updated_url;
    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing a null here, as in a
     * plain if test, throws NullPointerException.
     */
    private Boolean force_updated;
    /**
     * Also nullable; Boolean.TRUE.equals(getUpdated()) treats null the same as false and cannot
     * throw.
     */
    private Boolean updated;
    private String description;
    private String title;

    public String getClient_version() {
        return client_version;
    }

    public RpsCheckVersionModel setClient_version(String client_version) {
        this.client_version = client_version;
        return this;
    }

    public String getSize() {
        return size;
    }

    public RpsCheckVersionModel setSize(String size) {
        this.size = size;
        return this;
    }

    public String getUpdated_url() {
        return updated_url;
    }

    public RpsCheckVersionModel setUpdated_url(String updated_url) {
        this.updated_url = updated_url;
        return this;
    }

    public Boolean getForce_updated() {
        return force_updated;
    }

    public RpsCheckVersionModel setForce_updated(Boolean force_updated) {
        this.force_updated = force_updated;
        return this;
    }

    public Boolean getUpdated() {
        return updated;
    }

    public RpsCheckVersionModel setUpdated(Boolean updated) {
        this.updated = updated;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public RpsCheckVersionModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public RpsCheckVersionModel setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and the Booleans are not, so a null string prints
        // as 'null' while a null flag prints as null.
        return "RpsCheckVersionModel{" +
                "client_version='" + client_version + '\'' +
                ", size='" + size + '\'' +
                ", updated_url='" + updated_url + '\'' +
                ", force_updated=" + force_updated +
                ", updated=" + updated +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
