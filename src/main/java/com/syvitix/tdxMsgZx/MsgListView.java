/*
 * Shows a pull-to-refresh list of messages for one category and fetches them 20 at a time.
 * Requests go through the push service when the YHT setting is 1, and otherwise as a CMS.1022
 * request through the session manager. GetLmListByCurSelNo asks for the first page at position
 * "0". GetMsgMoreLmList asks for the next page from mStrPos. OnRecTqlData and OnHqRec both pass
 * replies to ResolverLmList. It clears the rows on a fresh first-page reply, appends each record
 * through AddListCont and redraws. The adapter turns mListRowList into row views, plus a "more"
 * footer or an empty-state view, and long-pressing a row opens a delete popup.
 */
package com.syvitix.tdxMsgZx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.javaControl.XListView;
import com.syvitix.javaControl.XListView.IXListViewListener;
import com.syvitix.javaControl.XListView.IXMsgListViewListener;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//消息列表控件类
public class MsgListView extends UIViewBase {
	
	/**
	 * Each request is tagged with one of these send marks, and the reply echoes it back. A
	 * first-page reply may clear the rows; a "more" reply appends them and advances mCurPage.
	 */
	private static final String SM_MSGZX_LMLIST 	= "SM_MSGZX_LMLIST";    //更新该栏目列表
	private static final String SM_MSGZX_LMLISTMORE 	= "SM_MSGZX_LMLISTMORE";//更新该栏目列表 更多
	private Context mContext;
	private tdxSessionMgrProtocol mTdxSessionMgrProtocol;
	private XListView mListView;
	/**
	 * Each row holds five strings in a fixed order: 0 message ID, 1 title, 2 shortened time, 3
	 * cleaned abstract, 4 read flag. GetCellCont, getView and the click handlers all index by this
	 * order.
	 */
	public ArrayList<tdxScrollListRow> mListRowList;
	private tdxScrollListAdapter mTheAdapter;
	private OnDataChangeListener 	mDataChangeListtener;
	/**
	 * Pixel sizes are set in the constructor and used by getView and noMoreRecordsView to size
	 * rows, the footer and the empty view.
	 */
	private int mListViewHeight = 0;
	private int mRowHeight = 0;
	private int mMoreHeight = 0;
	/**
	 * Created on the first long press and reused after that; only its content view is replaced
	 * each time.
	 */
	private PopupWindow mPopupWindow = null;
	private App myApp = null;
	/**
	 * Set when the footer is tapped and cleared 3000 ms later. Taps in that window only show a
	 * toast.
	 */
	private boolean mbLock = false;
	/**
	 * Set by a long press so that the click fired by the same touch is skipped once; the click
	 * handler then resets it.
	 */
	private boolean mbLongClick = false;
	private boolean mbCanLongClick = false;
	private String mszMoreTs = "加载更多";
	private LinearLayout.LayoutParams mLP_list = null;
	//初始化控件颜色以及字体
	private int mDelColor = Color.rgb(0,0,0);
	private int mDelBkgColor = Color.rgb(255,255,255);
	private int mTitleColor = Color.rgb(254,254,255);
	private int mContentColor = Color.rgb(91,100,110);
	private float mfTitleSize = 50.0f;
	private float mfZySize = 40.0f;
	/**
	 * Fractions of mRowHeight. Element 0 sets the title strip height and element 1 the abstract
	 * height; element 2 is not read here. With mRowHeight 120 the title gets 43 px (0.36*120 =
	 * 43.2) and the abstract 52 px.
	 */
	private float mfBlArr[] = {0.36f,0.44f,0.20f};
	private ArrayList<MsgListInfo> mTempMsgInfoLis = null;
	/**
	 * Paging position taken from header field 4 of the last parsed reply and sent as "pos" by
	 * GetMsgMoreLmList. It stays "0" until a reply arrives.
	 */
	private String mStrPos = "0";
	//记录当前页
	private int mCurPage = 1;
	//是否是刷新
	private boolean mbIsFresh = false;
	private Drawable mNormalDrawable;
	private Drawable mPressedDrawable;
	private LinearLayout mLayout;
	private LinearLayout mMoreLayout;

