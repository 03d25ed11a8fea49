/*
 * A promotion's title, description and image, made Parcelable so it can travel in a Bundle or an
 * Intent.
 */
package com.zenmemex.shortvideos.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Promotion implements Parcelable {
    public String title;
    public String description;
    public String image;

    public Promotion() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; changing one order without
     * the other swaps the fields.
     */
    protected Promotion(Parcel in) {
        title = in.readString();
        description = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no contents flags are set.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild promotions, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
}
