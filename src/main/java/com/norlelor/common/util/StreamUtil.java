/*
 * Reads a stream to its end into a byte array, 1024 bytes at a time.
 */
package com.norlelor.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {
    public static byte[] readAllBytes(InputStream input) throws IOException{
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = input.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        // The stream is closed here, so callers must not use it afterwards.
        input.close();
        	
        return bos.toByteArray();
    }
}
