/*
 * Carries six int settings across Binder calls 26 (set) and 27 (get), behind a leading 1/0
 * presence flag. The object's whole parcelled form is six ints in declaration order, and the
 * Parcel constructor and writeToParcel must stay in step.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable for the CODE39 settings. Its parcelled form is one int per field, in declaration order.
 */
public class CODE39_Option implements Parcelable {

    public int code39FullAsciiConversion;
    public int code39CdCheck;
    public int code39CdTransmission;
    public int code39StspTransmission;
    public int code39LeadingATransmission;
    public int code39Concatenation;

    public static final Parcelable.Creator<CODE39_Option> CREATOR = new Code39OptionCreator();

    /**
     * Every field starts at 0 until the caller sets it.
     */
    public CODE39_Option() {
    }

    //загрузка данных в CODE39_Option
    CODE39_Option(Parcel in) {
        // Must mirror writeToParcel line for line. A missing or extra read would shift every later
        // field, and the stub would hand wrong values to setCode39Option.
        code39FullAsciiConversion = in.readInt();
        code39CdCheck = in.readInt();
        code39CdTransmission = in.readInt();
        code39StspTransmission = in.readInt();
        code39LeadingATransmission = in.readInt();
        code39Concatenation = in.readInt();
    }

    //запись опций в Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ignores flags, so the output is the same whether the proxy (0) or the stub (1) writes
        // it.
        dest.writeInt(code39FullAsciiConversion);
        dest.writeInt(code39CdCheck);
        dest.writeInt(code39CdTransmission);
        dest.writeInt(code39StspTransmission);
        dest.writeInt(code39LeadingATransmission);
        dest.writeInt(code39Concatenation);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
