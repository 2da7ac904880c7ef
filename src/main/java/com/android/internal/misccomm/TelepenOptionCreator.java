/*
 * Used as TELEPEN_Option.CREATOR: createFromParcel reaches the Parcel constructor, which reads one
 * int, and newArray allocates TELEPEN_Option arrays, both through public helpers.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class TelepenOptionCreator implements Parcelable.Creator<TELEPEN_Option> {

    @Override
    public TELEPEN_Option createFromParcel(Parcel in) {
      return createTelepenOption(in);
    }

    public TELEPEN_Option createTelepenOption(Parcel in) {
      return new TELEPEN_Option(in);
    }

    @Override
    public TELEPEN_Option[] newArray(int size) {
      return newTelepenOptionArray(size);
    }

    public TELEPEN_Option[] newTelepenOptionArray(int size) {
      // Slots start null, and a negative size throws NegativeArraySizeException.
      return new TELEPEN_Option[size];
    }
}
