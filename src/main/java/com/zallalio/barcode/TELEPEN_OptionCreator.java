/*
 * Supplies Android's Parcel machinery with new TELEPEN_Option objects built by the Parcel
 * constructor, and with typed arrays.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

final class TELEPEN_OptionCreator implements Parcelable.Creator {	

	public TELEPEN_Option createFromParcel(Parcel src) {
		return new TELEPEN_Option(src);
	}

	public TELEPEN_Option[] newArray(int size) {
		return new TELEPEN_Option[size];
	}

}
