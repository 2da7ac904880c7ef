/*
 * Holds seven int settings for EAN reading and converts them between a parcel and XML.
 * writeToParcel and the parcel constructor use one fixed field order. writeXml stores each field
 * as a named int element inside a KEY_BCR_EANOPTION element, and readXml walks that container,
 * passing each child start tag to readInt. readInt sets the field named by the child and checks
 * that the child closes immediately. Fields start at 0, and any field missing from the XML keeps
 * its earlier value.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * EAN reader settings (EAN-8/13 check digit, ISBN/ISSN/ISMN conversion, forced add-ons), passed
 * as a parcel and stored as XML under KEY_BCR_EANOPTION.
 * Each value indexes its BCRConstants command table.
 */
public class EAN_Option implements Parcelable {
    /**
     * Used by Parcel and by BCRConfig-style containers to unparcel this option; it only delegates
     * to the parcel constructor.
     */
    public static final Creator<EAN_Option> CREATOR = new Creator<EAN_Option>() {
        public EAN_Option createFromParcel(Parcel in) {
            return new EAN_Option(in);
        }

        public EAN_Option[] newArray(int size) {
            return new EAN_Option[size];
        }
    };
    public int EAN8_CD_transmission;
    public int EAN13_CD_transmission;
    public int EAN_ISBN_Conversion;
    public int EAN_ISSN_Conversion;
    public int EAN_ISMN_Conversion;
    public int EAN13_Forced_AddOn1;
    public int EAN13_Forced_AddOn2;

    public EAN_Option(Parcel in) {
        readFromParcel(in);
    }

    public EAN_Option() {
        this.EAN8_CD_transmission = 0;
        this.EAN13_CD_transmission = 0;
        this.EAN_ISBN_Conversion = 0;
        this.EAN_ISSN_Conversion = 0;
        this.EAN_ISMN_Conversion = 0;
        this.EAN13_Forced_AddOn1 = 0;
        this.EAN13_Forced_AddOn2 = 0;
    }

