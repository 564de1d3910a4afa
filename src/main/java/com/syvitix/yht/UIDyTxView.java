/*
 * Builds a settings screen where the user turns three news or trade-report subscriptions on or
 * off, and links to two other screens. The constructor asks the push service for the user's
 * current subscriptions. Replies come back through OnRecTqlData, which uses the send mark to pick
 * a parser that refills mLmInfoArr or mDyInfoArr. After the subscription list is parsed,
 * SetCheckState ticks each checkbox and saves that state in the mb…Check flags. On exit,
 * DoCheckBoxEx compares every box with its saved flag and sends a single CMSSubscribe2 batch that
 * holds only the columns that changed.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControlV2.tdxCheckBox;
import com.syvitix.javaControlV2.tdxIndicate;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIDyTxView extends UIViewBase{
	
	/**
	 * Send marks passed with each service request and matched in OnRecTqlData to route the reply
	 * to its parser.
	 */
	public static final String 			SM_UISETGGTXVIEW_CMSGETCOLUMNS2 		= "SM_UISETGGTXVIEW_CMSGETCOLUMNS2";
	public static final String 			SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2 		= "SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2";
	public static final String				SM_UISETGGTXVIEW_CMSSUBSCRIBE2     		= "SM_UISETGGTXVIEW_CMSSUBSCRIBE2";

	
	/**
	 * Column source sent with every column, subscription and subscribe request in this view.
	 */
	public static final String 			COLFROM_ZXXT							= "101";
	public static final String 			COLID_CJHB								= "";
	/**
	 * Column ids that DoCheckBoxEx sends directly, and that SetCheckState looks for in mDyInfoArr.
	 */
	public static final String 			COLID_ZXG								= "TDXTDXCOL-SYSID-00000004-000";
	public static final String 			COLID_CCG								= "TDXTDXCOL-SYSID-00000005-000";
	
	/**
	 * Values matched against LmInfo.linkto by DoCheckBox to find the column behind each checkbox.
	 */
	public static final String 			LINKTO_ZXG								= "zxg";
	public static final String 			LINKTO_CC								= "cc";
	public static final String 			LINKTO_CJHB								= "cjhb";
	
	private LinearLayout 					mLayout 								= null;
	private boolean                    		mbLock                    	            = false;         //是否已经锁定
	private ArrayList<LmInfo>				mLmInfoArr								= null;		     //栏目信息
	private ArrayList<DyInfo>				mDyInfoArr								= null;		     //订阅信息
	/**
	 * Subscription state last applied from the server by SetCheckState. A box is reported as
	 * changed only when its current tick differs from this flag.
	 */
	private boolean							mbZxgCheck								= false;		
	private boolean							mbCcCheck								= false;
	private boolean							mbCjhbCheck								= false;
	private tdxCheckBox						mZxgxwCheckBox							= null;
	private tdxCheckBox						mCcgxwCheckBox							= null;
	private tdxCheckBox						mCjhbCheckBox							= null;
	
	
	/**
	 * One subscription row from the subscribed-columns reply, read by position.
	 */
	public static class DyInfo
	{
	    String seq							= "";
	    String col_id    					= "";
	    String col_from			    		= "";
	    String category	    				= "";
	    String enabled	              		= "";
	    String col_name	               		= "";
	    String col_info	              		= "";
	    
	    public DyInfo(JSONArray jsArr)
	    {
	    	// Positions 0 to 6 map to seq, col_id, col_from, category, enabled, col_name and
	    	// col_info. A missing position becomes an empty string.
	    	seq			            		= jsArr.optString(0,"");      	
	    	col_id      	            		= jsArr.optString(1,"");   
	    	col_from	        	    		= jsArr.optString(2,"");       
	    	category	    	    			= jsArr.optString(3,"");      
	    	enabled	            	    		= jsArr.optString(4,""); 
	    	col_name	            	    		= jsArr.optString(5,""); 
	    	col_info	            	    		= jsArr.optString(6,""); 
	    }
	}
	
	
	/**
	 * One column row from the column-list reply. mStateFlag is not set from the row.
	 */
	public static class LmInfo
	{
	  int    	mStateFlag       	   =  0;
	  String    id            	       = "";	
	  String    col_name              = "";
	  String    col_id    	           = "";
	  String    col_info           	   = "";
	  String    timestamp            = "";                 
	  String    subscribe_times      = "";      
	  String    unsubscribe_times    = ""; 
	  String    enabled              = ""; 
	  String    linkto               = ""; 
	  String    col_from             = ""; 
	 
	  public LmInfo(JSONArray jsArr)
	  {
		    // Positions 0 to 9 map to the fields in declaration order. A short row leaves the
		    // later fields as empty strings.
		    id            	      		= jsArr.optString(0,"");        
		    col_name              	= jsArr.optString(1,"");   
		    col_id    	            	= jsArr.optString(2,"");       
		    col_info	              	= jsArr.optString(3,"");      
		    timestamp	              	= jsArr.optString(4,"");      
		    subscribe_times	        	= jsArr.optString(5,""); 
		    unsubscribe_times           = jsArr.optString(6,""); 
		    enabled            	      	= jsArr.optString(7,"");
		    linkto             	      	= jsArr.optString(8,"");
		    col_from           	      	= jsArr.optString(9,"");        
	  }
	  
	}
	

	public UIDyTxView(Context context) 
	{
		super(context);
        mDoToggle           =  true;
 		mTopBarClass        = "com.syvitix.toolbar.UIPhoneTopBarV2";  
        mPhoneTobBarTxt = "订阅提醒";//默认栏目铭显示
        mPhoneTopbarType = 23;  
        // The lists start empty rather than null, so the lookups below can iterate them before any
        // reply arrives.
        mLmInfoArr = new ArrayList<LmInfo>(0);
        mDyInfoArr = new ArrayList<DyInfo>(0);
        // The subscription request is sent before InitView creates the checkboxes. If the reply
        // comes first, SetCheckState skips the missing boxes and the flags stay false.
        CMSGetSubColumns2();
	}

	public void CMSGetColumns2()
	{
		// Without a bound push service, no request is sent and no reply will arrive.
		if (MsgServiceManager.mPushService == null)	return ;
		
		try {  
			// The reply is delivered later to OnRecTqlData with this mark and parsed by
			// ResolverCMSGetColumns2.
			MsgServiceManager.mPushService.CMSGetColumns2(SM_UISETGGTXVIEW_CMSGETCOLUMNS2,
					                                              "0",
					                                              "500",
					                 							  "2",
					                 		                      COLFROM_ZXXT,
					                 		                      "0",
					                 		                      GenServiceSendID());
		} catch (RemoteException e) {
			e.printStackTrace();
		}	
	}
	
	
	public void CMSGetSubColumns2()
	{
		if (MsgServiceManager.mPushService == null)	return ;
		
		try {  
			// The reply is delivered later to OnRecTqlData with this mark and parsed by
			// ResolverCMSGetSubColumns2, which then refreshes the checkboxes.
			MsgServiceManager.mPushService.CMSGetSubColumns2(SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2,
					                                                 COLFROM_ZXXT,
					                                                 GenServiceSendID());
		} catch (RemoteException e) {
			e.printStackTrace();
		}	
	}
	
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
	{
		  // Only a zero error flag is routed to a parser. Any other value shows a generic toast,
		  // whatever the mark.
		  if (nErrFlag == 0) {// 回调正常
		      if (szSendMark.equals(SM_UISETGGTXVIEW_CMSGETCOLUMNS2)) //返回栏目信息
		      {
		    	  ResolverCMSGetColumns2(szResult);  
		      }
		      else if (szSendMark.equals(SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2)) //返回订阅信息
		      {
		    	  ResolverCMSGetSubColumns2(szResult);  
		      }
		      else if (szSendMark.equals(SM_UISETGGTXVIEW_CMSSUBSCRIBE2)) //返回订阅结果
		      {  
		      } 
		  }
		  else{
			  ToastTs(myApp.ConvertJT2FT("返回错误."));
		  }
		// The base class receives every reply, including failed ones, after this view's own
		// handling.
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}
	
	/**
	 * Expects a JSON object with ErrorCode, ErrorInfo and Content, where Content is itself a JSON
	 * array string. The subscription reply below uses a positional array instead.
	 */
	public  void ResolverCMSGetColumns2(String szResult) {	
		JSONObject jsObj=null;
		try {
			jsObj = new JSONObject(szResult);
			int nErrorCode = jsObj.optInt("ErrorCode", -1);
			String szErrorInfo = jsObj.optString("ErrorInfo", "");
			String szContent = jsObj.optString("Content", "");
			if (nErrorCode == 0) {
				JSONArray jsArray = new JSONArray(szContent);
				// The list is cleared only after Content parses. A malformed Content throws first
				// and leaves the previous list intact.
				mLmInfoArr.clear();
				// Index 0 is skipped, so the first entry is never stored. If MIN yields the
				// smaller argument, a 200-entry array keeps indexes 1 to 127, which is 127 rows.
				for(int i = 1; i < MIN(jsArray.length(),128); i++)
		    	{
		    		 mLmInfoArr.add(new LmInfo(jsArray.optJSONArray(i)));
		    	}
			} else {
				// A missing ErrorCode defaults to -1, so the toast is shown with whatever
				// ErrorInfo holds.
				ToastTs(myApp.ConvertJT2FT(szErrorInfo));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Expects a positional array of the form [error code, error info, content string]. The content
	 * string is parsed as a second array of rows.
	 */
	public  void ResolverCMSGetSubColumns2(String szResult) {	
		JSONArray jsResult=null;
		JSONArray jsContent=null;
		try {
			jsResult = new JSONArray(szResult);
			int nErrorCode = jsResult.optInt(0,-1);
			String szErrorInfo = jsResult.optString(1,"");
			String szContent = jsResult.optString(2,"");
			if (nErrorCode == 0) {
				jsContent = new JSONArray(szContent);
				mDyInfoArr.clear();
				// As with the column list, row 0 is skipped and the row index stays below
				// MIN(length,128).
				for(int i = 1; i < MIN(jsContent.length(),128); i++)
		    	{
		    		 mDyInfoArr.add(new DyInfo(jsContent.optJSONArray(i))); 
		    	}
			} else {
				ToastTs(myApp.ConvertJT2FT(szErrorInfo));
				// On a server error the checkboxes are left as they were. After a JSON exception,
				// SetCheckState still runs on whatever list is current.
				return;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		SetCheckState();
	}
	
	/**
	 * Each box is refreshed only if InitView has created it. Its flag is updated in the same step,
	 * so later change detection compares against the server state.
	 */
	public void SetCheckState()
	{
	     if (mZxgxwCheckBox != null)
	     {
	    	 mbZxgCheck = GetDyCheckStateByColID(COLID_ZXG);
	    	 mZxgxwCheckBox.SetChecked(mbZxgCheck);
	     }
	     
	     if (mCcgxwCheckBox != null)
	     {
	    	 mbCcCheck = GetDyCheckStateByColID(COLID_CCG);
	    	 mCcgxwCheckBox.SetChecked(mbCcCheck);
	     }
	     
	     if (mCjhbCheckBox != null)
	     {
	    	 mbCjhbCheck = GetDyCheckStateByColID(COLID_CJHB);
	    	 mCjhbCheckBox.SetChecked(mbCjhbCheck);
	     }
	}
	
	/**
	 * Returns true when any subscription row has this column id and an enabled value containing
	 * "1". For example, enabled "1" gives true and "0" gives false. Duplicate rows are harmless
	 * because the first match returns.
	 */
	public boolean GetDyCheckStateByColID(String colid)
	{
		if (mDyInfoArr == null || mDyInfoArr.size() < 1)
		{
			return false;
		}
		
		for(int i = 0; i < mDyInfoArr.size(); i++)
    	{
    		 if(colid.equals(mDyInfoArr.get(i).col_id) && (mDyInfoArr.get(i).enabled.contains("1")))
    		 {
    			 return true;
    		 }
    	}
		
		return  false;
	}
	
	
	/**
	 * Linear search that returns the first column whose linkto equals szlinkto. It returns null
	 * when no column matches.
	 */
	public LmInfo GetLmInfoByLinkto(String szlinkto)
	{
		if (mLmInfoArr == null)
		{
			 return null;
		}
		
		for(int i = 0; i < mLmInfoArr.size(); i++)
    	{
    		 if(szlinkto.equals(mLmInfoArr.get(i).linkto))
    		 {
    			 return mLmInfoArr.get(i);
    		 }
    	}
		
		return  null;
	}
	

    /**
     * Builds one subscribe entry. bSubscribe true sends "1" and false sends "0". r_account,
     * comment and seq are always sent empty.
     */
    public  tdxJsonIXComm NewSubscribeJsIX(String colId , String colFrom, boolean bSubscribe)
    {
    	tdxJsonIXComm theJsonIXComm = null;
    	String subscribe = "0";
    	if (bSubscribe)
    	{
    		subscribe = "1";
    	}
    	
    	theJsonIXComm = new tdxJsonIXComm();
		try 
		{
			theJsonIXComm.Add("r_account",""); 
			theJsonIXComm.Add("col_id",colId);   
			theJsonIXComm.Add("col_from",colFrom);       
			theJsonIXComm.Add("subscribe",subscribe);      
			theJsonIXComm.Add("comment","");                
			theJsonIXComm.Add("seq",""); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return theJsonIXComm;
    }
	
    
    
    /**
     * Uses the fixed column ids and COLFROM_ZXXT instead of the column list. This means it works
     * even when ResolverCMSGetColumns2 never ran. It reads all three boxes, so InitView must have
     * run first.
     */
    public void DoCheckBoxEx()
    {
    	JSONArray lmArr= new JSONArray();
    	  
    	if (mbZxgCheck != mZxgxwCheckBox.IsChecked())
    	{ 
    	   // Only changed boxes are added. For example, with mbZxgCheck false and the box now
    	   // ticked, one entry with subscribe "1" is sent for COLID_ZXG.
    	   lmArr.put(NewSubscribeJsIX(COLID_ZXG,COLFROM_ZXXT,mZxgxwCheckBox.IsChecked()).GetJosnObj());
    	}
    	
    	if (mbCcCheck != mCcgxwCheckBox.IsChecked())
    	{ 
    	   lmArr.put(NewSubscribeJsIX(COLID_CCG,COLFROM_ZXXT,mCcgxwCheckBox.IsChecked()).GetJosnObj());
    	}
    	
    	if (mbCjhbCheck != mCjhbCheckBox.IsChecked())
    	{ 
    	   lmArr.put(NewSubscribeJsIX(COLID_CJHB,COLFROM_ZXXT,mCjhbCheckBox.IsChecked()).GetJosnObj());
    	}

	    // Nothing is sent when no box changed, or when the service is not bound.
	    if ((MsgServiceManager.mPushService != null) && (lmArr.length() > 0))
	    {  
		    try {  
				MsgServiceManager.mPushService.CMSSubscribe2(SM_UISETGGTXVIEW_CMSSUBSCRIBE2,
						                                     lmArr.toString(),
						                                     GenServiceSendID());
			} catch (RemoteException e) {
				e.printStackTrace();
			}	
	    }
    }
    
    
    /**
     * Like DoCheckBoxEx, but it takes each column's id and source from mLmInfoArr through its
     * linkto value. A changed box whose column is not in the list is left out of the batch.
     */
    public void DoCheckBox()
    {
    	JSONArray lmArr= new JSONArray();
    	
    	if (mbZxgCheck != mZxgxwCheckBox.IsChecked())
    	{ 
    	   LmInfo lmInfo = GetLmInfoByLinkto(LINKTO_ZXG);
    	   if (lmInfo != null)
    	      lmArr.put(NewSubscribeJsIX(lmInfo.col_id,lmInfo.col_from,mZxgxwCheckBox.IsChecked()).GetJosnObj());
    	}
    	
    	if (mbCcCheck != mCcgxwCheckBox.IsChecked())
    	{ 
    		LmInfo lmInfo = GetLmInfoByLinkto(LINKTO_CC);
     	   	if (lmInfo != null)
     	       lmArr.put(NewSubscribeJsIX(lmInfo.col_id,lmInfo.col_from,mCcgxwCheckBox.IsChecked()).GetJosnObj());
    	}
    	
    	if (mbCjhbCheck != mCjhbCheckBox.IsChecked())
    	{ 
    		LmInfo lmInfo = GetLmInfoByLinkto(LINKTO_CJHB);
     	   	if (lmInfo != null)
     	       lmArr.put(NewSubscribeJsIX(lmInfo.col_id,lmInfo.col_from,mCjhbCheckBox.IsChecked()).GetJosnObj());
    	}

	    if ((MsgServiceManager.mPushService != null) && (lmArr.length() > 0))
	    {  
		    try {  
				MsgServiceManager.mPushService.CMSSubscribe2(SM_UISETGGTXVIEW_CMSSUBSCRIBE2,
						                                     lmArr.toString(),
						                                     GenServiceSendID());
			} catch (RemoteException e) {
				e.printStackTrace();
			}	
	    }
    }
    
    
	@Override
	public View InitView(Handler ahandler, Context context) 
	{            
		super.InitView(ahandler, context);
    
		// Sizes are scaled by the app's horizontal and vertical rates so the layout adapts to
		// screen size.
		int TitleHeight = (int)myApp.GetNormalSize(); 
		int nContentHeight = (int)(80.0f * myApp.GetHRate());
		int nHMargin = (int)(0.0f * myApp.GetHRate());                     //view 的Margin
		int nIBViewFromheght = (int)(0.0f * myApp.GetVRate()); 
		int BackColor = myApp.GetTdxColorSetV2().GetMiscColor("BackColor");//背景色

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);

		LinearLayout.LayoutParams LP_Firstchildlayout	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1.0f));//导航栏等的高度
		// This layout adds a 20-unit top margin, scaled. It is used for the first indicator, the
		// trade-report box and the stock-alert indicator to set them apart as groups.
		LP_Firstchildlayout.setMargins(nHMargin, (int)(20.0f * myApp.GetVRate()), nHMargin, nIBViewFromheght);
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) (myApp.GetCtrlHeight() * 1.0f));
		// Rows inside a group are separated only by 1-unit scaled margins.
		LP_childlayout.setMargins(nHMargin, (int)(1.0f * myApp.GetVRate()), nHMargin, (int)(1.0f * myApp.GetVRate()));
		
		//////////////////////订阅资讯////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		tdxIndicate dyIndicate = new tdxIndicate(context,this);
		dyIndicate.SetText("资讯订阅");
		dyIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener()
		{
			@Override
			public void OnClick(View arg0) 
			{     
			      // Clicking posts a message to the base handler. The two indicators share what
			      // and arg2 and differ only in arg1 and the tdxItemInfo string.
			      Message msg = new Message();
			      msg.what = 1342177281;
			      msg.arg1 = 1665138688;
			      msg.arg2 = 2;
				  Bundle data = new Bundle();
				  data.putString("tdxItemInfo", "DYHTX");
		           msg.setData(data);
		       mHandler.sendMessage(msg);
			}
		});	
		mLayout.addView(dyIndicate.GetShowView(), LP_Firstchildlayout);
				
		/////////////////////////自选股新闻订阅/////////////////////////////////////
		mZxgxwCheckBox = new tdxCheckBox(context,this);
		mZxgxwCheckBox.SetText("自选股新闻订阅");
		// The listener does nothing, so toggling only changes the box. The new state is read when
		// the view exits.
		mZxgxwCheckBox.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener()
		{
			@Override
			public void OnCheckedChanged(View arg0)
			{
			}
		});
		mLayout.addView(mZxgxwCheckBox.GetShowView(), LP_childlayout);
		
		
		/////////////////////////持仓股新闻订阅/////////////////////////////////////
		mCcgxwCheckBox = new tdxCheckBox(context,this);
		mCcgxwCheckBox.SetText("持仓股新闻订阅");
		mCcgxwCheckBox.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener()
		{
			@Override
			public void OnCheckedChanged(View arg0)
			{
			}
		});
		mLayout.addView(mCcgxwCheckBox.GetShowView(), LP_childlayout);
				
		/////////////////////////成交回报/////////////////////////////////////
		mCjhbCheckBox = new tdxCheckBox(context,this);
		mCjhbCheckBox.SetText("成交回报");
		mCjhbCheckBox.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener()
		{
			@Override
			public void OnCheckedChanged(View arg0)
			{
			}
		});
		mLayout.addView(mCjhbCheckBox.GetShowView(), LP_Firstchildlayout);
				
		/////////////////////////个股提醒/////////////////////////////////////////
		tdxIndicate ggtxIndicate = new tdxIndicate(context,this);
		ggtxIndicate.SetText("个股提醒");
		ggtxIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener()
		{
			@Override
			public void OnClick(View arg0) 
			{     
			      Message msg = new Message();
			      msg.what = 1342177281;
			      msg.arg1 = 1664090112;
			      msg.arg2 = 2;
				  Bundle data = new Bundle();
				  data.putString("tdxItemInfo", "GG_DYHTX");
		           msg.setData(data);
		       mHandler.sendMessage(msg);
			}
		});	
		mLayout.addView(ggtxIndicate.GetShowView(), LP_Firstchildlayout);
		
		// The background uses the settings color set.
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));//设置背景色	
		return  mLayout;
	}
	
	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
	}
	
	
	@Override
	public void ExitView() {
		super.ExitView();  
		// Runs after the base exit, so pending checkbox changes are sent when the user leaves the
		// screen.
		DoCheckBoxEx();
	}
}
