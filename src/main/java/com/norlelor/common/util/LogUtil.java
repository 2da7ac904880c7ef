/*
 * Writes a message at error level to the Android log under the given tag.
 */
package com.norlelor.common.util;

import android.util.Log;

public class LogUtil {

	public static void logError(String tag,String message)
	{
		Log.e(tag, message);
	}
}
