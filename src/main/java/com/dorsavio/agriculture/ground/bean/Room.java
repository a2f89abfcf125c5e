/*
 * A plot (room) that travels between screens as a Parcelable. Room writes its three strings and
 * then its Extra, and Extra writes its seven strings in a fixed order. Each reading constructor
 * must read the same values in the same order as the matching writeToParcel, or fields would swap
 * or shift. Fields have getters only, so values are set only from a parcel or by reflection.
 */
package com.dorsavio.agriculture.ground.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plot (room) of a home; extra holds its type, address, picture, coordinates and area in mu.
 */
public class Room implements Parcelable {

    /**
     * Kept as a String; RoomListAdapter compares it with equals against the selected id.
     */
    private String id;
    private String home_id;
    private String name;
    private Extra extra;

    public String getId() {
        return id;
    }

    public String getHome_id() {
        return home_id;
    }

    public String getName() {
        return name;
    }

    public Extra getExtra() {
        return extra;
    }

    public static class Extra implements Parcelable {
        private String type;
        private String type_name;
        private String address;
        private String image;
        private String latitude;
        private String longitude;
        private String mu_area;

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getAddress() {
            return address;
        }

        public String getImage() {
            return image;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMu_area() {
            return mu_area;
        }

        /**
         * Reads in exactly the order writeToParcel writes: type, type_name, address, image,
         * latitude, longitude, mu_area; adding a field means changing both sides in step.
         */
        protected Extra(Parcel in) {
            type = in.readString();
            type_name = in.readString();
            address = in.readString();
            image = in.readString();
            latitude = in.readString();
            longitude = in.readString();
            mu_area = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(type_name);
            dest.writeString(address);
            dest.writeString(image);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(mu_area);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets readParcelable rebuild an Extra from its parcel.
         */
        public static final Creator<Extra> CREATOR = new Creator<Extra>() {
            @Override
            public Extra createFromParcel(Parcel in) {
                return new Extra(in);
            }

            @Override
            public Extra[] newArray(int size) {
                return new Extra[size];
            }
        };
    }

    /**
     * Reads id, home_id and name as strings in written order, then the nested Extra.
     */
    protected Room(Parcel in) {
        id = in.readString();
        home_id = in.readString();
        name = in.readString();
        // Passing Extra's class loader lets the parcel find Extra.CREATOR to rebuild the nested
        // object.
        extra = in.readParcelable(Extra.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(home_id);
        dest.writeString(name);
        // extra is written after the three strings, matching where the reading constructor expects
        // it.
        dest.writeParcelable(extra, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a Room from a Parcel; newArray gives typed arrays of the
     * requested size.
     */
    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };
}
