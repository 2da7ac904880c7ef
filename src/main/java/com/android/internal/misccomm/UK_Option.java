/*
 * Carries three UK int settings across a Parcel, written and read as raw ints in one fixed order,
 * with no range check on any value.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable for the UK settings. Its parcelled form is one int per field, in declaration order.
 */
public class UK_Option implements Parcelable {

    public int ukCdTransmission;
    public int ukSpaceInsertion;
    public int ukXConversion;

    public static final Parcelable.Creator<UK_Option> CREATOR = new UkOptionCreator();

    public UK_Option() {
    }

    //загрузка данных в UK_Option
    UK_Option(Parcel in) {
        // Reads must follow writeToParcel's order exactly, because the Parcel stores no field
        // tags; a mismatch would silently swap values.
        ukCdTransmission = in.readInt();
        ukSpaceInsertion = in.readInt();
        ukXConversion = in.readInt();
    }

    //запись опций в Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ukCdTransmission);
        dest.writeInt(ukSpaceInsertion);
        dest.writeInt(ukXConversion);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
