/*
 * Parcel creator for CODE128_Option: it rebuilds an option through the parcel constructor, and
 * newArray gives an all-null array of the requested size.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

final class CODE128_OptionCreator
  implements Parcelable.Creator<CODE128_Option>
{
  /**
   * Builds an option by reading the parcel in writeToParcel order.
   */
  public CODE128_Option createFromParcel(Parcel parcel)
  {
    return new CODE128_Option(parcel);
  }

  public CODE128_Option[] newArray(int size)
  {
    return new CODE128_Option[size];
  }
}
