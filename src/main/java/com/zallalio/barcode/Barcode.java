/*
 * Holds one scanned barcode: its numeric type, the payload bytes, and the decoded text with the
 * charsets used. fromRawData takes a frame from the scanner and checks for a nine-byte header
 * whose first byte names the type. It then rebuilds mData as prefix, payload and suffix, using
 * settings read from BCRManager. Those bytes, minus a trailing whitespace byte in keycode output,
 * go to BarcodeCharsetDecoder with charsets chosen by type and encode setting. getCodeOpticonID
 * maps a type byte to a numeric code, and getIDString maps that code to a name.
 */
package com.zallalio.barcode;

import android.os.SystemProperties;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.regex.Pattern;

public class Barcode {

    private final static String TAG = "Barcode";
    /**
     * Starts with type -1, equal to CODE_UNKNOWN, and a buffer of MAX_BARCODE_BYTE bytes;
     * fromRawData replaces the buffer but keeps -1 when the header is missing.
     */
    public Barcode() {
        this.mID = -1;
        this.mData = new byte[BCRConstants.MAX_BARCODE_BYTE];
    }


    /**
     * Copies data so later changes to the caller's array do not reach this object; a null array
     * throws.
     */
    public Barcode(int id, byte[] data) {
        this.mID = id;
        this.mData = new byte[data.length];
        System.arraycopy(data, 0, this.mData, 0, data.length);
    }


    /**************************************************************************
     *Barcode ID
     ***************************************************************************/
    private final static int CODE_UPC_A = 0;
    private final static int CODE_UPC_A_2 = 1; 
    private final static int CODE_UPC_A_5 = 2; 
    private final static int CODE_UPC_E = -4; 
    private final static int CODE_UPC_E_2 = -3; 
    private final static int CODE_UPC_E_5 = -2; 
    private final static int CODE_EAN8 = 30; 
    private final static int CODE_EAN13 = 27; 
    private final static int CODE_EAN8_2 = 31; 
    private final static int CODE_EAN13_2 = 28; 
    private final static int CODE_EAN8_5 = 32; 
    private final static int CODE_EAN13_5 = 29; 
    private final static int CODE_INDUSTRIAL_2OF5 = 9; 
    private final static int CODE_INTERLEAVED_2OF5 = 10; 
    private final static int CODE_MATRIX_2OF5 = 12; 
    private final static int CODE_CODE39 = 6; 
    private final static int CODE_TELEPEN = 19; 
    private final static int CODE_CODE128 = 21; 
    private final static int CODE_GS1_DATABAR = 24; 
    private final static int CODE_CODE93 = 22; 
    private final static int CODE_CHINESE_POST_MAT = 13; 
    private final static int CODE_KOREAN_POSTAL_AU = 14; 
    private final static int CODE_INTELLIGENT_MAIL = 15; 
    private final static int CODE_POSTNET = 16; 
    private final static int CODE_MSI_PLESSEY = 18; 
    private final static int CODE_HAN_XIN = 45; 
    private final static int CODE_MAXI_CODE = 48; 
    private final static int CODE_QR_CODE = 46; 
    private final static int CODE_MICRO_QR_CODE = 47; 
    private final static int CODE_AZTEC = 43; 
    private final static int CODE_CODABAR = 8; 
    private final static int CODE_DATAMATRIX_ECC200 = 42; 
    private final static int CODE_CODABLOCK_F = 38; 
    private final static int CODE_IATA = 17; 
    private final static int CODE_CODE11 = 23; 
    private final static int CODE_PDF417 = 39; 
    private final static int CODE_MICRO_PDF417 = 40; 
    private final static int CODE_UK_PLESSEY = 20; 
    private final static int CODE_SCODE = 11; 
    /**
     * Every code above is distinct, including the negative UPC-E ones, so each maps back to
     * exactly one name in getIDString.
     */
    private final static int CODE_UNKNOWN = -1;

