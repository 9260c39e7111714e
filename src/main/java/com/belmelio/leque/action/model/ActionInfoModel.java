/*
 * Holds three integer counts, total, team and personal, in a serializable object whose setters
 * return the same instance so calls can be chained. Nothing ties the counts together: total_count
 * is stored as given, not computed from the other two.
 */
package com.belmelio.leque.action.model;

import java.io.Serializable;

public class ActionInfoModel implements Serializable {

    private int total_count;
    private int team_count;
    private int personal_count;

    public int getTotal_count() {
        return total_count;
    }

    public ActionInfoModel setTotal_count(int total_count) {
        this.total_count = total_count;
        return this;
    }

    public int getTeam_count() {
        return team_count;
    }

    public ActionInfoModel setTeam_count(int team_count) {
        this.team_count = team_count;
        return this;
    }

    public int getPersonal_count() {
        return personal_count;
    }

    public ActionInfoModel setPersonal_count(int personal_count) {
        this.personal_count = personal_count;
        return this;
    }
}
