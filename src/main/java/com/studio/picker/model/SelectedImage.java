/*
 * Carries one image path through intents and saved state as a Parcelable that writes and reads
 * only that path string.
 */
package com.studio.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image returned by the multi-image camera or gallery under "BUNDLE_LIST".
 */
public class SelectedImage implements Parcelable {

    public static final Creator<SelectedImage> CREATOR = new Creator<SelectedImage>() {
        @Override
        public SelectedImage createFromParcel(Parcel in) {
            // Reads back the single string that writeToParcel wrote, so the two methods must stay
            // in step.
            return new SelectedImage(in.readString());
        }

        @Override
        public SelectedImage[] newArray(int size) {
            return new SelectedImage[size];
        }
    };

    public String path;

    public SelectedImage(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
