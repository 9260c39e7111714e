package com.belmelio.leque.common.views.wheelpicker.model;

/**
 * What a WheelPickerDialog hands back: its type (1 weight, 2 height) and the picked value as text.
 */
public class WheelModel {
    private final int type;
    private final String selectStr;

    public WheelModel(int type, String selectStr) {
        this.type = type;
        this.selectStr = selectStr;
    }

    public int getType() {
        return type;
    }

    public String getSelectStr() {
        return selectStr;
    }

    @Override
    public String toString() {
        return "WheelModel{type=" + type + ", selectStr='" + selectStr + "'}";
    }
}
