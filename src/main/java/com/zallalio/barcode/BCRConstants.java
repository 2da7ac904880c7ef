/*
 * Holds the shared constants of the barcode reader code as fields of an interface with no methods,
 * so each field is implicitly public, static and final. It gathers request and unsolicited message
 * codes, status codes, and short command strings grouped into ordered arrays. It also holds two
 * long 1D and 2D command lists, shared preference key names, and single fixed command strings.
 * Most values are compile-time constants. ADVANCED_CONFIG_PATH is the exception: it is computed
 * once, when the interface is first initialized.
 */
package com.zallalio.barcode;

import android.os.Environment;

/**
 * {@hide}
 */
public interface BCRConstants {
    /* mid*/
    int BCR_REQUEST_ENABLE = 1;
    /**
     * The request codes run 1 to 9 without gaps, well apart from the unsolicited codes that start
     * at BCR_UNSOL_RESPONSE_BASE.
     */
    int BCR_REQUEST_DISABLE = 2;
    int BCR_REQUEST_GET_FIRMWAREVERSION = 3;
    int BCR_REQUEST_GET_MODULETYPE = 4;
    int BCR_REQUEST_GET_LIBRARYVERSION = 5;
    int BCR_REQUEST_SEND_COMMAND = 6;
    int BCR_REQUEST_STATE= 7;
    int BCR_REQUEST_SEND_COMMAND_WITH_RESULT = 8;
    int BCR_REQUEST_SIMULATE_KEYCODE = 9;

    /* exception cause */
    int BCR_ERRNO_INVALID_RESPONSE = -1;

    /* status */
    int BCR_NOT_AVAILABLE = 1;; // bcr not available
    /**
     * 10240 is 10 × 1024.
     */
    int MAX_BARCODE_BYTE = 10240;
    /**
     * Failure codes here do not share one sign: GENERIC_FAILURE is 2, while INVALID_PARA and
     * FAILED_SAVECONFIG are negative. Only equality with SUCCESS (0) tells success apart; a "less
     * than zero" test would miss GENERIC_FAILURE.
     */
    int SUCCESS = 0;
    int GENERIC_FAILURE = 2;
    int INVALID_PARA = -3;
    int FAILED_SAVECONFIG = -4;


    /**
     * Unsolicited codes are offsets from this base, giving 1000, 1001 and 1002, so they cannot
     * collide with the request codes 1 to 9.
     */
    int BCR_UNSOL_RESPONSE_BASE = 1000;
    int BCR_UNSOL_BCR_CONNECTED = BCR_UNSOL_RESPONSE_BASE + 0;
    int BCR_UNSOL_STATE_CHANGED = BCR_UNSOL_RESPONSE_BASE + 1;
    int BCR_UNSOL_NEW_DATA = BCR_UNSOL_RESPONSE_BASE + 2;

    /**
     * This is not a compile-time constant, so Environment is queried when the interface is
     * initialized. The resulting path then stays fixed for the life of the process, even if
     * storage changes later.
     */
    String ADVANCED_CONFIG_PATH = Environment.getExternalStorageDirectory().getPath() + "/enterprise/extended.bcr";
    String ADVANCED_CONFIG_SEPERATOR = ",";
    
