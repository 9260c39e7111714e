/*
 * Holds one comment-style row for a trainer screen: commenter avatar, name, star count, text,
 * course and time, plus an int type. getItemType reports the type set in the constructor or by
 * setType, so rows with different layouts can share one list. The seven-argument constructor, the
 * only one, supplies every field, and each setter returns the instance for chaining.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class HomeTrainerPicModel implements MultiItemEntity {
    private int type;// 0 上方
    private String headUrl;// 头像
    private String name;// 名字
    /**
     * Kept as an int with no range check, so a value outside the star scale used by the display is
     * stored unchanged.
     */
    private int numStar;// 星级评定
    private String content;// 评论内容
    private String place;// 课程
    private String time;//时间

    public HomeTrainerPicModel(int type, String headUrl, String name, int numStar, String content, String place, String time) {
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

    public HomeTrainerPicModel setType(int type) {
        this.type = type;
        return this;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public HomeTrainerPicModel setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public String getName() {
        return name;
    }

    public HomeTrainerPicModel setName(String name) {
        this.name = name;
        return this;
    }

    public int getNumStar() {
        return numStar;
    }

    public HomeTrainerPicModel setNumStar(int numStar) {
        this.numStar = numStar;
        return this;
    }

    public String getContent() {
        return content;
    }

    public HomeTrainerPicModel setContent(String content) {
        this.content = content;
        return this;
    }

    public String getPlace() {
        return place;
    }

    public HomeTrainerPicModel setPlace(String place) {
        this.place = place;
        return this;
    }

    public String getTime() {
        return time;
    }

    public HomeTrainerPicModel setTime(String time) {
        this.time = time;
        return this;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public String toString() {
        // The printed label is HomeCommentAllModel, not this class's name, so log searches for
        // these rows should use that text.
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
