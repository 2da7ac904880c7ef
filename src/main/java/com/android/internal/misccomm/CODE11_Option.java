/*
 * Carries two int settings across Binder calls 42 (set) and 43 (get), behind the 1/0 presence flag
 * the proxy and stub add. The fields are written in declaration order and read back in the same
 * order.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable for the CODE11 settings. Its parcelled form is one int per field, in declaration order.
 */
public class CODE11_Option implements Parcelable {

    public int code11CdCheck;
    public int code11CdTransmission;

    public static final Parcelable.Creator<CODE11_Option> CREATOR = new Code11OptionCreator();

    public CODE11_Option() {
    }

    //загрузка данных в CODE11_Option
    CODE11_Option(Parcel in) {
        // Must read in the order writeToParcel writes. Both fields are ints, so a swap would go
        // unnoticed on the wire.
        code11CdCheck = in.readInt();
        code11CdTransmission = in.readInt();
    }

    //запись опций в Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code11CdCheck);
        dest.writeInt(code11CdTransmission);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
