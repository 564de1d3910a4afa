/*
 * Keeps push messages in the table "tdxtable_tdxPushMsgTable", which every constructor creates so
 * that mszTabName is set before any other call. Messages are built from JIXCommon items and
 * inserted. They are read back by send type with the newest first, and their send time is split
 * into fields. Other methods check whether unread messages exist and mark one message read.
 */
package com.syvitix.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvitix.tdxJniBridge.JIXCommon;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class tdxPushMsgDBManager extends tdxDBManager
{
    public tdxPushMsgDBManager (Context context)
    {
        super (context);
        createPushMsgTable ();
    }
	
	public tdxPushMsgDBManager (Context context, boolean mWriteFlag)
	{
		super(context, mWriteFlag);
		createPushMsgTable ();
	}

	private void createPushMsgTable ()
	{
		String szPushMsgTableName = "tdxPushMsgTable";
		// MsgId autoincrements, so inserts leave it out; ReadFlag 0 marks a message unread.
		String szPushMsgTableType = "(MsgId INTEGER primary key autoincrement,SeqNo INT,SendId VARCHAR(20),SendNick VARCHAR(32),"
									+ "SendTime VARCHAR(32),SendType INT, BroadCastType INT,MsgTitle VARCHAR(120),MSgBrief VARCHAR(120),MsgCont VARCARH(1200),ReadFlag INT)";
		createtable(szPushMsgTableName, szPushMsgTableType);
	}

	//增加信息中心信息
	public void AddPushMsg (PushMsgInfo aPhMsg)
	{
		ContentValues cv = new ContentValues();
		cv.put("SeqNo", aPhMsg.mSeqNo);
		cv.put("SendNick", aPhMsg.mSendNick);
		cv.put("SendTime", aPhMsg.mSendTime);
		cv.put("SendType", aPhMsg.mSendType);
		cv.put("BroadCastType", aPhMsg.mBroadCastType);
		cv.put("MsgTitle", aPhMsg.mMsgTitle);
		cv.put("MSgBrief", aPhMsg.mMsgBoxBrief);
		cv.put("MsgCont", aPhMsg.mMsgCont);
		cv.put("ReadFlag", aPhMsg.mReadFlag);

		// The row ID returned by insert is not used.
		mDb.insert(mszTabName, null, cv);
	}
	
	public ArrayList<PushMsgInfo> QureyPushMsgBySendType (int nSendType)
	{
		ArrayList<PushMsgInfo> aList = new ArrayList<PushMsgInfo> ();
		try
		{
			// Matches SendType at or above nSendType, newest MsgId first; if the query fails, the
			// list collected so far is returned, possibly empty.
			Cursor c = mDb.rawQuery("SELECT * FROM " + mszTabName + " WHERE SendType >= " + nSendType + " order by MsgId desc", null);
			while(c.moveToNext())
			{
				// A row whose read throws is dropped, and the loop moves on to the next row.
				try
				{
					PushMsgInfo aPushMsg = new PushMsgInfo ();
					aPushMsg.mMsgId = c.getInt(c.getColumnIndex("MsgId"));
					aPushMsg.mSeqNo = c.getInt(c.getColumnIndex("SeqNo"));
					aPushMsg.mSendNick = c.getString(c.getColumnIndex("SendNick"));
					aPushMsg.mSendTime = c.getString(c.getColumnIndex("SendTime"));
					aPushMsg.mSendType = c.getInt(c.getColumnIndex("SendType"));
					aPushMsg.mBroadCastType = c.getInt(c.getColumnIndex("BroadCastType"));
					aPushMsg.mMsgTitle = c.getString(c.getColumnIndex("MsgTitle"));
					aPushMsg.mMsgBoxBrief = c.getString(c.getColumnIndex("MSgBrief"));
					aPushMsg.mMsgCont = c.getString(c.getColumnIndex("MsgCont"));
					aPushMsg.mReadFlag = c.getInt(c.getColumnIndex("ReadFlag"));
					
					try
					{
						
						// mSendTime is read as epoch milliseconds and formatted in the default
						// time zone, then split on ':' into six parts; mYear keeps the two-digit
						// year, and a non-numeric time leaves all six fields at 0.
						SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yy:MM:dd:HH:mm:ss");
						String[] TimeStrArray = localSimpleDateFormat.format(new Date (Long.parseLong(aPushMsg.mSendTime))).split(":");
						aPushMsg.mYear = Integer.parseInt(TimeStrArray[0]);
						aPushMsg.mMon = Integer.parseInt(TimeStrArray[1]);
						aPushMsg.mDay = Integer.parseInt(TimeStrArray[2]);
						aPushMsg.mHour = Integer.parseInt(TimeStrArray[3]);
						aPushMsg.mMin = Integer.parseInt(TimeStrArray[4]);
						aPushMsg.mSec = Integer.parseInt(TimeStrArray[5]);
					}
					catch(Exception locE)
					{
						;
					}
					
					aList.add (aPushMsg);
				}
				catch(Exception e)
				{
					
				}
			}

			c.close();
		}
		catch(Exception e)
		{
			
		}
		return aList;
	}
	
	public boolean QureyHasNoReadMsg (int nSendType)
	{
		// Matches SendType exactly, unlike the >= in QureyPushMsgBySendType, and counts only rows
		// with ReadFlag 0.
		Cursor c = mDb.rawQuery("SELECT * FROM " + mszTabName + " WHERE SendType = ? AND ReadFlag = 0", new String[]{""+nSendType});
		
		boolean bHasNoRead = (c.getCount() > 0);
		c.close();
		return bHasNoRead;
	}
	
	public void UpdatePushMsgReadFlag (int nMsgId)
	{
		ContentValues  cv = new ContentValues();
		cv.put("ReadFlag",true);
		
		String whereClause = "MsgId=?";
		String[] whereArgs = {"" + nMsgId};

		// Logs the affected row count, which is 0 when no row has that MsgId.
		int nResult = mDb.update(mszTabName, cv, whereClause, whereArgs);
		
		Log.e ("UpdatePushMsgReadFlag", ("affectNum:" + nResult));
	}
	
	public PushMsgInfo GetPushMsgInfo (JIXCommon aJIXComm)
	{
		// Only builds the object; nothing is stored.
		return new PushMsgInfo (aJIXComm);
	}
	public void AddPushMsgInfo (JIXCommon aJIXComm)
	{
		PushMsgInfo aPushInfo = new PushMsgInfo (aJIXComm);

		AddPushMsg (aPushInfo);
	}
	
	public class PushMsgInfo
	{
		/**
		 * Stays -1 until the row is loaded from the database.
		 */
		public int mMsgId = -1;
		public int mSeqNo = 0;
		public String mSendId = "";
		public String mSendNick = "";
		public String mSendTime = "";
		public int mSendType = 0;
		public int mBroadCastType = 0;
		public int mMsgBoxType = 0;
		public String mMsgTitle = "";
		public String mMsgBoxBrief = "";
		public String mMsgCont = "";
		public int mReadFlag = 0;

		/**
		 * Filled only by QureyPushMsgBySendType from mSendTime.
		 */
		public int mYear;
		public int mMon;
		public int mDay;
		public int mHour;
		public int mMin;
		public int mSec;
		
		public PushMsgInfo ()
		{
			
		}
		public PushMsgInfo (JIXCommon aJIXComm)
		{
			// mReadFlag is not set here, so a message built from JIXCommon is stored as unread.
			mSeqNo = aJIXComm.GetItemLongValueFromID(5128);
			mSendId = aJIXComm.GetItemValueFromID(5080);
			mSendNick = aJIXComm.GetItemValueFromID(5087);
			mSendTime = aJIXComm.GetItemValueFromID(5120);
			mSendType = aJIXComm.GetItemLongValueFromID(5124);
			mBroadCastType = aJIXComm.GetItemLongValueFromID(5115);
			mMsgBoxType = aJIXComm.GetItemLongValueFromID(5151);
			mMsgTitle = aJIXComm.GetItemValueFromID(5145);
			mMsgBoxBrief = aJIXComm.GetItemValueFromID(305);
			mMsgCont = aJIXComm.GetItemValueFromID(5105);
		}
	}
}
