/*
 * Lists the stocks that have alerts set and lets the user open one of them. A controller is asked
 * for the subscribed stocks when the view is built and again on each reactivation. Its callback
 * replaces the shared mGgInfoList and calls NotifyDataChanged, which makes the adapter rebuild its
 * rows. When the list is empty, the adapter shows one full-height placeholder row instead. Tapping
 * a row packs that stock's fields into a Bundle and posts it to mHandler.
 */
package com.syvitix.yht;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.XListView;
import com.syvitix.javaControlV2.tdxTwoIndicate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

public class UICxGgTxView extends UIViewBase {
	public static final String SM_UISETGGTXVIEW_CMSGETSSVR5102 = "SM_UISETGGTXVIEW_CMSGETSSVR5102";
	public static final String SM_UISETGGTXVIEW_CMSGETSTOCKSUBSCRIBES = "SM_UISETGGTXVIEW_CMSGETSTOCKSUBSCRIBES";

	public static final int CHECKBOX_XW = 1;
	/**
	 * 个股
	 * **/
	public static final int CHECKBOX_GG = 2;

	/** 布局layout **/
	private LinearLayout mLayout = null;
	private ScrollView mScrolView = null;
	private XListView  mListView = null;
	private tdxListAdapter mTheAdapter = null;

	/** 个股提醒数据,行高度 **/
	private ArrayList<GgInfo> mGgInfoList = null;
	private int mRowHeight = 0;

	/**
	 * This tag marks the placeholder view, so getView never reuses it as a stock row.
	 */
	private final String NOMORE_RECORDS = "NOMORE_RECORDS";

	/**
	 * This is the height of the empty-list placeholder. It is set once in the constructor.
	 */
	private int mListViewHeight = 0;

	private UICXGgTxViewController mUicxGgTxViewController;

	public UICxGgTxView(Context context) {
		super(context);

		mbUseZdyTitle = true;
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "个股提醒";

		mPhoneTopbarType = 42;

		Rect frame = new Rect();
		myApp.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int top = myApp.GetTopBarHeight() + statusBarHeight;
		// The height is screen height, minus the top bar and the status bar, plus the state title
		// height. For example, with 1920, 120, 60 and 60 this gives 1920 - 180 + 60 = 1800.
		mListViewHeight = myApp.GetHeight() - top + myApp.GetStateTitleHeight();

		// The list starts empty rather than null, so getCount and getView work before the first
		// query result arrives.
		mGgInfoList = new ArrayList<GgInfo>(0);
		// 设置行高度
		mRowHeight = (int) (myApp.GetTdxSizeSetV2().GetSetting2Edge("Height") * myApp.GetVRate());

		mUicxGgTxViewController = new UICXGgTxViewController(context);
		// The query is sent before the callback is registered. The callback below assigns the
		// returned list by reference, replacing the old one.
		mUicxGgTxViewController.CMSGetStockSubscribes();

		mUicxGgTxViewController.setQueryGGTXCallBackListener(new UICXGgTxViewController.QueryGGTXCallBackListener() {
			@Override
			public void setQueryResultData(ArrayList<GgInfo> ggInfoList) {
				mGgInfoList = ggInfoList;
				// After new data arrives, the list is scrolled back to the first row.
				NotifyDataChanged(0);
			}
		});

	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
	}

	@Override
	public void tdxReActivity() {
		// Re-queries each time the view becomes active again, so the rows are rebuilt from fresh
		// results through the callback.
		if(mUicxGgTxViewController != null) {
			mUicxGgTxViewController.CMSGetStockSubscribes();
		}
		super.tdxReActivity();

	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);

		myApp.GetNormalSize();
		// The list height is screen height, minus the top bar, minus 50 scaled by HRate. For
		// example, 1920 - 120 - 75 = 1725 when HRate is 1.5.
		int nListViewHeight = (int) (myApp.GetHeight() - myApp.GetTopBarHeight() - (50 * myApp.GetHRate()));

		mScrolView = new ScrollView(context);
		mScrolView.setVerticalScrollBarEnabled(false);

