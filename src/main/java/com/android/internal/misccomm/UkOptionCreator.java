/*
 * Creates UK_Option from a Parcel and allocates UK_Option arrays; each Parcelable.Creator method
 * simply forwards to its helper.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class UkOptionCreator implements Parcelable.Creator<UK_Option> {

    @Override
    public UK_Option createFromParcel(Parcel in) {
      return createUkOption(in);
    }

    public UK_Option createUkOption(Parcel in) {
      // The constructor's read order must match UK_Option's write order.
      return new UK_Option(in);
    }

    @Override
    public UK_Option[] newArray(int size) {
      return newUkOptionArray(size);
    }

    public UK_Option[] newUkOptionArray(int size) {
      return new UK_Option[size];
    }
}
