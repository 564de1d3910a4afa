/*
 * Shows system settings as a ListView of rows built in the constructor. Rows with id 0 act as
 * group captions; any other id selects an action. A click goes to DoListClick, which asks the root
 * view to open a page, sends a handler message, or opens a confirmation dialog. The dialog's
 * result returns through onNotify as message 1342177297 and is dispatched by dialog id. The Level2
 * row's text follows root-view state 10: it is set in the constructor and reset, then redrawn,
 * after the Level2 exit dialog and in tdxReActivity.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxSetListItem;

import java.util.ArrayList;

public class UISysSetView extends UIViewBase
{
	/**
	 * Row ids switched on in DoListClick. Id 0 is reserved for caption rows, which match no case.
	 */
	public final static int XTSZ_WLZT           = 1; //网络状态
	public final static int XTSZ_CSSZ           = 2; //初始设置
	public final static int XTSZ_JMSZ           = 3;
	public final static int XTSZ_CKLL           = 4; //查看流量
	public final static int XTSZ_GYXT           = 5;
	public final static int XTSZ_SDJY           = 6; //锁定交易
	public final static int XTSZ_TCJY           = 7; //退出交易
	public final static int XTSZ_QCZH           = 8; //清除账号
	public final static int XTSZ_KFRX           = 9; //客服热线
	public final static int XTSZ_GSWZ           = 17; //公司网站
	public final static int XTSZ_DLL2           = 18; //登陆Level2
	
	/**
	 * Resource names passed to tdxSetListItem.SetLeftImg for each row's left image.
	 */
	public final static String PICN_XTSZ_WLZT    = "img_xtsz_wlzt";
	public final static String PICN_XTSZ_CSSZ    = "img_xtsz_cssz";
	public final static String PICN_XTSZ_JMSZ    = "img_xtsz_jmsz";
	public final static String PICN_XTSZ_CKLL    = "img_xtsz_ckll";
	public final static String PICN_XTSZ_GYXT    = "img_xtsz_gyxt";
	public final static String PICN_XTSZ_SDJY    = "img_xtsz_sdjy";
	public final static String PICN_XTSZ_TCJY    = "img_xtsz_tcjy";
	public final static String PICN_XTSZ_QCZH    = "img_xtsz_qczh";
	public final static String PICN_XTSZ_KFRX    = "img_xtsz_kfrx";
	public final static String PICN_XTSZ_GSWZ    = "img_xtsz_gswz";
	
	/**
	 * Dialog ids handed to OpenDialog and matched again when the dialog's result reaches onNotify.
	 */
	private final static int DIALOG_DIALPHONE    = 0x2001;
	private final static int DIALOG_SDJY         = 0x2002;
	private final static int DIALOG_QCZH         = 0x2003;
	private final static int DIALOG_TCJY         = 0x2004;
	private final static int DIALOG_TCL2         = 0x2005;
	
	
	private ListView listView = null;
	private LinearLayout mLayout = null;
	//当前操作的内容id
	private int mCurrItemId = 0;
	
	/**
	 * Row order here is the ListView's position order, since both the adapter and DoListClick
	 * index this list by position.
	 */
	private ArrayList<SysSetItemInfo> mSetItemList;
	
    SysSetListAdapter mListAdapter;
    
    /**
     * Same object as the Level2 entry in mSetItemList, so editing its fields changes that row once
     * the adapter is notified.
     */
    private SysSetItemInfo mDll2ItemInfo;
	
	public UISysSetView(Context context)
	{
		super(context);
		mNativeClass ="CUISetSystemView";
		mPhoneTobBarTxt = "系统设置";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";   //导航栏自定义
		mPhoneTopbarType = 23;
		
		mSetItemList = new ArrayList<SysSetItemInfo>();
		mSetItemList.add(new SysSetItemInfo(0,"","网络设置","",""));
		mSetItemList.add(new SysSetItemInfo(XTSZ_WLZT,PICN_XTSZ_WLZT,"网络状态","查看当前网络及主站类型",""));
        
        mSetItemList.add(new SysSetItemInfo(0,"","实时行情","",""));
        mDll2ItemInfo = new SysSetItemInfo(XTSZ_DLL2,PICN_XTSZ_QCZH,"登陆Level2账号","登陆Level2账号，查看实时行情","");
        mSetItemList.add(mDll2ItemInfo);
        // When root-view state 10 is positive, the row starts with the logged-in wording. No
        // adapter refresh is needed here because the list is not yet shown.
        if( myApp.GetRootView().GetXtState(10)>0)
    	{
        	mDll2ItemInfo.mszTitle = "已登录Level2账号";
			mDll2ItemInfo.mszSubTitle = "欢迎使用Level2行情";
    	}
		
		mSetItemList.add(new SysSetItemInfo(0,"","其他","",""));
		// The subtitles show root-view string info 4100 and 4108. These are the same values the
		// web view's start address and the phone dialog read.
		mSetItemList.add(new SysSetItemInfo(XTSZ_GSWZ,PICN_XTSZ_GSWZ,"公司网站",myApp.GetRootView().GetViewStringInfo(4100),""));
		mSetItemList.add(new SysSetItemInfo(XTSZ_KFRX,PICN_XTSZ_KFRX,"公司电话",myApp.GetRootView().GetViewStringInfo(4108),""));
		
		listView = new ListView(context);
		
		//适配器
        mListAdapter = new SysSetListAdapter();
    
        listView.setAdapter(mListAdapter);
        // The click position is passed straight to DoListClick, which indexes mSetItemList with
        // it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				DoListClick(arg2);
			}

		});
	}
	
	 public void DoListClick(int index)
	 {
		 // A page request is sent only when a case sets both nWebParam and nRadar. Both start at
		 // -1, so caption rows and dialog-only rows send nothing.
		 int nWebMsgID;
		 int nWebParam = -1,nRadar = -1;
		 
		 // Pad and phone use different message ids for opening a page. The company-site case
		 // overrides this with the phone id in both layouts.
		 if( this.myApp.IsPadStyle() )
			 nWebMsgID = 268464133;
		 else
			 nWebMsgID = 268464147;
		 
		 SysSetItemInfo ItemInfo = mSetItemList.get(index);
		 // mCurrItemId is overwritten on every click, caption rows included, so it holds the id of
		 // the last row tapped.
		 mCurrItemId = ItemInfo.mId;
		 Message msg;
		 
		 switch (ItemInfo.mId)
		 {
			 case XTSZ_WLZT://网络状态
			 {
		    	 // Each page case picks its values by layout: pad style uses radar 0, while phone
		    	 // style uses radar 2 with a different page value.
		    	 if( this.myApp.IsPadStyle() )
		    	 {
		    		 nWebParam = 4099;
					 nRadar = 0;
		    	 }
		    	 else
		    	 {
		    		 nWebParam = 810549248;
					nRadar = 2;
		    	 }
				break;
		    }
			case XTSZ_CSSZ://初始设置 
			{
				 if( this.myApp.IsPadStyle() )
		    	 {
		    		 nWebParam = 4112;
					 nRadar = 0;
		    	 }
		    	 else
		    	 {
		    		 nWebParam = 805830656;
					 nRadar = 2;
		    	 }
				break;
			}
			case XTSZ_JMSZ:
			{
				if( this.myApp.IsPadStyle() )
				{
					nWebParam = 4105;
					nRadar = 0;
		    	}
		    	else
		    	{
		    		 nWebParam = 805699584;
					 nRadar = 2;
		    	}
				break;
			}
			case XTSZ_CKLL: //查看流量
			{
				if( this.myApp.IsPadStyle() )
		    	 {
		    		 nWebParam = 4100;
					 nRadar = 0;
		    	 }
		    	 else
		    	 {
		    		 nWebParam = 811597824;
					 nRadar = 2;
		    	 }
				break;
			}
			case XTSZ_GYXT:
			{
				if( this.myApp.IsPadStyle() )
		    	 {
					 nWebParam = 4101;
					 nRadar = 0;
		    	 }
		    	 else
		    	 {
					 nWebParam = 812646400;
					 nRadar = 2;
		    	 }
				break;
			}
			case XTSZ_SDJY://锁定交易
			{
				// When trading is not logged in, dialog 8192 with a single button is shown instead
				// of the confirmation. onNotify has no case for 8192, so no lock action follows.
				if(!myApp.IsJyLogin(-1))
				{
					//交易未登录
					this.OpenDialog(8192, "提示",
							"交易未登录!", "确定", null, null);
				}
				else
				{
					//弹窗提示确定
					this.OpenDialog(DIALOG_SDJY, "提示", "是否锁定交易!", "确定", "取消", null);
				}
				break;
		    }
			case XTSZ_TCJY://退出交易
			{
				if( !myApp.IsJyLogin(-1) )
				{
					this.OpenDialog(8192, "提示", "交易未登录!", "确定", null, null);	
				}
				else
					this.OpenDialog(DIALOG_TCJY, "提示", "是否退出交易!", "确定", "取消", null);
				break;
			}
			case XTSZ_QCZH: //清除账号
			{
				this.OpenDialog(DIALOG_QCZH, "提示", "清除本地保存的交易账号!", "确定","取消",null);
				break;
			}
			case XTSZ_KFRX: //客服热线
			{
				//拨打电话
				String PhoneNo = myApp.GetRootView().GetViewStringInfo(4108);
				this.OpenDialog(DIALOG_DIALPHONE, "提示", "确定拨打客服电话:"+PhoneNo, "确定", "取消", null);
				break;
			}
			case XTSZ_GSWZ: //公司网站
			{
				nWebMsgID = 268464147;
				// Example: on a pad, this row sends message 268464147 with parameters 0x20F00000
				// and 2, the same message a phone sends.
				nWebParam = 0x20F00000;
				nRadar = 2;		
				break;
			}
			case XTSZ_DLL2://登陆Level2
			{
				// When state 10 is zero, a handler message is posted directly. Any other value
				// opens the exit-confirmation dialog.
				if( myApp.GetRootView().GetXtState(10)==0 )
				{
					msg = new Message();
			    	msg.what = 1342177281;
			    	msg.arg1 = 0x71100000;
			    	msg.arg2 = 2;
			    	mHandler.sendMessage(msg);
				}
				else
				{
					//退出Level2
					this.OpenDialog(DIALOG_TCL2, "提示", "是否退出Level2行情!", "确定", "取消", null);
				}
				break;
			}
		}
		 
		 if( nWebParam>=0&&nRadar>=0 )
		 {
			 tdxParam Param = new tdxParam();
			 // Both values go out as type-0 parameters holding decimal strings, the page value
			 // first and the radar second.
			 Param.setTdxParam(0, 0, String.valueOf(nWebParam));
			 Param.setTdxParam(1, 0, String.valueOf(nRadar));

			 myApp.GetRootView().onNotify(nWebMsgID, Param, 0);    
		 }
	 }
	
	@Override
    public int onNotify(int nMsgID, tdxParam param,int nCtrlPtr)
    {    	    
      	switch(nMsgID)
      	{
          case 1342177297:
	          	// Only a two-parameter message with a type-0 first parameter is taken as a dialog
	          	// result. parseInt throws NumberFormatException on a non-numeric id.
	          	if( param.getParamNum()==2 && param.getParamTypeByNo(0) == 0 )
	          	{
		          	int nDialogId = Integer.parseInt(param.getParamByNo(0));
		          	switch( nDialogId )
		          	{
			          	case DIALOG_DIALPHONE://拨打Phone
			    			myApp.GetRootView().CallPhone(null);
			    			break;
			          	case DIALOG_SDJY://锁定交易
							///发送消息给主框架处理
							myApp.GetRootView().NotifyNdkRoot(16665,"");
							break;
			          	case DIALOG_QCZH://清除账号
							myApp.GetRootView().NotifyNdkRoot(16664,"");
							break;
			          	// Login is checked again when the result arrives; if trading is no longer
			          	// logged in, confirming does nothing.
			          	case DIALOG_TCJY://退出交易
			          	{
			          		///请求系统退出
			    			if( myApp.IsJyLogin(-1) )
			    			{
			    				Message msg = new Message();
			    				msg.what = 1342177309;
			    				msg.arg1 = 1;
			    				mHandler.sendMessage(msg);
			    			}
			    			break;
			          	}
			          	case DIALOG_TCL2://退出Level2行情
			          	{
			          		///通知退出Level2
		          			myApp.GetRootView().OnViewNotify(8229, null);
		          			// After the root view is notified, state 10 is read back rather than
		          			// assumed cleared, so the row reflects whatever state results.
		          			if( myApp.GetRootView().GetXtState(10)>0 )
					    	{
		          				mDll2ItemInfo.mszTitle = "已登录Level2账号";
		          				mDll2ItemInfo.mszSubTitle = "欢迎使用Level2行情";
					    	}
		          			else
		          			{
		          				mDll2ItemInfo.mszTitle = "登陆Level2账号";
		          				mDll2ItemInfo.mszSubTitle = "登陆Level2账号，查看实时行情";
		          			}
		          			// Redraws the list so the edited Level2 row text appears.
		          			mListAdapter.notifyDataSetChanged();
			          		break;
			          	}
		          	}
	          	}
          	break;
      	}   
      	
      	//消息继续传递给UIViewBase处理
      	return super.onNotify(nMsgID, param, nCtrlPtr);
    }
	
	@Override
    public View InitView(Handler handler, Context context)
	{	
		super.InitView(handler, context);
    	
    	mLayout = new LinearLayout(context);
    	mLayout.addView(listView);
    	
    	this.SetShowView(mLayout);
    	mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));
    	
    	return mLayout;
    }
	
	private class SysSetItemInfo
	{
		public int mId;
		public String mszLefImg;
		public String mszTitle;
		public String mszSubTitle;
		public String mszRightImg;
		
		public SysSetItemInfo( int nId,String szLeftImg, String szTitle,String szSubTitle, String szRightImg)
		{
			mId = nId;
			mszLefImg = szLeftImg;
			mszTitle = szTitle;
			mszSubTitle = szSubTitle;
			mszRightImg = szRightImg;
		}
	}
	
	
	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();
		// Re-syncs the Level2 row with state 10 on reactivation, because elsewhere the row text
		// changes only at construction and after the Level2 exit dialog.
		if( myApp.GetRootView().GetXtState(10)>0 )
    	{
    		mDll2ItemInfo.mszTitle = "已登录Level2账号";
			mDll2ItemInfo.mszSubTitle = "欢迎使用Level2行情";
    	}
    	else
    	{
    		mDll2ItemInfo.mszTitle = "登陆Level2账号";
			mDll2ItemInfo.mszSubTitle = "登陆Level2账号，查看实时行情";
    	}
		mListAdapter.notifyDataSetChanged();
	}
	
	private class SysSetListAdapter extends BaseAdapter
	{
		@Override
		public int getCount() 
		{
			return mSetItemList.size();
		}

		@Override
		public Object getItem(int arg0) 
		{
			// getItem returns null and getItemId returns 0. Clicks are resolved by position in
			// DoListClick, so neither value is consulted there.
			return null;
		}

		@Override
		public long getItemId(int arg0) 
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			SysSetItemInfo ItemInfo = mSetItemList.get(position);
			// A new row view is built on every call and convertView is ignored, so nothing carries
			// over between rows.
			tdxSetListItem ListItem = new tdxSetListItem(mContext,position);
			if( ItemInfo!=null )
			{
				ListItem.SetLeftImg(ItemInfo.mszLefImg);
				ListItem.SetTitle(ItemInfo.mszTitle);
				ListItem.SetSubTitle(ItemInfo.mszSubTitle);
			}
			
			return ListItem.GetShowView();
		}
	}
}
