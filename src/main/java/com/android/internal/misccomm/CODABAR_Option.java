/*
 * Carries five int settings across Binder calls 28 (set) and 29 (get), each time behind the 1/0
 * presence flag that MiscCommProxy and MisccommStub add. writeToParcel emits the fields in
 * declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable for the CODABAR settings. Its parcelled form is one int per field, in declaration order.
 */
public class CODABAR_Option implements Parcelable {

    public int codabarAbccxConversion;
    public int codabarCdCheck;
    public int codabarCdTransmission;
    public int codabarSpaceInsertion;
    public int codabarStspTransmission;

    public static final Parcelable.Creator<CODABAR_Option> CREATOR = new CodabarOptionCreator();

    /**
     * Leaves every field at 0. Callers fill in the public fields before passing the object to
     * setCodabarOption.
     */
    public CODABAR_Option() {
    }

    //загрузка данных в CODABAR_Option
    CODABAR_Option(Parcel in) {
        // The read order must match writeToParcel exactly. All five values are plain ints, so
        // swapping two lines would silently exchange values.
        codabarAbccxConversion = in.readInt();
        codabarCdCheck = in.readInt();
        codabarCdTransmission = in.readInt();
        codabarSpaceInsertion = in.readInt();
        codabarStspTransmission = in.readInt();
    }

    //запись опций в Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored, so the stub's flags 1 and the proxy's flags 0 produce the same five
        // ints.
        dest.writeInt(codabarAbccxConversion);
        dest.writeInt(codabarCdCheck);
        dest.writeInt(codabarCdTransmission);
        dest.writeInt(codabarSpaceInsertion);
        dest.writeInt(codabarStspTransmission);
    }

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors or other special objects.
        return 0;
    }
}