	/**
	 * Both read-mode arrays start with "S0" and differ only at index 1, so index 0 gives the same
	 * command in either array.
	 */
	String[] CMD_READMODE = new String[] { "S0", "[D3P" };
    String[] CMD_READMODE_MDL2001 = new String[] { "S0", "S1" };
    /**
     * Eleven entries: indices 0 to 9 map to "Y0" to "Y9", with the digit equal to the index, and
     * index 10 maps to "YM". All eleven also appear in both blacklists, as does "YL", which is not
     * in this array.
     */
    String[] CMD_READTIME = new String[] {
            "Y0",
            "Y1",
            "Y2",
            "Y3",
            "Y4",
            "Y5",
            "Y6",
            "Y7",
            "Y8",
            "Y9",
            "YM"
    };
    String[] CMD_FLAG = new String[] { "V2", "V3", "V4" };
    /**
     * Nine entries: indices 0 to 3 are "X0" to "X3", and index 4 onward switches to "BS" to "BW".
     * For example, index 4 is "BS".
     */
    String[] CMD_REDUNDANCY = new String[] {
            "X0",
            "X1",
            "X2",
            "X3",
            "BS",
            "BT",
            "BU",
            "BV",
            "BW"
    };
    /**
     * Eight entries, matching the 0~7 range noted at KEY_BCR_MARGIN. For example, index 3 is "YQ".
     */
    String[] CMD_MARGIN = new String[] { "YN", "YO", "YP", "YQ", "YR", "YS", "YT", "YU" };
    /**
     * Both angle commands appear in BLACKLIST_1D but not in BLACKLIST_2D.
     */
    String[] CMD_ANGLE = new String[] { "[BAU", "[BAV" };
    /**
     * The trailing comma adds no element, so the array holds 49 entries. "[BHE" repeats at
     * zero-based indices 33 and 35, and "[D1V" at 36 and 37, so the count of distinct strings is
     * lower than the length.
     */
    String[] CMD_READABLE_ENABLE = new String[] {
            "R1", "R2", "R3", "R4", "R5", "R6", "B2", "JZ", "B3", "R7", "R8", "R9", "BB",
            "JS",
            "WH", "[D5F", "[D6A",
            "B4", "B7", "B9", "B1", "B6", "B5", "[BLC", "JX", "JY", "DR", "JU", "JV", "JW",
            "JO", "JP", "JQ"
            , "[BHE", "[D5P", "[BHE", "[D1V"
            , "[D1V",
            "[D4P", "[BCF", "[BCG", "[BG0", "[BCC", "[BCH", "[BF2", "[D4L", "[BCD",
            "[D2U", "[BCE",
    };
    /**
     * Also 49 entries. Its repeats ("[BHF" at 33 and 35, "[D1W" at 36 and 37) sit at the same
     * indices as the repeats in CMD_READABLE_ENABLE, so each index stays valid and aligned across
     * the pair. Adding an entry to one array without the other would shift every later pairing.
     */
    String[] CMD_READABLE_DISABLE = new String[] {
            "[X4B", "[X4C", "[X4D", "[X4E", "[X4F", "[X4G", "VB", "[DDJ", "VC", "[X4K",
            "[X4L", "[DDK", "[DDL", "JT", "WI", "[D5G", "[D6B",
            "VH", "VF", "VG", "VA", "VE", "VD", "[BLA", "SJ", "SK", "SL"
            , "[DDM", "[X4N", "[X4P", "[DDN"
            , "[X4M", "[X4O", "[BHF", "[D5Q", "[BHF", "[D1W",
            "[D1W", "[D4Q", "[BCR", "[BCS", "[BG1", "[BCO", "[BCT", "[BF3", "[D4M",
            "[BCP", "[D2V", "[BCQ",
    };
    /**
     * "A0" and "B0" both also appear in both blacklists.
     */
    String[] CMD_ALL_READABLE = new String[] {
            "A0", "B0"
    };
    /**
     * The fixed, minimum and maximum length arrays each hold 25 entries, and the trailing commas
     * add none. An index therefore reaches the same position in all three.
     */
    String[] CMD_FIXED_LENGTH = new String[] {
            "[DC0", "[DC1", "[DC2", "[DC3", "[DC4", "[DCD", "[DCB", "[DC8", "[DC7", "[DCL"
            , "[DCJ", "[DCH", "[DCK",
            "[DCI", "[DCM", "[DCF", "[DCG", "[DCC", "[DC5",
            "[DCA", "[DC6", "[DC9", "[DCO", "[DCE", "[DCN",
    };
    String[] CMD_MIN_LENGTH = new String[] {
            "[XQG", "[DB1", "[DB2", "[DB3", "[DB4", "[DBD", "[DBB", "[DB8", "[DB7",
            "[DBL", "[DBJ", "[DBH", "[DBK", "[DBI", "[DBM", "[DBF",
            "[DBG", "[DBC", "[DB5", "[DBA", "[DB6", "[DB9", "[DBO",
            "[DBE", "[DBN",
    };
    String[] CMD_MAX_LENGTH = new String[] {
            "[XNG", "[DA1", "[DA2", "[DA3", "[DA4", "[DAD", "[DAB", "[DA8", "[DA7",
            "[DAL", "[DAJ", "[DAH", "[DAK", "[DAI", "[DAM", "[DAF",
            "[DAG", "[DAC", "[DA5", "[DAA", "[DA6", "[DA9", "[DAO",
            "[DAE", "[DAN",
    };
    /**
     * Ten entries with the index equal to the digit. For example, digit 7 gives "Q7", so a
     * multi-digit number can be turned into commands one digit at a time by indexing this array.
     */
    String[] NUM_INPUT = new String[] { "Q0", "Q1", "Q2", "Q3", "Q4", "Q5", "Q6", "Q7", "Q8", "Q9", };
    String[] CMD_GS1_CONVERSION = new String[] { "[X/0", "[X/4" };
    String[] CMD_UPC_A_LZ_TRANS = new String[] { "E3", "E5", "E2", "E4" };
    String[] CMD_UPC_E_LZ_TRANS = new String[] { "E7", "E9", "E6", "E8" };
    String[] CMD_UPC_A_E_CONVERSION = new String[] { "6Q", "6P" };
    String[] CMD_UPC_E1_CONVERSION = new String[] { "KP", "KQ" };
    String[] CMD_EAN8_CD_TRANS = new String[] { "6H", "6I" };
    String[] CMD_EAN13_CD_TRANS = new String[] { "6J", "6K" };
    /**
     * The ISBN, ISSN and ISMN arrays each hold three entries, unlike the two-entry option arrays
     * around them.
     */
    String[] CMD_ISBN_CONVERSION = new String[] { "IB", "IA", "IK" };
    String[] CMD_ISSN_CONVERSION = new String[] { "HN", "HO", "4V" };
    String[] CMD_ISMN_CONVERSION = new String[] { "IO", "IP", "IQ" };
    String[] CMD_EAN13_ADDON1 = new String[] { "-H", "-G" };
    String[] CMD_EAN13_ADDON2 = new String[] { "-D", "-C" };
    String[] CMD_CODE39_ASCII = new String[] { "D5", "D4", "+K", "D7",
            "D6" };
    String[] CMD_CODE39_CD_CHECK = new String[] { "C1", "C0" };
    String[] CMD_CODE39_CD_TRANS = new String[] { "D8", "D9" };
    String[] CMD_CODE39_STSP_TRANS = new String[] { "D1", "D0" }; 
    String[] CMD_CODE39_LEADING_A_TRANS = new String[] { "DA", "DB" };
    String[] CMD_CODE39_CONCATENATION = new String[] { "+M", "+L" }; 
    String[] CMD_CODABAR_ABC_CX_CONVERSION = new String[] { "HA", "H4", "H5", "H3" };
    String[] CMD_CODABAR_CD_CHECK = new String[] { "H7", "H6" };
    String[] CMD_CODABAR_CD_TRANS = new String[] { "H9", "H8" };
    String[] CMD_CODABAR_SPACE_INSERTION = new String[] { "HE", "HD" };
    /**
     * Six entries, more than the other Codabar arrays, so valid indices here run 0 to 5.
     */
    String[] CMD_CODABAR_STSP_TRANS = new String[] { "F0", "F3", "F4", "F1", "F2", "HJ" };
    String[] CMD_CODE25S_CD_TRANS = new String[] { "E1", "E0" };
    String[] CMD_CODE25S_CD_CHECK = new String[] { "G0", "G1" };
    String[] CMD_CODE25S_SPACE_CHECK = new String[] { "GK", "GJ" }; 
    String[] CMD_CODE25S_SCODE_CONVERSION = new String[] { "GH", "GG" };
    String[] CMD_CODE128_CONVERSION = new String[] { "OF", "JF", "OG" };
    String[] CMD_CODE128_CONCATENATION = new String[] { "MP", "MO" };
    String[] CMD_IATA_CD_CHECK = new String[] { "4H", "4I", "4J", "4K" };
    String[] CMD_IATA_CD_TRANS = new String[] { "4M", "4L" };
    String[] CMD_MSI_CD_CHECK = new String[] { "4A", "4B", "4C", "4D", "4R", "4S" };
    String[] CMD_MSI_CD_TRANS = new String[] { "4G", "4E", "4F" };
    String[] CMD_UK_CD_TRANS = new String[] { "4O", "4N" };
    String[] CMD_UK_SPACE_INSERTION = new String[] { "DO", "DN" };
    String[] CMD_X_CONVERSION = new String[] { "DP", "DQ" };
    String[] CMD_TELEPEN_CONVERSION_MODE = new String[] { "D2", "D3" };
    String[] CMD_CODE11_CD_CHECK = new String[] { "[BLF", "[BLG", "[BLH", "[BLI" };
    String[] CMD_CODE11_CD_TRANS = new String[] { "[BLJ", "[BLK" };
    String[] CMD_KOREANPA_CD_TRANS = new String[] { "*-", "*+" };
    String[] CMD_KOREANPA_TRANS_DASH = new String[] { "*/", "*." }; 
    String[] CMD_KOREANPA_UD_READING = new String[] { "*8", "*9" };
    /**
     * Ten entries, and the trailing comma adds no eleventh. All ten also appear in both
     * blacklists, together with "K0", which is not in this array.
     */
    String[] CMD_BAUDRATE = new String[] { 
            "K1",
            "K2",
            "K3", 
            "K4",
            "K5",
            "K6",
            "K7", 
            "K8",
            "K9",
            "SZ",
    };

