/*
 * Keeps two integer settings for one barcode option group and carries them through two stored
 * forms. The first is an Android Parcel, through writeToParcel, CREATOR and the Parcel
 * constructor. The second is XML, through writeXml and readXml. While reading XML, readXml passes
 * each child start tag to readInt, which updates the field named by the element's name attribute.
 * It then requires the element to close at once.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class MSI_Option implements Parcelable {

	//******************************************//
	//************** Parcelable ****************//
	//******************************************//

	public int describeContents() {
		// Zero means no file descriptors or other special objects are in the parcel.
		return 0;
	}

	/**
	 * Order matters: check value first, transmission second, mirrored exactly by readFromParcel.
	 * Changing one side alone shifts values into the wrong fields.
	 */
	public void writeToParcel(Parcel dest, int parcelableFlags) {
		dest.writeInt(MSI_CD_Check);
		dest.writeInt(MSI_CD_Transmission);
	}

	/**
	 * Sets both fields from the parcel, so the Parcel constructor leaves nothing at its Java
	 * default.
	 */
	private void readFromParcel(Parcel src) {
		MSI_CD_Check = src.readInt();
		MSI_CD_Transmission = src.readInt();
	}

	/**
	 * Android locates this by its name when unparcelling, so the name and public static form must
	 * stay.
	 */
	public static final Parcelable.Creator CREATOR = new MSI_OptionCreator();

	//******************************************//
	//********** BarcodeOptions data ***********//
	//******************************************//

	public int MSI_CD_Check;
	public int MSI_CD_Transmission;

	//default contructor
	public MSI_Option() {
		// Both defaults are 1. An XML read that finds no element for a field leaves its value as
		// set here.
		MSI_CD_Check = 1;
		MSI_CD_Transmission = 1;
	}

	//Parcel contructor
	public MSI_Option (Parcel src) {
		readFromParcel(src);
	}

	//******************************************//
	//************ XML Serialization ***********//
	//******************************************//

	public void writeXml(XmlSerializer serializer) throws IOException, XmlPullParserException {
		// Writes one int element per field, keyed by the field name, inside the wrapper tag.
		// readInt compares against these same strings.
		serializer.startTag(null, "KEY_BCR_MSIOPTION");
		XmlUtils.writeValueXml(MSI_CD_Check, "MSI_CD_Check", serializer);
		XmlUtils.writeValueXml(MSI_CD_Transmission, "MSI_CD_Transmission", serializer);
		serializer.endTag(null, "KEY_BCR_MSIOPTION");
	}

	/**
	 * Consumes one element starting at its start tag and stops on that element's end tag. An "int"
	 * element sets the field picked by its name attribute; any other tag name sets nothing.
	 */
	private void readInt(XmlPullParser parser) throws IOException, XmlPullParserException {
		String name = parser.getName();
		if (name.equals("int")) {
			String key = parser.getAttributeValue(null, "name");
			if (key.equals("MSI_CD_Check")) {
				// A missing or non-numeric value attribute makes Integer.parseInt throw
				// NumberFormatException, ending the read.
				MSI_CD_Check = Integer.parseInt(parser.getAttributeValue(null, "value"));
			} else if (key.equals("MSI_CD_Transmission")) {
				MSI_CD_Transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
			} else {
				// A name that is neither of the two keys throws instead of being skipped.
				throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
			}
		}

		// Nothing may come between the start tag and its end tag: text or a child element throws.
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
		// Begins at the parser's current event, so the caller must have moved past the wrapper's
		// start tag. If it starts on the wrapper tag, readInt treats it as an unknown element and
		// throws at the first int child. Text between elements is ignored. It returns on the
		// wrapper's end tag and leaves the parser there. Any other end tag throws.
		for(int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
			if (eventType == XmlPullParser.START_TAG) {
				readInt(parser);
			} else if (eventType == XmlPullParser.END_TAG) {
				if( parser.getName().equals("KEY_BCR_MSIOPTION")) {
					return;
				}
				throw new XmlPullParserException("Expected KEY_BCR_MSIOPTION end tag at: " + parser.getName());
			}
		}

		throw new XmlPullParserException("Document ended before KEY_BCR_MSIOPTION end tag");
	}

	//******************************************//
	//**************** debug tool **************//
	//******************************************//

	public String toString() {
		StringBuilder str = new StringBuilder();
		// Formats both fields on one line for debugging.
		str.append(" MSI_CD_Check: ").append(MSI_CD_Check)
			.append(" MSI_CD_Transmission: ").append(MSI_CD_Transmission)
			.append('\n');
		return str.toString();
	}

}
