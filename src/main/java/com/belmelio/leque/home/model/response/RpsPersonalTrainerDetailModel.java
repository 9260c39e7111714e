/*
 * Collects one trainer's profile: the id, nickname, skills and rating, how many comments, images
 * and certificates exist, the stores served, free times and the trainer's courses. No constructor
 * is declared, so fields start at 0 or null and are filled through chained setters.
 */
package com.belmelio.leque.home.model.response;

import com.belmelio.leque.home.model.PersonalTrainerModel;

import java.io.Serializable;
import java.util.List;

public class RpsPersonalTrainerDetailModel implements Serializable {

    /**
     * trainer_id:固定编号
     * skilled : 擅长领域
     * nickname:昵称
     * star_level: 星级
     * comment_count : 评论数量
     * image_count : 图片数量
     * credenital_count : 资格证书数量
     * service_stores : 服务门店
     * free_time : 空闲时间
     * courses : []
     */

    private String skilled;
    private String nickname;
    /**
     * Any int is accepted; no star range is enforced here.
     */
    private int star_level;
    /**
     * The three counts are plain numbers only; the comments, images or certificates they count are
     * not held in this class.
     */
    private int comment_count;
    private int image_count;
    private int credenital_count;
    /**
     * Each list is stored and returned by reference without copying. An unset list is null rather
     * than empty, so check for null before iterating.
     */
    private List<String> service_stores;
    private List<String> free_time;
    /**
     * The courses are PersonalTrainerModel items, a different type from the TrainerModel rows that
     * RpsPersonalTrainerModel holds.
     */
    private List<PersonalTrainerModel> courses;
    /**
     * Declared last but served by the first getter and setter pair; it is an int, unlike the long
     * ids in sibling models such as RpsLocalModel.
     */
    private int trainer_id;

    public int getTrainer_id() {
        return trainer_id;
    }

    public RpsPersonalTrainerDetailModel setTrainer_id(int trainer_id) {
        this.trainer_id = trainer_id;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public RpsPersonalTrainerDetailModel setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public int getStar_level() {
        return star_level;
    }

    public RpsPersonalTrainerDetailModel setStar_level(int star_level) {
        this.star_level = star_level;
        return this;
    }

    public int getComment_count() {
        return comment_count;
    }

    public RpsPersonalTrainerDetailModel setComment_count(int comment_count) {
        this.comment_count = comment_count;
        return this;
    }

    public int getImage_count() {
        return image_count;
    }

    public RpsPersonalTrainerDetailModel setImage_count(int image_count) {
        this.image_count = image_count;
        return this;
    }

    public int getCredenital_count() {
        return credenital_count;
    }

    public RpsPersonalTrainerDetailModel setCredenital_count(int credenital_count) {
        this.credenital_count = credenital_count;
        return this;
    }

    public String getSkilled() {
        return skilled;
    }

    public RpsPersonalTrainerDetailModel setSkilled(String skilled) {
        this.skilled = skilled;
        return this;
    }

    public List<String> getService_stores() {
        return service_stores;
    }

    public RpsPersonalTrainerDetailModel setService_stores(List<String> service_stores) {
        this.service_stores = service_stores;
        return this;
    }

    public List<String> getFree_time() {
        return free_time;
    }

    public RpsPersonalTrainerDetailModel setFree_time(List<String> free_time) {
        this.free_time = free_time;
        return this;
    }

    public List<PersonalTrainerModel> getCourses() {
        return courses;
    }

    public RpsPersonalTrainerDetailModel setCourses(List<PersonalTrainerModel> courses) {
        this.courses = courses;
        return this;
    }
}