	//行列表信息类
	private class tdxScrollListRow
	{
		public ArrayList<String> 	mListRow = new ArrayList<String>();
		public tdxScrollListRow()
		{
	
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	public MsgListView(Context ctx) 
	{
		super(ctx);
		mContext = ctx;
		myApp = (App) ctx.getApplicationContext();
		// The session manager is taken from the shared tdxTx engine and used for the request path
		// that does not go through the push service.
		mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		//高度 高度和控件的高度
		mListViewHeight = (int) (myApp.GetHeight() - myApp.GetTopBarHeight() - myApp.GetHRate() * 50f);
		// Rows are 120 units high and the footer 85, both scaled by the vertical rate.
		mRowHeight = (int) (120f * myApp.GetVRate());
		mMoreHeight = (int)(85f*myApp.GetVRate());
		mListRowList = new ArrayList<MsgListView.tdxScrollListRow>();
		mListView = new XListView(ctx);
		mTheAdapter = new tdxScrollListAdapter();
		mListView.setAdapter(mTheAdapter);
		//初始化颜色
		mTitleColor = myApp.GetTdxColorSetV2().GetZXGridColor("NameColor");
		mContentColor = myApp.GetTdxColorSetV2().GetZXGridColor("CodeColor");
		// The pull header starts by showing the time this view was built, formatted as HH:mm:ss.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");   
		String time = sDateFormat.format(new java.util.Date());
		mListView.setRefreshTime(time);
		mListView.setPullRefreshEnable(true);
		// Pull-to-load is off, so onLoadMore below stays empty; more data is only asked for by
		// tapping the footer row that getView builds.
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() 
			{
				// The refresh is forwarded only when a listener is set. mbIsFresh is raised first
				// so the reply replaces the rows instead of adding to them.
				if(mDataChangeListtener != null)
				{
					mbIsFresh	= true;
					mDataChangeListtener.onRefresh();
				}
			}
			
			@Override
			public void onLoadMore() 
			{
			
			}
		 });
		//设置刷新 是否刷新
		mListView.setMsgXListViewListener(new IXMsgListViewListener() {
			@Override
			public void onCreateRefresh() {
				// Stops the extra refresh indicator 5000 ms after it starts, whether or not data
				// has arrived.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() 
					{
						if(mListView != null)
							mListView.stopExRefresh();
					}
				}, 5000);
			}
		});
		
		mMoreLayout = new LinearLayout(ctx);
		mMoreLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetZXGridColor("BackColor"));
		mListView.setBackgroundColor(myApp.GetTdxColorSetV2().GetZXGridColor("BackColor"));
		mListView.setDivider(new ColorDrawable(myApp.GetTdxColorSetV2().GetZXGridColor("DivideColor")));
		mListView.setDividerHeight((int)(1.0f*myApp.GetVRate()));
		LinearLayout.LayoutParams LP_scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout = new LinearLayout(ctx);
		mLayout.setLayoutParams(LP_scroll);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));
		// The list gets a fixed pixel height taken from mListViewHeight, not the height of its
		// parent.
		mLP_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mListViewHeight);
		mLayout.addView(mListView, mLP_list);
		mTempMsgInfoLis = new ArrayList<MsgListInfo>();
		mNormalDrawable = new ColorDrawable(myApp.GetTdxColorSetV2().GetZXGridColor("BackColor"));
		mPressedDrawable =  new ColorDrawable(myApp.GetTdxColorSetV2().GetZXGridColor("BackColor_Sel"));
	}
	
	//根据栏目ID更新数据列表 第一次
	public void GetLmListByCurSelNo(String ByCurSelNo)
	{
		//栏目为3且推送服务存在时,需等待推送服务登录成功
		if(ByCurSelNo.equals("3") && MsgServiceManager.mPushService != null)
		{
			// For this case the request is dropped and mbIsFresh stays unchanged, so the caller
			// has to call again after login.
			if(!myApp.GetMsgServiceManager().IsLoginOk())
				return;
		}
		
		// Raised before sending so that the matching reply clears the current rows.
		mbIsFresh	= true;
		
		// The YHT setting (default 1) picks the push-service path; any other value uses the
		// session-manager request below.
		if(myApp.GetQsCfgIntFrame("YHT",1) == 1)
		{	if(MsgServiceManager.mPushService != null)
			{
				try {
						// Arguments: send mark, count "20", position "0", read "-1", category and
						// a send ID. These match the count, pos, read and category keys used in
						// the other branch.
						MsgServiceManager.mPushService.CMSClientPMList(SM_MSGZX_LMLIST,"20","0","-1",ByCurSelNo,GenServiceSendID());
					} 
				catch (RemoteException e) {
						e.printStackTrace();
					}
				} 
		}
		else
		{
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try 
			{
				theJsonIXComm.Add("count","20");
				theJsonIXComm.Add("category",ByCurSelNo);
				theJsonIXComm.Add("pos","0");
				theJsonIXComm.Add("read","-1");
				// This view is passed as the receiver, and OnHqRec keeps only replies for this
				// same function name. Any result other than 1 shows a send-failure toast.
				int rc = mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
						tdxSessionMgrProtocol.CreateHqTqlJsonParam("CMS.1022",theJsonIXComm.GetArrayString(),SM_MSGZX_LMLIST,""), this);
				if(rc != 1)
				{
					myApp.ToastTs("发送数据失败");
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
			String szSendMark, JIXCommon theJIXComm) 
	{
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
		// On any non-zero error flag, the result text is shown (through ConvertJT2FT) and the
		// refresh is stopped; the rows already shown stay.
		if(nErrFlag != 0)
		{
			this.ToastTs(myApp.ConvertJT2FT(szResult));	
			mListView.stopRefresh();
			return;
		}
		
		if(szSendMark.equals(SM_MSGZX_LMLIST) || szSendMark.equals(SM_MSGZX_LMLISTMORE))
		{
			this.ResolverLmList(szSendMark, szResult);
		}
		
	}	
	
	//接口
	@Override
	public void OnHqRec(int nErrFlag,String szFuncName,String szJsonResult,Object objRec)
	{
		super.OnHqRec(nErrFlag, szFuncName, szJsonResult, objRec);
		if(szFuncName == null)
			return;
		// Replies from other request types reach this view too and are ignored here.
		if(!szFuncName.equals("HQREQ_WEBTQLPROXY"))
			return;
		try 
		{
			JSONObject theJsonReuslt = new JSONObject(szJsonResult);
			String szTqlName = theJsonReuslt.optString("tqlname");
			String szTqlData = theJsonReuslt.optString("tqldata");	
			String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");		
			String sWebID = theJsonReuslt.optString("WEBID");
			
			// JSCALLBACK carries the send mark that was passed to CreateHqTqlJsonParam, so only
			// replies to this view's two list requests go on.
			if(szJsCallBack.equals(SM_MSGZX_LMLIST) || szJsCallBack.equals(SM_MSGZX_LMLISTMORE))
			{
				if (nErrFlag != 0)
				{
					myApp.ToastTs(szTqlData);
					mListView.stopRefresh();
				}
				else
				{
					// Element 0 of tqldata is itself a JSON-array string: field 0 is the error
					// flag ("0" means success) and field 1 the error text. When the flag is not
					// "0", only a toast is shown and the refresh is not stopped here.
					JSONArray jsHeadInfo = new JSONArray(new JSONArray(szTqlData).optString(0, ""));
					String szErrFlag = jsHeadInfo.optString(0);
					String szErrInfo = jsHeadInfo.optString(1);
					if (szErrFlag != null && szErrFlag.equals("0"))
					{
						// The whole tqldata is passed on, and ResolverLmList parses the header
						// again.
						this.ResolverLmList(szJsCallBack, szTqlData);
					}
					else
					{
						this.ToastTs(myApp.ConvertJT2FT(szErrInfo));
					}
				}
				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	
	/**
	 * 点击更多时 请求数据
	 * @param ByCurSelNo
	 */
	public void GetMsgMoreLmList(String ByCurSelNo)
	{
		if(myApp.GetQsCfgIntFrame("YHT",1) == 1)
		{
			if(MsgServiceManager.mPushService != null)
			{
				try 
				{
					
					Log.d("XXF", "mCurPage更多:"+mStrPos);
					// Uses the position from the last parsed reply, or "0" if no reply has come
					// yet.
					MsgServiceManager.mPushService.CMSClientPMList(SM_MSGZX_LMLISTMORE,"20",mStrPos,"-1",ByCurSelNo,GenServiceSendID());
				} 
				catch (RemoteException e) 
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try 
			{
				theJsonIXComm.Add("count","20");
				theJsonIXComm.Add("category",ByCurSelNo);
				// Same request as the first page except for this position and the "more" mark, so
				// the reply is appended instead of replacing the rows.
				theJsonIXComm.Add("pos",mStrPos);
				theJsonIXComm.Add("read","-1");
				int rc = mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
						tdxSessionMgrProtocol.CreateHqTqlJsonParam("CMS.1022",theJsonIXComm.GetArrayString(),SM_MSGZX_LMLISTMORE,""), this);
				if(rc != 1)
				{
					myApp.ToastTs("发送数据失败");
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	
	
	
	/**
	 * 解析栏目信息
	 * @param szResult
	 */
	public void ResolverLmList(String szSendMark,String szResult)
	{
		try 
		{
			// Reply layout: element 0 is the header and message records start at index 3. Header
			// fields: 0 error number (-1 if missing), 1 type name, 2 record count, 4 next
			// position.
			JSONArray jsArray = new JSONArray(szResult);
			String szHeadInfo = jsArray.optString(0,"");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szTypeName = jsHeadInfo.optString(1, "");
			int nTolNums = jsHeadInfo.optInt(2, 0);
			// This runs before the error and count checks, so any reply whose header parses
			// updates the next "more" position.
			mStrPos = jsHeadInfo.optString(4);
			if(nErrNo != 0)
			{
				mListView.stopRefresh();
				return;
			}
			// A count of zero stops the refresh and leaves the current rows as they are, without a
			// redraw.
			if(nTolNums == 0)
			{
				mListView.stopRefresh();
				return;
			}
			
			// Only a first-page reply flagged as fresh clears the rows and resets paging to page
			// 1. "More" replies always append.
			if(szSendMark.equals(SM_MSGZX_LMLIST))
			{
				if(mListRowList != null && mbIsFresh)
				{
					mCurPage = 1;
					mbIsFresh	= false;
					mListRowList.clear();
				}
			}
	
			// The loop bound comes from MIN over nTolNums and 30. With a count of 20 it reads
			// array indices 3 to 22.
			for(int i=0 ; i < this.MIN(nTolNums, 30) ;i++)
			{
				// Each record is a JSON-array string: 0 ID, 1 title, 2 abstract, 3 timestamp, 4
				// URL, 5 ID, 6 receipt flag, 7 read flag. Only 0, 1, 2, 3 and 7 are kept.
				String szMsg = jsArray.optString(i+3, "");
				JSONArray jsMsg = new JSONArray(szMsg);
				String szMsgId = jsMsg.optString(0,"");
				String szTitle = jsMsg.optString(1, "");
				String szAbstract = jsMsg.optString(2, "");
				String szTimestamp = jsMsg.optString(3, "");
				String szUrl = jsMsg.optString(4, "");
				String szId = jsMsg.optString(5, "");
				String szReceiptFlag = jsMsg.optString(6, "");
				String szReadFlag = jsMsg.optString(7, "");
				
				this.AddListCont(szMsgId, szTitle, szAbstract, szTimestamp, szReadFlag);
			}
			// Redraws and scrolls back to row 0, also after a "more" load.
			this.NotifyDataChanged(0);
			if(szSendMark.equals(SM_MSGZX_LMLISTMORE))
				mCurPage = mCurPage+1;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	public void GetOnFresh()	
	{
		mListView.onMsgFresh();
	}
	
	public void SetMoreTs(String szMoreTs)
	{
		mszMoreTs = szMoreTs;
	}
	
	//是否可以长按
	public void CanLongClick(boolean bCan)
	{
		mbCanLongClick = bCan;
	}
	
	public View GetShowView()
	{
		return mLayout;
	}
	
	/**
	 * 清空数据
	 */
	public void ClearList()
	{
		// Unlike CleanListData, this also tells the adapter, so the empty view appears at once.
		mListRowList.clear();
		mTheAdapter.notifyDataSetChanged();
	}
	
	
	public void AddListInfo(MsgListInfo msgListInfo)	
	{
		if(msgListInfo == null)
			return;
		// A null info is ignored; its fields are passed on in AddListCont's parameter order.
		this.AddListCont(msgListInfo.mszMsgID, msgListInfo.mszTitle, msgListInfo.mszZy, msgListInfo.mszTime, msgListInfo.mszReadFlag);
	}
	
	//增加消息内容
	public void AddListCont(String szMsgID,String szTitle,String szZy,String szTime,String szReadFlag)
	{
		// If the ID, title, abstract or time is null, the message is dropped without notice.
		if(szMsgID == null || szTitle == null || szZy == null || szTime == null)
			return;
		// Removes escaped "\r\n" and "\n" sequences written as text, real line breaks and escaped
		// quotes, so the abstract fits the two-line text view.
		String s = szZy.replace("\\r\\n", "");  
        String s1 = s.replace("\r\n", "");  
        String s2 = s1.replace("\\n", "");  
        String s3 = s2.replace("\n", "");   
        String s4 = s3.replace("\\\"", "");  
        String s5 = s4;  
		Date date = new Date();
		SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-");
		String year = sdFormat.format(date);
		// The current year with a trailing dash is removed wherever it appears, then today's
		// MM-dd, and then the last three characters. A time from today ends up as " hh:mm", while
		// one from an earlier day this year keeps "MM-dd hh:mm".
		String s6 = szTime.replace(year, "");
		SimpleDateFormat sdFormat1 = new SimpleDateFormat("MM-dd");
		String md = sdFormat1.format(date);
		String s7 = s6.replace(md, "");
		String s8 = s7;
		// Strings of three characters or fewer are kept whole.
		if(s8.length()>3)
		{
			s8 = s8.substring(0, s8.length()-3);
		}
        // The time is stored at index 2 and the abstract at index 3, which is the order getView
        // reads them in.
        tdxScrollListRow  aListRow = new tdxScrollListRow();
        aListRow.mListRow.add(szMsgID);
        aListRow.mListRow.add(szTitle);
        aListRow.mListRow.add(s8);
        aListRow.mListRow.add(s5);
        aListRow.mListRow.add(szReadFlag);
        mListRowList.add(aListRow);
	}
	
	/**
	 * 获取当行的内容
	 * @param nRow
	 * @param nCol
	 * @return
	 */
	public String GetCellCont(int nRow,int nCol)
	{
		// Rows past the end give "". A negative row, or a column outside 0 to 4, reaches
		// ArrayList.get and throws IndexOutOfBoundsException.
		if(nRow >= mListRowList.size())
			return "";
		return mListRowList.get(nRow).mListRow.get(nCol);
	}
	
	
	/*************控件事件注册*********************/
	
	public interface OnDataChangeListener 
	{
		//点击
		public void onListClick(int nPos,String sMsgID);
		//长按
		public void onListLongClick(int nPos,String sMsgID);
		//更多
		public void onGetMore(int nPos);
		//刷新
		public void onRefresh();
	}

	
	/************请求回来后的数据处理*******************/
	
	public void CleanListData()	
	{
		// Clears the rows without telling the adapter; the old rows stay on screen until
		// NotifyDataChanged or ClearList runs.
		mListRowList.clear();
	}
	
	public void NotifyDataChanged(int nSelection)
	{
		// Stops the pull refresh, moves to row nSelection, then redraws from mListRowList.
		mListView.stopRefresh();
		mListView.setSelection(nSelection);
		mTheAdapter.notifyDataSetChanged();
	}
	
	public void ExpStopRefresh()	
	{
		mListView.stopRefresh();
	}
	
	public void SetDataChangeListener(OnDataChangeListener l)
	{
		mLayout.requestLayout();
		// Listener that receives clicks, delete confirmations, "more" taps and pull refreshes;
		// when none is set those actions do nothing.
		mDataChangeListtener = l;
	}
	
	
	/************长按弹出删除框**********************/
	public void ShowPopupWindow(final int nPos,final String szMsgID,int nTop)
	{
		LinearLayout.LayoutParams LP_ts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout tsLayout = new LinearLayout(mContext);
		tdxTextView tsTxt = new tdxTextView(mContext,1);
		tsTxt.SetCommboxFlag(true);
		tsTxt.setTag(0);
		tsTxt.setTextColor(mDelColor);
		tsTxt.setGravity(Gravity.CENTER);
		tsTxt.setTextSize(myApp.GetFontSize1080(mfTitleSize));
		tsTxt.setText(myApp.ConvertJT2FT("删除当前信息"));
		tsLayout.addView(tsTxt,LP_ts);
		tsLayout.setBackgroundColor(mDelBkgColor);
		// Tapping the popup reports the row through onListLongClick, which is how the delete is
		// passed on, and then closes the popup.
		tsLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(mDataChangeListtener != null)
					mDataChangeListtener.onListLongClick(nPos, szMsgID);
				mPopupWindow.dismiss();
			}
		});
		//消息见的空隙
		int nOffset = (int)(0.03*mRowHeight);
		if(mPopupWindow == null)
		{
			mPopupWindow = new PopupWindow(myApp.GetWidth(),mRowHeight-nOffset);
			mPopupWindow.setFocusable(true);
			mPopupWindow.setBackgroundDrawable(myApp.GetResDrawable("bkg_syzx_sel"));
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() 
			{
				public void onDismiss() 
				{
	
				}
			});
		}
		
		mPopupWindow.setContentView(tsLayout);
		// y = title height + the row's top + one row height + half the gap. For example, 100 + 240
		// + 120 + 1 = 461.
		mPopupWindow.showAtLocation(mLayout, Gravity.TOP, 0,myApp.GetStateTitleHeight()+nTop+mRowHeight+nOffset/2);
		
	}

	/************控件展示适配器*************/
	public class tdxScrollListAdapter extends BaseAdapter
	{
		public int getCount()
		{
			// Returns the row count plus one footer when at least mCurPage*20 rows are loaded, or
			// when the list is empty (the one item is then the empty view). For page 1, 20 rows
			// give 21 items and 15 rows give 15.
			int nVisbleCount = 0;
			if(mListRowList != null)	
			{	
				//一页可以显示多少行
				nVisbleCount = (mListViewHeight-mMoreHeight)/mRowHeight;
				if(mCurPage*20<=mListRowList.size())	//若有更多
					nVisbleCount = mListRowList.size()+1;
				else if(mListRowList.size()==0 )
					nVisbleCount = mListRowList.size()+1;
			  else
					nVisbleCount = mListRowList.size();		
			}	
			return nVisbleCount;
		}
		public Object getItem(int position) 
		{
			return null;
		}
		public long getItemId(int position) 
		{
			return 0;
		}
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			
			// With no rows, every position, in practice just position 0, gets the empty-state
			// view.
			if(mListRowList != null && mListRowList.size() == 0)	
			{
				return noMoreRecordsView();
			}
			// Any position past the last row is the "more" footer.
			if(mListRowList.size() <= position)
			{
				//准备最后的显示
				LayoutParams LP_More = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,mMoreHeight);
				LinearLayout layout = new LinearLayout(mContext);
				tdxTextView tsTxt = new tdxTextView(mContext,1);
				tsTxt.SetCommboxFlag(true);
				tsTxt.setTag(position);
				tsTxt.setTextColor(mContentColor);
				tsTxt.setGravity(Gravity.CENTER);
				tsTxt.setTextSize(myApp.GetFontSize1080(mfZySize));
				tsTxt.setText(myApp.ConvertJT2FT(mszMoreTs));
				tsTxt.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));
				layout.addView(tsTxt,LP_More);
				layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));
				layout.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						if(mDataChangeListtener != null)
						{
							if(mbLock==false)
							{
								mbLock=true;
								myApp.ToastTs("正在请求数据,请稍后...");
								// Passes the current row count as the position, so the listener
								// can tell how many rows are already loaded.
								mDataChangeListtener.onGetMore(mListRowList.size());
								
								new Handler().postDelayed(new Runnable()
								{
									@Override
									public void run() 
									{
										mbLock=false;
									}
								}, 3000);
							}
							else
							{
								myApp.ToastTs("正在请求数据,请稍后...");	
							}
						}
					}
				});
				// This last call sets the background the footer keeps, replacing the one set
				// above.
				layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
				return layout;
			}
			else
			{
				// A reused view is rebuilt when it is null or has one child, such as a footer or
				// the empty view. A row view has two children: the title and time strip, and the
				// abstract.
				LinearLayout theLayout = (LinearLayout)convertView;
				final tdxScrollListRow aRowInfo = mListRowList.get(position);
				// A read flag of 1 draws the title in the content color; any other number uses the
				// title color.
				final int nReadFlag = Integer.parseInt(aRowInfo.mListRow.get(4));
				if(theLayout == null || (theLayout != null && theLayout.getChildCount()==1))
				{
					int nTitleHeight = (int)(mfBlArr[0]*mRowHeight);
					int nZyHeight = (int)(mfBlArr[1]*mRowHeight);
					theLayout = new LinearLayout(mContext);
					theLayout.setGravity(Gravity.CENTER);
					theLayout.setOrientation(LinearLayout.VERTICAL);
					theLayout.setTag(position);
					LinearLayout theChildLayout = new LinearLayout(mContext);
					LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,nTitleHeight);
					LinearLayout.LayoutParams LP_zy = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,nZyHeight);
					LinearLayout.LayoutParams LP_time = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
					LP_title.weight =1;
					LP_time.weight =3;
					
					tdxTextView titleTxt = new tdxTextView(mContext,1);
					titleTxt.SetCommboxFlag(true);
					titleTxt.setTag(position);
					if(nReadFlag == 1)
					{
						titleTxt.setTextColor(mContentColor);
					}
					else
					{
						titleTxt.setTextColor(mTitleColor);
					}
					titleTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
					titleTxt.setTextSize(myApp.GetFontSize1080(mfTitleSize));
					titleTxt.setText(aRowInfo.mListRow.get(1));
					
					tdxTextView zyTxt = new tdxTextView(mContext,0);
					zyTxt.SetCommboxFlag(true);
					zyTxt.setTag(position);
					zyTxt.setTextColor(mContentColor);
					zyTxt.setGravity(Gravity.LEFT);
					zyTxt.setTextSize(myApp.GetFontSize1080(mfZySize));
					zyTxt.setTdxTextLines(2);
					zyTxt.setText(aRowInfo.mListRow.get(3));
					
					tdxTextView timeTxt = new tdxTextView(mContext,1);
					timeTxt.SetCommboxFlag(true);
					timeTxt.setTag(position);
					timeTxt.setTextColor(mContentColor);
					timeTxt.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
					timeTxt.setTextSize(myApp.GetFontSize1080(mfZySize));
					timeTxt.setText(aRowInfo.mListRow.get(2));
					
					theChildLayout.addView(titleTxt, LP_title);
					theChildLayout.addView(timeTxt, LP_time);
					theLayout.addView(theChildLayout);
					theLayout.addView(zyTxt,LP_zy);
				}
				else
				{
					theLayout.setTag(position);
					// i 0 and 1 are the title and time in the top strip, and i 2 is the abstract;
					// they take row strings 1, 2 and 3.
					for(int i=0 ;i < 3;i++)
					{
						tdxTextView tdxTxt = null;
						if(i < 2)
						{
							tdxTxt = (tdxTextView)((LinearLayout)theLayout.getChildAt(0)).getChildAt(i);
						}
						else
						{
							tdxTxt = (tdxTextView)((LinearLayout)theLayout).getChildAt(1);
						}
						if(tdxTxt != null)
						{
							tdxTxt.setTag(position);
							tdxTxt.setText(aRowInfo.mListRow.get(i+1));
							if(i==0)
							{
								if(nReadFlag == 1)
									tdxTxt.setTextColor(mContentColor);
								else
									tdxTxt.setTextColor(mTitleColor);
							}
						}
					}
				}
	
				theLayout.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						// A normal click draws the title as read and sets index 4 to "1", so a
						// reused view keeps the read color. It then reports the tag position and
						// the message ID.
						if(mbLongClick == false)  //长按后的点击不处理
						{
							Integer No = (Integer) v.getTag();
							LinearLayout ly = (LinearLayout) v;
							if(ly != null && 1 < ly.getChildCount())
							{
									tdxTextView tdxTxt = (tdxTextView) ((LinearLayout)ly.getChildAt(0)).getChildAt(0);  //取第一行第一个
									if(tdxTxt != null)
									{
										tdxTxt.setTextColor(mContentColor);
										aRowInfo.mListRow.set(4, "1");
									}
							}
							if(mDataChangeListtener != null)
							{
								aRowInfo.mListRow.set(4, "1");
								mDataChangeListtener.onListClick(No,aRowInfo.mListRow.get(0));
							}
						}
						mbLongClick = false;
					}
				});
				theLayout.setOnLongClickListener(new OnLongClickListener() 
				{
					@Override
					public boolean onLongClick(View arg0) 
					{
							//不能长按则直接返回
						if(mbCanLongClick == false)
							return false;
						mbLongClick = true;
						ShowPopupWindow((Integer)arg0.getTag(),aRowInfo.mListRow.get(0), arg0.getTop());
						return true;
					}
					
				});
				
				//设置按钮控制
				theLayout.setBackgroundDrawable(myApp.getBkgDrawable(mNormalDrawable,mPressedDrawable));
				return theLayout;
			}
		}
	
	}

	/**
	 * Empty-state view: an image centered at 20% of screen height, with text 15 scaled units below
	 * it, inside a container as tall as the list.
	 */
	private View noMoreRecordsView()
	{
		LinearLayout layout =new LinearLayout(mContext);
		RelativeLayout childLayout =new RelativeLayout(mContext);
		childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LayoutParams Lp =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mListViewHeight );
		//设置图片大小
		RelativeLayout.LayoutParams lp_img =
				new RelativeLayout.LayoutParams((int)(120f*myApp.GetHRate()),(int)(120f*myApp.GetVRate()));
		lp_img.topMargin = (int)(myApp.GetHeight()*0.2);
		ImageView imageView =new ImageView(mContext);
		imageView.setImageDrawable(myApp.GetResDrawable("yht_nomessage"));
		lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The ID lets the text be placed with BELOW relative to the image inside the
		// RelativeLayout.
		imageView.setId(1);
		childLayout.addView(imageView, lp_img);
		
		RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_txt.addRule(RelativeLayout.BELOW, imageView.getId());
		lp_txt.setMargins(0, (int)(15*myApp.GetVRate()), 0, 0);
		TextView textView = new TextView(mContext);
		textView.setTextColor(Color.rgb(61, 118, 184));
		textView.setText("这里还没有消息");
		childLayout.addView(textView, lp_txt);
		
		layout.addView(childLayout, Lp);
	
		return layout;
	}

	//构造消息对象
	public static class MsgListInfo
	{
		/**
		 * The fields are package-private and are read directly by AddListInfo; the constructor
		 * stores its arguments without checking them, so nulls reach AddListCont's null check.
		 */
		String mszMsgID = "";
		String mszTitle = "";
		String mszZy = "";
		String mszTime = "";
		String mszReadFlag = "";
		
		public MsgListInfo(String szMsgID,String szTitle , String szZy ,String szTime,String szReadFlag)
		{
			mszMsgID = szMsgID;
			mszTitle = szTitle;
			mszZy = szZy;
			mszTime = szTime;
			mszReadFlag = szReadFlag;
		}
	
	}
	
}
