package com.syvitix.tdxJniBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * IX record table: a function (struct) id and rows of field id -> value, read through a cursor.
 * A request is built with CreateStructToNodeWrite, InitBuffer, SetItemValue..., AddEOL per row
 * and SetEOR; a reply is read with GetReturnNo, GetTotalReturn, MoveToFirst/MoveToLine(1..n)/
 * MoveNext and GetItemValueFromID. Tables are reached by an int handle: GetIXCommonPtr() gives
 * it and new JIXCommon(handle) opens the same table until delete().
 */
public class JIXCommon {
	/**
	 * Tables reachable by handle; the map and mNextHandle are touched only while holding the map's
	 * lock.
	 */
	private static final Map<Integer, Table> mTables = new HashMap<Integer, Table>();
	/**
	 * Handles start at 1, so 0 never names a table.
	 */
	private static int mNextHandle = 0;

	private static class Table {
		int nFuncID;
		int nReturnNo;
		String szErrmsg = "";
		LinkedHashMap<String, Integer> mFields = new LinkedHashMap<String, Integer>();
		ArrayList<HashMap<String, String>> mRows = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> mWriteRow;
	}

	private Table mTable;
	private int mHandle;	// 0: not registered yet; -1: wraps no table (0 or unknown handle, or deleted)
	/**
	 * Each wrapper has its own cursor, even when several wrappers share one table through a
	 * handle.
	 */
	private int mLine;

	public JIXCommon() {
		mTable = new Table();
	}

	/** Opens the table of a handle; an unknown or 0 handle reads as an empty table with handle 0. */
	public JIXCommon(long nPtr) {
		synchronized (mTables) {
			// Handles from GetIXCommonPtr fit in an int, so the cast gives them back unchanged.
			mTable = mTables.get((int) nPtr);
		}
		mHandle = (int) nPtr;
		if (mTable == null) {
			mTable = new Table();
			mHandle = -1;
		}
	}

	public int GetIXCommonPtr() {
		if (mHandle == -1)
			return 0;
		synchronized (mTables) {
			// The handle is given on the first call and stays the same afterwards.
			if (mHandle == 0) {
				mHandle = ++mNextHandle;
				mTables.put(mHandle, mTable);
			}
		}
		return mHandle;
	}

	public void delete() {
		synchronized (mTables) {
			// Wrappers already open on the handle keep their table; only new lookups find nothing.
			if (mHandle > 0)
				mTables.remove(mHandle);
		}
		mHandle = -1;
	}

	/** The struct dictionary lives with the session's cache in the engine; a Java table needs none. */
	public void SetCache(int nCachePtr) {
	}

	public boolean CreateStructToNodeWrite(int nFuncID) {
		mTable.nFuncID = nFuncID;
		// Rows are cleared, but the field list and the return number stay.
		InitBuffer();
		return true;
	}

	public void InitBuffer() {
		mTable.mRows.clear();
		mTable.mWriteRow = null;
		mLine = 0;
	}

	public boolean SetItemValue(int nID, String szValue) {
		String szKey = String.valueOf(nID);
		// The first SetItemValue of an id fixes its position in GetFieldIDAt order.
		if (!mTable.mFields.containsKey(szKey))
			mTable.mFields.put(szKey, nID);
		if (mTable.mWriteRow == null)
			mTable.mWriteRow = new HashMap<String, String>();
		mTable.mWriteRow.put(szKey, szValue == null ? "" : szValue);
		return true;
	}

	/** bEncrypt asks the engine to encrypt the value on the wire; the table keeps it as given. */
	public boolean SetItemValue(int nID, String szValue, boolean bEncrypt) {
		return SetItemValue(nID, szValue);
	}

	public boolean SetItemFlagValue(int nID, long nValue) {
		return SetItemValue(nID, String.valueOf(nValue));
	}

	public boolean SetItemLongValue(int nID, long nValue) {
		return SetItemValue(nID, String.valueOf(nValue));
	}

	/** Ends the row being written. */
	public void AddEOL() {
		// Without a SetItemValue since the last row end, no empty row is added.
		if (mTable.mWriteRow != null)
			mTable.mRows.add(mTable.mWriteRow);
		mTable.mWriteRow = null;
	}

	/** Ends the record set; a row left open is kept. */
	public void SetEOR() {
		AddEOL();
	}

	/** Sets the reply's return number (negative: refused) and its message. */
	public void SetReturn(int nReturnNo, String szErrmsg) {
		mTable.nReturnNo = nReturnNo;
		mTable.szErrmsg = szErrmsg == null ? "" : szErrmsg;
	}

	public int GetFuncID() {
		return mTable.nFuncID;
	}

	public String GetFuncIDStr() {
		return String.valueOf(mTable.nFuncID);
	}

	public int GetReturnNo() {
		return mTable.nReturnNo;
	}

	public String GetErrmsg() {
		return mTable.szErrmsg;
	}

	public int GetTotalReturn() {
		return mTable.mRows.size();
	}

	public void MoveToFirst() {
		mLine = 0;
	}

	/** Lines are numbered from 1. */
	public void MoveToLine(int nLine) {
		mLine = nLine - 1;
	}

	public void MoveNext() {
		mLine++;
	}

	public String GetItemValueFromKey(String szKey) {
		if (mLine < 0 || mLine >= mTable.mRows.size())
			return "";
		String szValue = mTable.mRows.get(mLine).get(szKey);
		return szValue == null ? "" : szValue;
	}

	public String GetItemValueFromID(int nID) {
		return GetItemValueFromKey(String.valueOf(nID));
	}

	public int GetItemLongValueFromID(int nID) {
		try {
			// Wider values wrap, e.g. "4294967297" gives 1; empty or non-numeric text gives 0.
			return (int) Long.parseLong(GetItemValueFromID(nID).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int GetItemFlagValueFromID(int nID) {
		return GetItemLongValueFromID(nID);
	}

	public int GetFieldNum() {
		return mTable.mFields.size();
	}

	public int GetFieldIDAt(int nIndex) {
		return new ArrayList<Integer>(mTable.mFields.values()).get(nIndex);
	}

	/** [name, type, width, decimals, description, decoration, alignment] as a JSON array. */
	public String GetFieldInfoAt(int nIndex) {
		String szID = String.valueOf(GetFieldIDAt(nIndex));
		// For id 120: ["120","C",0,0,"120",0,0].
		return new JSONArray().put(szID).put("C").put(0).put(0).put(szID).put(0).put(0).toString();
	}

	public String GetItemValue(int nIndex) {
		return GetItemValueFromID(GetFieldIDAt(nIndex));
	}

	/** Binary data attached to the reply; a Java table carries none. */
	public long GetAttachPtr() {
		return 0;
	}
}
