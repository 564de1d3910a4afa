/*
 * A stock search dialog: a code entry field with an "enter" button sits above a history area made
 * of a prompt line, a record list and a "clear history" row. The constructor reads the saved
 * record count from the JYGG_RECORD preferences and derives the list and clear-row heights, and
 * InitView builds LayoutParams from those heights, so the constructor must run first. Later height
 * changes mutate the same LayoutParams objects and then call requestLayout on the root. onNotify
 * handles text edits, row selection and record messages, and passes every message except one
 * early-return case on to the base class.
 */
package com.syvitix.View;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLListbox;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.SearchGgRecord;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UISearchGgView extends UIViewBase {

	private static final int DIALOG_TOP = 4097;
	private static final int DIALOG_VIEW = 4098;
	private static final int DIALOG_CLOSE = 4100;
	private static final int DIALOG_DM = 4099;
	private static final int DIALOG_LIST = 4102;
	private static final int DIALOG_TITLE = 4101;

	/**
	 * Static, so every new instance overwrites it: the screen height minus two dialog-top heights
	 * and an 8-unit gap, e.g. 1920 - 2*120 - 8*2.0 = 1664. It is the list height whenever no
	 * history row is shown.
	 */
	private static int MAXLIST_HEIGHT = 0;

	public static final String JYGG_RECORD = "JYGG_RECORD";

	private tdxTextView mTxtTs = null;
	private tdxEditText mEditDM = null;
	private CTRLListbox mCtrlListbox = null;
	private tdxTextView mTxtDEL = null;
	
	private LinearLayout mLayoutScroll = null;
	private LinearLayout mLayoutNormal = null;
	private LinearLayout mLayoutView = null;
	/**
	 * These three LayoutParams objects stay attached to their views, so a later change to their
	 * height field takes effect after requestLayout.
	 */
	private LinearLayout.LayoutParams mLP_TS = null;  // 计算记录提示高度
	private LinearLayout.LayoutParams mLP_DEL = null; // 计算删除高度
	private LinearLayout.LayoutParams mLP_LSIT = null; // 计算记录高度

	private int mListHeight = 0;    // 记录 的高度
	private int mRowHeight = 0;		// 单行高度
	private int mDELHeight = 0;		// 清楚的高度
	/**
	 * Copy of the "RECORD_NUM" preference, re-read in the constructor and in ResetLscxInfo.
	 */
	private int mRecordNum = 0;


	private SearchGgRecord mSearchRecord;

    private static final int ID_TITLE = 8192;
    private static final int ID_TS = 8193;
    private static final int ID_LINE = 8194;
    private static final int ID_DEL = 8195;
    private static final int ID_LINEB = 8196;

	//获取所有消息请求 void GetAllDlgMsg()
	private static final int JAMSG_REQSTR = 0x0001;		//GetAllDlgMsg 获取所有消息请求
	private static final int JAMSG_REDRAWLIST = 0x0002; 
	private static final int JAMSG_LOADRECORD = 0x0003; // 加载记录
	private static final int JAMSG_SELROW = 0x0004;		// 用户选中了某一行
	private static final int JAMSG_CLEANCURINFO = 0x0005;
	private static final int JAMSG_KEYBOARDENTER = 0x0006;
	/**
	 * The return value is used only for row selection: true clears the entry and the page. The
	 * "enter" button ignores it and always passes -1 as the set code.
	 */
	public interface SelGgListener {
		boolean onSelGg(int nSetCode,String szCode);
	}

	private SelGgListener mSelGgListener = null;
	
	public void SetSelGgListener(SelGgListener listener){
		mSelGgListener = listener;
	}

	private int mHostType = 0; // 券商类型
	public UISearchGgView(Context context) {
		super(context);
		// Names the native counterpart that the base class pairs with this view.
		mNativeClass = "CUISearchGgView";

		// 获取用户信息
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null) {
			mHostType = theV2JyUserInfo.mHostType;
		}

		mSearchRecord = new SearchGgRecord(context, JYGG_RECORD);
		// The record store keeps at most seven entries under the same preferences name that the
		// clear handler rewrites.
		mSearchRecord.SetMaxRecordNum(7);


		MAXLIST_HEIGHT = (int)(myApp.GetHeight()-(myApp.GetDlgTopHeight()*2)-(8.0f*myApp.GetHRate()));

		SharedPreferences pref = mContext.getSharedPreferences(JYGG_RECORD, Context.MODE_PRIVATE);
		mRecordNum = pref.getInt("RECORD_NUM", 0);
		// One list row is two font heights, using the font height helper below.
		mRowHeight = getFontHeight((int)(myApp.GetNormalSize()))*2;
		// With no saved records the list takes the full height and the clear row is hidden.
		// Otherwise, e.g. 3 records with 47-pixel rows give a 141-pixel list and a clear row one
		// dialog-top height tall.
		if(mRecordNum == 0)
		{
			mListHeight = MAXLIST_HEIGHT;
			mDELHeight = 0;
		}else
		{
			mListHeight = mRecordNum * mRowHeight;
			mDELHeight = (int)(1.0*myApp.GetDlgTopHeight());
		}

	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		mHandler = handler;
		LinearLayout mLayoutRoot = new LinearLayout(context);
		mLayoutRoot.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayoutRoot);
		// The root doubles as the scroll layout; every later height change calls requestLayout on
		// it.
		mLayoutScroll = mLayoutRoot;
		mLayoutNormal = new LinearLayout(context);
		mLayoutNormal.setOrientation(LinearLayout.VERTICAL);

		LinearLayout layoutTitle = new LinearLayout(context);
		LinearLayout layoutTop = new LinearLayout(context);
		mLayoutView = new LinearLayout(context);

		// 子top Layout
		LinearLayout.LayoutParams LP_Titile = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int)(myApp.GetDlgTopHeight()*1.5f)
		);
		LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int)(myApp.GetDlgTopHeight()*1.1f)
		);
		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				MAXLIST_HEIGHT
		);
		LinearLayout.LayoutParams LP_GG = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int)(myApp.GetDlgTopHeight()*0.9f)
		);

		LinearLayout.LayoutParams LP_LINE = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				2
		);

		// Built from mListHeight as computed in the constructor; ResetLscxInfo and the text
		// handlers later change its height in place.
		mLP_LSIT = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				mListHeight
		);

		mLP_TS = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				myApp.GetDlgTopHeight()
		);

		mLP_DEL = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				mDELHeight
		);

		LP_GG.setMargins((int)(10*myApp.GetHRate()),0,(int)(10*myApp.GetHRate()),0);
		layoutTitle.setOrientation(LinearLayout.HORIZONTAL);
		layoutTitle.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		layoutTitle.setId(DIALOG_TITLE);
		layoutTitle.setLayoutParams(LP_Titile);
		layoutTitle.setPadding(0,(int)(6*myApp.GetVRate()),0,0);

		layoutTop.setBackgroundColor(myApp.GetTdxColorSetV2().GetTradeSearchColor("BackColor"));
		layoutTop.setId(DIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutTop.setPadding((int)(2*myApp.GetVRate()),0,(int)(2*myApp.GetVRate()),0);

		mLayoutView.setOrientation(LinearLayout.VERTICAL);
		mLayoutView.setId(DIALOG_VIEW);
		mLayoutView.setLayoutParams(LP_View);

		// The root holds only the entry bar and the view container that the history area is added
		// to further down.
		mLayoutRoot.addView(layoutTop);
		mLayoutRoot.addView(mLayoutView);

		Bitmap temp = myApp.GetPicMan().GetCachePic("btn_pyxg_yy");
		int search_height = temp.getWidth();
		RelativeLayout.LayoutParams LP_DM = new RelativeLayout.LayoutParams(
			myApp.GetWidth()-(int)(65*myApp.GetHRate()),LinearLayout.LayoutParams.FILL_PARENT
        );
		LP_DM.setMargins((int) (100*myApp.GetHRate()), 0, 0, 0);

		tdxTextView title = new tdxTextView(context,1);
		title.setId(ID_TITLE);
		title.setText(myApp.ConvertJT2FT("股票查询"));
		title.setTextSize((int)(1.7 * myApp.GetNormalSize()));
		title.setTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
        title.setBackgroundColor(Color.BLUE);
        title.setLayoutParams(LP_DM);
        layoutTitle.addView(title, LP_DM);

		//取消按钮
		RelativeLayout.LayoutParams LP_Close = new RelativeLayout.LayoutParams(
				(int)(50*myApp.GetHRate()),
				(int)(50*myApp.GetHRate())
		);
		LP_Close.setMargins(0, 0, (int)(10*myApp.GetHRate()), 0);
		tdxButton mCloseBtn = new tdxButton(context);
		mCloseBtn.setId(DIALOG_CLOSE);
		mCloseBtn.SetResName("btn_close","btn_close");
		mCloseBtn.setLayoutParams(LP_Close);

		mCloseBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
        layoutTitle.addView(mCloseBtn);

        RelativeLayout mDmLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams LP_mDMLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int)(myApp.GetDlgTopHeight()*0.9f)
		);
        LP_mDMLayout.setMargins((int)(10*myApp.GetHRate()),(int)(5*myApp.GetHRate()),(int)(10*myApp.GetHRate()),0);
        mDmLayout.setLayoutParams(LP_mDMLayout);

        RelativeLayout layout_imageBtn = new RelativeLayout(context);
        RelativeLayout.LayoutParams LP_Imagebtn = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.WRAP_CONTENT,
        		RelativeLayout.LayoutParams.MATCH_PARENT
        		);
        LP_Imagebtn.setMargins(0,0,0,0);
        LP_Imagebtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        LP_Imagebtn.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layout_imageBtn.setLayoutParams(LP_Imagebtn);
        layout_imageBtn.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams LP_ImageBtn = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.WRAP_CONTENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        TextView mImageBtnOkBig = new TextView(mContext);
        
        // Reads mEditDM when clicked, so it does not matter that the field is created after this
        // listener. Input must be all ASCII digits and 5 or 6 characters long. "600000" reaches
        // the listener, "1234" shows an error and clears the field, and "abc" gets the "only stock
        // codes" message.
        layout_imageBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 判断代码是否合法
				if(checkNum(mEditDM.getText().toString().trim())){
						if(mEditDM != null && mEditDM.getText().toString().length() == 6 
								|| mEditDM.getText().toString().length() == 5){
							if(mSelGgListener != null){
								mSelGgListener.onSelGg(-1, mEditDM.getText().toString().trim());
							}
						}else{
							// Because checkNum passed, the trimmed text is non-empty here, so a
							// wrong length leads to the error toast and the field is cleared.
							if(mEditDM.getText().toString().length() == 0){
								ToastTs(myApp.ConvertJT2FT("代码不能为空,请输入代码"));
							}else{
								ToastTs(myApp.ConvertJT2FT("代码有误，请重新输入"));
								mEditDM.setText("");
							}
						
					}
				}else{
					if(mEditDM != null && mEditDM.getText().toString().length() != 0){
						ToastTs(myApp.ConvertJT2FT("只能输入股票代码"));
					}else if(mEditDM.getText().toString().length() == 0){
						ToastTs(myApp.ConvertJT2FT("代码不能为空,请输入代码"));
					}
				}
			}
		});
        mImageBtnOkBig.setText(myApp.ConvertJT2FT("进入"));
        mImageBtnOkBig.setTextColor(Color.WHITE);
        mImageBtnOkBig.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        layout_imageBtn.addView(mImageBtnOkBig, LP_ImageBtn);
        layout_imageBtn.setBackgroundDrawable(myApp.GetResDrawable("gpss_button"));

		mEditDM = new tdxEditText(context, this, mHandler);
		mEditDM.setId(DIALOG_DM);
		mEditDM.setBackgroundDrawable(myApp.GetResDrawable("search_edit"));

		mEditDM.setPadding(
				(int) (60 * myApp.GetHRate()),
				0,
				0,
				0);

		mEditDM.setTextSize(myApp.GetNormalSize());
		mEditDM.setTextColor(myApp.GetTdxColorSetV2().GetTradeSearchColor("TxtColor"));
		mEditDM.setHint(myApp.ConvertJT2FT(" 请输入股票代码/首字母"));
		mEditDM.setHintTextColor(myApp.GetTdxColorSetV2().GetTradeSearchColor("NoteTxtColor"));
		mEditDM.SetKeyBoardType(1);
		mEditDM.SetTdxLen(6);
		mEditDM.setInputType(1);
		mEditDM.SetTdxType(4);
		mEditDM.setGravity(Gravity.CENTER_VERTICAL);
		mEditDM.setLayoutParams(LP_GG);
		mEditDM.SetNoBackGround();
		mEditDM.SetIsKbBottom(false);

		mDmLayout.addView(mEditDM);
		mDmLayout.addView(layout_imageBtn);

		layoutTop.addView(mDmLayout);
		
		// Any soft keyboard that is already open is hidden first. This field's keyboard is then
		// shown 300 ms later through the app handler, after the view has been built.
		if(myApp.GetTdxKeyBoard().IsKeyBoardShow()){
			myApp.GetTdxKeyBoard().HideKey();
		}
		myApp.GetHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mEditDM.ShowKeyBoard(false);
			}
		}, 300);

		mTxtTs = new tdxTextView(context,0);
		mTxtTs.setId(ID_TS);
		mTxtTs.setText(myApp.ConvertJT2FT("历史查询记录"));
		mTxtTs.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxtTs.setTextColor(myApp.GetTdxColorSetV2().GetTradeSearch_HistoryColor("NoteTxtColor"));
		mTxtTs.setLayoutParams(mLP_TS);

		mLayoutNormal.addView(mTxtTs);

		tdxTextView txtLine = new tdxTextView(context,1);
		txtLine.setId(ID_LINE);
		txtLine.setBackgroundColor(myApp.GetTdxColorSetV2().GetTradeSearch_HistoryColor("DivideColor"));
		txtLine.setLayoutParams(LP_LINE);

		mLayoutNormal.addView(txtLine);

		mCtrlListbox = new CTRLListbox(context);
		// The list's control ID is offset by mViewType, so handlers subtract mViewType to get back
		// the local ID.
		mCtrlListbox.InitControl(mViewType + DIALOG_LIST, nNativeViewPtr, handler, context, this);
		mCtrlListbox.setLayoutParams(mLP_LSIT);
		mCtrlListbox.SetPenColor(myApp.GetTdxColorSetV2().GetTradeSearch_HistoryColor("DivideColor"));
		mCtrlListbox.AddStyle(0x00800000);
		mCtrlListbox.AddExStyle(0x40000000);

		mLayoutNormal.addView(mCtrlListbox);

		tdxTextView txtLineB = new tdxTextView(context,1);
		txtLineB.setId(ID_LINEB);
		txtLineB.setBackgroundColor(myApp.GetTdxColorSetV2().GetTradeSearch_HistoryColor("DivideColor"));
		txtLineB.setLayoutParams(LP_LINE);

		mLayoutNormal.addView(txtLineB);

		mTxtDEL = new tdxTextView(context,0);
		mTxtDEL.setId(ID_DEL);
		mTxtDEL.setText(myApp.ConvertJT2FT("点击清除历史查询记录"));
		mTxtDEL.setGravity(Gravity.CENTER);
		mTxtDEL.setTextColor(myApp.GetTdxColorSetV2().GetTradeSearch_HistoryColor("CtrlTxtColor"));
		mTxtDEL.setLayoutParams(mLP_DEL);
		mTxtDEL.SetCommboxFlag(true);
		// Clears both preference keys and commits synchronously before reloading, so the reload
		// sees an empty history. It then hides the clear row by zeroing the shared mLP_DEL height
		// and gives the list the full height.
		mTxtDEL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences preferences = mContext.getSharedPreferences(
						JYGG_RECORD, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();

				editor.putInt("RECORD_NUM",0);
				editor.putString("RECORD_TXT", "");
				editor.commit();
				
				OnViewNotify(JAMSG_LOADRECORD, null); //加载记录
				mLP_DEL.height = 0;
				mLP_LSIT.height = MAXLIST_HEIGHT;
				mTxtTs.setLayoutParams(mLP_TS);
				mLayoutScroll.requestLayout();
			}
		});
		mLayoutNormal.addView(mTxtDEL);
		mLayoutNormal.setLayoutParams(LP_View);
		
		mLayoutView.addView(mLayoutNormal);

		// The first load runs only after the list control is attached to the layout.
		OnViewNotify(JAMSG_LOADRECORD, null); //加载记录

		mLayoutRoot.setBackgroundColor(myApp.GetTdxColorSetV2().GetTradeSearch_HistoryColor("BackColor"));
		
		return mLayoutRoot;
	}


	@Override
	public int onNotify(int nMsgID, tdxParam aParam, int nPtrParam) {

		int nRet = 0;
		switch (nMsgID) {
		case JAMSG_REDRAWLIST:
			if (mCtrlListbox != null) {
				// Asks the list control to redraw its contents, then repaints it and relayouts the
				// root so a changed height is applied.
				mCtrlListbox.OnCtrlNotify(0x1000D01D, null);
			}
			mCtrlListbox.invalidate();
			mLayoutScroll.requestLayout();
			break;
		case JAMSG_SELROW:
			{
				// Parameter 0 must be a numeric string, otherwise parseInt throws. With no
				// listener isClean stays true, so the entry is still cleared.
				int nSetCode = Integer.parseInt(aParam.getParamByNo(0));
				String szCode = aParam.getParamByNo(1);
				// 是否清除当前页面
				boolean isClean = true;
				// 调用onSelGg回调
				if(mSelGgListener != null){
					isClean = mSelGgListener.onSelGg(nSetCode,szCode);
				}
				if(isClean){
					mEditDM.setText("");
					OnViewNotify(JAMSG_CLEANCURINFO, null);//清除当前页面内容
				}
			}
			break;
		case 0x10000003: {
			baseContrlView aCtrl = GetControlByHashCode(nPtrParam);
			int nCtrlID = aCtrl.getCtrlID() - mViewType; // 计算控件ID
		}
			break;
		// nRet is still 0 when this case returns early. A matching two-parameter message breaks
		// out and reaches the base class.
		case 0x10004001:
			// 参数不符时直接返回，不交给基类处理
			if (aParam.getParamNum() == 2
					&& aParam.getParamTypeByNo(0) == 0) {
				break;
			}
			return nRet;
		case 0x10007021:
			// Record messages go to the search record store first and then to the base class as
			// well.
			mSearchRecord.onNotify(nMsgID, aParam, nPtrParam);
			break;
			//文本变化
		case 0x5000000F:
		case 0x50000010:
			// Only two-parameter messages whose first parameter has type 0 and whose second has
			// type 3 (a string) are handled.
			if (aParam.getParamNum() == 2
					&& aParam.getParamTypeByNo(0) == 0
					) {
                // 3:string
                if( aParam.getParamTypeByNo(1) == 3){
					// The text is uppercased before the lookup request, e.g. "pa" becomes "PA",
					// and it is sent back as a single string parameter.
					String szData = aParam.getParamByNo(1).toUpperCase();
					tdxParam aTdxOutParam = new tdxParam();
					aTdxOutParam.setTdxParam(0, 3, szData);
					OnViewNotify(JAMSG_REQSTR, aTdxOutParam);
					// Empty text brings back the history layout. Any other text hides the prompt
					// and clear rows and gives the list the full height to show matches.
					if(szData.trim().length() == 0)
					{
						ResetLscxInfo();
					}else
					{
						mLP_TS.height = 0;
						mLP_DEL.height = 0;
						mLP_LSIT.height = MAXLIST_HEIGHT;
						mTxtTs.setLayoutParams(mLP_TS);
						mTxtDEL.setLayoutParams(mLP_DEL);
						mLayoutScroll.requestLayout();
					}
				}

			}
			break;
		case 0x50000081:
			// Turns the keyboard's enter key into the view's own enter message.
			OnViewNotify(JAMSG_KEYBOARDENTER, null);
			break;
		default:
			break;
		}

		nRet = super.onNotify(nMsgID, aParam, nPtrParam);
		return nRet;
	}

	@Override
	public String GetJavaViewInfo(int nInfoType) {
		// mSearchRecord is set in the constructor, so the base class answers only if that store is
		// absent.
		if (mSearchRecord != null) {
			return mSearchRecord.GetJavaViewInfo(nInfoType);
		}
		return super.GetJavaViewInfo(nInfoType);
	}
	
	/**
	 * Returns the distance from top to descent, rounded up. For example, top -37.1 and descent 9.8
	 * give ceil(46.9) = 47. A negative size gives 0.
	 */
	private int getFontHeight(int fontSize)
	{
		if(fontSize < 0)return 0;
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		int fontHeight = (int)Math.ceil(fm.descent - fm.top) ;
		return fontHeight;
	}

	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
	}

	public void ShowEditKeyBoard(){
		// Schedules the keyboard only when none is showing, with the same 300 ms delay used in
		// InitView.
		if(!myApp.GetTdxKeyBoard().IsKeyBoardShow()){
			myApp.GetHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mEditDM.ShowKeyBoard(false);
				}
			}, 300);
		}

	}
	
	@Override
	public void tdxActivity() {
		super.tdxActivity();
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// After base cleanup, posts the exit message to the view's handler and switches the app
		// keyboard to its hidden mode.
		mHandler.sendEmptyMessage(0x50000074);
		myApp.GetTdxKeyBoard().SetGuyKeyType(0); //切换软键盘模式到隐藏
	}

	public void ResetLscxInfo()
	{
		// Does nothing while the entry holds visible text, so the history layout returns only once
		// the field is blank.
		if(mEditDM != null && mEditDM.getText().toString().trim().length() > 0)return;
		
		SharedPreferences pref = mContext.getSharedPreferences(JYGG_RECORD, Context.MODE_PRIVATE);
		// Re-reads the count because the history may have changed since construction. The heights
		// then follow the same rule as in the constructor.
		mRecordNum = pref.getInt("RECORD_NUM", 0);
		mRowHeight = getFontHeight((int) (myApp.GetNormalSize()))*2;
		if (mRecordNum == 0) {
			mListHeight = MAXLIST_HEIGHT;
			mDELHeight = 0;

		} else {
			mListHeight = mRecordNum * mRowHeight;
			mDELHeight = (int)(1.0*myApp.GetDlgTopHeight());
		}

		// Restores the prompt line that the text-change handler collapsed to 0.
		mLP_TS.height = myApp.GetDlgTopHeight();
		mLP_LSIT.height = mListHeight;
		mLP_DEL.height = mDELHeight;

		mTxtDEL.setLayoutParams(mLP_DEL);
		mTxtTs.setLayoutParams(mLP_TS);
		mCtrlListbox.setLayoutParams(mLP_LSIT);
		// The records are reloaded after the new heights are set, and the single requestLayout
		// applies everything at once.
		OnViewNotify(JAMSG_LOADRECORD, null); // 加载记录		
		mLayoutScroll.requestLayout();
	}

	/**
	 * matches() tests the whole string, so "12a" fails. Only ASCII 0-9 count, and an empty string
	 * fails because the pattern requires at least one digit.
	 */
	private boolean checkNum(String str) {
		// 正则表达式规则：纯数字
		String regex = "([0-9]+)";
		Pattern p = Pattern.compile(regex);
		// 整体进行匹配
		Matcher m = p.matcher(str);
		return m.matches();
	}

}
