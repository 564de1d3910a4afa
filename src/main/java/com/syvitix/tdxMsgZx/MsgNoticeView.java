/*
 * Shows a list of notices with pull-down refresh and pull-up load more. InitView builds the
 * XListView and its layout, then asks for the first page with GetQueryMyNotice(0). Replies arrive
 * in OnHqRec or OnRecTqlData, which pass the payload to ResolverSubColumns; it fills mCollectList
 * and redraws through tdxNoticeListAdapter. The tag sent with each request decides whether a reply
 * replaces the list (refresh) or appends to it (load more). mPos, taken from each reply, is the
 * start of the next load-more request, and a negative mPos means nothing is left. Tapping a row
 * posts its title, source, time and content to mHandler in a Bundle.
 */
package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.javaControl.XListView;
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

public class MsgNoticeView extends UIViewBase
{	
	/**
	 * Both marks are sent as the callback tag of a request and compared on reply; QUERYNOTICE
	 * makes ResolverSubColumns clear the list first, QUERYLOADNOTICE makes it append.
	 */
	private static final String UIYHTNOTICEVIEW_QUERYNOTICE = "UIYHTNOTICEVIEW_QUERYNOTICE"; //查询通告信息(刷新列表）
	private static final String UIYHTNOTICEVIEW_QUERYLOADNOTICE = "UIYHTNOTICEVIEW_QUERYLOADNOTICE"; //查询通告信息（加载更多）
	
	/**
	 * View ids of a row's children; when a recycled row is refilled, getView finds each child
	 * again by these ids, so they must differ within one row.
	 */
	private static final int TITLE_ID = 1;
	private static final int TIME_ID = 2;
	private static final int ABSTRACT_ID = 3;
	private static final int IMGBTN_ID = 4;
	/**
	 * Parsed notices in display order; the adapter reads entry position, while the click listener
	 * reads entry position-1.
	 */
	private ArrayList<MyNoticeInfo> mCollectList;
	private ArrayList<ImageButton> mImageButtons;
	private XListView mXListView;
	private tdxNoticeListAdapter mAdapter;
	private LinearLayout mLayout = null;
	/**
	 * Set in LoadXtFontAndEdgeSet to 110 scaled by GetVRate.
	 */
	private int mRowHeight = 0;
	/**
	 * Height given to the empty-list placeholder so that it fills the list area below the status
	 * bar and top bar.
	 */
	private int mListViewHeight = 0;
	
	private tdxTextView mTitleTxt;
	private tdxTextView mZyTxt;
	private tdxTextView mTimeTxt;
	
	/**
	 * Row count from field 2 of the reply header; ResolverSubColumns reads exactly this many rows.
	 */
	private int mCollectionNum = 0;
	/**
	 * Tag on the placeholder view; getView builds a fresh row when a recycled view carries it,
	 * because the placeholder has no title, time or abstract children.
	 */
	private final String NOMORE_RECORDS = "NOMORE_RECORDS";
	
	private int mBackColor = 0;
	private int mRowBackColor = 0;
	private int mTitleTxtColor = 0;
	private int mAbstractTxtColor = 0;
	private int mTimeTxtColor = 0;
	private int mDivideColor = 0;
	private int mBackColor_sel = 0;
	private float mTitleFont = 0;
	private float mAbstractFont = 0;
	
	/**
	 * Next start position, from field 4 of the reply header; a negative value means all notices
	 * are loaded, and a parse failure sets it to -1.
	 */
	private int mPos = 0; //当前列表位置
	private int mNumCount = 7; //请求数量
	
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;
	
	public MsgNoticeView(Context context)
	{
		super(context);
		
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "通告中心";
		mPhoneTopbarType = 18;
		
		// The top edge of the visible frame is the status bar height, which is added to the top
		// bar height below.
		Rect outRect1;
	    outRect1 = new Rect();
	    myApp.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
	    
	    int statusBarHeight = outRect1.top;
	    int realHeight2 = outRect1.bottom;
	    
	    int topBarHeight = (int)myApp.GetTopBarHeight()+statusBarHeight;
	    
	    //减去状态栏，TopBar的高度
	    mListViewHeight = (int)myApp.GetHeight()+myApp.GetStateTitleHeight() - topBarHeight;
		 		
		// The adapter and the list are created here, before InitView, because InitView attaches
		// mAdapter and getCount reads mCollectList.
		mAdapter = new tdxNoticeListAdapter();
		mCollectList = new ArrayList<MyNoticeInfo>();
		
		// Colours and fonts must be ready before InitView uses mDivideColor and mBackColor, and
		// before any row is drawn.
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
				
		if ( mtdxSessionMgrProtocol == null )
			mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
	}
	
