/*
 * Describes one section of the home screen list. An int type, returned by getItemType, tags the
 * section, which also holds a name, address, location text and a list of HomeModelItem content.
 * Constructors take the type plus progressively more text fields; the content list is set only
 * through setResult.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.util.List;

public class HomeModel implements MultiItemEntity {
    private int type;// 类型
    private String name;// 标题或昵称
    private String address;// 地址
    private String localStr;// 定位信息
    /**
     * Null until setResult is called, since no constructor takes it; the reference is stored as
     * given.
     */
    private List<HomeModelItem> result;// 列表内容

    public int getType() {
        return type;
    }

    public HomeModel setType(int type) {
        this.type = type;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public HomeModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getLocalStr() {
        return localStr;
    }

    public HomeModel setLocalStr(String localStr) {
        this.localStr = localStr;
        return this;
    }

    public String getName() {
        return name;
    }

    public HomeModel setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Sets only the type; name, address and localStr stay null.
     */
    public HomeModel(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public HomeModel(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public HomeModel(int type, String name, String address, String localStr) {
        this.type = type;
        this.name = name;
        this.address = address;
        this.localStr = localStr;
    }

    public List<HomeModelItem> getResult() {
        return result;
    }

    public HomeModel setResult(List<HomeModelItem> result) {
        this.result = result;
        return this;
    }
}
