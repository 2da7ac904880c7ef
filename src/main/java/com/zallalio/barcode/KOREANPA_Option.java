/*
 * Holds three integer settings for one barcode option group and moves them between memory and two
 * stored forms. The first form is an Android Parcel, written by writeToParcel and rebuilt through
 * CREATOR and the Parcel constructor. The second is XML, written by writeXml and read back by
 * readXml. readXml hands each child start tag to readInt, which stores a matching int value and
 * then insists the element closes with nothing inside it. Each reader depends on the same field
 * order or the same key strings its writer uses.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class KOREANPA_Option implements Parcelable {

	//******************************************//
	//************** Parcelable ****************//
	//******************************************//

	public int describeContents() {
		// Zero tells Android the parcel carries no file descriptors or other special objects.
		return 0;
	}

	/**
	 * The three ints go out in a fixed order that readFromParcel reads back in the same order.
	 * Adding, dropping or reordering a field must change both methods together, or values land in
	 * the wrong fields.
	 */
	public void writeToParcel(Parcel dest, int parcelableFlags) {
		dest.writeInt(KOREANPA_CD_Transmission);
		dest.writeInt(KOREANPA_Transmit_Dash);
		dest.writeInt(KOREANPA_UpsideDown_Reading);
	}

	/**
	 * Assigns every field from the parcel, which is why the Parcel constructor needs no defaults
	 * of its own.
	 */
	private void readFromParcel(Parcel src) {
		KOREANPA_CD_Transmission = src.readInt();
		KOREANPA_Transmit_Dash = src.readInt();
		KOREANPA_UpsideDown_Reading = src.readInt();
	}

	/**
	 * Android finds this field by name when rebuilding objects from a parcel, so it must stay
	 * public, static and named CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new KOREANPA_OptionCreator();

	//******************************************//
	//********** BarcodeOptions data ***********//
	//******************************************//

	public int KOREANPA_CD_Transmission;
	public int KOREANPA_Transmit_Dash;
	public int KOREANPA_UpsideDown_Reading;

	//default contructor
	public KOREANPA_Option() {
		// Defaults are 0, 1, 0. readXml only assigns fields whose int elements it meets, so a
		// field missing from the XML keeps these values.
		KOREANPA_CD_Transmission = 0;
		KOREANPA_Transmit_Dash = 1;
		KOREANPA_UpsideDown_Reading = 0;
	}

	//Parcel contructor
	public KOREANPA_Option (Parcel src) {
		readFromParcel(src);
	}

	//******************************************//
	//************ XML Serialization ***********//
	//******************************************//

	public void writeXml(XmlSerializer serializer) throws IOException, XmlPullParserException {
		// Each field becomes an int element whose name attribute is the field name and whose value
		// attribute is the number, all inside the wrapper tag. readInt matches those exact key
		// strings, so renaming a key here needs the same change there.
		serializer.startTag(null, "KEY_BCR_KOREANPAOPTION");
		XmlUtils.writeValueXml(KOREANPA_CD_Transmission, "KOREANPA_CD_Transmission", serializer);
		XmlUtils.writeValueXml(KOREANPA_Transmit_Dash, "KOREANPA_Transmit_Dash", serializer);
		XmlUtils.writeValueXml(KOREANPA_UpsideDown_Reading, "KOREANPA_UpsideDown_Reading", serializer);
		serializer.endTag(null, "KEY_BCR_KOREANPAOPTION");
	}

	/**
	 * Expects the parser to sit on a start tag. It consumes exactly one element and leaves the
	 * parser on that element's end tag, for readXml to step past.
	 */
	private void readInt(XmlPullParser parser) throws IOException, XmlPullParserException {
		String name = parser.getName();
		// Only elements tagged "int" assign a field; any other tag skips straight to the end-tag
		// check below with nothing stored.
		if (name.equals("int")) {
			String key = parser.getAttributeValue(null, "name");
			if (key.equals("KOREANPA_CD_Transmission")) {
				// Integer.parseInt throws NumberFormatException when the value attribute is absent
				// or not a decimal integer, which aborts the whole read.
				KOREANPA_CD_Transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
			} else if (key.equals("KOREANPA_Transmit_Dash")) {
				KOREANPA_Transmit_Dash = Integer.parseInt(parser.getAttributeValue(null, "value"));
			} else if (key.equals("KOREANPA_UpsideDown_Reading")) {
				KOREANPA_UpsideDown_Reading = Integer.parseInt(parser.getAttributeValue(null, "value"));
			} else {
				// An int element whose key matches none of the three fields stops the read here
				// rather than being ignored.
				throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
			}
		}

		// The first event after the start tag must be its own end tag; text or a nested tag
		// throws. For example, <int name="KOREANPA_Transmit_Dash" value="1" /> yields a start tag,
		// then the end tag, and returns.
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

	/**
	 * Starts from the current event, so the parser must already be past the wrapper's start tag,
	 * for example on the first int element. Called on the wrapper start tag itself, readInt would
	 * treat it as an unknown element and throw at the first child. Text between elements is passed
	 * over. The first end tag seen must be the wrapper's, and the method returns with the parser
	 * still on it.
	 */
	public void readXml(XmlPullParser parser) throws IOException, XmlPullParserException {
		for(int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
			if (eventType == XmlPullParser.START_TAG) {
				readInt(parser);
			} else if (eventType == XmlPullParser.END_TAG) {
				if( parser.getName().equals("KEY_BCR_KOREANPAOPTION")) {
					return;
				}
				throw new XmlPullParserException("Expected KEY_BCR_KOREANPAOPTION end tag at: " + parser.getName());
			}
		}

		// Reached when the input runs out before the wrapper closes; fields read up to then keep
		// their new values.
		throw new XmlPullParserException("Document ended before KEY_BCR_KOREANPAOPTION end tag");
	}

	//******************************************//
	//**************** debug tool **************//
	//******************************************//

	public String toString() {
		StringBuilder str = new StringBuilder();
		// Gives a single-line dump of the fields, ending in a newline.
		str.append(" KOREANPA_CD_Transmission: ").append(KOREANPA_CD_Transmission)
			.append(" KOREANPA_Transmit_Dash: ").append(KOREANPA_Transmit_Dash)
			.append(" KOREANPA_UpsideDown_Reading: ").append(KOREANPA_UpsideDown_Reading)
			.append('\n');
		return str.toString();
	}

}
