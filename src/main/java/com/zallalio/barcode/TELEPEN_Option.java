/*
 * Stores one integer setting for a barcode option group and carries it through two stored forms.
 * The first is an Android Parcel, through writeToParcel and the Parcel constructor reached by
 * CREATOR. The second is XML, through writeXml and readXml. readXml hands each child start tag to
 * readInt, which sets the field from an int element keyed "TELEPEN_Conversion". readInt then
 * checks that the element is empty.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class TELEPEN_Option implements Parcelable {

	//******************************************//
	//************** Parcelable ****************//
	//******************************************//

	public int describeContents() {
		// Zero signals no file descriptors or other special contents in the parcel.
		return 0;
	}

	/**
	 * The single int written here is the only thing readFromParcel reads back; any new field must
	 * be added to both, in matching order.
	 */
	public void writeToParcel(Parcel dest, int parcelableFlags) {
		dest.writeInt(TELEPEN_Conversion);
	}

	private void readFromParcel(Parcel src) {
		TELEPEN_Conversion = src.readInt();
	}

	/**
	 * Android reads this field by name to unparcel instances; keep it public static and called
	 * CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new TELEPEN_OptionCreator();

	//******************************************//
	//********** BarcodeOptions data ***********//
	//******************************************//

	public int TELEPEN_Conversion;

	//default contructor
	public TELEPEN_Option() {
		// Default is 1, kept when an XML read has no element for this field.
		TELEPEN_Conversion = 1;
	}

	//Parcel contructor
	public TELEPEN_Option (Parcel src) {
		readFromParcel(src);
	}

	//******************************************//
	//************ XML Serialization ***********//
	//******************************************//

	public void writeXml(XmlSerializer serializer) throws IOException, XmlPullParserException {
		// The value goes out as an int element keyed by the field name, inside the wrapper tag
		// that readXml waits to see closed.
		serializer.startTag(null, "KEY_BCR_TELEPENOPTION");
		XmlUtils.writeValueXml(TELEPEN_Conversion, "TELEPEN_Conversion", serializer);
		serializer.endTag(null, "KEY_BCR_TELEPENOPTION");
	}

	/**
	 * Handles one element from its start tag to its end tag. An "int" element sets the field; an
	 * element with another tag name sets nothing but must still close right away.
	 */
	private void readInt(XmlPullParser parser) throws IOException, XmlPullParserException {
		String name = parser.getName();
		if (name.equals("int")) {
			String key = parser.getAttributeValue(null, "name");
			if (key.equals("TELEPEN_Conversion")) {
				// Integer.parseInt throws NumberFormatException if the value attribute is missing
				// or not a whole number.
				TELEPEN_Conversion = Integer.parseInt(parser.getAttributeValue(null, "value"));
			} else {
				// Any key other than "TELEPEN_Conversion" throws, stopping the read.
				throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
			}
		}

		// The next event must be this element's own end tag. For <int name="TELEPEN_Conversion"
		// value="1" /> that holds, and the parser is left on the end tag.
		for (int eventType = parser.next(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
			if (eventType == XmlPullParser.END_TAG) {
				if (parser.getName().equals(name)) {
					return;
				} else {
					throw new XmlPullParserException("Unexpected end tag in <" + name + ">: " + parser.getName());
				}
			} else if( eventType == XmlPullParser.TEXT ) {
				throw new XmlPullParserException("Unexpected text in <" + name + ">: " + parser.getName());
			} else if( eventType == XmlPullParser.START_TAG) {
				throw new XmlPullParserException("Unexpected start tag in <" + name + ">: " + parser.getName());
			}
		}

		throw new XmlPullParserException("Unexpected end of document in <" + name + ">");
	}

	public void readXml(XmlPullParser parser) throws IOException, XmlPullParserException {
		// Starts from the current event, so the parser must already be past the wrapper's start
		// tag. Starting on that tag would send it to readInt as an unknown element, which throws
		// at the first child. Text between elements is ignored. It returns on the wrapper's end
		// tag, and any other end tag throws.
		for(int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
			if (eventType == XmlPullParser.START_TAG) {
				readInt(parser);
			} else if (eventType == XmlPullParser.END_TAG) {
				if( parser.getName().equals("KEY_BCR_TELEPENOPTION")) {
					return;
				}
				throw new XmlPullParserException("Expected KEY_BCR_TELEPENOPTION end tag at: " + parser.getName());
			}
		}

		throw new XmlPullParserException("Document ended before KEY_BCR_TELEPENOPTION end tag");
	}

	//******************************************//
	//**************** debug tool **************//
	//******************************************//

	public String toString() {
		StringBuilder str = new StringBuilder();
		// Formats the field on one line for debugging.
		str.append(" TELEPEN_Conversion: ").append(TELEPEN_Conversion)
			.append('\n');
		return str.toString();
	}

}
