/*
 * Builds a callback message as one JSON object. The object holds a MSGTYPE entry and positional
 * parameters stored under PARAM0, PARAM1 and so on, in the order SetParam is called. GetMsgString
 * serialises the object, and GetMsgObj returns the live object itself. Each setter returns 0 on
 * success and -1 when JSONObject.put throws.
 */
package com.syvitix.AndroidCore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调消息
 * 
 */
public class tdxCallBackMsg 
{
	public static final String	KEY_MSGTYPE	= "MSGTYPE";
	public static final String	KEY_PARAM	= "PARAM";

//	call back message type
	//后退
	public static final String	MT_BACK				= "BACK";
	public static final String	MT_GETTDXQSINFOBYINDEX			= "gettdxqsinfobyindex";
	public static final String	MT_GETTRADEINFOBYQSID			= "gettradeinfobyqsid";
	public static final String	MT_GETTRADEINFOBYINDEX			= "gettradeinfobyindex";
	public static final String	MT_GETTRADENUM	    			= "gettradenum";
	public static final String	MT_GETTRADENUMBYHOSTTYPE	    = "gettradenumbyhosttype";

	public static final String	MT_REFRESHVIEW		= "refreshview";
	//点击更多
	public static final String	MT_ZXGCLICKMORE		= "ZXGCLICKMORE";
	public static final String	MT_ISINZXG			= "ISINZXG";
	//编辑自选股
	public static final String	MT_LOADEDITZXG		= "LOADEDITZXG";
	//保存编辑后的自选股
	public static final String	MT_SAVEEDITZXG		= "SAVEEDITZXG";
	public static final String	MT_FXTBJZB			= "FXTBJZB";
	public static final String	MT_FULLTICK			= "FULLTICK";
	//自选股长按
	public static final String	MT_ZXGLONGPRESS		= "zxglongpress";
	public static final String	MT_HQZXVIEW			= "HQZXVIEW";
	public static final String	MT_ZHBYMAPFINDYYBID		= "zhbymapfindyybid";
	public static final String	MT_ZXGVIEWADDZXG	= "ZXGVIEWADDZXG";

	public static final String	MT_BKPMVIEW			= "BKPMVIEW";
	public static final String	MT_SHPMVIEW			= "SHPMVIEW";
	public static final String	MT_BKZSSUB			= "BKZSSUB";
	public static final String MT_HQSCMORE = "HQSCMORE";
	public static final String MT_GETSCINFO2 = "SCINFO2";
	public static final String MT_GETTPPRICE = "TPPRICE";
	public static final String MT_SP = "SP";
	public static final String MT_JG = "JG";
	public static final String MT_JYGETFULZJZH = "JYGETFULZJZH";
	public static final String MT_HP = "HP";
	public static final String MT_MRWT = "MRWT";
	public static final String MT_MCWT = "MCWT";
	public static final String MT_MSGZX = "msgzx";
	public static final String MT_MSGZXMORE = "MSGZXMORE";
	public static final String MT_REQZXGDATA = "reqzxgdata";
	public static final String 	MT_GGVIEW			= "GGVIEW";
	public static final String 	MT_GGXX				= "GGXX";
	public static final String 	MT_RESETHQGGNODESVIEWINFO		= "RESETHQGGNODESVIEWINFO";
	public static final String 	MT_GGHPVIEW			= "GGHPVIEW";
	public static final String 	MT_GGHPCLOSE		= "GGHPCLOSE";
	public static final String 	MT_QUICKWTCLOSE		= "QuickWtClose";
	public static final String 	MT_HQCONN		= "hqconn";
	public static final String 	MT_XGRLVIEW		= "XGRLVIEW";
	public static final String 	MT_SHOWGGT5PK		= "showggt5pk";
	public static final String 	MT_GETLOGINMODEBYQSID		= "getloginmodebyqsid";
	public static final String 	MT_GETHQGGNODESVIEW		= "GETHQGGNODESVIEW";
	public static final String 	MT_GGQQVIEW		= "GGQQVIEW";
	public static final String 	MT_SETQQMONTH		= "setqqmonth";
	public static final String 	MT_QQMONTHSINFO		= "qqmonthsinfo";
	public static final String 	MT_LZBKXXVIEW		= "LZBKXXVIEW";
	public static final String 	MT_GGWTJY		= "GGWTJY";
	public static final String 	MT_GGVIEWACTIVITY		= "ggviewactivity";
	public static final String 	MT_GGVIEWHQ		= "ggviewhq";
	public static final String 	MT_GGHPXX		= "gghpxx";
	public static final String 	MT_SETBINDINFO		= "setbindinfo";
	public static final String 	MT_GGVIEWCHGSTAT		= "ggviewchgstat";
	public static final String 	MT_HQSCEDIT		= "HQSCEDIT";
	public static final String 	MT_HQSCEDITOVER		= "hqsceditover";
	public static final String 	MT_GETPRIVATEPROFILEINT		= "GetPrivateProfileInt";
	public static final String 	MT_GETPRIVATEPROFILESTRING		= "GetPrivateProfileString";
	public static final String 	MT_WEBMENUMSG		= "WEBMENUMSG";


