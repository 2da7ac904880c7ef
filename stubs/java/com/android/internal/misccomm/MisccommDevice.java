// A stand-in for the older hand-held's imisccomm system service: it keeps what is set, and a trigger reads the barcode the run presents.
package com.android.internal.misccomm;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MisccommDevice extends MisccommStub {
    private static byte[] sPresented;

    private final Context mContext;
    private final Map<Class<?>, Parcelable> mSymbologies = new HashMap<>();
    private final MsrOutputModeInfo mOutput = new MsrOutputModeInfo();
    private String mName;
    // the last command (queryOption) the scan engine received; "+F" ends a scan
    String mCommand;

    public MisccommDevice(Context context) {
        mContext = context;
    }

    /** Holds a barcode with this text under the scanner; the next trigger (getSymbolCount) reads it. */
    public static synchronized void present(String text) {
        sPresented = text.getBytes(StandardCharsets.UTF_8);
    }

    private static synchronized byte[] take() {
        byte[] data = sPresented;
        sPresented = null;
        return data;
    }

    private int keep(Parcelable opt) { mSymbologies.put(opt.getClass(), opt); return 0; }

    private <T> T kept(Class<T> type) { return type.cast(mSymbologies.get(type)); }

    // the trigger: reads the presented barcode and broadcasts it, as the device's scanner does
    @Override public int getSymbolCount() {
        byte[] data = take();
        if (data == null) return 0;
        mContext.sendBroadcast(new Intent("android.intent.action.scanner.data").putExtra("data", data));
        return 1;
    }

    @Override public int getState() { return 0; }
    @Override public boolean isReady() { return false; }
    @Override public int setMode(int mode) { return 0; }
    @Override public int getCheckSum() { return 0; }
    @Override public int setName(String name) { mName = name; return 0; }
    @Override public String getVersionName() { return null; }
    @Override public int setEnabled(boolean enabled) { return 0; }
    @Override public int getResult() { return 0; }
    @Override public int getDeviceId() { return 0; }
    @Override public int getConfig() { return 0; }
    @Override public int getHandle() { return 0; }
    @Override public boolean isSupported(String name) { return false; }
    @Override public boolean hasOption(String opt) { return false; }
    @Override public int setParameter(int parameter, int value) { return 0; }
    @Override public int getParameter(int parameter) { return 0; }
    @Override public int getOptionValue(int option) { return 0; }
    @Override public int getPort() { return 0; }
    @Override public int setParameterRange(int parameter, int low, int high) { return 0; }
    @Override public int getParameterValue(int parameter, int index) { return 0; }
    @Override public int setAutoEnable(boolean enabled) { return 0; }
    @Override public boolean isConnected() { return false; }
    @Override public int setUpcOption(UPC_Option opt) { return keep(opt); }
    @Override public UPC_Option getUpcOption() { return kept(UPC_Option.class); }
    @Override public int setEanOption(EAN_Option opt) { return keep(opt); }
    @Override public EAN_Option getEanOption() { return kept(EAN_Option.class); }
    @Override public int setCode39Option(CODE39_Option opt) { return keep(opt); }
    @Override public CODE39_Option getCode39Option() { return kept(CODE39_Option.class); }
    @Override public int setCodabarOption(CODABAR_Option opt) { return keep(opt); }
    @Override public CODABAR_Option getCodabarOption() { return kept(CODABAR_Option.class); }
    @Override public int setCode25sOption(CODE25S_Option opt) { return keep(opt); }
    @Override public CODE25S_Option getCode25sOption() { return kept(CODE25S_Option.class); }
    @Override public int setCode128Option(CODE128_Option opt) { return keep(opt); }
    @Override public CODE128_Option getCode128Option() { return kept(CODE128_Option.class); }
    @Override public int setIataOption(IATA_Option opt) { return keep(opt); }
    @Override public IATA_Option getIataOption() { return kept(IATA_Option.class); }
    @Override public int setMsiOption(MSI_Option opt) { return keep(opt); }
    @Override public MSI_Option getMsiOption() { return kept(MSI_Option.class); }
    @Override public int setUkOption(UK_Option opt) { return keep(opt); }
    @Override public UK_Option getUkOption() { return kept(UK_Option.class); }
    @Override public int setTelepenOption(TELEPEN_Option opt) { return keep(opt); }
    @Override public TELEPEN_Option getTelepenOption() { return kept(TELEPEN_Option.class); }
    @Override public int setCode11Option(CODE11_Option opt) { return keep(opt); }
    @Override public CODE11_Option getCode11Option() { return kept(CODE11_Option.class); }
    @Override public int setKoreanpaOption(KOREANPA_Option opt) { return keep(opt); }
    @Override public KOREANPA_Option getKoreanpaOption() { return kept(KOREANPA_Option.class); }
    @Override public int getIndexOf(String opt) { return 0; }
    @Override public int getLimit(int type) { return 0; }
    @Override public int getWidth() { return 0; }
    @Override public int getErrorCode() { return 0; }
    @Override public int getCode(int index) { return 0; }
    @Override public int getStatusCode() { return 0; }
    @Override public byte[] getRawBytes() { return null; }
    @Override public int getStatusOf(int id) { return 0; }
    @Override public int getStatus() { return 0; }
    @Override public int getItem(int index) { return 0; }
    @Override public int getVersion() { return 0; }
    @Override public int getSlot(int index) { return 0; }
    @Override public int getScanMode() { return 0; }
    @Override public int getPortOf(int index) { return 0; }
    @Override public int getBeepVolume() { return 0; }
    @Override public int getBaud(int index) { return 0; }
    @Override public int getLastError() { return 0; }
    @Override public String getFirmwareName() { return null; }
    @Override public int getTimeout() { return 0; }
    @Override public String getDeviceName() { return mName; }
    @Override public int queryOption(String opt) { mCommand = opt; return 0; }
    @Override public int getStringCode(String str) { return 0; }
    @Override public String getSerialNumber() { return null; }
    @Override public int getValueOf(String opt) { return 0; }
    @Override public String getModelName() { return null; }
    @Override public int getLength() { return 0; }
    @Override public int getMinLength() { return 0; }
    @Override public int getMaxLength() { return 0; }
    @Override public int getCheckDigit() { return 0; }
    @Override public int getPrefix() { return 0; }
    @Override public int getSuffix() { return 0; }
    @Override public int getSpecialValue() { return 0; }
    @Override public int setParameterString(int parameter, String str) { return 0; }

    @Override
    public int setMsrOutputMode(int track1Decode, int track2Decode, int track3Decode, byte track1Start, byte track1End,
                                byte track2Start, byte track2End, byte track3Start, byte track3End, int order) {
        mOutput.track1Decode = track1Decode;
        mOutput.track2Decode = track2Decode;
        mOutput.track3Decode = track3Decode;
        mOutput.track1Start = track1Start;
        mOutput.track1End = track1End;
        mOutput.track2Start = track2Start;
        mOutput.track2End = track2End;
        mOutput.track3Start = track3Start;
        mOutput.track3End = track3End;
        mOutput.order = order;
        return 0;
    }

    @Override public int setFlagsPair(int track, boolean truncateEndSentinel, boolean smartTruncation) { return 0; }
    @Override public int setData(byte[] data) { return 0; }
    @Override public int getMode() { return 0; }
    @Override public String getDescription() { return null; }
    @Override public MsrOutputModeInfo getOutputModeInfo() { return mOutput; }
    @Override public String getNameAt(int index) { return null; }
    @Override public MsrMrbInfo getMrbInfo() { return null; }
    @Override public byte[] transformData(byte[] data) { return null; }
    @Override public byte[] getBytes() { return null; }
    @Override public int getSlotOf(String str) { return 0; }
    @Override public int getPortByName(String str) { return 0; }
    @Override public int getFlags() { return 0; }
    @Override public int getIndex() { return 0; }
    @Override public int getLevel() { return 0; }
    @Override public int getExtendedStatus() { return 0; }
    @Override public int getExtendedFlags() { return 0; }
    @Override public byte[] convertData(byte[] data) { return null; }
    @Override public int setKeyValue(byte[] key, byte[] value) { return 0; }
}
