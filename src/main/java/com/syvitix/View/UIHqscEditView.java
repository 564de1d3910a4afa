/*
 * Builds an editing screen with two draggable grids, the selected items on top and the unselected
 * items below, and keeps the item order in sync with a native object whose pointer comes from the
 * bundle. InitView sends a load request with that pointer. onNotify then turns each returned entry
 * into an image tile tagged with its integer id. Clicking a tile moves that same view to the other
 * grid. The OK button calls saveData, which replays both grids' ids in order to the native layer.
 * Cancel clears both grids and then either reloads them or reports to the OEM listener.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.DraggableGridViewBottom;
import com.syvitix.javaControl.DraggableGridViewTop;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;

import java.util.Random;

public class UIHqscEditView extends UIViewBase
{
	/**
	 * Ids for OnViewNotify requests (load, init, new selected id, new unselected id, over) and for
	 * the two entry messages handled in onNotify (JAMSG_SETSELDATA, JAMSG_SETUNSELDATA).
	 */
	private static final int JAMSG_LOADSELDATA      = 1;
	private static final int JAMSG_SETSELDATA       = 2;
	private static final int JAMSG_SETNEWSELID      = 3;
	private static final int JAMSG_SETNEWSELOVER    = 4;
	private static final int JAMSG_SETUNSELDATA     = 5;
	private static final int JAMSG_SETNEWUNSELID    = 6;
	private static final int JAMSG_INITMENUDATA  = 7;
	private tdxButton mBtnOkBig       = null;
	
	/**
	 * These defaults are replaced in the constructor by values from the colour set.
	 */
	private int mTitleBarColor        = Color.rgb(29, 34, 40);
	private int mTitleBarTextColor    = Color.rgb(29, 34, 40);
	private int mTopColor             = Color.rgb(16, 20, 25);
	private int mBottomColor          = Color.rgb(16, 20, 25);
	private int mFgxColor             = Color.rgb(29, 34, 40);
	/**
	 * Native pointer set by setBundleData; InitView sends it with the load request, so the bundle
	 * must be applied before InitView or the request carries 0.
	 */
	private int mHqscPtr              = 0;

	private DraggableGridViewTop      mSelItemView;
	private DraggableGridViewBottom   mUSelItemView;	
	public final static String KEY_HQSCNATIVEPTR = "hqscnativeptr";
	
	public UIHqscEditView(Context context) {
		super(context);
		mNativeClass 		 = "CUIHqscEidtView";
		mTitleBarColor       = myApp.GetTdxColorSetV2().GetScEditHeadColor("BackColor");   
		mTitleBarTextColor   = myApp.GetTdxColorSetV2().GetScEditHeadColor("TxtColor");   
		mTopColor            = myApp.GetTdxColorSetV2().GetScEditSelColor("BackColor");  
		mBottomColor         = myApp.GetTdxColorSetV2().GetScEditUnSelColor("BackColor");  
		mFgxColor            = myApp.GetTdxColorSetV2().GetScEditSelColor("DivideColor");   		
	}   
	
	/**
	 * 初始化控件
	 */
	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		LinearLayout rootView = new LinearLayout(context);
		rootView.setOrientation(LinearLayout.VERTICAL);
		
		// The top grid takes 35% of the screen height, and the bottom grid takes the rest minus
		// 3.6 top-bar heights; e.g. height 2000 and bar 100 give a top of 700 and a bottom of 2000
		// - 700 - 360 = 940.
		int nTopHeight = (int) (myApp.GetHeight() * 0.35);
		
		LinearLayout.LayoutParams LP_SelView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, nTopHeight);

		LinearLayout.LayoutParams LP_UnSelView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				(int)(myApp.GetHeight() - nTopHeight - 3.6*myApp.GetTopBarHeight()));

		
		LinearLayout.LayoutParams LP_TXTTS = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) (myApp.GetTopBarHeight() * 0.8));
		LinearLayout.LayoutParams LP_FGX = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) (1.5 * myApp.GetHRate()));
		mSelItemView = new DraggableGridViewTop(context);
		mSelItemView.setBackgroundColor(mTopColor);
		mUSelItemView = new DraggableGridViewBottom(context);
		mUSelItemView.setBackgroundColor(mBottomColor);

		// The grids already exist at this point, so entries answered through onNotify have a grid
		// to be added to.
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, mHqscPtr + "");
		OnViewNotify(JAMSG_LOADSELDATA, param);

		// 显示文字指引
		tdxTextView txtTopTs = new tdxTextView(context, 0);
		txtTopTs.setId(45056);
		txtTopTs.setText(myApp.ConvertJT2FT("单击移除/长按拖动排序 "));
		txtTopTs.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSCEditSelFontInfo("FontSub")));
		txtTopTs.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		txtTopTs.setTextColor(myApp.GetTdxColorSetV2().GetScEditUnSelColor("TxtColor"));
		txtTopTs.SetCommboxFlag(true);
		txtTopTs.setBackgroundColor(mTopColor);
		txtTopTs.setLayoutParams(LP_TXTTS);

		tdxTextView txtFgx = new tdxTextView(context, 0);
		txtFgx.setId(45057);
		txtFgx.SetCommboxFlag(true);
		txtFgx.setBackgroundColor(mFgxColor);
		txtFgx.setLayoutParams(LP_FGX);
		
		tdxTextView txtBottomTs = new tdxTextView(context, 0);
		txtBottomTs.setId(45058);
		txtBottomTs.setText(myApp.ConvertJT2FT(" 单击选择"));
		txtBottomTs.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSCEditUnSelFontInfo("FontSub")));
		txtBottomTs.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		txtBottomTs.setTextColor(myApp.GetTdxColorSetV2().GetScEditSelColor("TxtColor"));
		txtBottomTs.SetCommboxFlag(true);
		txtBottomTs.setBackgroundColor(mBottomColor);
		txtBottomTs.setLayoutParams(LP_TXTTS);
		
		LinearLayout btnLayout = new LinearLayout(context);
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_btnOK = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// In the title row, Cancel gets a quarter of the width, the title gets half, and OK fills
		// what is left; at width 1080 that is 270, 540 and the remaining 270.
		LinearLayout.LayoutParams LP_btnTxt = new LinearLayout.LayoutParams(
				myApp.GetWidth()/2, 
				LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_btnHY = new LinearLayout.LayoutParams(
				myApp.GetWidth()/4, 
				LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				(int)(myApp.GetTdxSizeSetV2().GetSCEditHeadEdge("Height") * myApp.GetHRate()));
		LP_title.setMargins(0, 1, 0, 0);
		
		// 确定按钮
		tdxTextView txtOK = new tdxTextView(context, 0);
		txtOK.setId(40960);
		txtOK.setText(myApp.ConvertJT2FT("确定"));
		txtOK.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSCEditHeadFontInfo("FontCtrl")));
		txtOK.setGravity(Gravity.CENTER);
		txtOK.setTextColor(mTitleBarTextColor);
		txtOK.SetCommboxFlag(true);
		txtOK.setBackgroundColor(mTitleBarColor);
		txtOK.setLayoutParams(LP_btnOK);
		txtOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the new order to the native layer before the finish notice goes out.
				saveData();
				// The OEM callback is used only when a listener is set and OEM mode is on;
				// otherwise a fixed message is posted to mHandler.
				if (mOemListener != null&&myApp.IsOemMode()) {
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg(	"hqsceditover");
					theCallBackMsg.SetParam(1);
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				} else {
					Message msg = new Message();
					msg.what = 1342177281;
					msg.arg2 = 4;
					msg.arg1 = 789839872;
					mHandler.sendMessage(msg);
				}
			}
		});

		// 取消按钮
		tdxTextView txtHY = new tdxTextView(context, 0);
		txtHY.setId(40961);
		txtHY.setText(myApp.ConvertJT2FT("取消"));
		txtHY.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSCEditHeadFontInfo("FontCtrl")));
		txtHY.setGravity(Gravity.CENTER);
		txtHY.setTextColor(mTitleBarTextColor);
		txtHY.SetCommboxFlag(true);
		txtHY.setBackgroundColor(mTitleBarColor);
		txtHY.setLayoutParams(LP_btnOK);
		txtHY.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing both grids discards any moves not yet saved. With no OEM listener, the
				// grids are reloaded from the native layer through onNotify. With a listener, they
				// are left empty and only the finish notice is sent.
				mSelItemView.removeAllViews();
				mUSelItemView.removeAllViews();				
				if (mOemListener==null) {
					tdxParam param = new tdxParam();
					param.setTdxParam(0, 0, mHqscPtr + "");
					OnViewNotify(JAMSG_LOADSELDATA, param);	
				}else{
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg(	"hqsceditover");
					theCallBackMsg.SetParam(1);
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());	
				}
				
			}
		});

		// 标题
		tdxTextView txtTs = new tdxTextView(context, 0);
		txtTs.setId(40961);
		txtTs.setText(myApp.ConvertJT2FT("显示设置"));
		txtTs.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSCEditHeadFontInfo("Font")));
		txtTs.setGravity(Gravity.CENTER);
		txtTs.setTextColor(mTitleBarTextColor);
		txtTs.SetCommboxFlag(true);
		txtTs.setBackgroundColor(mTitleBarColor);
		btnLayout.addView(txtHY, LP_btnHY);
		btnLayout.addView(txtTs, LP_btnTxt);
		btnLayout.addView(txtOK, LP_btnOK);

		// Children are stacked top to bottom: title row, selected grid, top hint, divider, bottom
		// hint, unselected grid.
		rootView.addView(btnLayout, LP_title);
		rootView.addView(mSelItemView, LP_SelView);
		rootView.addView(txtTopTs, LP_TXTTS);
		rootView.addView(txtFgx, LP_FGX);
		rootView.addView(txtBottomTs, LP_TXTTS);
		rootView.addView(mUSelItemView, LP_UnSelView);
		rootView.setBackgroundColor(myApp.GetTdxColorSetV2().GetScEditSelColor("BackColor"));
		SetShowView(rootView);
		setSelViewListeners();
		setUnselViewListeners();
		return rootView;
	}

	/**
	 * 添加点击长按事件
	 */
	private void setSelViewListeners() {
		mSelItemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returns false, so the long click is not consumed by this listener.
				return false;
			}
		});

		mSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Removes the tile at the clicked position and appends the same view to the end of
				// the unselected grid. The view keeps its id tag, which saveData reads. It also
				// keeps the background colour given when it was created.
				mSelItemView.removeViewAt(position);
				mUSelItemView.addView(view);
			}
		});
	}

	private void setUnselViewListeners() {
		mUSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The reverse move: the tile leaves the unselected grid and is appended at the end
				// of the selected grid, keeping its tag.
				mUSelItemView.removeViewAt(position);
				mSelItemView.addView(view);
			}
		});
	}
	
	static Random random = new Random();
	
	/**
	 * 获取字体高度
	 */
	public int getFontHeight(int fontSize)
	{
		// A negative size gives 0. Otherwise the height is ceil(descent - top) from a Paint set to
		// that text size.
		int height = 0;
		if (fontSize < 0) {
			height = 0;
		} else {
			Paint paint = new Paint(); 
	        paint.setTextSize(fontSize);
	        Paint.FontMetrics fm = paint.getFontMetrics(); 
	        height = (int) Math.ceil(fm.descent - fm.top) ;
		}
		return height;
	}	
	
	
	/**
	 * 获取缩略图
	 */
	private Bitmap getThumb(String name) {
		// Tiles are a fifth of the screen wide and half that tall. At width 1080 that is 216x108,
		// with the text centred at x 108 and its baseline at (int)(0.68*108) = 73.
		int nFontSize = (int)myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSCEditSelFontInfo("Font"));
		int nWidth = myApp.GetWidth() / 5;
		int nHeigth = (int) (nWidth / 2);
		Bitmap bmp = Bitmap.createBitmap(nWidth, nHeigth, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bmp);
		Paint paint = new Paint();
		paint.setTextSize(nFontSize);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(myApp.GetTdxColorSetV2().GetScEditSelColor("BtnbackColor"));
		canvas.drawRect(new Rect(0, 0, nWidth, nHeigth), paint);
		paint.setColor(myApp.GetTdxColorSetV2().GetScEditSelColor("BtnTxtColor"));
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(name, nWidth / 2, (int)(0.68*nHeigth), paint);
		return bmp;
	}

	/**
	 * 接口返回数据加载到UI
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
		case JAMSG_SETSELDATA:
			/* 选定列表 */
			int nSelID = Integer.parseInt(param.getParamByNo(0));
			String szSelName = param.getParamByNo(1);
			ImageView selView = new ImageView(mContext);
			selView.setBackgroundColor(myApp.GetTdxColorSetV2().GetScEditSelColor("BtnbackColor"));
			selView.setImageBitmap(getThumb(szSelName));
			// The tag is the only place the id is kept; saveData casts it back to Integer.
			selView.setTag(Integer.valueOf(nSelID));
			mSelItemView.addView(selView);
			break;
		case JAMSG_SETUNSELDATA:
			/* 未选定列表 */
			int nUnselID = Integer.parseInt(param.getParamByNo(0));
			String szUSelName = param.getParamByNo(1);
			ImageView uselView = new ImageView(mContext);
			uselView.setBackgroundColor(myApp.GetTdxColorSetV2().GetScEditUnSelColor("BtnbackColor"));
			uselView.setImageBitmap(getThumb(szUSelName));
			uselView.setTag(Integer.valueOf(nUnselID));
			mUSelItemView.addView(uselView);
			break;
		}
		// Every message, handled here or not, is also passed on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * 读取行情原生对象指针
	 */
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null) {
			// Bundle.getInt returns 0 when the key is absent.
			mHqscPtr = data.getInt(KEY_HQSCNATIVEPTR);
		}
	}
	
	/**
	 * 将选定和未选定项的顺序通知原生层
	 */
	public void saveData()
	{
		// Order matters: an init message, then each selected id in on-screen order, then each
		// unselected id, then the over message carrying the native pointer. Grid order is the
		// order the user left the tiles in after moves and drags.
		OnViewNotify(JAMSG_INITMENUDATA, null);
		int nViewNum = mSelItemView.getChildCount();
		
		for (int i=0;i<nViewNum;i++)
		{
			View aView = mSelItemView.getChildAt(i);
			Integer nID = (Integer)aView.getTag();
			
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, nID + "");
			OnViewNotify(JAMSG_SETNEWSELID, param);
		}

		int nUnSelViewNum = mUSelItemView.getChildCount();
		
		for (int i=0;i<nUnSelViewNum;i++)
		{
			View aView = mUSelItemView.getChildAt(i);
			Integer nID = (Integer)aView.getTag();
			
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, nID + "");
			OnViewNotify(JAMSG_SETNEWUNSELID, param);
		}

		// The over message closes the sequence and carries the same pointer that was used for
		// loading.
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, mHqscPtr + "");
		OnViewNotify(JAMSG_SETNEWSELOVER, param);
		
	}
	
	/**
	 * 退出窗口界面
	 */
	@Override
	public void ExitView() {
		super.ExitView();
	}  
	
	

}
