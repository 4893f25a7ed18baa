/*
 * Carries one int, currentItem, alongside the superclass state through a Parcel. The Parcel
 * constructor must read it in the same order writeToParcel writes it, after the superclass part.
 */
package com.torravik.movie.all.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * The selected item of CircleGalleryIndicator across a configuration change.
 */
class SavedState extends View.BaseSavedState {
    int currentItem;

    SavedState(Parcelable superState) {
        super(superState);
    }

    private SavedState(Parcel in) {
        super(in);
        currentItem = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(currentItem);
    }

    /**
     * The framework looks up this public static field named CREATOR to rebuild the state from a
     * Parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