	//数据区
	private int 			mMsgParamNum	= 0;
	/**
	 * Public and returned by GetMsgObj, so entries put on it directly do not advance the parameter
	 * counter. Such an entry may share a PARAMn key with a later SetParam, which would overwrite
	 * it.
	 */
	public  JSONObject mJsonParam = null;
	
	/**
	 * Creates a message with no MSGTYPE entry; SetMsgType adds one.
	 */
	public tdxCallBackMsg()
	{
		mJsonParam = new JSONObject();
	}
	
	public tdxCallBackMsg(String szMsgType)
	{
		mJsonParam = new JSONObject();
		try
		{
			mJsonParam.put(KEY_MSGTYPE, szMsgType);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The key is fixed, so calling this again replaces the earlier type.
	 */
	public int SetMsgType(String szMsgType)
	{
		int nRet = -1;
		try
		{
			mJsonParam.put(KEY_MSGTYPE, szMsgType);
			nRet = 0;
		}
		catch (JSONException e)
		{
			nRet = -1;
			e.printStackTrace();
		}
		
		return nRet;
	}
	

	
	public int SetParam(String szParam)
	{
		int nRet = -1;
		try
		{
			// org.json removes a key when put is given a null value. A null string here therefore
			// stores nothing, yet the counter still advances and that index is skipped.
			mJsonParam.put(KEY_PARAM + mMsgParamNum, szParam);
			// The counter advances only after put succeeds, so a failed call leaves no gap.
			// Example: SetParam("a") then SetParam(3) gives PARAM0 = "a" and PARAM1 = 3.
			mMsgParamNum ++;
			nRet = 0;
		}
		catch (JSONException e)
		{
			nRet = -1;
			e.printStackTrace();
		}
		
		return nRet;
	}
	
	
	
	public int SetParam(int nParam)
	{
		int nRet = -1;
		try
		{
			mJsonParam.put(KEY_PARAM + mMsgParamNum, nParam);
			mMsgParamNum ++;
			nRet = 0;
		}
		catch (JSONException e)
		{
			nRet = -1;
			e.printStackTrace();
		}
		
		return nRet;
	}
	
	public int SetParam(double dParam)
	{
		int nRet = -1;
		try
		{
			// org.json rejects NaN and infinite doubles with a JSONException. Such a value returns
			// -1 and does not use up an index.
			mJsonParam.put(KEY_PARAM + mMsgParamNum, dParam);
			mMsgParamNum ++;
			nRet = 0;
		}
		catch (JSONException e)
		{
			nRet = -1;
			e.printStackTrace();
		}
		
		return nRet;
	}
	
	public int SetParam(JSONObject theJsonObj)
	{
		int nRet = -1;
		try
		{
			mJsonParam.put(KEY_PARAM + mMsgParamNum, theJsonObj);
			mMsgParamNum ++;
			nRet = 0;
		}
		catch (JSONException e)
		{
			nRet = -1;
			e.printStackTrace();
		}
		
		return nRet;
	}
	
	public int SetParam(JSONArray theJsonArray)
	{
		int nRet = -1;
		try
		{
			mJsonParam.put(KEY_PARAM + mMsgParamNum, theJsonArray);
			mMsgParamNum ++;
			nRet = 0;
		}
		catch (JSONException e)
		{
			nRet = -1;
			e.printStackTrace();
		}
		
		return nRet;
	}
	
	public String GetMsgString()
	{
		// Serialises the current state on each call, so parameters added after an earlier call
		// appear in the next string.
		return mJsonParam.toString();
	}
	
	public JSONObject GetMsgObj()
	{
		return mJsonParam;
	}
}
