/*
 * Stores and reads chat messages in one SQLite table per user, through the connection opened by
 * tdxImDataBaseHelper. createtable must run first, because it sets szTabName, which every other
 * method uses as its table. Read state lives in the bread column as the strings "0" (unread) and
 * "1" (read). Queries return either tdxImMsg lists built row by row or raw cursors from
 * queryTheCursor, which picks its SQL by an integer mode.
 */
package com.syvitix.imdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	private tdxImDataBaseHelper helper;
	private SQLiteDatabase db;
	/**
	 * Table used by every query and update; it stays null until createtable sets it.
	 */
	private String szTabName;

	public DBManager(Context context) {
		helper = new tdxImDataBaseHelper(context);
		// 因为getWritableDatabase内部调用了mContext.openOrCreateDatabase(mName, 0, mFactory);
		// 所以要确保context已初始化,我们可以把实例化DBManager的步骤放在Activity的onCreate里
		db = helper.getWritableDatabase();
	}

	// 创建表
	public void createtable(String szDbName) {
		// Example: a name of "123" gives table msgtable123; "if not exists" makes repeat calls
		// harmless.
		szTabName = "msgtable" + szDbName;// 每个用户一张表
		String sql = "create table if not exists "
				+ szTabName
				+ "(fromtqid varchar(20), totqid varchar(20), time varchar(50),type varchar(20),formate integer,msglen integer,msg text,flag integer,bread varchar(20),userHeadId integer,nread integer)";
		try {
			db.execSQL(sql);
		} catch (Exception e) {

		}
	}

	// 增加操作
	public void add(tdxImMsg msgs) {
		db.beginTransaction(); // 开始事务
		try {
			db.execSQL(
					"INSERT INTO "
							+ szTabName
							+ " VALUES(?, ?, ?,?, ?,?,?,?,?,?,?)",
					new Object[] { msgs.fromtqid, msgs.totqid, msgs.time,msgs.type,
							msgs.formate, msgs.msglen, msgs.msg, msgs.flag, msgs.bread, msgs.userHeadId });
			// Marks the transaction successful; without this call endTransaction in the finally
			// block rolls the insert back.
			db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
		} finally {
			db.endTransaction(); // 结束事务
		}
	}

	// 清空整个表
	public void deletetable() {
		db.delete(szTabName, null, null);
	}

	// 修改操作
	public void updateMsg(String szToTqId) {
		ContentValues values = new ContentValues();
		values.put("bread", "1");
		String whereClause = "totqid=?";
		String[] whereArgs = { szToTqId };
		db.update(szTabName, values, whereClause, whereArgs);
	}

	/**
	 * Replaces the text of every row whose time string equals szTime, so equal times would all
	 * change together.
	 */
	public void updateMsgByTime(String szTime, String szContent) {
		ContentValues values = new ContentValues();
		values.put("msg", szContent);
		String whereClause = "time=?";
		String[] whereArgs = { szTime };
		db.update(szTabName, values, whereClause, whereArgs);
	}

	// 查询操作
	public List<tdxImMsg> query(String szFromTqid, String szToTqid,
			String szType, int bflag) {
		ArrayList<tdxImMsg> msgs = new ArrayList<tdxImMsg>();
		Cursor c = queryTheCursor(szFromTqid, szToTqid, szType, bflag);

		while (c.moveToNext()) {
			tdxImMsg msgs1 = new tdxImMsg();
			msgs1.fromtqid = c.getString(c.getColumnIndex("fromtqid"));
			msgs1.totqid = c.getString(c.getColumnIndex("totqid"));
			msgs1.time = c.getString(c.getColumnIndex("time"));
			msgs1.formate = c.getInt(c.getColumnIndex("formate"));
			msgs1.type = c.getString(c.getColumnIndex("type"));
			msgs1.msglen = c.getInt(c.getColumnIndex("msglen"));
			msgs1.msg = c.getString(c.getColumnIndex("msg"));
			msgs1.flag = c.getInt(c.getColumnIndex("flag"));
			msgs1.bread = c.getString(c.getColumnIndex("bread"));
			msgs1.userHeadId = c.getInt(c.getColumnIndex("userHeadId"));
			msgs.add(msgs1);
		}
		c.close();
		return msgs;
	}

	/**
	 * Pages through older read messages: "LIMIT 10,?" skips the newest 10 and returns the next
	 * Offset rows; for example Offset 20 yields the 11th to 30th newest. An empty szFromTqid drops
	 * the sender filter.
	 */
	public List<tdxImMsg> queryrecordbypos(String szFromTqid, String szToTqid,
			String szType, int Offset) {
		ArrayList<tdxImMsg> msgs = new ArrayList<tdxImMsg>();
		Cursor c = null;
		if (!szFromTqid.equals(""))
			c = db.rawQuery("SELECT * FROM " + szTabName
					+ " WHERE fromtqid = ? AND totqid=? AND type= ?  AND bread =?"
					+ " ORDER BY time desc LIMIT 10,? ", new String[] {
					szFromTqid, szToTqid, szType, "1", String.valueOf(Offset) });
		else
			c = db.rawQuery("SELECT * FROM " + szTabName
					+ " WHERE  totqid=? AND type= ?  AND bread =?"
					+ " ORDER BY time desc LIMIT 10,? ", new String[] {
					szToTqid, szType, "1", String.valueOf(Offset) });

		while (c.moveToNext()) {
			tdxImMsg msgs1 = new tdxImMsg();
			msgs1.fromtqid = c.getString(c.getColumnIndex("fromtqid"));
			msgs1.totqid = c.getString(c.getColumnIndex("totqid"));
			msgs1.time = c.getString(c.getColumnIndex("time"));
			msgs1.formate = c.getInt(c.getColumnIndex("formate"));
			msgs1.type = c.getString(c.getColumnIndex("type"));
			msgs1.msglen = c.getInt(c.getColumnIndex("msglen"));
			msgs1.msg = c.getString(c.getColumnIndex("msg"));
			msgs1.flag = c.getInt(c.getColumnIndex("flag"));
			msgs1.userHeadId = c.getInt(c.getColumnIndex("userHeadId"));
			msgs.add(msgs1);
		}
		c.close();
		return msgs;
	}

	/**
	 * Collects the totqid of each cursor row; modes 2 and 7 give distinct conversation ids, newest
	 * first.
	 */
	public ArrayList<String> querytqid(String szFromTqid, String szToTqid,
			String szType, int bflag) {
		ArrayList<String> mSetTq = new ArrayList<String>();
		Cursor c = queryTheCursor(szFromTqid, szToTqid, szType, bflag);
		while (c.moveToNext()) {
			String szTqId = c.getString(c.getColumnIndex("totqid"));
			mSetTq.add(szTqId);
		}
		c.close();
		return mSetTq;
	}

	/**
	 * Returns the last row matching szTime and then deletes every row with that time; when none
	 * match, a blank tdxImMsg is returned.
	 */
	public tdxImMsg queryinfobytime(String szTime) {
		Cursor c = db.rawQuery("SELECT * FROM " + szTabName
				+ " WHERE time=?", new String[] { szTime });
		tdxImMsg msgs1 = new tdxImMsg();
		while (c.moveToNext()) {

			msgs1.fromtqid = c.getString(c.getColumnIndex("fromtqid"));
			msgs1.totqid = c.getString(c.getColumnIndex("totqid"));
			msgs1.time = c.getString(c.getColumnIndex("time"));
			msgs1.formate = c.getInt(c.getColumnIndex("formate"));
			msgs1.type = c.getString(c.getColumnIndex("type"));
			msgs1.msglen = c.getInt(c.getColumnIndex("msglen"));
			msgs1.msg = c.getString(c.getColumnIndex("msg"));
			msgs1.flag = c.getInt(c.getColumnIndex("flag"));
			msgs1.userHeadId = c.getInt(c.getColumnIndex("userHeadId"));
		}
		c.close();
		db.delete(szTabName, "time=?", new String[] { szTime });
		return msgs1;
	}

	public void DeleMsgInfoByQunID(String szQunId) {
		db.delete(szTabName, "totqid=?", new String[] { szQunId });
	}

	// 查询未读消息数
	public int QueryCount(String szFromTqid, String szToTqid) {
		Cursor c = null;
		if (szFromTqid.equals("")) {
			if (!szToTqid.equals(""))
				c = db.rawQuery("SELECT  count(*) from " + szTabName
						+ " WHERE totqid=?  AND bread =?", new String[] {
						szToTqid, "0" });
			else
				c = db.rawQuery("SELECT  count(*) from " + szTabName
						+ " WHERE bread =?", new String[] { "0" });
		} else
			c = db.rawQuery("SELECT  count(*) from " + szTabName
					+ " WHERE fromtqid = ? AND totqid=?  AND bread =?",
					new String[] { szFromTqid, szToTqid, "0" });
		// count(*) always yields exactly one row, so moveToFirst has a row to read.
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		return count;
	}

	/**
	 * Modes: 1 gives the newest 10 by sender and receiver, 0 the newest 10 by receiver, 2 and 7
	 * the distinct receivers with unread and read rows, 3 and 4 the newest read row, and 5 and 6
	 * the newest unread row for a receiver. Any other mode returns null.
	 */
	public Cursor queryTheCursor(String szFromTqid, String szToTqid,
			String szType, int bflag) {
		Cursor c = null;
		if (1 == bflag) { // 按发送方和接收方取最近10条记录
			c = db.rawQuery("SELECT * FROM " + szTabName
					+ " WHERE fromtqid = ? AND totqid=? AND type= ?"
					+ " ORDER BY time desc LIMIT 10 ", new String[] {
					szFromTqid, szToTqid, szType });
		} else if (0 == bflag) {// 按接收方取最近10条记录
			c = db.rawQuery("SELECT * FROM " + szTabName
					+ "  WHERE totqid=? AND type= ?" + " ORDER BY time desc"
					+ "  LIMIT 10 ", new String[] { szToTqid, szType });
		} else if (2 == bflag) {// 显示收到消息提示框
			c = db.rawQuery("SELECT  DISTINCT totqid FROM " + szTabName
					+ "  WHERE  bread =? " + "ORDER BY time desc",
					new String[] { "0" });
		} else if (3 == bflag) {// 显示tab已读最后一条消息
			c = db.rawQuery("SELECT * FROM " + szTabName
					+ "  WHERE  totqid=?  AND bread =? " + "ORDER BY time desc  LIMIT 1 ",
					new String[] { szToTqid, "1" });
		} else if (4 == bflag) { // 显示tab已读最后一条消息
			c = db.rawQuery("SELECT * FROM " + szTabName
					+ "  WHERE totqid=?  AND bread =? " + "ORDER BY time desc  LIMIT 1 ",
					new String[] { szToTqid, "1" });
		} else if (5 == bflag) { // 显示tab未读最后一条消息
			c = db.rawQuery("SELECT * FROM " + szTabName
					+ "  WHERE  totqid=?  AND bread =? " + "ORDER BY time desc  LIMIT 1 ",
					new String[] { szToTqid, "0" });
		} else if (6 == bflag) { // 显示tab未读最后一条消息
			c = db.rawQuery("SELECT * FROM " + szTabName
					+ "  WHERE totqid=?  AND bread =? " + "ORDER BY time desc  LIMIT 1 ",
					new String[] { szToTqid, "0" });
		} else if (7 == bflag) {// 已读消息的会话
			c = db.rawQuery("SELECT  DISTINCT totqid FROM " + szTabName
					+ "  WHERE  bread =? " + "ORDER BY time desc",
					new String[] { "1" });
		}
		return c;
	}

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		db.close();
	}

}