    /**
     * Must read the seven ints in the order writeToParcel writes them; a change on one side only
     * misassigns every later field.
     */
    private void readFromParcel(Parcel in) {
        this.EAN8_CD_transmission = in.readInt();
        this.EAN13_CD_transmission = in.readInt();
        this.EAN_ISBN_Conversion = in.readInt();
        this.EAN_ISSN_Conversion = in.readInt();
        this.EAN_ISMN_Conversion = in.readInt();
        this.EAN13_Forced_AddOn1 = in.readInt();
        this.EAN13_Forced_AddOn2 = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; the payload is always seven ints, 28 bytes.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.EAN8_CD_transmission);
        dest.writeInt(this.EAN13_CD_transmission);
        dest.writeInt(this.EAN_ISBN_Conversion);
        dest.writeInt(this.EAN_ISSN_Conversion);
        dest.writeInt(this.EAN_ISMN_Conversion);
        dest.writeInt(this.EAN13_Forced_AddOn1);
        dest.writeInt(this.EAN13_Forced_AddOn2);
    }

    public void writeXml(XmlSerializer serializer) throws IOException, XmlPullParserException {
        // Each writeValueXml call writes an int element with name and value attributes, the form
        // readInt parses back.
        serializer.startTag(null, "KEY_BCR_EANOPTION");
        XmlUtils.writeValueXml(this.EAN8_CD_transmission, "EAN8_CD_transmission", serializer);
        XmlUtils.writeValueXml(this.EAN13_CD_transmission, "EAN13_CD_transmission", serializer);
        XmlUtils.writeValueXml(this.EAN_ISBN_Conversion, "EAN_ISBN_Conversion", serializer);
        XmlUtils.writeValueXml(this.EAN_ISSN_Conversion, "EAN_ISSN_Conversion", serializer);
        XmlUtils.writeValueXml(this.EAN_ISMN_Conversion, "EAN_ISMN_Conversion", serializer);
        XmlUtils.writeValueXml(this.EAN13_Forced_AddOn1, "EAN13_Forced_AddOn1", serializer);
        XmlUtils.writeValueXml(this.EAN13_Forced_AddOn2, "EAN13_Forced_AddOn2", serializer);
        serializer.endTag(null, "KEY_BCR_EANOPTION");
    }

    /**
     * Must start after the container start tag. Returns at the KEY_BCR_EANOPTION end tag.
     */
    public void readXml(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Uses the event the parser is already on, so the caller must have advanced past the
        // container start tag; otherwise readInt treats the container as an element, sets nothing,
        // then throws on the first nested int.
        int type = parser.getEventType();
        do {
            if (type == XmlPullParser.START_TAG) {
                // After readInt the parser sits on the child's end tag, and the next() below steps
                // past it.
                readInt(parser);
            } else if (type == XmlPullParser.END_TAG) {
                // Any end tag met at this level other than the container's is rejected.
                if (!parser.getName().equals("KEY_BCR_EANOPTION")) {
                    throw new XmlPullParserException("Expected KEY_BCR_EANOPTION end tag at: " + parser.getName());
                }
                return;
            }
            // Whitespace or other text between child elements is simply skipped.
            type = parser.next();
        } while (type != XmlPullParser.END_DOCUMENT);
        throw new XmlPullParserException("Document ended before KEY_BCR_EANOPTION end tag");
    }

    /**
     * One line of " name: value" pairs ending in a newline; a default object gives "
     * EAN8_CD_transmission: 0 EAN13_CD_transmission: 0" and so on through " EAN13_Forced_AddOn2:
     * 0".
     */
    public String toString() {
        StringBuilder out = new StringBuilder();
        out.append(" EAN8_CD_transmission: ").append(this.EAN8_CD_transmission);
        out.append(" EAN13_CD_transmission: ").append(this.EAN13_CD_transmission);
        out.append(" EAN_ISBN_Conversion: ").append(this.EAN_ISBN_Conversion);
        out.append(" EAN_ISSN_Conversion: ").append(this.EAN_ISSN_Conversion);
        out.append(" EAN_ISMN_Conversion: ").append(this.EAN_ISMN_Conversion);
        out.append(" EAN13_Forced_AddOn1: ").append(this.EAN13_Forced_AddOn1);
        out.append(" EAN13_Forced_AddOn2: ").append(this.EAN13_Forced_AddOn2);
        out.append('\n');
        return out.toString();
    }

    private void readInt(XmlPullParser parser) throws IOException, XmlPullParserException {
        String startTag = parser.getName();
        // Elements not named int leave every field unchanged but must still be empty.
        if (startTag.equals("int")) {
            String name = parser.getAttributeValue(null, "name");
            // A missing value attribute makes Integer.parseInt(null) throw NumberFormatException;
            // a missing name makes the equals calls below throw NullPointerException.
            int value = Integer.parseInt(parser.getAttributeValue(null, "value"));
            if (name.equals("EAN8_CD_transmission")) {
                this.EAN8_CD_transmission = value;
            } else if (name.equals("EAN13_CD_transmission")) {
                this.EAN13_CD_transmission = value;
            } else if (name.equals("EAN_ISBN_Conversion")) {
                this.EAN_ISBN_Conversion = value;
            } else if (name.equals("EAN_ISSN_Conversion")) {
                this.EAN_ISSN_Conversion = value;
            } else if (name.equals("EAN_ISMN_Conversion")) {
                this.EAN_ISMN_Conversion = value;
            } else if (name.equals("EAN13_Forced_AddOn1")) {
                this.EAN13_Forced_AddOn1 = value;
            } else if (name.equals("EAN13_Forced_AddOn2")) {
                this.EAN13_Forced_AddOn2 = value;
            } else {
                // Any int name outside the seven fields stops the read, so XML holding an extra
                // setting fails as a whole.
                throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
            }
        }
        // The element must end right after it starts: a self-closing int passes as a start then an
        // end tag, while nested text or a nested element throws.
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document in <" + startTag + ">");
            } else if (eventType == XmlPullParser.END_TAG) {
                if (!parser.getName().equals(startTag)) {
                    throw new XmlPullParserException("Unexpected end tag in <" + startTag + ">: " + parser.getName());
                }
                return;
            } else if (eventType == XmlPullParser.TEXT) {
                throw new XmlPullParserException("Unexpected text in <" + startTag + ">: " + parser.getName());
            } else if (eventType == XmlPullParser.START_TAG) {
                throw new XmlPullParserException("Unexpected start tag in <" + startTag + ">: " + parser.getName());
            }
        }
    }
}
