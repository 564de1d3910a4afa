/*
 * Shows a four-tab strip above a scroll view inherited from UIHqScrollView, one page per tab
 * label. Tapping a tab moves the guide view to that page, stores the selection and redraws the
 * strip so only that tab gets the selected background. InitView builds the strip, then calls
 * super.InitView and afterwards sets the page count, scroll view type and native pointer, then
 * seeds the guide view with the page count and page 0.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxTextView;

public class UITdxPushMsgScrollView extends UIHqScrollView{
	
	//消息通知布局
	private static final String  []mszTabNameList = {"重要消息","营销消息","通知公告","私信"};
	private HorizontialListView  mPushMsgTabList;
	private PushMsgScrollAdapter mPhMsgScrollAdapter;
	private int					 mSelectedNo = 0;
	/**
	 * Integer division of screen width by tab count, e.g. 1080 / 4 = 270, dropping any remainder.
	 */
	private int					 mTabCellWidth;
	
    private static final int UITDXPUSHMSGSCROLLVIEW_PHMSGTAB = 1;

	public UITdxPushMsgScrollView(Context context) {
		super(context);
		mPhoneTobBarTxt = "消息通知";
		mPhoneTopbarType = 15;
		
		//计算标签宽度
		mTabCellWidth = myApp.GetWidth() / mszTabNameList.length;
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		LinearLayout theLayout = new LinearLayout(context);
		
		//主要布局
		theLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
				(int)(60 * myApp.GetVRate()));
		LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.FILL_PARENT);
		
		//控制栏
		mPushMsgTabList = new HorizontialListView(context, ahandler);
		mPushMsgTabList.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor("BackColor"));
		mPushMsgTabList.setId(UITDXPUSHMSGSCROLLVIEW_PHMSGTAB);
		
		mPhMsgScrollAdapter = new PushMsgScrollAdapter();
		mPushMsgTabList.setAdapter(mPhMsgScrollAdapter);
		mPushMsgTabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// notifyDataSetChanged is needed because getView reads mSelectedNo to choose each
				// tab's background.
				mGuideView.SetCurPageItem(position);
				mSelectedNo = position;
				mPhMsgScrollAdapter.notifyDataSetChanged();
			}
		});
		
		
		RelativeLayout theTopLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_ScTab = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		
		//设置背景
		mPushMsgTabList.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		// This drawable replaces the background color set on the strip just above.
		theTopLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		
		theTopLayout.addView(mPushMsgTabList,LP_ScTab);
		theLayout.addView(theTopLayout,LP_Top);
		
		//绑定当前mhqScrollView数据
		View ShowView =  super.InitView(ahandler, context);
		// The tab adapter returns mViewNum as its count, so it must stay equal to the label array
		// length or getView indexes past it.
		mViewNum = mszTabNameList.length;
		mScrollViewType = 790233088;
		mHqCtrlNativePtr   = nNativeViewPtr;
		
		//设置指导页数目
		mGuideView.SetDynPageNum(mViewNum);
		mGuideView.SetCurPageItem(0);
		
		theLayout.addView(ShowView,LP_Scroll);
		SetShowView(theLayout);
		
		return theLayout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		// No message is handled here; all go to UIHqScrollView.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	
	
	//标签内容布局
	private class PushMsgScrollAdapter extends BaseAdapter
	{	
		@Override
		public int getCount() {
			return mViewNum;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// A new layout is built per call, so each redraw after a tab click recreates every
			// tab.
			LinearLayout layout = new LinearLayout(mContext); 

			//创建item
			tdxTextView theTextView = new tdxTextView(mContext, 1);
			theTextView.SetCommboxFlag(false);
			theTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			theTextView.setText(mszTabNameList[position]);
			// The text uses the grid's BackColor entry, set apart from the background by the tab
			// drawables.
			theTextView.setTextColor(myApp.GetTdxColorSetV2().GetGridColor("BackColor"));
			if(mSelectedNo == position)//选中标签
			{
				theTextView.setBackgroundDrawable(myApp.GetResDrawable("bkg_shzqtop_sel"));
			}
			else
			{
				theTextView.setBackgroundDrawable(myApp.GetResDrawable("bkg_shzqtop_unsel"));
			}

			//计算初始宽度
			int  nWidth =  mTabCellWidth;
			theTextView.setHeight(myApp.GetCtrlHeight());

			// Each tab gets the fixed cell width so the four tabs together span the screen width.
			ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(nWidth, LinearLayout.LayoutParams.FILL_PARENT);
			layout.addView(theTextView,LP_childlayout);

			return layout;
		}
	}
}
