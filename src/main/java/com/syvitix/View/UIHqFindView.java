/*
 * Shows the discovery page as a local HTML file in a tdxWebView and serves the page's file
 * requests through the quote session. A file request from the page arrives in onNotify. onNotify
 * reads the file name from its JSON payload and passes it to UIHqFindViewController.ReqFile,
 * together with a JSON array of the caller's id, name, file name and callback, asking for at most
 * MAX_FILELEN bytes. The reply comes back through SetViewInfo, which takes the content and that
 * array out of the response and calls the named JavaScript callback with id, name, result 0 and
 * the content. JsTpAns calls a page callback the same way for other answers.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIHqFindView extends UIViewBase
{
	/**
	 * 30 * 1024 = 30720, sent as the wanted length of each request.
	 */
	private static final int MAX_FILELEN = 30 * 1024;//文件片最大长度
    private static final int UIFIND_VIEW = 40961; // 与H5交互使用的ID
    
    private UIHqFindViewController mFindViewController = null;
    private tdxWebView mWebView = null;
    private RelativeLayout mLayout = null;
    private String             mstrUrl         = "";
    
    public UIHqFindView(Context context)
    {
        super(context);
        mPhoneTobBarTxt = "发  现";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTopbarType=40;
        // Default page path. setBundleData can replace it, but only before InitView, which is
        // where the URL is loaded.
        mstrUrl = "mainhtml/find/find.html";
        // The controller is built before InitView and keeps this view as the owner it reports
        // replies to.
        mFindViewController = new UIHqFindViewController(context,this);
    }
    
    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);
        mHandler = ahandler;        

        mLayout = new RelativeLayout(context); 
        SetShowView(mLayout);
        mLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_defualt"));

		App applicationContext = (App) context.getApplicationContext();
		
		RelativeLayout.LayoutParams LP_SyMenu = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);  
 	  
 	    // The web view is created and loaded only while it is null, so a later InitView reuses the
 	    // same view and page without loading it again.
 	    if(mWebView == null)
 	    {
	 	    // Falls back to the direct constructor when the factory returns null; both are given
	 	    // UIFIND_VIEW as the web id.
	 	    mWebView = tdxWebView.CreateTdxWebViewV2(mHandler,context,this,0,UIFIND_VIEW);
	 	    if(mWebView == null)
	 	    {
	 	    	mWebView = new tdxWebView(ahandler,context,this,0,UIFIND_VIEW);
	 	    }
	 	    
	 	    
	   	    String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + mstrUrl;
		    mWebView.loadUrl(szXwUrl);
 	    } 

	    mLayout.addView(mWebView.GetShowView(), LP_SyMenu); // 发现
       
        return mLayout;
        
    }
    
    @Override
	public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if(data!=null)
        {
        	mstrUrl = data.getString("webpage");  	
        }
        
        // A bundle without a webpage key leaves mstrUrl null, which then falls back to the item's
        // run tag; if that item info is also absent, the path stays null.
        if((mstrUrl==null || mstrUrl.isEmpty()) && (mTdxBaseItemInfo!=null))
        {
        	mstrUrl = mTdxBaseItemInfo.mstrRunTag;
        }
	}
    
    @Override
    public void tdxUnActivity()
    {
        super.tdxUnActivity();
    }
    
    public int SetViewInfo(String strType,String szJsonResult)
    {    	
    	 if(strType.equals("MPFILEREQ"))
         {    	
    		String SzCont="";
    		String tdxAttach="";
    		try
    		{
	       		JSONObject theResult = new JSONObject(szJsonResult);
				// optString returns an empty string for a missing key, and SzCont starts empty, so
				// a parse failure leaves it as an empty string.
				SzCont = theResult.optString("buf");
	   			tdxAttach=theResult.optString("tdx_attach");
    		} catch (JSONException e)
    		{
    			e.printStackTrace();
    		}
	   		
	   		if(SzCont!=null)
	   		{
	   			// Escaped sequences (backslash followed by letters) are removed first, then real
	   			// CRLF and LF, so the content is passed as a single line.
	   			SzCont = SzCont.replace("\\r\\n", "");
	   			SzCont = SzCont.replace("\r\n", "");
	   			SzCont = SzCont.replace("\\n", "");
	   			SzCont = SzCont.replace("\n", "");
	   			
	   			String szName;
	   			String szID;
	   			String szCallback;
	   			try
	        	{
	        		// This is the array built in onNotify: index 0 is the id, 1 the name, 3 the
	        		// callback; index 2, the file name, is not read here.
	        		JSONArray jsArr = new JSONArray(tdxAttach);
	        		
	        		szName = jsArr.getString(1);
	        		szID = jsArr.getString(0);
	        		szCallback = jsArr.getString(3);//js callback
	        		
	        	} catch (JSONException e)
	        	{
	        		e.printStackTrace();    		
	        		ToastTs("解析返回数据出错.");
	        		// Empty values let the script string below still be built.
	        		szID = "";
	        		szCallback = "";
	        		szName = "";
	        	}
	   			
	   			// For callback cb, id 7, name f and content abc this gives
	   			// javascript:cb("7","f",0,"abc"); JSONObject.quote escapes quotes and backslashes
	   			// in each string.
	   			String szJsFunc = "javascript:" + szCallback + 
	   					"(" + JSONObject.quote(szID) + "," + JSONObject.quote(szName) + ",0," + JSONObject.quote(SzCont) + ")";
	   			
	   			mWebView.loadUrl(szJsFunc);
	   		}
	    } 
    	return 0;
    }
    
    
    @Override
  	public int onNotify(int nMsgID, tdxParam  param, int nCtrlPtr) {
          int nRet = 0;
          
          switch(nMsgID)
          {
          // Parameters 0 to 3 are the caller's id, name, JSON payload and callback.
          case 1342177374: //MPFILEREQ
          {
        	  String strid = param.getParamByNo(0);
        	  String szName = param.getParamByNo(1);
        	  String SzCont = param.getParamByNo(2);
        	  String szCallback = param.getParamByNo(3);
        	  
        	  // Every request is sent with flag 0 and position 0.
        	  long lngFlag=0,lngPos=0;
        	  String strFileName = "";
            
            tdxJsonIXComm tmpJsonObj = new tdxJsonIXComm(SzCont);
    		try
    		{
    			// If either read throws JSONException, a toast is shown and break leaves the
    			// switch, so the base class is not called and 0 is returned.
    			tmpJsonObj.GetString("filetype");
    			strFileName = tmpJsonObj.GetString("filename");
    		} catch (JSONException e)
    		{
    			e.printStackTrace();
    			ToastTs("解析文件名出错.");
    			break;
    		}
    		
    		//构建附加数据，应答时原样返回
    		JSONArray theJsonArray = new JSONArray();
    		theJsonArray.put(strid); // ID
    		
    		theJsonArray.put(szName); // js-FUNC
    		theJsonArray.put(strFileName); // 文件名
    		theJsonArray.put(szCallback);//js callback
    		    	
    		String tdxAttach = theJsonArray.toString();
            
            mFindViewController.ReqFile(strFileName,lngFlag,lngPos,MAX_FILELEN, tdxAttach);
          }
          // 发出请求后继续交由基类处理
            
          default:
        	  nRet = super.onNotify(nMsgID,param,nCtrlPtr);
        	  break;
          }
          
         return nRet;
    }
    
    @Override
	public int JsTpAns(int tdxWebId,String id, int nResult, String szName, String SzCont,
			String szCallback) {

    	// Returns without touching the page when there is no callback or no content.
    	if(szCallback==null || szCallback.length()==0)
    		return 0;
    	
    	if(SzCont==null )
    		return 0;
    	
		// Unlike SetViewInfo, CRLF becomes <br /> here, and nResult is passed through instead of
		// 0.
		SzCont = SzCont.replace("\r\n", "<br />");
		
		String szJsFunc = "javascript:" + szCallback + 
		   		"(" + JSONObject.quote(id) + "," + JSONObject.quote(szName) + "," + nResult + "," + JSONObject.quote(SzCont) + ")";
		 
		 mWebView.loadUrl(szJsFunc);   
		
		return 0;
	}
    
    @Override
 	public void ExitView()
 	{	          
 		super.ExitView();
 		// Child views are removed from the layout but mWebView is kept, so a later InitView adds
 		// the same web view again without reloading.
 		mLayout.removeAllViews();
 	}
    
    /*
       * 刷新当前页面，一般是有行情数据更新。
       */
      @Override
      public void onHqRefresh()
      {
      	super.onHqRefresh();
      	if(mWebView!=null)
      		mWebView.Refresh();
      }
}
