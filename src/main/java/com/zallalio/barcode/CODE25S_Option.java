/*
 * Holds four integer Code 2 of 5 settings and moves them through an Android Parcel or an XML
 * element named KEY_BCR_CODE25SOPTION. The parcel order (transmission, check, space check,
 * conversion) differs from the field declaration order but is the same in readFromParcel and
 * writeToParcel. writeXml writes one named int entry per field. readXml walks those entries and
 * lets readInt assign each by name, leaving fields it does not meet at their current values.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CODE25S_Option
  implements Parcelable
{
  /**
   * Android finds this static field by name to recreate objects from a Parcel.
   */
  public static final Parcelable.Creator<CODE25S_Option> CREATOR = new CODE25S_OptionCreator();
  public int CODE25S_CD_Check;
  public int CODE25S_CD_Transmission;
  public int CODE25S_SCODE_Conversion;
  public int CODE25S_Space_Check;

  /**
   * Defaults: CD transmission and space check on at 1, CD check and conversion at 0.
   */
  public CODE25S_Option()
  {
    this.CODE25S_CD_Transmission = 1;
    this.CODE25S_CD_Check = 0;
    this.CODE25S_Space_Check = 1;
    this.CODE25S_SCODE_Conversion = 0;
  }

  public CODE25S_Option(Parcel parcel)
  {
    readFromParcel(parcel);
  }

  /**
   * The read order, not the declaration order, is the contract: it must stay identical to
   * writeToParcel, or values land in the wrong fields.
   */
  private void readFromParcel(Parcel parcel)
  {
    this.CODE25S_CD_Transmission = parcel.readInt();
    this.CODE25S_CD_Check = parcel.readInt();
    this.CODE25S_Space_Check = parcel.readInt();
    this.CODE25S_SCODE_Conversion = parcel.readInt();
  }

  /**
   * Consumes one child element up to its matching end tag. An "int" element's name attribute
   * selects one of the four fields and its value attribute supplies the number; elements with
   * other tag names are passed over without changes.
   */
  private void readInt(XmlPullParser parser)
    throws IOException, XmlPullParserException
  {
    String name = parser.getName();
    if (name.equals("int"))
    {
      String attributeValue = parser.getAttributeValue(null, "name");
      // A name outside the four known fields throws, aborting the read.
      if (attributeValue.equals("CODE25S_CD_Transmission"))
        this.CODE25S_CD_Transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
      else if (attributeValue.equals("CODE25S_CD_Check"))
        this.CODE25S_CD_Check = Integer.parseInt(parser.getAttributeValue(null, "value"));
      else if (attributeValue.equals("CODE25S_Space_Check"))
        this.CODE25S_Space_Check = Integer.parseInt(parser.getAttributeValue(null, "value"));
      else if (attributeValue.equals("CODE25S_SCODE_Conversion"))
        this.CODE25S_SCODE_Conversion = Integer.parseInt(parser.getAttributeValue(null, "value"));
      else
        throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
    }
    // Only an empty element is accepted. After `<int name="CODE25S_Space_Check" value="0"/>` the
    // next event is its END_TAG and the method returns, while intervening text or a nested start
    // tag throws.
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
   * Begins at the parser's current event, which must lie inside KEY_BCR_CODE25SOPTION. Each
   * START_TAG is delegated to readInt, and reading stops at the first END_TAG, which must close
   * that element.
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
        if (!parser.getName().equals("KEY_BCR_CODE25SOPTION"))
          throw new XmlPullParserException("Expected KEY_BCR_CODE25SOPTION end tag at: " + parser.getName());
        return;
      }
      // Steps past whitespace between entries; readInt has already advanced to each entry's end
      // tag.
      eventType = parser.next();
    }
    while (eventType != XmlPullParser.END_DOCUMENT);
    // Thrown when the document runs out before the closing tag.
    throw new XmlPullParserException("Document ended before KEY_BCR_CODE25SOPTION end tag");
  }

  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    // Labels appear in parcel order, each preceded by a space, ending with a newline.
    builder.append(" CODE25S_CD_Transmission: ").append(this.CODE25S_CD_Transmission).append(" CODE25S_CD_Check: ").append(this.CODE25S_CD_Check).append(" CODE25S_Space_Check: ").append(this.CODE25S_Space_Check).append(" CODE25S_SCODE_Conversion: ").append(this.CODE25S_SCODE_Conversion).append('\n');
    return builder.toString();
  }

  /**
   * Same order as readFromParcel; flags is unused.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.CODE25S_CD_Transmission);
    parcel.writeInt(this.CODE25S_CD_Check);
    parcel.writeInt(this.CODE25S_Space_Check);
    parcel.writeInt(this.CODE25S_SCODE_Conversion);
  }

  public void writeXml(XmlSerializer serializer)
    throws IOException, XmlPullParserException
  {
    // Each string passed below is the name readInt matches, so renaming one must be mirrored
    // there.
    serializer.startTag(null, "KEY_BCR_CODE25SOPTION");
    XmlUtils.writeValueXml(this.CODE25S_CD_Transmission, "CODE25S_CD_Transmission", serializer);
    XmlUtils.writeValueXml(this.CODE25S_CD_Check, "CODE25S_CD_Check", serializer);
    XmlUtils.writeValueXml(this.CODE25S_Space_Check, "CODE25S_Space_Check", serializer);
    XmlUtils.writeValueXml(this.CODE25S_SCODE_Conversion, "CODE25S_SCODE_Conversion", serializer);
    serializer.endTag(null, "KEY_BCR_CODE25SOPTION");
  }
}
