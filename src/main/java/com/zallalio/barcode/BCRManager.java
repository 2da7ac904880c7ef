package com.zallalio.barcode;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

/**
 * Helper class for interacting with Barcode Reader
 * involves Barcode Reader reading, configuration, setting
 */
public class BCRManager {
    private static final String TAG = "BCRManager";
    protected static Context sContext = null;
    protected static IBarcodeReader sbcr = null;
    /**
     * When false, the setters send their commands but skip saving their own change.
     * BCRRestoreSettings and BCRSetDefault clear it around their batches of calls. Because it is
     * static, it is shared by every caller in the process.
     */
    private static boolean saveConfig = true;

    /**
     * A single shared instance, returned by getDefault.
     */
    private static final BCRManager sInstance = new BCRManager();

    private BCRManager() {}

    public static BCRManager getDefault() {
        return sInstance;
    }

    /**
     * The service is looked up on every call. When nothing is registered under "bcr" this yields
     * null, which several callers below catch as NullPointerException.
     */
    private IBarcodeReader getIBarcodeReader() {
        return IBarcodeReader.Stub.asInterface(ServiceManager.getService("bcr"));
    }

    /**
     * Backup Barcode scanner Configuration
     * @param filePath
     * @return
     */
    public boolean BCRBackupSettings(String filePath){
        BCRConfig config = BCRGetConfig();
        return config.backup(filePath);

    }
    /**
     * Stop Barcode scanner device
     * @return
     */
    public int BCRDisable(){
        // Returns -1 when the service is missing or the remote call fails.
        int ret = -1;
        try {
            ret = getIBarcodeReader().BCRDisable();
        } catch (RemoteException | NullPointerException e) {

        }
        return ret;
    }
    /**
     * Starts Barcode scanner device.
     * @return
     */
    public int BCREnable(){
        int ret = -1;
        try {
            ret = getIBarcodeReader().BCREnable();
        } catch (RemoteException | NullPointerException e) {

        }
        return ret;
    }

    /**
     * Retrieve CODE25S Options of Barcode scanner
     * @return CODE25S_Option object
     */
    public CODE25S_Option BCRGet25SCODEOptions(){
        BCRConfig config = BCRGetConfig();
        return config.mCODE25SOption;
    }

    /**
     * Check AllReadable set of Barcode scanner
     * @return true if ALlReadable is enabled, otherwise false
     */
    public boolean BCRGetAllReadable(){
        BCRConfig config = BCRGetConfig();
        // Any positive stored value counts as enabled.
        return config.mAllReadable > 0;
    }

    /**
     * Retrieve current angle of Barcode scanner
     * @return angle
     */
    public int BCRGetAngle(){
        BCRConfig config = BCRGetConfig();
        return config.mAngle;
    }


    /**
     * Retrieve barcode length of Barcode scanner
     * @param pos: index of barcode
     * @param mode: length mode (0: fixed, 1:minimum, 2: maximum)
     * @return length of requested settings.
     */
    public int BCRGetBarcodeLength(int pos,int mode){
        // Returns -3 for an index outside the 25 types or the 3 modes; nothing is fetched in that
        // case.
        if((pos<0 || pos >= 25) || (mode <0 || mode >2))
            return -3;

        BCRConfig config = BCRGetConfig();

        return config.mLength[pos][mode];
    }


    /**
     * Retreive current buzzer status of barcode scanner
     * @param context
     * @return buzzer status
     */
    public int BCRGetBuzzerStatus(Context context){
        // The buzzer level is the notification stream volume, so any other change to that stream
        // changes it too.
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int value = audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

        return value;
    }

    /**
     * Retrieve CODABAR options of Barcode Scanner
     * @return CODABAR_Option object
     */
    public CODABAR_Option BCRGetCODABAROptions(){
        BCRConfig config = BCRGetConfig();
        return config.mCODABAROption;
    }

    /**
     * Retrieve CODE11 options of Barcode Scanner
     * @return CODE11_Option object
     */
    public CODE11_Option BCRGetCODE11Options(){
        BCRConfig config = BCRGetConfig();
        return config.mCODE11Option;
    }

    /**
     * Retrieve CODE128 options of Barcode Scanner
     * @return CODE128_Option object
     */
    public CODE128_Option BCRGetCODE128Options(){
        BCRConfig config = BCRGetConfig();
        return config.mCODE128Option;
    }

    /**
     * Retrieve CODE39 options of Barcode Scanner
     * @return CODE39_Option object
     */
    public CODE39_Option BCRGetCODE39Options(){
        BCRConfig config = BCRGetConfig();
        return config.mCODE39Option;
    }

    /**
     * Retrieve current configuration
     * @return BCRConfig object
     */
    public BCRConfig BCRGetConfig() {
        // Returns null when the remote call throws RemoteException.
        BCRConfig bcrConfig = null;
        try {
            bcrConfig = getIBarcodeReader().getBCRConfig();
        } catch (RemoteException e) {

        }
        return bcrConfig;
    }

    /**
     * Retrieve EAN options of Barcode Scanner
     * @return EAN_Option object
     */
    public EAN_Option BCRGetEANOptions(){
        BCRConfig config = BCRGetConfig();
        return config.mEANOption;
    }

    /**
     * Retrieve encode type of Barcode Scanner
     * @return encode type
     */
    public int BCRGetEncodeType() {
        return BCRGetConfig().mEncodeType;
    }

    /**
     * Retrieve firmware version of Barcode Scanner
     * @return firmware version
     */
    public String BCRGetFirmwareVersion(){
        String firmware_version = SystemProperties.get(
                "anydata.bcr.firmware.version");
        // The system property acts as a cache. Only an empty or "unavailable" value triggers the
        // remote query, and a successful answer is written back so later calls skip the service.
        if(firmware_version.equalsIgnoreCase("") || firmware_version.equalsIgnoreCase("unavailable")){
            try {
                firmware_version = getIBarcodeReader().BCRGetFirmwareVersion();
                SystemProperties.set("anydata.bcr.firmware.version", firmware_version);
            } catch (RemoteException | NullPointerException e) {
                // On failure nothing is cached, so the next call asks the service again.
                firmware_version = "";
            }
        }
        return firmware_version;
    }

    /**
     * Get GS1Conversion set of Barcode scanner
     * @return true if GS1Conversion is enabled, otherwise false
     */
    public boolean BCRGetGS1Conversion(){
        BCRConfig config = BCRGetConfig();
        // Any positive stored value counts as enabled.
        return config.mGS1Conversion > 0;
    }

    /**
     * Get of IATA options of Barcode scanner
     * @return IATA_Option object
     */
    public IATA_Option BCRGetIATAOptions(){
        BCRConfig config = BCRGetConfig();
        return config.mIATAOption;
    }