		// 竖向整体布局
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);

		//列表布局
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				nListViewHeight);

		LP_layout.setMargins(myApp.GetValueByVRate(0), (int)(2 * myApp.GetVRate()), myApp.GetValueByVRate(0), (int)(2 * myApp.GetVRate()));

		mListView = new XListView(context);

		mTheAdapter = new tdxListAdapter();
		mListView.setAdapter(mTheAdapter);

		// The refresh label shows the time the view was built. It is not updated later.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");
		String time =  sDateFormat.format(new Date());
		mListView.setDivider(new ColorDrawable(myApp.GetTdxColorSetV2().GetSettingColor("DivideColor")));
		mListView.setDividerHeight((int)(1 * myApp.GetVRate()));
		mListView.setRefreshTime(time);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// A pull-to-refresh does not reload data. It only ends the refresh animation and
				// returns to the top.
				mListView.stopRefresh();
				mListView.setSelection(0);
			}
			@Override
			public void onLoadMore() {
			}
		});

		LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT); 


		layout.addView(mListView , LP_layout);
		mScrolView.addView(layout);
		mLayout.addView(mScrolView , LP_Scroll);
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
		return mLayout;
	}

	/**
	 * The null checks let the query callback run before InitView has created the list and the
	 * adapter. Stopping any pending refresh comes before the selection and the data notification.
	 */
	public void NotifyDataChanged(int nSelection) {
		if(mListView != null) {
			mListView.stopRefresh();
			mListView.setSelection(nSelection);
		}
		if(mTheAdapter != null){
			mTheAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void ExitView() {
		super.ExitView();
	}

	//无消息
	private View noMoreRecordsView() {
		LinearLayout layout = new LinearLayout(mContext);
		RelativeLayout childLayout = new RelativeLayout(mContext);
		childLayout.setGravity(Gravity.CENTER_HORIZONTAL); // 水平居中

		LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				mListViewHeight);

		// 图片
		RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(
				(int)(120 * myApp.GetHRate()),
				(int)(120 * myApp.GetVRate())); // 节点布局

		// The image's top margin is a quarter of the screen height. For example, 480 on a 1920
		// screen.
		lp_img.topMargin = (int)(myApp.GetHeight() * 0.25);
		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(myApp.GetResDrawable("yht_nomessage"));
		lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// The image needs an id so the text can be placed below it with RelativeLayout.BELOW.
		imageView.setId(1);
		childLayout.addView(imageView, lp_img);

		//文字
		RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT); // 节点布局
		lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_txt.addRule(RelativeLayout.BELOW, imageView.getId());
		lp_txt.setMargins(0 , (int)(15 * myApp.GetVRate()), 0, 0);

		TextView textView = new TextView(mContext);

		textView.setTextColor(Color.rgb(61, 118, 184));
		textView.setText("还未设置个股提醒");
		childLayout.addView(textView, lp_txt);

		layout.addView(childLayout , Lp);
		layout.setTag(NOMORE_RECORDS);

		// 拦截触摸事件
		layout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the placeholder cannot be tapped or
				// dragged.
				return true;
			}
		});
		return layout;
	}

	/**
	 * 
	 * 描述:个股提醒列表适配器
	 * **/
	public class tdxListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// An empty list still reports one row, which is the placeholder. Otherwise the count
			// is the number of entries.
			return mGgInfoList.size() ==0  ? mGgInfoList.size()+1 : mGgInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows read mGgInfoList directly, so getItem and getItemId are not used for lookups.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (mGgInfoList.size() ==0){
				// With only the placeholder showing, the vertical scrollbar is hidden.
				mListView.setVerticalScrollBarEnabled(false);
				return noMoreRecordsView();
			}else{
				// A recycled row is reused only if it was built for this same stock entry; a fresh
				// view, the placeholder (tagged NOMORE_RECORDS) or a row of another entry causes a
				// new row to be built.
				if (convertView == null || convertView.getTag().equals(NOMORE_RECORDS) || convertView.getTag() != mGgInfoList.get(position)){

					final GgInfo aGgInfo = mGgInfoList.get(position);
					final LinearLayout theLayout = new LinearLayout(mContext);
					theLayout.setGravity(Gravity.CENTER);
					theLayout.setOrientation(LinearLayout.VERTICAL);
					theLayout.setTag(aGgInfo);

					final LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							mRowHeight);

					tdxTwoIndicate ggTxIndicate = new tdxTwoIndicate(mContext, UICxGgTxView.this);
					// Both the indicator and its view are tagged with the row position.
					ggTxIndicate.setTag(position);
					ggTxIndicate.GetShowView().setTag(position);
					ggTxIndicate.SetText(aGgInfo.mName);
					ggTxIndicate.SetExplainText(aGgInfo.mCode);
					ggTxIndicate.SetTextSm("已设置提醒");
					ggTxIndicate.GetShowView().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The list may have been replaced by a shorter one after this row was
							// built. A stale position then shows a toast instead of indexing past
							// the end.
							if(position > (mGgInfoList.size() - 1)) {
								ToastTs("个股提醒数据异常");
							}else {
								GgInfo ggInfo = mGgInfoList.get(position);

								Bundle data = new Bundle();
								// The bundle carries the stock code, market, subscription flag and
								// name, plus a fixed item tag.
								data.putString("zqdm", ggInfo.mCode);
								data.putInt("domain", ggInfo.mSetCode);
								data.putInt("ggdyflag", ggInfo.mFlag);
								data.putString("name", ggInfo.mName);
								data.putString("tdxItemInfo", "DYHTX");
								Message msg = new Message();
								msg.what = 1342177281;
								msg.arg1 = 1661992960;
								// arg2 identifies the request as a single-stock alert.
								msg.arg2 = CHECKBOX_GG;
								msg.setData(data);
								mHandler.sendMessage(msg);

							}
						}
					});
					theLayout.addView(ggTxIndicate.GetShowView(), LP_Layout);
					theLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
					// The newly built row replaces the recycled view that does not match.
					convertView = theLayout;
				}
				return convertView;
			}
		}
	}

	/**
	 * Holds one subscribed stock, read from a JSON array by position: 0 is the id, 1 the code, 2
	 * the market, 3 the name and 4 the flag. Missing entries keep their defaults, and a null array
	 * leaves every field at its default.
	 */
	public static class GgInfo{
		public String mId = "";
		public String mCode = "";   // 证券代码
		public int mSetCode = 0;    // 证券市场
		public String mName = "";   // 证券名称
		public int mFlag = 0;       // 是否订阅标识 （非0表示该证券已设置提醒，0 表示未设置提醒）
		public boolean mbSetTX = false;

		public GgInfo() {}
		public GgInfo(JSONArray jsArr) {
			if(jsArr != null) {
				mId  = jsArr.optString(0, "");
				mCode = jsArr.optString(1, "");
				mSetCode = jsArr.optInt(2, 0);
				mName = jsArr.optString(3, "");
				mFlag = jsArr.optInt(4, 0);
				// Any non-zero flag counts as an alert being set. For example, a flag of 2 gives
				// true and a flag of 0 gives false.
				mbSetTX = (mFlag==0 ? false : true);
			}
		}
	}

}
