/*
 * Turns each IMiscComm method into one synchronous Binder transaction on the remote object given
 * at construction. Helpers build the request: the interface token, then ints, a string, a byte
 * array or a flagged option object. call() sends the request under a fixed code from 1 to 98,
 * checks for a remote exception, decodes the reply with a per-method Reader, and recycles both
 * parcels. The codes and argument orders must stay identical to the switch in
 * MisccommStub.onTransact, because nothing else on the wire identifies the arguments.
 */
package com.android.internal.misccomm;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Client side of IMiscComm: each call writes its arguments as MisccommStub.onTransact reads them
 * and reads the reply as it writes it.
 */
class MiscCommProxy implements IMiscComm {

    /**
     * Decodes the reply after its exception header. Method references such as Parcel::readInt or
     * Parcel::readString fit this interface, and int results are boxed on the way through call().
     */
    private interface Reader<T> {
        T read(Parcel reply);
    }

    /**
     * The remote binder that every transaction goes to; it is set once and never replaced.
     */
    private final IBinder mRemote;

    /**
     * Built by MisccommStub.asInterface only when the binder has no local IMiscComm in this
     * process.
     */
    MiscCommProxy(IBinder remote) {
        mRemote = remote;
    }

    /**
     * Returns the remote binder itself, not a wrapper, so handing this proxy on passes along the
     * same binder.
     */
    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    /**
     * Creates a fresh request carrying the token that each stub case checks with enforceInterface
     * before reading anything. A request without it would be rejected on the far side.
     */
    private static Parcel data() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(MisccommStub.DESCRIPTOR);
        return data;
    }

    /**
     * Writes the values in argument order, which is the order the stub reads them. For example,
     * ints(5, 1, 9) for setParameterRange arrives as parameter 5, low 1, high 9. Booleans are
     * passed in as 1 or 0.
     */
    private static Parcel ints(int... values) {
        Parcel data = data();
        for (int v : values) data.writeInt(v);
        return data;
    }

    /**
     * A null string is written as null and reaches the implementation as null.
     */
    private static Parcel string(String s) {
        Parcel data = data();
        data.writeString(s);
        return data;
    }

    /**
     * A null array is written with length -1, so the stub's createByteArray hands the
     * implementation null rather than an empty array.
     */
    private static Parcel bytes(byte[] b) {
        Parcel data = data();
        data.writeByteArray(b);
        return data;
    }

    // options travel as a 1/0 presence flag, then their fields
    private static Parcel option(Parcelable opt) {
        Parcel data = data();
        // The flag lets null cross the call. The stub reads the flag first and builds the object
        // only when it is nonzero; otherwise it passes null to the setter.
        if (opt != null) {
            data.writeInt(1);
            // Uses flags 0 here. The option classes ignore flags, so this matches what the stub
            // writes with flags 1.
            opt.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        return data;
    }

    /**
     * Mirror of option() for replies. A nonzero flag means the fields follow and are built by the
     * type's CREATOR; 0 yields null.
     */
    private static <T> Reader<T> parcelable(Parcelable.Creator<T> creator) {
        return r -> r.readInt() != 0 ? creator.createFromParcel(r) : null;
    }

    /**
     * Owns both parcels and recycles them in finally, even when transact or readException throws.
     * Callers must therefore never touch data after passing it in.
     */
    private <T> T call(int code, Parcel data, Reader<T> reader) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes the transaction synchronous, so reply is filled before this returns.
            mRemote.transact(code, data, reply, 0);
            // Consumes the header the stub writes with writeNoException, and rethrows the
            // exception if the far side reported one instead. The reader therefore never runs on a
            // failed reply.
            reply.readException();
            return reader.read(reply);
        } finally {
            // The reader has already taken what it needs out of reply, so recycling here cannot
            // lose the result.
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Codes from here on match the stub's switch one to one. A method's number and its argument
     * order can only change together with the matching case there.
     */
    @Override public int getState() throws RemoteException { return call(1, data(), Parcel::readInt); }
    /**
     * Booleans come back as ints, and any nonzero value counts as true.
     */
    @Override public boolean isReady() throws RemoteException { return call(2, data(), r -> r.readInt() != 0); }
    @Override public int setMode(int mode) throws RemoteException { return call(3, ints(mode), Parcel::readInt); }
    @Override public int getCheckSum() throws RemoteException { return call(4, data(), Parcel::readInt); }
    @Override public int setName(String name) throws RemoteException { return call(5, string(name), Parcel::readInt); }
    @Override public String getVersionName() throws RemoteException { return call(6, data(), Parcel::readString); }
    /**
     * The boolean crosses as 1 or 0, which the stub turns back into a boolean with != 0.
     */
    @Override public int setEnabled(boolean enabled) throws RemoteException { return call(7, ints(enabled ? 1 : 0), Parcel::readInt); }
    @Override public int getResult() throws RemoteException { return call(8, data(), Parcel::readInt); }
    @Override public int getDeviceId() throws RemoteException { return call(9, data(), Parcel::readInt); }
    @Override public int getConfig() throws RemoteException { return call(10, data(), Parcel::readInt); }
    @Override public int getHandle() throws RemoteException { return call(11, data(), Parcel::readInt); }
    @Override public boolean isSupported(String name) throws RemoteException { return call(12, string(name), r -> r.readInt() != 0); }
    @Override public boolean hasOption(String opt) throws RemoteException { return call(13, string(opt), r -> r.readInt() != 0); }
    @Override public int setParameter(int parameter, int value) throws RemoteException { return call(14, ints(parameter, value), Parcel::readInt); }
    @Override public int getParameter(int parameter) throws RemoteException { return call(15, ints(parameter), Parcel::readInt); }
    @Override public int getOptionValue(int option) throws RemoteException { return call(16, ints(option), Parcel::readInt); }
    @Override public int getPort() throws RemoteException { return call(17, data(), Parcel::readInt); }
    @Override public int setParameterRange(int parameter, int low, int high) throws RemoteException { return call(18, ints(parameter, low, high), Parcel::readInt); }
    @Override public int getParameterValue(int parameter, int index) throws RemoteException { return call(19, ints(parameter, index), Parcel::readInt); }
    @Override public int setAutoEnable(boolean enabled) throws RemoteException { return call(20, ints(enabled ? 1 : 0), Parcel::readInt); }
    @Override public boolean isConnected() throws RemoteException { return call(21, data(), r -> r.readInt() != 0); }
    /**
     * Option setters send the flagged form built by option(), and the matching getters decode with
     * parcelable() and the same type's CREATOR. The pairs run from codes 22/23 through 44/45.
     */
    @Override public int setUpcOption(UPC_Option opt) throws RemoteException { return call(22, option(opt), Parcel::readInt); }
    @Override public UPC_Option getUpcOption() throws RemoteException { return call(23, data(), parcelable(UPC_Option.CREATOR)); }
    @Override public int setEanOption(EAN_Option opt) throws RemoteException { return call(24, option(opt), Parcel::readInt); }
    @Override public EAN_Option getEanOption() throws RemoteException { return call(25, data(), parcelable(EAN_Option.CREATOR)); }
    @Override public int setCode39Option(CODE39_Option opt) throws RemoteException { return call(26, option(opt), Parcel::readInt); }
    @Override public CODE39_Option getCode39Option() throws RemoteException { return call(27, data(), parcelable(CODE39_Option.CREATOR)); }
    @Override public int setCodabarOption(CODABAR_Option opt) throws RemoteException { return call(28, option(opt), Parcel::readInt); }
    @Override public CODABAR_Option getCodabarOption() throws RemoteException { return call(29, data(), parcelable(CODABAR_Option.CREATOR)); }
    @Override public int setCode25sOption(CODE25S_Option opt) throws RemoteException { return call(30, option(opt), Parcel::readInt); }
    @Override public CODE25S_Option getCode25sOption() throws RemoteException { return call(31, data(), parcelable(CODE25S_Option.CREATOR)); }
    @Override public int setCode128Option(CODE128_Option opt) throws RemoteException { return call(32, option(opt), Parcel::readInt); }
    @Override public CODE128_Option getCode128Option() throws RemoteException { return call(33, data(), parcelable(CODE128_Option.CREATOR)); }
    @Override public int setIataOption(IATA_Option opt) throws RemoteException { return call(34, option(opt), Parcel::readInt); }
    @Override public IATA_Option getIataOption() throws RemoteException { return call(35, data(), parcelable(IATA_Option.CREATOR)); }
    @Override public int setMsiOption(MSI_Option opt) throws RemoteException { return call(36, option(opt), Parcel::readInt); }
    @Override public MSI_Option getMsiOption() throws RemoteException { return call(37, data(), parcelable(MSI_Option.CREATOR)); }
    @Override public int setUkOption(UK_Option opt) throws RemoteException { return call(38, option(opt), Parcel::readInt); }
    @Override public UK_Option getUkOption() throws RemoteException { return call(39, data(), parcelable(UK_Option.CREATOR)); }
    @Override public int setTelepenOption(TELEPEN_Option opt) throws RemoteException { return call(40, option(opt), Parcel::readInt); }
    @Override public TELEPEN_Option getTelepenOption() throws RemoteException { return call(41, data(), parcelable(TELEPEN_Option.CREATOR)); }
    @Override public int setCode11Option(CODE11_Option opt) throws RemoteException { return call(42, option(opt), Parcel::readInt); }
    @Override public CODE11_Option getCode11Option() throws RemoteException { return call(43, data(), parcelable(CODE11_Option.CREATOR)); }
    @Override public int setKoreanpaOption(KOREANPA_Option opt) throws RemoteException { return call(44, option(opt), Parcel::readInt); }
    @Override public KOREANPA_Option getKoreanpaOption() throws RemoteException { return call(45, data(), parcelable(KOREANPA_Option.CREATOR)); }
    @Override public int getIndexOf(String opt) throws RemoteException { return call(46, string(opt), Parcel::readInt); }
    @Override public int getLimit(int type) throws RemoteException { return call(47, ints(type), Parcel::readInt); }
    @Override public int getWidth() throws RemoteException { return call(48, data(), Parcel::readInt); }
    @Override public int getSymbolCount() throws RemoteException { return call(49, data(), Parcel::readInt); }
    @Override public int getErrorCode() throws RemoteException { return call(50, data(), Parcel::readInt); }
    @Override public int getCode(int index) throws RemoteException { return call(51, ints(index), Parcel::readInt); }
    @Override public int getStatusCode() throws RemoteException { return call(52, data(), Parcel::readInt); }
    /**
     * createByteArray returns null when the stub wrote a null array.
     */
    @Override public byte[] getRawBytes() throws RemoteException { return call(53, data(), Parcel::createByteArray); }
    @Override public int getStatusOf(int id) throws RemoteException { return call(54, ints(id), Parcel::readInt); }
    @Override public int getStatus() throws RemoteException { return call(55, data(), Parcel::readInt); }
    @Override public int getItem(int index) throws RemoteException { return call(56, ints(index), Parcel::readInt); }
    @Override public int getVersion() throws RemoteException { return call(57, data(), Parcel::readInt); }
    @Override public int getSlot(int index) throws RemoteException { return call(58, ints(index), Parcel::readInt); }
    @Override public int getScanMode() throws RemoteException { return call(59, data(), Parcel::readInt); }
    @Override public int getPortOf(int index) throws RemoteException { return call(60, ints(index), Parcel::readInt); }
    @Override public int getBeepVolume() throws RemoteException { return call(61, data(), Parcel::readInt); }
    @Override public int getBaud(int index) throws RemoteException { return call(62, ints(index), Parcel::readInt); }
    @Override public int getLastError() throws RemoteException { return call(63, data(), Parcel::readInt); }
    @Override public String getFirmwareName() throws RemoteException { return call(64, data(), Parcel::readString); }
    @Override public int getTimeout() throws RemoteException { return call(65, data(), Parcel::readInt); }
    @Override public String getDeviceName() throws RemoteException { return call(66, data(), Parcel::readString); }
    @Override public int queryOption(String opt) throws RemoteException { return call(67, string(opt), Parcel::readInt); }
    @Override public int getStringCode(String str) throws RemoteException { return call(68, string(str), Parcel::readInt); }
    @Override public String getSerialNumber() throws RemoteException { return call(69, data(), Parcel::readString); }
    @Override public int getValueOf(String opt) throws RemoteException { return call(70, string(opt), Parcel::readInt); }
    @Override public String getModelName() throws RemoteException { return call(71, data(), Parcel::readString); }
    @Override public int getLength() throws RemoteException { return call(72, data(), Parcel::readInt); }
    @Override public int getMinLength() throws RemoteException { return call(73, data(), Parcel::readInt); }
    @Override public int getMaxLength() throws RemoteException { return call(74, data(), Parcel::readInt); }
    @Override public int getCheckDigit() throws RemoteException { return call(75, data(), Parcel::readInt); }
    @Override public int getPrefix() throws RemoteException { return call(76, data(), Parcel::readInt); }
    @Override public int getSuffix() throws RemoteException { return call(77, data(), Parcel::readInt); }
    @Override public int getSpecialValue() throws RemoteException { return call(78, data(), Parcel::readInt); }
    /**
     * Mixed argument types need a hand-built parcel. The int goes first because the stub reads the
     * parameter id before the string.
     */
    @Override
    public int setParameterString(int parameter, String str) throws RemoteException {
        Parcel data = data();
        data.writeInt(parameter);
        data.writeString(str);
        return call(79, data, Parcel::readInt);
    }

    @Override
    public int setMsrOutputMode(int track1Decode, int track2Decode, int track3Decode,
                                byte track1Start, byte track1End, byte track2Start, byte track2End,
                                byte track3Start, byte track3End, int order) throws RemoteException {
        // Ten arguments go out as three ints, six single bytes and a final int. Each writeByte is
        // read by a readByte at the same position in case 80.
        Parcel data = data();
        data.writeInt(track1Decode);
        data.writeInt(track2Decode);
        data.writeInt(track3Decode);
        data.writeByte(track1Start);
        data.writeByte(track1End);
        data.writeByte(track2Start);
        data.writeByte(track2End);
        data.writeByte(track3Start);
        data.writeByte(track3End);
        // order is written last, after all six bytes, matching the stub.
        data.writeInt(order);
        return call(80, data, Parcel::readInt);
    }

    /**
     * Both booleans become 1/0 ints after the track number, giving three ints in all.
     */
    @Override public int setFlagsPair(int track, boolean truncateEndSentinel, boolean smartTruncation) throws RemoteException { return call(81, ints(track, truncateEndSentinel ? 1 : 0, smartTruncation ? 1 : 0), Parcel::readInt); }
    /**
     * A null array becomes length -1 and arrives at setData as null.
     */
    @Override public int setData(byte[] data) throws RemoteException { return call(82, bytes(data), Parcel::readInt); }
    @Override public int getMode() throws RemoteException { return call(83, data(), Parcel::readInt); }
    @Override public String getDescription() throws RemoteException { return call(84, data(), Parcel::readString); }
    /**
     * Uses the same flagged form as the option getters and returns null when the service reports
     * no info.
     */
    @Override public MsrOutputModeInfo getOutputModeInfo() throws RemoteException { return call(85, data(), parcelable(MsrOutputModeInfo.CREATOR)); }
    @Override public String getNameAt(int index) throws RemoteException { return call(86, ints(index), Parcel::readString); }
    @Override public MsrMrbInfo getMrbInfo() throws RemoteException { return call(87, data(), parcelable(MsrMrbInfo.CREATOR)); }
    /**
     * The input and the result each travel whole; the result is read into a new array.
     */
    @Override public byte[] transformData(byte[] data) throws RemoteException { return call(88, bytes(data), Parcel::createByteArray); }
    @Override public byte[] getBytes() throws RemoteException { return call(89, data(), Parcel::createByteArray); }
    @Override public int getSlotOf(String str) throws RemoteException { return call(90, string(str), Parcel::readInt); }
    @Override public int getPortByName(String str) throws RemoteException { return call(91, string(str), Parcel::readInt); }
    @Override public int getFlags() throws RemoteException { return call(92, data(), Parcel::readInt); }
    @Override public int getIndex() throws RemoteException { return call(93, data(), Parcel::readInt); }
    @Override public int getLevel() throws RemoteException { return call(94, data(), Parcel::readInt); }
    @Override public int getExtendedStatus() throws RemoteException { return call(95, data(), Parcel::readInt); }
    @Override public int getExtendedFlags() throws RemoteException { return call(96, data(), Parcel::readInt); }
    @Override public byte[] convertData(byte[] data) throws RemoteException { return call(97, bytes(data), Parcel::createByteArray); }
    /**
     * value is an out-parameter. Only its length is sent, and the service's bytes are copied back
     * into the caller's array.
     */
    @Override
    public int setKeyValue(byte[] key, byte[] value) throws RemoteException {
        Parcel data = data();
        data.writeByteArray(key);
        // -1 tells the stub there is no buffer. Otherwise the stub allocates one of this length,
        // for example 16 bytes for a 16-byte value.
        data.writeInt(value == null ? -1 : value.length);
        // A custom reader is needed because the reply holds two things: the int result and then
        // the filled buffer.
        return call(98, data, r -> {
            int result = r.readInt();
            // readByteArray fills the caller's array in place. The stub echoes an array of the
            // length that was sent, so the lengths agree. When value is null, the stub's null
            // array is left unread before the reply is recycled.
            if (value != null) r.readByteArray(value);
            return result;
        });
    }
}
