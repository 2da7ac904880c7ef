/*
 * Converts between epoch milliseconds and yyyy-MM-dd HH:mm:ss text in the default time zone.
 */
package com.norlelor.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static long parseDate(String date){
		// 注意format的格式要与日期String的格式相匹配
		SimpleDateFormat sdf = new SimpleDateFormat(
		        "yyyy-MM-dd HH:mm:ss");
		long time = 0;
		try {
		    // Text that does not parse prints a stack trace and yields 0.
		    time = sdf.parse(date).getTime();
		} catch (ParseException e) {
		    e.printStackTrace();
		}
		
		return time;
	}
	
	public static String formatDate(long time){
		Date date = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat(
		        "yyyy-MM-dd HH:mm:ss");

		return sdf.format(date);
	}
}
