/*
 * Holds one barcode reader's full settings as public fields, with nested groups of int constants
 * naming the allowed values for each field. The constructor fills factory defaults through
 * resetFactory. Settings are saved as an XML document rooted at a BCRConfig element: writeThisXml
 * produces it, writeToFile writes it to disk, and readThisXml reads it back by sending each
 * element to readInt, readString, readIntArray, readByteArray or an option object's readXml.
 * Loading only overwrites fields whose elements appear, so missing elements keep their current
 * values. The Parcelable half writes and reads the same fields in one fixed order.
 */
package com.zallalio.barcode;

import android.os.Environment;
import android.os.FileUtils;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemProperties;
import android.util.Log;
import android.util.Xml;

import com.android.internal.util.FastXmlSerializer;
import com.android.internal.util.XmlUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Fields are public and mutable, with no locking. Callers change them directly, then save them
 * with flush or backup, or pass the object between processes as a Parcelable.
 */
public class BCRConfig implements Parcelable
{
    /**
     * Values for mEncodeType. resetFactory picks BCR_ENCODE_TYPE_UTF8.
     */
    public static class BCREncodeType
    {
        public static final int BCR_ENCODE_TYPE_UTF8 = 0;
        public static final int BCR_ENCODE_TYPE_GB2312 = 1;
        public static final int BCR_ENCODE_TYPE_AUTO = 2;
    }

    /**
     * Values for mBuzzerVolume, from 0 (mute) up to 3. resetFactory picks the highest.
     */
    public static class BCRBuzzerVolume
    {
        public static final int BCR_BUZZER_MUTE = 0;
        public static final int BCR_BUZZER_VOLUME_LOW = 1;
        public static final int BCR_BUZZER_VOLUME_MIDDLE = 2;
        public static final int BCR_BUZZER_VOLUME_HIGH = 3;
    }

    /**
     * Values for mOutputMode. resetFactory picks BCR_OUTPUT_MODE_KEYCODE.
     */
    public static class BCROutputMode
    {
        public static final int BCR_OUTPUT_MODE_BUFFER = 0;
        public static final int BCR_OUTPUT_MODE_KEYCODE = 1;
        public static final int BCR_OUTPUT_MODE_CLIPBOARD = 2;
        public static final int BCR_OUTPUT_MODE_INTENT = 3;
    }

    /**
     * Values for mIntentMode. resetFactory picks INTENT_BROADCAST.
     */
    public static class BCRIntentMode
    {
        public static final int INTENT_START_ACTIVITY = 0;
        public static final int INTENT_START_SERVICE = 1;
        public static final int INTENT_BROADCAST = 2;
    }

    /**
     * Values for mReadMode. resetFactory picks single.
     */
    public static class BCRReadMode
    {
        public static final int BCR_READMODE_SINGLE = 0;
        public static final int BCR_READMODE_MULTIPLE = 1;
    }

    /**
     * Values for mReadTime: levels 0 to 9, plus 10 for indefinite. resetFactory picks level 2.
     */
    public static class BCRReadTime
    {
        public static final int BCR_READ_TIME_0 = 0;
        public static final int BCR_READ_TIME_1 = 1;
        public static final int BCR_READ_TIME_2 = 2;
        public static final int BCR_READ_TIME_3 = 3;
        public static final int BCR_READ_TIME_4 = 4;
        public static final int BCR_READ_TIME_5 = 5;
        public static final int BCR_READ_TIME_6 = 6;
        public static final int BCR_READ_TIME_7 = 7;
        public static final int BCR_READ_TIME_8 = 8;
        public static final int BCR_READ_TIME_9 = 9;
        public static final int BCR_READ_TIME_INDEFINITE = 10;
    }

    /**
     * Values for mFlag. resetFactory picks BCR_BARCODE_POSITIVE.
     */
    public static class BCRFlag
    {
        public static final int BCR_BARCODE_POSITIVE = 0;
        public static final int BCR_BARCODE_NEGATIVE = 1;
        public static final int BCR_BARCODE_BOTH = 2;
    }

    /**
     * Values for mRedundancy, 0 to 8. resetFactory picks 1.
     */
    public static class BCRRedundancy
    {
        public static final int BCR_REDUNDANCY_0 = 0;
        public static final int BCR_REDUNDANCY_1 = 1;
        public static final int BCR_REDUNDANCY_2 = 2;
        public static final int BCR_REDUNDANCY_3 = 3;
        public static final int BCR_REDUNDANCY_4 = 4;
        public static final int BCR_REDUNDANCY_5 = 5;
        public static final int BCR_REDUNDANCY_6 = 6;
        public static final int BCR_REDUNDANCY_7 = 7;
        public static final int BCR_REDUNDANCY_8 = 8;
    }

    /**
     * Values for mMargin: 0 turns the check off, 1 to 6 are the graded levels, and 7 is normal,
     * which resetFactory picks.
     */
    public static class BCRMargin
    {
        public static final int BCR_MARGIN_CHECK_NO = 0;
        public static final int BCR_MARGIN_CHECK_1OF7 = 1;
        public static final int BCR_MARGIN_CHECK_2OF7 = 2;
        public static final int BCR_MARGIN_CHECK_3OF7 = 3;
        public static final int BCR_MARGIN_CHECK_4OF7 = 4;
        public static final int BCR_MARGIN_CHECK_5OF7 = 5;
        public static final int BCR_MARGIN_CHECK_6OF7 = 6;
        public static final int BCR_MARGIN_CHECK_NORMAL = 7;
    }

    /**
     * Module type codes, with 0 reserved for an unknown module.
     */
    public static class BCRModuleType
    {
        public static final int BCR_MODULE_TYPE_UNKNOWN = 0;
        public static final int BCR_MODULE_TYPE_MDL = 1;
        public static final int BCR_MODULE_TYPE_MDI = 2;
    }

    /**
     * Values for mAngle. resetFactory picks NORMAL.
     */
    public static class BCRAngle
    {
        public static final int NORMAL = 0;
        public static final int NARROW = 1;
    }

    /**
     * Three length modes, numbered 0 to 2.
     */
    public static class BCRCodeLengthMode
    {
        public static final int FIX_LENGTH = 0;
        public static final int MINI_LENGTH = 1;
        public static final int MAX_LENGTH = 2;
    }

