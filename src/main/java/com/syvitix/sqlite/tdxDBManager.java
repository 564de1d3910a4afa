/*
 * Wraps one SQLite database opened through tdxDatabaseHelper when the object is built, plus one
 * current table name. createtable sets that name, and deletetable and subclasses act on it, so
 * createtable must run first.
 */
package com.syvitix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class tdxDBManager
{
	private tdxDatabaseHelper mDBHelper;
	protected SQLiteDatabase mDb;
	
	protected String mszTabName;
	
	/**
	 * 初始化
	 * */
	public tdxDBManager(Context context)
	{
		mDBHelper = new tdxDatabaseHelper(context);
		mDb = mDBHelper.getWritableDatabase();
	}

	/**
	 * 初始化 DbWriteFlag = 是否以写打开
	 * */
	public tdxDBManager(Context context, boolean DbWriteFlag)
	{
		mDBHelper = new tdxDatabaseHelper(context);
		if(DbWriteFlag)
		{
		mDb = mDBHelper.getWritableDatabase();
		}
		else
		{
			mDb = mDBHelper.getReadableDatabase();
		}
	}

	/**
	 * 创建table（不存在时）
	 * */

	public void createtable(String szTableName, String szTableType)
	{
		mszTabName = "tdxtable_" + szTableName;
		// szTableType is appended directly, so it must start with the parenthesised column list.
		String sql = "create table if not exists " + mszTabName + szTableType;
		mDb.execSQL(sql);
	}

	/**
	 * 删除table 信息
	 * */
	public void deletetable()
	{
		// A null where clause deletes every row but keeps the table.
		mDb.delete(mszTabName, null, null);
	}

	public void closeDB()
	{
		mDb.close();
	}
}
