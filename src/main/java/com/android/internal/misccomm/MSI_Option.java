/*
 * Carries two int settings across Binder calls 36 (set) and 37 (get), behind a 1/0 presence flag.
 * The fields are written and read back in declaration order.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable for the MSI settings. Its parcelled form is one int per field, in declaration order.
 */
public class MSI_Option implements Parcelable {

    public int msiCdCheck;
    public int msiCdTransmission;

    public static final Parcelable.Creator<MSI_Option> CREATOR = new MsiOptionCreator();

    public MSI_Option() {
    }

    //загрузка данных в MSI_Option
    MSI_Option(Parcel in) {
        // Read order must equal the write order below.
        msiCdCheck = in.readInt();
        msiCdTransmission = in.readInt();
    }

    //запись опций в Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msiCdCheck);
        dest.writeInt(msiCdTransmission);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