    /**
     * Retrieve intent action used in Barcode scanner
     * @return intent action
     */
    public String BCRGetIntentAction(){
        BCRConfig config = BCRGetConfig();
        return config.mIntentAction;
    }
    /**
     * Retrieve intent category used in barcode scanner
     * @return intent category
     */
    public String BCRGetIntentCategory(){
        BCRConfig config = BCRGetConfig();
        return config.mIntentCategory;
    }
    /**
     * Retrieve intent mode used to send barcode scanner
     * @return intent mode
     */
    public int BCRGetIntentMode(){
        BCRConfig config = BCRGetConfig();
        return config.mIntentMode;
    }
    /**
     * Retrieve KOREANPA Options of Barcode scanner
     * @return KOREANPA_Option object
     */
    public KOREANPA_Option BCRGetKOREANPAOptions(){
        BCRConfig config = BCRGetConfig();
        return config.mKOREANPAOption;
    }

    /**
     * Retrieve current library version of Barcode Scanner
     * @return Library Version
     */
    public String BCRGetLibraryVersion()
    {
        return SystemProperties.get("anydata.bcr.lib.version");
    }

    /**
     * Retrieve MSI Options of Barcode Scanner
     * @return MSI_Option Object
     */
    public MSI_Option BCRGetMSIOptions(){
        BCRConfig config = BCRGetConfig();
        return config.mMSIOption;
    }

    /**
     * Retrieve Margin Check option of Barcode Scanner
     * @return cross checking value, 0 for disable cross checking, otherwise number of steps for jump
     */
    public int BCRGetMarginCheck(){
        BCRConfig config = BCRGetConfig();
        return config.mMargin;
    }

    /**
     * Retrieve model type of Barcode Scanner
     * @return 0: None, 1: 1D module, 2: 2D module
     */
    public int BCRGetModuleType(){
        // This stays 0 when neither property is 1. Callers branching on 1 or 2 then send no
        // module-specific command: BCRSetReadMode returns -1, BCRSetDefault sends only "Z2", and
        // the blacklist check rejects every command.
        int ret = 0;
        // 1D barcode module present
        if (SystemProperties.getInt("anydata.hw.1d", 0) == 1) {
            ret = 1;
        }
        // 2D barcode module present
        if (SystemProperties.getInt("anydata.hw.2d", 0) == 1) {
            ret = 2;
        }
        return ret;
    }


    public int BCRGetNegativeBarcode(){
        BCRConfig config = BCRGetConfig();
        return config.mFlag;
    }

