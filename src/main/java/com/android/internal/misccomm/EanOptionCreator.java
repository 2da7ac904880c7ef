/*
 * Supplies EAN_Option instances read from a Parcel, plus empty EAN_Option arrays, through the
 * Parcelable.Creator interface by delegating to two helpers.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class EanOptionCreator implements Parcelable.Creator<EAN_Option> {

    @Override
    public EAN_Option createFromParcel(Parcel in) {
      return createEanOption(in);
    }

    public EAN_Option createEanOption(Parcel in) {
      return new EAN_Option(in);
    }

    @Override
    public EAN_Option[] newArray(int size) {
      return newEanOptionArray(size);
    }

    public EAN_Option[] newEanOptionArray(int size) {
      // Slots are null until the caller fills them.
      return new EAN_Option[size];
    }
}
