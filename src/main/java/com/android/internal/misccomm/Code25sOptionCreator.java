/*
 * Serves as the Parcelable.Creator for CODE25S_Option. Unparceling goes through
 * createCode25sOption into the Parcel constructor, and array requests go through
 * newCode25sOptionArray.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class Code25sOptionCreator implements Parcelable.Creator<CODE25S_Option> {

    @Override
    public CODE25S_Option createFromParcel(Parcel in) {
      return createCode25sOption(in);
    }

    public CODE25S_Option createCode25sOption(Parcel in) {
      return new CODE25S_Option(in);
    }

    @Override
    public CODE25S_Option[] newArray(int size) {
      return newCode25sOptionArray(size);
    }

    public CODE25S_Option[] newCode25sOptionArray(int size) {
      // A size of zero yields an empty array, and a negative size throws.
      return new CODE25S_Option[size];
    }
}
