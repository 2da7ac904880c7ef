/*
 * Receives IMiscComm calls on the service side. A subclass implements the methods, and this class
 * unpacks each incoming Binder transaction, calls the matching method and writes the result.
 * asInterface gives callers either the local object, when it lives in the same process, or a
 * MiscCommProxy around the remote binder. Every handled code checks the interface token, reads
 * arguments in the exact order the proxy wrote them, and writes the no-exception header followed
 * by the result. Codes 1 to 98 must stay in step with MiscCommProxy, and unknown codes go to
 * Binder's own handling.
 */
package com.android.internal.misccomm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Abstract because every IMiscComm method is left to a subclass; this class supplies only the
 * transport.
 */
public abstract class MisccommStub extends Binder implements IMiscComm {
    /** Binder interface token. */
    static final String DESCRIPTOR = "com.android.internal.misccomm.IMiscComm";

    /**
     * Registers this object under DESCRIPTOR so that queryLocalInterface returns the object
     * itself, letting asInterface skip the proxy within one process.
     */
    public MisccommStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an IMiscComm interface, generating a
     * proxy if needed.
     */
    public static IMiscComm asInterface(IBinder obj) {
        // A null binder yields null rather than a proxy with nothing to call.
        if (obj == null) {
            return null;
        }

        // Returns non-null only for a binder in this process that attached DESCRIPTOR, as the
        // constructor does.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // The instanceof check guards against an object registered under the same token but of
        // another type.
        if (iin != null && iin instanceof IMiscComm) {
            return (IMiscComm) iin;
        }

        // Otherwise the binder is wrapped, and every call becomes a transaction.
        return new MiscCommProxy(obj);
    }