    /**
     * Index space of mReadableCode: each non-negative value below CODETYPE_MAX is one slot of that
     * array. This numbering is separate from BCRCodeLengthType; for example, CODE39 is 6 here but
     * 1 there.
     */
    public static class BCRCodeType
    {
        /**
         * Negative values, such as this one and the UPC-E codes below, fall outside mReadableCode
         * and cannot index it.
         */
        public static final int CODE_UNKNOWN = -1;
        public static final int CODE_UPC_A = 0;
        public static final int CODE_UPC_A_2 = 1;
        public static final int CODE_UPC_A_5 = 2;
        public static final int CODE_EAN = 3;
        public static final int CODE_EAN_2 = 4;
        public static final int CODE_EAN_5 = 5;
        public static final int CODE_CODE39 = 6;
        public static final int CODE_Tri_Optic = 7;
        public static final int CODE_CODABAR = 8;
        public static final int CODE_INDUSTRIAL_2OF5 = 9;
        public static final int CODE_INTERLEAVED_2OF5 = 10;
        public static final int CODE_SCODE = 11;
        public static final int CODE_MATRIX_2OF5 = 12;
        public static final int CODE_CHINESE_POST_MAT = 13;
        public static final int CODE_KOREAN_POSTAL_AU = 14;
        public static final int CODE_INTELLIGENT_MAIL = 15;
        public static final int CODE_POSTNET = 16;
        public static final int CODE_IATA = 17;
        public static final int CODE_MSI_PLESSEY = 18;
        public static final int CODE_TELEPEN = 19;
        public static final int CODE_UK_PLESSEY = 20;
        public static final int CODE_CODE128 = 21;
        public static final int CODE_CODE93 = 22;
        public static final int CODE_CODE11 = 23;
        public static final int CODE_GS1_DATABAR = 24;
        public static final int CODE_GS1_DATABAR_LIMITED = 25;
        public static final int CODE_GS1_DATABAR_EXPANDED = 26;
        public static final int CODE_EAN13 = 27;
        public static final int CODE_EAN13_2 = 28;
        public static final int CODE_EAN13_5 = 29;
        public static final int CODE_EAN8 = 30;
        public static final int CODE_EAN8_2 = 31;
        public static final int CODE_EAN8_5 = 32;
        public static final int CODE_GS1_128 = 33;
        public static final int CODE_JPN = 34;
        public static final int CODE_GS1_CC_A_B_C = 35;
        public static final int CODE_EAN13_CC_A_B = 36;
        public static final int CODE_UPCA_CC_A_B = 37;
        public static final int CODE_CODABLOCK_F = 38;
        public static final int CODE_PDF417 = 39;
        public static final int CODE_MICRO_PDF417 = 40;
        /**
         * Equals the first 2D value below, so indexes 0 to 40 are the 41 one-dimensional types and
         * 41 upward are the 2D ones.
         */
        public static final int CODETYPE_COUNT_1D = 41;
        public static final int CODE_DATAMATRIX_ECC000_140 = 41;
        public static final int CODE_DATAMATRIX_ECC200 = 42;
        public static final int CODE_AZTEC = 43;
        public static final int CODE_AZTEC_RUNES = 44;
        public static final int CODE_HAN_XIN = 45;
        public static final int CODE_QR_CODE = 46;
        public static final int CODE_MICRO_QR_CODE = 47;
        public static final int CODE_MAXI_CODE = 48;
        /**
         * One past the last real type. It sizes mReadableCode at 49 slots.
         */
        public static final int CODETYPE_MAX = 49;
        /**
         * These UPC-E values are negative, so they have no slot in mReadableCode.
         */
        public static final int CODE_UPC_E_5 = -2;
        public static final int CODE_UPC_E_2 = -3;
        public static final int CODE_UPC_E = -4;
    }

    /**
     * Row indexes into mLength. The same number is the suffix of the KEY_BCR_LENGTH element names
     * in the XML, so row 6 is saved as KEY_BCR_LENGTH6.
     */
    public static class BCRCodeLengthType
    {
        /**
         * Row 0 is allocated, saved and loaded like every other row.
         */
        public static final int CODE_RESET_SETTING = 0;
        public static final int CODE_CODE39 = 1;
        public static final int CODE_CODABAR = 2;
        public static final int CODE_INDUSTRIAL_2OF5 = 3;
        public static final int CODE_INTERLEAVED_2OF5 = 4;
        public static final int CODE_CODE93 = 5;
        public static final int CODE_CODE128 = 6;
        public static final int CODE_MSI_PLESSEY = 7;
        public static final int CODE_IATA = 8;
        public static final int CODE_PDF417 = 9;
        public static final int CODE_QR_CODE = 10;
        public static final int CODE_DATAMATRIX = 11;
        public static final int CODE_MAXI_CODE = 12;
        public static final int CODE_AZTEC = 13;
        public static final int CODE_MICRO_PDF417 = 14;
        public static final int CODE_GS1_DATABAR = 15;
        public static final int CODE_COMPOSITE = 16;
        public static final int CODE_EAN_128 = 17;
        public static final int CODE_SCODE = 18;
        public static final int CODE_UK_PLESSEY = 19;
        public static final int CODE_MATRIX_2OF5_AND_CHINESE_POST_MAT = 20;
        public static final int CODE_TELEPEN = 21;
        public static final int CODE_CODABLOCK_F = 22;
        public static final int CODE_CODE11 = 23;
        public static final int CODE_CHINESE_SENSIBLE = 24;
        /**
         * Row count of mLength. writeThisXml emits KEY_BCR_LENGTH0 through KEY_BCR_LENGTH24, and
         * readIntArray accepts only suffixes 0 to 24.
         */
        public static final int CODE_MAX = 25;
    }

    private static final String TAG = "BCRConfig";

    /**
     * Length of mPrefixByte and mSuffixByte. readByteArray rejects a num above it, and
     * unparcelling needs arrays of exactly this length.
     */
    public static final int MAX_PREFIX_SUFFIX = 4;

    public static final int MAX_LENGTH_CHAR = 8000;

    /**
     * Evaluated once, when the class is initialized, from the external storage directory at that
     * moment. flush always writes here.
     */
    public static final String BCRCONFIG_PATH = Environment.getExternalStorageDirectory().getPath() + "/enterprise/bcrconfig.xml";