	protected void LoadXtFontAndEdgeSet()
	{
		// The title uses the FontFunc entry from GetSetting2FontInfo; the abstract and time use
		// FontDes from GetSettingFontInfo.
		mRowHeight = (int) (110*myApp.GetVRate());
		
		mTitleFont = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSetting2FontInfo("FontFunc"));
		mAbstractFont = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSettingFontInfo("FontDes"));
	}
		
	protected void LoadXtColorSet()
	{
		// Screen and row backgrounds both use BackColor, and time and abstract share CodeColor;
		// BackColor_Sel becomes the second drawable passed to getBkgDrawable.
		mBackColor = myApp.GetTdxColorSetV2().GetZXGridColor("BackColor");   //背景颜色
		mRowBackColor = myApp.GetTdxColorSetV2().GetZXGridColor("BackColor");   //背景颜色
		mTitleTxtColor = myApp.GetTdxColorSetV2().GetZXGridColor("NameColor");
		mAbstractTxtColor = myApp.GetTdxColorSetV2().GetZXGridColor("CodeColor");
		mTimeTxtColor= myApp.GetTdxColorSetV2().GetZXGridColor("CodeColor");
		mDivideColor = myApp.GetTdxColorSetV2().GetZXGridColor("DivideColor"); 
		mBackColor_sel = myApp.GetTdxColorSetV2().GetZXGridColor("BackColor_Sel"); 
	}
	
	//查询通告(刷新列表)
	private void GetQueryMyNotice(int nCurSelNo) 
	{
		try
		{
			// Builds a NOTICE:QueryNotice request for mNumCount rows starting at nCurSelNo, with
			// source, title, content, stime, etime and stat all set to empty strings.
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
								
			theJsonIXComm.Add("@POS", nCurSelNo); //开始位置
			theJsonIXComm.Add("@COUNT", mNumCount); //请求数量
			
			theJsonIXComm.Add("source",""); //信息来源
			theJsonIXComm.Add("title", ""); //标题
			theJsonIXComm.Add("content", ""); //内容
			theJsonIXComm.Add("stime", ""); // 开始时间
			theJsonIXComm.Add("etime", ""); //结束时间
			theJsonIXComm.Add("stat", ""); //状态
			
			// Sent as HQREQ_WEBTQLPROXY with the QUERYNOTICE tag and this view as the receiver, so
			// the reply replaces the list when it arrives later in OnHqRec.
			mtdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("NOTICE:QueryNotice", theJsonIXComm.GetArrayString(), UIYHTNOTICEVIEW_QUERYNOTICE, ""), this);
			
		}
		catch (Exception e)
		{
			// A failed send is only logged; the list keeps its current rows.
			e.printStackTrace();
		}
	}
	
	@Override
	public void OnHqRec( int nErrFlag, String szFuncName, String szJsonResult, Object objRec)
	{
		super.OnHqRec( nErrFlag, szFuncName, szJsonResult, objRec);
		if(szFuncName == null)
			return;
		
		String szJsCallBack;
		// Only proxy replies are handled; JSCALLBACK is compared with the tags set by the two
		// query methods.
		if ( szFuncName.equals("HQREQ_WEBTQLPROXY") )
		{
			try {
				JSONObject theJsonReuslt = new JSONObject(szJsonResult);
				String szTqlName = theJsonReuslt.optString("tqlname");
				String szTqlData = theJsonReuslt.optString("tqldata");
				
				szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
				String strWEBID = theJsonReuslt.optString("WEBID");				
				
				if(   szJsCallBack.equals(UIYHTNOTICEVIEW_QUERYNOTICE) || szJsCallBack.equals(UIYHTNOTICEVIEW_QUERYLOADNOTICE))
				{
					// When nErrFlag is non-zero, tqldata is shown as a toast after ConvertJT2FT,
					// and both indicators are stopped so the list does not stay in a loading
					// state.
					if(nErrFlag != 0){
						ToastTs(myApp.ConvertJT2FT(szTqlData));
						
						mXListView.stopLoadMore();
						mXListView.stopRefresh();
					}
					else
					{
						ResolverSubColumns(szJsCallBack, szTqlData);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	//查询通告(加载更多)
	private void GetQueryLoadMyNotice(int nCurSelNo) 
	{
		try
		{
			// Same request as GetQueryMyNotice but tagged QUERYLOADNOTICE, so the reply is
			// appended; onLoadMore passes mPos as the start.
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
								
			theJsonIXComm.Add("@POS", nCurSelNo); //开始位置
			theJsonIXComm.Add("@COUNT", mNumCount); //请求数量
			
			theJsonIXComm.Add("source",""); //信息来源
			theJsonIXComm.Add("title", ""); //标题
			theJsonIXComm.Add("content", ""); //内容
			theJsonIXComm.Add("stime", ""); // 开始时间
			theJsonIXComm.Add("etime", ""); //结束时间
			theJsonIXComm.Add("stat", ""); //状态
			
			mtdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("NOTICE:QueryNotice", theJsonIXComm.GetArrayString(), UIYHTNOTICEVIEW_QUERYLOADNOTICE, ""), this);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int len, String szResult, String szSendMark, JIXCommon theJIXComm) 
	{	
		Log.d("XXF", "UIYhtWdscView -- szSendMark : " + szSendMark + "==szResult==" + szResult);
		
		// Replies that come by this path are handled the same way, except that len serves as the
		// error flag: non-zero shows szResult as a toast.
		if( szSendMark.equals(UIYHTNOTICEVIEW_QUERYNOTICE) || szSendMark.equals(UIYHTNOTICEVIEW_QUERYLOADNOTICE))
		{
			if(len != 0){
				ToastTs(myApp.ConvertJT2FT(szResult));
				
				mXListView.stopLoadMore();
				mXListView.stopRefresh();
			}
			else
			{
				ResolverSubColumns(szSendMark, szResult);
			}
		}
		super.OnRecTqlData(szSessionName, szTqlName, len, szResult, szSendMark, theJIXComm);
	}
	
	/**
	 * Expects a JSON array whose element 0 is a header array and whose rows start at index 3; each
	 * row is an array of id, source, title, content, time, status and deadline.
	 */
	public void ResolverSubColumns(String szSendMark, String szResult)
	{
		try
		{
			JSONArray jsArray = new JSONArray(szResult);
				
			String szHeadInfo = jsArray.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);	

			// A missing or non-numeric header field throws NumberFormatException, which is caught
			// below; that sets mPos to -1 and skips the redraw.
			mCollectionNum = Integer.parseInt(jsHeadInfo.optString(2)); 
			mPos = Integer.parseInt(jsHeadInfo.optString(4));
			
			// Only a refresh reply clears the list; a load-more reply appends to it.
			if( ( mCollectList != null ) && szSendMark.equals(UIYHTNOTICEVIEW_QUERYNOTICE) )
				mCollectList.clear();
			
			// Example: with a count of 7, rows are read from indices 3 through 9.
			for(int i = 0; i < mCollectionNum; i++)
			{
				String szCollectionInfo = jsArray.optString(i+3);
				JSONArray collection = new JSONArray(szCollectionInfo);
				
				String NoticeID = collection.optString(0);
				String source = collection.optString(1);
				String title = collection.optString(2);
				String content = collection.optString(3);
				String time = collection.optString(4);
				String status = collection.optString(5);
				String deadLine = collection.optString(6);
				
				MyNoticeInfo collectInfo = new MyNoticeInfo(NoticeID, source, title, content, time, status, deadLine);
				mCollectList.add(collectInfo);
			}
			// Both indicators are stopped whichever request this reply answers.
			mXListView.stopLoadMore();
			mXListView.stopRefresh();
			
			//判断是否继续加载
			if(mPos < 0 && mCollectList != null && mCollectList.size() > 0)
			{
				mXListView.setPullLoadEnable(false);
				ToastTs(myApp.ConvertJT2FT("通告数据已全部加载完成!"));
			}
			else
			{
				mXListView.setPullLoadEnable(true);
			}
			mAdapter.notifyDataSetChanged();
		}catch (Exception e)
		{
			e.printStackTrace();
			// Marks everything as loaded, so onLoadMore sends no further request.
			mPos = -1;
		}
	}
		
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
	}

	@Override
	public View InitView(Handler ahandler, Context context) 
	{		
		// The refresh time shown by the list is the current clock time as HH:mm:ss.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");   
		String time = sDateFormat.format(new Date()); 
		 
		//listView样式绘制：
		mXListView = new XListView(context);
		mXListView.setRefreshTime(time);
		mXListView.setAdapter(mAdapter);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);//开启下拉刷新
		mXListView.setDivider(new ColorDrawable(mDivideColor));
		// The divider is 1 pixel scaled by GetHRate.
		mXListView.setDividerHeight((int) (1*myApp.GetHRate()));
		mXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mXListView.setCacheColorHint(0);		
		mLayout = new LinearLayout(context);		
		mLayout.setOrientation(LinearLayout.VERTICAL);
		// onCreateRefresh sends no request; it only stops the extra refresh indicator after three
		// seconds.
		mXListView.setMsgXListViewListener(new XListView.IXMsgListViewListener()
		{
			public void onCreateRefresh() 
			{
				new Handler().postDelayed(new Runnable(){
					public void run() 
					{
						if(mXListView != null)
							mXListView.stopExRefresh();
					}	
				}, 3000);
			}
		});
				    	
		SetShowView(mLayout);			
		
		LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// A tap posts the notice's fields in a Bundle to mHandler, with fixed what, arg1 and arg2
		// values and msgcontentweb_type set to false.
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) 
			{

				Bundle data = new Bundle();
				data.putBoolean("msgcontentweb_type", false);
				data.putString("title", mCollectList.get(position-1).mTitle);
				data.putString("source", mCollectList.get(position-1).mSource);
				data.putString("time", mCollectList.get(position-1).mTime);
				data.putString("content", mCollectList.get(position-1).mContent);

				Message msg = new Message();
				msg.what = 0x50000001;
				msg.arg1 = 1670381568;
				msg.arg2 = 2;
				msg.setData(data);
				mHandler.sendMessage(msg);	
			}	
						
		});
		
		// Returning true consumes long presses, so no other handler sees them.
		mXListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) 				
			{
				return true;
			}
		});

		mXListView.setXListViewListener(new XListView.IXListViewListener()
		{
			public void onRefresh() 
			{ 	
				// A pull-down always restarts from position 0 and replaces the list.
				GetQueryMyNotice(0); //刷新 
			}

			public void onLoadMore() 
			{
				// mPos comes from the last reply or from a parse failure.
				if(mPos < 0) //-1表示全部加载完成
				{
					ToastTs(myApp.ConvertJT2FT("没有更多通告数据!"));
				}else
				{
					GetQueryLoadMyNotice(mPos); //加载更多
				}
			}
		});
						
		mLayout.addView(mXListView,LP_list);
		mLayout.setBackgroundColor(mBackColor);
		if(mXListView != null)
			mXListView.onMsgFresh();
		// First load; until the reply arrives, the adapter shows the placeholder.
		GetQueryMyNotice(0); 
		return mLayout;
	}
			
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{		
		return super.onKeyDown(keyCode, event);
	}
		
	/**
	 * Shows one placeholder row while mCollectList is empty, otherwise one row per notice.
	 */
	public class tdxNoticeListAdapter extends BaseAdapter
	{
		@Override
		public int getCount() 
		{	
			// Example: 0 notices give 1 row (the placeholder), 5 notices give 5 rows.
			return mCollectList.size()==0?1:mCollectList.size();
		}
		
		@Override
		public Object getItem(int position) {
			// Returns null for every position; rows read mCollectList directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{			
			View convert = convertView;
			
			// A new placeholder view is built on every call while the list is empty.
			if(mCollectList.size() == 0){
				convert = noMoreRecordsView();
			}else{
				// A recycled view is reused only if it is a notice row; a placeholder, tagged
				// NOMORE_RECORDS, lacks the text children and is replaced by a new row.
				if (convertView == null || convertView.getTag().equals(NOMORE_RECORDS)) 
				{
					LinearLayout itemLayout = new LinearLayout(mContext);
					
					itemLayout.setOrientation(LinearLayout.HORIZONTAL);		
					itemLayout.setTag(Integer.valueOf(position));
					// Children cannot take focus, so the row as a whole gets the item click.
					itemLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
							
					RelativeLayout childLayout = new RelativeLayout(mContext);
					LinearLayout.LayoutParams lp_childLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRowHeight);
							
					// The title has a fixed width of 320 scaled by GetHRate, and the time is
					// placed at the top right.
					RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams((int) (320 * myApp.GetHRate()), ViewGroup.LayoutParams.WRAP_CONTENT);
					lp_title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					lp_title.setMargins(0, (int) (10*myApp.GetHRate()), 0, 0);
					mTitleTxt = new tdxTextView(mContext,1);
					mTitleTxt.SetCommboxFlag(true); 
					mTitleTxt.setTag(Integer.valueOf(position));
					mTitleTxt.setId(TITLE_ID);	
					mTitleTxt.setGravity(Gravity.CENTER_VERTICAL);
					mTitleTxt.setTextSize(mTitleFont);	
					mTitleTxt.setTextColor(mTitleTxtColor);
					childLayout.addView(mTitleTxt,lp_title);					
				
					//时间
					RelativeLayout.LayoutParams lp_time = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					lp_time.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					lp_time.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_time.setMargins(0,(int) (10*myApp.GetHRate()), (int) (10*myApp.GetVRate()), 0); //距离顶部10像素
					mTimeTxt = new tdxTextView(mContext,1);
					mTimeTxt.SetCommboxFlag(true); 
					mTimeTxt.setTag(Integer.valueOf(position));
					mTimeTxt.setId(TIME_ID);
					mTimeTxt.setTextColor(mTimeTxtColor);
					mTimeTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);		
					mTimeTxt.setTextSize(mAbstractFont);
					childLayout.addView(mTimeTxt, lp_time);	
					
					RelativeLayout.LayoutParams lp_abstract = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
					// The abstract sits below the child whose id is TITLE_ID.
					lp_abstract.addRule(RelativeLayout.BELOW, mTitleTxt.getId());
					lp_abstract.setMargins(0, (int) (10*myApp.GetHRate()), 0, (int) (10*myApp.GetHRate()));
					mZyTxt = new tdxTextView(mContext,0);
					mZyTxt.SetCommboxFlag(true); 
					mZyTxt.setTag(Integer.valueOf(position));
					mZyTxt.setTextColor(mAbstractTxtColor);
					mZyTxt.setGravity(Gravity.LEFT);	
					mZyTxt.setId(ABSTRACT_ID);
					mZyTxt.setTextSize(mAbstractFont);
					// The abstract is limited to two lines.
					mZyTxt.setTdxTextLines(2);
					childLayout.addView(mZyTxt,lp_abstract);
					
					itemLayout.addView(childLayout, lp_childLayout);
					
					convert = itemLayout;	
				}
					
				((TextView)((LinearLayout)convert).findViewById(mTitleTxt.getId())).setText(mCollectList.get(position).mTitle);
				((TextView)((LinearLayout)convert).findViewById(mTimeTxt.getId())).setText(mCollectList.get(position).mTime);
				((TextView)((LinearLayout)convert).findViewById(mZyTxt.getId())).setText(mCollectList.get(position).mContent);
								
				// The row background is set on every bind from the normal and selected row
				// colours.
				convert.setBackgroundDrawable(myApp.getBkgDrawable(new ColorDrawable(mRowBackColor), new ColorDrawable(mBackColor_sel)));
			}
			return convert;
		}
	}
	
	/**
	 * Builds the empty-list view: a centred image and text in a block of height mListViewHeight,
	 * tagged NOMORE_RECORDS so getView can tell it apart from a notice row.
	 */
	private View noMoreRecordsView(){
		LinearLayout layout = new LinearLayout(mContext);
		RelativeLayout childLayout = new RelativeLayout(mContext);
		
		childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mListViewHeight);
				
		RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams((int)(120 * myApp.GetHRate()), (int)(120 * myApp.GetVRate()));
		// Example: with GetHeight 1800, the image starts 450 pixels down.
		lp_img.topMargin = (int)(myApp.GetHeight() * 0.25);
		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(myApp.GetResDrawable("yht_nomessage"));
		lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Id 1 lets the text be placed BELOW the image.
		imageView.setId(1);
		childLayout.addView(imageView, lp_img);
		
		
		RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_txt.addRule(RelativeLayout.BELOW, imageView.getId());
		lp_txt.setMargins(0, (int) (15 * myApp.GetVRate()), 0, 0);
		TextView textView = new TextView(mContext);
		textView.setTextColor(Color.rgb(61, 118, 184));
		textView.setText("这里还没有消息");
		childLayout.addView(textView, lp_txt);
		
		layout.addView(childLayout, Lp);
		layout.setTag(NOMORE_RECORDS);
		// Every touch on the placeholder is consumed.
		layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		return layout;
	}
	
	/**
	 * Holds one notice row; the fields are package-private and read directly by the adapter and
	 * the click listener.
	 */
	public class MyNoticeInfo
	{
		String mNoticeID = "";
		String mSource = "";
		String mTitle = "";
		String mContent = "";
		String mTime = "";
		String mStatus = "";
		String mDeadLine = "";
		
		public MyNoticeInfo(String nNoticeId, String nSource, String nTitle, String nContent, String nTime, String nStatus, String nDeadLine )
		{
			mNoticeID = nNoticeId; 
			mSource = nSource;
			mTitle = nTitle;
			mContent = nContent;
			
			try 
			{
				// Keeps the characters at indices 5 to 15; a time shorter than 16 characters
				// throws and is kept whole.
				mTime =  nTime.substring(5, 16);
			} catch (Exception e)
			{
				mTime = nTime;
			}
			mStatus = nStatus;
			mDeadLine = nDeadLine;
		}
	}
}
