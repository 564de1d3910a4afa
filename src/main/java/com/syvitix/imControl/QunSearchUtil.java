/*
 * Value holder whose constructor copies its ten arguments into private fields, one per argument;
 * each getter returns one field unchanged, and with no setters a built object never changes.
 */
package com.syvitix.imControl;

public class QunSearchUtil {
	private int qunid;
	private int qunlx;
	private int createid;
	private String qunname;
	private String qungg;
	private String hyms;
	private int cyzs;
	private int olinecy;
	/**
	 * These zero initialisers never show on a built object, because the only constructor always
	 * overwrites both flags with its last two arguments.
	 */
	private int mIsPublicQun = 0;
	private int mIsAddQun = 0;

	public QunSearchUtil(int nQunID, int nQunLx, int nCreateId,
			String szQunName, String szQunGg, String szHyms, int nCyzs,
			int nOlinecy, int nIsPublicQun, int nIsAddQun) {
		qunid = nQunID;
		qunlx = nQunLx;
		createid = nCreateId;
		qunname = szQunName;
		qungg = szQunGg;
		hyms = szHyms;
		cyzs = nCyzs;
		olinecy = nOlinecy;
		mIsPublicQun = nIsPublicQun;
		mIsAddQun = nIsAddQun;
	}

	public int getmIsPublicQun() {
		return mIsPublicQun;
	}

	public int getmIsAddQun() {
		return mIsAddQun;
	}

	public int getQunId() {
		return qunid;
	}

	public int getQunLx() {
		return qunlx;
	}

	public int getCreateId() {
		return createid;
	}

	public String getQunName() {
		return qunname;
	}

	public String getQunGg() {
		return qungg;
	}

	public String getHyms() {
		return hyms;
	}

	public int getCyzs() {
		return cyzs;
	}

	public int getOlineCy() {
		return olinecy;
	}
}
