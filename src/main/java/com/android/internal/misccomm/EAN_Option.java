/*
 * Carries seven int settings across Binder calls 24 (set) and 25 (get), each time after a 1/0
 * presence flag. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them in the same order.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable for the EAN settings. Its parcelled form is one int per field, in declaration order.
 */
public class EAN_Option implements Parcelable {

    public int ean8CdTransmission;
    public int ean13CdTransmission;
    public int eanIsbnConversion;
    public int eanIssnConversion;
    public int eanIsmnConversion;
    public int ean13ForcedAddOn1;
    public int ean13ForcedAddOn2;

    public static final Parcelable.Creator<EAN_Option> CREATOR = new EanOptionCreator();

    /**
     * All seven fields start at 0.
     */
    public EAN_Option() {
    }

    //загрузка данных в EAN_Option
    EAN_Option(Parcel in) {
        // Read order must equal write order. Swapping, for example, the two ean13ForcedAddOn reads
        // would exchange their values without any error.
        ean8CdTransmission = in.readInt();
        ean13CdTransmission = in.readInt();
        eanIsbnConversion = in.readInt();
        eanIssnConversion = in.readInt();
        eanIsmnConversion = in.readInt();
        ean13ForcedAddOn1 = in.readInt();
        ean13ForcedAddOn2 = in.readInt();
    }

    //запись опций в Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is unused, so the stub's flags 1 changes nothing.
        dest.writeInt(ean8CdTransmission);
        dest.writeInt(ean13CdTransmission);
        dest.writeInt(eanIsbnConversion);
        dest.writeInt(eanIssnConversion);
        dest.writeInt(eanIsmnConversion);
        dest.writeInt(ean13ForcedAddOn1);
        dest.writeInt(ean13ForcedAddOn2);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }
}
