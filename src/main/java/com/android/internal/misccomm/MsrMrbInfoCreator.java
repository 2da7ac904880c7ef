/*
 * Rebuilds MsrMrbInfo from a Parcel and allocates MsrMrbInfo arrays; the overridden Creator
 * methods forward to createMsrMrbInfo and newMsrMrbInfoArray.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class MsrMrbInfoCreator implements Parcelable.Creator<MsrMrbInfo> {

    @Override
    public MsrMrbInfo createFromParcel(Parcel in) {
      return createMsrMrbInfo(in);
    }

    public MsrMrbInfo createMsrMrbInfo(Parcel in) {
      // The layout is read by MsrMrbInfo's Parcel constructor, so the Parcel must come from that
      // type's writer.
      return new MsrMrbInfo(in);
    }

    @Override
    public MsrMrbInfo[] newArray(int size) {
      return newMsrMrbInfoArray(size);
    }

    public MsrMrbInfo[] newMsrMrbInfoArray(int size) {
      return new MsrMrbInfo[size];
    }
}
