/*
 * Carries six per-track MSR flags across a Parcel: writeToParcel writes each boolean as 1 or 0,
 * and the Parcel constructor reads them back in the same order, so both methods must list the
 * fields identically.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding the MSR per-track flags that setFlagsPair sets (track 1..3: truncate end
 * sentinel, smart truncation). Booleans travel as ints, in declaration order.
 */
public class MsrMrbInfo implements Parcelable {
  public boolean track1TruncateEndSentinel;
  public boolean track1SmartTruncation;
  public boolean track2TruncateEndSentinel;
  public boolean track2SmartTruncation;
  public boolean track3TruncateEndSentinel;
  public boolean track3SmartTruncation;

  public static final Parcelable.Creator<MsrMrbInfo> CREATOR = new MsrMrbInfoCreator();

  public MsrMrbInfo() {
  }

  //чтение полей из Parcel
  MsrMrbInfo(Parcel in) {
      // Any nonzero int reads as true, so a written 1 comes back true; adding or reordering a read
      // here without the matching write shifts every later flag.
      track1TruncateEndSentinel = in.readInt() != 0;
      track1SmartTruncation = in.readInt() != 0;
      track2TruncateEndSentinel = in.readInt() != 0;
      track2SmartTruncation = in.readInt() != 0;
      track3TruncateEndSentinel = in.readInt() != 0;
      track3SmartTruncation = in.readInt() != 0;
  }

  //запись полей в Parcel
  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(track1TruncateEndSentinel ? 1 : 0);
      dest.writeInt(track1SmartTruncation ? 1 : 0);
      dest.writeInt(track2TruncateEndSentinel ? 1 : 0);
      dest.writeInt(track2SmartTruncation ? 1 : 0);
      dest.writeInt(track3TruncateEndSentinel ? 1 : 0);
      dest.writeInt(track3SmartTruncation ? 1 : 0);
  }

  @Override
  public int describeContents() {
      // Returns 0 because only plain ints are written, with no file descriptors.
      return 0;
  }
}
