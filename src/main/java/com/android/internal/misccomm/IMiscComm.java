/*
 * Declares the Binder interface of the imisccomm service. It offers many int, String and
 * byte-array getters and setters, a matching set and get call for each of twelve barcode option
 * types, and MSR output settings that are sent as separate values and read back as
 * MsrOutputModeInfo. Every method declares RemoteException, which signals that the call failed in
 * transit rather than inside the service. MisccommManager obtains an implementation through
 * MisccommStub.asInterface. Every set method returns an int whose meaning only the implementation
 * defines.
 */
package com.android.internal.misccomm;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMiscComm extends IInterface {

  /**
   * The getters in this block take no arguments, except getBaud, which takes an index.
   */
  public byte[] getBytes() throws RemoteException;
  public int getLength() throws RemoteException;
  public int getMinLength() throws RemoteException;
  public int getMaxLength() throws RemoteException;
  public int getCheckDigit() throws RemoteException;
  public int getBeepVolume() throws RemoteException;
  public String getDeviceName() throws RemoteException;
  public int getTimeout() throws RemoteException;
  public String getSerialNumber() throws RemoteException;
  public String getFirmwareName() throws RemoteException;
  public String getModelName() throws RemoteException;
  public int getIndex() throws RemoteException;
  public int getScanMode() throws RemoteException;
  public int getBaud(int index) throws RemoteException;
  public int getMode() throws RemoteException;
  public int getPrefix() throws RemoteException;
  public String getDescription() throws RemoteException;
  public MsrOutputModeInfo getOutputModeInfo() throws RemoteException;
  public MsrMrbInfo getMrbInfo() throws RemoteException;
  public byte[] getRawBytes() throws RemoteException;
  public int getSuffix() throws RemoteException;
  public int getResult() throws RemoteException;
  public int getCheckSum() throws RemoteException;

  /**
   * getStatus, getState, getFlags and the other status getters are separate round trips, so values
   * read one after another need not describe the same moment.
   */
  public int getStatus() throws RemoteException;
  /**
   * setParameter, setParameterRange and setParameterString each take an int parameter, followed by
   * one int, a low and high pair, or a String; getParameter and getParameterValue further down
   * also take a parameter int.
   */
  public int setParameter(int parameter, int value) throws RemoteException;
  public int setParameterRange(int parameter, int low, int high) throws RemoteException;
  /**
   * Takes the same ten values, in the same order and with the same types, as the fields of
   * MsrOutputModeInfo that getOutputModeInfo returns: three int decode values, six byte start and
   * end values, and an int order.
   */
  public int setMsrOutputMode(int track1Decode, int track2Decode, int track3Decode,
                            byte track1Start, byte track1End, byte track2Start, byte track2End,
                            byte track3Start, byte track3End, int order) throws RemoteException;
  public int setParameterString(int parameter, String str) throws RemoteException;
  public int setFlagsPair(int track, boolean truncateEndSentinel, boolean smartTruncation) throws RemoteException;
  /**
   * Each option type accepted here has a Parcelable.Creator in this package that rebuilds it from
   * a Parcel; TELEPEN_Option, for example, travels as a single int.
   */
  public int setCodabarOption(CODABAR_Option opt) throws RemoteException;
  public int setCode11Option(CODE11_Option opt) throws RemoteException;
  public int setCode128Option(CODE128_Option opt) throws RemoteException;
  public int setCode25sOption(CODE25S_Option opt) throws RemoteException;
  public int setCode39Option(CODE39_Option opt) throws RemoteException;
  public int setEanOption(EAN_Option opt) throws RemoteException;
  public int setIataOption(IATA_Option opt) throws RemoteException;
  public int setKoreanpaOption(KOREANPA_Option opt) throws RemoteException;
  public int setMsiOption(MSI_Option opt) throws RemoteException;
  public int setTelepenOption(TELEPEN_Option opt) throws RemoteException;
  public int setUkOption(UK_Option opt) throws RemoteException;
  public int setUpcOption(UPC_Option opt) throws RemoteException;
  public int setName(String name) throws RemoteException;
  public int setEnabled(boolean enabled) throws RemoteException;
  public int setData(byte[] data) throws RemoteException;
  public int setKeyValue(byte[] key, byte[] value) throws RemoteException;

  public int getState() throws RemoteException;
  public int getFlags() throws RemoteException;

  public int setMode(int mode) throws RemoteException;
  /**
   * isConnected, hasOption, isSupported and isReady are the only calls that return a boolean; the
   * others report through int, String, byte-array or option results.
   */
  public boolean isConnected() throws RemoteException;
  public boolean hasOption(String opt) throws RemoteException;
  public byte[] convertData(byte[] data) throws RemoteException;

  public int getConfig() throws RemoteException;
  public boolean isSupported(String name) throws RemoteException;
  public byte[] transformData(byte[] data) throws RemoteException;

  /**
   * getIndexOf, queryOption, getValueOf, getStringCode, getSlotOf and getPortByName each map a
   * String argument to an int result.
   */
  public int getIndexOf(String opt) throws RemoteException;
  public String getVersionName() throws RemoteException;

  public int getVersion() throws RemoteException;
  /**
   * MisccommManager.sendCommand relies on this call and maps failures to -1.
   */
  public int queryOption(String opt) throws RemoteException;

  public int getPort() throws RemoteException;
  public int getValueOf(String opt) throws RemoteException;

  public int getStringCode(String str) throws RemoteException;

  public int getDeviceId() throws RemoteException;
  public int getSlotOf(String str) throws RemoteException;

  public int getErrorCode() throws RemoteException;
  public int getPortByName(String str) throws RemoteException;

  public boolean isReady() throws RemoteException;

  /**
   * These getters return the same twelve option types that the set calls above accept, so a client
   * can read a configuration, change a field and send it back.
   */
  public UPC_Option getUpcOption() throws RemoteException;
  public String getNameAt(int index) throws RemoteException;

  public EAN_Option getEanOption() throws RemoteException;
  public CODE39_Option getCode39Option() throws RemoteException;
  public CODABAR_Option getCodabarOption() throws RemoteException;
  public CODE25S_Option getCode25sOption() throws RemoteException;
  public CODE128_Option getCode128Option() throws RemoteException;
  public IATA_Option getIataOption() throws RemoteException;
  public MSI_Option getMsiOption() throws RemoteException;
  public UK_Option getUkOption() throws RemoteException;
  public TELEPEN_Option getTelepenOption() throws RemoteException;
  public CODE11_Option getCode11Option() throws RemoteException;
  public KOREANPA_Option getKoreanpaOption() throws RemoteException;

  /**
   * getLevel, getSymbolCount, getWidth, getStatusCode and getHandle take no arguments.
   */
  public int getLevel() throws RemoteException;
  /**
   * MisccommManager.triggerScan returns this value, or -1 when the call cannot be made.
   */
  public int getSymbolCount() throws RemoteException;
  public int getWidth() throws RemoteException;
  public int getStatusCode() throws RemoteException;
  public int getHandle() throws RemoteException;
  public int getParameter(int parameter) throws RemoteException;
  public int getOptionValue(int option) throws RemoteException;
  /**
   * Unlike getParameter, this call takes a parameter and an index together.
   */
  public int getParameterValue(int parameter, int index) throws RemoteException;
  public int setAutoEnable(boolean enabled) throws RemoteException;
  public int getLimit(int type) throws RemoteException;
  public int getCode(int index) throws RemoteException;
  public int getStatusOf(int id) throws RemoteException;
  public int getItem(int index) throws RemoteException;
  public int getSlot(int index) throws RemoteException;
  public int getPortOf(int index) throws RemoteException;
  public int getLastError() throws RemoteException;
  public int getSpecialValue() throws RemoteException;
  public int getExtendedStatus() throws RemoteException;
  public int getExtendedFlags() throws RemoteException;
}
