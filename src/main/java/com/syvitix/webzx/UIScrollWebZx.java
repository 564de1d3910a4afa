/*
 * Shows a row of tabs, each a web page, built from "webzxcfg.xml" in the user path. The tab list
 * and the loaded flag are static, so every instance shares them and the file is parsed only until
 * a parse succeeds, or again after ResetLoadFlag clears the flag. InitView, and tdxReActivity when
 * a reload is pending, load the config and rebuild the titles: entries with fixflag above 0 become
 * fixed titles and entries with hideflag 0 become dynamic ones. A tab's web view is created only
 * when the guide view asks for it, and its URL is found by matching the tab title.
 */
package com.syvitix.webzx;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxMsgZx.tdxGuideViewEx;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UIScrollWebZx extends UIViewBase
{
	protected class tdxWebZxInfo
	{
		public String mstrName = "";
		public String mstrWebUrl = "";
		/**
		 * These defaults apply until the attributes are parsed; any parse failure resets the entry
		 * to not fixed and hidden.
		 */
		public int mHideFlag = 1;
		public int mFixFlag = 0;
		public int mOriginOrder = -1;
		public tdxWebZxInfo(){
		
		}
	}

	private static boolean mbLoadFlag = false;
	private static ArrayList<tdxWebZxInfo> mWebZxInfoList;
	private tdxGuideViewEx mWebZxGuideView = null;

	public UIScrollWebZx(Context context)
	{
		super(context);
		// The first instance creates the shared list; later instances reuse it.
		if (mWebZxInfoList == null)
			mWebZxInfoList = new ArrayList<tdxWebZxInfo>();
		mPhoneTobBarTxt = "资     讯";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 5;


	}

	/**
	 * After this call, the next LoadWebZxCfg or tdxReActivity reads the file again.
	 */
	public static void ResetLoadFlag()
	{
		mbLoadFlag = false;
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		LoadWebZxCfg();

		LinearLayout theLayout = new LinearLayout(context);
		theLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(theLayout);
			
		mWebZxGuideView = new tdxGuideViewEx(mContext);
		mWebZxGuideView.SetImageMore("btn_topbar_more");
		mWebZxGuideView.setAnimationEnable(true);
		mWebZxGuideView.setSelectedTabTextSize(myApp.GetFontSize1080(50.0f));
		mWebZxGuideView.SetOwner(this);
		mWebZxGuideView.SetTdxGuideViewAdpterListener(new tdxGuideViewEx.tdxGuideViewAdpterListener(){
			@Override  
			public void onStart(View theView){

			};
			@Override
			public void onPause(View theView){

			};
			@Override
			public View onInstantiateItem(int nNo){
				// The tab number serves as the web id. The first entry whose name equals the title
				// supplies the URL; if none matches, the view is returned without loading
				// anything.
				tdxWebView theWebView = new tdxWebView(mHandler, mContext, UIScrollWebZx.this, nNativeViewPtr, nNo);
				String strTitle = mWebZxGuideView.GetTitleStringByNo(nNo);
				int nNum = mWebZxInfoList.size();
				for( int i=0; i<nNum; i++ )
				{
					if ( strTitle.equals( mWebZxInfoList.get(i).mstrName ) )
					{
						theWebView.loadUrl(mWebZxInfoList.get(i).mstrWebUrl);
						break;
					}
				}
				return theWebView.GetShowView();
			}
			@Override
			public void onDestroyItem(Object obj){

			};
			@Override
			public int onGetItemPosition(Object obj){
				return 0;
			}
			@Override
			public void onScollChanged(int nNo){

			};

		});

		theLayout.addView(mWebZxGuideView.GetShowView());

		mWebZxGuideView.CleanGdTitleList();
		mWebZxGuideView.CleanDynTitleList();
		for (int i = 0; i < mWebZxInfoList.size(); i++)
		{
			// fixflag is checked first, so a fixed entry shows whatever its hideflag is. Example:
			// fix 0, hide 0 gives a dynamic tab, while fix 0, hide 1 gives no tab at all.
			if ( mWebZxInfoList.get(i).mFixFlag > 0 )
				mWebZxGuideView.AddGdTitle( mWebZxInfoList.get(i).mstrName );
			else if ( mWebZxInfoList.get(i).mHideFlag == 0 )
				mWebZxGuideView.AddDynTitle( mWebZxInfoList.get(i).mstrName );
		}
		mWebZxGuideView.NotifyDataSetChanged();
		return theLayout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam oParam, int nCtrlPtr)
	{
		switch( nMsgID )
		{
			case 1342177420:
			{
				// The OEM listener, if present, is told first; then the shared list is wrapped in
				// a one-element list and posted to the handler.
				if ( mOemListener != null )
				{
					tdxCallBackMsg theCallBack = new tdxCallBackMsg("MSGZXMORE");
					mOemListener.onOemNotify(theCallBack.GetMsgObj());
				}
				Bundle data = new Bundle(); 
				ArrayList list = new ArrayList(); 
				list.add( mWebZxInfoList ); 
				data.putCharSequenceArrayList("arrayList", list); 
				Message msg = new Message(); 
				msg.what = 1342177281;
				msg.arg1 = 0x2f290000;//菜单所在区域,整个系统有几个TopBar 就定几个
				msg.arg2 = 0x2;//主要操作对象,如果有多个弹出框,可以确认是属于哪组的
				msg.setData(data);
				mHandler.sendMessage(msg);
				break;
			}
			default:
				break;
		}
	
		return super.onNotify(nMsgID, oParam, nCtrlPtr);
	}

	public void LoadWebZxCfg()
	{
		// The flag is set only after a full parse, so a missing file or a parse error means the
		// next call tries again.
		if ( mbLoadFlag == false )
		{
			String szFileName = tdxAndroidCore.GetUserPath()+"webzxcfg.xml";
			FileInputStream fin = null;
			try {
				fin = new FileInputStream(szFileName);
				LoadWebZxUrl(fin);
				mbLoadFlag = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	@Override 
	public void tdxReActivity()
	{
		super.tdxReActivity();
		// Rebuilds the titles only when a reload is pending; if the file is still missing, the
		// list keeps its earlier contents.
		if ( mbLoadFlag == false )
		{
			LoadWebZxCfg();
			mWebZxGuideView.CleanGdTitleList();
			mWebZxGuideView.CleanDynTitleList();
			for (int i = 0; i < mWebZxInfoList.size(); i++)
			{
				if ( mWebZxInfoList.get(i).mFixFlag > 0 )
					mWebZxGuideView.AddGdTitle( mWebZxInfoList.get(i).mstrName );
				else if ( mWebZxInfoList.get(i).mHideFlag == 0 )
					mWebZxGuideView.AddDynTitle( mWebZxInfoList.get(i).mstrName );
			}
			mWebZxGuideView.NotifyDataSetChanged();
		}
	}

	protected void LoadWebZxUrl(InputStream stream)throws XmlPullParserException, IOException
    {
    	XmlPullParser parser = Xml.newPullParser(); 
        parser.setInput(stream, "UTF-8"); 
        int type;
        // Clears the list before parsing, so a parse error partway through leaves only the entries
        // read so far.
        mWebZxInfoList.removeAll(mWebZxInfoList);
        while ((type = parser.getEventType()) != XmlPullParser.END_DOCUMENT)
        {
            switch (type)
            {                
            case XmlPullParser.START_TAG:                    
            {                        
            	String szTag = parser.getName();                    
            	// Only "webtab" start tags are read and any other tag is skipped; a missing
            	// attribute gives a null name or URL.
            	if (szTag.equals("webtab"))                    
            	{                        
            		String szTitle = parser.getAttributeValue(null, "name");
            		String szHidFlag = parser.getAttributeValue(null, "hideflag");
            		String szFixFlag = parser.getAttributeValue(null, "fixflag");
            		String szWebUrl = parser.getAttributeValue(null, "weburl");
            		String szOrignOrder = parser.getAttributeValue(null, "originorder");

            		tdxWebZxInfo theWebZxInfo = new tdxWebZxInfo();
            		theWebZxInfo.mstrName = szTitle;
            		try
            		{
            			// The orders are parsed one after another, so if fixflag fails,
            			// mOriginOrder stays -1; if only originorder fails, both flags are reset.
            			theWebZxInfo.mFixFlag = Integer.parseInt(szFixFlag);
            			theWebZxInfo.mHideFlag = Integer.parseInt(szHidFlag);
            			theWebZxInfo.mOriginOrder = Integer.parseInt(szOrignOrder);
            		}
            		catch ( Exception e )
            		{
            			theWebZxInfo.mFixFlag = 0;
            			theWebZxInfo.mHideFlag = 1;
            		}

            		theWebZxInfo.mstrWebUrl = szWebUrl;
            		mWebZxInfoList.add( theWebZxInfo );
                }
            }
            break;
            default:
                break;
            }
            // Advances to the next event at the end of each pass; the loop condition then reads
            // its type.
            parser.next();
        }
    }
}
