/*
 * Carries a challenge's image and hashtag between components as a Parcelable.
 */
package com.zenmemex.shortvideos.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Challenge implements Parcelable {
    public String image;
    /** The hashtag (without '#') whose clips take part. */
    public String hashtag;

    public Challenge() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would swap image and hashtag.
     */
    protected Challenge(Parcel in) {
        image = in.readString();
        hashtag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(hashtag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild Challenge objects and arrays from a Parcel.
     */
    public static final Creator<Challenge> CREATOR = new Creator<Challenge>() {
        @Override
        public Challenge createFromParcel(Parcel in) {
            return new Challenge(in);
        }

        @Override
        public Challenge[] newArray(int size) {
            return new Challenge[size];
        }
    };
}
