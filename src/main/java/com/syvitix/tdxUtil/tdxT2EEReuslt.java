/*
 * Holds one parsed server reply built from JSON arrays. It has a status row with error code,
 * message, total count and position string, field descriptions keyed by field key, an ordered list
 * of field keys that fixes column order, and rows of string cells. Callers feed the parts through
 * AddResultInfo, AddFieldInfo, AddFieldID and AddFieldCont, then read cells with GetReturnItem.
 * That method finds a column by the key's position in mFieldKeyList, not through mFieldInfoMap.
 * JSON errors are printed and swallowed, so a malformed part leaves defaults or partial data
 * instead of throwing.
 */
package com.syvitix.tdxUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxT2EEReuslt {
    //返回错误信息
    public int mErrorCode = -1;//错误号
	public String mErrorInfo = "";//错误信息
	//返回结果
	public int mReturnNum = 0; //返回总个数
	public String mPos = "";//返回POS值
	//返回结果字段信息
	public HashMap<String, tdxFieldInfo> mFieldInfoMap = new HashMap<String, tdxFieldInfo>(); //字段集 key:字段key,value:字段描述
	/**
	 * Column order for every row in mFieldContList: index i here names cell i of each row.
	 */
	public ArrayList<String> mFieldKeyList = new ArrayList<String>(); //有序字段keylist
	//返回结果数据
	public ArrayList<tdxFieldItem> mFieldContList = new ArrayList<tdxFieldItem>(); //内容集
	
	/**
	 * Inner non-static class, so it is created from an instance of the outer result. The
	 * constructor expects at least eight elements in the order id, key, name, type, align, width,
	 * hide flag, cache flag. It throws JSONException if one is missing or cannot be read as the
	 * needed type.
	 */
	public class tdxFieldInfo {
		public int mFieldID = 0;//字段ID
		public String mFieldKey = "";//字段key
		public String mFieldName = "";//字段名称 
		public int mDataType = 0;//数据类型
		public int mAlign = 0;//对齐方式
		public int mWidth = 0;//显示宽度
		public int mHideFlag = 0;//隐藏标记
		public int mCatheFlag = 0;//缓存标记
		public tdxFieldInfo(JSONArray aJsonArray ) throws JSONException {
			mFieldID = aJsonArray.getInt(0);
			mFieldKey = aJsonArray.getString(1);
			mFieldName = aJsonArray.getString(2);
			mDataType = aJsonArray.getInt(3);
			mAlign = aJsonArray.getInt(4);
			mWidth = aJsonArray.getInt(5);
			mHideFlag = aJsonArray.getInt(6);
			mCatheFlag = aJsonArray.getInt(7);
		}
	}
	
	/**
	 * One data row of string cells whose positions match mFieldKeyList.
	 */
	public class tdxFieldItem{
		private ArrayList<String> mFieldItemList = new ArrayList<String>();
		public tdxFieldItem(){
			
		}
		public tdxFieldItem(JSONArray aJsonArray) throws JSONException{
			AddFieldItem(aJsonArray);
		}
		public String GetFieldItem(int nIndex){
			// An index past the end yields an empty string instead of an exception.
			if(nIndex >= mFieldItemList.size()) return "";
			else{
				return mFieldItemList.get(nIndex);
			}
		}
		/**
		 * Fills the row only while it is empty, so a later call on the same item is ignored and
		 * cannot append or replace cells.
		 */
		public void AddFieldItem(JSONArray aJsonArray) throws JSONException{
			//  只在列表为空时填充
			if(mFieldItemList.size() <= 0){
				int nNum = aJsonArray.length();
				for(int i=0;i<nNum;i++){
					mFieldItemList.add(aJsonArray.getString(i));
				}				
			}
		}
	}
	
	/**
	 * Reads the status row in the order code, message, count, pos. If one element fails, fields
	 * already read keep their new values and the rest keep their defaults. For example, a bad
	 * count leaves mErrorCode and mErrorInfo set but mReturnNum at 0 and mPos empty.
	 */
	public void AddResultInfo(JSONArray aJsonArray){
		try {
			mErrorCode = aJsonArray.getInt(0);
			mErrorInfo = aJsonArray.getString(1);
			
			mReturnNum = aJsonArray.getInt(2);
			mPos = aJsonArray.getString(3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Each element must itself be a field array readable by tdxFieldInfo; a malformed one is
	 * skipped and the loop goes on. A repeated field key replaces the earlier description.
	 */
	public void AddFieldInfo(JSONArray aJsonArray){
		int nInfoNum = aJsonArray.length();
		for(int i=0;i<nInfoNum;i++){
			try {
				JSONArray aJsonFieldInfo = aJsonArray.getJSONArray(i);
				tdxFieldInfo aFileInfo = new tdxFieldInfo(aJsonFieldInfo);
				mFieldInfoMap.put(aFileInfo.mFieldKey, aFileInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Only the first call that finds the list empty defines the column order; later calls are
	 * ignored, and an element that fails to read is skipped.
	 */
	public void AddFieldID(JSONArray aJsonArray){
		//  只在列表为空时填充
		if(mFieldKeyList.size() <= 0){
			int nNum = aJsonArray.length();
			for(int i=0;i<nNum;i++){
				try {
					mFieldKeyList.add(aJsonArray.getString(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}				
		}
		
	}
	/**
	 * Appends one row per call in arrival order, so row 0 comes from the first AddFieldCont call;
	 * a row that fails to parse is not added.
	 */
	public void AddFieldCont(JSONArray aJsonArray){
		try {
			mFieldContList.add(new tdxFieldItem(aJsonArray));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads from the first row.
	 */
	public String GetReturnItem(String szFieldKey){
		return GetReturnItem(szFieldKey, 0);
	}
	/**
	 * Every miss returns "": a null key, a row past the end, or a key absent from mFieldKeyList.
	 * Example: keys ["KHH","NAME"] and row 0 ["1001","abc"] give GetReturnItem("NAME") = "abc"
	 * through column 1.
	 */
	public String GetReturnItem(String szFieldKey,int nRow){
		if(szFieldKey == null) return "";
		if(nRow >= mFieldContList.size()) return "";
		int nCol = mFieldKeyList.indexOf(szFieldKey);
		if(nCol == -1) return "";
		tdxFieldItem aFieldItem = mFieldContList.get(nRow);
		if(aFieldItem == null) return "";
		return aFieldItem.GetFieldItem(nCol);
	}
	/**
	 * Field key strings, each equal to the constant's name without the KEY_ prefix, usable as
	 * szFieldKey in GetReturnItem.
	 */
	public static class tdxT2EEKey {
		public static final String KEY_KHH = "KHH";
		public static final String KEY_SDATE = "SDATE";
		public static final String KEY_EDATE = "EDATE";
		public static final String KEY_LAST_DATE = "LAST_DATE";
		public static final String KEY_LAST_TIME = "LAST_TIME";
		public static final String KEY_PHONE = "PHONE";
		public static final String KEY_CPHONE = "CPHONE";
		public static final String KEY_TDXID = "TDXID";
		public static final String KEY_TERMOS = "TERMOS";
		public static final String KEY_PROV = "PROV";
		public static final String KEY_CITY = "CITY";
		public static final String KEY_POST = "POST";
		public static final String KEY_RELATION = "RELATION";
		public static final String KEY_CUST_ID = "CUST_ID";
		public static final String KEY_BFLAG = "BFLAG";
		public static final String KEY_LIMIT = "LIMIT";
		public static final String KEY_ATZJZH = "ATZJZH";
		public static final String KEY_ACCOUNT = "ACCOUNT";
		public static final String KEY_BTYPE = "BTYPE";
		public static final String KEY_BTZJZH = "BTZJZH";
		public static final String KEY_GUID = "GUID";
		public static final String KEY_DEMO = "DEMO";
		public static final String KEY_TDX_ATYPE = "TDX_ATYPE";
		public static final String KEY_TDX_BTYPE = "TDX_BTYPE";
		public static final String KEY_DATE = "DATE";
		public static final String KEY_FUN = "FUN";
		public static final String KEY_OPT = "OPT";
		public static final String KEY_TXPWD = "TXPWD";
		public static final String KEY_LOGINYYB = "LOGINYYB";
		public static final String KEY_REALYYB = "REALYYB";
		public static final String KEY_PAGE = "PAGE";
		public static final String KEY_LOCAL = "LOCAL";
		public static final String KEY_PNUM = "PNUM";
		public static final String KEY_TERMTYPE = "TERMTYPE";
		public static final String KEY_TERMPROG = "TERMPROG";
		public static final String KEY_GTLYYB = "GTLYYB";
		public static final String KEY_GTZJZH = "GTZJZH";
		public static final String KEY_GTRYYB = "GTRYYB";
		public static final String KEY_APASD = "APASD";
		public static final String KEY_XGFS = "XGFS";
		public static final String KEY_AID = "AID";
		public static final String KEY_NAID = "NAID";
		public static final String KEY_OAID = "OAID";
		public static final String KEY_L2ID = "L2ID";
		public static final String KEY_KH_RISK_LEVEL = "KH_RISK_LEVEL";
		public static final String KEY_CP_RISK_LEVEL = "CP_RISK_LEVEL";
		public static final String KEY_RISK_EVAL_ST = "RISK_EVAL_ST";
		public static final String KEY_RISK_EVAL_ST_NAME = "RISK_EVAL_ST_NAME";
		public static final String KEY_ZHZT = "ZHZT";
		public static final String KEY_ZH_AID = "ZH_AID";
		public static final String KEY_ATYPE = "ATYPE";
		public static final String KEY_NATION = "NATION";
		public static final String KEY_FLOGIN = "FLOGIN";
		public static final String KEY_OP_ACC = "OP_ACC";
		public static final String KEY_OP_IP = "OP_IP";
		public static final String KEY_OP_MAC = "OP_MAC";
		public static final String KEY_OP_MFRS = "OP_MFRS";
		public static final String KEY_MFRS = "MFRS";
		public static final String KEY_IP = "IP";
		public static final String KEY_SOURCE = "SOURCE";
		public static final String KEY_NPWD = "NPWD";
		public static final String KEY_OPWD = "OPWD";
		public static final String KEY_NICK = "NICK";
		public static final String KEY_CPDM = "CPDM";
		public static final String KEY_UPPWD = "UPPWD";
		public static final String KEY_MONTH = "MONTH";
		public static final String KEY_UPDAY = "UPDAY";
		public static final String KEY_REAL = "REAL";
		public static final String KEY_TIME = "TIME";
		public static final String KEY_MARKET_CODE = "MARKET_CODE";
		public static final String KEY_ADDR = "ADDR";
		public static final String KEY_ADDRENG = "ADDRENG";
		public static final String KEY_ASK = "ASK";
		public static final String KEY_BD_CPHONE = "BD_CPHONE";
		public static final String KEY_BD_EMAIL = "BD_EMAIL";
		public static final String KEY_CTY = "CTY";
		public static final String KEY_EDU = "EDU";
		public static final String KEY_EMAIL = "EMAIL";
		public static final String KEY_LOGIN = "LOGIN";
		public static final String KEY_GDDM = "GDDM";
		public static final String KEY_ANS="ANS";
		public static final String KEY_ZJHM="ZJHM";
		public static final String KEY_ZJMC="ZJMC";
		public static final String KEY_ZJLX="ZJLX";
		public static final String KEY_YZM="YZM";
		public static final String KEY_SID="SID";
		public static final String KEY_TYPE="TYPE";
		public static final String KEY_STATUS="STATUS";
		public static final String KEY_NAME="NAME";
		public static final String KEY_RGON="RGON";
		public static final String KEY_SEX="SEX";
		public static final String KEY_UP_DATE="UP_DATE";
		public static final String KEY_UP_TIME="UP_TIME";
	}
}
