/*
 * Shows a bottom-anchored pick list in a PopupWindow, fed by either a member list or a login-type
 * list, and reports the chosen entry through IMLoginView.OnSeleListener. Callers set the listener
 * and an optional text colour, then call CreateSelectZdPopupWindow, which stores the lists and the
 * caller's id and builds the content. The content is a cancel button at the bottom, a one-pixel
 * divider above it and the ListView above that. The adapter and the click handler choose their
 * source the same way, member list first when it is non-empty, so a row position always indexes
 * the list that was drawn.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.imControl.LoginType;
import com.syvitix.javaControl.tdxTextView;

import java.util.List;

public class ImSelectZdPopupWindow extends PopupWindow{

	/**
	 * The RelativeLayout ABOVE rules use these IDs to stack the list over the divider over the
	 * cancel button; they only need to be distinct within this layout.
	 */
	private static final int CANCEL_BUTTON = 10;// 取消按钮
	private static final int POPUP_DIVIDER = 11;// 分割线
	private static final int POPUP_LISTVIEW = 12;// 下拉项

	private List<IMLoginView.MemberBaseInfo> mData = null;
	private List<LoginType>Data = null;
	private Context mContext = null;
	private App myApp = null;
	private IMLoginView.OnSeleListener mLintener = null;
	/**
	 * Passed back unchanged as the first listener argument with every selection.
	 */
	private int mId = 0;
	private Drawable dw = new ColorDrawable(0xb0000000);
	/**
	 * Read once for the cancel button when the content is built, and again in each getView for the
	 * rows. White selects the bottom-bar colour as background and any other colour selects white,
	 * so setTextColor must come before CreateSelectZdPopupWindow to affect the cancel button.
	 */
	private int mTextColor = Color.WHITE;
	
	public ImSelectZdPopupWindow(Context context,App myApp) {
		this.myApp = myApp;
		mContext = context;
	}

	//获取数据
	public void CreateSelectZdPopupWindow(List<IMLoginView.MemberBaseInfo>mdata,List<LoginType>data,int id) {
		mData = mdata;
		Data = data;
		mId = id;
		createPopupWindow();
	}

	// 创建选择窗口
	private void createPopupWindow() {
		RelativeLayout layoutScroll = new RelativeLayout(mContext);
		layoutScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams Lp_scrolllayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutScroll.setLayoutParams(Lp_scrolllayout);
		// 添加取消按钮
		RelativeLayout.LayoutParams LP_titlelayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, (int) (84 * myApp
						.GetVRate()));
		LP_titlelayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);

		tdxTextView mCancelText = new tdxTextView(mContext, 1);
		mCancelText.setTextSize(myApp.GetNormalSize() * (float) 1.1);
		mCancelText.setText(myApp.ConvertJT2FT("取消"));
		mCancelText.setGravity(Gravity.CENTER);
		mCancelText.SetCommboxFlag(true);
		mCancelText.setId(CANCEL_BUTTON);
		// 设置字体颜色和背景彩色
		mCancelText.setTextColor(Color.RED);
		if (mTextColor == Color.WHITE) {
			mCancelText.setBackgroundColor(myApp
					.GetXtColorSet("BottomBarColor"));
		} else {
			mCancelText.setBackgroundColor(Color.WHITE);
		}
		layoutScroll.addView(mCancelText, LP_titlelayout);

		// 添加分割线
		RelativeLayout.LayoutParams LP_dividerlayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 1);
		LP_dividerlayout.addRule(RelativeLayout.ABOVE, mCancelText.getId());
		tdxTextView mZzfgxView = new tdxTextView(mContext, 0);
		mZzfgxView.setBackgroundColor(Color.rgb(56, 64, 75));
		mZzfgxView.setId(POPUP_DIVIDER);
		layoutScroll.addView(mZzfgxView, LP_dividerlayout);

		// 添加选项列表
		LinearLayout layoutList = new LinearLayout(mContext);
		layoutList.setOrientation(LinearLayout.VERTICAL);
		layoutList.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams Lp_listlayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The list's bottom edge is tied to the divider, which is tied to the cancel button, so
		// the list grows upward from the bottom edge.
		Lp_listlayout.addRule(RelativeLayout.ABOVE, mZzfgxView.getId());

		LinearLayout.LayoutParams listlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		listlayout.gravity = Gravity.CENTER_HORIZONTAL;
		// 设置ListView
		ListView mListView = new ListView(mContext);
		mListView.setDividerHeight(1);
		mListView.setId(POPUP_LISTVIEW);
		mListView.setDivider(myApp.GetResDrawable("popupwindow_divide"));
		layoutList.addView(mListView, listlayout);
		layoutScroll.addView(layoutList, Lp_listlayout);
		tdxSeleZdPopupWindowAdapter adapter = new tdxSeleZdPopupWindowAdapter();
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The listener is called without a null check, so setOnSeleListener must run
				// before any row can be tapped. The argument order differs by source: a member row
				// sends id, member name and password, while a login-type row sends id, type id and
				// type name.
				if (mData!=null && mData.size()>0) {
					mLintener.setOnSeleListener(mId,mData.get(position).getMemberName(),mData.get(position).getPassword());
				}else if (Data!=null && Data.size()>0) {
					mLintener.setOnSeleListener(mId,Data.get(position).getId(),Data.get(position).getName());
				}
				dismiss();
			}
		});
		mCancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		setContentView(layoutScroll);
		setFocusable(true);
		//设置弹出窗口的宽度
		setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
		//设置弹出窗口的高度
		setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(dw);

		layoutScroll.setOnTouchListener(new View.OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Both layoutList.getTop() and event.getY() are in layoutScroll's coordinates, so
				// lifting a finger above the list area dismisses the popup. Returning true
				// consumes every touch on the container, including ones that do not dismiss.
				int height = layoutList.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					if (y < height) 
					{
						dismiss();
					}
				}
				return true;
			}
		});
	}
	public void setOnSeleListener(IMLoginView.OnSeleListener listener){
		mLintener = listener;
	};
	/**
	 * Counts and labels rows from the same source, with the same priority, that the click handler
	 * uses.
	 */
	private class tdxSeleZdPopupWindowAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			if (mData!=null && mData.size()>0) {
				return mData.size();
			}else if (Data!=null && Data.size()>0) {
				return Data.size();
			}
			return 0;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// convertView is never reused; every call builds a fresh row 84 units of the vertical
			// rate high.
			LinearLayout mLinearLayout = new LinearLayout(mContext);
			mLinearLayout.setOrientation(LinearLayout.VERTICAL);
			mLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams layout_lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					(int) (84 * myApp.GetVRate()));

			tdxTextView textview = new tdxTextView(mContext, 1);
			textview.setTextSize(myApp.GetNormalSize() * (float) 1.1);

			if (mData!=null && mData.size()>0) {
				textview.setText(mData.get(position).getMemberName());
			}else if (Data!=null && Data.size()>0) {
				textview.setText(Data.get(position).getName());
			}
			textview.setTextColor(mTextColor);
			// 设置字体颜色和背景彩色
			if (mTextColor == Color.WHITE) {
				textview.setBackgroundColor(myApp
						.GetXtColorSet("BottomBarColor"));
			} else {
				textview.setBackgroundColor(Color.WHITE);
			}
			mLinearLayout.addView(textview, layout_lp);
			return mLinearLayout;
		}
	}
	
	/**
	 * Only records the drawable in dw; nothing here passes it on to the PopupWindow base class.
	 */
	@Override
	public void setBackgroundDrawable(Drawable dw) {
		this.dw = dw;
	}
	
	public void setTextColor(int color){
		mTextColor = color;
	}
}
