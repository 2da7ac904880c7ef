/*
 * Creator for IATA_Option: it builds an instance from a Parcel through the Parcel constructor and
 * allocates IATA_Option arrays, and each overridden method delegates to a named helper.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class IataOptionCreator implements Parcelable.Creator<IATA_Option> {

    @Override
    public IATA_Option createFromParcel(Parcel in) {
      return createIataOption(in);
    }

    public IATA_Option createIataOption(Parcel in) {
      return new IATA_Option(in);
    }

    @Override
    public IATA_Option[] newArray(int size) {
      return newIataOptionArray(size);
    }

    public IATA_Option[] newIataOptionArray(int size) {
      // Array entries start null, and a negative size throws NegativeArraySizeException.
      return new IATA_Option[size];
    }
}
