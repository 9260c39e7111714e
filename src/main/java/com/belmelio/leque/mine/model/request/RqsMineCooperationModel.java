/*
 * Carries a name, phone number and address for a cooperation request, and unlike the other request
 * models here it holds no token. The constructor fills all three fields, and the chaining setters
 * can replace any of them.
 */
package com.belmelio.leque.mine.model.request;

import java.io.Serializable;

public class RqsMineCooperationModel implements Serializable {

    private String name;
    private String mobile;
    private String address;

    /**
     * The phone number and address get no format check.
     */
    public RqsMineCooperationModel(String name, String mobile, String address) {
        this.name = name;
        this.mobile = mobile;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public RqsMineCooperationModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public RqsMineCooperationModel setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public RqsMineCooperationModel setAddress(String address) {
        this.address = address;
        return this;
    }
}