    /**
     * Nearly identical to BLACKLIST_1D. Only this list has "[D3P", "[D4P", "[D4L" and "[D2U",
     * while BLACKLIST_1D has "[BAS", "[BAU" and "[BAV" in their place. Both lists also contain
     * CMD_STORE_SETTING ("Z2") and end with CMD_DISABLE_LOWPOWER_MODE ("[XSC"). "[BHE" is listed
     * twice here, as in CMD_READABLE_ENABLE.
     */
    String[] BLACKLIST_2D = new String[] {
            "U2", "SS", "UB", "SU", "SO", "SM"
            , "K0", "K1", "K2", "K3", "K4", "K5", "K6", "K7", "K8", "K9", "SZ"
            , "L0", "L1", "L2", "L3", "L4", "L5", "L6"
            , "P0", "P1", "P2", "ZG", "P3", "P4"
            , "I0", "I1", "I2", "I3"
            , "A0"
            , "J0", "J1", "J2", "J3", "J4", "J5", "J6"
            , "A2", "JD", "A3", "J7", "J8", "RA", "AB", "JE", "JL"
            , "A4", "A7", "A9", "A1", "A6", "A5"
            , "[BLB", "J9", "JJ", "JK"
            , "[BG2", "[BC0", "[BC5", "[BF4", "[BC1", "[BC2", "[BC3", "[BC4"
            , "[BCA", "[BCB"
            , "R1", "R2", "R3", "R4", "R5", "R6", "B2", "JZ", "B3", "R7", "R8", "R9", "BB", "JS", "WH"
            , "B4", "B7", "B9", "B1", "B6", "B5", "[BLC", "JX", "JY", "DR"
            , "[BG0", "[BCC", "[BCH", "[BF2", "[BCD", "[BCE", "[BCF", "[BCG", "[BCM", "[BCN"
            , "B0"
            , "E3", "E5", "E2", "E4", "E7", "E9", "E6", "E8"
            , "6J", "6K", "6H", "6I"
            , "D5", "D4", "+K", "D6", "D7", "C1", "C0", "D8", "D9", "D1", "D0", "+M", "+L"
            , "HA", "H4", "H5", "H3", "H7", "H6", "H9", "H8", "F0", "F3", "F4", "F1", "F2"
            , "HJ", "HI", "HH", "E0", "E1", "G0", "G1"
            , "4H", "4I", "4J", "4K", "4M", "4L"
            , "4A", "4B", "4C", "4D", "4R"
            , "4G", "4E", "4F", "D2", "D3", "4O", "4N"
            , "OF", "JF", "OG", "MP", "MO", "DY", "DZ"
            , "AC", "9Q", "+V", "+W"
            , "[BLF", "[BLG", "[BLH", "[BLI", "[BLK", "[BLJ"
            , "*-", "*+", "DM", "DL", "DT", "DS", "MZ", "$2", "$1", "$3", "$6"
            , "S0", "S1"
            , "YN", "YO", "YP", "YQ", "YR", "YS", "YT", "YU"
            , "Y0", "Y1", "Y2", "Y3", "Y4", "Y5", "Y6", "Y7", "Y8", "Y9", "YL", "YM"
            , "X0", "X1", "X2", "X3", "BS", "BT", "BU", "BV", "BW"
            , "V2", "V3", "V4", "TS", "TT", "WD", "WC", "Z2"
            , "[D3P"
            , "JU", "JV", "JW", "JO", "JP", "JQ"
            , "[BHE", "[D5P", "[BHE", "[D1V", "[D4P", "[D4L", "[D2U", "[X/0", "[X/4"
            , "6Q", "6P", "KP", "KQ", "IB", "IA", "IK", "HN", "HO", "4V", "IO", "IP", "IQ"
            , "-H", "-G", "-D", "-C", "DA", "DB", "HE", "HD", "GK", "GJ", "GH", "GG"
            , "4S", "DO", "DN", "DP"
            , "DQ", "*/", "*.", "*8", "*9"
            , "[XSC"
    };
    /**
     * This list contains CMD_ANGLE's two commands but not CMD_READMODE's "[D3P". Both lists
     * include "S0" and "S1", which covers both CMD_READMODE_MDL2001 entries.
     */
    String[] BLACKLIST_1D = new String[] {
            "U2", "SS", "UB", "SU", "SO", "SM"
            , "K0", "K1", "K2", "K3", "K4", "K5", "K6", "K7", "K8", "K9", "SZ"
            , "L0", "L1", "L2", "L3", "L4", "L5", "L6"
            , "P0", "P1", "P2", "ZG", "P3", "P4"
            , "I0", "I1", "I2", "I3"
            , "A0"
            , "J0", "J1", "J2", "J3", "J4", "J5", "J6"
            , "A2", "JD", "A3", "J7", "J8", "RA", "AB", "JE", "JL"
            , "A4", "A7", "A9", "A1", "A6", "A5"
            , "[BLB", "J9", "JJ", "JK"
            , "[BG2", "[BC0", "[BC5", "[BF4", "[BC1", "[BC2", "[BC3", "[BC4"
            , "[BCA", "[BCB"
            , "R1", "R2", "R3", "R4", "R5", "R6", "B2", "JZ", "B3", "R7", "R8", "R9", "BB", "JS", "WH"
            , "B4", "B7", "B9", "B1", "B6", "B5", "[BLC", "JX", "JY", "DR"
            , "[BG0", "[BCC", "[BCH", "[BF2", "[BCD", "[BCE", "[BCF", "[BCG", "[BCM", "[BCN"
            , "B0"
            , "E3", "E5", "E2", "E4", "E7", "E9", "E6", "E8"
            , "6J", "6K", "6H", "6I"
            , "D5", "D4", "+K", "D6", "D7", "C1", "C0", "D8", "D9", "D1", "D0", "+M", "+L"
            , "HA", "H4", "H5", "H3", "H7", "H6", "H9", "H8", "F0", "F3", "F4", "F1", "F2"
            , "HJ", "HI", "HH", "E0", "E1", "G0", "G1"
            , "4H", "4I", "4J", "4K", "4M", "4L"
            , "4A", "4B", "4C", "4D", "4R"
            , "4G", "4E", "4F", "D2", "D3", "4O", "4N"
            , "OF", "JF", "OG", "MP", "MO", "DY", "DZ"
            , "AC", "9Q", "+V", "+W"
            , "[BLF", "[BLG", "[BLH", "[BLI", "[BLK", "[BLJ"
            , "[BAS"
            , "*-", "*+", "DM", "DL", "DT", "DS", "MZ", "$2", "$1", "$3", "$6"
            , "S0", "S1"
            , "YN", "YO", "YP", "YQ", "YR", "YS", "YT", "YU"
            , "Y0", "Y1", "Y2", "Y3", "Y4", "Y5", "Y6", "Y7", "Y8", "Y9", "YL", "YM"
            , "X0", "X1", "X2", "X3", "BS", "BT", "BU", "BV", "BW"
            , "V2", "V3", "V4", "TS", "TT", "WD", "WC", "Z2"
            , "[BAU", "[BAV"
            , "JU", "JV", "JW", "JO", "JP", "JQ"
            , "[BHE", "[D5P", "[BHE", "[D1V", "[X/0", "[X/4"
            , "6Q", "6P", "KP", "KQ", "IB", "IA", "IK", "HN", "HO", "4V", "IO", "IP", "IQ"
            , "-H", "-G", "-D", "-C", "DA", "DB", "HE", "HD", "GK", "GJ", "GH", "GG"
            , "4S", "DO", "DN", "DP"
            , "DQ", "*/", "*.", "*8", "*9"
            , "[XSC"
    };
    // Shared preference keys for BCR
    String KEY_BCR_KEY_LEFT = "KEY_BCR_KEY_LEFT";
    String KEY_BCR_KEY_RIGHT = "KEY_BCR_KEY_RIGHT";
    /**
     * The stored key is the string value, not the field name, and several differ: this field
     * stores "ENCODETYPE". Changing a value leaves entries already saved under the old string
     * unreachable.
     */
    String KEY_BCR_ENCODE_TYPE = "ENCODETYPE";
    String KEY_BCR_OUTPUT_MODE = "OUTPUTMODE";
    String KEY_BCR_PREFIX_BYTE = "PREFIX_BYTE";
    String KEY_BCR_SUFFIX_BYTE = "SUFFIX_BYTE";
    String KEY_BCR_READMODE = "READMODE";
    String KEY_BCR_INTENT_MODE = "INTENTMODE";
    String KEY_BCR_NOTIFICATION_MODE = "NOTIFICATION_MODE";
    String KEY_BCR_NOTIFICATION_URI = "NOTIFICATION_URI";
    String KEY_BCR_READTIME = "READTIME";
    String KEY_BCR_FLAG = "FLAG";
    String KEY_BCR_REDUNDANCY = "REDUNDANCY";
    /**
     * Eight security levels, 0 to 7, matching the eight entries of CMD_MARGIN.
     */
    String KEY_BCR_MARGIN = "MARGIN";//MARGIN;SECURITY LEVEL[0~7]
    String KEY_BCR_ANGLE = "ANGLE";
    String KEY_BCR_GS1CONVERSION = "KEY_BCR_GS1CONVERSION";

