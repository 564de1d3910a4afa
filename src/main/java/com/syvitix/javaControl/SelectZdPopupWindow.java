/*
 * Shows a full-width popup that lists entries taken from maps, with a cancel strip pinned to the
 * bottom. CreateSelectZdPopupWindow builds the whole content view, so it must run before the
 * window is shown. Item clicks call the listener directly, so setOnSeleZZSZListener must come
 * before the first tap. A row tap reports the stored id together with the row's "name" and "id"
 * values and leaves the window open. The cancel text, or a finger lifted above the list, dismisses
 * it.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.jyViewV2.tdxV2LJSZView;
import com.syvitix.tdxjy.R;

import java.util.ArrayList;
import java.util.Map;

public class SelectZdPopupWindow extends PopupWindow
{
	/**
	 * Each map is read for "name", "id" and "addr". The row text and the click callback both index
	 * it by list position.
	 */
	private ArrayList<Map<String, Object>> mData = null;		//数据
	private Context mContext= null;
	private App myApp = null;
	private tdxV2LJSZView.OnSeleZZSZListener mLintener = null;
	private int mId = 0;
	/**
	 * These ids give RelativeLayout something to anchor rules to, and the list is placed above the
	 * view that carries CANCEL_BUTTON.
	 */
	private static final int CANCEL_BUTTON = 10;
	private static final int POPUP_DIVIDER = 11;
	private static final int POPUP_LISTVIEW = 12;
	public SelectZdPopupWindow(Context context,App myApp) {
		this.myApp=myApp;
		mContext=context;
	}
	@SuppressWarnings("deprecation")
	public void CreateSelectZdPopupWindow(ArrayList<Map<String, Object>> mdata,int id)
	{		
		mData = mdata;
		// This value is passed back as the first argument of every item-click callback, so the
		// caller can tell which request a choice answers.
		mId = id;
		RelativeLayout layoutScroll = new RelativeLayout(mContext);
		layoutScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams Lp_scrolllayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,		//宽度
				LayoutParams.WRAP_CONTENT);			//高度
		layoutScroll.setLayoutParams(Lp_scrolllayout);
		
		RelativeLayout.LayoutParams LP_titlelayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,		//宽度
				(int) (70 * myApp.GetVRate()));								//高度
		// MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so this rule pins the cancel
		// text to the bottom edge.
		LP_titlelayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, LayoutParams.MATCH_PARENT);
		tdxTextView mCancelText = new tdxTextView(mContext, 1);
		mCancelText.setTextSize(myApp.GetNormalSize()*0.9f);
		mCancelText.setText(myApp.ConvertJT2FT("取消"));
		mCancelText.setGravity(Gravity.CENTER);
		mCancelText.SetCommboxFlag(true);
		mCancelText.setId(CANCEL_BUTTON);
		mCancelText.setTextColor(myApp.GetTdxColorSetV2().GetZhglColor("CtrlTxtColor"));
		mCancelText.setBackgroundColor(myApp.GetTdxColorSetV2().GetZhglColor("BackColor1"));
		// The press-highlight listener returns false, so the click listener set below still fires.
		mCancelText.setOnTouchListener(mOnTouchListener);
		layoutScroll.addView(mCancelText, LP_titlelayout);
		
		final LinearLayout layoutList = new LinearLayout(mContext);
		layoutList.setOrientation(LinearLayout.VERTICAL);
		layoutList.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams Lp_listlayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,		//宽度
				LayoutParams.WRAP_CONTENT);			//高度
		// This depends on the cancel text already carrying its id, which was set above.
		Lp_listlayout.addRule(RelativeLayout.ABOVE, mCancelText.getId());
		LinearLayout.LayoutParams listlayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,		//宽度
				LayoutParams.WRAP_CONTENT);											//高度
		// Leaves a gap, scaled by the app's vertical rate, between the list and the cancel strip.
		listlayout.setMargins(0,0,0,(int) (10*myApp.GetVRate()));
		listlayout.gravity = Gravity.CENTER_HORIZONTAL;			

		ListView mListView = new ListView(mContext);
		mListView.setDividerHeight(1);
		mListView.setId(POPUP_LISTVIEW);
		mListView.setDivider(new ColorDrawable(myApp.GetTdxColorSetV2().GetZhglColor("DivideColor")));
		mListView.setDividerHeight((int) (1 * myApp.GetVRate()));
		layoutList.addView(mListView,listlayout);
		layoutScroll.addView(layoutList, Lp_listlayout);
		
		tdxSeleZdPopupWindowAdapter adapter = new tdxSeleZdPopupWindowAdapter();
		mListView.setAdapter(adapter);
	    //为ListView绑定监听器，监听项点击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mLintener.setOnSeleZZSZListener(mId, (String)mData.get(position).get("name"), (String)mData.get(position).get("id"));
			}	
		});
		
		mCancelText.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
	    
        setContentView(layoutScroll);  
        setFocusable(true);  
        setWidth(LayoutParams.MATCH_PARENT); 
        setHeight(LayoutParams.WRAP_CONTENT); 
        setFocusable(true);  
        setAnimationStyle(R.style.selezzsz_popupwindow_style);  
        // Translucent black fills the window around the list, which is the area the touch listener
        // below treats as outside.
        ColorDrawable dw = new ColorDrawable(0xb0000000);  
        this.setBackgroundDrawable(dw); 
        
        layoutScroll.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This is the list's top edge in layoutScroll coordinates. A finger lifted above
				// it, in the dimmed area, closes the popup. Every touch is consumed, so nothing
				// underneath receives it.
				int height =layoutList.getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}
				return true;
			}
        	
        });
	}
	
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// Shows light grey while pressed and restores the theme background on release.
			switch(event.getAction())
			{			
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundColor(Color.rgb(245, 245, 245));
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundColor(myApp.GetTdxColorSetV2().GetZhglColor("BackColor1"));
					break;
			}
			return false;
		}
	};
	
	private class tdxSeleZdPopupWindowAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return mData.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LinearLayout mLinearLayout = new LinearLayout(mContext);
			mLinearLayout.setOrientation(LinearLayout.VERTICAL);
			mLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams layout_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,		//宽度
					(int) (70 * myApp.GetVRate()));										//高度
			tdxTextView textview = new tdxTextView(mContext, 1);
			textview.setTextSize(myApp.GetNormalSize()*0.9f);
			// With the QSID setting at 119, only the name shows, in white. Otherwise, an empty
			// "addr" shows the name in red. A non-empty "addr" shows name and address together, so
			// name A with addr B reads "A(B)".
			if(myApp.GetQsCfgIntFrame("QSID", 0) == 119){
				textview.setText((mData.get(position).get("name")).toString());
				textview.setTextColor(Color.WHITE);
			}else{
				if(mData.get(position).get("addr").equals("")){
					textview.setText((mData.get(position).get("name")).toString());
					textview.setTextColor(Color.RED);
				}else{
					textview.setText(mData.get(position).get("name") + "(" + mData.get(position).get("addr") + ")");
					textview.setTextColor(myApp.GetTdxColorSetV2().GetZhglColor("CtrlTxtColor"));
				}
			}
			textview.setBackgroundColor(myApp.GetTdxColorSetV2().GetZhglColor("BackColor1"));
			textview.setOnTouchListener(mOnTouchListener);
			mLinearLayout.addView(textview, layout_lp);
			return mLinearLayout;
		}
	}
	public void setOnSeleZZSZListener(tdxV2LJSZView.OnSeleZZSZListener mLintener)
	{
		this.mLintener = mLintener;
	}
}
