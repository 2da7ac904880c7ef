/*
 * Unchecked exception that carries one Error kind and turns a numeric BCR error code into the
 * matching exception.
 */
package com.zallalio.barcode;

/**
 * Failure of a scan engine command; Error ordinals are the BCRConstants error numbers.
 */
public class CommandException extends RuntimeException {
    public enum Error {
        INVALID_RESPONSE,
        BCR_NOT_AVAILABLE,
        GENERIC_FAILURE,
    }

    private final Error mError;

    public CommandException(Error e) {
        // The message is the constant's name, for example BCR_NOT_AVAILABLE.
        super(e.toString());
        mError = e;
    }

    public static CommandException fromBCRErrno(int bcrErrno) {
        switch (bcrErrno) {
            // SUCCESS yields null, so callers must read null as no error; any code not listed here
            // becomes GENERIC_FAILURE.
            case BCRConstants.SUCCESS:
                return null;
            case BCRConstants.BCR_ERRNO_INVALID_RESPONSE:
                return new CommandException(Error.INVALID_RESPONSE);
            case BCRConstants.BCR_NOT_AVAILABLE:
                return new CommandException(Error.BCR_NOT_AVAILABLE);
            default:
                return new CommandException(Error.GENERIC_FAILURE);
        }
    }

    public Error getCommandError() {
        return mError;
    }
}
