package com.zallalio.barcode;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

/**
 * Picks a charset for raw bytes. Caller hints are tried first. After that, UTF-8, Shift_JIS and
 * ISO-8859-1 are ruled out byte by byte.
 */
public final class StringUtils {

  public static final String SHIFT_JIS = "SJIS";
  public static final String GB2312 = "GB2312";
  private static final String EUC_JP = "EUC_JP";
  private static final String UTF8 = "UTF8";
  private static final String ISO88591 = "ISO8859_1";
  private static final String PLATFORM_DEFAULT_ENCODING = System.getProperty("file.encoding");
  /**
   * False when file.encoding is unset, because equalsIgnoreCase(null) returns false.
   */
  private static final boolean ASSUME_SHIFT_JIS =
      SHIFT_JIS.equalsIgnoreCase(PLATFORM_DEFAULT_ENCODING) ||
      EUC_JP.equalsIgnoreCase(PLATFORM_DEFAULT_ENCODING);

  private StringUtils() {
  }

  /**
   * True when decoding as GB2312, re-encoding to GB2312 and reading as UTF-8 gives the same text
   * as a direct UTF-8 decode. Any exception yields false.
   */
  private static boolean VerifyCharsetGB2312(byte[] gb2312Data) {
      try {
          String gb2312Result = new String(gb2312Data, GB2312);
          String utf8Result = new String(gb2312Data, UTF8);
          String gb2utf = new String(gb2312Result.getBytes(GB2312), UTF8);
          if (gb2utf.equals(utf8Result)) {
              return true;
          }
      } catch (Exception e) {
      }

      return false;
  }

  private static String VerifyCharsetHints(byte[] rawBytes, String[] hints) {
      if (hints != null) {
          for (String hint : hints) {
                // An unknown or unsupported hint name throws here rather than being skipped.
                Charset charset = Charset.forName(hint);
                CharBuffer result = charset.decode(ByteBuffer.wrap(rawBytes));
                char[] charArray = result.toString().toCharArray();
                // the hint is accepted as soon as one character decodes to something other than U+FFFD
                for(char ch : charArray) {
                  if ((int)ch != 65533) {
                     return hint;
                  }
                }
          }
      }
      return null;
  }

  public static String guessEncoding(byte[] rawBytes, String[] hints) {
    int length = rawBytes.length;
    boolean canBeISO88591 = true;
    boolean canBeShiftJIS = true;
    boolean canBeUTF8 = true;
    int utf8BytesLeft = 0;
    int utf2BytesChars = 0;
    int utf3BytesChars = 0;
    int utf4BytesChars = 0;
    int sjisBytesLeft = 0;
    int sjisKatakanaChars = 0;
    int sjisCurKatakanaWordLength = 0;
    int sjisCurDoubleBytesWordLength = 0;
    int sjisMaxKatakanaWordLength = 0;
    int sjisMaxDoubleBytesWordLength = 0;
    int isoHighOther = 0;

    // With "AUTO" first, only the GB2312 check runs and the remaining hints are ignored.
    if (hints != null && hints.length > 0 && hints[0].equalsIgnoreCase("AUTO")) {
        if (VerifyCharsetGB2312(rawBytes)) {
            return GB2312;
        }
    } else {
        String hint = VerifyCharsetHints(rawBytes, hints);
        if (hint != null) {
            return hint;
        }
    }

    // This needs more than three bytes, so a buffer holding only the BOM does not count.
    String utf8bom = rawBytes.length > 3 &&
        rawBytes[0] == (byte) 0xEF &&
        rawBytes[1] == (byte) 0xBB &&
        rawBytes[2] == (byte) 0xBF ?
        UTF8 : null;

    // Guess encoding by searching for certain characters that are likely to appear
    // only in a given encoding
    
    for (int i = 0;
          i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8);
          i++) {

      int value = rawBytes[i] & 0xFF;

      if (canBeUTF8) {
        if (utf8BytesLeft > 0) {
          if ((value & 0x80) == 0) {
            canBeUTF8 = false;
          } else {
            utf8BytesLeft--;
          }
        } else if ((value & 0x80) != 0) {
          // A 10xxxxxx byte with no pending lead is a stray continuation byte.
          if ((value & 0x40) == 0) {
            canBeUTF8 = false;
          } else {
            // The leading one bits set the continuation count. For example, 0xE3 (1110 0011)
            // expects two more bytes and counts as a 3-byte char. A byte of the form 11111xxx is
            // never accepted.
            utf8BytesLeft++;
            if ((value & 0x20) == 0) {

              utf2BytesChars++;
            } else {
              utf8BytesLeft++;
              if ((value & 0x10) == 0) {

                utf3BytesChars++;
              } else {
                utf8BytesLeft++;
                if ((value & 0x08) == 0) {

                  utf4BytesChars++;
                } else {
                  canBeUTF8 = false;
                }
              }
            }
          }
        }
      }

      // ISO-8859-1
      if (canBeISO88591) {
        // 0x80-0x9F are control codes in ISO-8859-1, so they rule it out.
        if (value > 0x7F && value < 0xA0) {
          canBeISO88591 = false;
        } else if (value > 0x9F) {
          if (value < 0xC0 || value == 0xD7 || value == 0xF7) {
            isoHighOther++;
          }
        }
      }

      // Shift_JIS
      if (canBeShiftJIS) {
        if (sjisBytesLeft > 0) {
          // A Shift_JIS trail byte must be 0x40-0xFC and must not be 0x7F.
          if (value < 0x40 || value == 0x7F || value > 0xFC) {
            canBeShiftJIS = false;
          } else {
            sjisBytesLeft--;
          }
        } else if (value == 0x80 || value == 0xA0 || value > 0xEF) {
          // None of these bytes can start a Shift_JIS character.
          canBeShiftJIS = false;
        } else if (value > 0xA0 && value < 0xE0) {
          // 0xA1-0xDF are single-byte half-width katakana.
          sjisCurKatakanaWordLength++;
          sjisCurDoubleBytesWordLength = 0;
          sjisKatakanaChars++;
          if (sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
            sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
          }
        } else if (value > 0x7F) {
          // The remaining high bytes, 0x81-0x9F and 0xE0-0xEF, lead a two-byte character.
          sjisBytesLeft++;
          sjisCurKatakanaWordLength = 0;
          sjisCurDoubleBytesWordLength++;
          if (sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
            sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
          }
        } else {
          sjisCurDoubleBytesWordLength = 0;
          sjisCurKatakanaWordLength = 0;
        }
      }
    }

