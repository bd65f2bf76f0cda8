package com.zt.publicmodule.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

public class AccessCooperate implements Parcelable {
    private String link;
    private String name;
    private String param;

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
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

    public static final Creator<AccessCooperate> CREATOR = new Creator<AccessCooperate>() {
        @Override
        public AccessCooperate createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), AccessCooperate.class);
        }

        @Override
        public AccessCooperate[] newArray(int size) {
            return new AccessCooperate[size];
        }
    };
}