    String KEY_ALLREADABLE = "KEY_ALLREADABLE";
    String KEY_READABLECODE = "KEY_READABLECODE";
    String KEY_BCR_LENGTH = "KEY_BCR_LENGTH";
    String KEY_BCR_UPCOPTION = "KEY_BCR_UPCOPTION";
    String KEY_BCR_EANOPTION = "KEY_BCR_EANOPTION";
    String KEY_BCR_CODE39OPTION = "KEY_BCR_CODE39OPTION";
    String KEY_BCR_CODABAROPTION = "KEY_BCR_CODABAROPTION";
    String KEY_BCR_CODE25SOPTION = "KEY_BCR_CODE25SOPTION";
    String KEY_BCR_CODE128OPTION = "KEY_BCR_CODE128OPTION";
    String KEY_BCR_IATAOPTION = "KEY_BCR_IATAOPTION";
    String KEY_BCR_MSIOPTION = "KEY_BCR_MSIOPTION";
    String KEY_BCR_UKOPTION = "KEY_BCR_UKOPTION";
    String KEY_BCR_TELEPENOPTION = "KEY_BCR_TELEPENOPTION";
    String KEY_BCR_CODE11OPTION = "KEY_BCR_CODE11OPTION";
    String KEY_BCR_KOREANPAOPTION = "KEY_BCR_KOREANPAOPTION";