    // Bytes used in Opticon barcode scanners identifying barcode types
    private final static byte BYTE_CODE_UPC_A = 'C';
    private final static byte BYTE_CODE_UPC_A_2 = 'F';
    private final static byte BYTE_CODE_UPC_A_5 = 'G';
    private final static byte BYTE_CODE_UPC_E = 'D';
    private final static byte BYTE_CODE_UPC_E_2 = 'H';
    private final static byte BYTE_CODE_UPC_E_5 = 'I';
    private final static byte BYTE_CODE_EAN8 = 'A';
    private final static byte BYTE_CODE_EAN13 = 'B';
    private final static byte BYTE_CODE_EAN8_2 = 'J';
    private final static byte BYTE_CODE_EAN13_2 = 'L';
    private final static byte BYTE_CODE_EAN8_5 = 'K';
    private final static byte BYTE_CODE_EAN13_5 = 'M';
    private final static byte BYTE_CODE_INDUSTRIAL_2OF5 = 'O';
    private final static byte BYTE_CODE_INTERLEAVED_2OF5 = 'N';
    private final static byte BYTE_CODE_MATRIX_2OF5 = 'Q';
    private final static byte BYTE_CODE_CODE39 = 'V';
    private final static byte BYTE_CODE_TELEPEN = 'd';
    private final static byte BYTE_CODE_CODE128 = 'T';
    private final static byte BYTE_CODE_GS1_DATABAR = 'y';
    private final static byte BYTE_CODE_CODE93 = 'U';
    private final static byte BYTE_CODE_CHINESE_POST_MAT = 'w';
    private final static byte BYTE_CODE_KOREAN_POSTAL_AU = 'c';
    private final static byte BYTE_CODE_INTELLIGENT_MAIL = '0';
    private final static byte BYTE_CODE_POSTNET = '3';
    private final static byte BYTE_CODE_MSI_PLESSEY = 'Z';
    private final static byte BYTE_CODE_HAN_XIN = 'e';
    private final static byte BYTE_CODE_MAXI_CODE = 'v';
    private final static byte BYTE_CODE_QR_CODE = 'u';
    private final static byte BYTE_CODE_MICRO_QR_CODE = 'j';
    private final static byte BYTE_CODE_AZTEC = 'o';
    private final static byte BYTE_CODE_CODABAR = 'R';
    private final static byte BYTE_CODE_DATAMATRIX_ECC200 = 't';
    private final static byte BYTE_CODE_CODABLOCK_F = 'E';
    private final static byte BYTE_CODE_IATA = 'P';
    private final static byte BYTE_CODE_CODE11 = 'b';
    private final static byte BYTE_CODE_PDF417 = 'r';
    private final static byte BYTE_CODE_MICRO_PDF417 = 's';
    private final static byte BYTE_CODE_UK_PLESSEY = 'a';
    private final static byte BYTE_CODE_SCODE = 'g';
    

    /**
     * A header is one letter or digit, a colon, six digits and a colon, for example T:000012:, and
     * the payload follows it.
     */
    private final static int BYTE_HEAD_LENGTH = 9;
    private final static Pattern HEADER_PATTERN = Pattern.compile("[a-zA-Z\\d](:)[\\d]{6}(:)");
    
   

    byte[] mData;
    int mID; //CODE ID
    String mEncodings;
    String mDecodedString;

