package com.zt.publicmodule.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

public class BusLine implements Parcelable {
    private int direction;
    private String endStopName;
    private String firstTime;
    private String id2;
    private String lastTime;
    private String lineId;
    private String lineName;
    private String lineNo;
    private String price;
    private String startStopName;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getEndStopName() {
        return endStopName;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getId2() {
        return id2;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineNo() {
        return lineNo;
    }

    public String getPrice() {
        return price;
    }

    public String getStartStopName() {
        return startStopName;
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

    public static final Creator<BusLine> CREATOR = new Creator<BusLine>() {
        @Override
        public BusLine createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), BusLine.class);
        }

        @Override
        public BusLine[] newArray(int size) {
            return new BusLine[size];
        }
    };
}
