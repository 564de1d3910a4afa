/*
 * Opens the app's SQLite file at schema version 1 with the default cursor factory; both lifecycle
 * hooks are empty, so no tables are created or migrated here.
 */
package com.syvitix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database file; tables are created later by tdxDBManager.createtable.
 */
public class tdxDatabaseHelper extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "tdxdb.db";	// 数据库名
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, which does nothing.
	 */
	private static final int DATABASE_VERSION = 1;

	public tdxDatabaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
