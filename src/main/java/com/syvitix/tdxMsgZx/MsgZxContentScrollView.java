/*
 * Builds a tabbed message-center screen whose first three pages are fixed tabs and whose later
 * pages are subscribed columns fetched from the push service. InitView installs the page adapter,
 * shows the fixed titles and requests the column list. The reply comes back through OnRecTqlData,
 * and ResolverSendMark sends it to ResolverSubColumns, which rebuilds the dynamic titles. Pages
 * are built lazily: page 0 is a view made by UIViewManage, page 2 is a login view or a message
 * list depending on push-service login, and the other pages are MsgListView objects cached by page
 * number. Selecting a page records it in mCurSelNo and stores that page's row list in
 * mHashMapData, which the long-click delete on page 2 then edits.
 */
package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.yht.UIYhtLoginViewEx;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class MsgZxContentScrollView extends UIViewBase
{
	/**
	 * The same text is used as a Bundle key in onNotify.
	 */
	final public static String GENID_CONTENTSCROLLVIEW = "GENID_CONTENTSCROLLVIEW";
	/**
	 * Enabled subscribed columns, filled by ResolverSubColumns; entry k belongs to page k plus the
	 * number of fixed tabs.
	 */
	private ArrayList<DylmTabInfo> mDylmInfoList = null;
	/**
	 * Fixed tabs set in the constructor; their count is the offset where subscribed pages begin.
	 */
	private ArrayList<DylmTabInfo> mGdTabInfoList = null;
	
	/**
	 * This map is static but is replaced by every constructor call, so all instances share
	 * whichever map was created last. Keys are tab indices as strings, e.g. "2"; each value is the
	 * row list that tab's MsgListView shows, entered when the tab is selected.
	 */
	private static HashMap<String, ArrayList<?>> mHashMapData = null;
	
	private tdxGuideViewEx mContentGuideView = null;
	/**
	 * Starts at 0 and is changed only by GetCurLmListByCurSelNo; onScollChanged skips a reload
	 * when the new page equals it.
	 */
	private int mCurSelNo = 0;
	/**
	 * Set in onGetMore to one less than the requested page, e.g. page 3 stores 2.
	 */
	private int mListSelection = 0; //记录更多，listview的位置
	private UIYhtLoginViewEx mYhtLoginEx = null;
	
	/**
	 * Caps the rows read in ResolverSubColumns; e.g. a total of 45 reads only 30 rows.
	 */
	private static final int MAX_DYLM = 30;//最大定阅栏目30
	private static final int MAX_LIST = 30;//每次取最多30条
	
	/**
	 * These marks travel with each request and come back in OnRecTqlData, where ResolverSendMark
	 * uses them to pick a handler; the plain and _EX column marks are parsed the same way.
	 */
	final private static String SM_MSGZX_SUBCOLUMNS = "SM_MSGZX_SUBCOLUMNS"; // 获取定阅栏目列表
	final private static String SM_MSGZX_SUBCOLUMNS_EX = "SM_MSGZX_SUBCOLUMNS_EX"; // 获取定阅栏目列表
	final private static String SM_MSGZX_LMLIST = "SM_MSGZX_LMLIST"; // 获取栏目下的消息
	final private static String SM_MSGZX_LMLISTMORE = "SM_MSGZX_LMLISTMORE"; // 获取更多消息
	final private static String SM_MSGZX_DELMSG = "SM_MSGZX_DELMSG"; // 删除消息
	
	/**
	 * Page number to list view; CreateListView overwrites any entry for the same page, and
	 * ExitView exits every cached view.
	 */
	protected SparseArray<MsgListView> mListViewBase = null;

	public MsgZxContentScrollView(Context context) {
		super(context);

		// 初始父类变量
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "消息中心";
		mPhoneTopbarType = 12;
		mDoToggle = true;
		mListViewBase = new SparseArray<MsgListView>();
		
		// Resetting the static map here drops whatever rows an earlier instance registered.
		mHashMapData = new HashMap<String, ArrayList<?>>(0);
		
		mDylmInfoList = new ArrayList<DylmTabInfo>(0);
		mGdTabInfoList = new ArrayList<DylmTabInfo>(0);
		// Fixed tabs hold pages 0 to 2 with categories "1" to "3".
		mGdTabInfoList.add(new DylmTabInfo("通告", "1"));
		mGdTabInfoList.add(new DylmTabInfo("活动", "2"));
		mGdTabInfoList.add(new DylmTabInfo("私信", "3"));
		
		mContentGuideView = new tdxGuideViewEx(context);
		mContentGuideView.SetOwner(this);
		
		// The login view is built whether or not the user is logged in now: onInstantiateItem shows it on
		// page 2 whenever the push service is missing or not logged in, which a later logout can bring.
		mYhtLoginEx = new UIYhtLoginViewEx(mContext);
		mYhtLoginEx.SetCallBackListener(new UIYhtLoginViewEx.CallBackListener() {
			
			@Override
			public void LoginCallBack(boolean bOk) 
			{
				// Only a successful login reloads the columns and refreshes the pages, so page 2
				// can swap the login view for the list.
				if (bOk)
				{
					GetSubColumns(SM_MSGZX_SUBCOLUMNS_EX);
					if (mContentGuideView != null)
						mContentGuideView.NotifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Pages below the fixed count map to fixed tabs; higher pages index the subscribed list with
	 * the fixed count removed, e.g. page 4 with 3 fixed tabs reads subscribed entry 1. A null or
	 * empty category falls back to "1". Callers must pass a page below the total of both lists.
	 */
	public String GetCategoryByCurSelNo(int nCurSelNo)
	{
		String szCategory = "1";
		if (nCurSelNo < mGdTabInfoList.size())
		{
			DylmTabInfo info = mGdTabInfoList.get(nCurSelNo);
			szCategory = info.mSzCategory;
		}
		else
		{
			DylmTabInfo info = mDylmInfoList.get(nCurSelNo - mGdTabInfoList.size());
			szCategory = info.mSzCategory;
		}
		
		if (szCategory == null || szCategory.length() < 1)
			szCategory = "1";
		
		return szCategory;
	}
	
	/**
	 * Needs a cached list view for the page, because it reads that view's mListRowList; the map
	 * keeps that list reference under the page number as text.
	 */
	public void GetCurLmListByCurSelNo(int nCurSelNo)
	{
		mCurSelNo = nCurSelNo;
		mHashMapData.put(""+nCurSelNo, mListViewBase.get(nCurSelNo).mListRowList);
	}
	
	/**
	 * A tab's display title and the category code used to request its messages.
	 */
	public class DylmTabInfo
	{
		public String mSzName = "";
		public String mSzCategory = "";
		
		public DylmTabInfo(String szName, String szCategory)
		{
			mSzName = szName;
			mSzCategory = szCategory;
		}		
	}

	/**
	 * Sends nothing when the push service is absent; otherwise the reply arrives later in
	 * OnRecTqlData tagged with szSendMark. A RemoteException is only printed.
	 */
	public void GetSubColumns(String szSendMark)
	{
		try {
			if (MsgServiceManager.mPushService != null)
				MsgServiceManager.mPushService.CMSGetSubColumns(szSendMark, GenServiceSendID());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void DelMsgByColId(String szColId)
	{
		if (MsgServiceManager.mPushService != null)
		{
		}
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm)
	{
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
		
		// On a nonzero error flag the converted text is shown and the current page's list stops
		// its refresh indicator; the send mark is not examined.
		if (nErrFlag != 0)
		{
			tdxMessageBox(myApp.ConvertJT2FT(szResult));
			MsgListView curListView = mListViewBase.get(mCurSelNo);
			if (curListView != null)
			{
				curListView.ExpStopRefresh();
			}
		}
		else
		{
			ResolverSendMark(nErrFlag, szSendMark, szResult);
		}
	}
	
	/**
	 * Column replies rebuild the tabs and list replies need no action here. Subscribe and
	 * unsubscribe replies fetch the column list again so the tabs follow the change.
	 */
	public void ResolverSendMark(int nErrFlag, String szSendMark, String szResult)
	{
		 if (szSendMark.equals(SM_MSGZX_SUBCOLUMNS) || szSendMark.equals(SM_MSGZX_SUBCOLUMNS_EX))
		{
			ResolverSubColumns(szSendMark, szResult);
		}
		 else if (szSendMark.equals(SM_MSGZX_LMLIST) || szSendMark.equals(SM_MSGZX_LMLISTMORE))
		 {
		 }
		 else if (szSendMark.equals("SM_MSGZX_DYSUBSCRIBE") ||
				  szSendMark.equals("SM_MSGZX_DDSUBSCRIBE"))
		 {
			 GetSubColumns(SM_MSGZX_SUBCOLUMNS);
		 }
	}
	
	/**
	 * Expected shape: element 0 is a header array [errNo, errText, total], and each column row
	 * starts at element 3. For example, total 2 means rows are read from indices 3 and 4. An error
	 * code returns before the tab titles are rebuilt, so the old tabs stay; a total of 0 clears the
	 * subscribed columns and leaves only the fixed tabs.
	 */
	public void ResolverSubColumns(String szSendMark, String szResult)
	{
		try
		{
			JSONArray jsArray = new JSONArray(szResult);
			
			String szHeadInfo = jsArray.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			
			int nErrNo = jsHeadInfo.optInt(0, -1); // 返回码
			String szError = jsHeadInfo.optString(1, "");
			int nTolNums = jsHeadInfo.optInt(2, 0); // 总记录条数
			
			if (nErrNo != 0) // 错误处理
			{
				return;
			}
			
			// The list returned by MsgDylmEditView is cleared and refilled in place, so that view
			// sees the same columns as the tabs.
			ArrayList<MsgDylmEditView.LmInfo> theLmInfo = MsgDylmEditView.GetYdyLmList();
			theLmInfo.clear();
			if (mDylmInfoList != null)
				mDylmInfoList.clear();
			
			for (int i = 0; i < MIN(nTolNums, MAX_DYLM); i++)
			{
				String szMsg = jsArray.optString(i + 3, ""); //前3条不是定阅栏目信息
				
				JSONArray jsMsg = new JSONArray(szMsg);
				
				String szChannelId = jsMsg.optString(0, "");//渠道id
				String szColId = jsMsg.optString(1, "");//栏目编号
				String szCategory = jsMsg.optString(2, "");//栏目类型
				String szEnabled = jsMsg.optString(3, "");//是否启用
				String szColName = jsMsg.optString(4, "");//栏目名称
				String szUrl = jsMsg.optString(5, "");//图标url
				
				// Only rows whose enabled field is 1 become tabs, so there can be fewer tabs than
				// rows. Each LmInfo gets 1000 plus its row position, skipped rows included, so the
				// third row gets 1002.
				if ((szEnabled != null) && (Integer.parseInt(szEnabled)==1))
				{
					if (mDylmInfoList != null)
						mDylmInfoList.add(new DylmTabInfo(szColName, szCategory));
					
					if (theLmInfo != null)
					{
						theLmInfo.add(new MsgDylmEditView.LmInfo(szCategory, szColName, szColId, 1000 + i));
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// Also runs after a JSONException, so the columns parsed before the failure still become
		// tabs.
		if (mContentGuideView != null)
		{
			// Total pages equals fixed plus subscribed, e.g. 3 plus 4 gives 7.
			mContentGuideView.SetDynPageNum(mGdTabInfoList.size() + mDylmInfoList.size());
			mContentGuideView.CleanDynTitleList();
			for (int i=0; i<mDylmInfoList.size(); i++)
			{
				mContentGuideView.AddDynTitle(mDylmInfoList.get(i).mSzName);
			}
			mContentGuideView.NotifyDataSetChanged();
		}
	}
	
	@Override
	public View InitView(Handler handler, Context context) 
	{
		super.InitView(handler, context);
		
		LinearLayout theLayout = new LinearLayout(context);
		theLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(theLayout);
		
		// The guide view's gdbtn text view is made a square whose side is the scroll edge height
		// scaled by the vertical rate, and its text is cleared so only the toolbar image shows.
		final LinearLayout mLayout = (LinearLayout)mContentGuideView.GetShowView();
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnbackColor"));
		
		TextView mTextView = (TextView)mLayout.findViewById(tdxResourceUtil.getId(context, "gdbtn"));
		FrameLayout.LayoutParams lp_textView = (FrameLayout.LayoutParams) mTextView.getLayoutParams();
		lp_textView.height = (int) (myApp.GetTdxSizeSetV2().GetScScrollEdge("Height") * myApp.GetVRate());
		lp_textView.width = (int) (myApp.GetTdxSizeSetV2().GetScScrollEdge("Height") * myApp.GetVRate());
		lp_textView.rightMargin = (int)(5.0f * myApp.GetVRate());
		mTextView.setText("");
		mTextView.setBackgroundDrawable(myApp.GetResDrawable("img_toolbar_more"));

		mContentGuideView.SetTdxGuideViewAdpterListener(new tdxGuideViewEx.tdxGuideViewAdpterListener(){
			
			@Override
			public View onInstantiateItem(int nNo) 
			{
				 View view = null;
				 // Page 2 shows the login view while there is no push service or no completed
				 // login, and a message list otherwise.
				 if (nNo == 2)
				 {
					 if (MsgServiceManager.mPushService == null || !myApp.GetMsgServiceManager().IsLoginOk())
					 {
							mYhtLoginEx.SetToggle(false);
							view = mYhtLoginEx.InitView(mHandler, mContext);
					 }
					 else
					 {
						 MsgListView theCacheViewBase = mListViewBase.get(nNo);
						 if (theCacheViewBase == null)
						 {
							 MsgListView msgListView = CreateListView(nNo);
							 // If the map holds an empty list for this page, a placeholder
							 // replaces the list, but the new list view is still created and
							 // cached. With no map entry yet, the list view itself is shown.
							 if (mHashMapData != null && mHashMapData.get(""+nNo)!=null && mHashMapData.get(""+nNo).size() == 0)
							 {
								 view = noMoreRecordsView();
							 }
							 else
							 {
								 view = msgListView.GetShowView();
							 }
						 }
						 else
						 {
							 view = theCacheViewBase.GetShowView();
						 }						 
					 } 
				 }
				 else if (nNo == 0)
				 {
					 // Page 0 is built through UIViewManage on each call and is not stored in
					 // mListViewBase.
					 UIViewBase notiveView = UIViewManage.CreateViewBase(mContext, 1901068288, null);
					 notiveView.SetViewActiveListenerFlag(1);
					 notiveView.mViewType = 1901068288;
					 view = notiveView.InitView(mHandler, mContext);
				 }
				 else
				 {
					 MsgListView theCacheViewBase = mListViewBase.get(nNo);
					 if (theCacheViewBase == null)
					 {
						 MsgListView msgListView = CreateListView(nNo);
						 if (mHashMapData != null && mHashMapData.get(""+nNo)!=null && mHashMapData.get(""+nNo).size() == 0)
						 {
							 view = noMoreRecordsView();
						 }
						 else
						 {
							 view = msgListView.GetShowView();
						 }
					 }
					 else
					 {
						 view = theCacheViewBase.GetShowView();
					 }						 
				 }
				 return view;
			}

			@Override
			public int onGetItemPosition(Object obj) 
			{
				return 0;
			}

			@Override
			public void onDestroyItem(Object obj) {
			}

			@Override
			public void onStart(View theView) 
			{
			}
			
			@Override
			public void onPause(View theView) 
			{
			}

			@Override
			public void onScollChanged(int nNo) {
				// Page 0 and pages past the tab count are ignored, as is page 2 while it shows the
				// login view. GetCurLmListByCurSelNo runs first so mCurSelNo already names the new
				// page when a reply or error arrives.
				Log.d("XXF", "====onScollChanged===="+nNo);
				//当前tab 页面为选择页面
				if(nNo < mGdTabInfoList.size() + mDylmInfoList.size() && nNo > 0
						&& (nNo != 2 || (MsgServiceManager.mPushService != null && myApp.GetMsgServiceManager().IsLoginOk())))
				{
					// 相同的页面，不需要刷新
					if (mCurSelNo != nNo)
					{
						GetCurLmListByCurSelNo(nNo);
						MsgListView CurListView = mListViewBase.get(nNo);
						CurListView.GetOnFresh();
						CurListView.GetLmListByCurSelNo(GetCategoryByCurSelNo(nNo));
					}
				}
			}
			
		});

		// Until the column reply arrives, the page count covers only the fixed tabs.
		theLayout.addView(mContentGuideView.GetShowView());
		mContentGuideView.SetDynPageNum(mGdTabInfoList.size());
		mContentGuideView.CleanGdTitleList();
		for (int i=0; i<mGdTabInfoList.size(); i++)
		{
			mContentGuideView.AddGdTitle(mGdTabInfoList.get(i).mSzName);
		}
		mContentGuideView.NotifyDataSetChanged();

		// This request's reply extends the tabs through ResolverSubColumns.
		GetSubColumns(SM_MSGZX_SUBCOLUMNS);
		
		return theLayout;
	}
	public View GetNoMessage()
	{
		return null;
	}
	/**
	 * For message 1342177420 it notifies the OEM listener if one is set, then posts a handler
	 * message that carries a new send id and the item tag "LMDY". Every message then goes to the
	 * base class.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{
		case 1342177420:
		{
			if (mOemListener != null)
			{
				tdxCallBackMsg theCallBack = new tdxCallBackMsg("MSGZXMORE");
				mOemListener.onOemNotify(theCallBack.GetMsgObj());
			}

			final Bundle data = new Bundle();
			data.putInt("GENID_CONTENTSCROLLVIEW", GenServiceSendID());
			data.putString("tdxItemInfo", "LMDY");

			Message msg = new Message();
			msg.what = 1342177281;
			msg.arg1 = 791085056;
			msg.arg2 = 2;
			msg.setData(data);
			mHandler.sendMessage(msg);
			break;
		}
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
	}
	
	/**
	 * Creates the list view for tab nNo and caches it under nNo, replacing any earlier one.
	 * Long-click delete is turned on only for tab 2, the private messages.
	 */
	protected MsgListView CreateListView(int nNo)
	{
		MsgListView msgListView = new MsgListView(mContext);
		msgListView.SetMoreTs("查看更多");
		// The listeners capture nNo, so refresh and more requests always use this page's category,
		// whichever page is selected at the time.
		msgListView.SetDataChangeListener(new MsgListView.OnDataChangeListener() {
			
			@Override
			public void onListClick(int No, String szMsgID) 
			{
				// Posts the clicked message id to the handler with the item tag "XXZXContent".
				final Bundle data = new Bundle();
				data.putString("msgzx_msgid", szMsgID);
				data.putString("tdxItemInfo", "XXZXContent");
				
				Message msg = new Message();
				msg.what = 1342177281;
				msg.arg1 = 1670381568;
				msg.arg2 = 2;
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
			
			@Override
			public void onRefresh() {
				msgListView.GetLmListByCurSelNo(GetCategoryByCurSelNo(nNo));
			}
			
			@Override
			public void onGetMore(int nPage) 
			{
				mListSelection = nPage - 1;
				msgListView.GetMsgMoreLmList(GetCategoryByCurSelNo(nNo));
			}
			
			// Here nNo is the row index, not the page. The row is removed only on page 2 and only
			// when the index is inside the registered list. The map holds the list reference the
			// view had when the page was selected, so the view is then told which row changed.
			@Override
			public void onListLongClick(int nNo, String szMsgID) 
			{
				//私信，给删除功能
				if (mCurSelNo == 2)
				{
					if (mHashMapData.get(""+mCurSelNo)!=null && (nNo<mHashMapData.get(""+mCurSelNo).size()))
					{
						mHashMapData.get(""+mCurSelNo).remove(nNo);
						msgListView.NotifyDataChanged(nNo);
						DelMsgByColId(szMsgID);
						if (mContentGuideView!=null)
						{
							mContentGuideView.NotifyDataSetChanged();
						}
					}
				}
			}
		});
		if (nNo == 2)
		{
			msgListView.CanLongClick(true);
		}
		else
		{
			msgListView.CanLongClick(false);
		}
		mListViewBase.put(nNo, msgListView);
		return msgListView;
	}
	/**
	 * Before the base class activates, page 0's list view is created and loaded with category "1"
	 * if it is not cached yet.
	 */
	@Override
	public void tdxActivity()
	{
		MsgListView theCacheViewBase = mListViewBase.get(0);
		if (theCacheViewBase == null)
		{
			MsgListView msgListView = CreateListView(0);
			msgListView.GetOnFresh();
			msgListView.GetLmListByCurSelNo(GetCategoryByCurSelNo(0));
		}
		super.tdxActivity();
	}
	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();
	}
	@Override
	public void tdxUnActivity()
	{
		super.tdxUnActivity();
	}
	@Override
	public void ExitView()
	{
		// Base cleanup runs first, then the guide view's fragments are cleaned and every cached
		// list view is exited.
		super.ExitView();

		mContentGuideView.CleanFragment();
		
		int nsize = mListViewBase.size();
		for(int i=0; i< nsize; i++)
		{
			UIViewBase theViewBase = (UIViewBase)mListViewBase.valueAt(i);
			if(theViewBase != null)
			{
				theViewBase.ExitView();
			}
		}
	}
	/**
	 * Reloads the selected page, creating and caching its list view if needed; a newly created
	 * view is not registered in mHashMapData here.
	 */
	public void updateNotifierData()
	{
		MsgListView theCacheViewBase = mListViewBase.get(mCurSelNo);
		if (theCacheViewBase==null)
		{
			final int nNo = mCurSelNo;
		
			MsgListView msgListView = CreateListView(nNo);

			msgListView.GetOnFresh();
			msgListView.GetLmListByCurSelNo(GetCategoryByCurSelNo(nNo));
		}
		else
		{
			MsgListView CurListView = mListViewBase.get(mCurSelNo);
			CurListView.GetOnFresh();
			CurListView.GetLmListByCurSelNo(GetCategoryByCurSelNo(mCurSelNo));
		}		
	}

	/**
	 * Builds the empty-page placeholder: an image centered with a scaled top margin, and a line of
	 * text centered below it.
	 */
	private View noMoreRecordsView()
	{
		RelativeLayout childLayout = new RelativeLayout(mContext);

		RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_img.topMargin = (int)(180.0f * myApp.GetVRate());
		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(myApp.GetResDrawable("yht_nomessage"));
		lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The id lets the text's BELOW rule refer to the image.
		imageView.setId(1);
		childLayout.addView(imageView, lp_img);

		RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_txt.addRule(RelativeLayout.BELOW, imageView.getId());
		lp_txt.setMargins(0, (int)(15.0f * myApp.GetVRate()), 0, 0);
		TextView textView = new TextView(mContext);
		textView.setTextColor(Color.rgb(0x3d, 0x76, 0xb8));
		textView.setText("这里还没有消息");
		childLayout.addView(textView, lp_txt);

		return childLayout;
	}
}