    public int mEncodeType;
    public int mOutputMode;
    public int mIntentMode;
    public int mBuzzerVolume;
    public int mReadMode;
    public int mReadTime;
    public int mFlag;
    public int mRedundancy;
    public int mMargin;
    public int mAngle;
    /**
     * Always MAX_PREFIX_SUFFIX bytes. readByteArray copies into this array in place instead of
     * replacing it.
     */
    public byte [] mPrefixByte;
    public byte [] mSuffixByte;
    /**
     * One entry per BCRCodeType index, 49 in all. resetFactory sets 1 on the types it enables and
     * 0 on the rest.
     */
    public int [] mReadableCode;
    public int mAllReadable;
    /**
     * BCRCodeLengthType.CODE_MAX rows of three ints each, all zero by default. Each row is saved
     * as its own int-array.
     */
    public int [][] mLength;
    public int mGS1Conversion;
    /**
     * The per-symbology option objects. resetFactory replaces them with new instances, and
     * unparcelling replaces them again with the objects read from the parcel.
     */
    public UPC_Option mUPCOption;
    public EAN_Option mEANOption;
    public CODE39_Option mCODE39Option;
    public CODABAR_Option mCODABAROption;
    public CODE25S_Option mCODE25SOption;
    public CODE128_Option mCODE128Option;
    public IATA_Option mIATAOption;
    public MSI_Option mMSIOption;
    public UK_Option mUKOption;
    public TELEPEN_Option mTELEPENOption;
    public CODE11_Option mCODE11Option;
    public KOREANPA_Option mKOREANPAOption;
    public int mTriggerKeyLeft;
    public int mTriggerKeyRight;
    public int mNotificationMode;
    public String mNotificationUri;
    public int mShowIcon;
    public String mIntentAction;
    public String mIntentCategory;
    public int mHandleWithUriContent;

    /**
     * Runs resetFactory so that every array and option object exists before use. createFromParcel
     * relies on this, because it reads array contents into these preallocated arrays.
     */
    public BCRConfig()
    {
        resetFactory();
    }

    /**
     * Called with the parser on a byte-array start tag, and returns once the parser reaches its
     * end tag. Items are counted by their closing tags. Only PREFIX_BYTE and SUFFIX_BYTE have a
     * target; any other name is still parsed and checked, but its values are dropped.
     */
    private void readByteArray(XmlPullParser xmlpullparser)
        throws IOException, XmlPullParserException
    {
        String name = xmlpullparser.getAttributeValue(null, "name");
        int num;
        try
        {
            // num is the declared item count. It limits how many items are accepted and how many
            // slots are copied at the end.
            num = Integer.parseInt(xmlpullparser.getAttributeValue(null, "num"));
        }
        catch(NullPointerException nullpointerexception)
        {
            throw new XmlPullParserException("Need num attribute in byte-array");
        }
        catch(NumberFormatException numberformatexception)
        {
            throw new XmlPullParserException("Not a number in num attribute in byte-array");
        }
        byte target[] = null;
        if("PREFIX_BYTE".equals(name))
            target = mPrefixByte;
        else
        if("SUFFIX_BYTE".equals(name))
            target = mSuffixByte;
        // For a known target the count must fit the array: num 5 against the 4-byte prefix is
        // rejected. For an unknown name, only a negative count is rejected.
        if(num < 0 || (target != null && num > target.length))
            throw new XmlPullParserException("Invalid num attribute in byte-array: " + num);
        // With no target the buffer is empty, so parsed values are checked and then thrown away.
        byte bytes[] = new byte[target != null ? num : 0];
        // Moves off the byte-array start tag so that the loop begins at its first child or at
        // whitespace.
        xmlpullparser.next();
        int eventType = xmlpullparser.getEventType();
        int index = 0;
        do
        {
            if(eventType == XmlPullParser.START_TAG)
            {
                if(!xmlpullparser.getName().equals("item"))
                    throw new XmlPullParserException("Expected item tag at: " + xmlpullparser.getName());
                // index counts finished items, so with num 4 a fifth item start tag fails here.
                if(index >= num)
                    throw new XmlPullParserException("Too many items in byte-array");
                try
                {
                    // The int is cut down to a byte, so 200 becomes -56 and 256 becomes 0.
                    // writeByteArrayXml writes signed values, so a saved -56 reads back unchanged.
                    byte value = (byte)Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
                    if(index < bytes.length)
                        bytes[index] = value;
                }
                catch(NullPointerException nullpointerexception)
                {
                    throw new XmlPullParserException("Need value attribute in item");
                }
                catch(NumberFormatException numberformatexception)
                {
                    throw new XmlPullParserException("Not a number in value attribute in item");
                }
            } else
            if(eventType == XmlPullParser.END_TAG)
            {
                // Only the first num slots of the target change. With num 2 on the 4-byte suffix,
                // slots 2 and 3 keep their old values, and a declared item that never appeared
                // copies as 0.
                if(xmlpullparser.getName().equals("byte-array"))
                {
                    if(target != null)
                        System.arraycopy(bytes, 0, target, 0, num);
                    return;
                }
                if(!xmlpullparser.getName().equals("item"))
                    throw new XmlPullParserException("Expected byte-array end tag at: " + xmlpullparser.getName());
                // advance to the next slot once an item is closed
                index++;
            }
            // Text and whitespace between items are neither start nor end tags, so they are passed
            // over.
            eventType = xmlpullparser.next();
        } while(eventType != XmlPullParser.END_DOCUMENT);
        // Reaching the end of the input without the closing tag is an error. loadBCRConfig catches
        // it and returns false.
        throw new XmlPullParserException("Document ended before byte-array end tag");
    }

