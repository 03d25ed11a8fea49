/*
 * Stand-in for Google Places' Place (the served 6.x needs Compose): the fields the app asks for.
 */
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class Place implements Parcelable {
    public enum Field {
        ID, NAME, LAT_LNG
    }

    private final String id;
    private final String name;
    private final LatLng latLng;

    public Place(String id, String name, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.latLng = latLng;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Needs a non-null latLng; the SDK's Place leaves fields that were not requested, such as
     * LatLng, null and still parcels.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeDouble(latLng.latitude);
        dest.writeDouble(latLng.longitude);
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in.readString(), in.readString(), new LatLng(in.readDouble(), in.readDouble()));
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
