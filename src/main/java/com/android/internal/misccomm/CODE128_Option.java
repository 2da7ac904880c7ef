/*
 * Carries two int settings across Binder calls 32 (set) and 33 (get), behind a 1/0 presence flag.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable for the CODE128 settings. Its parcelled form is one int per field, in declaration order.
 */
public class CODE128_Option implements Parcelable {

    public int code128Conversion;
    public int code128Concatenation;

    public static final Parcelable.Creator<CODE128_Option> CREATOR = new Code128OptionCreator();

    public CODE128_Option() {
    }

    //загрузка данных в CODE128_Option
    CODE128_Option(Parcel in) {
        // The order here must match writeToParcel; nothing in the parcel marks which int is which.
        code128Conversion = in.readInt();
        code128Concatenation = in.readInt();
    }

    //запись опций в Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code128Conversion);
        dest.writeInt(code128Concatenation);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
