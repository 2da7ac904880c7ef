/*
 * Lets Android's Parcel machinery rebuild MSI_Option objects via their Parcel constructor and
 * allocate typed arrays.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

final class MSI_OptionCreator implements Parcelable.Creator {	

	public MSI_Option createFromParcel(Parcel src) {
		return new MSI_Option(src);
	}

	public MSI_Option[] newArray(int size) {
		return new MSI_Option[size];
	}

}
