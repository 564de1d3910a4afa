/*
 * Shows the signed-in user's saved collection items in a pull-to-refresh list and lets the user
 * open or delete them. Becoming active, pulling down or a delete reply sends a query for the first
 * page, and loading more asks for the next page. OnRecTqlData matches each reply to its request by
 * send mark and hands query results to ResolverSubColumns, which fills mCollectList for the inner
 * adapter to draw. A long press or a notify message opens a bottom popup bar and shows a check
 * button on each row. The bar selects all or deletes the checked items, and dismissing it hides
 * the checks and clears the selection.
 */
package com.syvitix.yht;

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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.XListView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIYhtWdscView extends UIViewBase
{
	/**
	 * Each of these holds the view from the row built most recently; getView uses only their fixed
	 * ids to find the matching child in any row it binds.
	 */
	private tdxTextView mTitleTxt;
	private tdxTextView mTimeTxt;
	private tdxTextView mZyTxt;
	private XListView mXListView;
	private LinearLayout mLayout = null;
	
	/**
	 * Send marks passed with each request and returned in OnRecTqlData, so the reply handler can
	 * tell a query reply from a delete reply.
	 */
	static private final String UIYHTWDSCVIEW_QUERYCOLLECT = "UIYHTWDSCVIEW_QUERYCOLLECT";
	static private final String UIYHTWDSCVIEW_DELETECOLLECT = "UIYHTWDSCVIEW_DELETECOLLECT";
	/**
	 * Child view ids within one row; every row reuses the same ids, so findViewById on a row view
	 * finds that row's own child.
	 */
	static private final int TITLE_ID = 1;
	static private final int TIME_ID = 2;
	static private final int ABSTRACT_ID = 3;
	static private final int IMGBTN_ID = 4;
	/**
	 * Both are pixel sizes set in the constructor; mListViewHeight is also the height of the
	 * empty-list placeholder.
	 */
	private int mRowHeight = 0;
	private int mListViewHeight = 0;
	
	/**
	 * Number of items in the latest reply page, not the total across pages.
	 */
	private int mCollectionNum = 0;
	/**
	 * True only while a load-more request is pending, so ResolverSubColumns appends to
	 * mCollectList instead of replacing it.
	 */
	private boolean isGetMore = false;
	/**
	 * Rebuilt on each delete tap from the items checked at that moment.
	 */
	private ArrayList<MyCollectInfo> mDelCollectList;
	private PopupWindow mPopupWindow;
	private ArrayList<MyCollectInfo> mCollectList;
	private ImageButton mImg_check = null;
	/**
	 * Check button of every row view the adapter has built; showCheck and setAllChecked walk this
	 * list, because only rows on screen can be reached through the list view.
	 */
	private ArrayList<ImageButton> mImageButtons;
	/**
	 * Tag on the empty-list placeholder, so getView rebuilds a real row rather than reuse the
	 * placeholder.
	 */
	private final String NOMORE_RECORDS = "NOMORE_RECORDS";
	
	public UIYhtWdscView(Context context)
	{
		super(context);
		
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "我的收藏";
		mPhoneTopbarType = 18;
		
		Rect frame = new Rect();
		myApp.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int DeviceHeight = frame.bottom;
		
		int titleHeight  =  myApp.GetTopBarHeight() + statusBarHeight; 
		
		// Visible list height is the screen height plus the state title height, minus the top bar
		// and status bar; for example 1700 + 60 - (120 + 60) = 1580 pixels.
		mListViewHeight = myApp.GetHeight() 
				+ myApp.GetStateTitleHeight()
				- titleHeight;
 		
		// The adapter must exist before InitView, which attaches it to the list view.
		mAdapter = new tdxScrollListAdapter();
		mImageButtons = new ArrayList<ImageButton>();
		mDelCollectList = new ArrayList<MyCollectInfo>();//删除列表
		mCollectList = new ArrayList<MyCollectInfo>();
		
		// Colors and fonts load here so InitView and getView can use them from the first row.
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
	}

	protected void LoadXtFontAndEdgeSet()
	{
		// Row height scales a 110-unit base by the vertical rate; at a rate of 1.5 a row is 165
		// pixels.
		mRowHeight = (int) (110 * myApp.GetVRate());
		mTitleFont = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSetting2FontInfo("FontFunc"));
		mAbstractFont = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSettingFontInfo("FontDes"));
	}

	protected void LoadXtColorSet() 
	{
		mBackColor = myApp.GetTdxColorSetV2().GetZXGridColor("BackColor");
		mRowBackColor = myApp.GetTdxColorSetV2().GetZXGridColor("BackColor");
		mTitleTxtColor = myApp.GetTdxColorSetV2().GetZXGridColor("NameColor");
		mAbstractTxtColor = myApp.GetTdxColorSetV2().GetZXGridColor("CodeColor");
		mTimeTxtColor = myApp.GetTdxColorSetV2().GetZXGridColor("CodeColor");
		mDivideColor = myApp.GetTdxColorSetV2().GetZXGridColor("DivideColor");
		mBackColor_sel = myApp.GetTdxColorSetV2().GetZXGridColor("BackColor_Sel");
	}
	
	/**
	 * Requests one page of collection items starting at index nCurSelNo; the reply comes back
	 * asynchronously through OnRecTqlData with the query send mark.
	 */
	private void GetQueryMyCollect(int nCurSelNo)
	{
		// With no push service the request is dropped, and the list keeps whatever it holds.
		if (MsgServiceManager.mPushService == null)
		{
			return;
		}
			
		try 
		{
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			
			theJsonIXComm.Add("TDXID", myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
			// Pos is the zero-based start index and Count the page size; a load-more call passes
			// the current list size, e.g. 7 after one full page.
			theJsonIXComm.Add("Pos", nCurSelNo);
			theJsonIXComm.Add("Count", mNumPerPage);
			
			MsgServiceManager.mPushService.SendTqlData("ZXG.CLOUD_COLLECT_QUERY", theJsonIXComm.GetArrayString(), UIYHTWDSCVIEW_QUERYCOLLECT, GenServiceSendID());
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm) 
	{
		Log.d("XXF","UIYhtWdscView -- szResult : "+szResult); 
		
		// Query replies are parsed only when the error flag is 0; on an error the reply text is
		// toasted and the load-more flag and both pull indicators are reset so the list can be
		// pulled again.
		if(szSendMark.equals(UIYHTWDSCVIEW_QUERYCOLLECT))
		{
			if(nErrFlag != 0)
			{
				ToastTs(myApp.ConvertJT2FT(szResult));
				isGetMore = false;
				mXListView.stopLoadMore();
				mXListView.stopRefresh();
			}	
			else
				ResolverSubColumns(szResult);
		}
		// Any delete reply, whatever its error flag, triggers a fresh first-page query; isGetMore
		// is false then, so the list is replaced with the server's current items.
		if(szSendMark.equals(UIYHTWDSCVIEW_DELETECOLLECT))
			GetQueryMyCollect(0);
		
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}

	/**
	 * Expects a JSON array whose element 0 is itself an array holding the page item count at index
	 * 2; item rows start at element 3, each an array of id, user id, type, target, collect time,
	 * title, abstract and release time.
	 */
	public void ResolverSubColumns(String szResult) 
	{	
		try {
			JSONArray jsArray = new JSONArray(szResult); 
			String szHeadInfo = jsArray.optString(0, "");
			JSONArray temp = new JSONArray(szHeadInfo);
			// A non-numeric count throws NumberFormatException, which the JSONException catch
			// below does not handle.
			mCollectionNum = Integer.parseInt(temp.optString(2));
			// A normal query replaces the list; a load-more reply keeps earlier pages and appends.
			if(!isGetMore)
				mCollectList.clear();
			
			// A short page means no more items: with a page size of 7, a reply of 3 items turns
			// pull-up loading off, while a reply of 7 leaves it on.
			if(mCollectionNum < mNumPerPage)
			{
				mXListView.setPullLoadEnable(false);				
			}
			else
			{
				mXListView.setPullLoadEnable(true);			
			}
			
			for (int i = 0; i < mCollectionNum; i++) 
			{
				// Items sit after the three leading header elements, so item i is element i + 3.
				String szCollectionInfo = jsArray.optString(i + 3);
				JSONArray collection = new JSONArray(szCollectionInfo);
				String CollectID = collection.optString(0);
				String TDXID = collection.optString(1);
				String collecttype = collection.optString(2);
				String collect = collection.optString(3);
				String collecttime = collection.optString(4);
				String collecttitle = collection.optString(5);
				String nAbstract = collection.optString(6);
				String releasetime = collection.optString(7);
				
				MyCollectInfo collectInfo = new MyCollectInfo(CollectID, TDXID, collecttype, collect, collecttime,collecttitle,nAbstract,releasetime);
				mCollectList.add(collectInfo);	
			}
			
			// Clearing the flag here makes the next plain query replace the list again.
			isGetMore = false;
			
			// With no items left, the selection bar is closed; its dismiss listener then hides
			// checks and restores pull-to-refresh.
			if (mCollectList.size() == 0)
			{// 收藏列表为空
				if (mPopupWindow.isShowing())
				{
					mPopupWindow.dismiss();
				}
			}
			
			mXListView.stopLoadMore();
			mXListView.stopRefresh();
			// The pull indicators are stopped before the redraw so the list shows the new rows in
			// a settled state.
			mAdapter.notifyDataSetChanged();
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void tdxActivity()
	{
		// mXListView is created only in InitView, so it can be null if this view becomes active
		// first.
		if (mXListView != null)
		{
			mXListView.onMsgFresh();
		}	
		GetQueryMyCollect(0);		
		super.tdxActivity();
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) 
	{	
		// Current clock time shown as the list's last-refresh label.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");
		String time = sDateFormat.format(new Date());
		
		mXListView = new XListView(context);
		mXListView.setRefreshTime(time);
		mXListView.setAdapter(mAdapter);  
		// Pull-up loading starts off and is turned on only when a query reply returns a full page.
		mXListView.setPullLoadEnable(false);// 设置Pull-up加载更多
		mXListView.setPullRefreshEnable(true);// 设置Drop-down刷新
		mXListView.setDivider(new ColorDrawable(mDivideColor));
		mXListView.setDividerHeight((int) (1 * myApp.GetHRate()));
		mXListView.setCacheColorHint(0);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mXListView.setMsgXListViewListener(new XListView.IXMsgListViewListener()
		{
			@Override
			public void onCreateRefresh() 
			{
				// This listener only stops its refresh indicator after 3000 ms; it sends no query.
				new Handler().postDelayed(new Runnable()
				{
					public void run()
					{
						// 停止刷新
						if (mXListView != null)
							mXListView.stopExRefresh();
					}

				}, 3000);
			}
        });
		 
		SetShowView(mLayout);
		LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mListViewHeight);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// A visible check button means the list is in selection mode, so a tap toggles
				// selection instead of opening the item.
				ImageButton img_check = (ImageButton)view.findViewById(IMGBTN_ID);
				if(img_check.isShown())
				{
					// List positions are one ahead of mCollectList indices here, so each lookup
					// subtracts one.
					if(mCollectList.get(position - 1).mbIsSelected)
					{
						((ImageButton)view.findViewById(IMGBTN_ID)).setBackgroundDrawable(myApp.GetResDrawable("radiobtn_uncheck"));
						mCollectList.get(position - 1).mbIsSelected = false;
					}		
					else
					{
						((ImageButton)view.findViewById(IMGBTN_ID)).setBackgroundDrawable(myApp.GetResDrawable("radiobtn_check"));
						mCollectList.get(position - 1).mbIsSelected = true;
					}		
				}
				else if(mCollectList.get(position - 1).mCollecttype.equals("2"))
				{
					// 资讯消息收藏,打开消息内容
					Bundle data = new Bundle();
					// Type "2" items open as message content, keyed by the stored target field.
					data.putString("msgzx_msgid", mCollectList.get(position - 1).mCollect);
					data.putString("tdxItemInfo", "XXZXContent");
					
                	// The open request goes out as a Message on mHandler; the codes are copied as
                	// they stand and the handler decides what they open.
                	Message mhandmessage = new Message();
                	mhandmessage.what = 0x50000001;
                	mhandmessage.arg1 = 0x63900000;
                	mhandmessage.arg2 = 2;
                	mhandmessage.setData(data);
                	mHandler.sendMessage(mhandmessage);
				}
				else if(mCollectList.get(position - 1).mCollecttype.equals("1"))
				{
					// 网页收藏,打开网页
					JSONObject obj = new JSONObject();
					try 
					{			
						// Type "1" items open as a web page; title, abstract and collect time
						// travel as a JSON string in param1, with the target field as the page
						// address.
						obj.put("param1", mCollectList.get(position - 1).mCollecttitle);
						obj.put("param2", "");
						obj.put("param3", mCollectList.get(position - 1).mAbstract);
						obj.put("param4", mCollectList.get(position - 1).mCollecttime);
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					} 
					
					Bundle web_data = new Bundle();
			        web_data.putString("webpage",mCollectList.get(position - 1).mCollect);				        
			        web_data.putString("param1", obj.toString());
			        web_data.putBoolean("FLAG", true);
				                	
		        	Message mhandmessage = new Message();
		        	mhandmessage.setData(web_data);
		        	mhandmessage.what = 0x50000001;
		        	mhandmessage.arg1 = 0x2F2A0000;
		        	mhandmessage.arg2 = 2;
		        	mHandler.sendMessage(mhandmessage);
				}
				else
				{
					// Any other type value only shows a toast and opens nothing.
					ToastTs("收藏数据异常!");
				}
			}	
		});
		
		mXListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// A long press enters selection mode: every known check button is shown and the
				// bar is pinned to the bottom of mLayout.
				showCheck(View.VISIBLE);
				
				mPopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
				
				// Both pull gestures are turned off while selecting; dismissing the bar turns
				// refresh back on, but pull-up loading stays off until the next query reply sets
				// it.
				mXListView.setPullLoadEnable(false);  
				mXListView.setPullRefreshEnable(false);
				return true;
			}
		});
		
		mXListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() 
			{
				// Pull-down reloads from index 0 and leaves selection mode if it was active.
				GetQueryMyCollect(0);
				if (mPopupWindow.isShowing())
					mPopupWindow.dismiss();
			}
			
			@Override
			public void onLoadMore() 
			{
				// The flag is set before the query so the reply appends; the current list size is
				// the start index of the next page.
				isGetMore = true;
				GetQueryMyCollect(mCollectList.size());
				if (mPopupWindow.isShowing())
					mPopupWindow.dismiss();
				mAdapter.notifyDataSetChanged();
				
			}
		});
		
		mLayout.addView(mXListView, LP_list);
		
		// Builds the selection bar shown in the popup: a select-all label and a delete label side
		// by side.
		LinearLayout.LayoutParams lp_rl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_rl.gravity = Gravity.BOTTOM;
		
		LinearLayout bottomLayout = new LinearLayout(mContext);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomLayout.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
		
		LinearLayout.LayoutParams lp_selectAll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_selectAll.gravity = Gravity.CENTER_VERTICAL;
		// Equal weights of 1 give each label half the bar width.
		lp_selectAll.weight = 1;
		
		TextView selectAll = new TextView(mContext);
		selectAll.setText("全选");
		selectAll.setTextColor(Color.WHITE);
		selectAll.setGravity(Gravity.CENTER);
		selectAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks every row and marks every item in mCollectList as selected.
				setAllChecked(true);
			}
		});
		
		bottomLayout.addView(selectAll, lp_selectAll);
		
		LinearLayout.LayoutParams lp_del = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_del.gravity = Gravity.CENTER_VERTICAL;
		lp_del.weight = 1;
		
		TextView delTxt = new TextView(mContext);
		delTxt.setText("删除");
		delTxt.setTextColor(Color.RED);
		delTxt.setGravity(Gravity.CENTER);
		delTxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Collects the checked items, removes them from the list at once and then asks the
				// server to delete them.
				mDelCollectList.clear();
				
				for(MyCollectInfo myCollectInfo : mCollectList)
				{
					if(myCollectInfo.mbIsSelected)
						mDelCollectList.add(myCollectInfo);
				}
					
				// Items leave the local list before the server answers; the delete reply then
				// triggers a full reload from the server.
				mCollectList.removeAll(mDelCollectList);
				mAdapter.notifyDataSetChanged();
				
				// With nothing checked, no request is sent and a toast asks the user to choose
				// items.
				if(mDelCollectList.size() != 0)
					deleteCollect(mDelCollectList);	
				else
					Toast.makeText(myApp, "请选择删除项", Toast.LENGTH_SHORT).show();
			}
		});
		bottomLayout.addView(delTxt, lp_del);

		// The popup is created here, so the long-press, back-key and notify paths that use it rely
		// on InitView having run.
		mPopupWindow = new PopupWindow(mContext);
		mPopupWindow.setContentView(bottomLayout);
		mPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		mPopupWindow.setBackgroundDrawable(null);
		mPopupWindow.setHeight((int) (80 * myApp.GetVRate()));
		// Leaving selection mode in any way runs this: checks hidden, refresh re-enabled and every
		// selection cleared.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				showCheck(View.GONE);
				mXListView.setPullRefreshEnable(true);
				setAllChecked(false);
				mAdapter.notifyDataSetChanged();
			}
		});
		
		mLayout.setBackgroundColor(mBackColor);
		return mLayout;
	}
	
	/**
	 * Sends one delete request for all given items, their ids joined by commas.
	 */
	private void deleteCollect(ArrayList<MyCollectInfo> collectList)
	{
		StringBuilder sbCollectID = new StringBuilder();
		
		for (int i = 0; i < collectList.size(); i++)
		{
			sbCollectID.append(collectList.get(i).mId);
			// Commas go between ids only, so ids 11, 12 and 13 become "11,12,13".
			if(i != collectList.size()-1)
				sbCollectID.append(",");
		}
		
		// With no push service nothing is sent, although the caller has already removed the items
		// from the list.
		if (MsgServiceManager.mPushService == null)
			return;
			
		try 
		{
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			
			theJsonIXComm.Add("CollectID", sbCollectID.toString());
			MsgServiceManager.mPushService.SendTqlData("ZXG.CLOUD_COLLECT_DELETE", theJsonIXComm.GetArrayString(), UIYHTWDSCVIEW_DELETECOLLECT, GenServiceSendID());
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean isProcessKey = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			isProcessKey = true;
			// Back leaves selection mode when the bar is showing and consumes the key; otherwise
			// it returns false without calling the base class.
			if(mPopupWindow.isShowing())
			{
				mPopupWindow.dismiss();
				tdxActivity(true);
			}
			else
			{
				isProcessKey = false;
			}
			break;

		default:
			isProcessKey = super.onKeyDown(keyCode, event);
			break;
		}
		
		return isProcessKey;
	} 
	
	/**
	 * Applies the visibility to every check button built so far, including rows scrolled off
	 * screen.
	 */
	private void showCheck(int isVisible)
	{
		for(ImageButton imageButton : mImageButtons)
		{
			imageButton.setVisibility(isVisible);
		}
	}
	
	/**
	 * Updates the button images and the item flags together, so the drawn state and mbIsSelected
	 * stay in step for every row.
	 */
	private void setAllChecked(boolean isChecked)
	{
		if(isChecked)
		{
			for(int i = 0; i < mImageButtons.size(); i++)
			{
				mImageButtons.get(i).setBackgroundDrawable(myApp.GetResDrawable("radiobtn_check"));
			}			
			for(MyCollectInfo myCollectInfo : mCollectList)
			{
				myCollectInfo.mbIsSelected = true;
			}
		}
		else
		{
			for(int i = 0; i < mImageButtons.size(); i++)
			{
				mImageButtons.get(i).setBackgroundDrawable(myApp.GetResDrawable("radiobtn_uncheck"));
			}			
			for(MyCollectInfo myCollectInfo : mCollectList)
			{
				myCollectInfo.mbIsSelected = false;
			}
		}
	}
	
	/**
	 * Builds the single placeholder row shown when the list is empty: an image and a caption,
	 * centered horizontally.
	 */
	private View noMoreRecordsView()
	{
		LinearLayout layout = new LinearLayout(mContext);
		RelativeLayout childLayout = new RelativeLayout(mContext);
		childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mListViewHeight);
		
		RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams((int) (120 * myApp.GetHRate()), (int) (120 * myApp.GetVRate()));
		// The image sits a quarter of the screen height from the top.
		lp_img.topMargin = (int) (myApp.GetHeight() * 0.25);
		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(myApp.GetResDrawable("yht_nomessage"));
		lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The image gets id 1 so the caption can be placed below it.
		imageView.setId(1);
		childLayout.addView(imageView, lp_img);
		
		RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_txt.addRule(RelativeLayout.BELOW, imageView.getId());
		lp_txt.setMargins(0, (int) (15 * myApp.GetVRate()), 0, 0);
		TextView textView = new TextView(mContext);
		textView.setTextColor(Color.rgb(61, 118, 184));
		textView.setText("这里还没有消息");
		childLayout.addView(textView, lp_txt);
		
		layout.addView(childLayout, Lp);
		layout.setTag(NOMORE_RECORDS);
		
		// Returning true consumes every touch on the placeholder, so tapping it never reaches the
		// item click handler.
		layout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		return layout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) 
	{
	    switch (nMsgID)
	    {
	    	// For this message id the selection bar toggles, but only while there are items; with
	    	// an empty list the message is ignored here and still passed to the base class.
	    	case 0x5000107E:
	    	{
				if(mCollectList.size() > 0)
				{
					if (mPopupWindow.isShowing())
					{
						mPopupWindow.dismiss();
					}
					else
					{
						showCheck(View.VISIBLE);
						mPopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
					}
				}				
	    	}
	    }
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * Filled by LoadXtColorSet and LoadXtFontAndEdgeSet from the color and size settings.
	 */
	private int mBackColor = 0;
	private int mRowBackColor = 0;
	private int mTitleTxtColor = 0;
	private int mAbstractTxtColor = 0;
	private int mTimeTxtColor = 0;
	private int mDivideColor = 0;
	private int mBackColor_sel = 0;
	private float mTitleFont = 0.f;
	private float mAbstractFont = 0f;
	
	/**
	 * Draws mCollectList rows, or one placeholder row when the list is empty.
	 */
	public class tdxScrollListAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			// An empty list still reports one row so the placeholder is drawn.
			return mCollectList.size() == 0 ? 1 : mCollectList.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Rows are read straight from mCollectList by position, so no item object is returned.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			if (mCollectList.size() == 0)
			{
				view = noMoreRecordsView();			
			}
			else
			{
				// A recycled placeholder cannot show an item, so a fresh row is built when the
				// recycled view carries the placeholder tag.
				if (convertView == null || convertView.getTag().equals(NOMORE_RECORDS))
				{
					LinearLayout itemLayout = new LinearLayout(mContext);
					itemLayout.setOrientation(LinearLayout.HORIZONTAL);
					// The row tag is an Integer position, which never equals the placeholder tag
					// string.
					itemLayout.setTag(position);
					// Blocking child focus lets a row tap reach the list's item click listener.
					itemLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
					
					RelativeLayout childLayout = new RelativeLayout(mContext);
				
					LinearLayout.LayoutParams lp_radiobtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp_radiobtn.gravity = Gravity.CENTER_VERTICAL;
					lp_radiobtn.setMargins((int)(10*myApp.GetHRate()), 0, (int)(10*myApp.GetHRate()), 0);		
					
					LinearLayout.LayoutParams lp_childLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mRowHeight);
					
					mImg_check = new ImageButton(mContext);
					mImg_check.setBackgroundDrawable(myApp.GetResDrawable("radiobtn_uncheck"));
					// Check buttons start hidden and appear only through showCheck.
					mImg_check.setVisibility(View.GONE);
					mImg_check.setId(IMGBTN_ID);
					mImg_check.setFocusable(false);

					itemLayout.addView(mImg_check, lp_radiobtn);
					RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams((int) (320 * myApp.GetHRate()), RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp_title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					// The button has not been laid out yet, so getWidth returns 0 here and the
					// left margin is 0.
					lp_title.setMargins(mImg_check.getWidth(),(int) (10 * myApp.GetHRate()), 0, 0);
					
					mTitleTxt = new tdxTextView(mContext, 1);
					mTitleTxt.SetCommboxFlag(true);
					mTitleTxt.setTag(position);
					mTitleTxt.setId(TITLE_ID);
					mTitleTxt.setGravity(Gravity.CENTER_VERTICAL);
					mTitleTxt.setTextSize(mTitleFont);
					mTitleTxt.setTextColor(mTitleTxtColor);
					childLayout.addView(mTitleTxt, lp_title);
					
					RelativeLayout.LayoutParams lp_time = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp_time.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					lp_time.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_time.setMargins(0,(int) (10 * myApp.GetHRate()), (int) (10 * myApp.GetVRate()), 0);
					
					mTimeTxt = new tdxTextView(mContext, 1);
					mTimeTxt.SetCommboxFlag(true);
					mTimeTxt.setTag(position);
					mTimeTxt.setId(TIME_ID);
					mTimeTxt.setTextColor(mTimeTxtColor);
					mTimeTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					mTimeTxt.setTextSize(mAbstractFont);
					childLayout.addView(mTimeTxt, lp_time);
					
					RelativeLayout.LayoutParams lp_abstract = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp_abstract.addRule(RelativeLayout.BELOW,mTitleTxt.getId());
					lp_abstract.addRule(RelativeLayout.RIGHT_OF,mImg_check.getId());
					lp_abstract.setMargins(mImg_check.getWidth(), (int) (10 * myApp.GetHRate()), 0, (int) (10 * myApp.GetHRate()));
					
					mZyTxt = new tdxTextView(mContext, 0);
					mZyTxt.SetCommboxFlag(true);
					mZyTxt.setTag(position);
					mZyTxt.setTextColor(mAbstractTxtColor);
					mZyTxt.setGravity(Gravity.LEFT);
					mZyTxt.setId(ABSTRACT_ID);
					mZyTxt.setTextSize(mAbstractFont);
					mZyTxt.setTdxTextLines(2);
					childLayout.addView(mZyTxt, lp_abstract);
					
					itemLayout.addView(childLayout, lp_childLayout);
					view = itemLayout;
					
					// Each new row registers its check button so selection-mode changes reach it
					// later.
					mImageButtons.add((ImageButton)(itemLayout.getChildAt(0)));
					
				}
				else
				{
					view = convertView;
				}
				
				// Every bind, new or recycled, retags the button and replaces its listener so a
				// tap toggles the item now at this position.
				ImageButton imageButton = (ImageButton)view.findViewById(IMGBTN_ID);
				imageButton.setTag(position);
				imageButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Log.e("", "" + (Integer)v.getTag());
						if(mCollectList.get(position).mbIsSelected)
						{
							v.setBackgroundDrawable(myApp.GetResDrawable("radiobtn_uncheck"));
							mCollectList.get(position).mbIsSelected = false;
						}		
						else
						{
							v.setBackgroundDrawable(myApp.GetResDrawable("radiobtn_check"));
							mCollectList.get(position).mbIsSelected = true;
						}		
					}
				});
				
				// The button image follows the item's flag, so a recycled row never keeps the
				// previous item's check state.
				if(mCollectList.get(position).mbIsSelected)
					imageButton.setBackgroundDrawable(myApp.GetResDrawable("radiobtn_check"));
				else
					imageButton.setBackgroundDrawable(myApp.GetResDrawable("radiobtn_uncheck"));
				
				// Row children are found through the fixed ids of the last-built views, which
				// match every row.
				TextView textView = (TextView)((LinearLayout)view).findViewById(mTitleTxt.getId());
				textView.setText(mCollectList.get(position).mCollecttitle);
				
				textView = (TextView)((LinearLayout)view).findViewById(mTimeTxt.getId());
				textView.setText(mCollectList.get(position).mCollecttime);
				
				textView = (TextView)((LinearLayout)view).findViewById(mZyTxt.getId());
				textView.setText(mCollectList.get(position).mAbstract);
				
				// The background switches between the row color and the selected color through the
				// drawable from getBkgDrawable.
				view.setBackgroundDrawable(myApp.getBkgDrawable(new ColorDrawable(mRowBackColor), new ColorDrawable(mBackColor_sel)));
			}
			return view;
		}
	}
	
	/**
	 * One collection item from the query reply, plus a local selection flag.
	 */
	public class MyCollectInfo
	{
		public String mId = "";
		public String mTdxid = "";
		public String mCollecttype = "";
		public String mCollect = "";
		public String mCollecttime = "";
		public String mCollecttitle = "";
		public String mAbstract = "";
		public String mReleasetime = "";
		
		/**
		 * Local only; never sent to the server except through the ids chosen for deletion.
		 */
		public boolean mbIsSelected = false;
		
		public MyCollectInfo(String nId, String nTdxid, String nCollecttype, String nCollect, String nCollecttime,String nCollecttitle,String nAbstract,String nReleasetime)
		{
			mId = nId;
			mTdxid = nTdxid;
			mCollecttype = nCollecttype;
			mCollect = nCollect;
			// Keeps characters 5 to 9 of the collect time; for a text of the form yyyy-MM-dd
			// HH:mm:ss that is the MM-dd part. The text must be at least 10 characters, or
			// substring throws.
			mCollecttime = nCollecttime.substring(5,10);
			mCollecttitle = nCollecttitle;
			mAbstract = nAbstract;
			mReleasetime = nReleasetime;
		}
	}
	
	private tdxScrollListAdapter mAdapter;
	/**
	 * Page size for each query; a reply shorter than this ends pull-up loading.
	 */
	private int mNumPerPage = 7;
}
