package com.zenmemex.shortvideos.data.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ad placement from the server's list: which network serves it, where and how it shows.
 */
public class Advertisement implements Parcelable {
    /** "admob", "facebook", "mopub", "adcolony" or "custom" (the app's own image ad). */
    public String network;
    /** "banner", "interstitial" or "native". */
    public String type;
    /** Where it shows, e.g. "news", "search", "player". */
    public String location;
    public String unit;
    public String image;
    public String link;
    public int interval;

    public Advertisement() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A change to either side must
     * be made to both, or every later value shifts.
     */
    protected Advertisement(Parcel in) {
        network = in.readString();
        type = in.readString();
        location = in.readString();
        unit = in.readString();
        image = in.readString();
        link = in.readString();
        interval = in.readInt();
    }

    public int getInterval() {
        return interval;
    }

    /**
     * This order must match the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(network);
        dest.writeString(type);
        dest.writeString(location);
        dest.writeString(unit);
        dest.writeString(image);
        dest.writeString(link);
        dest.writeInt(interval);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android unmarshals the object through this field, so it must stay public static final and
     * keep the name CREATOR.
     */
    public static final Creator<Advertisement> CREATOR = new Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel in) {
            return new Advertisement(in);
        }

        @Override
        public Advertisement[] newArray(int size) {
            return new Advertisement[size];
        }
    };
}
