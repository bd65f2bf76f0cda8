/*
 * Parcels any subclass by writing one Gson JSON string of the runtime object and reading it back
 * with a Creator bound to the subclass's class. Subclasses therefore need no parcelling code, only
 * a static CREATOR made with creator().
 */
package com.zt.publicmodule.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** A bean parcelled as its JSON form (the line and stop beans handed between screens). */
public abstract class JsonParcelable implements Parcelable {

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and never a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson serializes the runtime class, so subclass fields are included; a new Gson is built
        // on each call, and null fields are left out of the string.
        dest.writeString(new Gson().toJson(this));
    }

    protected static <T> Creator<T> creator(final Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                // Reads back the single string written by writeToParcel, so nothing may be written
                // to the parcel before it; absent fields come back as defaults, 0 or null.
                return new Gson().fromJson(in.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                // A generic T[] cannot be created directly, so reflection builds an array of the
                // given class and the cast is unchecked.
                return (T[]) java.lang.reflect.Array.newInstance(type, size);
            }
        };
    }
}