    String KEY_BCR_INTENT_ACTION = "KEY_BCR_INTENT_ACTION";
    String KEY_BCR_INTENT_CATEGORY = "KEY_BCR_INTENT_CATEGORY";
    /**
     * The field name mentions HANDLE_WITH, but the saved key is "KEY_BCR_URI_CONTENT". Lookups
     * must use the field, not a string rebuilt from its name.
     */
    String KEY_BCR_HANDLE_WITH_URI_CONTENT = "KEY_BCR_URI_CONTENT";
    String KEY_BCR_SHOW_ICON = "KEY_BCR_SHOW_ICON";
    String KEY_BCR_BUZZER_VOLUME = "BUZZERVOLUME";
    // BCR command
    String CMD_PREFIX_SETTINGS = "WCRY$26A$66A";
    String CMD_DEFAULT_SETTINGS_1D = "U2WCZXRY$26A$66A";
    String CMD_DEFAULT_SETTINGS_2D = "U2WC[D1ZK6RY$26A$66A";
    /**
     * Trigger and release are single-character commands, distinct from every two- or
     * four-character array entry above.
     */
    String CMD_TRIGGER = "Z";
    String CMD_RELEASE = "Y";
    /**
     * "Z2" also appears in both blacklists.
     */
    String CMD_STORE_SETTING = "Z2";
    /**
     * This is the final entry of both BLACKLIST_1D and BLACKLIST_2D.
     */
    String CMD_DISABLE_LOWPOWER_MODE = "[XSC";
    /**
     * These are ASCII character codes: 32 is space, 9 is horizontal tab, and 13 is carriage
     * return.
     */
    int SPECIAL_SUFFIX_SPACE = 32;
    int SPECIAL_SUFFIX_TAB = 9;
    //ascii form of 0x0D
    int SPECIAL_SUFFIX_ENTER = 13;
    /**
     * As a compile-time constant true, any "if" that tests it is fixed when compiled, so changing
     * it requires a rebuild of the code that reads it.
     */
    boolean BCR_USE_OPTICON_ID = true;
    int BARCODE_HEADER_LENGTH = 9;
}
