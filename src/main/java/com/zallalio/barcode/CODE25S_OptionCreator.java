/*
 * Parcel creator for CODE25S_Option: it rebuilds an option through the parcel constructor, and
 * newArray gives an all-null array of the requested size.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

final class CODE25S_OptionCreator
  implements Parcelable.Creator<CODE25S_Option>
{
  /**
   * Builds an option by reading the parcel in writeToParcel order.
   */
  public CODE25S_Option createFromParcel(Parcel parcel)
  {
    return new CODE25S_Option(parcel);
  }

  public CODE25S_Option[] newArray(int size)
  {
    return new CODE25S_Option[size];
  }
}
