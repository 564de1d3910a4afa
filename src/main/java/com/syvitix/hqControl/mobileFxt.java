/*
 * Binds to native class "CMobileFxt" and keeps the chart period in m_FxtZq, which starts at
 * PER_DAY. InitZq and ResetCurStkZq both store a period and send it as text in slot 0 under
 * different messages. GetFxtZq therefore reports the last value set by either one. The static
 * helpers turn an action label into a period: IsShowFxt tests for the LAB_FXT substring, and
 * GetFxtPeriod maps exact labels to PER_* codes.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class mobileFxt extends baseContrlView{
	public static final String LAB_FXT            = "LAB_FXT";	
	public static final String LAB_ZST_DR         = "LAB_ZST_DR";	
	public static final String LAB_ZST            = "LAB_ZST";	
	public static final String LAB_XXPK           = "LAB_XXPK";	
	public static final String LAB_FXT_5          = "LAB_FXT_5";	
	public static final String LAB_FXT_15         = "LAB_FXT_15";	
	public static final String LAB_FXT_30         = "LAB_FXT_30";	
	public static final String LAB_FXT_60         = "LAB_FXT_60";	
	public static final String LAB_FXT_Z          = "LAB_FXT_Z";	
	public static final String LAB_FXT_Y          = "LAB_FXT_Y";	
	public static final String LAB_FXT_3Y         = "LAB_FXT_3Y";	
	public static final String LAB_FXT_12Y        = "LAB_FXT_12Y";	
	public static final String LAB_FXT_JZ         = "LAB_FXT_JZ";	
	
	public static final int PER_MIN5              = 0;
	public static final int PER_MIN15             = 1;
	public static final int PER_MIN30             = 2;
	public static final int PER_MIN60             = 3;
	public static final int PER_DAY               = 4;
	public static final int PER_WEEK              = 5;
	public static final int PER_MONTH             = 6;
	public static final int PER_MIN1              = 7;
	public static final int PER_MINN              = 8;
	public static final int PER_DAYN              = 9;
	public static final int PER_SEASON            = 10;
	public static final int PER_YEAR              = 11;
	public static final int PER_SEC5              = 12;
	public static final int PER_SECN              = 13;

	/**
	 * Set apart from the 0-13 run; GetFxtPeriod returns it for LAB_FXT_JZ.
	 */
	public static final int PER_JZ33              = 33;
	
	public static final int JAMSG_REFRESH         = 6;
	public static final int JAMSG_INIT_FQ         = 4;
	private static final int JAMSG_INIT_ZQ         = 3;
	public static final int JAMSG_INIT_ZB         = 5;
	private static final int JAMSG_RESETSTK       = 1;
	private static final int JAMSG_RESETSTK_ZQ    = 2;
	
	/**
	 * Only InitZq and ResetCurStkZq change this; ResetCurStk leaves it alone.
	 */
	private int m_FxtZq = PER_DAY;
	
	public mobileFxt(Context context){
		super(context);
		mType = 16387;
		mszNativeCtrlClass = "CMobileFxt";
	}
	/**
	 * 取得当前周期
	 */
	public int GetFxtZq(){
		return m_FxtZq;
	}
	
	public void ResetCurStk() {
		tdxParam param = new tdxParam();
		OnCtrlNotify(JAMSG_RESETSTK,param);
	}
	/**
	 * 更新周期
	 */
	public void ResetCurStkZq(int nZq){
		// Stored before the notify, so the Java copy already holds nZq while the native side
		// handles the message.
		m_FxtZq = nZq;
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, ""+nZq);
		OnCtrlNotify(JAMSG_RESETSTK_ZQ,param);
	}
	/**
	 * 初始化起始周期
	 */
	public void InitZq(int nZq) {
		// Same storage and slot layout as ResetCurStkZq, but sent as JAMSG_INIT_ZQ.
		m_FxtZq = nZq;
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, ""+nZq);
		OnCtrlNotify(JAMSG_INIT_ZQ,param);
	}
	/**
	 * 是否是分析图
	 */
	public static boolean IsShowFxt(String szAction){
		// Substring test, so every LAB_FXT_* label, such as "LAB_FXT_5", counts, while LAB_ZST,
		// LAB_ZST_DR and LAB_XXPK do not; a null szAction throws NullPointerException.
		if(szAction.contains(LAB_FXT)){
			return true;
		}
		return false;
	}
	/**
	 * 分析图周期转换
	 */
	public static int GetFxtPeriod(String szAction){
		// Defaults to PER_DAY, so LAB_FXT and any unmatched label, such as "LAB_ZST", yield 4.
		int nZq = PER_DAY;
		// contentEquals needs an exact, case-sensitive match: "LAB_FXT_5" gives PER_MIN5 (0), but
		// "lab_fxt_5" falls back to the default.
		if(szAction.contentEquals(LAB_FXT_5)){
		    nZq = PER_MIN5;
		}
		else if(szAction.contentEquals(LAB_FXT_15)){
		    nZq = PER_MIN15; 
		}
		else if(szAction.contentEquals(LAB_FXT_30)){
		    nZq = PER_MIN30; 
		}
		else if(szAction.contentEquals(LAB_FXT_60)){
		    nZq = PER_MIN60; 
		}
		else if(szAction.contentEquals(LAB_FXT)){
		    // 保持日线周期
		}
		else if(szAction.contentEquals(LAB_FXT_Z)){
		    nZq = PER_WEEK;  
		}
		else if(szAction.contentEquals(LAB_FXT_Y)){
		    nZq = PER_MONTH;  
		}
		else if(szAction.contentEquals(LAB_FXT_3Y)){
		    nZq = PER_SEASON;   
		}
		else if(szAction.contentEquals(LAB_FXT_12Y)){
		    nZq = PER_YEAR;   
		}
		else if(szAction.contentEquals(LAB_FXT_JZ)){
		    // LAB_FXT_JZ maps to 33, the only result outside 0-13.
		    nZq = PER_JZ33;   
		}
		return nZq;
	}
}
