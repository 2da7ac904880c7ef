/*
 * Parcelable.Creator for UPC_Option that forwards unparceling to the Parcel constructor and array
 * requests to a plain allocation.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class UpcOptionCreator implements Parcelable.Creator<UPC_Option> {

    @Override
    public UPC_Option createFromParcel(Parcel in) {
      return createUpcOption(in);
    }

    public UPC_Option createUpcOption(Parcel in) {
      return new UPC_Option(in);
    }

    @Override
    public UPC_Option[] newArray(int size) {
      return newUpcOptionArray(size);
    }

    public UPC_Option[] newUpcOptionArray(int size) {
      // Every entry is null, and a size of zero gives an empty array.
      return new UPC_Option[size];
    }
}
