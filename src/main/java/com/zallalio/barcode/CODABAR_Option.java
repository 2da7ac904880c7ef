/*
 * Holds five integer Codabar settings and moves them between two forms: an Android Parcel, and an
 * XML element named KEY_BCR_CODABAROPTION holding one int entry per setting. writeToParcel and
 * readFromParcel move the fields in one fixed order. writeXml emits named entries that readXml
 * assigns back by name through readInt. A new instance starts from the constructor defaults, and
 * readXml overwrites only the fields it finds, so a missing entry keeps its earlier value.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CODABAR_Option
  implements Parcelable
{
  /**
   * Android's Parcel machinery looks up this static field by name to rebuild instances.
   */
  public static final Parcelable.Creator<CODABAR_Option> CREATOR = new CODABAR_OptionCreator();
  public int CODABAR_ABCCX_Conversion;
  public int CODABAR_CD_Check;
  public int CODABAR_CD_Transmission;
  public int CODABAR_Space_Insertion;
  public int CODABAR_STSP_Transmission;

  /**
   * Every setting defaults to 0 except CODABAR_CD_Transmission, which starts at 1.
   */
  public CODABAR_Option()
  {
    this.CODABAR_ABCCX_Conversion = 0;
    this.CODABAR_CD_Check = 0;
    this.CODABAR_CD_Transmission = 1;
    this.CODABAR_Space_Insertion = 0;
    this.CODABAR_STSP_Transmission = 0;
  }

  public CODABAR_Option(Parcel parcel)
  {
    readFromParcel(parcel);
  }

  /**
   * Reads the five ints in exactly the order writeToParcel writes them; reordering one side alone
   * would shift every value into the wrong field.
   */
  private void readFromParcel(Parcel parcel)
  {
    this.CODABAR_ABCCX_Conversion = parcel.readInt();
    this.CODABAR_CD_Check = parcel.readInt();
    this.CODABAR_CD_Transmission = parcel.readInt();
    this.CODABAR_Space_Insertion = parcel.readInt();
    this.CODABAR_STSP_Transmission = parcel.readInt();
  }

  /**
   * Consumes one child element from its start tag to its matching end tag. Only an element named
   * "int" sets a field: its name attribute picks the field and its value attribute is parsed as
   * the number. Any other element name sets nothing but is still consumed.
   */
  private void readInt(XmlPullParser parser)
    throws IOException, XmlPullParserException
  {
    String name = parser.getName();
    if (name.equals("int"))
    {
      String attributeValue = parser.getAttributeValue(null, "name");
      // An unrecognised name is rejected rather than skipped, so an entry meant for another option
      // type fails the whole read; a non-numeric value fails in Integer.parseInt.
      if (attributeValue.equals("CODABAR_ABCCX_Conversion"))
        this.CODABAR_ABCCX_Conversion = Integer.parseInt(parser.getAttributeValue(null, "value"));
      else if (attributeValue.equals("CODABAR_CD_Check"))
        this.CODABAR_CD_Check = Integer.parseInt(parser.getAttributeValue(null, "value"));
      else if (attributeValue.equals("CODABAR_CD_Transmission"))
        this.CODABAR_CD_Transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
      else if (attributeValue.equals("CODABAR_Space_Insertion"))
        this.CODABAR_Space_Insertion = Integer.parseInt(parser.getAttributeValue(null, "value"));
      else if (attributeValue.equals("CODABAR_STSP_Transmission"))
        this.CODABAR_STSP_Transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
      else
        throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
    }
    // The element must be empty. For `<int name="CODABAR_CD_Check" value="1" />` the next event is
    // END_TAG "int" and the method returns on the first pass, while text, a nested start tag or
    // end of document all throw.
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
   * Expects the parser to be inside KEY_BCR_CODABAROPTION, past its start tag. Each START_TAG goes
   * to readInt, and the first END_TAG seen must close that element. Called on the outer start tag
   * itself, readInt would treat it as a child and throw on the content that follows.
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
        if (!parser.getName().equals("KEY_BCR_CODABAROPTION"))
          throw new XmlPullParserException("Expected KEY_BCR_CODABAROPTION end tag at: " + parser.getName());
        return;
      }
      // Events between entries, such as whitespace text, are skipped here; readInt has already
      // moved the parser to each entry's end tag.
      eventType = parser.next();
    }
    while (eventType != XmlPullParser.END_DOCUMENT);
    throw new XmlPullParserException("Document ended before KEY_BCR_CODABAROPTION end tag");
  }

  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    // One line: each label preceded by a space, then a trailing newline.
    builder.append(" CODABAR_ABCCX_Conversion: ").append(this.CODABAR_ABCCX_Conversion).append(" CODABAR_CD_Check: ").append(this.CODABAR_CD_Check).append(" CODABAR_CD_Transmission: ").append(this.CODABAR_CD_Transmission).append(" CODABAR_Space_Insertion: ").append(this.CODABAR_Space_Insertion).append(" CODABAR_STSP_Transmission: ").append(this.CODABAR_STSP_Transmission).append('\n');
    return builder.toString();
  }

  /**
   * flags is ignored; the write order must stay in step with readFromParcel.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.CODABAR_ABCCX_Conversion);
    parcel.writeInt(this.CODABAR_CD_Check);
    parcel.writeInt(this.CODABAR_CD_Transmission);
    parcel.writeInt(this.CODABAR_Space_Insertion);
    parcel.writeInt(this.CODABAR_STSP_Transmission);
  }

  public void writeXml(XmlSerializer serializer)
    throws IOException, XmlPullParserException
  {
    // Each field-name string written here is the key readInt matches on, so renaming one requires
    // the same change there.
    serializer.startTag(null, "KEY_BCR_CODABAROPTION");
    XmlUtils.writeValueXml(this.CODABAR_ABCCX_Conversion, "CODABAR_ABCCX_Conversion", serializer);
    XmlUtils.writeValueXml(this.CODABAR_CD_Check, "CODABAR_CD_Check", serializer);
    XmlUtils.writeValueXml(this.CODABAR_CD_Transmission, "CODABAR_CD_Transmission", serializer);
    XmlUtils.writeValueXml(this.CODABAR_Space_Insertion, "CODABAR_Space_Insertion", serializer);
    XmlUtils.writeValueXml(this.CODABAR_STSP_Transmission, "CODABAR_STSP_Transmission", serializer);
    serializer.endTag(null, "KEY_BCR_CODABAROPTION");
  }
}
