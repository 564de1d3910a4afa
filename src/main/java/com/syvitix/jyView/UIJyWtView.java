/*
 * Builds and runs an Android order-entry form for placing a trade, and picks one of three layouts
 * in InitView: a phone order form, a phone subscription form or a pad form. Values flow in from
 * the native side through onNotify, as SET_ and other message ids carrying a tdxParam. User
 * actions flow out through OnViewNotify with JAMSG_ ids. GetJavaViewInfo lets the native side read
 * back the current field texts. setBundleData must run before InitView, because the layout
 * builders branch on the flags it stores, and the constructor has already fixed mHostType from the
 * current user info. The subscription layout also starts a background HTTP request whose JSON
 * reply fills mListXgInfo and is forwarded as raw text.
 */
package com.syvitix.jyView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLTabbar;
import com.syvitix.Control.CTRLXxpk;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJywtGgInfo;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the form's widgets as fields so that onNotify, CleanCtrl, EnableCtrl and the other
 * overrides can update whichever layout InitView built.
 */
public class UIJyWtView extends UIJyBaseView
{
	/**
	 * 0 gives the buy captions and 1 the sell captions. setBundleData maps 10 to 0 and 11 to 1 and
	 * sets mBPlFlag. SET_ZDWT is applied only when this is 0, and SetZdMcSl only when it is 1.
	 */
	private int mMmFlag = 0;
	/**
	 * When true, the single-quantity row is added to the form and JAMSG_SETPLFLAG is sent during
	 * layout.
	 */
	private boolean mBPlFlag = false;
	/**
	 * Code taken from the bundle. When it is non-null and mBHasInfo is false, the layout prefills
	 * it and sends it with JAMSG_INITGPDM.
	 */
	private String mStrGpdm = null;
	/**
	 * When true, the layout sends JAMSG_GETZQINFO instead of the usual
	 * JAMSG_INITMMFLAG/JAMSG_INITGPDM start-up sequence.
	 */
	private boolean mBHasInfo = false;
	/**
	 * When true, JAMSG_SETBGWTFLAG is sent after the start-up sequence in both the phone and the
	 * pad layout.
	 */
	private boolean mBIsBgwt = false;
	/**
	 * Phone: collapses the top bar and puts the tabbar inside the scroll column. Pad: replaces the
	 * top bar's children with the tabbar and asks for the current stock when no code was given.
	 */
	private boolean mSdjyFlag = false;

	/**
	 * View ids and dialog ids share one constant block, and several values repeat (4, 5, 6, 7, 8,
	 * 9, 18, 19). The dialog ids reach OpenSingleDialog and come back in the 1342177297 handler,
	 * while the view ids are compared in other switches, so a repeated value is only ever matched
	 * inside one switch.
	 */
	private static final int UIJYWTVIEW_TABBAR = 1;
	private static final int UIJYWTVIEW_EDITZQDM = 2;
	private static final int UIJYWTVIEW_GGJYMMSR = 3;
	private static final int UIJYWTVIEW_CTRLXXPK = 4;
	private static final int UIJYWTVIEW_XZZQDM = 4;
	private static final int UIJYWTVIEW_XZZQDMMC = 5;
	private static final int UIJYWTVIEW_TXTMMFLAG = 5;
	private static final int UIJYWTVIEW_TXTGDDM = 6;
	private static final int UIJYWTVIEW_QXKT = 6;
	private static final int UIJYWTVIEW_COMMGDDM = 7;
	private static final int UIJYWTVIEW_TXTBJFS = 8;
	private static final int UIJYWTVIEW_FXQS = 8;
	private static final int UIJYWTVIEW_COMMBJFS = 9;
	private static final int UIJYWTVIEW_TXTZQMC = 3;
	private static final int UIJYWTVIEW_WTSLDIALOG = 7;
	private static final int UIJYWTVIEW_TXTJG = 10;
	private static final int UIJYWTVIEW_XGSGDIALOG = 9;
	private static final int UIJYWTVIEW_EDITJG = 11;
	private static final int UIJYWTVIEW_TXTSL = 12;
	private static final int UIJYWTVIEW_EDITSL = 13;
	private static final int UIJYWTVIEW_TXTKYZJ = 14;
	private static final int UIJYWTVIEW_EDITKYZJ = 15;
	private static final int UIJYWTVIEW_TXTZDJY = 16;
	private static final int UIJYWTVIEW_EDITZDJY = 17;
	private static final int UIJYWTVIEW_TXTJYJE = 18;
	private static final int UIJYWTVIEW_EDITJYJE = 19;
	private static final int UIJYWTVIEW_TXTJDBSL = 18;
	private static final int UIJYWTVIEW_EDITDBSL = 19;
	private static final int UIJYWTVIEW_TXTMSGS = 21;
	private static final int UIJYWTVIEW_TXTZTJG = 23;
	private static final int UIJYWTVIEW_LABELZTJG = 22;
	private static final int UIJYWTVIEW_TXTDTJG = 25;
	private static final int UIJYWTVIEW_LABELDTJG = 24;
	private static final int UIJYWTVIEW_BJFSDIALOG = 1;
	private static final int UIJYWTVIEW_XZGDDIALOG = 2;
	private static final int UIJYWTVIEW_BTNCOMMBOX = 26;
	private static final int UIJYWTVIEW_LABELMSGS = 20;

	/**
	 * Keys passed to GetViewInfo and GetViewStringInfo to fetch the label colour and the initial
	 * caption texts from the base view.
	 */
	private static final int GETTAG_INT_COLOR = 16385;
	private static final int GETTAG_STR_JG = 16386;
	private static final int GETTAG_STR_SL = 16388;
	private static final int GETTAG_STR_ZDWT = 16387;
	private static final int GET_STR_INITBJFS = 16390;
	private static final int GET_STR_INITGDDM = 16389;

	/**
	 * Keys that GetJavaViewInfo answers with the trimmed text of one field; any other key goes to
	 * the base class.
	 */
	private static final int INFOTYPE_GPCODE = 1;
	private static final int INFOTYPE_GPNAME = 4;
	private static final int INFOTYPE_PERNUM = 5;
	private static final int INFOTYPE_WTJG = 3;
	private static final int INFOTYPE_WTSL = 2;
	private static final int INFOTYPE_ZDKM = 6;

	/**
	 * Message ids sent outward with OnViewNotify to tell the native side about user actions or to
	 * ask it for data.
	 */
	private static final int JAMSG_CLEANJYWTXX = 8210;
	private static final int JAMSG_GETCURSTKINFO = 8207;
	private static final int JAMSG_GETZQINFO = 8200;
	private static final int JAMSG_INITGPDM = 8199;
	private static final int JAMSG_INITMMFLAG = 8198;
	private static final int JAMSG_OPENHQGG = 8209;
	private static final int JAMSG_OPENTPDLG = 8204;
	private static final int JAMSG_REQZDWT = 8208;
	private static final int JAMSG_SENNWTWITHNOFXQS = 8213;
	private static final int JAMSG_SETBGWTFLAG = 8203;
	private static final int JAMSG_SETGZMCLABEL = 8212;
	private static final int JAMSG_SETGZMRLABEL = 8211;
	private static final int JAMSG_SETJYMM = 8202;
	private static final int JAMSG_SETPLFLAG = 8201;
	private static final int JAMSG_SETRZWTFLAG = 8214;
	private static final int JAMSG_SETXGINFO = 8215;
	private static final int JAMSG_TPQR = 8205;
	private static final int JAMSG_TPQX = 8206;
	private static final int JAMSG_ZQDMMAX = 8193;

	/**
	 * Message ids received in onNotify. Most carry a two-entry tdxParam whose first entry holds
	 * the value to show.
	 */
	private static final int SET_BJFS = 4104;
	private static final int SET_DTJG = 4111;
	private static final int SET_GPDM = 4099;
	private static final int SET_GPMC = 4098;
	private static final int SET_JGENABLE = 4106;
	private static final int SET_KYZJ = 4097;
	private static final int SET_LABELJG = 4112;
	private static final int SET_LABELWTSL = 4114;
	private static final int SET_LABELZDWT = 4113;
	private static final int SET_MMFLAG = 4102;
	private static final int SET_MSGS = 4109;
	private static final int SET_REQGFCX = 4117;
	private static final int SET_SETGDDM = 4103;
	private static final int SET_TABSTATE = 4107;
	private static final int SET_WTDW = 4115;
	private static final int SET_WTJG = 4100;
	private static final int SET_WTSL = 4108;
	private static final int SET_XGSGFLAG = 4116;
	private static final int SET_XXPK = 4105;
	private static final int SET_ZDWT = 4101;
	private static final int SET_ZTJG = 4110;

	/**
	 * Both toggle buttons exist only when mHostType is 1 and stay null otherwise. SetCodeInfo
	 * dereferences them only under that same condition.
	 */
	private tdxTextView mRzmrBtn = null;
	private tdxTextView mDbpmrBtn = null;
	/**
	 * Records which toggle is selected, with true meaning the first button. Every change is
	 * reported as JAMSG_SETRZWTFLAG with "1" or "0". It defaults to true, and the bundle key
	 * "rzrqflag" can override it.
	 */
	private boolean mbRzrqFlag = true;
	private CTRLTabbar mTabbar = null;
	private tdxTextView mEditZqdm = null;
	private tdxTextView mEditZqmc = null;
	private tdxAdjustEdit mEditWtJg = null;
	private tdxEditText mEditWtSl = null;
	private tdxAdjustEdit mEditDbsl = null;
	private tdxTextView mEditKyzj = null;
	private tdxTextView mEditZdjy = null;
	private tdxTextView mEditJyje = null;
	private tdxTextView mCommBjfs = null;
	private tdxTextView mCommGddm = null;
	private tdxTextView mTextMsgs = null;
	private tdxTextView mTxtZtjg = null;
	private tdxTextView mTxtDtjg = null;
	private tdxTextView mXgsgCommZqdm = null;
	private tdxTextView mXgsgWtJg = null;
	private tdxLabel mLabelZqmc = null;
	private tdxLabel mLabelWtjg = null;
	private tdxLabel mLabelWtsl = null;
	private tdxLabel mLabelZdjy = null;
	private tdxLabel mLaeblJyje = null;
	private CTRLXxpk mCtrlXxpk = null;
	private tdxJywtGgInfo mJyWtGgInfo = null;
	/**
	 * Colour fetched with GETTAG_INT_COLOR. The layouts read it on build and SET_MMFLAG re-reads
	 * it; only the pad style applies it to the labels.
	 */
	private int mTagColor = 0;
	/**
	 * Its height is set to 0 for the sell flag (1) and to the full control height otherwise.
	 * SET_MMFLAG follows the change with requestLayout on the main view.
	 */
	private LinearLayout.LayoutParams LP_kyzj = null;
	/**
	 * Called when the phone code label is tapped or message 1342177398 arrives; while it is null
	 * both events do nothing.
	 */
	private ClickXzgpListener mClickXzgpListener = null;
	public interface ClickXzgpListener
	{
		public void onXzgpBtn();
	};
	/**
	 * Replaces any listener set earlier; passing null turns the callbacks off.
	 */
	public void SetClickXzgpListener(ClickXzgpListener l)
	{
		mClickXzgpListener = l;
	}

