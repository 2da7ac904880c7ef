/*
 * Holds two integer Code 11 settings and moves them through an Android Parcel and through an XML
 * element named KEY_BCR_CODE11OPTION. Both forms keep the same pairing: writeToParcel mirrors
 * readFromParcel's order, and writeXml writes int entries named after the fields that readXml
 * hands to readInt. Fields absent from the XML keep whatever value the instance already had.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CODE11_Option
  implements Parcelable
{
  /**
   * Android requires this static field, under this exact name, to recreate the object from a
   * Parcel.
   */
  public static final Parcelable.Creator<CODE11_Option> CREATOR = new CODE11_OptionCreator();
  public int CODE11_CD_Check;
  public int CODE11_CD_Transmission;

  public CODE11_Option()
  {
    // Default check setting is 3; transmission defaults to 0.
    this.CODE11_CD_Check = 3;
    this.CODE11_CD_Transmission = 0;
  }

  public CODE11_Option(Parcel parcel)
  {
    readFromParcel(parcel);
  }

  /**
   * Order must match writeToParcel: check first, then transmission.
   */
  private void readFromParcel(Parcel parcel)
  {
    this.CODE11_CD_Check = parcel.readInt();
    this.CODE11_CD_Transmission = parcel.readInt();
  }

  /**
   * Handles one child element and leaves the parser on its matching end tag. An "int" element
   * updates the field given by its name attribute; elements with other names change nothing.
   */
  private void readInt(XmlPullParser parser)
    throws IOException, XmlPullParserException
  {
    String name = parser.getName();
    if (name.equals("int"))
    {
      String attributeValue = parser.getAttributeValue(null, "name");
      // Unknown names throw instead of being ignored, so the XML may contain only these two
      // entries.
      if (attributeValue.equals("CODE11_CD_Check"))
        this.CODE11_CD_Check = Integer.parseInt(parser.getAttributeValue(null, "value"));
      else if (attributeValue.equals("CODE11_CD_Transmission"))
        this.CODE11_CD_Transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
      else
        throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
    }
    // Requires an empty element: any text, nested start tag or premature end of document between
    // start and end tags throws.
    int next;
    do
    {
      next = parser.next();
      if (next == XmlPullParser.END_DOCUMENT)
        throw new XmlPullParserException("Unexpected end of document in <" + name + ">");
      if (next == XmlPullParser.END_TAG)
      {
        if (parser.getName().equals(name))
          return;
        throw new XmlPullParserException("Unexpected end tag in <" + name + ">: " + parser.getName());
      }
      if (next == XmlPullParser.TEXT)
        throw new XmlPullParserException("Unexpected text in <" + name + ">: " + parser.getName());
    }
    while (next != XmlPullParser.START_TAG);
    throw new XmlPullParserException("Unexpected start tag in <" + name + ">: " + parser.getName());
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Starts from the parser's current event, which must already be inside KEY_BCR_CODE11OPTION. It
   * loops until the first end tag, which must be that element's own.
   */
  public void readXml(XmlPullParser parser)
    throws IOException, XmlPullParserException
  {
    int eventType = parser.getEventType();
    do
    {
      if (eventType == XmlPullParser.START_TAG)
        readInt(parser);
      else if (eventType == XmlPullParser.END_TAG)
      {
        if (!parser.getName().equals("KEY_BCR_CODE11OPTION"))
          throw new XmlPullParserException("Expected KEY_BCR_CODE11OPTION end tag at: " + parser.getName());
        return;
      }
      // Advancing here skips whitespace between entries; readInt has already consumed each entry
      // up to its end tag.
      eventType = parser.next();
    }
    while (eventType != XmlPullParser.END_DOCUMENT);
    throw new XmlPullParserException("Document ended before KEY_BCR_CODE11OPTION end tag");
  }

  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append(" CODE11_CD_Check: ").append(this.CODE11_CD_Check).append(" CODE11_CD_Transmission: ").append(this.CODE11_CD_Transmission).append('\n');
    return builder.toString();
  }

  /**
   * Must mirror readFromParcel's order; flags is not used.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.CODE11_CD_Check);
    parcel.writeInt(this.CODE11_CD_Transmission);
  }

  public void writeXml(XmlSerializer serializer)
    throws IOException, XmlPullParserException
  {
    // The names passed below are the keys readInt recognises, so the two lists must agree.
    serializer.startTag(null, "KEY_BCR_CODE11OPTION");
    XmlUtils.writeValueXml(this.CODE11_CD_Check, "CODE11_CD_Check", serializer);
    XmlUtils.writeValueXml(this.CODE11_CD_Transmission, "CODE11_CD_Transmission", serializer);
    serializer.endTag(null, "KEY_BCR_CODE11OPTION");
  }
}
