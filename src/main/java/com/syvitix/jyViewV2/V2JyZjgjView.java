/*
 * Builds the fund-collection form: an account row, a currency chooser, an optional available-funds
 * row, an optional transfer-out password row and a confirm button, stacked in one vertical layout.
 * Two trade settings decide whether the optional rows appear. The widgets send clicks and currency
 * changes to a V2JyZjgjController taken from the base class. The controller writes values back
 * through setTextGjzh, setTextKqzj and setBzByFlag, and reads the password and currency through
 * GetCtrlStrById. The constructor must set sizes and colors first, and InitView must create the
 * widgets before any setter is used.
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

public class V2JyZjgjView extends V2JyBaseView{
	/**
	 * These ids are set on the views so the shared click listener can switch on getId(). INFO_BZ
	 * is never set on a view; it is only a key that GetCtrlStrById answers with the chosen
	 * currency.
	 */
	private static final int GJZH_LABLE = 1;
	public static final int GJZH_TEXT = 2;
	private static final int XZBZ_LABLE = 3;
	public static final int XZBZ_TEXT = 4;
	private static final int BTN_CONFIRM = 5;
	private static final int ZCMM_LABLE = 6;
	public static final int ZCMM_TEXT = 7;
	public static final int INFO_BZ = 18;
	
	
	private Context mContext;
	private LinearLayout mLayout;
	private LinearLayout.LayoutParams lp_item ;
	private tdxTextView mTextViewGjzh;
	private tdxTextView mTextViewXzbz;
	private tdxEditText mEditZcmm;
	private Button mButton;
	private tdxJyChooseBzView mChooseBzView;
	private tdxTextView mTextViewKqzj;
	
	private V2JyZjgjController mV2JyZjgjController;
	
	private float mFontsize;
	private int mItemHeight;
	private int mDividerHeight;
	private int nLeftMargin;
	
	private int mHintTextColor;
	private int mTextColor = 0;
	private int mLabelColor = 0;
	private int mBackColor;
	private int mEditBackColor;
	
	//归集账号、币种及确认按钮的点击处理
	private View.OnClickListener ocl = new View.OnClickListener() {
		// The account text and the currency id both pass the view itself to the controller, and
		// the confirm button calls its own handler. Clicks from views with any other id do
		// nothing.
		public void onClick(View v) {
			switch ( v.getId() ) {
				case GJZH_TEXT :
					mV2JyZjgjController.onViewClick(v);
					break;
				case XZBZ_TEXT :
					mV2JyZjgjController.onViewClick(v);
					break;
				case BTN_CONFIRM :
					mV2JyZjgjController.onBtnOkClick();
					break;
			}
		}
	};
	
	public V2JyZjgjView(Context context) {
		super(context);
		mPhoneTobBarTxt = "资金归集";
		mPhoneTopbarType = 9;
		SetJyViewCtroller("V2JyZjgjController");
		
		// Sizes scale with the screen rate, and the cast truncates: 66 at a vertical rate of 1.5
		// gives 99 px.
		mItemHeight = (int) ((66)*myApp.GetVRate());
		mDividerHeight = myApp.GetValueByVRate(1);
		nLeftMargin = (int) (45 * myApp.GetHRate());
		
		// Colors are loaded here so they are ready when InitView builds the rows.
		LoadXtColorSet();
	}

	protected void LoadXtColorSet() {
		mHintTextColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("SubTxtColor");
		mTextColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("TxtColor");
		mLabelColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("ListTxtColor");
		mBackColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("BackColor");
		mEditBackColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("BackColor2");
	}

	@SuppressWarnings("deprecation")
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mContext = context;
		mFontsize = myApp.GetNormalSize()*0.9f;
		// One params object, full width at item height, is shared by most rows. Its bottom margin
		// leaves a one-unit gap that acts as a divider.
		lp_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
		lp_item.setMargins(0, 0, 0, mDividerHeight);
		
		// The cast relies on SetJyViewCtroller in the constructor having made the base controller
		// a V2JyZjgjController. The bank query is sent before any row exists.
		mV2JyZjgjController = (V2JyZjgjController) mV2JyViewCtroller;
		mV2JyZjgjController.ReqYhcx_922();
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation( LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBackColor);
		
		addGjzhView();
		addXzbzView();
		//可归集资金  0 选择；1 不选择（不显示）
		if(myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZJGJKYZJ", 0) == 0){
			addZjyeView();
		}
		//归集密码预存  0 需输入转出密码；1 密码不需输入（不显示）
		if(myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZJGJMMYC", 0) == 0){
			addZcmmEditText();
		}
		//资金归集 
		addZjgjBtn();
		SetShowView(mLayout);
		
		return mLayout;
	}
	
	@SuppressWarnings("deprecation")
	private void addGjzhView(){
		tdxLabel txtGjzh = new tdxLabel( mContext,this);
		txtGjzh.setId(GJZH_LABLE);
		txtGjzh.SetLabelText("归集账号");
		txtGjzh.setTextColor(mLabelColor);
		txtGjzh.SetLabelHeight(mItemHeight);
		txtGjzh.setTextSize(mFontsize);
		txtGjzh.setBackgroundColor(mEditBackColor);
		
		mTextViewGjzh = new tdxTextView(mContext, 1);
		mTextViewGjzh.setId(GJZH_TEXT);
		mTextViewGjzh.SetCommboxFlag(true); //设置下拉监控
		mTextViewGjzh.setTextSize(mFontsize);
		mTextViewGjzh.setTextColor(mTextColor);
		mTextViewGjzh.setOnClickListener(ocl);
		mTextViewGjzh.SetPadding(0, 0, 0, 0);
		txtGjzh.SetLabelLayoutParamsView(mTextViewGjzh, nLeftMargin);
		mTextViewGjzh.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		
		// The cast only holds because SetLabelLayoutParamsView has just given the text view
		// RelativeLayout params, so this must follow that call.
		RelativeLayout.LayoutParams lp_gjzh = (RelativeLayout.LayoutParams) mTextViewGjzh.getLayoutParams();
		lp_gjzh.rightMargin = (int) (20*myApp.GetHRate());
		mTextViewGjzh.setLayoutParams(lp_gjzh);
		
		// setCompoundDrawables draws nothing useful without bounds, so the arrow gets a square of
		// 20 scaled units first.
		Drawable rightDrawable = myApp.GetResDrawable("img_zk");
		int boundsWidth = (int)(20*myApp.GetHRate());
		rightDrawable.setBounds(0, 0, boundsWidth, boundsWidth);
		mTextViewGjzh.setCompoundDrawables(null , null, rightDrawable, null);
		
		mLayout.addView(txtGjzh.GetLabelView(), lp_item);
	}
	
	@SuppressWarnings("deprecation")
	private void addXzbzView(){
		tdxLabel txtXzbz = new tdxLabel( mContext,this);
		txtXzbz.setId(XZBZ_LABLE);
		txtXzbz.SetLabelText("选择币种");
		txtXzbz.setTextColor(mLabelColor);
		txtXzbz.SetLabelHeight(mItemHeight);
		txtXzbz.setTextSize(mFontsize);
		txtXzbz.setBackgroundColor(mEditBackColor);
		
		mChooseBzView = new tdxJyChooseBzView(mContext);
		txtXzbz.SetLabelLayoutParamsView(mChooseBzView.getShowView(), nLeftMargin);
		// The same ordering holds here: the chooser's view has RelativeLayout params only after
		// SetLabelLayoutParamsView.
		RelativeLayout.LayoutParams lp_bz = (RelativeLayout.LayoutParams) mChooseBzView.getShowView().getLayoutParams();
		lp_bz.rightMargin = (int)(30*myApp.GetHRate());
		mChooseBzView.getShowView().setLayoutParams(lp_bz);
		mLayout.addView(txtXzbz.GetLabelView(), lp_item);
		
		// A currency change asks the controller to recompute available funds for the new currency.
		mChooseBzView.setOnBzChangeListener(new tdxJyChooseBzView.OnBzChangeListener(){
			@Override
			public void OnBzChange() {
				mV2JyZjgjController.setCurKqzj();
			}
		});
	}
	
	private void addZjyeView(){
		tdxLabel mLabelZjye = new tdxLabel(mContext, this);
		mLabelZjye.SetLabelText("可用资金");
		mLabelZjye.setTextColor(mLabelColor);
		mLabelZjye.SetLabelHeight(mItemHeight);
		mLabelZjye.setTextSize(mFontsize);
		mLabelZjye.setBackgroundColor(mEditBackColor);
		
		mTextViewKqzj = new tdxTextView(mContext, 1);
		mTextViewKqzj.SetCommboxFlag(true); 
		mTextViewKqzj.SetPadding(0, 0, 0, 0);
		mTextViewKqzj.setTextColor(mTextColor);
		mTextViewKqzj.setTextSize(mFontsize);
		mTextViewKqzj.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTextViewKqzj.setOnClickListener(ocl);
		mLabelZjye.SetLabelLayoutParamsView(mTextViewKqzj, nLeftMargin);
				
		mLayout.addView(mLabelZjye.GetLabelView(), lp_item);
	}
	
	@SuppressWarnings("deprecation")
	private void addZcmmEditText(){
		
		tdxLabel mLabelYhmm = new tdxLabel(mContext, this);
		mLabelYhmm.setId(ZCMM_LABLE);
		mLabelYhmm.SetLabelText("转出密码");
		mLabelYhmm.setTextColor(mLabelColor);
		mLabelYhmm.SetLabelHeight(mItemHeight);
		mLabelYhmm.setTextSize(mFontsize);
		mLabelYhmm.setBackgroundColor(mEditBackColor);

		mEditZcmm = new tdxEditText(mContext, this, mHandler);
		mEditZcmm.setId(ZCMM_TEXT);
		mEditZcmm.setTextSize(mFontsize);
		mEditZcmm.setHint("请输入转出密码");
		mEditZcmm.setHintTextColor(mHintTextColor);
		mEditZcmm.setTextColor(mTextColor);
		mEditZcmm.setPadding(0, 0, 0, 0);
		mEditZcmm.setBackgroundDrawable(null);
		mEditZcmm.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		// The background is cleared again on every focus change so the field keeps its borderless
		// look.
		mEditZcmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean b) {
				view.setBackgroundDrawable(null);
			}
		});
		mEditZcmm.SetTypePassword();
		mLabelYhmm.SetLabelLayoutParamsView(mEditZcmm, nLeftMargin);
		
		// The password row gets its own params: a 30-unit gap above and no bottom divider, which
		// sets it apart from the rows above.
		LinearLayout.LayoutParams lp_zcmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
		lp_zcmm.setMargins(0, (int) (30*myApp.GetVRate()), 0, 0);
		mLayout.addView(mLabelYhmm.GetLabelView(), lp_zcmm);
	}
	
	private void addZjgjBtn(){
		// The button is 60 scaled units tall with 15-unit side margins and a 30-unit gap above.
		LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (60*myApp.GetVRate()));
		mButton = new tdxButton(mContext);
		mButton.setId(BTN_CONFIRM);
		mButton.setText("资金归集");
		mButton.setTextSize(myApp.GetNormalSize());
		mButton.setTextColor(Color.WHITE);
		mButton.setGravity(Gravity.CENTER);
		
		lp_btn.setMargins((int) (15*myApp.GetHRate()), (int) (30*myApp.GetVRate()), (int) (15*myApp.GetHRate()), 0);
		mButton.setLayoutParams(lp_btn);
		
		mLayout.addView(mButton);
		mButton.setOnClickListener(ocl);
	}
	
	public void setTextGjzh(String Gjzh)
	{
		// A null is ignored; an empty string still clears the shown account.
		if(Gjzh!=null)
			mTextViewGjzh.setText(Gjzh);
	}
	
	public void setTextKqzj(String kqzj){
		// The value is skipped when it is null or empty, or when the funds row was not built
		// because ZJGJKYZJ is non-zero. The currency unit is appended: "1000.00" with currency "1"
		// shows "1000.00 美元".
		if (kqzj!=null&&!kqzj.isEmpty()&& mTextViewKqzj!=null){
			mTextViewKqzj.setText(kqzj+getBzUnit(mChooseBzView.getBzStr()));
		}
	}
	
	public void clearEditText(){
		if(mEditZcmm!= null){
			mEditZcmm.setText("");
			mEditZcmm.clearFocus();
		}
	}
	
	/**
	 * @Description:根据传入的币种参数返回对应币种的金额单位(私有方法)
	 * @param szBz 币种标识
	 * @return  金额单位
	 */
	private String getBzUnit(String szBz) {
		// An unknown code leaves the unit empty, so the amount is shown bare.
		String szUnit = "";
		if (szBz.equals("0")){
			szUnit = " 元";
		}
		if (szBz.equals("1")){
			szUnit = " 美元";
		}
		if (szBz.equals("2")){
			szUnit = " 港币";
		}
		return szUnit;
	}
	
	public void setBzByFlag(String bzFlag) {
		// Currency codes map to chooser positions in a different order: "0" selects 1, "2" selects
		// 2 and "1" selects 3. Any other code leaves the choice unchanged.
		if (bzFlag.equals("0")){
			mChooseBzView.processClick(1);
		}else if (bzFlag.equals("2")){
			mChooseBzView.processClick(2);
		}else if (bzFlag.equals("1")){
			mChooseBzView.processClick(3);
		}
	}
	
	@Override
	protected String GetCtrlStrById(int nId) {
		if (nId == V2JyZjgjView.ZCMM_TEXT){
			// The password is returned trimmed of surrounding spaces; ids not handled here fall
			// through to the base class.
			return mEditZcmm.getText().toString().trim();
		}else if (nId == V2JyZjgjView.INFO_BZ){
			return mChooseBzView.getBzStr();
		}
		return super.GetCtrlStrById(nId);
	}
	
}
