/*
 * Parcelable.Creator for MSI_Option: createFromParcel ends in the Parcel constructor, and newArray
 * ends in a plain array allocation.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class MsiOptionCreator implements Parcelable.Creator<MSI_Option> {

    @Override
    public MSI_Option createFromParcel(Parcel in) {
      return createMsiOption(in);
    }

    public MSI_Option createMsiOption(Parcel in) {
      return new MSI_Option(in);
    }

    @Override
    public MSI_Option[] newArray(int size) {
      return newMsiOptionArray(size);
    }

    public MSI_Option[] newMsiOptionArray(int size) {
      // A size of zero gives an empty array, and any other valid size gives null slots.
      return new MSI_Option[size];
    }
}
