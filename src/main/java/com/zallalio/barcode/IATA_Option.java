/*
 * Holds the two IATA check-digit settings and converts them between a parcel and XML. The parcel
 * form is two ints in fixed order; the XML form is a KEY_BCR_IATAOPTION element holding one named
 * int element per field. readXml walks that element and passes each child to readInt, which sets
 * the named field and requires the child to close at once. Both fields start at 0 and keep their
 * value when absent from the XML.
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
 * IATA reader settings, passed as a parcel and stored as XML under KEY_BCR_IATAOPTION.
 * Each value indexes its BCRConstants command table.
 */
public class IATA_Option implements Parcelable {
    public static final Creator<IATA_Option> CREATOR = new Creator<IATA_Option>() {
        public IATA_Option createFromParcel(Parcel in) {
            return new IATA_Option(in);
        }

        public IATA_Option[] newArray(int size) {
            return new IATA_Option[size];
        }
    };
    public int IATA_CD_Check;
    public int IATA_CD_Transmission;

    public IATA_Option(Parcel in) {
        readFromParcel(in);
    }

    public IATA_Option() {
        this.IATA_CD_Check = 0;
        this.IATA_CD_Transmission = 0;
    }

    /**
     * Reads in writeToParcel's order, IATA_CD_Check first; swapping either side alone swaps the
     * two values.
     */
    private void readFromParcel(Parcel in) {
        this.IATA_CD_Check = in.readInt();
        this.IATA_CD_Transmission = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.IATA_CD_Check);
        dest.writeInt(this.IATA_CD_Transmission);
    }

    public void writeXml(XmlSerializer serializer) throws IOException, XmlPullParserException {
        // Each writeValueXml call writes one int element with name and value attributes, as
        // readInt expects.
        serializer.startTag(null, "KEY_BCR_IATAOPTION");
        XmlUtils.writeValueXml(this.IATA_CD_Check, "IATA_CD_Check", serializer);
        XmlUtils.writeValueXml(this.IATA_CD_Transmission, "IATA_CD_Transmission", serializer);
        serializer.endTag(null, "KEY_BCR_IATAOPTION");
    }

    /**
     * Must start after the container start tag. Returns at the KEY_BCR_IATAOPTION end tag.
     */
    public void readXml(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Begins at the current event, so the parser must be past the container start tag;
        // starting on it, readInt would accept the container, set nothing, and throw at the first
        // nested int.
        int type = parser.getEventType();
        do {
            if (type == XmlPullParser.START_TAG) {
                // readInt returns on the child's end tag, so the next() below advances to the
                // following sibling.
                readInt(parser);
            } else if (type == XmlPullParser.END_TAG) {
                // The only end tag accepted at this level is the container's.
                if (!parser.getName().equals("KEY_BCR_IATAOPTION")) {
                    throw new XmlPullParserException("Expected KEY_BCR_IATAOPTION end tag at: " + parser.getName());
                }
                return;
            }
            // Text between children is ignored.
            type = parser.next();
        } while (type != XmlPullParser.END_DOCUMENT);
        throw new XmlPullParserException("Document ended before KEY_BCR_IATAOPTION end tag");
    }

    /**
     * Prints " IATA_CD_Check: 0 IATA_CD_Transmission: 0" followed by a newline for a default
     * object.
     */
    public String toString() {
        StringBuilder out = new StringBuilder();
        out.append(" IATA_CD_Check: ").append(this.IATA_CD_Check);
        out.append(" IATA_CD_Transmission: ").append(this.IATA_CD_Transmission);
        out.append('\n');
        return out.toString();
    }

    private void readInt(XmlPullParser parser) throws IOException, XmlPullParserException {
        String startTag = parser.getName();
        // Non-int children set nothing but must still close immediately.
        if (startTag.equals("int")) {
            String name = parser.getAttributeValue(null, "name");
            // A missing value attribute throws NumberFormatException from parseInt(null); a
            // missing name throws NullPointerException at the equals calls.
            int value = Integer.parseInt(parser.getAttributeValue(null, "value"));
            if (name.equals("IATA_CD_Check")) {
                this.IATA_CD_Check = value;
            } else if (name.equals("IATA_CD_Transmission")) {
                this.IATA_CD_Transmission = value;
            } else {
                // Any other int name aborts the read.
                throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
            }
        }
        // Only the element's own end tag may follow; a self-closing int passes, while nested text
        // or elements throw.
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
