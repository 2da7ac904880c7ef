/*
 * Hands Android's Parcel machinery new UK_Option objects built by the Parcel constructor, plus
 * typed arrays of the requested size.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

final class UK_OptionCreator implements Parcelable.Creator {	

	public UK_Option createFromParcel(Parcel src) {
		return new UK_Option(src);
	}

	public UK_Option[] newArray(int size) {
		return new UK_Option[size];
	}

}