	/**
	 * Receives forwarded 1342177404 notifications; while it is null those messages are dropped.
	 */
	private UIViewBase mShzqWtView = null;
	/**
	 * Set from the bundle key "xgsg". On phone it selects initPhoneXgsgLayout instead of the
	 * normal order form.
	 */
	private boolean mbXgsgFlag = false;
	/**
	 * Drawable names for the selected and unselected toggle. Both phone branches assign the same
	 * values before the buttons are built.
	 */
	private String mszRzrqSelBkg = "textbutton_unsel";
	private String mszRzrqUnselBkg = "textbutton_mcunsel";
	private int mSelTxtColor;
	private int mRzrqUnselTxtColor;
	/**
	 * Copied from the current user info in the constructor and stays 0 when there is none. The
	 * value 1 adds the toggle row and a select button on the code label, and sends the stock name
	 * to the button text instead of the suffix.
	 */
	private int mHostType = 0;

	/**
	 * One subscription entry parsed from a single element of the reply's "rs" array. The
	 * constructor throws JSONException when any of the five keys is missing, and the task's catch
	 * then stops the loop.
	 */
	public class XgInfo
	{
		public String mszGpjc = "";	//股票简称
		public String mszGpdm = "";	//股票代码
		public String mszSgdm = "";	//申购代码
		public String mszFxjg = "";
		public int mIndex = 0;	//序号
		public XgInfo(JSONObject theJson) throws JSONException
		{
			mszGpjc = theJson.getString("gpjc");
			mszGpdm = theJson.getString("gpdm");
			mszSgdm = theJson.getString("sgdm");
			mszFxjg = theJson.getString("fxjg");
			mIndex = theJson.getInt("_index");
		}
	}
	/**
	 * Cleared and refilled by every completed tdxXgdmReqTask. It stays empty when the reply's
	 * status is negative or allcount is 0.
	 */
	private ArrayList<XgInfo> mListXgInfo;

	public void SetShzqWtView(UIViewBase aViewBase)
	{
		mShzqWtView = aViewBase;
	}

