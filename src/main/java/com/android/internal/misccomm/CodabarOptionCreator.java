/*
 * Rebuilds CODABAR_Option objects from a Parcel and allocates typed arrays of them, as the
 * Parcelable.Creator contract requires; both overridden methods only forward to the public helpers
 * below.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class CodabarOptionCreator implements Parcelable.Creator<CODABAR_Option> {

    @Override
    public CODABAR_Option createFromParcel(Parcel in) {
      return createCodabarOption(in);
    }

    public CODABAR_Option createCodabarOption(Parcel in) {
      return new CODABAR_Option(in);
    }

    @Override
    public CODABAR_Option[] newArray(int size) {
      return newCodabarOptionArray(size);
    }

    public CODABAR_Option[] newCodabarOptionArray(int size) {
      // Every slot starts null, and a negative size throws NegativeArraySizeException.
      return new CODABAR_Option[size];
    }
}
