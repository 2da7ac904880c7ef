/*
 * Immutable pair of ints, both final and set only by the constructor.
 */
package com.zallalio.barcode;

/**
 * Where an ECI designator ends in the content, and its value (-1 when none was found).
 */
public class EciSearchResult {
    public final int position;
    public final int eciValue;

    public EciSearchResult(int position, int eciValue) {
        this.position = position;
        this.eciValue = eciValue;
    }
}
