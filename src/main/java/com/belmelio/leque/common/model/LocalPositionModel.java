/*
 * Parcels a longitude and a latitude as two doubles so a position can be passed in a Bundle.
 */
package com.belmelio.leque.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A map position handed to the map screen in a Bundle.
 */
public class LocalPositionModel implements Parcelable {

    private double longitude;
    private double latitude;

    public LocalPositionModel(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read in CREATOR: longitude first, then latitude.
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }

    public static final Creator<LocalPositionModel> CREATOR = new Creator<LocalPositionModel>() {
        @Override
        public LocalPositionModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first double read becomes longitude,
            // matching the constructor's order.
            return new LocalPositionModel(in.readDouble(), in.readDouble());
        }

        @Override
        public LocalPositionModel[] newArray(int size) {
            return new LocalPositionModel[size];
        }
    };

    @Override
    public String toString() {
        return "LocalPositionModel{longitude=" + longitude + ", latitude=" + latitude + "}";
    }
}
