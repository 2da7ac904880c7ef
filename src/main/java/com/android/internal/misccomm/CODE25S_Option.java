/*
 * Carries four int settings across Binder calls 30 (set) and 31 (get), behind the 1/0 presence
 * flag added by the proxy and stub. The parcelled form is exactly four ints, written and read in
 * declaration order.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable for the CODE25S settings. Its parcelled form is one int per field, in declaration order.
 */
public class CODE25S_Option implements Parcelable {

    public int code25sCdTransmission;
    public int code25sCdCheck;
    public int code25sSpaceCheck;
    public int code25sScodeConversion;

    public static final Parcelable.Creator<CODE25S_Option> CREATOR = new Code25sOptionCreator();

    public CODE25S_Option() {
    }

    //загрузка данных в CODE25S_Option
    CODE25S_Option(Parcel in) {
        // Reads in the order writeToParcel writes. Adding a field means adding it at the same
        // position in both methods.
        code25sCdTransmission = in.readInt();
        code25sCdCheck = in.readInt();
        code25sSpaceCheck = in.readInt();
        code25sScodeConversion = in.readInt();
    }

    //запись опций в Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not consulted, so both callers get identical output.
        dest.writeInt(code25sCdTransmission);
        dest.writeInt(code25sCdCheck);
        dest.writeInt(code25sSpaceCheck);
        dest.writeInt(code25sScodeConversion);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