    /**
     * The stub is itself the Binder, so this object is what gets passed to other processes.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Set to true by every case handled here; only the default branch can yield false.
        boolean result;
        switch (code) {
            // Standard descriptor query. It answers with the token alone, without a token check or
            // an exception header, since it carries no arguments.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                result = true;
                break;

            case 1: {
                // enforceInterface throws SecurityException when the token written by the proxy
                // differs from DESCRIPTOR, so getState is never reached by a foreign request.
                data.enforceInterface(DESCRIPTOR);
                int state = getState();
                // The header must precede the result, because the proxy calls readException before
                // its reader.
                reply.writeNoException();
                reply.writeInt(state);
                result = true;
                break;
            }

            // isReady: answered as 1 or 0 for the proxy to compare with zero.
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                boolean ready = isReady();
                reply.writeNoException();
                reply.writeInt(ready ? 1 : 0);
                result = true;
                break;
            }

            // setMode: one int in, and the method's int status out.
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                int mode = data.readInt();
                int modeResult = setMode(mode);
                reply.writeNoException();
                reply.writeInt(modeResult);
                result = true;
                break;
            }

            // getCheckSum: no arguments; the int result is passed through unchanged.
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                int checkSum = getCheckSum();
                reply.writeNoException();
                reply.writeInt(checkSum);
                result = true;
                break;
            }

            // setName: the string is null if the caller sent null.
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                String name = data.readString();
                int nameResult = setName(name);
                reply.writeNoException();
                reply.writeInt(nameResult);
                result = true;
                break;
            }

            // getVersionName: a null return is written as a null string and read back as null by
            // the proxy.
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                String version = getVersionName();
                reply.writeNoException();
                reply.writeString(version);
                result = true;
                break;
            }

            // setEnabled: the proxy sends 1 or 0, and any nonzero int counts as enabled.
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                boolean enabled = data.readInt() != 0;
                int enableResult = setEnabled(enabled);
                reply.writeNoException();
                reply.writeInt(enableResult);
                result = true;
                break;
            }

            // getResult: no request arguments beyond the token.
            case 8: {
                data.enforceInterface(DESCRIPTOR);
                int resultCode = getResult();
                reply.writeNoException();
                reply.writeInt(resultCode);
                result = true;
                break;
            }

            // getDeviceId: no arguments; the int comes back as is.
            case 9: {
                data.enforceInterface(DESCRIPTOR);
                int deviceId = getDeviceId();
                reply.writeNoException();
                reply.writeInt(deviceId);
                result = true;
                break;
            }

            // getConfig: same shape as the other no-argument int queries.
            case 10: {
                data.enforceInterface(DESCRIPTOR);
                int config = getConfig();
                reply.writeNoException();
                reply.writeInt(config);
                result = true;
                break;
            }

            // getHandle: the implementation's int is written without change.
            case 11: {
                data.enforceInterface(DESCRIPTOR);
                int handle = getHandle();
                reply.writeNoException();
                reply.writeInt(handle);
                result = true;
                break;
            }

            // isSupported: one string in, and a 1/0 int out.
            case 12: {
                data.enforceInterface(DESCRIPTOR);
                String type = data.readString();
                boolean supported = isSupported(type);
                reply.writeNoException();
                reply.writeInt(supported ? 1 : 0);
                result = true;
                break;
            }

            // hasOption: the same string-in, boolean-out form as code 12.
            case 13: {
                data.enforceInterface(DESCRIPTOR);
                String option = data.readString();
                boolean hasOpt = hasOption(option);
                reply.writeNoException();
                reply.writeInt(hasOpt ? 1 : 0);
                result = true;
                break;
            }

            // setParameter: the id is read before the value, matching ints(parameter, value) in
            // the proxy.
            case 14: {
                data.enforceInterface(DESCRIPTOR);
                int paramId = data.readInt();
                int paramValue = data.readInt();
                int paramResult = setParameter(paramId, paramValue);
                reply.writeNoException();
                reply.writeInt(paramResult);
                result = true;
                break;
            }

            // getParameter: one int id in, and one int out.
            case 15: {
                data.enforceInterface(DESCRIPTOR);
                int paramId = data.readInt();
                int param = getParameter(paramId);
                reply.writeNoException();
                reply.writeInt(param);
                result = true;
                break;
            }

            // getOptionValue: the option id in, and its int value out.
            case 16: {
                data.enforceInterface(DESCRIPTOR);
                int optionId = data.readInt();
                int optValue = getOptionValue(optionId);
                reply.writeNoException();
                reply.writeInt(optValue);
                result = true;
                break;
            }

            // getPort: no arguments.
            case 17: {
                data.enforceInterface(DESCRIPTOR);
                int port = getPort();
                reply.writeNoException();
                reply.writeInt(port);
                result = true;
                break;
            }

            // setParameterRange: three ints read as id, low and high. A request of 5, 1, 9 calls
            // setParameterRange(5, 1, 9).
            case 18: {
                data.enforceInterface(DESCRIPTOR);
                int paramId = data.readInt();
                int low = data.readInt();
                int high = data.readInt();
                int rangeResult = setParameterRange(paramId, low, high);
                reply.writeNoException();
                reply.writeInt(rangeResult);
                result = true;
                break;
            }

            // getParameterValue: the parameter id comes first, then the index.
            case 19: {
                data.enforceInterface(DESCRIPTOR);
                int paramId = data.readInt();
                int index = data.readInt();
                int rangeValue = getParameterValue(paramId, index);
                reply.writeNoException();
                reply.writeInt(rangeValue);
                result = true;
                break;
            }

            // setAutoEnable: the boolean is sent as an int, with nonzero meaning true.
            case 20: {
                data.enforceInterface(DESCRIPTOR);
                boolean autoEnable = data.readInt() != 0;
                int autoEnableResult = setAutoEnable(autoEnable);
                reply.writeNoException();
                reply.writeInt(autoEnableResult);
                result = true;
                break;
            }

            // isConnected: reported as 1 or 0.
            case 21: {
                data.enforceInterface(DESCRIPTOR);
                boolean connected = isConnected();
                reply.writeNoException();
                reply.writeInt(connected ? 1 : 0);
                result = true;
                break;
            }

            // setUpcOption and the other option setters through code 44: a leading int says
            // whether option fields follow. When it is 0, the setter gets null and nothing more is
            // read.
            case 22: {
                data.enforceInterface(DESCRIPTOR);
                UPC_Option upcOption = null;
                // Reading the flag before the fields keeps the read position aligned with option()
                // in the proxy.
                if (data.readInt() != 0) {
                    upcOption = UPC_Option.CREATOR.createFromParcel(data);
                }
                int upcResult = setUpcOption(upcOption);
                reply.writeNoException();
                reply.writeInt(upcResult);
                result = true;
                break;
            }

            // getUpcOption and the other option getters through code 45 write 1 followed by the
            // fields, or a lone 0 for null. writeToParcel gets flags 1, which the option classes
            // ignore.
            case 23: {
                data.enforceInterface(DESCRIPTOR);
                UPC_Option opt = getUpcOption();
                reply.writeNoException();
                if (opt != null) {
                    reply.writeInt(1);
                    opt.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // setEanOption: EAN_Option's seven ints follow a nonzero flag.
            case 24: {
                data.enforceInterface(DESCRIPTOR);
                EAN_Option eanOption = null;
                if (data.readInt() != 0) {
                    eanOption = EAN_Option.CREATOR.createFromParcel(data);
                }
                int eanResult = setEanOption(eanOption);
                reply.writeNoException();
                reply.writeInt(eanResult);
                result = true;
                break;
            }

            // getEanOption: the flag and then seven ints, or a lone 0.
            case 25: {
                data.enforceInterface(DESCRIPTOR);
                EAN_Option eanOpt = getEanOption();
                reply.writeNoException();
                if (eanOpt != null) {
                    reply.writeInt(1);
                    eanOpt.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // setCode39Option: the flag, then six ints.
            case 26: {
                data.enforceInterface(DESCRIPTOR);
                CODE39_Option code39Option = null;
                if (data.readInt() != 0) {
                    code39Option = CODE39_Option.CREATOR.createFromParcel(data);
                }
                int code39Result = setCode39Option(code39Option);
                reply.writeNoException();
                reply.writeInt(code39Result);
                result = true;
                break;
            }

            // getCode39Option: a null result leaves only the 0 flag in the reply.
            case 27: {
                data.enforceInterface(DESCRIPTOR);
                CODE39_Option code39Opt = getCode39Option();
                reply.writeNoException();
                if (code39Opt != null) {
                    reply.writeInt(1);
                    code39Opt.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // setCodabarOption: the flag, then five ints.
            case 28: {
                data.enforceInterface(DESCRIPTOR);
                CODABAR_Option codabarOption = null;
                if (data.readInt() != 0) {
                    codabarOption = CODABAR_Option.CREATOR.createFromParcel(data);
                }
                int codabarResult = setCodabarOption(codabarOption);
                reply.writeNoException();
                reply.writeInt(codabarResult);
                result = true;
                break;
            }

            // getCodabarOption: the proxy builds the object with CODABAR_Option.CREATOR when the
            // flag is nonzero.
            case 29: {
                data.enforceInterface(DESCRIPTOR);
                CODABAR_Option codabarOpt = getCodabarOption();
                reply.writeNoException();
                if (codabarOpt != null) {
                    reply.writeInt(1);
                    codabarOpt.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // setCode25sOption: the flag, then four ints.
            case 30: {
                data.enforceInterface(DESCRIPTOR);
                CODE25S_Option code25sOption = null;
                if (data.readInt() != 0) {
                    code25sOption = CODE25S_Option.CREATOR.createFromParcel(data);
                }
                int code25sResult = setCode25sOption(code25sOption);
                reply.writeNoException();
                reply.writeInt(code25sResult);
                result = true;
                break;
            }

            // getCode25sOption: a flagged reply carrying four ints when present.
            case 31: {
                data.enforceInterface(DESCRIPTOR);
                CODE25S_Option code25sOpt = getCode25sOption();
                reply.writeNoException();
                if (code25sOpt != null) {
                    reply.writeInt(1);
                    code25sOpt.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // setCode128Option: the flag, then two ints.
            case 32: {
                data.enforceInterface(DESCRIPTOR);
                CODE128_Option code128Option = null;
                if (data.readInt() != 0) {
                    code128Option = CODE128_Option.CREATOR.createFromParcel(data);
                }
                int code128Result = setCode128Option(code128Option);
                reply.writeNoException();
                reply.writeInt(code128Result);
                result = true;
                break;
            }

            // getCode128Option: a flagged reply carrying two ints when present.
            case 33: {
                data.enforceInterface(DESCRIPTOR);
                CODE128_Option code128Opt = getCode128Option();
                reply.writeNoException();
                if (code128Opt != null) {
                    reply.writeInt(1);
                    code128Opt.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // setIataOption: the flag, then two ints.
            case 34: {
                data.enforceInterface(DESCRIPTOR);
                IATA_Option iataOption = null;
                if (data.readInt() != 0) {
                    iataOption = IATA_Option.CREATOR.createFromParcel(data);
                }
                int iataResult = setIataOption(iataOption);
                reply.writeNoException();
                reply.writeInt(iataResult);
                result = true;
                break;
            }

            // getIataOption: a flagged reply decoded by IATA_Option.CREATOR.
            case 35: {
                data.enforceInterface(DESCRIPTOR);
                IATA_Option iataOpt = getIataOption();
                reply.writeNoException();
                if (iataOpt != null) {
                    reply.writeInt(1);
                    iataOpt.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // setMsiOption: the flag, then two ints.
            case 36: {
                data.enforceInterface(DESCRIPTOR);
                MSI_Option msiOption = null;
                if (data.readInt() != 0) {
                    msiOption = MSI_Option.CREATOR.createFromParcel(data);
                }
                int msiResult = setMsiOption(msiOption);
                reply.writeNoException();
                reply.writeInt(msiResult);
                result = true;
                break;
            }

            // getMsiOption: a flagged reply decoded by MSI_Option.CREATOR.
            case 37: {
                data.enforceInterface(DESCRIPTOR);
                MSI_Option msiOpt = getMsiOption();
                reply.writeNoException();
                if (msiOpt != null) {
                    reply.writeInt(1);
                    msiOpt.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // setUkOption: after a nonzero flag, the fields are read by UK_Option.CREATOR.
            case 38: {
                data.enforceInterface(DESCRIPTOR);
                UK_Option ukOption = null;
                if (data.readInt() != 0) {
                    ukOption = UK_Option.CREATOR.createFromParcel(data);
                }
                int ukResult = setUkOption(ukOption);
                reply.writeNoException();
                reply.writeInt(ukResult);
                result = true;
                break;
            }

            // getUkOption: a flagged reply written by UK_Option.writeToParcel.
            case 39: {
                data.enforceInterface(DESCRIPTOR);
                UK_Option ukOpt = getUkOption();
                reply.writeNoException();
                if (ukOpt != null) {
                    reply.writeInt(1);
                    ukOpt.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // setTelepenOption: after a nonzero flag, the fields are read by
            // TELEPEN_Option.CREATOR.
            case 40: {
                data.enforceInterface(DESCRIPTOR);
                TELEPEN_Option telepenOption = null;
                if (data.readInt() != 0) {
                    telepenOption = TELEPEN_Option.CREATOR.createFromParcel(data);
                }
                int telepenResult = setTelepenOption(telepenOption);
                reply.writeNoException();
                reply.writeInt(telepenResult);
                result = true;
                break;
            }

            // getTelepenOption: a flagged reply, 0 alone for null.
            case 41: {
                data.enforceInterface(DESCRIPTOR);
                TELEPEN_Option telepenOpt = getTelepenOption();
                reply.writeNoException();
                if (telepenOpt != null) {
                    reply.writeInt(1);
                    telepenOpt.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // setCode11Option: the flag, then two ints.
            case 42: {
                data.enforceInterface(DESCRIPTOR);
                CODE11_Option code11Option = null;
                if (data.readInt() != 0) {
                    code11Option = CODE11_Option.CREATOR.createFromParcel(data);
                }
                int code11Result = setCode11Option(code11Option);
                reply.writeNoException();
                reply.writeInt(code11Result);
                result = true;
                break;
            }

            // getCode11Option: a flagged reply carrying two ints when present.
            case 43: {
                data.enforceInterface(DESCRIPTOR);
                CODE11_Option code11Opt = getCode11Option();
                reply.writeNoException();
                if (code11Opt != null) {
                    reply.writeInt(1);
                    code11Opt.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // setKoreanpaOption: the flag, then three ints.
            case 44: {
                data.enforceInterface(DESCRIPTOR);
                KOREANPA_Option koreanpaOption = null;
                if (data.readInt() != 0) {
                    koreanpaOption = KOREANPA_Option.CREATOR.createFromParcel(data);
                }
                int koreanpaResult = setKoreanpaOption(koreanpaOption);
                reply.writeNoException();
                reply.writeInt(koreanpaResult);
                result = true;
                break;
            }

            // getKoreanpaOption: the last of the flagged option getters.
            case 45: {
                data.enforceInterface(DESCRIPTOR);
                KOREANPA_Option koreanpaOpt = getKoreanpaOption();
                reply.writeNoException();
                if (koreanpaOpt != null) {
                    reply.writeInt(1);
                    koreanpaOpt.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // getIndexOf: a string in, and an int out; a null string passes through as null.
            case 46: {
                data.enforceInterface(DESCRIPTOR);
                String target = data.readString();
                int indexOf = getIndexOf(target);
                reply.writeNoException();
                reply.writeInt(indexOf);
                result = true;
                break;
            }

            // getLimit: one int type in.
            case 47: {
                data.enforceInterface(DESCRIPTOR);
                int limitType = data.readInt();
                int limit = getLimit(limitType);
                reply.writeNoException();
                reply.writeInt(limit);
                result = true;
                break;
            }

            // getWidth: no arguments.
            case 48: {
                data.enforceInterface(DESCRIPTOR);
                int width = getWidth();
                reply.writeNoException();
                reply.writeInt(width);
                result = true;
                break;
            }

            // getSymbolCount: no arguments.
            case 49: {
                data.enforceInterface(DESCRIPTOR);
                int symbolCount = getSymbolCount();
                reply.writeNoException();
                reply.writeInt(symbolCount);
                result = true;
                break;
            }

            // getErrorCode: no arguments; the value comes back as a plain int.
            case 50: {
                data.enforceInterface(DESCRIPTOR);
                int errorCode = getErrorCode();
                reply.writeNoException();
                reply.writeInt(errorCode);
                result = true;
                break;
            }

            // getCode: an int index in, and an int out.
            case 51: {
                data.enforceInterface(DESCRIPTOR);
                int codeIndex = data.readInt();
                int codeValue = getCode(codeIndex);
                reply.writeNoException();
                reply.writeInt(codeValue);
                result = true;
                break;
            }

            // getStatusCode: no arguments.
            case 52: {
                data.enforceInterface(DESCRIPTOR);
                int statusCode = getStatusCode();
                reply.writeNoException();
                reply.writeInt(statusCode);
                result = true;
                break;
            }

            // getRawBytes: a null array is written with length -1 and becomes null through the
            // proxy's createByteArray.
            case 53: {
                data.enforceInterface(DESCRIPTOR);
                byte[] rawBytes = getRawBytes();
                reply.writeNoException();
                reply.writeByteArray(rawBytes);
                result = true;
                break;
            }

            // getStatusOf: an int id in.
            case 54: {
                data.enforceInterface(DESCRIPTOR);
                int statusId = data.readInt();
                int statusOf = getStatusOf(statusId);
                reply.writeNoException();
                reply.writeInt(statusOf);
                result = true;
                break;
            }

            // getStatus: no arguments.
            case 55: {
                data.enforceInterface(DESCRIPTOR);
                int status = getStatus();
                reply.writeNoException();
                reply.writeInt(status);
                result = true;
                break;
            }

            // getItem: an int index in.
            case 56: {
                data.enforceInterface(DESCRIPTOR);
                int itemIndex = data.readInt();
                int item = getItem(itemIndex);
                reply.writeNoException();
                reply.writeInt(item);
                result = true;
                break;
            }

            // getVersion: returns an int, unlike getVersionName at code 6, which returns a string.
            case 57: {
                data.enforceInterface(DESCRIPTOR);
                int version = getVersion();
                reply.writeNoException();
                reply.writeInt(version);
                result = true;
                break;
            }

            // getSlot: an int index in.
            case 58: {
                data.enforceInterface(DESCRIPTOR);
                int slotIndex = data.readInt();
                int slot = getSlot(slotIndex);
                reply.writeNoException();
                reply.writeInt(slot);
                result = true;
                break;
            }

            // getScanMode: no arguments.
            case 59: {
                data.enforceInterface(DESCRIPTOR);
                int scanMode = getScanMode();
                reply.writeNoException();
                reply.writeInt(scanMode);
                result = true;
                break;
            }

            // getPortOf: an int index in, unlike getPortByName at code 91, which takes a string.
            case 60: {
                data.enforceInterface(DESCRIPTOR);
                int portIndex = data.readInt();
                int portOf = getPortOf(portIndex);
                reply.writeNoException();
                reply.writeInt(portOf);
                result = true;
                break;
            }

            // getBeepVolume: no arguments.
            case 61: {
                data.enforceInterface(DESCRIPTOR);
                int beepVolume = getBeepVolume();
                reply.writeNoException();
                reply.writeInt(beepVolume);
                result = true;
                break;
            }

            // getBaud: an int index in.
            case 62: {
                data.enforceInterface(DESCRIPTOR);
                int baudIndex = data.readInt();
                int baud = getBaud(baudIndex);
                reply.writeNoException();
                reply.writeInt(baud);
                result = true;
                break;
            }

            // getLastError: no arguments.
            case 63: {
                data.enforceInterface(DESCRIPTOR);
                int lastError = getLastError();
                reply.writeNoException();
                reply.writeInt(lastError);
                result = true;
                break;
            }

            // getFirmwareName: a string result; null passes through as null.
            case 64: {
                data.enforceInterface(DESCRIPTOR);
                String fwName = getFirmwareName();
                reply.writeNoException();
                reply.writeString(fwName);
                result = true;
                break;
            }

            // getTimeout: no arguments.
            case 65: {
                data.enforceInterface(DESCRIPTOR);
                int timeout = getTimeout();
                reply.writeNoException();
                reply.writeInt(timeout);
                result = true;
                break;
            }

            // getDeviceName: a string result.
            case 66: {
                data.enforceInterface(DESCRIPTOR);
                String devName = getDeviceName();
                reply.writeNoException();
                reply.writeString(devName);
                result = true;
                break;
            }

            // queryOption: a string in, and an int out.
            case 67: {
                data.enforceInterface(DESCRIPTOR);
                String optStr = data.readString();
                int queryResult = queryOption(optStr);
                reply.writeNoException();
                reply.writeInt(queryResult);
                result = true;
                break;
            }

            // getStringCode: a string in, and an int out.
            case 68: {
                data.enforceInterface(DESCRIPTOR);
                String codeStr = data.readString();
                int stringCode = getStringCode(codeStr);
                reply.writeNoException();
                reply.writeInt(stringCode);
                result = true;
                break;
            }

            // getSerialNumber: a string result.
            case 69: {
                data.enforceInterface(DESCRIPTOR);
                String serialNum = getSerialNumber();
                reply.writeNoException();
                reply.writeString(serialNum);
                result = true;
                break;
            }

            // getValueOf: a string in, and an int out.
            case 70: {
                data.enforceInterface(DESCRIPTOR);
                String valStr = data.readString();
                int valueOf = getValueOf(valStr);
                reply.writeNoException();
                reply.writeInt(valueOf);
                result = true;
                break;
            }

            // getModelName: a string result.
            case 71: {
                data.enforceInterface(DESCRIPTOR);
                String modelName = getModelName();
                reply.writeNoException();
                reply.writeString(modelName);
                result = true;
                break;
            }

            // getLength, and codes 73 to 78 below: no-argument int queries.
            case 72: {
                data.enforceInterface(DESCRIPTOR);
                int len = getLength();
                reply.writeNoException();
                reply.writeInt(len);
                result = true;
                break;
            }

            case 73: {
                data.enforceInterface(DESCRIPTOR);
                int minLen = getMinLength();
                reply.writeNoException();
                reply.writeInt(minLen);
                result = true;
                break;
            }

            case 74: {
                data.enforceInterface(DESCRIPTOR);
                int maxLen = getMaxLength();
                reply.writeNoException();
                reply.writeInt(maxLen);
                result = true;
                break;
            }

            case 75: {
                data.enforceInterface(DESCRIPTOR);
                int checkDigit = getCheckDigit();
                reply.writeNoException();
                reply.writeInt(checkDigit);
                result = true;
                break;
            }

            case 76: {
                data.enforceInterface(DESCRIPTOR);
                int prefix = getPrefix();
                reply.writeNoException();
                reply.writeInt(prefix);
                result = true;
                break;
            }

            case 77: {
                data.enforceInterface(DESCRIPTOR);
                int suffix = getSuffix();
                reply.writeNoException();
                reply.writeInt(suffix);
                result = true;
                break;
            }

            case 78: {
                data.enforceInterface(DESCRIPTOR);
                int specVal = getSpecialValue();
                reply.writeNoException();
                reply.writeInt(specVal);
                result = true;
                break;
            }

            // setParameterString: the int is read before the string, the order in which the proxy
            // writes them.
            case 79: {
                data.enforceInterface(DESCRIPTOR);
                int paramId = data.readInt();
                String paramStr = data.readString();
                int paramStrResult = setParameterString(paramId, paramStr);
                reply.writeNoException();
                reply.writeInt(paramStrResult);
                result = true;
                break;
            }

            // setMsrOutputMode: three ints, six single bytes in start/end pairs per track, then
            // order. Every read must keep the proxy's order, since nothing on the wire marks which
            // value is which.
            case 80: {
                data.enforceInterface(DESCRIPTOR);
                int track1Decode = data.readInt();
                int track2Decode = data.readInt();
                int track3Decode = data.readInt();
                byte track1Start = data.readByte();
                byte track1End = data.readByte();
                byte track2Start = data.readByte();
                byte track2End = data.readByte();
                byte track3Start = data.readByte();
                byte track3End = data.readByte();
                int order = data.readInt();
                int msrOutputResult = setMsrOutputMode(track1Decode, track2Decode, track3Decode, track1Start, track1End, track2Start, track2End, track3Start, track3End, order);
                reply.writeNoException();
                reply.writeInt(msrOutputResult);
                result = true;
                break;
            }

            // setFlagsPair: the track, then two 1/0 flags.
            case 81: {
                data.enforceInterface(DESCRIPTOR);
                int track = data.readInt();
                boolean truncateEndSentinel = data.readInt() != 0;
                boolean smartTruncation = data.readInt() != 0;
                int flagsPairResult = setFlagsPair(track, truncateEndSentinel, smartTruncation);
                reply.writeNoException();
                reply.writeInt(flagsPairResult);
                result = true;
                break;
            }

            // setData: createByteArray returns null when the proxy sent a null array.
            case 82: {
                data.enforceInterface(DESCRIPTOR);
                byte[] payload = data.createByteArray();
                int setDataResult = setData(payload);
                reply.writeNoException();
                reply.writeInt(setDataResult);
                result = true;
                break;
            }

            // getMode: no arguments.
            case 83: {
                data.enforceInterface(DESCRIPTOR);
                int mode = getMode();
                reply.writeNoException();
                reply.writeInt(mode);
                result = true;
                break;
            }

            // getDescription: a string result.
            case 84: {
                data.enforceInterface(DESCRIPTOR);
                String desc = getDescription();
                reply.writeNoException();
                reply.writeString(desc);
                result = true;
                break;
            }

            // getOutputModeInfo: a flagged reply like the option getters, decoded by
            // MsrOutputModeInfo.CREATOR.
            case 85: {
                data.enforceInterface(DESCRIPTOR);
                MsrOutputModeInfo modeInfo = getOutputModeInfo();
                reply.writeNoException();
                if (modeInfo != null) {
                    reply.writeInt(1);
                    modeInfo.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // getNameAt: an int index in, and a string out.
            case 86: {
                data.enforceInterface(DESCRIPTOR);
                int index = data.readInt();
                String nameAt = getNameAt(index);
                reply.writeNoException();
                reply.writeString(nameAt);
                result = true;
                break;
            }

            // getMrbInfo: a flagged reply decoded by MsrMrbInfo.CREATOR.
            case 87: {
                data.enforceInterface(DESCRIPTOR);
                MsrMrbInfo mrbInfo = getMrbInfo();
                reply.writeNoException();
                if (mrbInfo != null) {
                    reply.writeInt(1);
                    mrbInfo.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                result = true;
                break;
            }

            // transformData: an array in and an array out, each of which may be null.
            case 88: {
                data.enforceInterface(DESCRIPTOR);
                byte[] input = data.createByteArray();
                byte[] transformResult = transformData(input);
                reply.writeNoException();
                reply.writeByteArray(transformResult);
                result = true;
                break;
            }

            // getBytes: an array result, null written as length -1.
            case 89: {
                data.enforceInterface(DESCRIPTOR);
                byte[] bytes = getBytes();
                reply.writeNoException();
                reply.writeByteArray(bytes);
                result = true;
                break;
            }

            // getSlotOf: a string in, and an int out.
            case 90: {
                data.enforceInterface(DESCRIPTOR);
                String slotOfStr = data.readString();
                int slotOf = getSlotOf(slotOfStr);
                reply.writeNoException();
                reply.writeInt(slotOf);
                result = true;
                break;
            }

            // getPortByName: a string in, and an int out.
            case 91: {
                data.enforceInterface(DESCRIPTOR);
                String portByNameStr = data.readString();
                int portByName = getPortByName(portByNameStr);
                reply.writeNoException();
                reply.writeInt(portByName);
                result = true;
                break;
            }

            // getFlags, and codes 93 to 96 below: no-argument int queries.
            case 92: {
                data.enforceInterface(DESCRIPTOR);
                int flagsValue = getFlags();
                reply.writeNoException();
                reply.writeInt(flagsValue);
                result = true;
                break;
            }

            case 93: {
                data.enforceInterface(DESCRIPTOR);
                int index = getIndex();
                reply.writeNoException();
                reply.writeInt(index);
                result = true;
                break;
            }

            case 94: {
                data.enforceInterface(DESCRIPTOR);
                int level = getLevel();
                reply.writeNoException();
                reply.writeInt(level);
                result = true;
                break;
            }

            case 95: {
                data.enforceInterface(DESCRIPTOR);
                int extStatus = getExtendedStatus();
                reply.writeNoException();
                reply.writeInt(extStatus);
                result = true;
                break;
            }

            case 96: {
                data.enforceInterface(DESCRIPTOR);
                int extFlags = getExtendedFlags();
                reply.writeNoException();
                reply.writeInt(extFlags);
                result = true;
                break;
            }

            // convertData: the same wire shape as transformData, under code 97.
            case 97: {
                data.enforceInterface(DESCRIPTOR);
                byte[] input = data.createByteArray();
                byte[] convertResult = convertData(input);
                reply.writeNoException();
                reply.writeByteArray(convertResult);
                result = true;
                break;
            }

            // setKeyValue: the key travels whole. For value only a length arrives, and the bytes
            // are written back after the call.
            case 98: {
                data.enforceInterface(DESCRIPTOR);
                byte[] key = data.createByteArray();
                int valueLength = data.readInt();
                // out-parameter buffer, sized by the caller and written back after the call
                byte[] value = null;
                // A length of -1 from the proxy means the caller passed null, so the
                // implementation gets null. For a length of 16, it gets a zero-filled 16-byte
                // buffer to fill.
                if (valueLength >= 0) {
                    value = new byte[valueLength];
                }
                int keyValueResult = setKeyValue(key, value);
                reply.writeNoException();
                reply.writeInt(keyValueResult);
                // Written after the int result because the proxy reads the result first and then
                // copies these bytes into its own array. A null value goes out as length -1.
                reply.writeByteArray(value);
                result = true;
                break;
            }

            // Codes not handled above go to Binder.onTransact, whose false return reports that the
            // code was not handled.
            default: {
                result = super.onTransact(code, data, reply, flags);
                break;
            }
        }
        return result;
    }
}
