/*
 * Builds and toggles a drop-down menu shown just under the app's top bar, listing icon-and-label
 * entries held in mData. The constructor seeds two entries, and setData may replace them.
 * createPopupWindow must run before showPopupWindow, since it builds the content view, the adapter
 * and the size. A tapped row hands its drawable id to the current IMChatRoomView and then closes
 * the window. All sizes are base numbers divided by 2.4 and scaled by the App's horizontal or
 * vertical rate.
 */
package com.syvitix.imControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.IMView.IMChatRoomView;

import java.util.ArrayList;
import java.util.List;

public class TopBarTitlePopupWindow extends PopupWindow {
	private Context mContext;
	/**
	 * Base sizes before scaling: each use divides by 2.4 and multiplies by an App rate, so 400
	 * becomes about 166 px at rate 1.
	 */
	private int pupWidth = 400;
	private int pupHeight = 350;
	/**
	 * One menu entry; id is both the icon shown in the row and the value passed to IMChatRoomView
	 * when the row is tapped.
	 */
	class PopupWindowTopBarIm {
		public int id = 0;
		public String name = "";
		//构造函数,drwableId图片资源id，nName文字显示
		public PopupWindowTopBarIm(int drwableId, String nName) {
			id = drwableId;
			name = nName;
		}
		public int getId() {
			return id;
		}

		public void setId(int drwableId) {
			id = drwableId;
		}

		public String getName() {
			return name;
		}

		public void setName(String qunname) {
			this.name = qunname;
		}
	}

	private List<PopupWindowTopBarIm> mData;
	private ListView mListview = null;
	private App mMyApp;
	public TopBarTitlePopupWindow(final Context context, App myApp) {
		super();
		this.mContext = context;
		mData = new ArrayList<PopupWindowTopBarIm>();
		mData.add(new PopupWindowTopBarIm(tdxIMResourceUtil.getDrawableId(mContext, "topbarpopupwindow_kefu"), "客服"));
		mData.add(new PopupWindowTopBarIm(tdxIMResourceUtil.getDrawableId(mContext, "topbarpopupwindow_tougu"), "投顾"));
		mMyApp = myApp;
	}

	//传入自定义数据
	public void setData(List<PopupWindowTopBarIm> data) {
		mData = data;
	}

