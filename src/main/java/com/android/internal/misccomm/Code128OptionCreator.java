/*
 * Turns a Parcel into a CODE128_Option and sizes CODE128_Option arrays for the Parcelable
 * framework; each overridden method delegates to one named helper.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class Code128OptionCreator implements Parcelable.Creator<CODE128_Option> {

    @Override
    public CODE128_Option createFromParcel(Parcel in) {
      return createCode128Option(in);
    }

    public CODE128_Option createCode128Option(Parcel in) {
      return new CODE128_Option(in);
    }

    @Override
    public CODE128_Option[] newArray(int size) {
      return newCode128OptionArray(size);
    }

    public CODE128_Option[] newCode128OptionArray(int size) {
      // The array holds null entries only; the framework fills it afterwards.
      return new CODE128_Option[size];
    }
}
