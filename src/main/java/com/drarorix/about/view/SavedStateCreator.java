/*
 * Rebuilds SwitchButton.SavedState objects from a Parcel through their Parcel constructor, and
 * allocates arrays of the requested size filled with nulls.
 */
package com.drarorix.about.view;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator<SwitchButton.SavedState> {
    @Override
    public SwitchButton.SavedState createFromParcel(Parcel source) {
        return new SwitchButton.SavedState(source);
    }

    @Override
    public SwitchButton.SavedState[] newArray(int size) {
        return new SwitchButton.SavedState[size];
    }
}
