/*
 * Keeps a recent-search list in a SharedPreferences file. The entries sit in one concatenated
 * string under RECORD_TXT, with their count under RECORD_NUM. onNotify puts a new entry at the
 * front, or moves an existing one there, and trims the list when limits are exceeded.
 * GetJavaViewInfo reads the count or the text back.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitix.AndroidCore.tdxParam;

public class SearchGgRecord 
{
	private Context mContext = null;
	
	public static final String SEARCH_RECORD = "SEARCH_RECORD";	
	public static final String RECORD_NUM = "RECORD_NUM";
	public static final String RECORD_TXT = "RECORD_TXT";
	
	private String mRecordName = SEARCH_RECORD;
	private int mMaxRecord = 8;
	
	public SearchGgRecord(Context context)
	{
		mContext = context;
	}
	
	public SearchGgRecord(Context context, String dbName)
	{
		mContext = context;
		mRecordName = dbName;
	}

	public void SetMaxRecordNum(int nNum)
	{
		mMaxRecord = nNum;
	}
	
	public void onNotify(int nMsgID, tdxParam param, int nCtrlPtr) 
	{
		switch (nMsgID) 
		{
			case 268464161:
			{
				if (param.getParamNum() != 2) 
				{
					return;
				}

				if (param.getParamTypeByNo(0) != 3) 
				{
					return;
				}

				String strCont = param.getParamByNo(0);
				if (strCont == null)
				{
					return;
				}

				SharedPreferences sharedPrefs = mContext.getSharedPreferences(mRecordName, Context.MODE_PRIVATE);
				String oldTXTArr = sharedPrefs.getString(RECORD_TXT, "");
				int nNum = sharedPrefs.getInt(RECORD_NUM, 0);

				// lastIndexOf matches any substring, so a term contained in an earlier entry
				// counts as already present.
				int nValue = oldTXTArr.lastIndexOf(strCont);
				
				
				SharedPreferences.Editor editor = sharedPrefs.edit();

				String newTXTArr;
				if (nValue == -1) 
				{
					nNum++;
					newTXTArr = strCont + oldTXTArr;

				} 
				else // 已经有此搜索记录
				{
					// replace removes every occurrence before prepending, which moves the entry to
					// the front without changing the count.
					String szTXT = oldTXTArr.replace(strCont, "");
					newTXTArr = strCont + szTXT;
				}
				
				// Past mMaxRecord entries (8 by default) or 512 characters, up to three trailing
				// ';' segments are cut: "a;b;c;d;" becomes "a;b".
				if (mMaxRecord < nNum || 512 < newTXTArr.length()) 
				{
					String strTemp = newTXTArr;

					// 截掉末尾最多三个分号之后的内容
					for (int i = 0; i < 3; i++) 
					{
						int nMark = strTemp.lastIndexOf(";");
						if (nMark != -1) 
							strTemp = strTemp.substring(0, nMark);
					}

					nNum--;
					newTXTArr = strTemp;
				}

				editor.putInt(RECORD_NUM, nNum);
				editor.putString(RECORD_TXT, newTXTArr);
				// commit writes synchronously, so a GetJavaViewInfo read right afterwards sees the
				// new values.
				editor.commit();
			}
			break;			
		}
	}
	
	public String GetJavaViewInfo(int nInfoType)
	{
		String szTXT = "";
		
		switch(nInfoType)
		{
		case 9225:
		{
			SharedPreferences sharedPrefs = mContext.getSharedPreferences(mRecordName, Context.MODE_PRIVATE);
			int nNum = sharedPrefs.getInt(RECORD_NUM, 0);
			szTXT = nNum + "";
		}
		break;
		case 9226:
		{
			SharedPreferences sharedPrefs = mContext.getSharedPreferences(mRecordName, Context.MODE_PRIVATE);
			szTXT = sharedPrefs.getString(RECORD_TXT, "");
		}
		break;
		}
		
		return szTXT;
	}
}
