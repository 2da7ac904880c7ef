/*
 * Parcel creator for CODABAR_Option: it rebuilds an option through the parcel constructor, and
 * newArray gives an all-null array of the requested size.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

final class CODABAR_OptionCreator
  implements Parcelable.Creator<CODABAR_Option>
{
  /**
   * Builds an option by reading the parcel in writeToParcel order.
   */
  public CODABAR_Option createFromParcel(Parcel parcel)
  {
    return new CODABAR_Option(parcel);
  }

  public CODABAR_Option[] newArray(int size)
  {
    return new CODABAR_Option[size];
  }
}