    // A multibyte sequence cut off at the end rules the encoding out.
    if (canBeUTF8 && utf8BytesLeft > 0) {
      canBeUTF8 = false;
    }
    if (canBeShiftJIS && sjisBytesLeft > 0) {
      canBeShiftJIS = false;
    }

    // Easy -- if there is BOM or at least 1 valid not-single byte character (and no evidence it can't be UTF-8), done
    if (canBeUTF8 &&
        (utf8bom != null || (utf2BytesChars + utf3BytesChars + utf4BytesChars) > 0)) {
      return UTF8;
    }

    // Easy -- if assuming Shift_JIS or had at least 3 katakana or double-byte chars in a row
    if (canBeShiftJIS && (ASSUME_SHIFT_JIS || sjisMaxKatakanaWordLength >= 3 || sjisMaxDoubleBytesWordLength >= 3)) {
      return SHIFT_JIS;
    }

    // Distinguishing Shift_JIS and ISO-8859-1 can be a little tough for short words. The crude heuristic is:
    // - If we saw
    //   - only two consecutive katakana chars in the whole text, or
    //   - at least 10% of bytes that are high ISO-8859-1 symbols (0xA0-0xBF, 0xD7, 0xF7),
    // then we treat as Shift_JIS, rather than ISO-8859-1
    if (canBeShiftJIS && canBeISO88591) {
      // For example, 2 such bytes in 20 gives 20 >= 20, so the result is Shift_JIS. Empty input
      // with no hints also lands here, since 0 >= 0.
      if ((sjisMaxKatakanaWordLength == 2 && sjisKatakanaChars == 2) || isoHighOther * 10 >= length) {
        return SHIFT_JIS;
      }
      // Plain ASCII ends here, because isoHighOther is 0 and the length is positive.
      return ISO88591;
    }
    // Otherwise, try in order ISO-8859-1, Shift JIS, UTF-8 and fall back to default platform encoding
    if (canBeISO88591) {
      return ISO88591;
    }
    if (canBeShiftJIS) {
      return SHIFT_JIS;
    }
    if (canBeUTF8) {
      return UTF8;
    }
    
    // Otherwise, we take a wild guess with the default platform encoding
    return PLATFORM_DEFAULT_ENCODING;
  }

}
