/*
 * Checks that BCRConfig keeps its values through both serialised forms: the XML file written by
 * flush and read by loadBCRConfig at BCRCONFIG_PATH, and a Parcel written by writeToParcel and
 * read by CREATOR. configured sets non-default values across the top-level fields and several
 * per-symbology option objects. assertSameConfig compares the arrays directly and relies on
 * toString for everything else.
 */
package com.zallalio.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BCRConfigTest {
    private static BCRConfig configured() {
        BCRConfig c = new BCRConfig();
        c.mReadTime = 10;
        // Includes a byte above 127, which is stored as -56, and zero padding, so both must
        // survive the round trip.
        c.mPrefixByte = new byte[] {'>', (byte) 200, 0, 0};
        c.mReadableCode[0] = 0;
        c.mReadableCode[46] = 1;
        c.mLength[1] = new int[] {1, 4, 20};
        c.mIntentCategory = "cat.scan";
        c.mEANOption.EAN_ISBN_Conversion = 2;
        c.mEANOption.EAN13_Forced_AddOn2 = 1;
        c.mCODE39Option.CODE39_Full_ASCII_Conversion = 4;
        c.mIATAOption.IATA_CD_Check = 3;
        c.mCODE11Option.CODE11_CD_Check = 1;
        c.mUKOption.UK_X_Conversion = 1;
        return c;
    }

    private static void assertSameConfig(BCRConfig a, BCRConfig b) {
        assertEquals(a.mReadTime, b.mReadTime);
        assertArrayEquals(a.mPrefixByte, b.mPrefixByte);
        assertArrayEquals(a.mSuffixByte, b.mSuffixByte);
        assertArrayEquals(a.mReadableCode, b.mReadableCode);
        assertArrayEquals(a.mLength, b.mLength);
        assertEquals(a.mIntentCategory, b.mIntentCategory);
        // toString holds every field and option value
        assertEquals(a.toString(), b.toString());
    }

    @Test
    public void survivesItsOwnXmlWriteAndRead() {
        BCRConfig saved = configured();
        assertTrue(saved.flush());
        // A new object is loaded from the file flush wrote, so nothing is shared with saved.
        BCRConfig loaded = new BCRConfig();
        assertTrue(loaded.loadBCRConfig(BCRConfig.BCRCONFIG_PATH));
        assertSameConfig(saved, loaded);
    }

    @Test
    public void survivesParcelRoundTrip() {
        BCRConfig sent = configured();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The read must start from the beginning of what was written.
        parcel.setDataPosition(0);
        BCRConfig received = BCRConfig.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertSameConfig(sent, received);
    }
}
