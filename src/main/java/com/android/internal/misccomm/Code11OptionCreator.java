/*
 * Implements Parcelable.Creator for CODE11_Option. createFromParcel forwards to a helper that
 * calls the Parcel constructor, and newArray forwards to a helper that allocates the array.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class Code11OptionCreator implements Parcelable.Creator<CODE11_Option> {

    @Override
    public CODE11_Option createFromParcel(Parcel in) {
      return createCode11Option(in);
    }

    public CODE11_Option createCode11Option(Parcel in) {
      // The constructor reads fields in its own order, so the Parcel must hold what
      // CODE11_Option's writer produced.
      return new CODE11_Option(in);
    }

    @Override
    public CODE11_Option[] newArray(int size) {
      return newCode11OptionArray(size);
    }

    public CODE11_Option[] newCode11OptionArray(int size) {
      return new CODE11_Option[size];
    }
}
