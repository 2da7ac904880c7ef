/*
 * Carries three integer settings for one barcode option group in two stored forms. The first is an
 * Android Parcel, via writeToParcel, CREATOR and the Parcel constructor. The second is XML, via
 * writeXml and readXml. readXml passes each child start tag to readInt. That method sets the field
 * named by an int element's name attribute and requires the element to have no content. The parcel
 * pair depends on field order, and the XML pair on key strings, so the two sides of each pair must
 * change together.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class UK_Option implements Parcelable {

	//******************************************//
	//************** Parcelable ****************//
	//******************************************//

	public int describeContents() {
		// Zero reports no file descriptors or other special objects in the parcel.
		return 0;
	}

	/**
	 * Writes transmission, space insertion, then conversion; readFromParcel reads in this exact
	 * sequence, so any change must be mirrored there.
	 */
	public void writeToParcel(Parcel dest, int parcelableFlags) {
		dest.writeInt(UK_CD_transmission);
		dest.writeInt(UK_Space_Insertion);
		dest.writeInt(UK_X_Conversion);
	}

	/**
	 * Fills all three fields from the parcel; the Parcel constructor relies on this instead of
	 * applying defaults.
	 */
	private void readFromParcel(Parcel src) {
		UK_CD_transmission = src.readInt();
		UK_Space_Insertion = src.readInt();
		UK_X_Conversion = src.readInt();
	}

	/**
	 * Android fetches this field by name when unparcelling, so it must remain public, static and
	 * named CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new UK_OptionCreator();

	//******************************************//
	//********** BarcodeOptions data ***********//
	//******************************************//

	public int UK_CD_transmission;
	public int UK_Space_Insertion;
	public int UK_X_Conversion;

	//default contructor
	public UK_Option() {
		// Defaults are 1, 0, 0. A field with no int element in the XML being read keeps its value
		// from here.
		UK_CD_transmission = 1;
		UK_Space_Insertion = 0;
		UK_X_Conversion = 0;
	}

	//Parcel contructor
	public UK_Option (Parcel src) {
		readFromParcel(src);
	}

	//******************************************//
	//************ XML Serialization ***********//
	//******************************************//

	public void writeXml(XmlSerializer serializer) throws IOException, XmlPullParserException {
		// One int element per field, with the field name as the name attribute and the number as
		// value, wrapped in the option tag. readInt matches these strings exactly, including the
		// lower-case "transmission".
		serializer.startTag(null, "KEY_BCR_UKOPTION");
		XmlUtils.writeValueXml(UK_CD_transmission, "UK_CD_transmission", serializer);
		XmlUtils.writeValueXml(UK_Space_Insertion, "UK_Space_Insertion", serializer);
		XmlUtils.writeValueXml(UK_X_Conversion, "UK_X_Conversion", serializer);
		serializer.endTag(null, "KEY_BCR_UKOPTION");
	}

	/**
	 * Takes the parser on a start tag and leaves it on that same element's end tag. Only "int"
	 * elements assign a field; any other tag is checked for closure but stores nothing.
	 */
	private void readInt(XmlPullParser parser) throws IOException, XmlPullParserException {
		String name = parser.getName();
		if (name.equals("int")) {
			String key = parser.getAttributeValue(null, "name");
			if (key.equals("UK_CD_transmission")) {
				// Integer.parseInt throws NumberFormatException when the value attribute is absent
				// or not numeric, aborting the read.
				UK_CD_transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
			} else if (key.equals("UK_Space_Insertion")) {
				UK_Space_Insertion = Integer.parseInt(parser.getAttributeValue(null, "value"));
			} else if (key.equals("UK_X_Conversion")) {
				UK_X_Conversion = Integer.parseInt(parser.getAttributeValue(null, "value"));
			} else {
				// An int element whose key is none of the three field names throws here.
				throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
			}
		}

		// Rejects text or nested tags before the end tag. For example, <int name="UK_X_Conversion"
		// value="0" /> gives a start tag then its end tag, so the method returns at once.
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
		// Begins with the current event, so the caller must have moved the parser past the
		// wrapper's start tag. Otherwise readInt receives the wrapper as an unknown element and
		// throws at its first child. Text between elements is skipped. The method returns on the
		// wrapper's end tag, with the parser left there, and throws on any other end tag.
		for(int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
			if (eventType == XmlPullParser.START_TAG) {
				readInt(parser);
			} else if (eventType == XmlPullParser.END_TAG) {
				if( parser.getName().equals("KEY_BCR_UKOPTION")) {
					return;
				}
				throw new XmlPullParserException("Expected KEY_BCR_UKOPTION end tag at: " + parser.getName());
			}
		}

		// Fields read before the input ended keep their new values even though this throws.
		throw new XmlPullParserException("Document ended before KEY_BCR_UKOPTION end tag");
	}

	//******************************************//
	//**************** debug tool **************//
	//******************************************//

	public String toString() {
		StringBuilder str = new StringBuilder();
		// Formats the three fields on one line for debugging.
		str.append(" UK_CD_transmission: ").append(UK_CD_transmission)
			.append(" UK_Space_Insertion: ").append(UK_Space_Insertion)
			.append(" UK_X_Conversion: ").append(UK_X_Conversion)
			.append('\n');
		return str.toString();
	}

}
