/*
 * Carries one comment entry: the commenter's avatar and name, star count, text, place and time,
 * plus a type. The type field doubles as the MultiItemEntity item type, so one class can feed
 * several layouts in a multi-type adapter. Setters return this for chaining, and toString prints
 * every field for logging.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

/**
 * 首页 课程评论详情内容
 */
public class HomeCommentAllModel implements MultiItemEntity {

    /**
     * getItemType reads this field back, so changing it with setType moves the entry to another
     * view type.
     */
    private int type;// 类型
    private String headUrl;// 头象
    private String name;// 姓名或昵称
    /**
     * Stored as given; nothing here limits its range.
     */
    private int numStar;// 星星数目
    private String content;// 内容评论
    private String place;// 地点
    private String time;// 时间

    /**
     * Takes every field at once; there is no shorter constructor.
     */
    public HomeCommentAllModel(int type, String headUrl, String name, int numStar, String content, String place, String time) {
        this.type = type;
        this.headUrl = headUrl;
        this.name = name;
        this.numStar = numStar;
        this.content = content;
        this.place = place;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public HomeCommentAllModel setType(int type) {
        this.type = type;
        return this;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public HomeCommentAllModel setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public String getName() {
        return name;
    }

    public HomeCommentAllModel setName(String name) {
        this.name = name;
        return this;
    }

    public int getNumStar() {
        return numStar;
    }

    public HomeCommentAllModel setNumStar(int numStar) {
        this.numStar = numStar;
        return this;
    }

    public String getContent() {
        return content;
    }

    public HomeCommentAllModel setContent(String content) {
        this.content = content;
        return this;
    }

    public String getPlace() {
        return place;
    }

    public HomeCommentAllModel setPlace(String place) {
        this.place = place;
        return this;
    }

    public String getTime() {
        return time;
    }

    public HomeCommentAllModel setTime(String time) {
        this.time = time;
        return this;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null field prints as 'null'.
        return "HomeCommentAllModel{" +
                "type=" + type +
                ", headUrl='" + headUrl + '\'' +
                ", name='" + name + '\'' +
                ", numStar=" + numStar +
                ", content='" + content + '\'' +
                ", place='" + place + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
