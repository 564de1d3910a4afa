/*
 * Supplies DBManager with a connection to the SQLite file immgs.db at version 1. Its create and
 * upgrade callbacks are empty, so opening the file creates no tables and a version change leaves
 * existing tables as they are.
 */
package com.syvitix.imdatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class tdxImDataBaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "immgs.db"; // 数据库名
	private static final int DATABASE_VERSION = 1; // 表版本
	private final String sql = "create table if not exists msg_record(fromtqid varchar(20), totqid varchar(20), time varchar(50),type varchar(20),formate integer,msglen integer,msg text,flag integer,bread varchar(20),nread integer)";

	public tdxImDataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 当数据库首次创建时执行该方法; 表由DBManager.createtable按用户创建
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * 当打开数据库时传入的版本号与当前的版本号不同时会调用该方法
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public static void main(String[] args) {
	}

}
