/*
 * Backs MsrOutputModeInfo.CREATOR: createFromParcel ends in the package-private Parcel
 * constructor, which reads ten ints, and newArray allocates empty typed arrays.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class MsrOutputModeInfoCreator implements Parcelable.Creator<MsrOutputModeInfo> {

    @Override
    public MsrOutputModeInfo createFromParcel(Parcel in) {
      return createMsrOutputModeInfo(in);
    }

    public MsrOutputModeInfo createMsrOutputModeInfo(Parcel in) {
      return new MsrOutputModeInfo(in);
    }

    @Override
    public MsrOutputModeInfo[] newArray(int size) {
      return newMsrOutputModeInfoArray(size);
    }

    public MsrOutputModeInfo[] newMsrOutputModeInfoArray(int size) {
      // Entries remain null until filled, and a negative size throws.
      return new MsrOutputModeInfo[size];
    }
}
