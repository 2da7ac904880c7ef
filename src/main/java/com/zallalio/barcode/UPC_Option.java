/*
 * Holds four integer UPC barcode settings and carries them across processes through Parcel, and
 * into or out of XML. Parcel writes and reads the fields in one fixed order. In XML they are int
 * entries inside a KEY_BCR_UPCOPTION element; readXml walks that element and passes each start tag
 * to readInt.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class UPC_Option implements Parcelable {
    /**
     * Rebuilds instances from a Parcel for Android's Parcelable mechanism.
     */
    public static final Creator CREATOR = new Creator() {
        public UPC_Option createFromParcel(Parcel in) {
            return new UPC_Option(in);
        }

        public UPC_Option[] newArray(int size) {
            return new UPC_Option[size];
        }
    };
    public int UPC_A_E_Conversion;
    public int UPC_A_LZ_CD_transmission;
    public int UPC_E1_Conversion;
    public int UPC_E_LZ_CD_transmission;

    public UPC_Option(Parcel in) {
        readFromParcel(in);
    }

    /**
     * All four settings start at 0.
     */
    public UPC_Option() {
        this.UPC_A_LZ_CD_transmission = 0;
        this.UPC_E_LZ_CD_transmission = 0;
        this.UPC_A_E_Conversion = 0;
        this.UPC_E1_Conversion = 0;
    }

    private void readFromParcel(Parcel in) {
        // The order must match writeToParcel exactly, because Parcel values carry no names.
        // Swapping two lines would load each value into the wrong field.
        this.UPC_A_LZ_CD_transmission = in.readInt();
        this.UPC_E_LZ_CD_transmission = in.readInt();
        this.UPC_A_E_Conversion = in.readInt();
        this.UPC_E1_Conversion = in.readInt();
    }

    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.UPC_A_LZ_CD_transmission);
        dest.writeInt(this.UPC_E_LZ_CD_transmission);
        dest.writeInt(this.UPC_A_E_Conversion);
        dest.writeInt(this.UPC_E1_Conversion);
    }

    public void writeXml(XmlSerializer serializer) throws IOException, XmlPullParserException {
        serializer.startTag(null, "KEY_BCR_UPCOPTION");
        // Each value is written as an int entry whose name attribute equals a string that readInt
        // compares against. Renaming either side breaks reading.
        XmlUtils.writeValueXml(this.UPC_A_LZ_CD_transmission, "UPC_A_LZ_CD_transmission", serializer);
        XmlUtils.writeValueXml(this.UPC_E_LZ_CD_transmission, "UPC_E_LZ_CD_transmission", serializer);
        XmlUtils.writeValueXml(this.UPC_A_E_Conversion, "UPC_A_E_Conversion", serializer);
        XmlUtils.writeValueXml(this.UPC_E1_Conversion, "UPC_E1_Conversion", serializer);
        serializer.endTag(null, "KEY_BCR_UPCOPTION");
    }

    public void readXml(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Starts at the parser's current event and must be called after the KEY_BCR_UPCOPTION
        // start tag has been passed. On that tag itself, readInt would treat it as an unknown
        // element and throw at its first child. Text between entries is skipped. The first end tag
        // returns if it closes KEY_BCR_UPCOPTION and throws otherwise.
        int type = parser.getEventType();
        do {
            if (type != XmlPullParser.START_TAG) {
                if (type == XmlPullParser.END_TAG) {
                    if (!parser.getName().equals("KEY_BCR_UPCOPTION")) {
                        throw new XmlPullParserException("Expected KEY_BCR_UPCOPTION end tag at: " + parser.getName());
                    }
                    return;
                }
            } else {
                readInt(parser);
            }
            type = parser.next();
        } while (type != XmlPullParser.END_DOCUMENT);
        // Reaching the end of the document without that end tag is an error.
        throw new XmlPullParserException("Document ended before KEY_BCR_UPCOPTION end tag");
    }

    public String toString() {
        // Gives one line listing all four fields, ending in a newline.
        StringBuilder out = new StringBuilder();
        out.append(" UPC_A_LZ_CD_transmission: ").append(this.UPC_A_LZ_CD_transmission);
        out.append(" UPC_E_LZ_CD_transmission: ").append(this.UPC_E_LZ_CD_transmission);
        out.append(" UPC_A_E_Conversion: ").append(this.UPC_A_E_Conversion);
        out.append(" UPC_E1_Conversion: ").append(this.UPC_E1_Conversion);
        out.append('\n');
        return out.toString();
    }

    private void readInt(XmlPullParser parser) throws IOException, XmlPullParserException {
        String startTag = parser.getName();
        // Only int elements set a field: <int name="UPC_E1_Conversion" value="1"/> sets
        // UPC_E1_Conversion to 1. A non-numeric value throws NumberFormatException, and an unknown
        // name throws XmlPullParserException.
        if (startTag.equals("int")) {
            String name = parser.getAttributeValue(null, "name");
            if (name.equals("UPC_A_LZ_CD_transmission")) {
                this.UPC_A_LZ_CD_transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (name.equals("UPC_E_LZ_CD_transmission")) {
                this.UPC_E_LZ_CD_transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (name.equals("UPC_A_E_Conversion")) {
                this.UPC_A_E_Conversion = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (name.equals("UPC_E1_Conversion")) {
                this.UPC_E1_Conversion = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else {
                throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
            }
        }
        // Whatever the tag, the element must be empty. The loop returns at its matching end tag
        // and throws on a nested tag, text or the end of the document.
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
