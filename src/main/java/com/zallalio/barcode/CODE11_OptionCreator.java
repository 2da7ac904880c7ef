/*
 * Parcel creator for CODE11_Option: it rebuilds an option through the parcel constructor, and
 * newArray gives an all-null array of the requested size.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

final class CODE11_OptionCreator
  implements Parcelable.Creator<CODE11_Option>
{
  /**
   * Builds an option by reading the parcel in writeToParcel order.
   */
  public CODE11_Option createFromParcel(Parcel parcel)
  {
    return new CODE11_Option(parcel);
  }

  public CODE11_Option[] newArray(int size)
  {
    return new CODE11_Option[size];
  }
}
