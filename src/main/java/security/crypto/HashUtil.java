/*
 * Encrypts a UTF-8 string with the key built by CryptoUtil.keyOf and returns it as Base64, the
 * form CryptoUtil.decrypt reads back.
 */
package security.crypto;

import android.util.Base64;

import javax.crypto.Cipher;

/**
 * Encrypt side of the QR payload cipher (see CryptoUtil): the server reads ccode back with the same key.
 */
public class HashUtil {

    public static String digest(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, CryptoUtil.keyOf(key));
            // NO_WRAP keeps the result on one line.
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Unlike decrypt, failures surface as an unchecked exception rather than an empty
            // result.
            throw new IllegalStateException(e);
        }
    }
}
