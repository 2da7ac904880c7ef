/*
 * Reads and writes string and boolean values in the conf shared-preferences file. Each write is
 * committed synchronously before the method returns.
 */
package com.norlelor.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
	 public static String getString(Context c,String key)
	  {
	    // A missing key reads as an empty string.
	    return c.getSharedPreferences("conf", Context.MODE_APPEND).getString(key, "");
	  }

	  public static void putString(Context c,String key, String value)
	  {
	    SharedPreferences.Editor share = c.getSharedPreferences("conf", Context.MODE_APPEND).edit();
	    share.putString(key, value);
	    share.commit();
	  }
	  
	  public static void putBoolean(Context c,String key, boolean value)
	  {
	    SharedPreferences.Editor share = c.getSharedPreferences("conf", Context.MODE_APPEND).edit();
	    share.putBoolean(key, value);
	    share.commit();
	  }

	  public static boolean getBoolean(Context c,String key, Boolean defVal)
	  {
	    // defVal is unboxed, so passing null throws NullPointerException.
	    return c.getSharedPreferences("conf", Context.MODE_APPEND).getBoolean(key, defVal);
	  }
	  
	  public static boolean getBooleanDefaultTrue(Context c,String key)
	  {
	    // A missing key reads as true.
	    return c.getSharedPreferences("conf", Context.MODE_APPEND).getBoolean(key, true);
	  }
	  
	  public static void remove(Context c,String key)
	  {
	    SharedPreferences.Editor share = c.getSharedPreferences("conf", Context.MODE_APPEND).edit();
	    share.remove(key);
	    share.commit();
	  }
}