	//生成PopupWindow视图
	public void createPopupWindow() {
		//父布局
		LinearLayout linearlayout = new LinearLayout(mContext);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(-1,-2);
		linearlayout.setLayoutParams(Params);
		linearlayout.setBackgroundResource(tdxIMResourceUtil.getDrawableId(mContext,"robot_tilte_popupwindow"));//背景图片
		//子布局
		LinearLayout childLinearlayout = new LinearLayout(mContext);
		// The list area is the full height minus a 25-unit top gap, for example (350-25)/2.4 =
		// 135.4, so 135 px at rate 1; the gap itself becomes 25/2.4 = 10 px as the top margin.
		LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(-1,(int)((pupHeight-25)/2.4*mMyApp.GetHRate()));
		childParams.topMargin = (int)(25.0/2.4*mMyApp.GetHRate());
		childLinearlayout.setLayoutParams(childParams);
		//PopupWindow包含ListView
		AbsListView.LayoutParams ListviewParams = new AbsListView.LayoutParams(-1,-1);
		mListview = new ListView(mContext);
		mListview.setLayoutParams(ListviewParams);
		mListview.setDivider(new ColorDrawable(Color.rgb(29, 34, 40)));//listView分割线
		mListview.setDividerHeight((int)(1*mMyApp.GetVRate()));
		mListview.setSelector(new ColorDrawable(Color.rgb(41, 53, 70)));
		//为ListView配置适配器
		TopBarTitlePopupWindowAdapter adapter = new TopBarTitlePopupWindowAdapter();
		mListview.setAdapter(adapter);
		//为ListView配置监听事件
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Only a chat room view can act on the choice; any other current view gets a
				// toast, and the window closes either way.
				if(mMyApp.GetViewManage().mCurView instanceof IMChatRoomView) {
					((IMChatRoomView)mMyApp.GetViewManage().mCurView).TopBarTitlePopupOnClickListener(mData.get(position).getId());
					TopBarTitlePopupWindow.this.dismiss();
				} else {
					Toast.makeText(mContext, "未知错误...", Toast.LENGTH_SHORT).show();
					TopBarTitlePopupWindow.this.dismiss();
				}

			}

		});
		childLinearlayout.addView(mListview);
		linearlayout.addView(childLinearlayout);
		this.setContentView(linearlayout);
		//设置PopupWindow的大小
		this.setWidth((int)(pupWidth/2.4*mMyApp.GetVRate()));
		this.setHeight((int)(pupHeight/2.4*mMyApp.GetHRate()));
		// A non-null transparent background, together with setOutsideTouchable, lets a touch
		// outside the window dismiss it.
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		//设置PopupWindow可以获得焦点
		this.setFocusable(true);
		//点击外部消失
		this.setOutsideTouchable(true);
		//刷新状态,更新所设定的宽高
		this.update();
		//当点击PopupWindow时回调
		linearlayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(isShowing()) {
					TopBarTitlePopupWindow.this.dismiss();
				}
				return false;
			}
		});
	}

	//PopupWindow弹出
	public void showPopupWindow(View parent, App app) {
		// With no entries there is nothing to show, so nothing happens.
		if(mData.size()==0) {
			return;
		}
		// Repeated calls toggle: the first shows the window and the next one hides it.
		if(!this.isShowing()) {
			//当前activity decorView，里面包含titleBar和，ContentView内容区域 
			Rect frame = new Rect();
			app.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			//状态栏高度 ，如果设置没有title，或者全屏模式，则不用考虑状态栏高度。
			int statusBarHeight = frame.top;
			//弹出在topBar下面
			int posY = statusBarHeight + app.GetTopBarHeight();
			this.showAtLocation(parent, Gravity.TOP, 0, posY);
		} else {
			this.dismiss();
		}
	}

	//ListView适配器
	class TopBarTitlePopupWindowAdapter extends BaseAdapter {

		/**
		 * Reads mData live, so the count follows whatever list setData last installed.
		 */
		@Override
		public int getCount() {
			return mData.size();
		}

		/**
		 * getItem and getItemId return placeholders; the click listener looks entries up in mData
		 * by position instead.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//父布局 ,水平布局
			LinearLayout linearLayout = new LinearLayout(mContext);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER);
			// Each row is half the list area, (350-25)/2/2.4 = 67.7, so 67 px at rate 1, which
			// lets two rows fill the 135 px container.
			AbsListView.LayoutParams layout_lp = new AbsListView.LayoutParams(-1,(int)((pupHeight-25)/2/2.4*mMyApp.GetVRate()));
			linearLayout.setLayoutParams(layout_lp);
			//父布局中嵌套子布局  子布局水平居中
			LinearLayout linearLayout_warp = new LinearLayout(mContext);
			linearLayout_warp.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams layout_warplp = new LinearLayout.LayoutParams(-2,-2);
			linearLayout.addView(linearLayout_warp,layout_warplp);
			//子布局中放入图标及文字
			LinearLayout.LayoutParams child_layout_leftlp = new LinearLayout.LayoutParams(-2,-2);
			child_layout_leftlp.leftMargin = (int)(25.0/3*mMyApp.GetVRate());
			LinearLayout.LayoutParams child_layout_rightlp = new LinearLayout.LayoutParams(-2,-2);
			child_layout_rightlp.rightMargin = (int)(25.0/3*mMyApp.GetVRate());
			ImageView imageview = new ImageView(mContext);
			imageview.setImageResource(mData.get(position).getId());
			// The icon's right margin and the text's left margin are both 25/3 = 8 px at rate 1,
			// so together they leave about 16 px between icon and label.
			linearLayout_warp.addView(imageview,child_layout_rightlp);
			TextView textview = new TextView(mContext);
			textview.setText(mData.get(position).getName());
			textview.setTextSize((int)mMyApp.GetTextSize(mMyApp.GetFontSize1080(55)));//文字
			textview.setTextColor(Color.rgb(255, 255, 255));
			linearLayout_warp.addView(textview,child_layout_leftlp);
			return linearLayout;
		}

	}
	/**
	 * Converts dp to px, rounding to the nearest pixel by adding 0.5 before truncation; for
	 * example 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
