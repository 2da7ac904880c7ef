/*
 * Creator that rebuilds CODE39_Option from a Parcel and allocates CODE39_Option arrays; the
 * interface methods stay thin wrappers over the public helpers.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class Code39OptionCreator implements Parcelable.Creator<CODE39_Option> {

    @Override
    public CODE39_Option createFromParcel(Parcel in) {
      return createCode39Option(in);
    }

    public CODE39_Option createCode39Option(Parcel in) {
      // Reading is done entirely by CODE39_Option's Parcel constructor, which must match that
      // type's write order.
      return new CODE39_Option(in);
    }

    @Override
    public CODE39_Option[] newArray(int size) {
      return newCode39OptionArray(size);
    }

    public CODE39_Option[] newCode39OptionArray(int size) {
      return new CODE39_Option[size];
    }
}