    /**
     * Besides the named bytes, W also gives CODE_CODE39, and S and f give CODE_CODABAR; any
     * unlisted byte gives CODE_UNKNOWN.
     */
    public static int getCodeOpticonID(byte type) {
        switch (type) {
        case BYTE_CODE_EAN13:
            return CODE_EAN13;
        case BYTE_CODE_EAN13_2:
            return CODE_EAN13_2;
        case BYTE_CODE_EAN13_5:
            return CODE_EAN13_5;
        case BYTE_CODE_TELEPEN:
            return CODE_TELEPEN;
        case BYTE_CODE_UK_PLESSEY:
            return CODE_UK_PLESSEY;
        case BYTE_CODE_EAN8:
            return CODE_EAN8;
        case BYTE_CODE_EAN8_2:
            return CODE_EAN8_2;
        case BYTE_CODE_EAN8_5:
            return CODE_EAN8_5;
        case BYTE_CODE_INDUSTRIAL_2OF5:
            return CODE_INDUSTRIAL_2OF5;
        case BYTE_CODE_INTERLEAVED_2OF5:
            return CODE_INTERLEAVED_2OF5;
        case BYTE_CODE_MATRIX_2OF5:
            return CODE_MATRIX_2OF5;
        case BYTE_CODE_CODE39:
        case 'W':
            return CODE_CODE39;
        case BYTE_CODE_CODE128:
            return CODE_CODE128;
        case BYTE_CODE_GS1_DATABAR:
            return CODE_GS1_DATABAR;
        case BYTE_CODE_CODE93:
            return CODE_CODE93;
        case BYTE_CODE_CHINESE_POST_MAT:
            return CODE_CHINESE_POST_MAT;
        case BYTE_CODE_KOREAN_POSTAL_AU:
            return CODE_KOREAN_POSTAL_AU;
        case BYTE_CODE_INTELLIGENT_MAIL:
            return CODE_INTELLIGENT_MAIL;
        case BYTE_CODE_POSTNET:
            return CODE_POSTNET;
        case BYTE_CODE_MSI_PLESSEY:
            return CODE_MSI_PLESSEY;
        case BYTE_CODE_HAN_XIN:
            return CODE_HAN_XIN;
        case BYTE_CODE_MAXI_CODE:
            return CODE_MAXI_CODE;
        case BYTE_CODE_QR_CODE:
            return CODE_QR_CODE;
        case BYTE_CODE_MICRO_QR_CODE:
            return CODE_MICRO_QR_CODE;
        case BYTE_CODE_AZTEC:
            return CODE_AZTEC;
        case BYTE_CODE_CODABAR:
        case 'S':
        case 'f':
            return CODE_CODABAR;
        case BYTE_CODE_UPC_A:
            return CODE_UPC_A;
        case BYTE_CODE_UPC_A_2:
            return CODE_UPC_A_2;
        case BYTE_CODE_UPC_A_5:
            return CODE_UPC_A_5;
        case BYTE_CODE_UPC_E:
            return CODE_UPC_E;
        case BYTE_CODE_UPC_E_2:
            return CODE_UPC_E_2;
        case BYTE_CODE_UPC_E_5:
            return CODE_UPC_E_5;
        case BYTE_CODE_CODABLOCK_F:
            return CODE_CODABLOCK_F;
        case BYTE_CODE_IATA:
            return CODE_IATA;
        case BYTE_CODE_CODE11:
            return CODE_CODE11;
        case BYTE_CODE_PDF417:
            return CODE_PDF417;
        case BYTE_CODE_MICRO_PDF417:
            return CODE_MICRO_PDF417;
        case BYTE_CODE_SCODE:
            return CODE_SCODE;
        case BYTE_CODE_DATAMATRIX_ECC200:
            return CODE_DATAMATRIX_ECC200;
        default:
            return CODE_UNKNOWN;
        }
    }

