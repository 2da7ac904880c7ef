/*
 * Carries two int settings across Binder calls 34 (set) and 35 (get), behind a 1/0 presence flag.
 * The fields are parcelled and read in declaration order.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable for the IATA settings. Its parcelled form is one int per field, in declaration order.
 */
public class IATA_Option implements Parcelable {

    public int iataCdCheck;
    public int iataCdTransmission;

    public static final Parcelable.Creator<IATA_Option> CREATOR = new IataOptionCreator();

    public IATA_Option() {
    }

    //загрузка данных в IATA_Option
    IATA_Option(Parcel in) {
        // Must match the order in writeToParcel; both values are ints, so a swap would go
        // undetected.
        iataCdCheck = in.readInt();
        iataCdTransmission = in.readInt();
    }

    //запись опций в Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iataCdCheck);
        dest.writeInt(iataCdTransmission);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
