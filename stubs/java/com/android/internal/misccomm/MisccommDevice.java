// A stand-in for the older hand-held's imisccomm system service: it keeps what is set, and a trigger reads the barcode the run presents.
package com.android.internal.misccomm;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class MisccommDevice extends MisccommStub {
    static final String FIRMWARE = "STANDIN-MISCCOMM 1.0";
    private static byte[] sPresented;

    private final Context mContext;
    // int settings by number (setParameter); getters without a setter of their own read their transaction code
    private final Map<Integer, Integer> mParams = new HashMap<>();
    private final Map<Integer, int[]> mRanges = new HashMap<>();
    private final Map<Integer, String> mStrings = new HashMap<>();
    private final List<String> mOptions = new ArrayList<>();
    private final Map<Class<?>, Parcelable> mSymbologies = new HashMap<>();
    private final MsrOutputModeInfo mOutput = new MsrOutputModeInfo();
    private final MsrMrbInfo mMrb = new MsrMrbInfo();
    private String mName = "imisccomm";
    private boolean mEnabled, mAutoEnable;
    private int mMode, mSymbols, mError;
    private byte[] mData, mKey = new byte[0], mLast;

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

    private int param(int n) { Integer v = mParams.get(n); return v == null ? 0 : v; }

    @SuppressWarnings("unchecked")
    private <T extends Parcelable> T symbology(Class<T> type, Supplier<T> defaults) {
        return (T) mSymbologies.computeIfAbsent(type, t -> defaults.get());
    }

    private int keep(Parcelable opt) { if (opt == null) return -1; mSymbologies.put(opt.getClass(), opt); return 0; }

    private byte[] xor(byte[] in) {
        if (in == null) return null;
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i++) out[i] = (byte) (in[i] ^ (mKey.length == 0 ? 0 : mKey[i % mKey.length]));
        return out;
    }

    // the trigger: reads the presented barcode and broadcasts it, as the device's scanner does
    @Override public int getSymbolCount() {
        byte[] data = take();
        mSymbols = data == null ? 0 : 1;
        mError = 1 - mSymbols;
        if (data != null) {
            mLast = data;
            mContext.sendBroadcast(new Intent("android.intent.action.scanner.data").putExtra("data", data));
        }
        return mSymbols;
    }

    @Override public int getState() { return (mEnabled ? 1 : 0) | (mAutoEnable ? 2 : 0); }
    @Override public boolean isReady() { return true; }
    @Override public int setMode(int mode) { mMode = mode; return 0; }
    @Override public int getCheckSum() { int s = 0; if (mLast != null) for (byte b : mLast) s += b & 0xff; return s; }
    @Override public int setName(String name) { mName = name; return 0; }
    @Override public String getVersionName() { return FIRMWARE.substring(FIRMWARE.indexOf(' ') + 1); }
    @Override public int setEnabled(boolean enabled) { mEnabled = enabled; return 0; }
    @Override public int getResult() { return mSymbols; }
    @Override public int getDeviceId() { return param(9); }
    @Override public int getConfig() { return param(10); }
    @Override public int getHandle() { return param(11); }
    @Override public boolean isSupported(String name) { return hasOption(name); }
    @Override public boolean hasOption(String opt) { return mOptions.contains(opt); }
    @Override public int setParameter(int parameter, int value) { mParams.put(parameter, value); return 0; }
    @Override public int getParameter(int parameter) { return param(parameter); }
    @Override public int getOptionValue(int option) { return param(option); }
    @Override public int getPort() { return param(17); }
    @Override public int setParameterRange(int parameter, int value1, int value2) { mRanges.put(parameter, new int[] {value1, value2}); return 0; }
    @Override public int getParameterValue(int parameter, int index) { int[] r = mRanges.get(parameter); return r == null || index < 0 || index > 1 ? -1 : r[index]; }
    @Override public int setAutoEnable(boolean enabled) { mAutoEnable = enabled; return 0; }
    @Override public boolean isConnected() { return true; }
    @Override public int setUpcOption(UPC_Option opt) { return keep(opt); }
    @Override public UPC_Option getUpcOption() { return symbology(UPC_Option.class, UPC_Option::new); }
    @Override public int setEanOption(EAN_Option opt) { return keep(opt); }
    @Override public EAN_Option getEanOption() { return symbology(EAN_Option.class, EAN_Option::new); }
    @Override public int setCode39Option(CODE39_Option opt) { return keep(opt); }
    @Override public CODE39_Option getCode39Option() { return symbology(CODE39_Option.class, CODE39_Option::new); }
    @Override public int setCodabarOption(CODABAR_Option opt) { return keep(opt); }
    @Override public CODABAR_Option getCodabarOption() { return symbology(CODABAR_Option.class, CODABAR_Option::new); }
    @Override public int setCode25sOption(CODE25S_Option opt) { return keep(opt); }
    @Override public CODE25S_Option getCode25sOption() { return symbology(CODE25S_Option.class, CODE25S_Option::new); }
    @Override public int setCode128Option(CODE128_Option opt) { return keep(opt); }
    @Override public CODE128_Option getCode128Option() { return symbology(CODE128_Option.class, CODE128_Option::new); }
    @Override public int setIataOption(IATA_Option opt) { return keep(opt); }
    @Override public IATA_Option getIataOption() { return symbology(IATA_Option.class, IATA_Option::new); }
    @Override public int setMsiOption(MSI_Option opt) { return keep(opt); }
    @Override public MSI_Option getMsiOption() { return symbology(MSI_Option.class, MSI_Option::new); }
    @Override public int setUkOption(UK_Option opt) { return keep(opt); }
    @Override public UK_Option getUkOption() { return symbology(UK_Option.class, UK_Option::new); }
    @Override public int setTelepenOption(TELEPEN_Option opt) { return keep(opt); }
    @Override public TELEPEN_Option getTelepenOption() { return symbology(TELEPEN_Option.class, TELEPEN_Option::new); }
    @Override public int setCode11Option(CODE11_Option opt) { return keep(opt); }
    @Override public CODE11_Option getCode11Option() { return symbology(CODE11_Option.class, CODE11_Option::new); }
    @Override public int setKoreanpaOption(KOREANPA_Option opt) { return keep(opt); }
    @Override public KOREANPA_Option getKoreanpaOption() { return symbology(KOREANPA_Option.class, KOREANPA_Option::new); }
    @Override public int getIndexOf(String opt) { return mOptions.indexOf(opt); }
    @Override public int getLimit(int type) { return param(type); }
    @Override public int getWidth() { return param(48); }
    @Override public int getErrorCode() { return mError; }
    @Override public int getCode(int index) { return param(index); }
    @Override public int getStatusCode() { return param(52); }
    @Override public byte[] getRawBytes() { return mLast; }
    @Override public int getStatusOf(int id) { return param(id); }
    @Override public int getStatus() { return mSymbols; }
    @Override public int getItem(int index) { return param(index); }
    @Override public int getVersion() { return 1; }
    @Override public int getSlot(int index) { return param(index); }
    @Override public int getScanMode() { return param(59); }
    @Override public int getPortOf(int index) { return param(index); }
    @Override public int getBeepVolume() { return param(61); }
    @Override public int getBaud(int index) { return param(index); }
    @Override public int getLastError() { return mError; }
    @Override public String getFirmwareName() { return FIRMWARE; }
    @Override public int getTimeout() { return param(65); }
    @Override public String getDeviceName() { return mName; }
    // a command to the scan engine ("+F" ends a scan); answers the command's number
    @Override public int queryOption(String opt) { if (!mOptions.contains(opt)) mOptions.add(opt); return mOptions.indexOf(opt); }
    @Override public int getStringCode(String str) { for (Map.Entry<Integer, String> e : mStrings.entrySet()) if (e.getValue().equals(str)) return e.getKey(); return -1; }
    @Override public String getSerialNumber() { return Build.SERIAL; }
    @Override public int getValueOf(String opt) { return param(getStringCode(opt)); }
    @Override public String getModelName() { return Build.MODEL; }
    @Override public int getLength() { return mLast == null ? 0 : mLast.length; }
    @Override public int getMinLength() { return param(73); }
    @Override public int getMaxLength() { return param(74); }
    @Override public int getCheckDigit() { return param(75); }
    @Override public int getPrefix() { return param(76); }
    @Override public int getSuffix() { return param(77); }
    @Override public int getSpecialValue() { return param(78); }
    @Override public int setParameterString(int parameter, String str) { mStrings.put(parameter, str); return 0; }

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

    @Override
    public int setFlagsPair(int track, boolean truncateEndSentinel, boolean smartTruncation) {
        switch (track) {
            case 1: mMrb.track1TruncateEndSentinel = truncateEndSentinel; mMrb.track1SmartTruncation = smartTruncation; return 0;
            case 2: mMrb.track2TruncateEndSentinel = truncateEndSentinel; mMrb.track2SmartTruncation = smartTruncation; return 0;
            case 3: mMrb.track3TruncateEndSentinel = truncateEndSentinel; mMrb.track3SmartTruncation = smartTruncation; return 0;
            default: return -1;
        }
    }

    @Override public int setData(byte[] data) { mData = data; return data == null ? -1 : data.length; }
    @Override public int getMode() { return mMode; }
    @Override public String getDescription() { return mName + " " + FIRMWARE; }
    @Override public MsrOutputModeInfo getOutputModeInfo() { return mOutput; }
    @Override public String getNameAt(int index) { return mStrings.get(index); }
    @Override public MsrMrbInfo getMrbInfo() { return mMrb; }
    // data crosses the device keyed with setKeyValue's key; convertData undoes transformData
    @Override public byte[] transformData(byte[] data) { return xor(data); }
    @Override public byte[] getBytes() { return mData; }
    @Override public int getSlotOf(String str) { return getStringCode(str); }
    @Override public int getPortByName(String str) { return getStringCode(str); }

    @Override
    public int getFlags() {
        return (mMrb.track1TruncateEndSentinel ? 1 : 0) | (mMrb.track1SmartTruncation ? 2 : 0) | (mMrb.track2TruncateEndSentinel ? 4 : 0)
                | (mMrb.track2SmartTruncation ? 8 : 0) | (mMrb.track3TruncateEndSentinel ? 16 : 0) | (mMrb.track3SmartTruncation ? 32 : 0);
    }

    @Override public int getIndex() { return param(93); }
    @Override public int getLevel() { return param(94); }
    @Override public int getExtendedStatus() { return param(95); }
    @Override public int getExtendedFlags() { return param(96); }
    @Override public byte[] convertData(byte[] data) { return xor(data); }

    // sets the key; the caller's buffer receives the key stream it gives
    @Override
    public int setKeyValue(byte[] key, byte[] value) {
        if (key == null || key.length == 0) return -1;
        mKey = key.clone();
        if (value != null) System.arraycopy(xor(new byte[value.length]), 0, value, 0, value.length);
        return 0;
    }
}
