/*
 * Immutable holder pairing decoded text with the charset names used; both fields are final and are
 * set only in the constructor.
 */
package com.zallalio.barcode;

/**
 * A decoded barcode text with the charset names used, joined by ';'.
 */
public class DecodeResult {
    public final String decodedString;
    public final String encodings;

    public DecodeResult(String decodedString, String encodings) {
        this.decodedString = decodedString;
        this.encodings = encodings;
    }
}
