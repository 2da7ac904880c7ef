/*
 * Carries four int UPC settings across processes in an Android Parcel. writeToParcel and the
 * package-private Parcel constructor use the same fixed field order, so the two must always change
 * together.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable for the UPC settings. Its parcelled form is one int per field, in declaration order.
 */
public class UPC_Option implements Parcelable {

    public int upcALzCdTransmission;
    public int upcELzCdTransmission;
    public int upcAEConversion;
    public int upcE1Conversion;

    public static final Parcelable.Creator<UPC_Option> CREATOR = new UpcOptionCreator();

    public UPC_Option() {
    }

    //загрузка данных в UPC_Option
    UPC_Option(Parcel in) {
        // Each read must line up with the write at the same position; adding a field means
        // appending it in both places, or every later field gets another field's value.
        upcALzCdTransmission = in.readInt();
        upcELzCdTransmission = in.readInt();
        upcAEConversion = in.readInt();
        upcE1Conversion = in.readInt();
    }

    //запись опций в Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(upcALzCdTransmission);
        dest.writeInt(upcELzCdTransmission);
        dest.writeInt(upcAEConversion);
        dest.writeInt(upcE1Conversion);
    }

    @Override
    public int describeContents() {
        // Returning 0 means no flags are set, since the parcelled form holds only plain ints and
        // no file descriptors.
        return 0;
    }
}
