/*
 * Builds a funds-transfer form as one vertical LinearLayout with these rows: the outgoing account,
 * the incoming account, an optional currency selector, available funds, an amount field and a
 * confirm button. The constructor binds a controller by class name and loads colours. InitView
 * then builds the rows, casts the controller and sends its first request, so InitView must run
 * before any setter or GetCtrlStrById call. The controller reads the form back through
 * GetCtrlStrById using the public id constants, and pushes data in through setAccountInText,
 * setAccountOutText, setTextKqzj and setBzByFlag. Clicks on the account rows and on the button go
 * through one shared listener to the controller.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJyChooseBzView;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

import org.json.JSONArray;
import org.json.JSONException;

public class V2JyZJDBView extends V2JyBaseView
{
	private LinearLayout mLayout = null;
	private LinearLayout.LayoutParams lp_item;
	/**
	 * Margins scale a base value by the screen's horizontal rate, e.g. 30 at a rate of 1.5 gives
	 * 45 pixels after truncation to int.
	 */
	private int nHMargin = (int)(30 * myApp.GetHRate());
	private int nVMargin = (int)(50 * myApp.GetHRate());
	private int mHintTextColor=0;
	private int mTextColor=0;
	private int mLabelColor = 0;
	private int mEditBackColor = 0;
	private int mBackColor 	= 0;
	private float mFontSize;//主控件字体大小
	private int mItemHeight;
	private int mDividerHeight;
	/**
	 * Set in InitView only when the base controller is a V2JyZJDBController; InitView and the
	 * currency listener call it without a null check.
	 */
	private V2JyZJDBController    mJyZJDBController;

	private tdxTextView mEditZrzh;
	private tdxTextView mEditZczh;
	private tdxTextView mTextViewXzbz;
	private tdxTextView mTextViewKqzj;
	private tdxEditText mEditZzje;
	private tdxJyChooseBzView mChooseBzView;
	private Button mButton;
	
	/**
	 * Values are set as view ids or used as query keys, and both ocl and GetCtrlStrById switch on
	 * them, so each constant must stay distinct from the others.
	 */
	public final static int XZBZ_CONTENT         = 17;
	public final static int INFO_BZ               = 18;
	final private static int XZBZ_LABLE   = 16;
	public final static int ACCOUNT_OUT_CONTENT  =   4;
	public final static int ACCOUNT_IN_CONTENT   =   5;
	public final static int TRANSFER_AMOUNT      =   6;
	private  final static int CONFIRM 			 =   7;
	private Context mContext;
	
	private  int nLeftMargin;

	public V2JyZJDBView(Context context)
	{
		super(context);

		mPhoneTopbarType = 9;

		// The controller is chosen by class name; InitView later casts mV2JyViewCtroller to this
		// same type.
		SetJyViewCtroller("V2JyZJDBController");

		// Row height and divider thickness scale with the vertical rate; the divider becomes each
		// row's bottom margin in InitView.
		mItemHeight = (int)(66 * myApp.GetVRate());
		mDividerHeight = myApp.GetValueByVRate(1);
		nLeftMargin = (int)(45 * myApp.GetHRate());
		// Colours are loaded here so they are ready before InitView builds any row.
		LoadXtColorSet();
	}

	protected void LoadXtColorSet()
	{
		mHintTextColor 	= myApp.GetTdxColorSetV2().GetTradeTransferColor("SubTxtColor" );
		mTextColor 			= myApp.GetTdxColorSetV2().GetTradeTransferColor("TxtColor" );
		mLabelColor 		= myApp.GetTdxColorSetV2().GetTradeTransferColor("ListTxtColor" );
		mBackColor 			= myApp.GetTdxColorSetV2().GetTradeTransferColor("BackColor" );
		mEditBackColor  = myApp.GetTdxColorSetV2().GetTradeTransferColor("BackColor2" );
	}

	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);

		if (mV2JyViewCtroller instanceof V2JyZJDBController)
			mJyZJDBController = (V2JyZJDBController) mV2JyViewCtroller;

		mContext = context;
		// Row text is drawn at 90% of the app's normal font size; only the confirm button uses the
		// full size.
		mFontSize = myApp.GetNormalSize() * 0.90f;
		lp_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
		// The bottom margin leaves a gap of mDividerHeight under each row, through which the
		// layout's mBackColor shows as a line between rows drawn in mEditBackColor.
		lp_item.setMargins(0, 0, 0, mDividerHeight);

		LinearLayout.LayoutParams lp_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_layout.setMargins(0, (int) (30 * myApp.GetVRate()), 0, 0);

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setLayoutParams(lp_layout);
		mLayout.setBackgroundColor(mBackColor);

		// The call order fixes the row order from top to bottom.
		addAccountOutView();
		addAccountInView();
		// The currency row is skipped when the QSID config value is 28; mChooseBzView then stays
		// null, which setTextKqzj, GetCtrlStrById and setBzByFlag each check for.
		if (myApp.GetQsCfgIntFrame("QSID",0)!=28)
		    addXZBZView();
		addKqzjView();
		addTransferAmountView();
		addConfirmBtn();

		// The request is sent only after every row exists, so data coming back can be written into
		// the views.
		mJyZJDBController.ReqYhcx_922();

		SetShowView(mLayout);
		return mLayout;
	}

	//选择币种
	private void addXZBZView()
	{
		tdxLabel txtXzbz = new tdxLabel(mContext, this);
		txtXzbz.setId(XZBZ_LABLE);
		txtXzbz.SetLabelText("选择币种");
		txtXzbz.setTextColor(mLabelColor);
		txtXzbz.SetLabelHeight(mItemHeight);
		txtXzbz.setTextSize(mFontSize);
		txtXzbz.setBackgroundColor(mEditBackColor);
		
		mChooseBzView = new tdxJyChooseBzView(mContext);

		// The cast below depends on SetLabelLayoutParamsView having given the selector
		// RelativeLayout params; it throws ClassCastException otherwise.
		txtXzbz.SetLabelLayoutParamsView(mChooseBzView.getShowView(), nLeftMargin);
		RelativeLayout.LayoutParams lp_bz = (RelativeLayout.LayoutParams)mChooseBzView.getShowView().getLayoutParams();
		
		lp_bz.rightMargin = (int)(30 * myApp.GetHRate());
		mChooseBzView.getShowView().setLayoutParams(lp_bz);
		// Each currency change asks the controller to refresh the available-funds row, whose text
		// carries the currency unit.
		mChooseBzView.setOnBzChangeListener(new tdxJyChooseBzView.OnBzChangeListener() {
			
			@Override
			public void OnBzChange() {
				mJyZJDBController.setCurKqzj();
			}		
		});

		mLayout.addView(txtXzbz.GetLabelView(), lp_item);	
	}

	//转出账号
	private void addAccountOutView()
	{
		tdxLabel mLabelZczh = new tdxLabel(mContext,this);
		mLabelZczh.SetLabelText("转出账号");
		mLabelZczh.setTextColor(mLabelColor);
		mLabelZczh.setBackgroundColor(mEditBackColor);
		mLabelZczh.SetLabelHeight(mItemHeight);
		mLabelZczh.setTextSize(mFontSize);

		mEditZczh = new tdxTextView(mContext,1);
		mEditZczh.setId(ACCOUNT_OUT_CONTENT);
		mEditZczh.setTextSize(mFontSize);
		mLabelZczh.SetLabelView(mEditZczh);
		mEditZczh.SetPadding(0, 0, 0, 0);
		mEditZczh.setTextColor(mTextColor);
		mEditZczh.SetCommboxFlag(true);
		mEditZczh.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		// This row attaches its view with SetLabelView and then sets all margins itself, while the
		// other rows pass the left margin to SetLabelLayoutParamsView.
		RelativeLayout.LayoutParams lp_zczh = (RelativeLayout.LayoutParams)mEditZczh.getLayoutParams();
		lp_zczh.setMargins(nLeftMargin, 0, (int)(20 * myApp.GetHRate()), 0);
		mEditZczh.setLayoutParams(lp_zczh);


		mLayout.addView(mLabelZczh.GetLabelView(), lp_item);


		// setCompoundDrawables uses the drawable's own bounds, so they are set explicitly to a
		// square scaled by the horizontal rate, e.g. 20 at rate 1.5 gives 30 pixels.
		Drawable rightDrawable = myApp.GetResDrawable("img_zk");
		int boundsWidth = (int)(20 * myApp.GetHRate());
		rightDrawable.setBounds(0,0,boundsWidth,boundsWidth);
		mEditZczh.setCompoundDrawables(null,null,rightDrawable,null);
		mEditZczh.setOnClickListener(ocl);
	}

	private void addAccountInView()
	{
		tdxLabel mLabelZrzh = new tdxLabel(mContext,this);
		mLabelZrzh.SetLabelText("转入账号");
		mLabelZrzh.setTextColor(mLabelColor);
		mLabelZrzh.setBackgroundColor(mEditBackColor);
		mLabelZrzh.SetLabelHeight(mItemHeight);
		mLabelZrzh.setTextSize(mFontSize);

		mEditZrzh = new tdxTextView(mContext,1);
		mEditZrzh.setId(ACCOUNT_IN_CONTENT);
		mEditZrzh.setTextSize(mFontSize);
		mEditZrzh.SetCommboxFlag(true);
		mEditZrzh.SetPadding(0, 0, 0, 0);
		mEditZrzh.setTextColor(mTextColor);
		mEditZrzh.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mLabelZrzh.SetLabelLayoutParamsView(mEditZrzh, nLeftMargin);
		RelativeLayout.LayoutParams lp_zrzh = (RelativeLayout.LayoutParams)mEditZrzh.getLayoutParams();
		lp_zrzh.rightMargin = (int)(20 * myApp.GetHRate());
		mEditZrzh.setLayoutParams(lp_zrzh);
		mLayout.addView(mLabelZrzh.GetLabelView(), lp_item);

		Drawable rightDrawable = myApp.GetResDrawable("img_zk");
		int boundsWidth = (int)(20 * myApp.GetHRate());
		rightDrawable.setBounds(0,0,boundsWidth,boundsWidth);
		mEditZrzh.setCompoundDrawables(null,null,rightDrawable,null);
		mEditZrzh.setOnClickListener(ocl);
	}

	private void addKqzjView()
	{
		tdxLabel mLabelZjye = new tdxLabel(mContext,this);
		mLabelZjye.SetLabelText("可用资金");
		mLabelZjye.setTextColor(mLabelColor);
		mLabelZjye.setTextSize(mFontSize);
		mLabelZjye.setBackgroundColor(mEditBackColor);
		mLabelZjye.SetLabelHeight(mItemHeight);

		mTextViewKqzj = new tdxTextView(mContext,1);
		mTextViewKqzj.SetCommboxFlag(true);
		mTextViewKqzj.setOnClickListener(ocl);
		mTextViewKqzj.setTextColor(mTextColor);
		mTextViewKqzj.setTextSize(mFontSize);
		mTextViewKqzj.SetPadding(0, 0, 0, 0);
		mTextViewKqzj.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mLabelZjye.SetLabelLayoutParamsView(mTextViewKqzj, nLeftMargin);

		mLayout.addView(mLabelZjye.GetLabelView(), lp_item);
	}

	//转账金额
	private void addTransferAmountView()
	{
		// The amount row has its own params: a 30-unit top margin sets it apart from the rows
		// above, and it has no divider margin below.
		LinearLayout.LayoutParams lp_Zzje = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
		lp_Zzje.setMargins(0, (int) (30 * myApp.GetVRate()), 0, 0);

		tdxLabel mLabelZzje = new tdxLabel(mContext,this);
		mLabelZzje.SetLabelText("转账金额");
		mLabelZzje.setTextColor(mLabelColor);
		mLabelZzje.setTextSize(mFontSize);
		mLabelZzje.setBackgroundColor(mEditBackColor);
		mLabelZzje.SetLabelHeight(mItemHeight);

		mEditZzje = new tdxEditText(mContext,this,mHandler);
		mEditZzje.setId(TRANSFER_AMOUNT);
		mEditZzje.setHint("请输入转账金额");
		mEditZzje.setHintTextColor(mHintTextColor);
		mEditZzje.setTextColor(mTextColor);
		mEditZzje.setPadding(0,0,0,0);
		// The background is cleared here and again on every focus change, so focus never brings
		// back a default underline.
		mEditZzje.setBackgroundDrawable(null);
		mEditZzje.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				view.setBackgroundDrawable(null);
			}
		});
		mEditZzje.setTextSize(mFontSize);
		mEditZzje.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		mLabelZzje.SetLabelLayoutParamsView(mEditZzje, nLeftMargin);
		mLayout.addView(mLabelZzje.GetLabelView(), lp_Zzje);
	}

	private void addConfirmBtn()
	{
		LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(60 * myApp.GetVRate()));
		mButton = new tdxButton(mContext);
		mButton.setId(CONFIRM);
		mButton.setText("确     定");
		mButton.setTextSize(myApp.GetNormalSize());
		mButton.setTextColor(Color.WHITE);
		mButton.setGravity(Gravity.CENTER);

		// Side margins of 15 units inset the button from the screen edges; the top margin
		// separates it from the amount row.
		lp_btn.setMargins((int) (15 * myApp.GetHRate()), (int) (30 * myApp.GetVRate()), (int) (15 * myApp.GetHRate()), 0);
		mButton.setLayoutParams(lp_btn);
		mLayout.addView(mButton);

		mButton.setOnClickListener(ocl);
	}

	//设置转入账号
	public void setAccountInText(JSONArray jsonArray, int position)
	{
		try {
			mEditZrzh.setText(jsonArray.getString(position));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	//设置转出账号
	public void setAccountOutText(JSONArray jsonArray, int position)
	{
		try {
			mEditZczh.setText(jsonArray.getString(position));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	//设置可用资金
	public void setTextKqzj(String kqzj) {
		// Null or empty input is ignored, keeping the old text; e.g. "1000.00" with currency code
		// "1" shows "1000.00 美元", and with no selector the number shows with no unit.
		if (kqzj != null && !kqzj.isEmpty() && mTextViewKqzj != null)
			mTextViewKqzj.setText(kqzj + (mChooseBzView != null ? getBzUnit(mChooseBzView.getBzStr()) : ""));
	}

	/**
	 * Returns trimmed text for the account and amount rows; INFO_BZ gives "0" when the currency
	 * row was not built; any other id falls back to the base class.
	 */
	public String GetCtrlStrById(int nId)
	{
		String str=null;
		switch (nId)
		{
			case ACCOUNT_OUT_CONTENT:
				str = mEditZczh.getText().toString().trim();
				break;

			case ACCOUNT_IN_CONTENT:
				str = mEditZrzh.getText().toString().trim();
				break;

			case TRANSFER_AMOUNT:
				str = mEditZzje.getText().toString().trim();
				break;
			case INFO_BZ:
				str = mChooseBzView != null ? mChooseBzView.getBzStr() : "0";
				break;
			default:
				str = super.GetCtrlStrById(nId);
				break;
		}
		return str;
	}


	//清空金额编辑框
	public void clearEditText()
	{
		mEditZzje.setText("");
		mEditZzje.clearFocus();
	}

	/**
	 * One listener serves every clickable row and the button; ids not in the switch, including
	 * views with no id set, are ignored.
	 */
	private View.OnClickListener ocl = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			int id =v.getId();
			switch (id)
			{
				case ACCOUNT_OUT_CONTENT:
				case ACCOUNT_IN_CONTENT:
				case XZBZ_CONTENT:
					mV2JyViewCtroller.onViewClick(v);
					break;

				case CONFIRM:
					mV2JyViewCtroller.onBtnOkClick();
					break;
			}
		}
	};

	/**
	 * Maps a currency code to a unit suffix with a leading space; any other code gives an empty
	 * string. szBz must be non-null because equals is called on it.
	 */
	private String getBzUnit(String szBz)
	{
		String szUnit = "";
		if (szBz.equals("0"))
			szUnit = " 元";
		if (szBz.equals("1"))
			szUnit = " 美元";
		if (szBz.equals("2"))
			szUnit = " 港币";
		return szUnit;
	}
	
	/**
	 * Maps a flag to a selector click index: "0" gives 1, "2" gives 2, "1" gives 3, and any other
	 * flag changes nothing. bzFlag must be non-null.
	 */
	public void setBzByFlag(String bzFlag)
	{
		if (mChooseBzView == null)
			return;
		if (bzFlag.equals("0"))
		{
			mChooseBzView.processClick(1);
		}
		else if(bzFlag.equals("2"))
		{
			mChooseBzView.processClick(2);
		}
		else if(bzFlag.equals("1"))
		{
			mChooseBzView.processClick(3);
		}
	}
	
		
}
