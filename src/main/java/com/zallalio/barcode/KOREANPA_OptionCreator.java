/*
 * Rebuilds KOREANPA_Option objects for Android's Parcel machinery through the Parcel constructor,
 * and makes typed arrays of the requested size.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

final class KOREANPA_OptionCreator implements Parcelable.Creator {	

	public KOREANPA_Option createFromParcel(Parcel src) {
		return new KOREANPA_Option(src);
	}

	public KOREANPA_Option[] newArray(int size) {
		return new KOREANPA_Option[size];
	}

}
