/*
 * Shows an order book of one, five or ten price levels per side as a list, where each row pairs a
 * sell level with the buy level of the same rank. createTdxCTRLXxpkGG builds the list and
 * setCTRLType sets the labels. setStkInfo then starts a handler loop that asks the controller for
 * a quote for the stored code at once, and again every delayTime milliseconds until
 * removeCallBack. setData takes a JIXCommon result, rebuilds both level lists and refreshes the
 * adapter. The adapter colours each price against the stored previous close, and tapping a half
 * hands that price to the controller.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.ArrayList;

public class tdxCTRLXxpkGG extends View {
	
	protected boolean mbInInvalidate = false;
	private ArrayList<PkBuyInfo> mPkBuyInfo = null; // 买入信息
	private ArrayList<PkSellInfo> mPkSellInfo = null; // 卖出信息
	/**
	 * Only setCTRLType sets these arrays. Their length is the row count the adapter reports, so
	 * they must be set before the list lays out.
	 */
	private String[] buyString = null; // 买档名称
	private String[] sellString = null; // 卖档名称
	
	private Context mContext = null;
	
	private App myApp = null;
	
	private ListView mListView = null;
	private LinearLayout mLinearLayout;
	
	private tdxCTRLXxpkGGAdapter mTdxCTRLXxpkGGAdapter = null;
	
	private String mStkGpdm = null; // 代码
	
	private Handler handler = new Handler();
	
	private boolean isRun = false; // 定时器是否开启
	
	public final static int CTRL_GG_PKCX1 = 0;  // 个股评测屏PK1
	public final static int CTRL_GG_PKCX5 = 1;  // 个股评测屏PK5(默认)
	public final static int CTRL_GG_PKCX10 = 2; // 个股评测屏PK10
	
	/**
	 * setData reads this to decide how many levels to fill. The default does not set the label
	 * arrays.
	 */
	private int mCTRLType = CTRL_GG_PKCX5;		// ctrl显示种类
	
	private V2JyBaseViewCtroller mV2JyBaseViewCtroller = null;
	
	private String mZsjg = "0.00";// 昨收价格，红涨绿跌用
	
	private static final int DELAYED_MSG = 100;
	private long delayTime = 3 * 1000;// 循环间隔 默认3秒
	
	/**
	 * Only the value 3 puts the buy half on the left of each row; see getView.
	 */
	private int mstrPkOrientation =0;
	/**
	 * Ids given to the label TextViews so the price view can be placed RIGHT_OF them. Each half is
	 * its own RelativeLayout, so an id only needs to be unique within its half.
	 */
	private static final int CTRLPKGG_H12 = 0x1000;
	private static final int CTRLPKGG_H15=0x1001;


	/**
	 * Creates only the empty level lists. The list view, adapter and App handle come from
	 * createTdxCTRLXxpkGG, which must run before setData or any layout pass.
	 */
	public tdxCTRLXxpkGG(Context context) {
		super(context);
		
		mPkBuyInfo = new ArrayList<PkBuyInfo>();
		mPkSellInfo = new ArrayList<PkSellInfo>();
	}
	
	/**
	 * Builds LinearLayout > RelativeLayout > ListView with 5-pixel side margins and attaches a
	 * fresh adapter. The App instance is stored because every row reads colours, fonts and the
	 * height rate from it.
	 */
	public void createTdxCTRLXxpkGG(Context context ,UIViewBase view,Handler handler ,V2JyBaseViewCtroller mV2JyBaseViewController)
	{
		mV2JyBaseViewCtroller = mV2JyBaseViewController;
		mContext = context;
		myApp = (App)mContext.getApplicationContext();
		myApp.GetNormalSize();
		
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mLayoutParams.setMargins(5, 0, 5, 0);
		RelativeLayout mRelativeLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams mLayoutParams1 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mLinearLayout = new LinearLayout(context);
		mListView = new ListView(context);
		// With no divider and a transparent selector, rows show no separator line and no tap
		// highlight.
		mListView.setDivider(null);
		mListView.setSelector(android.R.color.transparent);
		mRelativeLayout.addView(mListView, mLayoutParams1);
		mLinearLayout.addView(mRelativeLayout, mLayoutParams);
		
		mTdxCTRLXxpkGGAdapter = new tdxCTRLXxpkGGAdapter();
		mListView.setAdapter(mTdxCTRLXxpkGGAdapter);
			
	}
	
	
	/**
	 * A null code keeps the previous one, so passing null resumes polling for the last stock. The
	 * message is sent without delay, so the first request goes out on the next handler pass rather
	 * than after delayTime.
	 */
	public void setStkInfo(String code) {
		if (code != null) {
			mStkGpdm = code;
		}
		if (mPkHandler != null) {
			isRun = true;
			mPkHandler.sendEmptyMessage(DELAYED_MSG);
		}

	}
	
	/**
	 * Drops any queued request and clears isRun, so a handleMessage already running will not queue
	 * another one.
	 */
	public void removeCallBack() {
		if(mPkHandler != null){
			mPkHandler.removeMessages(DELAYED_MSG);		
		}
		isRun = false;
	}
	
	/**
	 * Created by a field initializer, so it exists before the constructor body runs and is bound
	 * to the Looper of the thread that built the view. Each DELAYED_MSG sends one request and,
	 * while isRun holds, schedules the next one delayTime later.
	 */
	private Handler mPkHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DELAYED_MSG:
				sendGghp102();
				if (isRun) {
					mPkHandler.sendEmptyMessageDelayed(DELAYED_MSG, delayTime);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Empties both level lists without notifying the adapter. Visible rows change only on the next
	 * layout pass or setData.
	 */
	public void cleanData() {
		mPkBuyInfo.clear();
		mPkSellInfo.clear();
	}
	
	/**
	 * Requests a quote for mStkGpdm through the controller passed to createTdxCTRLXxpkGG.
	 */
	private void sendGghp102() {
		mV2JyBaseViewCtroller.ReqPkcx102(mStkGpdm);
	}
	

	/*
	 * @Purpose: 自定义评测屏循环请求时间
	 * @Description: 默认3秒
	 * @param time
	 */
	public void setDelayTime(long time) {
		// Values under one second are ignored, so 500 leaves 3000 in place. A new value applies
		// from the next rescheduling, not to a message already queued.
		if (time >= 1000) {
			delayTime = time;
		}
	}

	/*
	 * @Purpose: 自定义评测显示内容
	 * @Description: ctrlType 对应显示label 数组长度为1-5-10
	 * @param ctrlType
	 */
	public void setCTRLType(int ctrlType) {
		
		// Any value other than 0, 1 or 2 leaves both the type and the labels unchanged. getCount
		// returns buyString.length, so this changes the row count, but the level lists only follow
		// the new count after the next setData.
		switch (ctrlType) {
		case 0:
			mCTRLType = CTRL_GG_PKCX1;
			buyString = new String[] {"买一"};
			sellString = new String[] {"卖一"};
			break;
		case 1:
			mCTRLType = CTRL_GG_PKCX5;
			buyString = new String[] { "买一", "买二", "买三", "买四", "买五" };
			sellString = new String[] { "卖一", "卖二", "卖三", "卖四", "卖五" };
			break;
		case 2:
			mCTRLType = CTRL_GG_PKCX10;
			buyString = new String[] { "买一", "买二", "买三", "买四", "买五","买六", "买七", "买八", "买九", "买十"};
			sellString = new String[] { "卖一", "卖二", "卖三", "卖四", "卖五","卖六", "卖七", "卖八", "卖九", "卖十"};
			break;
		}

	}

	/*
	 * @Purpose: 给datainfo赋值
	 */
	public void setData(JIXCommon theJIXComm) {
		// The lists are cleared first so each call replaces the levels instead of appending to
		// them.
		cleanData();

		// Item 946 is the previous close. setBMjgColor compares every price against it. An empty
		// close (a suspended or new stock) counts as 0 so it can still be parsed.
		mZsjg = theJIXComm.GetItemValueFromID(946);
		if (mZsjg.length() == 0) {
			mZsjg = "0.00";
		}

		// pk1
		mPkBuyInfo.add(new PkBuyInfo("买一",
				theJIXComm.GetItemValueFromID(910),
				theJIXComm.GetItemValueFromID(900)));
		mPkSellInfo.add(new PkSellInfo("卖一",
				theJIXComm.GetItemValueFromID(930),
				theJIXComm.GetItemValueFromID(920)));

		// pk5
		if(mCTRLType != CTRL_GG_PKCX1){
			// The same id rule holds for every level. Buy level n reads its price from id 909+n
			// and its quantity from 899+n; sell level n reads 929+n and 919+n. So 买二 reads 911 and
			// 901.
			mPkBuyInfo.add(new PkBuyInfo("买二", theJIXComm
					.GetItemValueFromID(911), theJIXComm
					.GetItemValueFromID(901)));
			mPkBuyInfo.add(new PkBuyInfo("买三", theJIXComm
					.GetItemValueFromID(912), theJIXComm
					.GetItemValueFromID(902)));
			mPkBuyInfo.add(new PkBuyInfo("买四", theJIXComm
					.GetItemValueFromID(913), theJIXComm
					.GetItemValueFromID(903)));
			mPkBuyInfo.add(new PkBuyInfo("买五", theJIXComm
					.GetItemValueFromID(914), theJIXComm
					.GetItemValueFromID(904)));
			
			mPkSellInfo.add(new PkSellInfo("卖二", theJIXComm
					.GetItemValueFromID(931), theJIXComm
					.GetItemValueFromID(921)));
			mPkSellInfo.add(new PkSellInfo("卖三", theJIXComm
					.GetItemValueFromID(932), theJIXComm
					.GetItemValueFromID(922)));
			mPkSellInfo.add(new PkSellInfo("卖四", theJIXComm
					.GetItemValueFromID(933), theJIXComm
					.GetItemValueFromID(923)));
			mPkSellInfo.add(new PkSellInfo("卖五", theJIXComm
					.GetItemValueFromID(934), theJIXComm
					.GetItemValueFromID(924)));
		}
		
		// pk10
		if(mCTRLType == CTRL_GG_PKCX10){
			// Ten levels add 买六 to 买十 on top of the five above, so each side holds 1, 5 or 10
			// entries to match the labels from setCTRLType.
			mPkBuyInfo.add(new PkBuyInfo("买六", theJIXComm
					.GetItemValueFromID(915), theJIXComm
					.GetItemValueFromID(905)));
			mPkBuyInfo.add(new PkBuyInfo("买七", theJIXComm
					.GetItemValueFromID(916), theJIXComm
					.GetItemValueFromID(906)));
			mPkBuyInfo.add(new PkBuyInfo("买八", theJIXComm
					.GetItemValueFromID(917), theJIXComm
					.GetItemValueFromID(907)));
			mPkBuyInfo.add(new PkBuyInfo("买九", theJIXComm
					.GetItemValueFromID(918), theJIXComm
					.GetItemValueFromID(908)));
			mPkBuyInfo.add(new PkBuyInfo("买十", theJIXComm
					.GetItemValueFromID(919), theJIXComm
					.GetItemValueFromID(909)));
			
			mPkSellInfo.add(new PkSellInfo("卖六", theJIXComm
					.GetItemValueFromID(935), theJIXComm
					.GetItemValueFromID(925)));
			mPkSellInfo.add(new PkSellInfo("卖七", theJIXComm
					.GetItemValueFromID(936), theJIXComm
					.GetItemValueFromID(926)));
			mPkSellInfo.add(new PkSellInfo("卖八", theJIXComm
					.GetItemValueFromID(937), theJIXComm
					.GetItemValueFromID(927)));
			mPkSellInfo.add(new PkSellInfo("卖九", theJIXComm
					.GetItemValueFromID(938), theJIXComm
					.GetItemValueFromID(928)));
			mPkSellInfo.add(new PkSellInfo("卖十", theJIXComm
					.GetItemValueFromID(939), theJIXComm
					.GetItemValueFromID(929)));
		}

		// Makes the ListView call getView again for the visible rows, which then read the new
		// lists.
		mTdxCTRLXxpkGGAdapter.notifyDataSetChanged();

	}

	/**
	 * Returns the container built by createTdxCTRLXxpkGG, or null before that call.
	 */
	public View getLayoutView() {
		return mLinearLayout;
	}

	/**
	 * One buy level, holding the strings exactly as read from the quote. An empty price is treated
	 * as zero only when colouring.
	 */
	class PkBuyInfo {

		public PkBuyInfo(String name, String jg, String sl) {
			this.buyName = name;
			this.buyPrice = jg;
			this.buyNumber = sl;
		}

		public String buyName = "";
		public String buyPrice = "";
		public String buyNumber = "";
	}

	/**
	 * Row n of the list shows mPkSellInfo entry n beside mPkBuyInfo entry n.
	 */
	class PkSellInfo {

		public PkSellInfo(String name, String jg, String sl) {
			this.sellName = name;
			this.sellPrice = jg;
			this.sellNumber = sl;
		}

		public String sellName = "";
		public String sellPrice = "";
		public String sellNumber = "";
	}
	
	/**
	 * Each row holds the sell and buy levels of the same rank, so position 0 shows 卖一 and 买一. The
	 * count comes from the label arrays, not the level lists.
	 */
	public class tdxCTRLXxpkGGAdapter extends BaseAdapter {

		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
			
			// A new row is built on every call and convertView is not reused, so each row keeps
			// click listeners bound to its own position.
			LinearLayout mLinearLayout = new LinearLayout(mContext);
			mLinearLayout.setPadding(0, 3, 0, 3);
			mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
			// Both halves get these params with weight 2 inside the row, so the two halves split
			// the width evenly.
			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,2);
			
			// 卖 
			LinearLayout mLinearLayoutLeft = new LinearLayout(mContext);
			mLinearLayoutLeft.setOrientation(LinearLayout.HORIZONTAL);
			// Tapping the sell half passes that level's price to the controller, which is not
			// called when it is null, nor before the first quote has filled that level.
			mLinearLayoutLeft.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(mV2JyBaseViewCtroller != null && position < mPkSellInfo.size()){
						mV2JyBaseViewCtroller.setWtjgCtroller(mPkSellInfo.get(position).sellPrice);
					}
				}
			});
			// Width 0 with weight 1 lets the RelativeLayout fill the whole half.
			LinearLayout.LayoutParams mLayoutParamsLeft = new LinearLayout.LayoutParams(
					0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			
			//右边 买
			LinearLayout mLinearLayoutRight = new LinearLayout(mContext);
			mLinearLayoutRight.setOrientation(LinearLayout.HORIZONTAL);
			mLinearLayoutRight.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(mV2JyBaseViewCtroller != null && position < mPkBuyInfo.size()){
						mV2JyBaseViewCtroller.setWtjgCtroller(mPkBuyInfo.get(position).buyPrice);
					}
				}
			});
			LinearLayout.LayoutParams mLayoutParamsRight = new LinearLayout.LayoutParams(
					0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			
			RelativeLayout mRelativeLayoutLeftSellText = new RelativeLayout(mContext);
			RelativeLayout.LayoutParams mLayoutParamsLeftSellText = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// The label sits at the left edge, the price right of the label, and the quantity at
			// the right edge of the half.
			mLayoutParamsLeftSellText.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			mLayoutParamsLeftSellText.leftMargin = 10;
			TextView textviewsell = new TextView(mContext);
			textviewsell.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
			textviewsell.setTypeface(myApp.GetFontFace(10));
			textviewsell.setId(CTRLPKGG_H12);
			if(sellString.length != 0)
				textviewsell.setText(sellString[position]);
			mRelativeLayoutLeftSellText.addView(textviewsell, mLayoutParamsLeftSellText);
			
			RelativeLayout.LayoutParams mLayoutParamsLeftSelldata1 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			
			// The gap between label and price scales with the height rate. At a rate of 1.2 it is
			// 35 pixels; at 1.0 it is 29 after the int cast.
			mLayoutParamsLeftSelldata1.leftMargin = (int) (35 / 1.2 * myApp.GetHRate());
			mLayoutParamsLeftSelldata1.addRule(RelativeLayout.RIGHT_OF, textviewsell.getId());
			TextView textviewselldata1 = new TextView(mContext);
			textviewselldata1.setTypeface(myApp.GetFontFace(10));
			// Price and quantity stay blank while the lists are empty, such as before the first
			// setData or after cleanData, but the label still shows.
			if(mPkSellInfo.size() != 0){
				textviewselldata1.setText(mPkSellInfo.get(position).sellPrice);	
				setBMjgColor(mPkSellInfo.get(position).sellPrice ,textviewselldata1);
			}
			mRelativeLayoutLeftSellText.addView(textviewselldata1, mLayoutParamsLeftSelldata1);
			
			RelativeLayout.LayoutParams mLayoutParamsLeftSelldata2 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mLayoutParamsLeftSelldata2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			mLayoutParamsLeftSelldata2.leftMargin = (int) (10 * myApp.GetHRate());
			TextView textviewselldata2 = new TextView(mContext);
			textviewselldata2.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
			textviewselldata2.setTypeface(myApp.GetFontFace(10));
			if(mPkSellInfo.size() != 0){
				textviewselldata2.setText(mPkSellInfo.get(position).sellNumber);
			}
			mRelativeLayoutLeftSellText.addView(textviewselldata2, mLayoutParamsLeftSelldata2);
			
			mLinearLayoutLeft.addView(mRelativeLayoutLeftSellText, mLayoutParamsLeft);
			
			RelativeLayout mLinearLayoutRightbuyText = new RelativeLayout(mContext);
			RelativeLayout.LayoutParams mLayoutParamsRightbuyText = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mLayoutParamsRightbuyText.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			mLayoutParamsRightbuyText.leftMargin = 10;
			TextView textviewbuy = new TextView(mContext);
			textviewbuy.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
			textviewbuy.setId(CTRLPKGG_H15);
			textviewbuy.setTypeface(myApp.GetFontFace(10));
			if(buyString.length != 0)
				textviewbuy.setText(buyString[position]);
			mLinearLayoutRightbuyText.addView(textviewbuy, mLayoutParamsRightbuyText);
			
			RelativeLayout.LayoutParams mLayoutParamsRightbuyTextdata1 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mLayoutParamsRightbuyTextdata1.addRule(RelativeLayout.RIGHT_OF, textviewbuy.getId());
			mLayoutParamsRightbuyTextdata1.leftMargin = (int) (35 / 1.2 * myApp.GetHRate());
			TextView textviewbuydata1 = new TextView(mContext);
			textviewbuydata1.setTypeface(myApp.GetFontFace(10));
			if(mPkBuyInfo.size() != 0){
				textviewbuydata1.setText(mPkBuyInfo.get(position).buyPrice);
				setBMjgColor(mPkBuyInfo.get(position).buyPrice, textviewbuydata1);
			}
			mLinearLayoutRightbuyText.addView(textviewbuydata1, mLayoutParamsRightbuyTextdata1);
			
			RelativeLayout.LayoutParams mLayoutParamsRightbuyTextdata2 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mLayoutParamsRightbuyTextdata2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			// The buy quantity margin uses 15/1.2 times the height rate, giving 12 pixels at rate
			// 1.0. The sell side uses 10 times the rate.
			mLayoutParamsRightbuyTextdata2.leftMargin = (int) (15 / 1.2 * myApp.GetHRate());
			TextView textviewbuydata2 = new TextView(mContext);
			textviewbuydata2.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
			textviewbuydata2.setTypeface(myApp.GetFontFace(10));
			if(mPkBuyInfo.size() != 0){
				textviewbuydata2.setText(mPkBuyInfo.get(position).buyNumber);
			}
			mLinearLayoutRightbuyText.addView(textviewbuydata2, mLayoutParamsRightbuyTextdata2);
			
			mLinearLayoutRight.addView(mLinearLayoutRightbuyText , mLayoutParamsRight);
				
			// The value 3 from setPkOrientation puts buys on the left; any other value keeps sells
			// on the left.
			if(mstrPkOrientation == 3){
				mLinearLayout.addView(mLinearLayoutRight,mLayoutParams);
				mLinearLayout.addView(mLinearLayoutLeft,mLayoutParams);
				
			}else{
				mLinearLayout.addView(mLinearLayoutLeft,mLayoutParams);
				mLinearLayout.addView(mLinearLayoutRight,mLayoutParams);
			}
			

			return mLinearLayout;
		}

		/**
		 * The row count is the number of labels (1, 5 or 10), which is why setCTRLType must have
		 * run before the list asks for it.
		 */
		@Override
		public int getCount() {
			return buyString.length;
		}

		/**
		 * Rows are never looked up by item or id, so these return placeholders.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

	}
	
	/*
	 * @Purpose: 红涨绿跌颜色
	 */
	private void setBMjgColor(String dqj, TextView txt) {

		// An empty price counts as 0, so it shows Down against any positive previous close.
		if (dqj.length() == 0) {
			dqj = "0.000";
		}

		// Colours by the sign of price minus previous close. With a close of 10.00, 10.05 gives
		// Up, 9.98 gives Down and 10.00 gives Level. A string Float.valueOf cannot parse throws
		// NumberFormatException. "NaN" parses but fails all three tests, so it lands in the final
		// Level branch.
		if (Float.valueOf(dqj) - Float.valueOf(mZsjg) == 0) {
			txt.setTextColor(myApp.GetTdxColorSetV2().GetGridColor("Level")); // 等于
		} else if (Float.valueOf(dqj) - Float.valueOf(mZsjg) > 0) {
			txt.setTextColor(myApp.GetTdxColorSetV2().GetGridColor("Up")); // 大于
		} else if (Float.valueOf(dqj) - Float.valueOf(mZsjg) < 0) {
			txt.setTextColor(myApp.GetTdxColorSetV2().GetGridColor("Down")); // 小于
		} else {
			txt.setTextColor(myApp.GetTdxColorSetV2().GetGridColor("Level"));
		}
	}
	
	/**
	 * Only the value 3 changes the rows, and it takes effect when rows are next built, not on rows
	 * already shown.
	 */
	public void setPkOrientation(int zhlb){
		mstrPkOrientation = zhlb;
	}

}
