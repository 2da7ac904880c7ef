/*
 * Collects fixed printer command byte sequences as public constants. The class has no state, and
 * nothing here sends them, so callers pass them on to the printer connection themselves.
 */
package com.norlelor.zfdd.async;

// ESC/POS printer command sequences
public class PrinterCommands
{
	/**
	 * These arrays are shared static instances whose elements can still be written, so callers
	 * must send them as they are and never change their bytes, or every later user gets the
	 * altered sequence.
	 */
	public static final byte[] INIT = { 27, 64};
	public static final byte[] DRAWER_PIN2 = { 27, 112, 0};
	public static final byte[] DRAWER_PIN5 = { 27, 112, 1};
	public static final byte[] CUT_FULL = { 29, 86, 0};
	public static final byte[] CUT_PARTIAL = { 29, 86, 1};
	public static final byte[] FONT_NORMAL = { 27, 33, 0};
	public static final byte[] FONT_DOUBLE_HEIGHT = { 27, 33, 16};
	public static final byte[] FONT_DOUBLE_WIDTH = { 27, 33, 32};
	public static final byte[] UNDERLINE_OFF = { 27, 45, 0};
	public static final byte[] UNDERLINE_ON = { 27, 45, 1};
	public static final byte[] UNDERLINE_THICK = { 27, 45, 2};
	public static final byte[] BOLD_OFF = { 27, 69, 0};
	public static final byte[] BOLD_ON = { 27, 69, 1};
	public static final byte[] FONT_A = { 27, 77, 0};
	public static final byte[] FONT_B = { 27, 77, 1};
	public static final byte[] ALIGN_LEFT = { 27, 97, 0};
	public static final byte[] ALIGN_CENTER = { 27, 97, 1};
	public static final byte[] ALIGN_RIGHT = { 27, 97, 2};
	public static final byte[] HRI_NONE = { 29, 72, 0};
	public static final byte[] HRI_ABOVE = { 29, 72, 1};
	public static final byte[] HRI_BELOW = { 29, 72, 2};
	public static final byte[] HRI_BOTH = { 29, 72, 3};
	public static final byte[] HRI_FONT_A = { 29, 102, 0};
	public static final byte[] HRI_FONT_B = { 29, 102, 1};
	public static final byte[] BARCODE_HEIGHT = { 29, 104, 100};
	public static final byte[] BARCODE_WIDTH = { 29, 119, 3};
	public static final byte[] BARCODE_UPC_A = { 29, 107, 0};
	public static final byte[] BARCODE_UPC_E = { 29, 107, 1};
	public static final byte[] BARCODE_EAN13 = { 29, 107, 2};
	public static final byte[] BARCODE_EAN8 = { 29, 107, 3};
	public static final byte[] BARCODE_CODE39 = { 29, 107, 4};
	public static final byte[] BARCODE_ITF = { 29, 107, 5};
	public static final byte[] BARCODE_CODABAR = { 29, 107, 6};
	/**
	 * Like the other groups here, these four share their leading bytes and differ only in the last
	 * one, so picking a constant picks the variant.
	 */
	public static final byte[] RASTER_NORMAL = { 29, 118, 48, 0};
	public static final byte[] RASTER_DOUBLE_WIDTH = { 29, 118, 48, 1};
	public static final byte[] RASTER_DOUBLE_HEIGHT = { 29, 118, 48, 2};
	public static final byte[] RASTER_QUAD = { 29, 118, 48, 3};

	/**
	 * Creating an instance gains nothing, since every member is static.
	 */
	public PrinterCommands()
	{
	}
}
