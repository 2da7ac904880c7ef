/*
 * Carries MSR output settings across Binder: an int decode value, a start byte and an end byte for
 * each of three tracks, plus an int order. IMiscComm.getOutputModeInfo returns one, and its fields
 * match setMsrOutputMode's arguments in order. writeToParcel and the Parcel constructor must stay
 * in the same order, and MsrOutputModeInfoCreator connects the constructor to CREATOR.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

public class MsrOutputModeInfo implements Parcelable {
  public int track1Decode;
  public int track2Decode;
  public int track3Decode;

  public byte track1Start;
  public byte track1End;
  public byte track2Start;
  public byte track2End;
  public byte track3Start;
  public byte track3End;

  public int order;

  /**
   * The Parcelable framework finds this static field by name; without it, the object could not be
   * rebuilt on the receiving side.
   */
  public static final Parcelable.Creator<MsrOutputModeInfo> CREATOR = new MsrOutputModeInfoCreator();

  /************************************************************************
   * MsrOutputModeInfo methods
   ************************************************************************/
 public MsrOutputModeInfo () {
 }

  //чтение полей из Parcel
  MsrOutputModeInfo(Parcel in) {
      // Reads in exactly the order writeToParcel writes; changing one side alone shifts every
      // later field.
      track1Decode = in.readInt();
      track2Decode = in.readInt();
      track3Decode = in.readInt();
      // Each byte travels as an int: the write widens it with sign extension, and this cast keeps
      // the low eight bits, so a byte of -2 is written as int -2 and read back as -2.
      track1Start = (byte) in.readInt();
      track1End = (byte) in.readInt();
      track2Start = (byte) in.readInt();
      track2End = (byte) in.readInt();
      track3Start = (byte) in.readInt();
      track3End = (byte) in.readInt();
      order = in.readInt();
  }

  //сведения об опциях вывода MSR в виде строки
  @Override
  public String toString() {
      return super.toString() + " track1Decode: " + track1Decode + " track2Decode: " + track2Decode
             + " track3Decode: " + track3Decode + " track1Start: " + track1Start + " track1End: " + track1End
             + " track2Start: " + track2Start + " track2End: " + track2End + " track3Start: " + track3Start
             + " track3End: " + track3End + " order: " + order;
  }

  //запись полей в Parcel
  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(track1Decode);
      dest.writeInt(track2Decode);
      dest.writeInt(track3Decode);
      // The byte fields are widened to int here, matching the readInt calls that the constructor
      // narrows back.
      dest.writeInt(track1Start);
      dest.writeInt(track1End);
      dest.writeInt(track2Start);
      dest.writeInt(track2End);
      dest.writeInt(track3Start);
      dest.writeInt(track3End);
      dest.writeInt(order);
  }

  @Override
  public int describeContents(){
      // Returns 0 because the Parcel holds only ints and no file descriptors.
      return 0;
  }

}
