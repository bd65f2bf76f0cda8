package com.zt.publicmodule.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

public class BusLive implements Parcelable {
    private int arrived;
    private String carId;
    private double jingdu;
    private int order;
    private double weidu;

    public int getArrived() {
        return arrived;
    }

    public String getCarId() {
        return carId;
    }

    public double getJingdu() {
        return jingdu;
    }

    public int getOrder() {
        return order;
    }

    public double getWeidu() {
        return weidu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Parcelled as its JSON form
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<BusLive> CREATOR = new Creator<BusLive>() {
        @Override
        public BusLive createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), BusLive.class);
        }

        @Override
        public BusLive[] newArray(int size) {
            return new BusLive[size];
        }
    };
}
