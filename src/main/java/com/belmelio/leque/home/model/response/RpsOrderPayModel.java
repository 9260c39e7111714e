/*
 * Carries seven string parameters for a payment request. The sole constructor sets them all at
 * once; after that they can be read through getters or changed by chained setters.
 */
package com.belmelio.leque.home.model.response;

import java.io.Serializable;

public class RpsOrderPayModel implements Serializable {

    /**
     * appid : 微信appid
     * partnerid : partnerid
     * prepayid : prepayid
     * package_ext : package
     * noncestr : noncestr
     * timestamp : timestamp
     * sign : sign
     */

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Holds the value the field comment lists as package; package is a reserved word in Java, so
     * it cannot be used as a field name.
     */
    private String package_ext;
    private String noncestr;
    /**
     * Kept as a string, so no numeric check or conversion happens here.
     */
    private String timestamp;
    /**
     * Held exactly as given; nothing here computes sign or checks it against the other six fields.
     */
    private String sign;

    /**
     * All seven parameters are Strings taken in declaration order, so passing two in the wrong
     * position, such as swapping noncestr and timestamp, compiles without any warning.
     */
    public RpsOrderPayModel(String appid, String partnerid, String prepayid, String package_ext, String noncestr, String timestamp, String sign) {
        this.appid = appid;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.package_ext = package_ext;
        this.noncestr = noncestr;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public RpsOrderPayModel setAppid(String appid) {
        this.appid = appid;
        return this;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public RpsOrderPayModel setPartnerid(String partnerid) {
        this.partnerid = partnerid;
        return this;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public RpsOrderPayModel setPrepayid(String prepayid) {
        this.prepayid = prepayid;
        return this;
    }

    public String getPackage_ext() {
        return package_ext;
    }

    public RpsOrderPayModel setPackage_ext(String package_ext) {
        this.package_ext = package_ext;
        return this;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public RpsOrderPayModel setNoncestr(String noncestr) {
        this.noncestr = noncestr;
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public RpsOrderPayModel setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public RpsOrderPayModel setSign(String sign) {
        this.sign = sign;
        return this;
    }
}
