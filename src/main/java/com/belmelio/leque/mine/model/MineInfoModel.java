/*
 * Holds a user's profile: nickname, avatar, membership expiry, days since joining, sex, birthday,
 * height, weight, phone number and WeChat binding. Each field has a getter and a setter that
 * returns the instance, so several values can be set in one chained expression. The class is
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape,
 * and adding or renaming a field changes it.
 */
package com.belmelio.leque.mine.model;

import java.io.Serializable;

public class MineInfoModel implements Serializable {

    /**
     * "nick_name": "",//昵称
     "face_image": "",//头像
     "expire_date": "",//会员卡过期时间
     "register_days": 0,//已经加入乐趣天数
     "sex": "",//性别
     "birthday": "",//生日
     "stature": "",//身高
     "weight": "",//体重
     "mobile": "",//手机号
     "bind_wechat": 0,//是否绑定微信
     "wechat_account": ""//微信账号
     */
    private int register_days;
    /**
     * The field names match the keys listed in the comment above one for one, and renaming a field
     * breaks that match.
     */
    private String expire_date;
    private String face_image;
    private String nick_name;
    private String sex;
    private String birthday;
    /**
     * Height and weight are strings here, but the update requests send height as an int and weight
     * as a Double, so text read from this model has to be converted before it is sent back.
     */
    private String stature;
    private String weight;
    private String mobile;
    /**
     * This int flag stays 0 until it is set, which is the value the comment above shows.
     */
    private int bind_wechat;
    private String wechat_account;

    public int getRegister_days() {
        return register_days;
    }

    public MineInfoModel setRegister_days(int register_days) {
        this.register_days = register_days;
        return this;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public MineInfoModel setExpire_date(String expire_date) {
        this.expire_date = expire_date;
        return this;
    }

    public String getFace_image() {
        return face_image;
    }

    public MineInfoModel setFace_image(String face_image) {
        this.face_image = face_image;
        return this;
    }

    public String getNick_name() {
        return nick_name;
    }

    public MineInfoModel setNick_name(String nick_name) {
        this.nick_name = nick_name;
        return this;
    }

    public String getSex() {
        return sex;
    }

    public MineInfoModel setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public String getBirthday() {
        return birthday;
    }

    public MineInfoModel setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public String getStature() {
        return stature;
    }

    public MineInfoModel setStature(String stature) {
        this.stature = stature;
        return this;
    }

    public String getWeight() {
        return weight;
    }

    public MineInfoModel setWeight(String weight) {
        this.weight = weight;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public MineInfoModel setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public int getBind_wechat() {
        return bind_wechat;
    }

    public MineInfoModel setBind_wechat(int bind_wechat) {
        this.bind_wechat = bind_wechat;
        return this;
    }

    public String getWechat_account() {
        return wechat_account;
    }

    public MineInfoModel setWechat_account(String wechat_account) {
        this.wechat_account = wechat_account;
        return this;
    }
}