	/**
	 * The blank area height is 30% of the screen height, for example 1920 gives 576. mHostType
	 * keeps its default of 0 when there is no current user.
	 */
	public UIJyWtView(Context context)
	{
		super(context);
		mNativeClass="CUIJyWtView";
		mPhoneTopbarType = 9;

		mBlankMax = (int)(myApp.GetHeight() * 0.3f);
		mListXgInfo = new ArrayList<XgInfo>();

		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null)
			mHostType = theV2JyUserInfo.mHostType;
	}

	//系统初始化
	@Override
	public View InitView(Handler handler, Context context)
	{
		// The horizontal margins are zeroed before super.InitView runs.
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		// The cast relies on the base InitView returning a RelativeLayout.
		RelativeLayout layout = (RelativeLayout) super.InitView(handler,context);
		// Must be assigned before the layout builders run, because they hand mHandler to the edit
		// controls and the tabbar.
		mHandler = handler;

		// The phone style removes the base bottom bar, since each phone layout adds its own big OK
		// button inside the scroll column.
		if(myApp.IsPhoneStyle())
		{
			if (!mbXgsgFlag)
				initPhoneLayout(context);
			else
				initPhoneXgsgLayout(context);

			layout.removeView(mLayoutBottom);
		}
		else
			initPadLayout(context);

		return layout;
	}

	//申购布局Phone版
	private void initPhoneXgsgLayout(Context context)
	{
		//申购代码
		GetSgdm();
		
		//申购价格
		mEditWtJg = new tdxAdjustEdit(context, this, mHandler);
		//股东代码
		mCommGddm = new tdxTextView(context, 1);
		//报价方式
		mCommBjfs = new tdxTextView(context, 1);
		//申购代码
		mEditZqdm = new tdxTextView(context, 1);

		mJyWtGgInfo = new tdxJywtGgInfo(context, this);

		//单笔数量
		mEditDbsl = new tdxAdjustEdit(context, this, mHandler);

		mTabbar =  new CTRLTabbar(context);
		//行情盘口
		mCtrlXxpk = new CTRLXxpk(context);

		//可用资金
		mEditKyzj = new tdxTextView(context, 1);
		//交易金额
		mEditJyje = new tdxTextView(context, 1);

		float nTxtSize = myApp.GetNormalSize();
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		mJyScrollView = layoutScroll;

		// Rows are 93% of the control height with an int cast, for example 60 gives 55.
		int nCtrlHeight = (int)(myApp.GetCtrlHeight() * 0.93);
		int nHMargin = myApp.GetMarginLeft();
		int nHalfWidth = myApp.GetWidth() / 2 - nHMargin - nHMargin / 2;

		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		// Each row gets the side margin on both sides and three quarters of the bottom margin
		// below it.
		LP_childlayout.setMargins(nHMargin, 0, nHMargin, (int) (JD_MARGIN_B * 0.75));

		//申购代码
		tdxLabel LabelZqdm = new tdxLabel(context, this);
		LabelZqdm.setId(UIJYWTVIEW_GGJYMMSR);
		LabelZqdm.SetLabelText("申购代码:");
		mXgsgCommZqdm = new tdxTextView(context, 1);
		mXgsgCommZqdm.setId(UIJYWTVIEW_EDITZQDM);
		mXgsgCommZqdm.setTextSize(nTxtSize);
		// Tapping the code field opens dialog UIJYWTVIEW_XGSGDIALOG. The choice returns through
		// the native side, which then pushes SET_GPDM and SET_WTJG; those cases also fill
		// mXgsgCommZqdm and mXgsgWtJg.
		mXgsgCommZqdm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View viewCtl)
			{
				OpenSingleDialog(nNativeViewPtr, UIJYWTVIEW_XGSGDIALOG, "选择申购股票", 0, null, "取消");
			}
		});
		mXgsgCommZqdm.setGravity(Gravity.CENTER);
		LabelZqdm.SetLabelView(mXgsgCommZqdm);
		layoutScroll.addView(LabelZqdm.GetLabelView(), LP_childlayout);

		//证券名称
		mLabelZqmc = new tdxLabel(context, this);
		mLabelZqmc.setId(UIJYWTVIEW_TXTZQMC);
		mLabelZqmc.SetLabelText("申购名称");

		mEditZqmc  = new tdxTextView(context, 1);
		mEditZqmc.setId(UIJYWTVIEW_EDITZDJY);
		mLabelZqmc.SetLabelView(mEditZqmc);
		layoutScroll.addView(mLabelZqmc.GetLabelView(), LP_childlayout);

		//申购价格
		mLabelWtjg = new tdxLabel(context, this);
		mLabelWtjg.setId(UIJYWTVIEW_TXTJG);
		mLabelWtjg.SetLabelText("申购价格:");
		mLabelWtjg.SetLabelStyle(2, "元", (int) (0 * myApp.GetHRate()), -1, -1);

		mXgsgWtJg = new tdxTextView(context, 1);
		mXgsgWtJg.setId(UIJYWTVIEW_EDITJG);
		mXgsgWtJg.setTextSize(nTxtSize);
		mXgsgWtJg.setGravity(Gravity.CENTER);
		mLabelWtjg.SetLabelView(mXgsgWtJg);
		layoutScroll.addView(mLabelWtjg.GetLabelView(), LP_childlayout);

		//申购数量
		tdxTextView aMcslLabel = new tdxTextView(context, 1);
		aMcslLabel.setText("申购数量");
		aMcslLabel.setTextSize(myApp.GetNormalSize() * 0.8f);
		aMcslLabel.setGravity(Gravity.CENTER);
		aMcslLabel.setId(48);

		mLabelWtsl = new tdxLabel(context, this);
		mLabelWtsl.setId(UIJYWTVIEW_TXTSL);
		mLabelWtsl.SetLabelText("申购数量:");
		// A label width of 0 lets the quantity edit take the whole left cell.
		mLabelWtsl.setLabelWidth(0);

		mEditWtSl = new tdxEditText(context, this, mHandler);
		mEditWtSl.setId(UIJYWTVIEW_EDITSL);
		mEditWtSl.setTextSize(nTxtSize);
		mEditWtSl.SetTdxType(1);
		mEditWtSl.setBackgroundDrawable(null);
		mLabelWtsl.SetLabelView(mEditWtSl);

		mLabelZdjy = new tdxLabel(context, this);
		mLabelZdjy.setId(UIJYWTVIEW_TXTZDJY);
		mLabelZdjy.setTextColor(Color.rgb(100, 100, 100));
		mLabelZdjy.setLabelWidth((int) (60 * myApp.GetHRate()));
		mLabelZdjy.setTextSize(myApp.GetNormalSize() * 0.65f);
		mLabelZdjy.SetLabelStyle(2, "股", (int) (30 * myApp.GetHRate()), -1, -1);
		mLabelZdjy.SetLabelText("可申购");
		mEditZdjy = new tdxTextView(context, tdxTextView.NO_PADDING);
		mEditZdjy.setId(UIJYWTVIEW_EDITZDJY);

		mEditZdjy.setTextSize(myApp.GetNormalSize() * 0.65f);
		mEditZdjy.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		mLabelZdjy.SetLabelView(mEditZdjy);

		final tdxButton btnComm = new tdxButton(context);
		btnComm.SetResName("btn_commbox", "btn_commbox");
		btnComm.setId(UIJYWTVIEW_BTNCOMMBOX);
		btnComm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View viewCtl)
			{
				// The position button opens the UIJYWTVIEW_WTSLDIALOG picker. The same dialog id
				// is used by the normal phone layout.
				OpenSingleDialog(nNativeViewPtr, UIJYWTVIEW_WTSLDIALOG, "选择仓位", 0, null, "取消");
			}
		});

		LinearLayout layoutKmsl = new LinearLayout(context);

		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (myApp.GetLabelWidth() * 0.9f), LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		RelativeLayout layoutSl = new RelativeLayout(context);
		int nBtnWidth = (int) (60 * myApp.GetHRate());

		// The quantity cell is half of the width left after 80 scaled pixels, for example (1080 -
		// 80 × 1.5) / 2 = 480.
		int nWtslWidth = (int) (myApp.GetWidth() - 80 * myApp.GetHRate()) / 2;

		RelativeLayout.LayoutParams LP_SL_wtsl = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_zdwt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);
		LP_SL_wtsl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// RIGHT_OF and LEFT_OF use the ids set on mLabelWtsl and btnComm earlier, so those setId
		// calls must come first.
		LP_SL_zdwt.addRule(RelativeLayout.RIGHT_OF, mLabelWtsl.getId());
		LP_SL_zdwt.addRule(RelativeLayout.LEFT_OF, btnComm.getId());
		LP_SL_R.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		// The left margin equal to nWtslWidth starts the available-quantity label just past the
		// quantity cell, whatever the RIGHT_OF rule resolves to.
		LP_SL_zdwt.setMargins(nWtslWidth, 0, 0, 0);

		layoutSl.addView(mLabelWtsl.GetLabelView(), LP_SL_wtsl);
		layoutSl.addView(mLabelZdjy.GetLabelView(), LP_SL_zdwt);
		layoutSl.addView(btnComm, LP_SL_R);
		layoutSl.setBackgroundDrawable(myApp.GetResDrawable("editbox_shwtsl"));
		layoutKmsl.addView(aMcslLabel, LP_Label);
		layoutKmsl.addView(layoutSl, LP_Cont);

		layoutScroll.addView(layoutKmsl, LP_childlayout);

		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_btn.setMargins(nHMargin, 0, nHMargin, 0);
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View viewCtl)
			{
				// A null param tells ProcessBtnOk that the press came from the on-screen button
				// rather than from a dialog message.
				ProcessBtnOk(null);
			}

		});
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setText("申购");
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		layoutScroll.addView(mBtnOkBig, LP_btn);

		RelativeLayout.LayoutParams LP_scroll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_scroll.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
		layoutScroll.setLayoutParams(LP_scroll);
		// The base blank layout goes last, after the submit button, at the bottom of the scroll
		// column.
		mJyScrollView.addView(mLayoutBlank);

		mJyMainView.addView(layoutScroll);

		//申购
		OnViewNotify(SET_XGSGFLAG, null);
	}

	@SuppressLint("NewApi")
	private void initPhoneLayout(Context context)
	{
		float nTxtSize = myApp.GetNormalSize();

		if (mMmFlag == 0)
		{
			mszRzrqSelBkg = "textbutton_unsel";
			mszRzrqUnselBkg = "textbutton_mcunsel";
			// "Up" colours the selected toggle text and "HintTxtColor" the unselected one.
			mSelTxtColor = myApp.GetTdxColorSetV2().GetMiscColor("Up");
			mRzrqUnselTxtColor = myApp.GetTdxColorSetV2().GetMiscColor("HintTxtColor");
		}
		else
		{
			mszRzrqSelBkg = "textbutton_unsel";
			mszRzrqUnselBkg = "textbutton_mcunsel";
			mSelTxtColor = myApp.GetTdxColorSetV2().GetMiscColor("Up");
			mRzrqUnselTxtColor = myApp.GetTdxColorSetV2().GetMiscColor("HintTxtColor");
		}

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		mJyScrollView = layoutScroll;

		mTagColor = GetViewInfo(GETTAG_INT_COLOR);
		int nUpRedColor = myApp.GetTdxColorSetV2().GetMiscColor("Up");

		int nCtrlHeight = (int)(myApp.GetCtrlHeight() * 0.93);
		int nHMargin = myApp.GetMarginLeft();
		// The width of one half cell, for example 1080 / 2 - 30 - 15 = 495 with a 30-pixel margin.
		// It sizes the left button of each pair and the code label's suffix.
		int nWidth = myApp.GetWidth()/2 - nHMargin - nHMargin/2;
		LinearLayout layoutH = new LinearLayout(context);
		layoutH.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams LP_BtnL = new LinearLayout.LayoutParams(nWidth, nCtrlHeight);
		// The left and right cells each get a 1.5 scaled-pixel inner margin, which leaves a thin
		// gap between them.
		LP_BtnL.setMargins(0,0,(int)(1.5*myApp.GetHRate()),0);
		LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_BtnR.setMargins((int)(1.5*myApp.GetHRate()),0,0,0);

		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_childlayout.setMargins(nHMargin, 0, nHMargin, (int) (JD_MARGIN_B * 0.75));

		LP_kyzj = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);

		mTabbar =  new CTRLTabbar(context);
		// The tabbar's control id is the view type plus UIJYWTVIEW_TABBAR, so notifications from
		// it can be told apart from the quote panel's (view type plus 4).
		mTabbar.InitControl(mViewType+UIJYWTVIEW_TABBAR,nNativeViewPtr,mHandler,context,this);
		mTabbar.setId(UIJYWTVIEW_TABBAR);
		mTabbar.setLayoutParams(LP_childlayout);
		// Only in this mode is the tabbar shown. The top bar's height is forced to 0 so the tab
		// row inside the scroll column replaces it.
		if (mSdjyFlag)
		{
			mLayoutTop.getLayoutParams().height = 0;
			layoutScroll.addView(mTabbar);
		}

		//1. 证券代码
		int nThirdWidth = myApp.GetWidth()/3 - 10;
		mLabelZqmc = new tdxLabel(context, this);
		mLabelZqmc.setId(UIJYWTVIEW_TXTZQMC);
		mLabelZqmc.SetLabelText("");
		mLabelZqmc.setLabelWidth((int) (50 * myApp.GetHRate()));
		// With host type 1 the label shows a "select" button that carries the stock name. SET_GPMC
		// and GetJavaViewInfo read and write the button text under that same condition.
		if (mHostType == 1)
		{
			mLabelZqmc.SetLabelStyle(3, "选择", nWidth, -1, -1);
			mLabelZqmc.SetBtnName("btn_xz", "textbutton");
		}
		else
			mLabelZqmc.SetLabelStyle(2, "", nWidth, -1, -1);
		mEditZqdm = new tdxTextView(context, 1);
		mEditZqdm.setBackgroundDrawable(null);
		// The code field is not clickable, so taps reach the label's listener and go to
		// mClickXzgpListener.
		mEditZqdm.setClickable(false);
		mLabelZqmc.SetLabelView(mEditZqdm, nWidth);

		mLabelZqmc.setBackground(myApp.GetResDrawable("edit_shzqdm"));
		mLabelZqmc.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View viewCtl)
			{
				if (mClickXzgpListener != null)
					mClickXzgpListener.onXzgpBtn();

			}
		});

		//1. 买入操作提示
		mJyWtGgInfo = new tdxJywtGgInfo(context, this);
		LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutScroll.addView(mJyWtGgInfo.GetShowView(), LP_GgInfo);

		//1. 股东代码
		tdxLabel LabelGddm = new tdxLabel(context, this);
		LabelGddm.setId(UIJYWTVIEW_TXTGDDM);
		LabelGddm.SetLabelText("股东代码:");
		LabelGddm.setLabelWidth(0);
		LabelGddm.SetLabelStyle(1, "",-1,-1,-1);
		mCommGddm = new tdxTextView(context, 1);
		mCommGddm.setId(UIJYWTVIEW_COMMGDDM);
		mCommGddm.setTextSize(nTxtSize);
		mCommGddm.setText(this.GetViewStringInfo(GET_STR_INITGDDM));
		mCommGddm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View viewCtl)
			{
				OpenSingleDialog(nNativeViewPtr, UIJYWTVIEW_XZGDDIALOG, "选择股东", 0, null, "取消");
			}
		});
		LabelGddm.SetLabelView(mCommGddm);
		// In XG mode the shareholder cell is skipped. The price-mode cell, added with MATCH_PARENT
		// width, then fills the whole row.
		if (!myApp.IsXGMode())
			layoutH.addView(LabelGddm.GetLabelView(), LP_BtnL);

		layoutScroll.addView(layoutH, LP_childlayout);

		//2. 报价方式
		tdxLabel LabelBjfs = new tdxLabel(context, this);
		LabelBjfs.setId(UIJYWTVIEW_TXTBJFS);
		LabelBjfs.SetLabelText("报价方式:");

		LabelBjfs.setLabelWidth(0);
		LabelBjfs.SetLabelStyle(1, "下单", -1, -1, -1);
		mCommBjfs = new tdxTextView(context, 1);
		mCommBjfs.setId(UIJYWTVIEW_COMMBJFS);
		mCommBjfs.setTextSize(nTxtSize);
		mCommBjfs.setText(this.GetViewStringInfo(GET_STR_INITBJFS));
		mCommBjfs.setBackgroundDrawable(myApp.GetResDrawable("editbox_normal"));
		mCommBjfs.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View viewCtl)
			{
				OpenSingleDialog(nNativeViewPtr, UIJYWTVIEW_BJFSDIALOG, "报价方式", 0, null, "取消");
			}
		});
		mCommBjfs.setGravity(Gravity.CENTER);
		LabelBjfs.SetLabelView(mCommBjfs);

		layoutH.addView(LabelBjfs.GetLabelView(), LP_BtnR);

		// Host type 1 adds a row of two mutually exclusive toggles, whose texts are set further
		// down according to mMmFlag.
		if (mHostType == 1)
		{
			final LinearLayout aSelLayout = new LinearLayout(context);
			mRzmrBtn = new tdxTextView(context, 1);
			mRzmrBtn.SetCommboxFlag(false);
			mRzmrBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View viewCtl)
				{
					// Acts only when switching away from the other button, so a repeated tap on
					// the selected button sends nothing.
					if (!mbRzrqFlag)
					{
						mbRzrqFlag = true;
						mRzmrBtn.SetCommBoxBkg(mszRzrqSelBkg, mszRzrqSelBkg);
						mRzmrBtn.setTextColor(mSelTxtColor);
						mDbpmrBtn.SetCommBoxBkg(mszRzrqUnselBkg, mszRzrqUnselBkg);
						mDbpmrBtn.setTextColor(mRzrqUnselTxtColor);
						tdxParam aParam = new tdxParam();
						aParam.setTdxParam(0, 0, "1");
						OnViewNotify(JAMSG_SETRZWTFLAG, aParam);
					}
				}
			});
			mRzmrBtn.setGravity(Gravity.CENTER);
			if (mbRzrqFlag)
			{
				mRzmrBtn.SetCommBoxBkg(mszRzrqSelBkg, mszRzrqSelBkg);
				mRzmrBtn.setTextColor(mSelTxtColor);
			}
			else
			{
				mRzmrBtn.SetCommBoxBkg(mszRzrqUnselBkg, mszRzrqUnselBkg);
				mRzmrBtn.setTextColor(mRzrqUnselTxtColor);
			}

			mDbpmrBtn = new tdxTextView(context, 1);
			mDbpmrBtn.SetCommboxFlag(false);
			mDbpmrBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View viewCtl)
				{
					if (mbRzrqFlag)
					{
						mbRzrqFlag = false;
						mRzmrBtn.SetCommBoxBkg(mszRzrqUnselBkg, mszRzrqUnselBkg);
						mRzmrBtn.setTextColor(mRzrqUnselTxtColor);
						mDbpmrBtn.SetCommBoxBkg(mszRzrqSelBkg, mszRzrqSelBkg);
						mDbpmrBtn.setTextColor(mSelTxtColor);
						tdxParam aParam = new tdxParam();
						aParam.setTdxParam(0, 0, "0");
						OnViewNotify(JAMSG_SETRZWTFLAG, aParam);
					}
				}
			});

			mDbpmrBtn.setGravity(Gravity.CENTER);
			if (!mbRzrqFlag)
			{
				mDbpmrBtn.SetCommBoxBkg(mszRzrqSelBkg, mszRzrqSelBkg);
				mDbpmrBtn.setTextColor(mSelTxtColor);
			}
			else
			{
				mDbpmrBtn.SetCommBoxBkg(mszRzrqUnselBkg, mszRzrqUnselBkg);
				mDbpmrBtn.setTextColor(mRzrqUnselTxtColor);
			}
			// Only the selected-by-default state ("1") is announced while building; a bundle value
			// of false sends no initial notification.
			if (mbRzrqFlag)
			{
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0, 0, "1");
				OnViewNotify(JAMSG_SETRZWTFLAG, aParam);
			}

			aSelLayout.addView(mRzmrBtn, LP_BtnL);
			aSelLayout.addView(mDbpmrBtn, LP_BtnR);
			layoutScroll.addView(aSelLayout, LP_childlayout);
		}

		// Multiplying by 0 makes this width 0, so the price and quantity labels show no caption
		// column.
		int nTextWidth = (int) (myApp.GetLabelWidth() * 0);

		//1. 委托价格
		mLabelWtjg = new tdxLabel(context, this);
		mLabelWtjg.setId(UIJYWTVIEW_TXTJG);
		mLabelWtjg.setLabelWidth(nTextWidth);

		mEditWtJg  = new tdxAdjustEdit(context, this, mHandler);
		mEditWtJg.setId(UIJYWTVIEW_EDITJG);
		// The price is drawn at 1.5 times the normal text size and centred.
		mEditWtJg.setTextSize(myApp.GetNormalSize()*1.5f);
		mEditWtJg.SetTdxType(3);
		mEditWtJg.SetAdjustType(2);
		mEditWtJg.setGravity(Gravity.CENTER);//输入内容居中

		mEditWtJg.setHighlightColor(Color.rgb(100,100,100));
		mLabelWtjg.SetLabelView(mEditWtJg.GetLayoutView());
		layoutScroll.addView(mLabelWtjg.GetLabelView(), LP_childlayout);

		tdxLabel LabelMsgs = new tdxLabel(context, this);
		LabelMsgs.setId(UIJYWTVIEW_LABELMSGS);
		LabelMsgs.SetLabelText("每手股数:");
		mTextMsgs = new tdxTextView(context, 1);
		mTextMsgs.setId(UIJYWTVIEW_TXTMSGS);
		LabelMsgs.SetLabelView(mTextMsgs);

		mLabelWtsl = new tdxLabel(context, this);
		mLabelWtsl.setId(UIJYWTVIEW_TXTSL);
		mLabelWtsl.SetLabelText(this.GetViewStringInfo(GETTAG_STR_SL));
		mLabelWtsl.setLabelWidth(nTextWidth);

		mEditWtSl = new tdxEditText(context, this, mHandler);
		mEditWtSl.setId(UIJYWTVIEW_EDITSL);
		mEditWtSl.setTextSize(nTxtSize);
		mEditWtSl.setBackgroundDrawable(null);
		mEditWtSl.SetTdxType(1);
		mEditWtSl.setHighlightColor(Color.rgb(100,100,100));
		mLabelWtsl.SetLabelView(mEditWtSl);

		mLabelZdjy = new tdxLabel(context, this);
		mLabelZdjy.setId(UIJYWTVIEW_TXTZDJY);
		mLabelZdjy.setTextColor(Color.rgb(100, 100, 100));
		mLabelZdjy.setLabelWidth((int) (60 * myApp.GetHRate()));
		mLabelZdjy.setTextSize(myApp.GetNormalSize() * 0.65f);
		mLabelZdjy.SetLabelStyle(2, "股", (int) (40 * myApp.GetHRate()), -1, -1);

		mEditZdjy = new tdxTextView(context, tdxTextView.NO_PADDING);
		mEditZdjy.setId(UIJYWTVIEW_EDITZDJY);

		// The available-quantity number is in the "Up" colour for buy and in the hint colour for
		// sell.
		if (mMmFlag == 0)
			mEditZdjy.setTextColor(nUpRedColor);
		else
			mEditZdjy.setTextColor(mRzrqUnselTxtColor);
		mEditZdjy.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		mLabelZdjy.SetLabelView(mEditZdjy);

		final tdxButton btnComm = new tdxButton(context);
		btnComm.SetResName("btn_commbox", "btn_commbox");
		btnComm.setId(UIJYWTVIEW_BTNCOMMBOX);
		btnComm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View viewCtl)
			{

				OpenSingleDialog(nNativeViewPtr, UIJYWTVIEW_WTSLDIALOG, "选择仓位", 0, null, "取消");
			}
		});

		RelativeLayout layoutSl = new RelativeLayout(context);
		int nBtnWidth = (int) (60 * myApp.GetHRate());
		// The quantity field is 180 scaled pixels wide. The available-quantity label sits between
		// it and the 60-pixel position button through RIGHT_OF and LEFT_OF.
		int nWtslWidth = (int) (180 * myApp.GetHRate());
		RelativeLayout.LayoutParams LP_SL_wtsl = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_zdwt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);
		LP_SL_wtsl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_SL_zdwt.addRule(RelativeLayout.RIGHT_OF, mLabelWtsl.getId());
		LP_SL_zdwt.addRule(RelativeLayout.LEFT_OF, btnComm.getId());
		LP_SL_R.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		layoutSl.addView(mLabelWtsl.GetLabelView(), LP_SL_wtsl);
		layoutSl.addView(mLabelZdjy.GetLabelView(), LP_SL_zdwt);
		layoutSl.addView(btnComm, LP_SL_R);
		layoutSl.setBackgroundDrawable(myApp.GetResDrawable("editbox_shwtsl"));
		layoutScroll.addView(layoutSl, LP_childlayout);

		//1. 单笔数量
		tdxLabel LabelDbsl = new tdxLabel(context, this);
		LabelDbsl.setId(UIJYWTVIEW_TXTJDBSL);
		LabelDbsl.SetLabelText("单笔数量:");

		mEditDbsl = new tdxAdjustEdit(context, this, mHandler);
		mEditDbsl.setId(UIJYWTVIEW_EDITDBSL);
		mEditDbsl.setTextSize(nTxtSize);
		mEditDbsl.SetTdxType(1);
		mEditDbsl.SetIntStep(1);
		// In batch mode the single-quantity row is shown and the native side is told with an empty
		// JAMSG_SETPLFLAG message.
		if (mBPlFlag)
		{
			LabelDbsl.SetLabelView(mEditDbsl.GetLayoutView());

			layoutScroll.addView(LabelDbsl.GetLabelView());

			tdxParam param = new tdxParam();
			this.OnViewNotify(JAMSG_SETPLFLAG, param);
		}

		//1. 可用资金
		tdxLabel LabelKyzj = new tdxLabel(context, this);
		LabelKyzj.setId(UIJYWTVIEW_TXTKYZJ);
		LabelKyzj.SetLabelText("可用资金:");

		mEditKyzj = new tdxTextView(context, 1);
		mEditKyzj.setId(UIJYWTVIEW_EDITKYZJ);
		LabelKyzj.SetLabelView(mEditKyzj);

		//可用资金
		if(mMmFlag == 1)
			LP_kyzj.height = 0;

		//1. 交易金额
		mLaeblJyje = new tdxLabel(context, this);
		mLaeblJyje.setId(UIJYWTVIEW_TXTJDBSL);
		mLaeblJyje.SetLabelText("交易金额:");

		mEditJyje = new tdxTextView(context, 1);
		mEditJyje.setId(UIJYWTVIEW_EDITDBSL);
		mLaeblJyje.SetLabelView(mEditJyje);

		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_btn.setMargins(nHMargin, 0, nHMargin, 0);
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View viewCtl)
			{
				ProcessBtnOk(null);
			}

		});
		// 0 gives the buy hints, button text and toggle texts; any other value gives the sell
		// ones. SetCodeInfo repeats this choice whenever a code is set.
		if (mMmFlag == 0)
		{
			mEditWtJg.setHint("买入价");
			mEditWtSl.setHint("买入量");
			mBtnOkBig.setText("买入");
			mLabelZdjy.SetLabelText("可买量");

			if (mRzmrBtn != null)
				mRzmrBtn.setText("融资买入");
			if (mDbpmrBtn != null)
				mDbpmrBtn.setText("担保品买入");
		}
		else
		{
			mEditWtJg.setHint("卖出价");
			mEditWtSl.setHint("卖出量");
			mBtnOkBig.setText("卖出");
			mLabelZdjy.SetLabelText("可卖量");

			if (mRzmrBtn != null)
				mRzmrBtn.setText("融券卖出");
			if (mDbpmrBtn != null)
				mDbpmrBtn.setText("担保品卖出");
		}

		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		layoutScroll.addView(mBtnOkBig, LP_btn);

		//8. 行情盘口
		int nXxpkHeight = (int)(300 * myApp.GetVRate());
		LinearLayout.LayoutParams LP_Xxpklayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nXxpkHeight);
		LP_Xxpklayout.setMargins(0, (int)(20*myApp.GetVRate()), 0, 0);
		mCtrlXxpk = new CTRLXxpk(context);
		mCtrlXxpk.InitControl(mViewType+UIJYWTVIEW_CTRLXXPK,nNativeViewPtr,mHandler,context,this);
		mCtrlXxpk.setId(UIJYWTVIEW_CTRLXXPK);
		mCtrlXxpk.setLayoutParams(LP_Xxpklayout);
		layoutScroll.addView(mCtrlXxpk);

		// Start-up order: with ready info, only JAMSG_GETZQINFO is sent. Otherwise the tabbar flag
		// and JAMSG_INITMMFLAG go first, then, if a code came in the bundle, the code is shown and
		// sent with JAMSG_INITGPDM, so the native side knows the direction before it receives the
		// code.
		if (mBHasInfo)
		{
			tdxParam dmParam = new tdxParam();
			OnViewNotify(JAMSG_GETZQINFO, dmParam);
		}
		else
		{
			mTabbar.SetMmFlag(mMmFlag);
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, String.valueOf(mMmFlag));
			OnViewNotify(JAMSG_INITMMFLAG, param);
			if (mStrGpdm != null)
			{
				tdxParam dmParam = new tdxParam();
				dmParam.setTdxParam(0, 0, mStrGpdm);
				mEditZqdm.setText(mStrGpdm);
				mJyWtGgInfo.SetZqdm(mStrGpdm);
				OnViewNotify(JAMSG_INITGPDM, dmParam);
			}
		}
		// Sent after the start-up sequence, so the flag applies to the state that sequence set up.
		if (mBIsBgwt)
		{
			tdxParam dmParam = new tdxParam();
			OnViewNotify(JAMSG_SETBGWTFLAG, dmParam);
		}

		RelativeLayout.LayoutParams LP_scroll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_scroll.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
		layoutScroll.setLayoutParams(LP_scroll);
		mJyScrollView.addView(mLayoutBlank);

		mJyMainView.addView(layoutScroll);
	}

	/**
	 * Called for SET_REQGFCX. The body is empty, so that message has no visible effect unless a
	 * subclass overrides this.
	 */
	public void ResetGfCx()
	{
	}

	//处理View消息
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{
			case SET_KYZJ:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if (strCont != null)
					{
						mEditKyzj.setText(strCont);
						// Available funds also go into the price label's suffix.
						mLabelWtjg.SetSuffixText(strCont);
					}
				}
				break;
			case SET_GPMC:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if (strCont != null)
					{
						if (mHostType == 1)
							mLabelZqmc.SetBtnText(strCont);
						else
							mLabelZqmc.SetSuffixText(strCont);
						mJyWtGgInfo.SetZqmc(strCont);
						// mEditZqmc exists only in the subscription layout, hence the null check.
						if (mEditZqmc != null)
							mEditZqmc.setText(strCont);
					}
				}
				break;
			case SET_GPDM:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if (strCont != null)
					{
						mEditZqdm.setText(strCont);
						mJyWtGgInfo.SetZqdm(strCont);
						if (mXgsgCommZqdm != null)
							mXgsgCommZqdm.setText(strCont);
					}
				}
				break;
			case SET_WTJG:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if (strCont != null)
					{
						mEditWtJg.setText(strCont);
						if (mXgsgWtJg != null)
							mXgsgWtJg.setText(strCont);
					}
				}
				break;
			case SET_ZDWT:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					// Applied only in buy mode; sell mode receives its available quantity through
					// SetZdMcSl instead.
					if (strCont != null && mMmFlag == 0)
					{
						mEditZdjy.setText(strCont);
						mLabelWtsl.SetSuffixText(strCont);
					}
				}
				break;
			case SET_MMFLAG:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					// "1" hides the funds row params and any other number restores the control
					// height. The label colour and captions are then re-fetched, so they follow
					// the new direction. A non-numeric value makes parseInt throw.
					if (Integer.parseInt(param.getParamByNo(0)) == 1)
						LP_kyzj.height = 0;
					else
						LP_kyzj.height = myApp.GetCtrlHeight();
					mJyMainView.requestLayout();
					mTagColor = GetViewInfo(GETTAG_INT_COLOR);
					if (myApp.IsPadStyle())
						mLabelWtjg.setTextColor(mTagColor);
					mLabelWtjg.SetLabelText(GetViewStringInfo(GETTAG_STR_JG));
					if (myApp.IsPadStyle())
						mLabelWtsl.setTextColor(mTagColor);
					mLabelWtsl.SetLabelText(GetViewStringInfo(GETTAG_STR_SL));
				}
				break;
			case SET_SETGDDM:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if (strCont != null)
						mCommGddm.setText(strCont);
				}
				break;
			case SET_BJFS:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if (strCont != null)
						mCommBjfs.setText(strCont);
				}
				break;
			case SET_TABSTATE:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					int mmflag = Integer.parseInt(param.getParamByNo(0));
					// There is no break after this: control falls into SET_XXPK with the same
					// param, which updates the quote panel only if entry 1 also has type 3.
					mTabbar.SetMmFlag(mmflag);
				}
				//继续处理行情盘口设置
			case SET_XXPK:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3)
				{
					int SetCode = Integer.parseInt(param.getParamByNo(0));
					String szCode = param.getParamByNo(1);
					mCtrlXxpk.SetStkInfo(SetCode, szCode);
				}
				break;
			case SET_JGENABLE:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					int diableflag = Integer.parseInt(param.getParamByNo(0));
					// Any positive value locks the price and leaves the switch through the inner
					// break; zero or a negative value unlocks it.
					if (diableflag > 0)
					{
						mEditWtJg.SetEnableCtrl(false);
						mEditWtJg.SetAdjustEditState(false);
						break;
					}
					mEditWtJg.SetAdjustEditState(true);
					mEditWtJg.SetEnableCtrl(true);
				}
				break;
			case SET_WTSL:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if (strCont != null)
						mEditWtSl.setText(strCont);
				}
				break;
			case SET_MSGS:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if (strCont != null)
					{
						if (mTextMsgs != null)
							mTextMsgs.setText(strCont);
						Integer.parseInt(strCont);
					}
				}
				break;
			case SET_ZTJG:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if (strCont != null && mTxtZtjg != null)
						mTxtZtjg.setText(strCont);
				}
				break;
			case SET_DTJG:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if (strCont != null && mTxtDtjg != null)
						mTxtDtjg.setText(strCont);
				}
				break;
			case SET_LABELJG:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if (strCont != null)
						mLabelWtjg.SetLabelText(strCont);
				}
				break;
			case SET_LABELZDWT:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					param.getParamByNo(0);
				}
				break;
			case SET_LABELWTSL:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if (strCont != null)
						mLabelWtsl.SetLabelText(strCont);
				}
				break;
			case SET_WTDW:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
					if (strCont != null)
						mLabelZdjy.SetSuffixText(strCont);
				}
				break;
			case SET_REQGFCX:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					ResetGfCx();
				}
				break;
			case JAMSG_SETGZMRLABEL:
				// Replaces the buy or sell captions with the borrow-in wording; JAMSG_SETGZMCLABEL
				// below gives the lend-out wording.
				mEditWtJg.setHint("委托价");
				mEditWtSl.setHint("融资量");
				mBtnOkBig.setText("借入");
				mLabelZdjy.SetLabelText("可融量");
				break;
			case JAMSG_SETGZMCLABEL:
				mEditWtJg.setHint("委托价");
				mEditWtSl.setHint("融券量");
				mBtnOkBig.setText("借出");
				mLabelZdjy.SetLabelText("可融量");
				break;
			case 268484636://最新价
				if (mJyWtGgInfo != null)
				{
					// Entry 0 is parsed as the colour and entry 1 is the text. The param count is
					// not checked here, unlike in the SET_ cases.
					int ColorRef = Integer.parseInt(param.getParamByNo(0));
					String szCont = param.getParamByNo(1);
					mJyWtGgInfo.SetZxjg(szCont, ColorRef);
				}
				break;
			case 268484637://涨幅
				if (mJyWtGgInfo != null)
				{
					int ColorRef = Integer.parseInt(param.getParamByNo(0));
					String szCont = param.getParamByNo(1);
					mJyWtGgInfo.SetZf(szCont, ColorRef);
				}
				break;
			case 268484638://涨停价
				if (mJyWtGgInfo != null)
				{
					String szCont = param.getParamByNo(1);
					mJyWtGgInfo.SetZt(szCont);
				}
				break;
			case 268484639://跌停价
				if (mJyWtGgInfo != null)
				{
					String szCont = param.getParamByNo(1);
					mJyWtGgInfo.SetDt(szCont);
				}
				break;
			case 1342177297:
				// Dialog result: entry 0 is the dialog id that was passed to OpenSingleDialog or
				// to the password dialog.
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					int nDialogId = Integer.parseInt(param.getParamByNo(0));
					switch (nDialogId)
					{
					case UIJYWTVIEW_GGJYMMSR://交易密码输入操作
					{
						// Entry 1 holds the typed password. It is sent as JAMSG_SETJYMM first,
						// then the whole param is forwarded as 12034, and returning 0 keeps the
						// base from handling it as well.
						String szJyMm = param.getParamByNo(1);
						tdxParam mmParam = new tdxParam();
						mmParam.setTdxParam(0, 3, szJyMm);
						OnViewNotify(JAMSG_SETJYMM, mmParam);//设置交易密码
						OnViewNotify(12034, param);
						return 0;
					}
					case UIJYWTVIEW_QXKT:
						new JyFuncManage(mContext).ProcessJyAction("", "qxkt/ktqx.html", null);
						return 0;
					case UIJYWTVIEW_FXQS:
						// Unlike the two cases above, this one breaks, so the base onNotify still
						// runs after the message is sent.
						OnViewNotify(JAMSG_SENNWTWITHNOFXQS, null);
						break;
					case 16129:
						// Only in XG mode does this result open the password dialog; otherwise it
						// falls to the base.
						if (myApp.IsXGMode())
						{
							OpenGgjymmsrDlg(UIJYWTVIEW_GGJYMMSR);
							return 0;
						}
						break;
					default:
						break;
					}
				}
				break;
			case 1342177302:
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					int nDialogId = Integer.parseInt(param.getParamByNo(0));
					switch (nDialogId)
					{
					case 3:
						// Dialog 3 forwards the whole param as 12036 and then still reaches the
						// base onNotify.
						OnViewNotify(12036, param);
						Log.i("=====TDXMSG_MSGDIALOG_PRESSOK====", "DIALOG_WTQR");
						break;
					default:
						break;
					}
				}
				break;
			case 1342177308:
				// A single-entry message whose entry 0 is the id of the button that was pressed.
				if (param.getParamNum() == 1 && param.getParamTypeByNo(0) == 0)
				{
					int nbtnId = Integer.parseInt(param.getParamByNo(0));
					switch (nbtnId)
					{
					case UIJYWTVIEW_TXTZQMC:
						// Buy opens the picker as dialog 4 and sell as dialog 5. Any other
						// direction opens nothing.
						if (mMmFlag == 0)
						{
							OpenSingleDialog(nNativeViewPtr, UIJYWTVIEW_XZZQDM, "选择证券", 0, null, "取消");
							break;
						}
						if (mMmFlag == 1)
							OpenSingleDialog(nNativeViewPtr, UIJYWTVIEW_XZZQDMMC, "选择证券", 0, null, "取消");
						break;
					case 8:
						ProcessBtnOk(param);
						Log.i("=====TDXMSG_MSGDIALOG_PRESSOK====", "DIALOG_WTQR");
						break;
					case UIJYWTVIEW_TXTZDJY:
					{
						// Copies the shown available quantity into the quantity field, so one tap
						// fills in the maximum.
						String szCont = mEditZdjy.getText().toString().trim();
						if (szCont != null)
							mEditWtSl.setText(szCont);
						break;
					}
					default:
						break;
					}
				}
				break;
			case 1342177311:
				// Recomputes the amount as price times quantity with two decimals when either edit
				// reports a change, for example 10.5 and 200 give "2100.00". When a field is not
				// numeric the amount is left as it is. A change from any other control returns 0
				// without reaching the base.
				if (mEditWtJg != null && mEditWtSl != null)
				{
					if (mEditWtJg.getId() == nCtrlPtr || mEditWtSl.getId() == nCtrlPtr)
					{
						String strJg = mEditWtJg.getText().toString().trim();
						String strSl = mEditWtSl.getText().toString().trim();
						if (myApp.IsStringCanToNum(strJg) && myApp.IsStringCanToNum(strSl))
						{
							try
							{
								mEditJyje.setText(String.format("%1.2f", Double.parseDouble(strJg) * Double.parseDouble(strSl)));
							} catch (Exception ex)
							{
								mEditJyje.setText("");
							}
						}
					}else
						return 0;
				}else
					return 0;
				break;
			case 1342177353:
				switch (nCtrlPtr)
				{
				// A quantity-field event first asks for the maximum with JAMSG_REQZDWT; every path
				// in this case returns the base result directly.
				case UIJYWTVIEW_EDITSL:
					OnViewNotify(JAMSG_REQZDWT, null);
					return super.onNotify(nMsgID, param, nCtrlPtr);
				default:
					return super.onNotify(nMsgID, param, nCtrlPtr);
				}
			case 1342177398:
				if (mClickXzgpListener != null)
					mClickXzgpListener.onXzgpBtn();
				break;
			case 1342177401:
				OnViewNotify(JAMSG_OPENHQGG, null);
				break;
			case 1342177404:
				// Relays the message to the linked view with the originating control value;
				// nothing happens when no view is linked.
				if (mShzqWtView != null)
					mShzqWtView.SendNotify(1342177404, 0, 0, nCtrlPtr);
				break;
			case 1342177407:
				// The param is passed through unchanged with JAMSG_CLEANJYWTXX.
				OnViewNotify(JAMSG_CLEANJYWTXX, param);
				break;
			default:
				break;
		}

		return super.onNotify(nMsgID, param,nCtrlPtr);
	}

	@Override
	public String GetJavaViewInfo(int nInfoType)
	{
		String szContent = null;
		switch (nInfoType)
		{
			case INFOTYPE_GPCODE:
				szContent = mEditZqdm.getText().toString().trim();
				break;
			case INFOTYPE_WTSL:
				szContent = mEditWtSl.getText().toString().trim();
				break;
			case INFOTYPE_WTJG:
				szContent = mEditWtJg.getText().toString().trim();
				break;
			case INFOTYPE_GPNAME:
				// The name lives in the label's button text for host type 1 and in its suffix
				// otherwise, matching how SET_GPMC writes it.
				szContent = mHostType == 1 ? mLabelZqmc.GetBtnText() : mLabelZqmc.GetSuffixText();
				break;
			case INFOTYPE_PERNUM:
				szContent = mEditDbsl.getText().toString().trim();
				break;
			case INFOTYPE_ZDKM:
				szContent = mEditZdjy.getText().toString().trim();
				break;
			default:
				szContent = super.GetJavaViewInfo(nInfoType);
				break;
		}
		return szContent;
	}

	@Override
	protected void DisableCtrl()
	{
		super.DisableCtrl();
		mCtrlXxpk.SetDisableState(true);
		mTabbar.SetDisableState(true);
		mEditWtJg.SetEnableCtrl(false);
		mEditDbsl.SetReadOnly(true);
		mEditWtSl.SetReadOnly(true);
		mCommBjfs.setClickable(false);
		mCommGddm.setClickable(false);
	}

	//使能ctrl控制
	@Override
	protected void EnableCtrl()
	{
		super.EnableCtrl();
		mCtrlXxpk.SetDisableState(false);
		mTabbar.SetDisableState(false);
		// The price control is re-enabled only when its adjust state reports enabled, so a price
		// locked through SET_JGENABLE stays locked after an enable.
		if(mEditWtJg.IsAdjustEditEnable())
			mEditWtJg.SetEnableCtrl(true);
		mEditWtSl.SetReadOnly(false);
		mEditDbsl.SetReadOnly(false);
		mCommBjfs.setClickable(true);
		mCommGddm.setClickable(true);
	}

	//清除ctrl控制
	@Override
	protected void CleanCtrl()
	{
		// Clears the fields that depend on the stock. The shareholder, price mode and funds are
		// kept, and a locked price keeps its text.
		super.CleanCtrl();
		mEditZqdm.setText("");
		mCtrlXxpk.CleanStkInfo();
		if (mEditWtJg.IsAdjustEditEnable())
			mEditWtJg.setText("");
		mEditWtSl.setText("");
		mEditDbsl.setText("");
		mLabelZqmc.SetSuffixText("");
		if (mTextMsgs != null)
			mTextMsgs.setText("");
		mLabelZqmc.SetSuffixText("");
		mLabelWtjg.SetSuffixText("");
		mLabelWtsl.SetSuffixText("");
		mJyWtGgInfo.CleanCont();
		mEditZdjy.setText("");
	}

	//设置bundle数据
	@Override
	public void setBundleData(Bundle data)
	{
		// Must run before InitView. Missing keys read as 0 or false, except "rzrqflag", which
		// defaults to true.
		if (data != null)
		{
			mMmFlag = data.getInt("mmflag");
			mStrGpdm = data.getString("zqdm");
			mBHasInfo = data.getBoolean("hasInfo");
			mBIsBgwt = data.getBoolean("bgwt");
			mSdjyFlag = data.getBoolean("sdjy");
			mbXgsgFlag = data.getBoolean("xgsg");
			mbRzrqFlag = data.getBoolean("rzrqflag", true);

			// Values 10 and 11 mean batch mode: for example 11 sets mBPlFlag and becomes the sell
			// flag 1, and 10 becomes the buy flag 0.
			if (mMmFlag == 10 || mMmFlag == 11)
			{
				mBPlFlag = true;
				if (mMmFlag == 10)
					mMmFlag = 0;
				else
					mMmFlag = 1;
			}
		}
	}

	//委托信息变化
	@Override
	protected void ProcessTdxEditChange(int nEditId, String szData)
	{
		// Only logs the edit id and new text; price or quantity changes are handled through the
		// 1342177311 message in onNotify.
		Log.i("UIJyWtView", "TDXMSG_TDXEDITCHANGED==" + nEditId + "==" + szData);
	}

	//代码自动输入
	@Override
	protected void ProcessTdxEditMax(int nEditId, String szData)
	{
		Log.i("UIJyWtView", "TDXMSG_TDXEDITMAX==" + nEditId + "==" + szData);
		// Once the code edit is full, the text is shown and sent as JAMSG_ZQDMMAX, with the edit
		// id in entry 0 and the code in entry 1.
		mEditZqdm.setText(szData);
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, String.valueOf(nEditId));
		param.setTdxParam(1, 3, szData);
		OnViewNotify(JAMSG_ZQDMMAX, param);
	}

	@Override
	protected void ProcessEditMaxDel(int nEditId)
	{

		switch (nEditId)
		{
			// Deleting from a full code edit clears the same stock-dependent fields as CleanCtrl,
			// but leaves the code text and the lot size alone.
			case UIJYWTVIEW_EDITZQDM:
				mCtrlXxpk.CleanStkInfo();
				if (mEditWtJg.IsAdjustEditEnable())
					mEditWtJg.setText("");
				mEditWtSl.setText("");
				mEditDbsl.setText("");
				mLabelZqmc.SetSuffixText("");
				mLabelWtjg.SetSuffixText("");
				mLabelWtsl.SetSuffixText("");
				mJyWtGgInfo.CleanCont();
				mEditZdjy.setText("");

				break;
			default:
				break;
		}
		return;
	}

	//价格框回车后转到数量框
	@Override
	protected void ProcessKeyBoardEnter(int nEditId)
	{
		switch (nEditId)
		{
			// Enter in the price edit moves focus to the quantity edit; other edits keep the base
			// behaviour.
			case UIJYWTVIEW_EDITJG:
				mEditWtSl.requestFocus();
				break;
			default:
				super.ProcessKeyBoardEnter(nEditId);
				break;
		}
		return;
	}

	/**
	 * Sell-side counterpart of SET_ZDWT: ignored for null input or in buy mode, and either target
	 * may still be null before the layout exists.
	 */
	public void SetZdMcSl(String szSl)
	{
		if (szSl != null && mMmFlag == 1)
		{
			if (mEditZdjy != null)
				mEditZdjy.setText(szSl);
			if (mLabelWtsl != null)
				mLabelWtsl.SetSuffixText(szSl);
		}
	}

	/**
	 * Returns null before a layout has created the code field.
	 */
	public String GetJyZqdm()
	{
		if (mEditZqdm == null)
			return null;
		else
			return mEditZqdm.getText().toString().trim();
	}

	/**
	 * Selects the first toggle, as the buttons do on a fresh form.
	 */
	public void SetCodeInfo(String szCode)
	{
		SetCodeInfo(szCode,true);
	}
	/**
	 * Ignores null. Otherwise it clears the form, resets the toggles for host type 1 and reports
	 * the choice, shows the code and the direction captions, then sends JAMSG_ZQDMMAX with the
	 * code field's view id, the same message a completed code entry produces.
	 */
	public void SetCodeInfo(String szCode, boolean bRzrqflag)
	{
		if (szCode == null)
			return;
		CleanCtrl();
		//设置融资融券
		if (mHostType == 1)
		{
			mbRzrqFlag = bRzrqflag;
			if (mbRzrqFlag)
			{
				mRzmrBtn.SetCommBoxBkg(mszRzrqSelBkg, mszRzrqSelBkg);
				mRzmrBtn.setTextColor(mSelTxtColor);
				mDbpmrBtn.SetCommBoxBkg(mszRzrqUnselBkg, mszRzrqUnselBkg);
				mDbpmrBtn.setTextColor(mRzrqUnselTxtColor);
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0, 0, "1");
				OnViewNotify(JAMSG_SETRZWTFLAG, aParam);
			}
			else
			{
				mDbpmrBtn.SetCommBoxBkg(mszRzrqSelBkg, mszRzrqSelBkg);
				mDbpmrBtn.setTextColor(mSelTxtColor);
				mRzmrBtn.SetCommBoxBkg(mszRzrqUnselBkg, mszRzrqUnselBkg);
				mRzmrBtn.setTextColor(mRzrqUnselTxtColor);
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0, 0, "0");
				OnViewNotify(JAMSG_SETRZWTFLAG, aParam);
			}
		}

		mEditZqdm.setText(szCode);
		mJyWtGgInfo.SetZqdm(szCode);
		if (mMmFlag == 0)
		{
			mEditWtJg.setHint("买入价");
			mEditWtSl.setHint("买入量");
			mBtnOkBig.setText("买入");
			mLabelZdjy.SetLabelText("可买量");
		}
		else
		{
			mEditWtJg.setHint("卖出价");
			mEditWtSl.setHint("卖出量");
			mBtnOkBig.setText("卖出");
			mLabelZdjy.SetLabelText("可卖量");
		}
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, String.valueOf(mEditZqdm.getId()));
		param.setTdxParam(1, 3, szCode);
		OnViewNotify(JAMSG_ZQDMMAX, param);
	}

	//系统退出
	@Override
	public void ExitView()
	{
		// Does nothing beyond the base exit.
		super.ExitView();

	}


	/**
	 * Builds the pad form as one column of labelled rows: shareholder (outside XG mode), price,
	 * price mode, lot size (XG mode only), available amount, quantity and an optional
	 * single-quantity row. The code field and ggInfo are never created here, which is why the
	 * start-up sequence below null-checks them.
	 */
	private void initPadLayout(Context context)
	{
		float nTxtSize = myApp.GetNormalSize();

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);

		mTagColor = GetViewInfo(GETTAG_INT_COLOR);

		// Pad rows use the full control height, not the 93% used on phone.
		LinearLayout.LayoutParams LP_childlayout  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight());
		LP_kyzj = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,myApp.GetCtrlHeight());

		mTabbar =  new CTRLTabbar(context);
		mTabbar.InitControl(mViewType+UIJYWTVIEW_TABBAR,nNativeViewPtr,mHandler,context,this);
		mTabbar.setId(UIJYWTVIEW_TABBAR);
		if (mSdjyFlag)
		{
			// In this mode the tabbar, 35 scaled pixels tall, replaces everything in the top bar.
			LinearLayout.LayoutParams LP_sdjy = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(35.0f * myApp.GetVRate()));
			mTabbar.setLayoutParams(LP_sdjy);
			mLayoutTop.removeAllViews();
			mLayoutTop.addView(mTabbar);
		}

		//1. 股东代码
		tdxLabel LabelGddm  = new tdxLabel(context, this);
		LabelGddm.setId(UIJYWTVIEW_TXTGDDM);
		LabelGddm.SetLabelText("股东代码:");
		mCommGddm = new tdxTextView(context, 1);
		mCommGddm.setId(UIJYWTVIEW_COMMGDDM);
		mCommGddm.setTextSize(nTxtSize);
		mCommGddm.setText(this.GetViewStringInfo(GET_STR_INITGDDM));
		mCommGddm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				OpenSingleDialog(nNativeViewPtr, UIJYWTVIEW_XZGDDIALOG, "选择股东", 0, null, "取消");
			}
		});
		LabelGddm.SetLabelView(mCommGddm);
		if (!myApp.IsXGMode())
			layoutScroll.addView(LabelGddm.GetLabelView(), LP_childlayout);

		//1. 证券代码
		mLabelZqmc = new tdxLabel(context, this);
		mLabelZqmc.setId(UIJYWTVIEW_TXTZQMC);
		mLabelZqmc.SetLabelText("证券代码:");
		mLabelZqmc.SetLabelStyle(2,"",(int) (100 * myApp.GetHRate()),-1,-1);
		// The quote panel is 1.6 times the control height, for example 60 gives 96. It is not
		// added to the column.
		LinearLayout.LayoutParams LP_Xxpklayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(1.6*myApp.GetCtrlHeight()));
		mCtrlXxpk = new CTRLXxpk(context);
		mCtrlXxpk.InitControl(mViewType+UIJYWTVIEW_CTRLXXPK,nNativeViewPtr,mHandler,context,this);
		mCtrlXxpk.setId(UIJYWTVIEW_CTRLXXPK);
		mCtrlXxpk.setLayoutParams(LP_Xxpklayout);

		//1. 委托价格
		mLabelWtjg = new tdxLabel(context, this);
		mLabelWtjg.setId(UIJYWTVIEW_TXTJG);
		mLabelWtjg.setTextColor(mTagColor);
		mLabelWtjg.SetLabelText(this.GetViewStringInfo(GETTAG_STR_JG));
		mLabelWtjg.SetLabelStyle(2, "元", (int) (0 * myApp.GetHRate()), -1, -1);

		mEditWtJg  = new tdxAdjustEdit(context, this, mHandler);
		mEditWtJg.setId(UIJYWTVIEW_EDITJG);
		mEditWtJg.setTextSize(nTxtSize);
		mEditWtJg.SetAdjustType(2);
		mEditWtJg.SetTdxType(3);

		mLabelWtjg.SetLabelView(mEditWtJg.GetLayoutView());
		layoutScroll.addView(mLabelWtjg.GetLabelView(),LP_childlayout);

		//1. 涨停价、跌停价
		LinearLayout zdtLayout = new LinearLayout(context);
		zdtLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_zdtlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		LP_zdtlayout.weight = 1.0f;

		tdxLabel LabelZtjg = new tdxLabel(context, this);
		LabelZtjg.setId(UIJYWTVIEW_LABELZTJG);
		LabelZtjg.SetLabelText("参考涨停:");
		mTxtZtjg = new tdxTextView(context, 1);
		mTxtZtjg.setId(UIJYWTVIEW_TXTZTJG);
		mTxtZtjg.setBackgroundDrawable(myApp.GetResDrawable("editbox_normal"));
		LabelZtjg.SetLabelView(mTxtZtjg);

		tdxLabel Labeldtjg = new tdxLabel(context, this);
		Labeldtjg.setId(UIJYWTVIEW_LABELDTJG);
		Labeldtjg.SetLabelText("参考跌停:");
		mTxtDtjg = new tdxTextView(context, 1);
		mTxtDtjg.setId(UIJYWTVIEW_TXTDTJG);
		mTxtDtjg.setBackgroundDrawable(myApp.GetResDrawable("editbox_normal"));
		Labeldtjg.SetLabelView(mTxtDtjg);

		zdtLayout.addView(LabelZtjg.GetLabelView(),LP_zdtlayout);
		zdtLayout.addView(Labeldtjg.GetLabelView(),LP_zdtlayout);

		//1. 报价方式
		tdxLabel LabelBjfs = new tdxLabel(context, this);
		LabelBjfs.setId(UIJYWTVIEW_TXTBJFS);
		LabelBjfs.SetLabelText("报价方式:");

		mCommBjfs = new tdxTextView(context, 1);
		mCommBjfs.setId(UIJYWTVIEW_COMMBJFS);
		mCommBjfs.setTextSize(nTxtSize);
		mCommBjfs.setText(this.GetViewStringInfo(GET_STR_INITBJFS));
		mCommBjfs.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				OpenSingleDialog(nNativeViewPtr, UIJYWTVIEW_BJFSDIALOG, "报价方式", 0, null, "取消");
			}
		});
		LabelBjfs.SetLabelView(mCommBjfs);

		layoutScroll.addView(LabelBjfs.GetLabelView(),LP_childlayout);

		//1. 每手股数
		tdxLabel LabelMsgs = new tdxLabel(context, this);
		LabelMsgs.setId(UIJYWTVIEW_LABELMSGS);
		LabelMsgs.SetLabelText("每手股数:");
		mTextMsgs = new tdxTextView(context, 1);
		mTextMsgs.setId(UIJYWTVIEW_TXTMSGS);
		LabelMsgs.SetLabelView(mTextMsgs);
		if (myApp.IsXGMode())
			layoutScroll.addView(LabelMsgs.GetLabelView(), LP_childlayout);

		//1. 最大可委托数量
		mLabelZdjy  = new tdxLabel(context, this);
		mLabelZdjy.setId(UIJYWTVIEW_TXTZDJY);
		mLabelZdjy.setTextColor(mTagColor);
		// Style 3 gives the available-amount label a button captioned "全部".
		mLabelZdjy.SetLabelStyle(3, "全部");
		mLabelZdjy.SetLabelText(this.GetViewStringInfo(GETTAG_STR_ZDWT));


		mEditZdjy = new tdxTextView(context, 1);
		mEditZdjy.setId(UIJYWTVIEW_EDITZDJY);
		mLabelZdjy.SetLabelView(mEditZdjy);

		layoutScroll.addView(mLabelZdjy.GetLabelView(), LP_childlayout);

		//1. 委托数量
		mLabelWtsl = new tdxLabel(context, this);
		mLabelWtsl.setId(UIJYWTVIEW_TXTSL);
		mLabelWtsl.setTextColor(mTagColor);
		mLabelWtsl.SetLabelText(this.GetViewStringInfo(GETTAG_STR_SL));
		mLabelWtsl.SetLabelStyle(2, "股", (int) (0 * myApp.GetHRate()), -1, -1);
		mEditWtSl = new tdxEditText(context, this, mHandler);
		mEditWtSl.setId(UIJYWTVIEW_EDITSL);
		mEditWtSl.setTextSize(nTxtSize);
		mEditWtSl.SetTdxType(1);
		mLabelWtsl.SetLabelView(mEditWtSl);

		layoutScroll.addView(mLabelWtsl.GetLabelView(), LP_childlayout);

		//1. 单笔数量
		tdxLabel LabelDbsl = new tdxLabel(context, this);
		LabelDbsl.setId(UIJYWTVIEW_TXTJDBSL);
		LabelDbsl.SetLabelText("单笔数量:");

		mEditDbsl = new tdxAdjustEdit(context, this, mHandler);
		mEditDbsl.setId(UIJYWTVIEW_EDITDBSL);
		mEditDbsl.setTextSize(nTxtSize);
		mEditDbsl.SetTdxType(1);
		mEditDbsl.SetIntStep(1);
		if (mBPlFlag)
		{
			LabelDbsl.SetLabelView(mEditDbsl.GetLayoutView());
			layoutScroll.addView(LabelDbsl.GetLabelView());

			tdxParam param = new tdxParam();
			this.OnViewNotify(JAMSG_SETPLFLAG, param);
		}

		//1. 可用金额
		tdxLabel LabelKyzj = new tdxLabel(context, this);
		LabelKyzj.setId(UIJYWTVIEW_TXTKYZJ);
		LabelKyzj.SetLabelText("可用资金:");

		mEditKyzj = new tdxTextView(context, 1);
		mEditKyzj.setId(UIJYWTVIEW_EDITKYZJ);
		LabelKyzj.SetLabelView(mEditKyzj);

		//可用资金
		if(mMmFlag == 1)
			LP_kyzj.height = 0;

		//1. 交易金额
		mLaeblJyje = new tdxLabel(context, this);
		mLaeblJyje.setId(UIJYWTVIEW_TXTJYJE);
		mLaeblJyje.SetLabelText("交易金额:");

		mEditJyje = new tdxTextView(context, 1);
		mEditJyje.setId(UIJYWTVIEW_EDITJYJE);
		mLaeblJyje.SetLabelView(mEditJyje);

		mJyMainView.addView(layoutScroll);

		// Same start-up order as on phone. The one addition is that in this mode, with no code
		// given, the native side is asked for the current stock with JAMSG_GETCURSTKINFO.
		if (mBHasInfo)
		{
			tdxParam dmParam = new tdxParam();
			OnViewNotify(JAMSG_GETZQINFO, dmParam);
		}
		else
		{
			mTabbar.SetMmFlag(mMmFlag);
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, String.valueOf(mMmFlag));
			OnViewNotify(JAMSG_INITMMFLAG, param);
			if (mStrGpdm != null)
			{
				tdxParam dmParam = new tdxParam();
				dmParam.setTdxParam(0, 0, mStrGpdm);
				if (mEditZqdm != null)
					mEditZqdm.setText(mStrGpdm);
				if (mJyWtGgInfo != null)
					mJyWtGgInfo.SetZqdm(mStrGpdm);
				OnViewNotify(JAMSG_INITGPDM, dmParam);
			}
			else
			{
				if (mSdjyFlag)
				OnViewNotify(JAMSG_GETCURSTKINFO, null);
			}
		}
		if (mBIsBgwt)
		{
			tdxParam dmParam = new tdxParam();
			OnViewNotify(JAMSG_SETBGWTFLAG, dmParam);
		}
	}

	/**
	 * Starts the fetch and returns at once; the reply is handled later in onPostExecute.
	 */
	public void GetSgdm()
	{
		tdxXgdmReqTask aXgdmReqTask = new tdxXgdmReqTask();
		aXgdmReqTask.execute(new String[]{"https://xgsg.example/app/100143.ha"});
	}

	/**
	 * Fetches the subscription list over HTTP GET on a background thread and hands the body text
	 * to the UI thread. The result is null on any failure.
	 */
	public class tdxXgdmReqTask extends AsyncTask<String, Integer, String>
	{
		@Override
		protected String doInBackground(String... params)
		{
			String result = "";
			HttpGet httpGet = new HttpGet(params[0]);
			HttpClient httpClient = new DefaultHttpClient();
			InputStream inputStream = null;

			try
			{
				HttpResponse response = httpClient.execute(httpGet);
				HttpEntity entity = response.getEntity();
				inputStream = entity.getContent();
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
				String line = null;
				while ((line = bufferedReader.readLine()) != null)
				{
					// Lines are joined with no separator, so a body such as "{" then "\"a\":1}"
					// becomes "{\"a\":1}"; this is harmless for JSON.
					result += line;
				}
			} catch (Exception e)
			{
				// Any failure, including network or I/O errors, returns null, which onPostExecute
				// treats as "nothing to show".
				e.printStackTrace();
				return null;
			}
			finally
			{
				// The stream is closed on success and on failure. A failure to close is only
				// printed and does not change the result.
				try
				{
					if (inputStream != null)
						inputStream.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if (result == null)
				return;

			tdxParam aParam = new tdxParam();
			aParam.setTdxParam(0, 3, result);
			OnViewNotify(JAMSG_SETXGINFO, aParam);

			// Removing the list from itself empties it, so every reply replaces the earlier
			// entries instead of adding to them.
			mListXgInfo.removeAll(mListXgInfo);
			try
			{
				JSONObject resultJson = new JSONObject(result);
				int nStatus = resultJson.getInt("status");
				// A negative status or an allcount of 0 leaves the list empty; allcount is not
				// used as the loop bound.
				if (nStatus < 0)
					return;
				int nAllcount = resultJson.getInt("allcount");
				if (nAllcount == 0)
					return;

				JSONArray theJsonArray = resultJson.getJSONArray("rs");
				int nXgNum = theJsonArray.length();
				for (int i = 0; i < nXgNum; ++i)
				{
					JSONObject XgJson = theJsonArray.getJSONObject(i);
					XgInfo aXgInfo = new XgInfo(XgJson);
					mListXgInfo.add(aXgInfo);
				}
			} catch (JSONException e)
			{
				// A parse error partway through the array leaves the entries read before it in the
				// list.
				e.printStackTrace();
			}
		}
	}
}