    public void fromRawData(byte[] data) {
        // A null or empty frame leaves every field unchanged.
        if (data == null || data.length <= 0) {
            Log.d(TAG, "data is null or invalid length");
            return;
        }

        // The header counts as missing when the frame is shorter than nine bytes or its first nine
        // fail HEADER_PATTERN. In that case the whole frame is payload and mID is not updated.
        boolean missHeader = false;
        if (data != null && data.length < BYTE_HEAD_LENGTH) {
            Log.d(TAG, "data length less than 9 bytes,header lost.");
            missHeader = true;
        }

        if (data != null && data.length >= BYTE_HEAD_LENGTH) {
            byte[] head = new byte[BYTE_HEAD_LENGTH];
            System.arraycopy(data, 0, head, 0, head.length);
            // The bytes become a string in the platform default charset, and the pattern allows
            // only ASCII letters, digits and colons, so any non-ASCII header byte fails the match.
            String headerString = new String(head);
            if (!(HEADER_PATTERN.matcher(new String(head)).matches())) {
                Log.d(TAG, "header lost with not pattered header.header is :" + headerString);
                missHeader = true;
            }
        }

        //Header is missing, send configuration commands to the scanner
        if (missHeader) {
            // Sent on a separate thread and not waited for, so this frame is parsed as headerless
            // whatever the commands do.
            new Thread() {
                public void run() {
                    BCRManager.getDefault().BCRSendCommand("WCRY$26A$66A");
                    BCRManager.getDefault().BCRSendCommand("Z2");
                }
            }.start();
        }
        if (missHeader == false) {
            mID = Barcode.getCodeOpticonID(data[0]);//set barcode ID
        }

        int realDataLen = 0;
        // A 14-byte frame with a valid header leaves 5 payload bytes, and a headerless 6-byte
        // frame keeps all 6. A frame of exactly nine header bytes leaves 0 and skips decoding.
        realDataLen = data.length - BYTE_HEAD_LENGTH;
        if (missHeader) {
            realDataLen = data.length;
        }

        //get prefix,suffix size
        byte[] suffix = BCRManager.getDefault().BCRGetSuffixChar();
        byte[] prefix = BCRManager.getDefault().BCRGetPrefixChar();
        int realSuffixLen = 0;
        // Prefix and suffix are each at most four bytes and end at the first zero byte, so [a, 0,
        // ...] gives length 1. A non-null array needs four bytes unless a zero comes earlier.
        if (suffix != null) {
            for (int i = 0; i < 4; i++) {
                if (suffix[i] != (byte)0x00) {
                    realSuffixLen++;
                } else {
                    break;
                }
            }
        }
        int realPrefixLen = 0;
        if (prefix != null) {
            for (int i = 0; i < 4; i++) {
                if (prefix[i] != (byte)0x00) {
                    realPrefixLen++;
                } else {
                    break;
                }
            }
        }

        // With a 1-byte prefix, 5 payload bytes and a 1-byte suffix, mData is 7 bytes in that
        // order.
        mData = new byte[realDataLen + realSuffixLen + realPrefixLen];
        if (realPrefixLen > 0) {
            System.arraycopy(prefix, 0, mData, 0, realPrefixLen);
        }

        if (realDataLen > 0) {
            if (missHeader) {
                System.arraycopy(data, 0, mData, realPrefixLen, realDataLen);
            } else {
                System.arraycopy(data, BYTE_HEAD_LENGTH, mData, realPrefixLen, realDataLen);
            }
        }

        // Trimming only shortens the copy given to the decoder; mData keeps the full suffix.
        boolean trimFlag = false; //trim suffix or not
        if (realSuffixLen > 0) {
            System.arraycopy(suffix, 0, mData, realPrefixLen + realDataLen, realSuffixLen);
            // Trimming happens only in keycode output mode, only when the property read next is
            // false or absent, and only when the suffix ends in a carriage return, space or tab;
            // exactly one byte is dropped.
            if (BCRManager.getDefault().BCRGetOutputMode() == BCRConfig.BCROutputMode.BCR_OUTPUT_MODE_KEYCODE) {
                if (SystemProperties.getBoolean("anydata.bcr.simulatekeycode", false)) {
                    trimFlag = false;
                } else {
                    if (suffix[realSuffixLen - 1] == '\r' || suffix[realSuffixLen - 1] == ' ' || suffix[realSuffixLen - 1] == '\t' ) {
                        trimFlag = true;
                    } else {
                        trimFlag = false;
                    }
                }
            }
        }

        if (realDataLen > 0) {
            int length = mData.length;
            if (trimFlag) {
                length--;
            }
            // Continuing the example, a trailing carriage return in keycode mode leaves 6 bytes to
            // decode. With no payload this block is skipped, and mEncodings and mDecodedString
            // keep earlier values, null on a new object.
            byte[] data1 = new byte[length];
            System.arraycopy(mData, 0 , data1, 0, data1.length);

            DecodeResult decodedResult = null;
            // CODE_HAN_XIN is always decoded as GB18030. Other types use the decoder's default
            // charsets for UTF8, GB18030 for GB2312, and AUTO for any other setting.
            if (mID == CODE_HAN_XIN) {
                decodedResult = BarcodeCharsetDecoder.decode(ByteBuffer.wrap(data1), 
                                    new String[]{"GB18030"});
            } else {
                if (BCRManager.getDefault().BCRGetEncodeType() == BCRConfig.BCREncodeType.BCR_ENCODE_TYPE_UTF8) {
                    decodedResult = BarcodeCharsetDecoder.decode(ByteBuffer.wrap(data1));
                } else if (BCRManager.getDefault().BCRGetEncodeType() == BCRConfig.BCREncodeType.BCR_ENCODE_TYPE_GB2312) {
                    decodedResult = BarcodeCharsetDecoder.decode(ByteBuffer.wrap(data1),
                                        new String[]{"GB18030"});
                } else {
                    decodedResult = BarcodeCharsetDecoder.decode(ByteBuffer.wrap(data1),
                                            new String[]{"AUTO"});
                }
            }

            setEncodingsAndDecodedString(decodedResult.encodings, decodedResult.decodedString);
            Log.d(TAG, (mEncodings + ":" + mDecodedString));
        }
    }

