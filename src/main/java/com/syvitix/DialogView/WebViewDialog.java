/*
 * Shows a web page in a dialog and relays results from the native side back to the owner view.
 * InitView picks one of two layouts from the dialog ID: a title bar over the web view, or the web
 * view alone with a close button in its top-right corner. onNotify records a result code and which
 * of two result messages arrived, then cancels the dialog; ExitView later reports those results to
 * the owner. JsTpAns and JsJyAns answer page requests by loading a javascript: URL that calls a
 * named page callback with escaped arguments.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;

import org.json.JSONArray;
import org.json.JSONException;

public class WebViewDialog extends UIDialogBase implements tdxWebView.tdxWebViewListener
{
	protected tdxWebView mTdxWebView = null;
	protected tdxTextView mTxtTitle = null;
	/**
	 * Overwritten in InitView from the dialog ID, so this starting value does not decide the
	 * layout.
	 */
	protected int  mDailogStyle = 1;//0:有标题；1:不显示标题，带关闭按钮
	private static final int UIJYWEBVIEW_TDXWEBVIEW  = 1;
	/**
	 * Set to 1 when the matching result message arrives in onNotify. ExitView reads these flags to
	 * decide which messages to send the owner.
	 */
	private int mSjktFlag = 0;
	private int mDzhyktFlag = 0;
	/**
	 * Result code parsed from the first message parameter. It starts at 1, which matters for
	 * dialog 7168 in ExitView.
	 */
	private int mResult = 1;

    public WebViewDialog(Context context) 
    {   	
    	super( context);
    	mNativeClass = "CUIJyWebView";	
    	// The title view is created here, before InitView, so SetTitle can set its text before the
    	// layout exists.
    	mTxtTitle =  new tdxTextView(context,1);
    }
    
    public View InitView(Handler handler, Context context) 
    {   	
    	mHandler = handler;
		// The native view is created only when no pointer exists yet; a later InitView call reuses
		// it.
		if (nNativeViewPtr == 0)
			nNativeViewPtr = nativeInitViewByName(mNativeClass, this);
    	mHandler = handler;
    	
    	// Dialog 7424 gets the close-button layout with no title; every other dialog ID gets the
    	// titled layout.
    	if(mDialogId == 7424) 
		{
			mDailogStyle = 1;
		}else
		{
			mDailogStyle = 0;
		}
    	
    	if(mDailogStyle == 0)
    	{
    		LinearLayout layout = new LinearLayout(context);  
            layout.setOrientation(LinearLayout.VERTICAL);
            
            // 设置本view
    		SetShowView(layout);
    		
       	 
            // The title bar is 50 units scaled by the vertical rate, and the web view fills the
            // rest of the vertical layout.
            LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(
    				LayoutParams.FILL_PARENT, (int) (50 * myApp.GetVRate()));
    		
    		
    		mTdxWebView = new tdxWebView(handler, context, this, nNativeViewPtr , UIJYWEBVIEW_TDXWEBVIEW );
	        mTdxWebView.SetTdxWebViewListener(this);
	        LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            layout.addView(mTxtTitle, LP_Top);
            layout.addView(mTdxWebView.GetShowView(), LP_FF);
            layout.setBackgroundColor(mClrBackGroud);
            
            return layout;
		}else
    	{
    		RelativeLayout Layout = new RelativeLayout(context);
    		RelativeLayout.LayoutParams LP_Close;
       	
			// Tapping the close button cancels the dialog, if one has been set.
			tdxButton aBtnClose = new tdxButton(context);
			aBtnClose.SetResName("btn_webdialogclose", "btn_webdialogclose");
	        aBtnClose.setOnClickListener
		    	(
		    	 	new android.view.View.OnClickListener() 
		        	{
						@Override
						public void onClick(View v) 
						{
							if(mDialog != null)
								mDialog.cancel();
						}
		            }
		    	);
        	
       	
    		mTdxWebView = new tdxWebView(handler, context, this, nNativeViewPtr, UIJYWEBVIEW_TDXWEBVIEW );
    		mTdxWebView.SetTdxWebViewListener(this);
    		LP_Close = new RelativeLayout.LayoutParams // 关闭按钮的宽度和高度
    		(
    				(int)(40* myApp.GetHRate()) ,
    				(int)(40* myApp.GetHRate())
    		);
			
    		RelativeLayout.LayoutParams LP_webView = new RelativeLayout.LayoutParams
    		(
    				LayoutParams.FILL_PARENT ,
    				LayoutParams.FILL_PARENT
    		);
			
    		// The close button is pinned top-right, and the web view fills the layout with small
    		// top and right margins. Because the button is added after the web view, it is drawn
    		// over the page's top-right corner.
    		LP_Close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
    		LP_Close.addRule(RelativeLayout.ALIGN_PARENT_TOP ,-1);
		 
    		LP_webView.addRule(RelativeLayout.ALIGN_PARENT_LEFT ,-1);
    		LP_webView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM ,-1);
    		LP_webView.topMargin = (int)(3* myApp.GetHRate());
    		LP_webView.rightMargin = (int)(3* myApp.GetHRate());
		 
    		Layout.addView(mTdxWebView.GetShowView(), LP_webView);
    		mTdxWebView.SetBackColor(Color.WHITE);
    		Layout.addView(aBtnClose, LP_Close);
    		return Layout;
    	}
    }
    
    /**
     * Each of the first two messages parses an integer from the first parameter, marks its own
     * flag and closes the dialog. A non-numeric parameter throws NumberFormatException. Every
     * message, handled or not, then goes to the base class.
     */
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
    	switch(nMsgID)
		{
			case 1342177405:
			{
				mResult = Integer.parseInt(param.getParamByNo(0));
				mSjktFlag = 1;
				mDialog.cancel();
				break;
			}
			case 1342177406:
			{
				mResult = Integer.parseInt(param.getParamByNo(0));
				mDzhyktFlag = 1;
				mDialog.cancel();
				break;
			}
			case 1342177410:
			{
				mDialog.cancel();
				break;
			}
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
    
	public void ExitView()
	{		
		super.ExitView();            				
		if(mOwnerView != null )
		{
			// Dialog 7168 sends 1342177405 whenever mResult is still 1, including when no result
			// message arrived, since 1 is the starting value. For other dialogs, each flag that
			// was set sends its own message, so both messages can be sent.
			if((mDialogId == 7168) && (mResult == 1))
			{
				mOwnerView.SendNotify(1342177405, mResult,  0, 0);
			}else
			{
				if(mSjktFlag == 1)
				{
					mOwnerView.SendNotify(1342177405, mResult,  0, 0);
				}	
				if(mDzhyktFlag == 1)
				{
					mOwnerView.SendNotify(1342177406, mResult,  0, 0);
				}
			}
		}
	}
    

	public void beginLoadUrl(int nWebId) 
	{
		
	}

	public void LoadFinished(int nWebId)
	{
				
	}
	
	public void onProgressChanged(int nWebId, int newProgress) 
	{
		
	}

	public void onResetSize(int nWebId, float nHeight) 
	{
		
	}
	
	public int JsTpAns(String id, int nResult, String szName, String SzCont,String szCallback)
	{
		String szJsFrc;
		String szCont;
		// Nothing is sent without a callback name and content. Single quotes in the content become
		// double quotes before quoting; for example, {'a':1} reaches the page as the literal
		// '{\"a\":1}'. The method returns 0 in every case.
		if(szCallback != null && szCallback.length()!=0 && SzCont != null)
		{		
		    System.out.println("szCont"+SzCont);
		    //将szCont中的'转换成"
		    szCont = SzCont.replaceAll("'", "\""); 
		   
		    szJsFrc = "javascript:"+szCallback+"(" + quoteJs(id) + ","+ quoteJs(szName) + "," + nResult  + "," + quoteJs(szCont) +")";		    
			mTdxWebView.loadUrl(szJsFrc);
		}
		
		return 0;
	}
	
	public int JsJyAns(String id, int funcId, int type, byte[] buff,String szCallback)
	{
		String szJsFrc;
		String szCont;
		JSONArray jsonObjs;
		int nResult = 0;
		if(szCallback != null && szCallback.length()!=0)
		{
			 nResult = 1;
			if(type == 0)
			{
				szCont = new String(buff);
				try 
				{
					jsonObjs = new JSONArray(szCont);
				    szJsFrc = "javascript:"+szCallback+"(" + quoteJs(id) + ",'FuncID:"+ funcId +"'," + type + "," + jsonObjs.toString().replace("%", "\\u0025")+ ")";
					mTdxWebView.loadUrl(szJsFrc);
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			} else 
			{
				
				szCont = new String(buff);
				try 
				{
					jsonObjs = new JSONArray(szCont);
				    szJsFrc = "javascript:"+szCallback+"(" + quoteJs(id) + ",'FuncID:"+ funcId +"'," + type + "," + jsonObjs.toString().replace("%", "\\u0025") +")";
				    mTdxWebView.loadUrl(szJsFrc);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			 	
			}	
		}
		
		return nResult;
		
	}

	private static String quoteJs(String s)
	{
		String v = String.valueOf(s);
		StringBuilder sb = new StringBuilder(v.length() + 2);
		sb.append('\'');
		for (int i = 0; i < v.length(); i++)
		{
			char c = v.charAt(i);
			switch (c)
			{
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default:
				if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == 0x2028 || c == 0x2029)
					sb.append(String.format("\\u%04x", (int) c));
				else
					sb.append(c);
			}
		}
		sb.append('\'');
		return sb.toString();
	}

	public void SetLoadUrl(String szUrl)
	{
		// The call is ignored for a null URL or before InitView has created the web view.
		if(szUrl != null)
		{
			if(mTdxWebView!= null)
			{
				mTdxWebView.loadUrl(szUrl);
			}
		}
	}
	
	public void SetTitle(String szTitle)
	{
		if (szTitle != null) 
		{
			if(mTxtTitle != null)
			{
				// The text passes through myApp.ConvertJT2FT before display, and it is visible
				// only in the titled layout.
				mTxtTitle.setText(myApp.ConvertJT2FT(szTitle));
			}	
		}
	}
}
