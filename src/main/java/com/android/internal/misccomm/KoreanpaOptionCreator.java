/*
 * Reconstructs KOREANPA_Option from a Parcel and creates KOREANPA_Option arrays on request; the
 * two Parcelable.Creator methods only forward to the public helpers.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

class KoreanpaOptionCreator implements Parcelable.Creator<KOREANPA_Option> {

    @Override
    public KOREANPA_Option createFromParcel(Parcel in) {
      return createKoreanpaOption(in);
    }

    public KOREANPA_Option createKoreanpaOption(Parcel in) {
      // The Parcel must be positioned at data written by KOREANPA_Option, because the constructor
      // reads its fields in a fixed order.
      return new KOREANPA_Option(in);
    }

    @Override
    public KOREANPA_Option[] newArray(int size) {
      return newKoreanpaOptionArray(size);
    }

    public KOREANPA_Option[] newKoreanpaOptionArray(int size) {
      return new KOREANPA_Option[size];
    }
}