    /**
     * Returns the internal array itself, so a caller's changes show up in this object.
     */
    public byte[] getData() {
        return mData;
    }

    public String getDecodedString() {
        return mDecodedString;
    }

    public String getEncoding() {
        return mEncodings;
    }

    public int getID() {
        return mID;
    } 

    /**
     * Names follow the numeric code, so alias bytes such as S and f share the Codabar name, and -1
     * or any unmatched code gives CODE_UNKNOWN.
     */
    public String getIDString() {
        switch (mID) {
        case CODE_EAN13:
            return "CODE_EAN13";
        case CODE_EAN13_2:
            return "CODE_EAN13_2";
        case CODE_EAN13_5:
            return "CODE_EAN13_5";
        case CODE_TELEPEN:
            return "CODE_TELEPEN";
        case CODE_UK_PLESSEY:
            return "CODE_UK_PLESSEY";
        case CODE_EAN8:
            return "CODE_EAN8";
        case CODE_EAN8_2:
            return "CODE_EAN8_2";
        case CODE_EAN8_5:
            return "CODE_EAN8_5";
        case CODE_MATRIX_2OF5:
            return "CODE_MATRIX_2OF5";
        case CODE_CODE39:
            return "CODE_CODE39";
        case CODE_CODE128:
            return "CODE_CODE128";
        case CODE_GS1_DATABAR:
            return "CODE_GS1_DATABAR";
        case CODE_CODE93:
            return "CODE_CODE93";
        case CODE_CHINESE_POST_MAT:
            return "CODE_CHINESE_POST_MAT";
        case CODE_KOREAN_POSTAL_AU:
            return "CODE_KOREAN_POSTAL_AU";
        case CODE_INTELLIGENT_MAIL:
            return "CODE_INTELLIGENT_MAIL";
        case CODE_POSTNET:
            return "CODE_POSTNET";
        case CODE_MSI_PLESSEY:
            return "CODE_MSI_PLESSEY";
        case CODE_HAN_XIN:
            return "CODE_HAN_XIN";
        case CODE_MAXI_CODE:
            return "CODE_MAXI_CODE";
        case CODE_QR_CODE:
            return "CODE_QR_CODE";
        case CODE_MICRO_QR_CODE:
            return "CODE_MICRO_QR_CODE";
        case CODE_AZTEC:
            return "CODE_AZTEC";
        case CODE_CODABAR:
            return "CODE_CODABAR";
        case CODE_INTERLEAVED_2OF5:
            return "CODE_INTERLEAVED_2OF5";
        case CODE_UPC_A:
            return "CODE_UPC_A";
        case CODE_UPC_A_2:
            return "CODE_UPC_A_2";
        case CODE_UPC_A_5:
            return "CODE_UPC_A_5";
        case CODE_UPC_E:
            return "CODE_UPC_E";
        case CODE_UPC_E_2:
            return "CODE_UPC_E_2";
        case CODE_UPC_E_5:
            return "CODE_UPC_E_5";
        case CODE_CODABLOCK_F:
            return "CODE_CODABLOCK_F";
        case CODE_INDUSTRIAL_2OF5:
            return "CODE_INDUSTRIAL_2OF5";
        case CODE_IATA:
            return "CODE_IATA";
        case CODE_CODE11:
            return "CODE_CODE11";
        case CODE_PDF417:
            return "CODE_PDF417";
        case CODE_MICRO_PDF417:
            return "CODE_MICRO_PDF417";
        case CODE_SCODE:
            return "CODE_SCODE";
        case CODE_DATAMATRIX_ECC200:
            return "CODE_DATAMATRIX_ECC200";
        default:
            return "CODE_UNKNOWN";
        }
    }

    /**
     * fromRawData calls this only when there is payload to decode.
     */
    public void setEncodingsAndDecodedString(String encodings, String decodedString) {
        mEncodings = encodings;
        mDecodedString = decodedString;
    }
}
