/*
 * Carries three int settings across Binder calls 44 (set) and 45 (get), behind the 1/0 presence
 * flag added by the proxy and stub. The three ints are written and read in declaration order.
 */
package com.android.internal.misccomm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable for the KOREANPA settings. Its parcelled form is one int per field, in declaration order.
 */
public class KOREANPA_Option implements Parcelable {

    public int koreanpaCdTransmission;
    public int koreanpaTransmitDash;
    public int koreanpaUpsideDownReading;

    public static final Parcelable.Creator<KOREANPA_Option> CREATOR = new KoreanpaOptionCreator();

    public KOREANPA_Option() {
    }

    //загрузка данных в KOREANPA_Option
    KOREANPA_Option(Parcel in) {
        // Mirrors writeToParcel. Adding a field means adding it at the same position in both
        // methods, or later reads shift.
        koreanpaCdTransmission = in.readInt();
        koreanpaTransmitDash = in.readInt();
        koreanpaUpsideDownReading = in.readInt();
    }

    //запись опций в Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored, so proxy and stub writes are identical.
        dest.writeInt(koreanpaCdTransmission);
        dest.writeInt(koreanpaTransmitDash);
        dest.writeInt(koreanpaUpsideDownReading);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
