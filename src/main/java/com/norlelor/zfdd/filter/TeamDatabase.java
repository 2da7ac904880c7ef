/*
 * Keeps one SQLite helper per process for tourcenter.db (schema version 1), whose team table
 * stores serialized ShippingOrder records with account, route number, day and status. getInstance
 * creates the helper on first use and opens a writable database at once, which runs onCreate on a
 * fresh install. insertTeamRecord then writes rows through that held handle.
 */
package com.norlelor.zfdd.filter;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norlelor.common.util.SerializeUtil;
import com.norlelor.zfdd.inspection.model.ShippingOrder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TeamDatabase extends SQLiteOpenHelper
{
	private static TeamDatabase instance=null;
	private SQLiteDatabase database;
	private Context context;

	/**
	 * Uses the device's default time zone. For example, n = 0 gives today and n = 30 gives the
	 * date 30 days earlier, while a negative n gives a future date.
	 */
	public static String getDateDaysAgo(int n)
	{
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		calendar.add(Calendar.DATE, -n);
		return sdf.format(calendar.getTime());
	}

	private TeamDatabase(Context context)
	{
		super(context, "tourcenter.db", null, 1);
		this.context=null;
		this.context=context;
		this.database = getWritableDatabase();
	}

	/**
	 * The first caller's context is the one kept; contexts passed on later calls are ignored.
	 */
	public static synchronized TeamDatabase getInstance(Context context)
	{
		if(instance==null)
			instance=new TeamDatabase(context);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase sqliteDatabase) 
	{
		final String CREATE_TABLE_TEAM = ""
				+ "CREATE TABLE IF NOT EXISTS team ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ " account VARCHAR NOT NULL, "
				+ " num VARCHAR NOT NULL, "
				+ " date INTEGER NOT NULL, "
				+ " status INTEGER NOT NULL, "
				+ " team BLOB);";

		sqliteDatabase.execSQL(CREATE_TABLE_TEAM);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion) {
	}
	/**
	 * The long division happens before widening to double, so the fraction is lost: 129600000 ms
	 * (1.5 days) gives 1.0. The count is whole days since the epoch in UTC, not in local time.
	 */
	private double millisToDays(long millisLocal) {
		double date = millisLocal / 86400000l;
		System.out.println("DatabaseImpl--------------------date: " + date);
		return date;
	}
	public void insertTeamRecord(String account, ShippingOrder team)
	{
		double date = millisToDays(System.currentTimeMillis());
		Object[] bindArgs =
			{
				account,
				team.getRouteCode(),
				Double.valueOf(date),
				team.getCheckStatus(),
				SerializeUtil.serialize(team)
			};
		// An SQLException is printed and swallowed, so callers get no sign that the row was not
		// stored.
		try
		{
			database.execSQL("insert into team (account, num, date, status, team) values(?,?,?,?,?);", bindArgs);
			return;
		}
		catch (SQLException exception)
		{	 
			exception.printStackTrace();
		}
	}
}