    /**
     * Called on an int element. It assigns the parsed value attribute to the field whose key
     * matches the name attribute, and ignores unknown names. A missing name makes equals run on
     * null, and a value that is not a number makes parseInt throw. loadBCRConfig catches both
     * cases.
     */
    private void readInt(XmlPullParser xmlpullparser)
        throws IOException, XmlPullParserException
    {
        String tagName = xmlpullparser.getName();
        if(tagName.equals("int"))
            if(xmlpullparser.getAttributeValue(null, "name").equals("ENCODETYPE"))
                mEncodeType = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("OUTPUTMODE"))
                mOutputMode = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("INTENTMODE"))
                mIntentMode = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("BUZZERVOLUME"))
                mBuzzerVolume = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("READMODE"))
                mReadMode = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("READTIME"))
                mReadTime = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("FLAG"))
                mFlag = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("REDUNDANCY"))
                mRedundancy = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("MARGIN"))
                mMargin = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("KEY_ALLREADABLE"))
                mAllReadable = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("KEY_BCR_GS1CONVERSION"))
                mGS1Conversion = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("NOTIFICATION_MODE"))
                mNotificationMode = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("KEY_BCR_SHOW_ICON"))
                mShowIcon = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("ANGLE"))
                mAngle = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("KEY_BCR_KEY_LEFT"))
                mTriggerKeyLeft = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("KEY_BCR_KEY_RIGHT"))
                mTriggerKeyRight = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
            else
            if(xmlpullparser.getAttributeValue(null, "name").equals("KEY_BCR_URI_CONTENT"))
                mHandleWithUriContent = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
        // After assigning, the loop walks to the matching end tag and accepts nothing else inside.
        // The empty form <int name=".." value=".."/> passes at once, because its end tag follows
        // directly.
        int eventType;
        do
        {
            eventType = xmlpullparser.next();
            if(eventType == XmlPullParser.END_DOCUMENT)
                throw new XmlPullParserException("Unexpected end of document in <" + tagName + ">");
            if(eventType == XmlPullParser.END_TAG)
            {
                if(xmlpullparser.getName().equals(tagName))
                    return;
                throw new XmlPullParserException("Unexpected end tag in <" + tagName + ">: " + xmlpullparser.getName());
            }
            // Any text inside the element, even whitespace, is rejected.
            if(eventType == XmlPullParser.TEXT)
                throw new XmlPullParserException("Unexpected text in <" + tagName + ">: " + xmlpullparser.getName());
        } while(eventType != XmlPullParser.START_TAG);
        throw new XmlPullParserException("Unexpected start tag in <" + tagName + ">: " + xmlpullparser.getName());
    }

    /**
     * Same scheme as readByteArray, but the target is mReadableCode (49 slots) or one row of
     * mLength chosen by the number after KEY_BCR_LENGTH. A row holds 3 values, so num may not
     * exceed 3 there. Unknown names are parsed and their values dropped.
     */
    private void readIntArray(XmlPullParser xmlpullparser)
        throws IOException, XmlPullParserException
    {
        String name = xmlpullparser.getAttributeValue(null, "name");
        int num;
        try
        {
            num = Integer.parseInt(xmlpullparser.getAttributeValue(null, "num"));
        }
        catch(NullPointerException nullpointerexception)
        {
            throw new XmlPullParserException("Need num attribute in int-array");
        }
        catch(NumberFormatException numberformatexception)
        {
            throw new XmlPullParserException("Not a number in num attribute in int-array");
        }
        int target[] = null;
        if("KEY_READABLECODE".equals(name))
            target = mReadableCode;
        else
        if(name != null && name.startsWith("KEY_BCR_LENGTH"))
        {
            // the code type index follows the key prefix
            int codeType;
            try
            {
                // The prefix is 14 characters long, so "KEY_BCR_LENGTH12" yields 12. The bare
                // prefix leaves an empty string, which parseInt rejects.
                codeType = Integer.parseInt(name.substring("KEY_BCR_LENGTH".length()));
            }
            catch(NumberFormatException numberformatexception)
            {
                throw new XmlPullParserException("Not a number in codeType");
            }
            // Accepts rows 0 to 24. For example, KEY_BCR_LENGTH25 is refused.
            if(codeType < 0 || codeType >= mLength.length)
                throw new XmlPullParserException("codeType out of range: " + codeType);
            target = mLength[codeType];
        }
        // Bounds the count by the chosen array, for example 49 for KEY_READABLECODE. An unknown
        // name only checks that the count is not negative.
        if(num < 0 || (target != null && num > target.length))
            throw new XmlPullParserException("Invalid num attribute in int-array: " + num);
        // Sized to num when there is a target, and to zero otherwise, so discarded arrays still
        // get full validation.
        int values[] = new int[target != null ? num : 0];
        xmlpullparser.next();
        int eventType = xmlpullparser.getEventType();
        int index = 0;
        do
        {
            if(eventType == XmlPullParser.START_TAG)
            {
                if(!xmlpullparser.getName().equals("item"))
                    throw new XmlPullParserException("Expected item tag at: " + xmlpullparser.getName());
                if(index >= num)
                    throw new XmlPullParserException("Too many items in int-array");
                try
                {
                    // Whitespace between items arrives as text events, which the loop passes over.
                    // Indented output therefore parses.
                    int value = Integer.parseInt(xmlpullparser.getAttributeValue(null, "value"));
                    if(index < values.length)
                        values[index] = value;
                }
                catch(NullPointerException nullpointerexception)
                {
                    throw new XmlPullParserException("Need value attribute in item");
                }
                catch(NumberFormatException numberformatexception)
                {
                    throw new XmlPullParserException("Not a number in value attribute in item");
                }
            } else
            if(eventType == XmlPullParser.END_TAG)
            {
                if(xmlpullparser.getName().equals("int-array"))
                {
                    // Copies only the first num entries, so readable-code slots beyond the
                    // declared count keep their current values.
                    if(target != null)
                        System.arraycopy(values, 0, target, 0, num);
                    return;
                }
                if(!xmlpullparser.getName().equals("item"))
                    throw new XmlPullParserException("Expected int-array end tag at: " + xmlpullparser.getName());
                index++;
            }
            eventType = xmlpullparser.next();
        } while(eventType != XmlPullParser.END_DOCUMENT);
        throw new XmlPullParserException("Document ended before int-array end tag");
    }

    /**
     * Gathers all text up to </string> and stores it in the field named by the name attribute.
     * Unknown names are consumed and dropped, and a missing name fails on equals when the end tag
     * arrives. readThisXml calls it only on string tags, so the outer check always holds there.
     */
    private void readString(XmlPullParser xmlpullparser)
        throws IOException, XmlPullParserException
    {
        String name = xmlpullparser.getAttributeValue(null, "name");
        if(xmlpullparser.getName().equals("string"))
        {
            // Starting from the empty string means an element with no content sets its field to
            // "".
            String text = "";
            do
            {
                int eventType = xmlpullparser.next();
                if(eventType == XmlPullParser.END_DOCUMENT)
                    throw new XmlPullParserException("Unexpected end of document in <string>");
                if(eventType == XmlPullParser.END_TAG)
                {
                    if(!xmlpullparser.getName().equals("string"))
                        throw new XmlPullParserException("Unexpected end tag in <string>: " + xmlpullparser.getName());
                    if(name.equals("NOTIFICATION_URI"))
                        mNotificationUri = text;
                    else
                    if(name.equals("KEY_BCR_INTENT_ACTION"))
                        mIntentAction = text;
                    else
                    if(name.equals("KEY_BCR_INTENT_CATEGORY"))
                        mIntentCategory = text;
                    return;
                }
                // Text can arrive in several events, so each piece is appended in order.
                if(eventType == XmlPullParser.TEXT)
                    text = text + xmlpullparser.getText();
                else
                if(eventType == XmlPullParser.START_TAG)
                    throw new XmlPullParserException("Unexpected start tag in <string>: " + xmlpullparser.getName());
            } while(true);
        }
    }

    /**
     * A null array is written as an empty null element, which readThisXml skips, so the field
     * keeps its value on load. Otherwise num is the array length and each byte is one item in
     * signed decimal. For example, {13, -56} becomes num="2" with values 13 and -56.
     */
    public static final void writeByteArrayXml(byte bytes[], String name, XmlSerializer xmlserializer)
        throws IOException
    {
        if(bytes == null)
        {
            xmlserializer.startTag(null, "null");
            xmlserializer.endTag(null, "null");
        } else
        {
            int length = bytes.length;
            xmlserializer.startTag(null, "byte-array");
            if(name != null)
                xmlserializer.attribute(null, "name", name);
            xmlserializer.attribute(null, "num", Integer.toString(length));
            for(int j = 0; j < length; j++)
            {
                xmlserializer.startTag(null, "item");
                xmlserializer.attribute(null, "value", Integer.toString(bytes[j]));
                xmlserializer.endTag(null, "item");
            }

            xmlserializer.endTag(null, "byte-array");
        }
    }

    /**
     * Opens the file, creating missing parent directories and retrying once, then writes the XML,
     * syncs and closes. It returns true only if all of that succeeds. Opening truncates any
     * existing file, and a failure during writing deletes the file, so no earlier copy remains at
     * that path.
     */
    private boolean writeToFile(String path)
    {
        FileOutputStream fileoutputstream = null;
        File file = null;
        try
        {
            file = new File(path);
            try
            {
                fileoutputstream = new FileOutputStream(file);
            }
            catch(FileNotFoundException filenotfoundexception)
            {
                // the parent directory may not exist yet
                if(!file.getParentFile().mkdirs())
                {
                    Log.e("BCRConfig", "Couldn't create directory for file " + file);
                    return false;
                }
                try
                {
                    fileoutputstream = new FileOutputStream(file);
                }
                catch(FileNotFoundException filenotfoundexception1)
                {
                    Log.e("BCRConfig", "Couldn't create file " + file, filenotfoundexception1);
                }
            }
            if(fileoutputstream == null)
                return false;
            // The sync happens before the close, so the data is on storage before true is
            // returned.
            writeThisXml(fileoutputstream);
            FileUtils.sync(fileoutputstream);
            fileoutputstream.close();
            return true;
        }
        catch(IOException | XmlPullParserException ioexception)
        {
            // These exceptions come from writing, syncing or closing, so the stream is already
            // open when this block runs.
            Log.w("BCRConfig", "writeToFile: Got exception:", ioexception);
            try
            {
                fileoutputstream.close();
            }
            catch(IOException ioexception1) { }
        }
        // Deletes the partly written file, so a later load finds no file instead of a truncated
        // one.
        if(file.exists() && !file.delete())
            Log.e("BCRConfig", "Couldn't clean up partially-written file " + file);
        return false;
    }

    /**
     * Saves the current fields to any caller-chosen path.
     */
    public boolean backup(String path)
    {
        return writeToFile(path);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Saves to the fixed BCRCONFIG_PATH.
     */
    public boolean flush()
    {
        return backup(BCRCONFIG_PATH);
    }

    /**
     * Returns false, with no field changed, when the file is missing or unreadable. Otherwise it
     * parses through a 16 KB buffer and returns true only if readThisXml reached </BCRConfig>.
     * Fields are overwritten as they are read and are not rolled back, so a failure partway leaves
     * a mix of loaded and earlier values.
     */
    public boolean loadBCRConfig(String path)
    {
        boolean loaded = false;
        File file = new File(path);
        if(file.exists() && file.canRead())
        {
            BufferedInputStream bufferedinputstream = null;
            try
            {
                bufferedinputstream = new BufferedInputStream(new FileInputStream(file), 16384);
                readThisXml(bufferedinputstream);
                // After a successful read the stream is closed here, and the close in finally has
                // no further effect.
                bufferedinputstream.close();
                loaded = true;
            }
            catch(XmlPullParserException xmlpullparserexception)
            {
                Log.w("BCRConfig", "getBCRconfig", xmlpullparserexception);
            }
            catch(FileNotFoundException filenotfoundexception)
            {
                Log.w("BCRConfig", "getBCRconfig", filenotfoundexception);
            }
            catch(IOException ioexception)
            {
                Log.w("BCRConfig", "getBCRconfig", ioexception);
            }
            // a missing name or a value that is no number in an element
            catch(NullPointerException | NumberFormatException runtimeexception)
            {
                Log.w("BCRConfig", "getBCRconfig", runtimeexception);
            }
            finally
            {
                if(bufferedinputstream != null)
                    try
                    {
                        bufferedinputstream.close();
                    }
                    catch(IOException ioexception1) { }
            }
        }
        return loaded;
    }

    /**
     * Passing null as the encoding leaves the parser to work it out from the document. Each helper
     * leaves the parser on its own end tag, and the next call at the bottom of the loop steps past
     * it. Tags with no branch, including the BCRConfig root and null elements, are skipped while
     * their children are still visited.
     */
    public void readThisXml(InputStream inputstream)
        throws IOException, XmlPullParserException
    {
        XmlPullParser xmlpullparser = Xml.newPullParser();
        xmlpullparser.setInput(inputstream, null);
        int eventType = xmlpullparser.getEventType();
        do
        {
            if(eventType == XmlPullParser.START_TAG)
            {
                String name = xmlpullparser.getName();
                // Element order does not matter: each element is handled when it is met, and a
                // repeated key means the later value wins.
                if(name.equals("int"))
                    readInt(xmlpullparser);
                else
                if(name.equals("string"))
                    readString(xmlpullparser);
                else
                if(name.equals("int-array"))
                    readIntArray(xmlpullparser);
                else
                if(name.equals("byte-array"))
                    readByteArray(xmlpullparser);
                else
                if(name.equals("KEY_BCR_UPCOPTION"))
                {
                    // Moves one event past the wrapper start tag before the option object's
                    // readXml takes over the parser.
                    xmlpullparser.next();
                    mUPCOption.readXml(xmlpullparser);
                } else
                if(name.equals("KEY_BCR_EANOPTION"))
                {
                    xmlpullparser.next();
                    mEANOption.readXml(xmlpullparser);
                } else
                if(name.equals("KEY_BCR_CODE39OPTION"))
                {
                    xmlpullparser.next();
                    mCODE39Option.readXml(xmlpullparser);
                } else
                if(name.equals("KEY_BCR_CODABAROPTION"))
                {
                    xmlpullparser.next();
                    mCODABAROption.readXml(xmlpullparser);
                } else
                if(name.equals("KEY_BCR_CODE25SOPTION"))
                {
                    xmlpullparser.next();
                    mCODE25SOption.readXml(xmlpullparser);
                } else
                if(name.equals("KEY_BCR_CODE128OPTION"))
                {
                    xmlpullparser.next();
                    mCODE128Option.readXml(xmlpullparser);
                } else
                if(name.equals("KEY_BCR_IATAOPTION"))
                {
                    xmlpullparser.next();
                    mIATAOption.readXml(xmlpullparser);
                } else
                if(name.equals("KEY_BCR_MSIOPTION"))
                {
                    xmlpullparser.next();
                    mMSIOption.readXml(xmlpullparser);
                } else
                if(name.equals("KEY_BCR_UKOPTION"))
                {
                    xmlpullparser.next();
                    mUKOption.readXml(xmlpullparser);
                } else
                if(name.equals("KEY_BCR_TELEPENOPTION"))
                {
                    xmlpullparser.next();
                    mTELEPENOption.readXml(xmlpullparser);
                } else
                if(name.equals("KEY_BCR_CODE11OPTION"))
                {
                    xmlpullparser.next();
                    mCODE11Option.readXml(xmlpullparser);
                } else
                if(name.equals("KEY_BCR_KOREANPAOPTION"))
                {
                    xmlpullparser.next();
                    mKOREANPAOption.readXml(xmlpullparser);
                }
            } else
            if(eventType == XmlPullParser.END_TAG && xmlpullparser.getName().equals("BCRConfig"))
            {
                Log.d("BCRConfig", "read BCR object complete");
                return;
            }
            eventType = xmlpullparser.next();
        } while(eventType != XmlPullParser.END_DOCUMENT);
        // Reaching the end without </BCRConfig> is an error, even if every field was read.
        throw new XmlPullParserException("Unexpected end of document");
    }

    /**
     * Assigns every field and allocates new arrays and option objects, so array references a
     * caller held before the reset no longer reflect this object. The constructor and
     * createFromParcel both depend on the array lengths fixed here: 4, 4, 49, and 25 by 3.
     */
    public void resetFactory()
    {
        mEncodeType = BCREncodeType.BCR_ENCODE_TYPE_UTF8;
        mOutputMode = BCROutputMode.BCR_OUTPUT_MODE_KEYCODE;
        mIntentMode = BCRIntentMode.INTENT_BROADCAST;
        mBuzzerVolume = BCRBuzzerVolume.BCR_BUZZER_VOLUME_HIGH;
        mReadMode = BCRReadMode.BCR_READMODE_SINGLE;
        mReadTime = BCRReadTime.BCR_READ_TIME_2;
        mFlag = BCRFlag.BCR_BARCODE_POSITIVE;
        mRedundancy = BCRRedundancy.BCR_REDUNDANCY_1;
        mMargin = BCRMargin.BCR_MARGIN_CHECK_NORMAL;
        mAngle = BCRAngle.NORMAL;
        mPrefixByte = new byte[MAX_PREFIX_SUFFIX];
        for(int i = 0; i < MAX_PREFIX_SUFFIX; i++)
            mPrefixByte[i] = 0;

        mSuffixByte = new byte[MAX_PREFIX_SUFFIX];
        for(int j = 0; j < MAX_PREFIX_SUFFIX; j++)
            mSuffixByte[j] = 0;

        // By default the suffix is a single special byte in slot 0, with the remaining slots zero.
        mSuffixByte[0] = BCRConstants.SPECIAL_SUFFIX_ENTER;
        mReadableCode = new int[BCRCodeType.CODETYPE_MAX];
        for(int k = 0; k < BCRCodeType.CODETYPE_MAX; k++)
            mReadableCode[k] = 0;

        // Sixteen one-dimensional types are enabled. All other slots stay 0.
        mReadableCode[BCRCodeType.CODE_UPC_A] = 1;
        mReadableCode[BCRCodeType.CODE_EAN] = 1;
        mReadableCode[BCRCodeType.CODE_CODE39] = 1;
        mReadableCode[BCRCodeType.CODE_Tri_Optic] = 1;
        mReadableCode[BCRCodeType.CODE_CODABAR] = 1;
        mReadableCode[BCRCodeType.CODE_INDUSTRIAL_2OF5] = 1;
        mReadableCode[BCRCodeType.CODE_INTERLEAVED_2OF5] = 1;
        mReadableCode[BCRCodeType.CODE_SCODE] = 1;
        mReadableCode[BCRCodeType.CODE_IATA] = 1;
        mReadableCode[BCRCodeType.CODE_MSI_PLESSEY] = 1;
        mReadableCode[BCRCodeType.CODE_TELEPEN] = 1;
        mReadableCode[BCRCodeType.CODE_UK_PLESSEY] = 1;
        mReadableCode[BCRCodeType.CODE_CODE128] = 1;
        mReadableCode[BCRCodeType.CODE_CODE93] = 1;
        mReadableCode[BCRCodeType.CODE_PDF417] = 1;
        mReadableCode[BCRCodeType.CODE_MICRO_PDF417] = 1;
        // The 2D types are enabled only when this system property equals 1. It counts as 0 when
        // unset.
        if(SystemProperties.getInt("anydata.hw.2d", 0) == 1)
        {
            mReadableCode[BCRCodeType.CODE_DATAMATRIX_ECC200] = 1;
            mReadableCode[BCRCodeType.CODE_AZTEC] = 1;
            mReadableCode[BCRCodeType.CODE_QR_CODE] = 1;
            mReadableCode[BCRCodeType.CODE_MAXI_CODE] = 1;
            mReadableCode[BCRCodeType.CODE_MICRO_QR_CODE] = 1;
        }
        mAllReadable = 0;
        // Every length row starts as three zeros.
        mLength = new int[BCRCodeLengthType.CODE_MAX][3];
        for(int l = 0; l < BCRCodeLengthType.CODE_MAX; l++)
        {
            for(int j = 0; j < 3; j++)
                mLength[l][j] = 0;

        }

        mGS1Conversion = 0;
        // Each option object starts with whatever defaults its own constructor sets.
        mUPCOption = new UPC_Option();
        mEANOption = new EAN_Option();
        mCODE39Option = new CODE39_Option();
        mCODABAROption = new CODABAR_Option();
        mCODE25SOption = new CODE25S_Option();
        mCODE128Option = new CODE128_Option();
        mIATAOption = new IATA_Option();
        mMSIOption = new MSI_Option();
        mUKOption = new UK_Option();
        mTELEPENOption = new TELEPEN_Option();
        mCODE11Option = new CODE11_Option();
        mKOREANPAOption = new KOREANPA_Option();
        mTriggerKeyLeft = 1;
        mTriggerKeyRight = 1;
        mNotificationMode = 0;
        mNotificationUri = "";
        mShowIcon = 1;
        // Default intent action. Notification URI and intent category default to the empty string.
        mIntentAction = "android.intent.action.bcr.newdata";
        mIntentCategory = "";
        mHandleWithUriContent = 1;
    }

    /**
     * Reads settings from any caller-chosen path. It returns false and keeps the current values if
     * the file cannot be read.
     */
    public boolean restore(String path)
    {
        return loadBCRConfig(path);
    }

    /**
     * Debug text ending in a newline. It leaves out the intent mode, buzzer, angle, trigger key,
     * notification, icon, intent and URI-content fields.
     */
    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(" mEncodeType: ").append(mEncodeType).append(" mOutputMode: ").append(mOutputMode).append(" mReadMode: ").append(mReadMode).append(" mReadTime: ").append(mReadTime).append(" mFlag: ").append(mFlag).append(" mRedundancy: ").append(mRedundancy).append(" mMargin: ").append(mMargin).append(" mPrefix: ").append(java.util.Arrays.toString(mPrefixByte)).append(" mSuffix: ").append(java.util.Arrays.toString(mSuffixByte)).append(" mReadableCode:").append(java.util.Arrays.toString(mReadableCode)).append(" mAllReadable:").append(mAllReadable).append(" mLength:").append(java.util.Arrays.deepToString(mLength)).append(" mGS1Conversion:").append(mGS1Conversion).append(" mUPC:").append(mUPCOption.toString()).append(" mEANOption:").append(mEANOption.toString()).append(" mCODE39Option:").append(mCODE39Option.toString()).append(" mCODABAROption:").append(mCODABAROption.toString()).append(" mCODE25SOption:").append(mCODE25SOption.toString()).append(" mCODE128Option:").append(mCODE128Option.toString()).append(" mIATAOption:").append(mIATAOption.toString()).append(" mMSIOption:").append(mMSIOption.toString()).append(" mUKOption:").append(mUKOption.toString()).append(" mTELEPENOption:").append(mTELEPENOption.toString()).append(" mCODE11Option:").append(mCODE11Option.toString()).append(" mKOREANPAOption:").append(mKOREANPAOption.toString()).append('\n');
        return stringbuilder.toString();
    }

    /**
     * Writes the root element, then every field under the key its reader matches. Ints, strings
     * and int arrays go through XmlUtils.writeValueXml, and the two byte arrays through
     * writeByteArrayXml. The order here need not match any reader, since readThisXml dispatches by
     * tag name.
     */
    public void writeThisXml(OutputStream outputstream)
        throws IOException, XmlPullParserException
    {
        XmlSerializer xmlserializer = new FastXmlSerializer();
        xmlserializer.setOutput(outputstream, "utf-8");
        xmlserializer.startDocument(null, true);
        // Indentation adds whitespace between elements. The readers pass over it, while readInt
        // and readString reject tags nested inside their elements.
        xmlserializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
        xmlserializer.startTag(null, "BCRConfig");
        XmlUtils.writeValueXml(mEncodeType, "ENCODETYPE", xmlserializer);
        XmlUtils.writeValueXml(mOutputMode, "OUTPUTMODE", xmlserializer);
        XmlUtils.writeValueXml(mIntentMode, "INTENTMODE", xmlserializer);
        XmlUtils.writeValueXml(mBuzzerVolume, "BUZZERVOLUME", xmlserializer);
        XmlUtils.writeValueXml(mReadMode, "READMODE", xmlserializer);
        XmlUtils.writeValueXml(mReadTime, "READTIME", xmlserializer);
        XmlUtils.writeValueXml(mFlag, "FLAG", xmlserializer);
        XmlUtils.writeValueXml(mRedundancy, "REDUNDANCY", xmlserializer);
        XmlUtils.writeValueXml(mMargin, "MARGIN", xmlserializer);
        XmlUtils.writeValueXml(mAngle, "ANGLE", xmlserializer);
        writeByteArrayXml(mPrefixByte, "PREFIX_BYTE", xmlserializer);
        writeByteArrayXml(mSuffixByte, "SUFFIX_BYTE", xmlserializer);
        XmlUtils.writeValueXml(mReadableCode, "KEY_READABLECODE", xmlserializer);
        XmlUtils.writeValueXml(mAllReadable, "KEY_ALLREADABLE", xmlserializer);
        XmlUtils.writeValueXml(mNotificationMode, "NOTIFICATION_MODE", xmlserializer);
        XmlUtils.writeValueXml(mNotificationUri, "NOTIFICATION_URI", xmlserializer);
        XmlUtils.writeValueXml(mShowIcon, "KEY_BCR_SHOW_ICON", xmlserializer);
        XmlUtils.writeValueXml(mTriggerKeyLeft, "KEY_BCR_KEY_LEFT", xmlserializer);
        XmlUtils.writeValueXml(mTriggerKeyRight, "KEY_BCR_KEY_RIGHT", xmlserializer);
        XmlUtils.writeValueXml(mIntentAction, "KEY_BCR_INTENT_ACTION", xmlserializer);
        XmlUtils.writeValueXml(mIntentCategory, "KEY_BCR_INTENT_CATEGORY", xmlserializer);
        XmlUtils.writeValueXml(mHandleWithUriContent, "KEY_BCR_URI_CONTENT", xmlserializer);
        // One int-array per length row, named KEY_BCR_LENGTH0 to KEY_BCR_LENGTH24.
        for(int i = 0; i < BCRCodeLengthType.CODE_MAX; i++)
            XmlUtils.writeValueXml(mLength[i], "KEY_BCR_LENGTH" + i, xmlserializer);

        XmlUtils.writeValueXml(mGS1Conversion, "KEY_BCR_GS1CONVERSION", xmlserializer);
        mUPCOption.writeXml(xmlserializer);
        mEANOption.writeXml(xmlserializer);
        mCODE39Option.writeXml(xmlserializer);
        mCODABAROption.writeXml(xmlserializer);
        mCODE25SOption.writeXml(xmlserializer);
        mCODE128Option.writeXml(xmlserializer);
        mIATAOption.writeXml(xmlserializer);
        mMSIOption.writeXml(xmlserializer);
        mUKOption.writeXml(xmlserializer);
        mTELEPENOption.writeXml(xmlserializer);
        mCODE11Option.writeXml(xmlserializer);
        mKOREANPAOption.writeXml(xmlserializer);
        xmlserializer.endTag(null, "BCRConfig");
        xmlserializer.endDocument();
    }

    /**
     * Writes untagged values, so the order here must match createFromParcel one for one. Adding a
     * field means adding it at the same position in both methods.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(mEncodeType);
        parcel.writeInt(mOutputMode);
        parcel.writeInt(mIntentMode);
        parcel.writeInt(mBuzzerVolume);
        parcel.writeInt(mReadMode);
        parcel.writeInt(mReadTime);
        parcel.writeInt(mFlag);
        parcel.writeInt(mRedundancy);
        parcel.writeInt(mMargin);
        parcel.writeInt(mAngle);
        // Arrays are written with their lengths. Reading them into the fixed arrays of a new
        // BCRConfig requires those lengths to match, so the 4, 49 and 3 sizes must hold on both
        // sides.
        parcel.writeByteArray(mPrefixByte);
        parcel.writeByteArray(mSuffixByte);
        parcel.writeIntArray(mReadableCode);
        parcel.writeInt(mAllReadable);
        for(int j = 0; j < BCRCodeLengthType.CODE_MAX; j++)
            parcel.writeIntArray(mLength[j]);

        parcel.writeInt(mGS1Conversion);
        // writeParcelable records each option's class together with its data, so readParcelable
        // can rebuild the same class.
        parcel.writeParcelable(mUPCOption, flags);
        parcel.writeParcelable(mEANOption, flags);
        parcel.writeParcelable(mCODE39Option, flags);
        parcel.writeParcelable(mCODABAROption, flags);
        parcel.writeParcelable(mCODE25SOption, flags);
        parcel.writeParcelable(mCODE128Option, flags);
        parcel.writeParcelable(mIATAOption, flags);
        parcel.writeParcelable(mMSIOption, flags);
        parcel.writeParcelable(mUKOption, flags);
        parcel.writeParcelable(mTELEPENOption, flags);
        parcel.writeParcelable(mCODE11Option, flags);
        parcel.writeParcelable(mKOREANPAOption, flags);
        parcel.writeInt(mTriggerKeyLeft);
        parcel.writeInt(mTriggerKeyRight);
        parcel.writeInt(mNotificationMode);
        parcel.writeString(mNotificationUri);
        parcel.writeInt(mShowIcon);
        parcel.writeString(mIntentAction);
        parcel.writeString(mIntentCategory);
        parcel.writeInt(mHandleWithUriContent);
    }

    public static final android.os.Parcelable.Creator<BCRConfig> CREATOR = new android.os.Parcelable.Creator<BCRConfig>() {

        // Begins from a factory-default object and then overwrites every field in writeToParcel's
        // order.
        public BCRConfig createFromParcel(Parcel parcel)
        {
            // The constructor's arrays are the destinations for the array reads below, so their
            // lengths come from resetFactory.
            BCRConfig bcrconfig = new BCRConfig();
            bcrconfig.mEncodeType = parcel.readInt();
            bcrconfig.mOutputMode = parcel.readInt();
            bcrconfig.mIntentMode = parcel.readInt();
            bcrconfig.mBuzzerVolume = parcel.readInt();
            bcrconfig.mReadMode = parcel.readInt();
            bcrconfig.mReadTime = parcel.readInt();
            bcrconfig.mFlag = parcel.readInt();
            bcrconfig.mRedundancy = parcel.readInt();
            bcrconfig.mMargin = parcel.readInt();
            bcrconfig.mAngle = parcel.readInt();
            // Fills the existing 4-byte array in place. Parcel throws if the written length
            // differs.
            parcel.readByteArray(bcrconfig.mPrefixByte);
            parcel.readByteArray(bcrconfig.mSuffixByte);
            parcel.readIntArray(bcrconfig.mReadableCode);
            bcrconfig.mAllReadable = parcel.readInt();
            // Reads each of the 25 three-int rows into its existing row.
            for(int i = 0; i < BCRCodeLengthType.CODE_MAX; i++)
                parcel.readIntArray(bcrconfig.mLength[i]);

            bcrconfig.mGS1Conversion = parcel.readInt();
            // The option classes must be loadable by this class's loader, since that loader is
            // passed for every option.
            bcrconfig.mUPCOption = parcel.readParcelable(BCRConfig.class.getClassLoader());
            bcrconfig.mEANOption = parcel.readParcelable(BCRConfig.class.getClassLoader());
            bcrconfig.mCODE39Option = parcel.readParcelable(BCRConfig.class.getClassLoader());
            bcrconfig.mCODABAROption = parcel.readParcelable(BCRConfig.class.getClassLoader());
            bcrconfig.mCODE25SOption = parcel.readParcelable(BCRConfig.class.getClassLoader());
            bcrconfig.mCODE128Option = parcel.readParcelable(BCRConfig.class.getClassLoader());
            bcrconfig.mIATAOption = parcel.readParcelable(BCRConfig.class.getClassLoader());
            bcrconfig.mMSIOption = parcel.readParcelable(BCRConfig.class.getClassLoader());
            bcrconfig.mUKOption = parcel.readParcelable(BCRConfig.class.getClassLoader());
            bcrconfig.mTELEPENOption = parcel.readParcelable(BCRConfig.class.getClassLoader());
            bcrconfig.mCODE11Option = parcel.readParcelable(BCRConfig.class.getClassLoader());
            bcrconfig.mKOREANPAOption = parcel.readParcelable(BCRConfig.class.getClassLoader());
            bcrconfig.mTriggerKeyLeft = parcel.readInt();
            bcrconfig.mTriggerKeyRight = parcel.readInt();
            bcrconfig.mNotificationMode = parcel.readInt();
            bcrconfig.mNotificationUri = parcel.readString();
            bcrconfig.mShowIcon = parcel.readInt();
            bcrconfig.mIntentAction = parcel.readString();
            bcrconfig.mIntentCategory = parcel.readString();
            bcrconfig.mHandleWithUriContent = parcel.readInt();
            return bcrconfig;
        }

        // Required by Parcelable.Creator. It returns an array of nulls of the given size.
        public BCRConfig[] newArray(int size)
        {
            return new BCRConfig[size];
        }

    }
;

}
