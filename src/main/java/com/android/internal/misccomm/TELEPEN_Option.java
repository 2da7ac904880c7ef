/*
 * Holds one int setting, telepenConversion, and flattens it to a Parcel as a single int, so it can
 * pass through IMiscComm's setTelepenOption and getTelepenOption. TelepenOptionCreator, exposed as
 * CREATOR, rebuilds it through the Parcel constructor.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

  public class TELEPEN_Option implements Parcelable {

    public int    telepenConversion;    // Telepen conversion

    public static final Parcelable.Creator<TELEPEN_Option> CREATOR = new TelepenOptionCreator();

/************************************************************************
 * TELEPEN_Option methods
 ************************************************************************/

    public TELEPEN_Option() {
        // The explicit 0 is the same value Java would assign by default.
        telepenConversion = 0;
    }

    //загрузка данных в TELEPEN_Option
    public TELEPEN_Option(Parcel in) {
      // Consumes exactly the one int that writeToParcel writes, so the Parcel must be positioned
      // at it.
      readTelepenConversion(in);
    }

    private void readTelepenConversion(Parcel in) {
        telepenConversion = in.readInt();
    }

    //запись опций в Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(telepenConversion);
    }

    //чтение строки сведений о настройках опций TELEPEN в виде строки
    @Override
    public String toString() {

        // The text starts with a space and ends with a newline; for example, a value of 3 prints
        // as " TELEPEN_Conversion: 3" followed by a line break.
        StringBuilder sbOut = new StringBuilder();

        sbOut.append(" TELEPEN_Conversion: ");
        sbOut.append(telepenConversion);
        sbOut.append('\n');

        return sbOut.toString();
    }

    @Override
    public int describeContents(){
      // Returns 0 because only an int is written and no file descriptors.
      return 0;
    }

}
