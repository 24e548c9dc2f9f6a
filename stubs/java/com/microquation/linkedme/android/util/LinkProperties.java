// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme), not served by any registry: a plain
// stand-in with the members this app calls (the Parcelable a deep link hands to the app).
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/** The properties of an opened deep link: its control parameters (key to value). */
public class LinkProperties implements Parcelable {
    private final HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties() {
    }

    protected LinkProperties(Parcel in) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            controlParams.put(in.readString(), in.readString());
        }
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(controlParams.size());
        for (java.util.Map.Entry<String, String> entry : controlParams.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
