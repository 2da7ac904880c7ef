/*
 * Turns Base64 cipher text back into a UTF-8 string with AES. The key comes from keyOf, which
 * HashUtil.digest also calls, so any change to its padding or charset changes both directions at
 * once.
 */
package security.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypt side of the QR payload cipher: AES/ECB/PKCS5Padding, key = the given text's UTF-8 bytes
 * zero-padded to 16, cipher text in Base64. HashUtil.digest is the encrypt side.
 */
public class CryptoUtil {

    /**
     * Shared by both directions. The first 16 key bytes are used and any shortfall stays zero,
     * e.g. a 4-byte key gives those 4 bytes followed by 12 zero bytes; bytes past the 16th are
     * dropped.
     */
    static SecretKeySpec keyOf(String key) throws Exception {
        byte[] k = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        System.arraycopy(b, 0, k, 0, Math.min(b.length, k.length));
        return new SecretKeySpec(k, "AES");
    }

    /** Returns the plain text, or "" when the data does not decrypt with this key. */
    public static String decrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
            // trim drops surrounding whitespace before Base64 decoding, and the plain bytes are
            // read as UTF-8, the charset digest encodes with.
            return new String(cipher.doFinal(Base64.decode(data.trim(), Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            // Every failure ends here, including bad Base64, a padding error or null data. Callers
            // cannot tell it apart from a plain text that really is empty.
            e.printStackTrace();
            return "";
        }
    }
}
