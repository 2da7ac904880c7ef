/*
 * Holds six int settings for Code 39 reading and moves them between two forms: writeToParcel and
 * the parcel constructor carry them across Binder in one fixed order, while writeXml and readXml
 * store them as named int elements inside a container element. readXml walks the container and
 * hands each child start tag to readInt, which sets the matching field and then requires the
 * element to close at once. Every field starts at 0, and fields absent from the XML keep whatever
 * value they held before.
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
 * Code 39 reader settings, passed as a parcel and stored as XML under KEY_BCR_CODE39OPTION.
 * Each value indexes its BCRConstants command table.
 */
public class CODE39_Option implements Parcelable {
    public static final Creator<CODE39_Option> CREATOR = new Creator<CODE39_Option>() {
        public CODE39_Option createFromParcel(Parcel in) {
            return new CODE39_Option(in);
        }

        public CODE39_Option[] newArray(int size) {
            return new CODE39_Option[size];
        }
    };
    public int CODE39_Full_ASCII_Conversion;
    public int CODE39_CD_Check;
    public int CODE39_CD_Transmission;
    public int CODE39_STSP_Transmission;
    public int CODE39_LeadingA_Transmission;
    public int CODE39_Concatenation;

    public CODE39_Option(Parcel in) {
        readFromParcel(in);
    }

    public CODE39_Option() {
        this.CODE39_Full_ASCII_Conversion = 0;
        this.CODE39_CD_Check = 0;
        this.CODE39_CD_Transmission = 0;
        this.CODE39_STSP_Transmission = 0;
        this.CODE39_LeadingA_Transmission = 0;
        this.CODE39_Concatenation = 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or reordering a field on only one
     * side shifts every later value into the wrong field.
     */
    private void readFromParcel(Parcel in) {
        this.CODE39_Full_ASCII_Conversion = in.readInt();
        this.CODE39_CD_Check = in.readInt();
        this.CODE39_CD_Transmission = in.readInt();
        this.CODE39_STSP_Transmission = in.readInt();
        this.CODE39_LeadingA_Transmission = in.readInt();
        this.CODE39_Concatenation = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CODE39_Full_ASCII_Conversion);
        dest.writeInt(this.CODE39_CD_Check);
        dest.writeInt(this.CODE39_CD_Transmission);
        dest.writeInt(this.CODE39_STSP_Transmission);
        dest.writeInt(this.CODE39_LeadingA_Transmission);
        dest.writeInt(this.CODE39_Concatenation);
    }

    public void writeXml(XmlSerializer serializer) throws IOException, XmlPullParserException {
        // Each writeValueXml call emits an int element with name and value attributes, which is
        // the shape readInt expects back.
        serializer.startTag(null, "KEY_BCR_CODE39OPTION");
        XmlUtils.writeValueXml(this.CODE39_Full_ASCII_Conversion, "CODE39_Full_ASCII_Conversion", serializer);
        XmlUtils.writeValueXml(this.CODE39_CD_Check, "CODE39_CD_Check", serializer);
        XmlUtils.writeValueXml(this.CODE39_CD_Transmission, "CODE39_CD_Transmission", serializer);
        XmlUtils.writeValueXml(this.CODE39_STSP_Transmission, "CODE39_STSP_Transmission", serializer);
        XmlUtils.writeValueXml(this.CODE39_LeadingA_Transmission, "CODE39_LeadingA_Transmission", serializer);
        XmlUtils.writeValueXml(this.CODE39_Concatenation, "CODE39_Concatenation", serializer);
        serializer.endTag(null, "KEY_BCR_CODE39OPTION");
    }

    /**
     * Must start after the container start tag. Returns at the KEY_BCR_CODE39OPTION end tag.
     */
    public void readXml(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Starts from the current event rather than the next one, which is why the parser must
        // already be past the container start tag: on that tag, readInt would take
        // KEY_BCR_CODE39OPTION as its element, skip the assignment, then throw on the first child
        // int start tag.
        int type = parser.getEventType();
        do {
            if (type == XmlPullParser.START_TAG) {
                // readInt returns with the parser on the child's end tag, so the next() below
                // moves on to the following sibling.
                readInt(parser);
            } else if (type == XmlPullParser.END_TAG) {
                // The first end tag met at this level must be the container's own.
                if (!parser.getName().equals("KEY_BCR_CODE39OPTION")) {
                    throw new XmlPullParserException("Expected KEY_BCR_CODE39OPTION end tag at: " + parser.getName());
                }
                return;
            }
            // Text between children, such as whitespace, is neither a start nor an end tag and is
            // passed over here.
            type = parser.next();
        } while (type != XmlPullParser.END_DOCUMENT);
        throw new XmlPullParserException("Document ended before KEY_BCR_CODE39OPTION end tag");
    }

    /**
     * Builds one line with each field as " name: value", ending in a newline; a default object
     * prints " CODE39_Full_ASCII_Conversion: 0 CODE39_CD_Check: 0" and so on through "
     * CODE39_Concatenation: 0".
     */
    public String toString() {
        StringBuilder out = new StringBuilder();
        out.append(" CODE39_Full_ASCII_Conversion: ").append(this.CODE39_Full_ASCII_Conversion);
        out.append(" CODE39_CD_Check: ").append(this.CODE39_CD_Check);
        out.append(" CODE39_CD_Transmission: ").append(this.CODE39_CD_Transmission);
        out.append(" CODE39_STSP_Transmission: ").append(this.CODE39_STSP_Transmission);
        out.append(" CODE39_LeadingA_Transmission: ").append(this.CODE39_LeadingA_Transmission);
        out.append(" CODE39_Concatenation: ").append(this.CODE39_Concatenation);
        out.append('\n');
        return out.toString();
    }

    private void readInt(XmlPullParser parser) throws IOException, XmlPullParserException {
        String startTag = parser.getName();
        // Child elements not named int change no field, but the loop below still requires them to
        // be empty.
        if (startTag.equals("int")) {
            String name = parser.getAttributeValue(null, "name");
            // A missing value attribute gives null and Integer.parseInt(null) throws
            // NumberFormatException; a missing name attribute makes name.equals below throw
            // NullPointerException.
            int value = Integer.parseInt(parser.getAttributeValue(null, "value"));
            if (name.equals("CODE39_Full_ASCII_Conversion")) {
                this.CODE39_Full_ASCII_Conversion = value;
            } else if (name.equals("CODE39_CD_Check")) {
                this.CODE39_CD_Check = value;
            } else if (name.equals("CODE39_CD_Transmission")) {
                this.CODE39_CD_Transmission = value;
            } else if (name.equals("CODE39_STSP_Transmission")) {
                this.CODE39_STSP_Transmission = value;
            } else if (name.equals("CODE39_LeadingA_Transmission")) {
                this.CODE39_LeadingA_Transmission = value;
            } else if (name.equals("CODE39_Concatenation")) {
                this.CODE39_Concatenation = value;
            } else {
                // An int whose name matches none of the six fields aborts the whole read, so a
                // stored file carrying an extra setting cannot be loaded.
                throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
            }
        }
        // Only the element's own end tag may come next: a self-closing element is reported as a
        // start then an end tag and passes, while any nested text or element throws.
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