    /**
     * Retrieve notification uri of Barcode Scanner
     * @param manager
     * @return notification uri
     */
    public Uri BCRGetNotificationUri(RingtoneManager manager) {
        String recfTuneUri = BCRGetConfig().mNotificationUri;
        Uri ret = null;
        // A stored URI string takes priority. Otherwise the notification ringtones are searched
        // for a title matching "okbeep", ignoring case.
        if(!TextUtils.isEmpty(recfTuneUri)){

            ret = Uri.parse(recfTuneUri);
        } else {
            // read internal media to get uri
            Cursor cursor;
            try {
                manager.setType(RingtoneManager.TYPE_NOTIFICATION);
                cursor = manager.getCursor();
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String title = cursor.getString(cursor.getColumnIndex(
                                MediaStore.Audio.Media.TITLE));
                        if (title.equalsIgnoreCase("okbeep")) {
                            int id = cursor.getInt(cursor
                                    .getColumnIndex(MediaStore.Audio.Media._ID));
                            // Built from the row's _ID under the internal audio store. Returns
                            // null if no row matches or the query throws SQLiteException.
                            ret = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
                                    id + "");
                            break;
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                }
            } catch (SQLiteException ignored) {
            }
        }
        return ret;
    }
    /**
     * Retrieve OutputMode option used in Barcode Scanner
     * @return Outputmode
     */
    public int BCRGetOutputMode(){
        BCRConfig config = BCRGetConfig();
        return config.mOutputMode;
    }
    /**
     * Retrieve prefix character of barcode scanner
     * @return prefix character
     */
    public byte [] BCRGetPrefixChar(){
        BCRConfig config = BCRGetConfig();
        return config.mPrefixByte;
    }

    /**
     * Retrieve current read mode of barcode scanner
     * @return read mode
     */
    public int BCRGetReadMode()
    {
        BCRConfig config = BCRGetConfig();
        return config.mReadMode;
    }

    /**
     * Retrieve current read time option of barcode scanner
     * @return read time option
     */
    public int BCRGetReadTimeOption(){
        BCRConfig config = BCRGetConfig();
        return config.mReadTime;
    }

    /**
     * Check Code is enabled in current configuration or not
     * @param code
     * @return true if enabled, otherwise false
     */
    public boolean BCRGetReadableCode(int code) {
        // negative key codes map onto the first three indices
        if (code == -4)
            code = 0;
        if (code == -3)
            code = 1;
        if (code == -2)
            code = 2;

        // After remapping, only indices 0..48 are valid.
        if ((code < 0) || (code >= 49))
            return false;

        // A 1D module has only codes 0..40 and lacks 15 and 16. Those codes report false without
        // reading the config.
        if (BCRGetModuleType() == 1 && (code >= 41 || code == 15 || code == 16))
            return false;

        BCRConfig config = BCRGetConfig();
        return config.mReadableCode[code] > 0;
    }
    /**
     * Retrieve current set Redundancy Option
     * @return redundancy value
     */
    public int BCRGetRedundancy(){
        BCRConfig config = BCRGetConfig();
        return config.mRedundancy;
    }
    /**
     * Retrieve runtime status of Barcode scanner device
     * @return -1 if error to retrieve bcr status, otherwise bcr status
     */
    public int BCRGetStatus(){
        // Returns -1 when the service is missing or the remote call fails; otherwise it returns
        // the service's status value.
        int ret = -1;
        try {
            ret = getIBarcodeReader().BCRGetStatus();
        } catch (RemoteException | NullPointerException e) {

        }
        return ret;
    }


    /**
     * Retrieve current set suffix character of Barcode scanner
     * @return suffix character
     */
    public byte [] BCRGetSuffixChar(){
        BCRConfig config = BCRGetConfig();
        return config.mSuffixByte;
    }

    /**
     * Retrieve TELEPEN Options of Barcode scanner
     * @return TELEPEN_Option object
     */
    public TELEPEN_Option BCRGetTELEPENOptions(){
        BCRConfig config = BCRGetConfig();
        return config.mTELEPENOption;
    }

    /**
     * Retrieve UK options of Barcode scanner
     * @return UK_Option object
     */
    public UK_Option BCRGetUKOptions(){
        BCRConfig config = BCRGetConfig();
        return config.mUKOption;
    }

    /**
     * Retrieve UPC options of Barcode scanner
     * @return UPC_Option object
     */
    public UPC_Option BCRGetUPCOptions(){
        BCRConfig config = BCRGetConfig();
        return config.mUPCOption;
    }

    /**
     * Retrieve barcode String from Barcode scanner
     * @return barcode as byte array, otherwise null
     */
    public byte[] BCRReadBarcode(){
        byte [] arr = null;
        try {
            arr = getIBarcodeReader().BCRReadBarcode();
        } catch (RemoteException | NullPointerException e) {

        }
        return arr;
    }

    /**
     * Restore barcode scanner configuration from given file
     * @param filePath
     * @return true if parameters are restored, otherwise false
     */
    public boolean BCRRestoreSettings( String filePath){
        BCRConfig config = new BCRConfig();
        if(config.loadBCRConfig(filePath)){
            // set each paramater with call below
            saveConfig = false;
            BCRSetOutputMode(config.mOutputMode);
            BCRSetReadMode(config.mReadMode);
            BCRSetReadTimeOption(config.mReadTime);
            BCRSetNegativeBarcode(config.mFlag);
            BCRSetRedundancy(config.mRedundancy);
            BCRSetMarginCheck(config.mMargin);
            BCRSetPrefixChar(config.mPrefixByte);
            BCRSetSuffixChar(config.mSuffixByte);
            BCRSetReadableCodeByConfig(config);
            BCRSetAngle(config.mAngle);
            // True when the stored value is 1 or more.
            BCRSetGS1Conversion(!(config.mGS1Conversion < 1));
            BCRSetUPCOptions(config.mUPCOption);
            BCRSetEANOptions(config.mEANOption);
            BCRSetCODE39Options(config.mCODE39Option);
            BCRSetCODABAROptions(config.mCODABAROption);
            BCRSet25SCODEOptions(config.mCODE25SOption);
            BCRSetCODE128Options(config.mCODE128Option);
            BCRSetIATAOptions(config.mIATAOption);
            BCRSetMSIOptions(config.mMSIOption);
            BCRSetUKOptions(config.mUKOption);
            BCRSetTELEPENOptions(config.mTELEPENOption);
            BCRSetCODE11Options(config.mCODE11Option);
            // Only this last result decides whether the loaded config is saved. The results of the
            // earlier setters are not checked.
            int rt = BCRSetKOREANPAOptions(config.mKOREANPAOption);
            // Reset before the result check, so both outcomes of this branch leave saving turned
            // back on.
            saveConfig = true;
            if( rt == 0)
            {
                return BCRSetConfig(config);

            }
        }
        return false;
    }
    /**
     * Send Hexa Command to Barcode Scanner
     * @param command
     * @return sccess : 0, failure : -1
     */
    public int BCRSendCommand(String command){
        int ret = -1;
        try {
            ret = getIBarcodeReader().BCRSendCommandWithResult(command);
        } catch (RemoteException | NullPointerException e) {

        }
        return ret;
    }
    /**
     * Send Hexa Command with blacklist check to Barcode Scanner
     * @param hexaCommand
     * @return sccess : 0, failure : -1
     */
    public int BCRSendCommandWithBlackList(String hexaCommand) {
        // A command is blocked only when it equals a list entry, ignoring case. Which list applies
        // depends on the module type.
        int onBlckList = 0;
        int rt;
        int type = this.BCRGetModuleType();
        if (type == 2) {
            for(int i = 0; i < BCRConstants.BLACKLIST_2D.length; i++) {
                if(hexaCommand.equalsIgnoreCase(BCRConstants.BLACKLIST_2D[i])) {
                    onBlckList = 1;
                    break;
                }
            }
            if(onBlckList == 0) {
                rt = this.BCRSendCommand(hexaCommand);
                return rt;
            }
        } else if (type == 1) {
            for(int i = 0; i < BCRConstants.BLACKLIST_1D.length; i++) {
                if(hexaCommand.equalsIgnoreCase(BCRConstants.BLACKLIST_1D[i])) {
                    onBlckList = 1;
                    break;
                }
            }
            if(onBlckList == 0) {
                rt = this.BCRSendCommand(hexaCommand);
                return rt;
            }
        }
        // Reached both for a listed command and when no module is present, so -1 covers both
        // cases.
        Log.d(TAG, "Command in blacklist,bcr type is :"+type);
        rt = -1;
        return rt;
    }


    /**
     * Set CODE25S options of Barcode scanner
     * @param code25SOption
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting CODE25S options : -4
     */
    public int BCRSet25SCODEOptions(CODE25S_Option code25SOption){
        if(code25SOption == null)
            return -3;
        // Each field is used directly as an index into its command table, so it must lie within
        // that table's bounds. Only a null option is rejected, with -3.
        String hexacmd = BCRConstants.CMD_CODE25S_CD_TRANS[code25SOption.CODE25S_CD_Transmission]
                +BCRConstants.CMD_CODE25S_CD_CHECK[code25SOption.CODE25S_CD_Check]
                +BCRConstants.CMD_CODE25S_SPACE_CHECK[code25SOption.CODE25S_Space_Check]
                +BCRConstants.CMD_CODE25S_SCODE_CONVERSION[code25SOption.CODE25S_SCODE_Conversion];
        int rt = BCRSendCommand(hexacmd);

        // Sent after the option command whatever rt was. Its own result is ignored, so rt still
        // reflects the option command. The other setters follow the same pattern.
        BCRSendCommand("Z2");

        // The stored config is re-read from the service, changed in this one field and written
        // back. Every other field keeps whatever the service holds at that moment.
        if(rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mCODE25SOption = code25SOption;
            if( BCRSetConfig(config))
                return 0;
            else {
                return -4;
            }
        }else {
            return rt;
        }


    }

    /**
     * Enable/Disable AllReadable set of Barcode scanner
     * @param b
     * @return success : 0, failure in saving configuration : -4, otherwise command result
     */
    public int BCRSetAllReadable(boolean b){
        String hexaCommand ;
        int rt ;

        if( b)
            hexaCommand = BCRConstants.CMD_ALL_READABLE[0]	;
        else
            hexaCommand = BCRConstants.CMD_ALL_READABLE[1];

        rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if( rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mAllReadable = b ? 1 : 0;
            if(b){

                // Enabling marks every one of the 49 codes except 1, 2, 4, 5, 28, 29, 31 and 32.
                // Disabling clears all of them.
                for(int i = 0 ; i<49 ;i++){
                    if( !(i == 1 || i == 2 || i == 4 || i == 5 || i== 28
                            || i == 29 || i == 31 || i == 32) ){

                        config.mReadableCode[i] = 1;
                    }else{
                        config.mReadableCode[i] = 0;
                    }

                }
            }else{
                for(int i = 0; i<49 ; i++){
                    config.mReadableCode[i] = 0;
                }
            }

            if( BCRSetConfig(config))
                rt = 0;
            else {
                rt = -4;
            }
        }

        return rt;


    }

    /**
     * Set angle option of Barcode scanner
     * @param mAngle
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting angle : -4
     */
    public int BCRSetAngle( int mAngle){
        BCRConfig config = null;
        // On a 2D module the angle setting is skipped entirely: nothing is sent or saved, and 0 is
        // returned.
        if(BCRGetModuleType() == 2) {
            return 0;
        }

        if((mAngle < 0) || (mAngle > 1))
            return -3;
        String hexaCommand = BCRConstants.CMD_ANGLE[mAngle];

        int rt = BCRSendCommand(hexaCommand);
        BCRSendCommand("Z2");
        if( rt == 0 && saveConfig){

            config = BCRGetConfig();
            config.mAngle = mAngle;
            if( BCRSetConfig(config))
                return 0;
            else {
                return -4;
            }
        }else {
            return rt;
        }


    }

    /**
     * Set Length of Barcode. It works only one barcode type
     * @param pos
     * @param mode: 0: fixed mode, 1 : min mode, 2 : max mode
     * @param length: range is 0~ 8000
     * @return
     */
    public int BCRSetBarcodeLength( int pos, int mode,int length){
        // pos selects one of 25 barcode types and mode one of the three columns of mLength. Any
        // value out of bounds, or a length outside 0..8000, returns -3 before anything is sent.
        if(pos < 0 || pos >= 25 || mode< 0 || mode>2 || length <0 || length > 8000)
            return -3;

        String hexaCommand = new String();
        if(mode == 0){
            hexaCommand += BCRConstants.CMD_FIXED_LENGTH[pos];
        }else if(mode == 1){
            hexaCommand += BCRConstants.CMD_MIN_LENGTH[pos];
        }else if(mode == 2){
            hexaCommand += BCRConstants.CMD_MAX_LENGTH[pos];
        }

        // Each decimal digit of length becomes one NUM_INPUT entry, most significant first, with
        // no leading zeros. For example, 7 gives [7], 57 gives [5][7], 1234 gives [1][2][3][4] and
        // 8000 gives [8][0][0][0].
        if(length >= 0 && length <10){
            hexaCommand+=BCRConstants.NUM_INPUT[length];
        }else if(length >= 10 && length < 100){
            int tmp1 = length/10;
            int tmp2= length%10;
            hexaCommand+=BCRConstants.NUM_INPUT[tmp1];
            hexaCommand+=BCRConstants.NUM_INPUT[tmp2];

        }else if(length >= 100 && length <=999){
            int tmp1 = length /100;
            int tmp2 = (length%100)/10;
            int tmp3 = length%10;

            hexaCommand += BCRConstants.NUM_INPUT[tmp1];
            hexaCommand += BCRConstants.NUM_INPUT[tmp2];
            hexaCommand += BCRConstants.NUM_INPUT[tmp3];

        }else if(length >=1000 && length <=8000){
            int tmp1 = length /1000;
            int tmp2 = (length%1000)/100;
            int tmp3 = (length%100)/10;
            int tmp4 = length%10;

            hexaCommand += BCRConstants.NUM_INPUT[tmp1];
            hexaCommand += BCRConstants.NUM_INPUT[tmp2];
            hexaCommand += BCRConstants.NUM_INPUT[tmp3];
            hexaCommand += BCRConstants.NUM_INPUT[tmp4];
        }
        int rt = BCRSendCommand(hexaCommand);
        BCRSendCommand("Z2");
        if( rt == 0 && saveConfig){

            BCRConfig config = BCRGetConfig();
            config.mLength[pos][mode] = length;
            if( BCRSetConfig(config))
                return 0;
            else {
                return -4;
            }
        }
        return rt;
    }

    /**
     * Set buzzer level
     * @param context
     * @param level
     * @return
     */
    public int BCRSetBuzzerStatus(Context context,int level){
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With flags set to 0, the volume changes without showing UI or playing a sound. The
        // method always returns 0.
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, level, 0);

        return 0;
    }

    /**
     * Set CODABAR options of Barcode scanner
     * @param codebarOption
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting CODABAR options : -4
     */
    public int BCRSetCODABAROptions(CODABAR_Option codebarOption){
        if(codebarOption == null)
            return -3;
        String hexaCommand = BCRConstants.CMD_CODABAR_ABC_CX_CONVERSION[codebarOption.CODABAR_ABCCX_Conversion]
                +BCRConstants.CMD_CODABAR_CD_CHECK[codebarOption.CODABAR_CD_Check]
                +BCRConstants.CMD_CODABAR_CD_TRANS[codebarOption.CODABAR_CD_Transmission]
                +BCRConstants.CMD_CODABAR_SPACE_INSERTION[codebarOption.CODABAR_Space_Insertion]
                +BCRConstants.CMD_CODABAR_STSP_TRANS[codebarOption.CODABAR_STSP_Transmission];

        int rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if(rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mCODABAROption = codebarOption;
            if(BCRSetConfig(config))
                return 0;
            else {
                return -4;
            }
        }else {
            return rt;
        }

    }

    /**
     * Set CODE11 options of Barcode scanner
     * @param code11Option
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting CODE11 options : -4
     */
    public int BCRSetCODE11Options(CODE11_Option code11Option){
        if(code11Option == null)
            return -3;
        String hexaCommand = BCRConstants.CMD_CODE11_CD_CHECK[code11Option.CODE11_CD_Check]
                +BCRConstants.CMD_CODE11_CD_TRANS[code11Option.CODE11_CD_Transmission];

        int rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if( rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mCODE11Option = code11Option;
            if( BCRSetConfig(config)){

                return 0;
            }
            else {
                return -4;
            }
        }else {
            return rt;
        }

    }

    /**
     * Set CODE128 options of Barcode scanner
     * @param code128Option
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting CODE128 options : -4
     */
    public int BCRSetCODE128Options(CODE128_Option code128Option){
        if(code128Option == null)
            return -3;
        String hexaCommand = BCRConstants.CMD_CODE128_CONVERSION[code128Option.CODE128_Conversion]
                +BCRConstants.CMD_CODE128_CONCATENATION[code128Option.CODE128_Concatenation];

        int rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if( rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mCODE128Option = code128Option;
            if( BCRSetConfig(config)){

                return 0;
            }
            else {
                return -4;
            }
        }else {
            return rt;
        }
    }

    /**
     * Set CODE39 options of Barcode scanner
     * @param code39Option
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting CODE39 options : -4
     */
    public int BCRSetCODE39Options(CODE39_Option code39Option){
        if(code39Option == null)
            return -3;
        String hexaCommand = BCRConstants.CMD_CODE39_ASCII[code39Option.CODE39_Full_ASCII_Conversion]
                +BCRConstants.CMD_CODE39_CD_CHECK[code39Option.CODE39_CD_Check]
                +BCRConstants.CMD_CODE39_CD_TRANS[code39Option.CODE39_CD_Transmission]
                +BCRConstants.CMD_CODE39_STSP_TRANS[code39Option.CODE39_STSP_Transmission]
                +BCRConstants.CMD_CODE39_LEADING_A_TRANS[code39Option.CODE39_LeadingA_Transmission]
                +BCRConstants.CMD_CODE39_CONCATENATION[code39Option.CODE39_Concatenation];
        int rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if(rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mCODE39Option = code39Option;
            if( BCRSetConfig(config)){

                return 0;
            }
            else {
                return -4;
            }
        }else {
            return rt;
        }

    }

    /**
     * Set BCR Configuration
     * @param config
     * @return true if success to set configuration, otherwise false
     */
    public boolean BCRSetConfig(BCRConfig config) {
        boolean isSuccess = false;
        try {
            getIBarcodeReader().setBCRConfig(config);
            isSuccess = true;
        } catch (RemoteException e) {

        }
        return isSuccess;
    }
    /**
     * Set Default Option(Reload Option)
     * @return success: 0, failure : -4
     */
    public int BCRSetDefault(){
        // Starts from factory values. The module-specific reset strings go out before any
        // individual setting is re-sent.
        BCRConfig config = new BCRConfig();
        config.resetFactory();

        if(BCRGetModuleType() == 1){
            BCRSendCommand( "U2WCZXRY$26A$66A");
            BCRSendCommand( "Z5");
        }else if(BCRGetModuleType() == 2){
            BCRSendCommand( "U2WC[D1ZK6RY$26A$66A");
            BCRSendCommand("[EB7Q1");
            BCRSendCommand("[XSC");

        }
        // Only the "Z2" result decides whether to continue; the results of the reset commands
        // above are ignored. With no module present, this is the only command sent.
        int rt = BCRSendCommand( "Z2");
        if( rt != 0)
        {
            return rt ;
        }
        // Only these basic settings are re-sent to the module. The whole factory config, including
        // fields not sent here, is saved at the end.
        saveConfig = false;
        BCRSetOutputMode(config.mOutputMode);
        BCRSetReadMode(config.mReadMode);
        BCRSetReadTimeOption(config.mReadTime);
        BCRSetNegativeBarcode(config.mFlag);
        BCRSetRedundancy(config.mRedundancy);
        BCRSetMarginCheck(config.mMargin);
        BCRSetPrefixChar(config.mPrefixByte);
        BCRSetSuffixChar(config.mSuffixByte);
        BCRSetReadableCodeByConfig(config);
        // Only the angle result decides whether the config is saved, and on a 2D module it is
        // always 0.
        rt = BCRSetAngle(config.mAngle );
        saveConfig = true;
        if( rt ==0)
        {
            if( !BCRSetConfig(config))
                return -4;
        }else {

            return  rt;
        }


        return 0;
    }


    /**
     * Internal method for setting readable code
     * @param config
     * @return success: 0, failure : -4
     */
    private int BCRSetReadableCodeByConfig(BCRConfig config){
        // A null config returns -1, unlike the -3 the public setters use.
        if( config == null ) // for exception
            return -1;

        String hexaCommand = "";
        // There are 49 codes on a 2D module and 41 on a 1D module. On a 1D module, codes 15 and 16
        // are also never enabled.
        int codecount = 49;
        if(BCRGetModuleType() == 1){
            codecount = 41;
        }
        // CMD_ALL_READABLE[1] is the entry BCRSetAllReadable sends for false. The command
        // therefore first turns every code off, then appends one enable entry for each code marked
        // in config. Any code not marked ends up disabled on the module.
        hexaCommand += BCRConstants.CMD_ALL_READABLE[1];
        for(int i =0 ; i<codecount; i++){
            if(config.mReadableCode[i] > 0){
                if( !(BCRGetModuleType() == 1 && (i==15 || i==16)))
                    hexaCommand += BCRConstants.CMD_READABLE_ENABLE[i];

            }
        }

        int rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        // This saves even when saveConfig is false. During BCRRestoreSettings and BCRSetDefault it
        // therefore writes the passed config, including the mAllReadable value recomputed below.
        if(rt == 0 ){
            //save it
            int readbleavlue = 1;
            for(int i = 0; i <codecount ; i++ ){
                // The all-readable rule here matches BCRSetReadableCode, except that 34 is not
                // excluded.
                if( i != 1 && i != 2 && i!= 4 &&
                        i != 5 && i != 28 && i != 29 &&
                        i != 31 && i != 32 && i!=33 &&
                        !(BCRGetModuleType() == 1 && (i == 15||i == 16)) ){

                    if( config.mReadableCode[i] <=0){//not all readable
                        readbleavlue = 0;
                    }
                }

            }
            config.mAllReadable = readbleavlue == 1 ? 1 : 0;

            if( BCRSetConfig(config))
                return 0;
            else {

                return -4;
            }
        }

        return rt;
    }

    /**
     * Set encode type of Barcode Scanner
     * @param encodingType
     * @return
     */
    public int BCRSetEncodeType(int encodingType) {
        // This is stored in the config only; no module command is sent and saveConfig is not
        // consulted. The intent and Uri-content setters below behave the same way.
        BCRConfig config = BCRGetConfig();
        config.mEncodeType = encodingType;
        return BCRSetConfig(config) ? 0 : -4;
    }

    /**
     * Set EAN options of Barcode scanner
     * @param eanOption
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting EAN options : -4
     */
    public int BCRSetEANOptions(EAN_Option eanOption){
        if(eanOption == null)
            return -3;
        String hexaCommand = BCRConstants.CMD_EAN8_CD_TRANS[eanOption.EAN8_CD_transmission]
                +BCRConstants.CMD_EAN13_CD_TRANS[eanOption.EAN13_CD_transmission]
                +BCRConstants.CMD_ISBN_CONVERSION[eanOption.EAN_ISBN_Conversion]
                +BCRConstants.CMD_ISSN_CONVERSION[eanOption.EAN_ISSN_Conversion]
                +BCRConstants.CMD_ISMN_CONVERSION[eanOption.EAN_ISMN_Conversion]
                +BCRConstants.CMD_EAN13_ADDON1[eanOption.EAN13_Forced_AddOn1]
                +BCRConstants.CMD_EAN13_ADDON2[eanOption.EAN13_Forced_AddOn2];
        int rt = BCRSendCommand(hexaCommand);
        BCRSendCommand("Z2");
        if(rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mEANOption = eanOption;
            if(BCRSetConfig(config))
                return 0;
            else {
                return -4;
            }
        }else {
            return rt;
        }

    }



    /**
     * Enable/Disable GS1Conversion set of Barcode scanner
     * @param b
     * @return success : 0, failure in saving configuration : -4, otherwise command result
     */
    public int BCRSetGS1Conversion( boolean b){
        String hexaCommand ;
        int rt ;

        // The index order is the reverse of BCRSetAllReadable: true sends entry 1 and false sends
        // entry 0.
        if( b)
            hexaCommand = BCRConstants.CMD_GS1_CONVERSION[1]	;
        else
            hexaCommand = BCRConstants.CMD_GS1_CONVERSION[0];

        rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if( rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mGS1Conversion = b ? 1 : 0;
            if( BCRSetConfig(config)){

                return 0;
            }
            else {
                return -4;
            }
        }else {
            return rt;
        }


    }

    /**
     * Set option that used for deciding action with barcode scanner at receiving Uri content from broadcaster
     * @param enableLaunch
     * @return 0 for success, otherwise non-zero for error
     */
    public int BCRSetHandleWithUriContent( boolean enableLaunch) {
        BCRConfig config = BCRGetConfig();
        config.mHandleWithUriContent = enableLaunch ? 1 : 0;
        int ret = BCRSetConfig(config) ? 0 : -4;

        return ret;
    }

    /**
     * Set IATA options of Barcode scanner
     * @param iataOption
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting IATA options : -4
     */
    public int BCRSetIATAOptions(IATA_Option iataOption){
        if(iataOption == null)
            return -3;

        String hexaCommand = BCRConstants.CMD_IATA_CD_CHECK[iataOption.IATA_CD_Check]
                +BCRConstants.CMD_IATA_CD_TRANS[iataOption.IATA_CD_Transmission];

        int rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if( rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mIATAOption = iataOption;
            if( BCRSetConfig(config)){

                return 0;
            }
            else {
                return -4;
            }
        }else {
            return rt;
        }

    }

    /** Set action and category for intent for receiving decoded barcode
     * @param action
     * @param category
     * @return 0 for success, otherwise non zero value for error.
     */
    public int BCRSetIntentActionAndCategory( String action, String category ){
        BCRConfig config = BCRGetConfig();
        config.mIntentAction = action;
        config.mIntentCategory = category;

        return BCRSetConfig(config) ? 0 : -4 ;
    }

    /**
     * Set intent mode used in sending barcode data
     * @param mode
     * @return
     */
    public int BCRSetIntentMode( int mode){
        BCRConfig config = BCRGetConfig();
        config.mIntentMode = mode;

        return BCRSetConfig(config) ? 0 : -4;

    }

    /**
     * Set KOREANPA options of Barcode scanner
     * @param koreanPAOption
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting KOREANPA options : -4
     */
    public int BCRSetKOREANPAOptions(KOREANPA_Option koreanPAOption){
        if(koreanPAOption == null)
            return -3;

        String hexaCommand = BCRConstants.CMD_KOREANPA_CD_TRANS[koreanPAOption.KOREANPA_CD_Transmission]
                +BCRConstants.CMD_KOREANPA_TRANS_DASH[koreanPAOption.KOREANPA_Transmit_Dash]
                +BCRConstants.CMD_KOREANPA_UD_READING[koreanPAOption.KOREANPA_UpsideDown_Reading];

        int rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if( rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mKOREANPAOption = koreanPAOption;
            if( BCRSetConfig(config)){

                return 0;
            }
            else {
                return -4;
            }
        }else {
            return rt;
        }

    }
    /**
     * KOREANPA options of Barcode scanner
     * @param koreanPAOption
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting KOREANPA options : -4
     */
    public int BCRSetKOREANPAOptionsUsedOnlyBySetting(KOREANPA_Option koreanPAOption){
        if(koreanPAOption == null)
            return -3;

        // Only the check-digit transmission command is sent. The whole option object, including
        // its dash and upside-down fields, is still stored.
        String hexaCommand = "";
        hexaCommand += BCRConstants.CMD_KOREANPA_CD_TRANS[koreanPAOption.KOREANPA_CD_Transmission];
        int rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if( rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mKOREANPAOption = koreanPAOption;
            if( BCRSetConfig(config)){

                return 0;
            }
            else {
                return -4;
            }
        }else {
            return rt;
        }

    }

    /**
     * Set MSI options of Barcode scanner
     * @param msiOption
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting MSI options : -4
     */
    public int BCRSetMSIOptions(MSI_Option msiOption){
        if(msiOption == null)
            return -3;
        String hexaCommand = BCRConstants.CMD_MSI_CD_CHECK[msiOption.MSI_CD_Check]
                +BCRConstants.CMD_MSI_CD_TRANS[msiOption.MSI_CD_Transmission];

        // No "Z2" command follows this one.
        int rt = BCRSendCommand(hexaCommand);

        if( rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mMSIOption = msiOption;
            if( BCRSetConfig(config)){

                return 0;
            }
            else {
                return -4;
            }
        }else {
            return rt;
        }

    }

    /**
     * Set cross-checking behaviour based on argument
     * @param crossCheck
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting margin check : -4
     */
    public int BCRSetMarginCheck( int crossCheck){
        if((crossCheck < 0) || (crossCheck > 7))
            return -3;
        String hexaCommand = BCRConstants.CMD_MARGIN[crossCheck];

        int rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if( rt == 0 && saveConfig){

            BCRConfig config = BCRGetConfig();
            config.mMargin = crossCheck;
            if( BCRSetConfig(config))
                return 0;
            else {
                return -4 ;
            }
        }else {
            return rt;
        }



    }
    /**
     * set negative flag for bcr
     * @param negativeFlag
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting  negative flag: -4
     */
    public int BCRSetNegativeBarcode( int negativeFlag){
        // Values 0..2 index CMD_FLAG. BCRGetNegativeBarcode returns the stored value unchanged.
        if((negativeFlag < 0) || (negativeFlag > 2))
            return -3;
        String hexaCommand = BCRConstants.CMD_FLAG[negativeFlag];

        int rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if( rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mFlag = negativeFlag;
            if( BCRSetConfig(config))
                return 0;
            else {
                return -4;
            }
        }else {
            return rt;
        }

    }

    /**
     * set output mode for barcode scanner
     * @param outputMode
     * @return success : 0, failure in restoring old setting after setting  output mode: -4
     */
    public int BCRSetOutputMode(int outputMode){
        // This changes the config only, with no module command. It saves even when saveConfig is
        // false.
        BCRConfig config = BCRGetConfig();
        config.mOutputMode = outputMode;
        return BCRSetConfig(config) ? 0: -4;
    }

    /**
     * set prefix character for barcode output
     * @param prefixChar
     * @return success : 0, failure in restoring old setting after setting prefix character : -4
     */
    public int BCRSetPrefixChar(byte[] prefixChar){
        if(prefixChar == null || prefixChar.length > 4)
            return -3;
        // Only the stored config changes; no command goes to the module for the prefix. Arrays
        // longer than 4 bytes were already rejected with -3.
        BCRConfig config = BCRGetConfig();
        config.mPrefixByte = java.util.Arrays.copyOf(prefixChar, 4);
        // With saveConfig false, the change is not stored and 0 is returned. Restore and default
        // save their own config afterwards.
        if( saveConfig){

            if( !BCRSetConfig(config)) {
                return -4;
            }
        }

        return 0;
    }

    /**
     * set read mode for barcode scanner
     * @param readmode
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting read mode : -4
     */
    public int BCRSetReadMode( int readmode){
        if((readmode < 0) || (readmode > 1))
            return -3;

        int rt = -1;
        // The command table depends on the module type. With no module, nothing is sent and rt
        // stays -1, which is then returned.
        if(BCRGetModuleType() == 1){
            String hexaCommand = BCRConstants.CMD_READMODE_MDL2001[readmode];
            rt = BCRSendCommand(hexaCommand);
        }
        else if(BCRGetModuleType() == 2){
            String hexaCommand = BCRConstants.CMD_READMODE[readmode];
            rt = BCRSendCommand(hexaCommand);
        }

        BCRSendCommand("Z2");

        if( rt == 0  && saveConfig ){
            BCRConfig config = BCRGetConfig();
            config.mReadMode = readmode;
            if( BCRSetConfig(config))
                return 0;
            else {
                return -4;
            }
        }else {
            return rt;
        }

    }
    /**
     * set read mode time for bcr
     * @param readmodetime
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting read mode time : -4
     */
    public int BCRSetReadTimeOption( int readmodetime){
        if((readmodetime < 0) || (readmodetime > 10))
            return -3;
        String hexaCommand = BCRConstants.CMD_READTIME[readmodetime];

        int rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if( rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mReadTime = readmodetime;
            if( BCRSetConfig(config))
                return 0;
            else {
                return -4;
            }
        }else {
            return rt;
        }

    }


    /**
     * set readable barcode type of bcr
     * @param codeindex
     * @param barcodemode
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting readable code mode option : -4
     */
    public int BCRSetReadableCode( int codeindex,boolean barcodemode){
        int rt ;

        // negative key codes map onto the first three indices
        if (codeindex == -4)
            codeindex = 0;

        if (codeindex == -3)
            codeindex = 1;

        if (codeindex == -2)
            codeindex = 2;

        // Codes -4, -3 and -2 were remapped to 0, 1 and 2 above, so only the remapped value is
        // checked here.
        if ((codeindex < 0) || (codeindex >= 49))
            return -3;

        // On a 1D module, codes 41 and above and codes 15, 16 and 34 return -3 before the config
        // is touched.
        if (BCRGetModuleType() == 1 && ((codeindex >= 41) || (codeindex == 15) ||
                (codeindex == 16) || (codeindex == 34)))
            return -3;

        StringBuilder hexaCommand = new StringBuilder();

        BCRConfig config = BCRGetConfig();
        // The change goes into the fetched copy first and is used to build the command. It reaches
        // storage only if the command returns 0 and saveConfig is set.
        config.mReadableCode[codeindex] = barcodemode ? 1 : 0;
        int codecount = 49;
        if (BCRGetModuleType() == 1)
        {
            codecount = 41;
        }
        // The command is rebuilt from the whole readable-code array, not just codeindex, and
        // starts with the all-off entry. This way the module ends up matching the stored array
        // exactly.
        hexaCommand.append(BCRConstants.CMD_ALL_READABLE[1]);
        for(int i =0 ; i<codecount; i++){
            if(config.mReadableCode[i] > 0){
                if(!(BCRGetModuleType() == 1 && ( (i==15) || (i==16) || 	(i==34)))) {
                    hexaCommand.append(BCRConstants.CMD_READABLE_ENABLE[i]);

                }
            }
        }

        rt = BCRSendCommand(hexaCommand.toString());

        BCRSendCommand("Z2");

        if(rt == 0 && saveConfig){
            //save it
            int readbleavlue = 1;
            for(int i = 0; i <codecount ; i++ ){
                // mAllReadable becomes 1 only when every code outside this excluded set is
                // enabled. The set covers 1, 2, 4, 5, 28, 29, 31, 32, 33 and 34, plus 15 and 16 on
                // a 1D module.
                if( (i == 1) || (i == 2) || (i== 4) ||
                        (i == 5) || (i == 28) ||(i == 29) ||
                        (i == 31) || (i == 32) || (i==33) ||
                        (i==34) ||
                        (BCRGetModuleType() == 1 &&
                                (i == 15 ||i == 16)) )
                    continue;

                if( config.mReadableCode[i] <=0){//not all readable
                    readbleavlue = 0;
                }
            }
            config.mAllReadable = readbleavlue == 1 ? 1 : 0;

            if( BCRSetConfig(config))
                return 0;
            else {
                return -4;
            }
        }

        return rt;
    }

    /**
     * set redundancy option for barcode scanner
     * @param redundancy
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting  redundancy option : -4
     */
    public int BCRSetRedundancy( int redundancy){
        if((redundancy < 0) || (redundancy > 8))
            return -3;
        String hexaCommand = BCRConstants.CMD_REDUNDANCY[redundancy];

        int rt = BCRSendCommand(hexaCommand);
        BCRSendCommand("Z2");
        if( rt == 0  && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mRedundancy = redundancy;
            if( BCRSetConfig(config))
                return 0;
            else {
                return -4;
            }
        }else {
            return rt;
        }

    }

    /**
     * Set suffix character for barcode output
     * @param suffixChar
     * @return success : 0, failure in restoring old setting after setting suffix character : -4
     */
    public int BCRSetSuffixChar(byte [] suffixChar){
        if(suffixChar == null || suffixChar.length > 4)
            return -3;
        BCRConfig config = BCRGetConfig();
        // As with the prefix, no module command is sent. With saveConfig false the change is not
        // stored and 0 is returned.
        config.mSuffixByte = java.util.Arrays.copyOf(suffixChar, 4);

        if( saveConfig){
            if( BCRSetConfig(config))
                return 0;
            else
                return -4;
        }else
            return 0;
    }
    /**
     * Set TELEPEN options of Barcode scanner
     * @param teLEPENOption
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting TELEPEN options : -4
     */
    public int BCRSetTELEPENOptions(TELEPEN_Option teLEPENOption){
        if(teLEPENOption == null)
            return -3;
        String hexaCommand = "";
        hexaCommand += BCRConstants.CMD_TELEPEN_CONVERSION_MODE[teLEPENOption.TELEPEN_Conversion];

        int rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if( rt == 0 && saveConfig){

            BCRConfig config = BCRGetConfig();
            config.mTELEPENOption = teLEPENOption;
            if( BCRSetConfig(config))
                return 0;
            else {
                return -4;
            }
        }else {
            return rt;
        }


    }

    /**
     * Set UK options of Barcode scanner
     * @param ukOption
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting UK options : -4
     */
    public int BCRSetUKOptions(UK_Option ukOption){
        if(ukOption == null)
            return -3;
        String hexaCommand = BCRConstants.CMD_UK_CD_TRANS[ukOption.UK_CD_transmission]
                +BCRConstants.CMD_UK_SPACE_INSERTION[ukOption.UK_Space_Insertion]
                +BCRConstants.CMD_X_CONVERSION[ukOption.UK_X_Conversion];

        int rt = BCRSendCommand(hexaCommand);

        BCRSendCommand("Z2");

        if( rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mUKOption = ukOption;
            if( BCRSetConfig(config))
                return 0;
            else {
                return -4;
            }
        }else {
            return rt;
        }

    }

    /**
     * Set UPC options of Barcode scanner
     * @param upcOption
     * @return success : 0, indexofarray error: -3, failure in restoring old setting after setting UPC options : -4
     */
    public int BCRSetUPCOptions(UPC_Option upcOption){
        if(upcOption == null)
            return -3;
        String hexaCommand = BCRConstants.CMD_UPC_A_LZ_TRANS[upcOption.UPC_A_LZ_CD_transmission]
                +BCRConstants.CMD_UPC_E_LZ_TRANS[upcOption.UPC_E_LZ_CD_transmission]
                +BCRConstants.CMD_UPC_A_E_CONVERSION[upcOption.UPC_A_E_Conversion]
                +BCRConstants.CMD_UPC_E1_CONVERSION[upcOption.UPC_E1_Conversion];
        int rt = BCRSendCommand(hexaCommand);
        BCRSendCommand("Z2");
        if( rt == 0 && saveConfig){
            BCRConfig config = BCRGetConfig();
            config.mUPCOption = upcOption;
            if( BCRSetConfig(config))
                return 0;
            else {
                return -4;
            }
        }else {
            return rt;
        }


    }
    /**
     * Returns -1 when the remote call throws RemoteException.
     */
    public int BCRSimulateKeycode(byte[] scanBuff) {
        int ret = -1;
        try {
            ret = getIBarcodeReader().BCRSimulateKeycode(scanBuff);
        } catch (RemoteException e) {

        }
        return ret;

    }
    /**
     * Press trigger from the front Barcode scanner module
     * @return success : 0, failure : -1;
     */
    public int BCRTriggerPress(){
        return BCRSendCommand("Z");
    }
    /**
     * Release trigger from the front Barcode scanner module
     * @return success : 0, failure : -1;
     */
    public int BCRTriggerRelease(){
        return BCRSendCommand("Y");
    }


    /**
     * Perform trigger action based on long pressing
     * @param context
     * @param event
     */
    public void handleTriggerKeyLongPressed(Context context, KeyEvent event) {
        // A long press only broadcasts; no command goes to the module.
        int keycode = event.getKeyCode();

        switch (keycode) {
            case KeyEvent.KEYCODE_BUTTON_L1: // Left Normal Scan
                // boradcasts
                // intent
                Intent lfintent = new Intent(
                        "com.zallalio.hardware.intent.action.LEFT_SCAN_LONG_PRESS");
                lfintent.putExtra(Intent.EXTRA_KEY_EVENT, event);
                context.sendOrderedBroadcast(lfintent, null);
                break;

            case KeyEvent.KEYCODE_BUTTON_R1: // right Button
                Intent rtintent = new Intent(
                        "com.zallalio.hardware.intent.action.RIGHT_SCAN_LONG_PRESS");
                rtintent.putExtra(Intent.EXTRA_KEY_EVENT, event);
                context.sendOrderedBroadcast(rtintent, null);
                break;

        }
    }
    /**
     * Perform trigger action based on short pressing
     * @param context
     * @param event
     */
    public void handleTriggerKeyShortPressed(Context context, KeyEvent event) {
    }
    /**
     * Perform trigger action based on pressing
     * @param context
     * @param event
     */
    public void handleTriggerKeyPressed(Context context, KeyEvent event) {
        int keycode = event.getKeyCode();

        switch (keycode) {
            // The module is triggered only when mTriggerKeyLeft is positive, but the LEFT_SCAN
            // broadcast is sent either way.
            case KeyEvent.KEYCODE_BUTTON_L1: // Left Normal Scan
                // Trigger Press.
                if (BCRGetConfig().mTriggerKeyLeft > 0)
                    this.getDefault().BCRTriggerPress();

                // boradcasts
                // intent
                Intent lfintent = new Intent(
                        "com.zallalio.hardware.intent.action.LEFT_SCAN");
                lfintent.putExtra(Intent.EXTRA_KEY_EVENT, event);
                // Sent as an ordered broadcast with no receiver permission. Key-up sends the same
                // action, so receivers tell press from release by the attached KeyEvent.
                context.sendOrderedBroadcast(lfintent, null);

                break;

            // Same rule as the left key, using mTriggerKeyRight.
            case KeyEvent.KEYCODE_BUTTON_R1: // right Button
                // Trigger Press.
                if (BCRGetConfig().mTriggerKeyRight > 0)
                    this.getDefault().BCRTriggerPress();

                // boradcasts
                // intent
                Intent rtintent = new Intent(
                        "com.zallalio.hardware.intent.action.RIGHT_SCAN");
                rtintent.putExtra(Intent.EXTRA_KEY_EVENT, event);
                context.sendOrderedBroadcast(rtintent, null);

                break;

        }
    }

    /**
     * Perform trigger action based on keyup event
     * @param context
     * @param event
     */
    public void handleTriggerKeyup(Context context, KeyEvent event) {
        int keycode = event.getKeyCode();
        switch (keycode) {
            case KeyEvent.KEYCODE_BUTTON_L1: // Left Normal Scan
                // Trigger Released
                if (BCRGetConfig().mTriggerKeyLeft > 0) {
                    // With a nonzero read time option, the trigger is not released on key-up.
                    if (this.BCRGetReadTimeOption() == 0) {
                        this.BCRTriggerRelease();
                    }
                }

                // boradcasts
                // intent
                Intent lfintent = new Intent(
                        "com.zallalio.hardware.intent.action.LEFT_SCAN");
                lfintent.putExtra(Intent.EXTRA_KEY_EVENT, event);
                // Broadcast on key-up whether or not the trigger was released.
                context.sendOrderedBroadcast(lfintent, null);
                break;

            case KeyEvent.KEYCODE_BUTTON_R1: // right Button
                // Trigger Released
                if (BCRGetConfig().mTriggerKeyRight > 0) {
                    if (this.BCRGetReadTimeOption() == 0) {
                        this.BCRTriggerRelease();
                    }
                }

                // boradcasts
                // intent
                Intent rtintent = new Intent(
                        "com.zallalio.hardware.intent.action.RIGHT_SCAN");
                rtintent.putExtra(Intent.EXTRA_KEY_EVENT, event);
                context.sendOrderedBroadcast(rtintent, null);
                break;
        }
    }




}
