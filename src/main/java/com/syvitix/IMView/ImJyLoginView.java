/*
 * Builds a trading-login form as a white vertical panel. The panel holds an account row, a
 * password row and a verification-code row, each followed by a blue divider, then a full-width
 * login button. InitView creates mLayout and the shared row params first, and the add helpers then
 * append to mLayout in call order, so the on-screen order is the call order. The mImageView,
 * mEditText and mTextView fields are overwritten by each helper, so they refer only to the row
 * built last. All sizes and margins are design values multiplied by the app's horizontal or
 * vertical rate.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.imControl.BorderView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV2.tdxEditLabel;

public class ImJyLoginView extends IMBaseView{

	private LinearLayout mLayout = null;
	private RelativeLayout mChildLayout = null;
	private ImageView mImageView = null;
	private EditText mEditText = null;
	private TextView mTextView = null;
	private tdxButton mTdxButton = null;
	/**
	 * Evaluated when the object is constructed, right after the base constructor returns, so it
	 * uses whatever rate myApp gives at that moment; the dividers, the button and the code label
	 * all share this margin.
	 */
	private int nHMargin = (int)(30*myApp.GetHRate());
	/**
	 * Each row's field carries a RIGHT_OF rule that looks up its icon by these IDs.
	 */
	private int img_number_ID = 1,img_email_ID = 2,edt_number_ID = 3,edt_email_ID = 4;
	/**
	 * One params instance is reused by every row, so all rows are full width and 60 units of the
	 * vertical rate high.
	 */
	private RelativeLayout.LayoutParams lp_childlayout = null;
	private tdxEditLabel mEditLabelYzm = null;
	public ImJyLoginView(Context context) {
		super(context);
		mPhoneTobBarTxt="交易登录";
		mPhoneTopbarType = 22;
	}

	/**
	 * mLayout and lp_childlayout must be created before any add helper runs, because those helpers
	 * add to mLayout and apply lp_childlayout, and setLayoutParams throws on null params. The
	 * mKhLayout wrapper is what goes to SetShowView, while the inner form is returned.
	 */
	@Override
	public View InitView(Handler ahandler, Context context) {
		LinearLayout mKhLayout = new LinearLayout(context);
		mLayout = new LinearLayout(context);
		LinearLayout.LayoutParams kh_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		kh_lp.setMargins(0, (int)(20*myApp.GetVRate()), 0, 0);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		lp_childlayout = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				(int)(60*myApp.GetVRate()));

		mHandler = ahandler;
		addInputItem("jylogin_zjzh", "资金账号", img_number_ID, edt_number_ID,(int)(60*myApp.GetVRate()));
		addBorderView(nHMargin, 0, nHMargin, (int)(10*myApp.GetHRate()));
		
		addInputItem("jylogin_jymm", "交易密码", img_email_ID, edt_email_ID,0);
		// This reaches the password field only because mEditText still points at the field the
		// previous call just built; moved below the next add call, it would mask the code field
		// instead.
		mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		addBorderView(nHMargin, 0, nHMargin, (int)(10*myApp.GetHRate()));
		
		// This row reuses the password row's icon and field IDs, which works because RIGHT_OF only
		// resolves among siblings inside each row's own RelativeLayout.
		addInputItemYzm("jylogin_yzm", "验证码", img_email_ID, edt_email_ID,0);
		addBorderView(nHMargin, 0, nHMargin, (int)(10*myApp.GetHRate()));
		
		LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				(int)(60*myApp.GetVRate()));
		mTdxButton = new tdxButton(context);
		mTdxButton.setText(myApp.ConvertJT2FT("登 录"));
		mTdxButton.setTextSize(myApp.GetNormalSize());
		lp_btn.setMargins(nHMargin, 
				(int)(20*myApp.GetVRate()), 
				nHMargin, 
				(int)(20*myApp.GetVRate()));
		mTdxButton.setLayoutParams(lp_btn);
		mLayout.addView(mTdxButton);
		
		mLayout.setBackgroundColor(Color.WHITE);
		// kh_lp's 20-unit top margin sets the white panel apart from whatever sits above the
		// wrapper.
		mLayout.setLayoutParams(kh_lp);
		mKhLayout.addView(mLayout);
		
		SetShowView(mKhLayout);
		return mLayout;
	}
	//資金賬號   交易密碼
	private void addInputItem(String img_name, String hintText, int img_id,
			int edt_id,int topmargin) 
	{
		// Builds one row: an icon looked up by drawable name, pinned left and centred vertically,
		// and an EditText 300 horizontal units wide to its right. The row is appended to mLayout
		// last, so it lands below everything added earlier.
		mChildLayout = new RelativeLayout(mContext);
		mChildLayout.setLayoutParams(lp_childlayout);
		RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mImageView = new ImageView(mContext);
		lp_img.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		lp_img.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		lp_img.setMargins((int)(30*myApp.GetHRate()), (int)(10*myApp.GetHRate()), 0, 0);
		mImageView.setImageResource(tdxIMResourceUtil.getDrawableId(mContext, img_name));
		mImageView.setLayoutParams(lp_img);
		// The ID has to be set before the RIGHT_OF rule below reads it back with getId, otherwise
		// the rule would point at no sibling.
		mImageView.setId(img_id);
		mChildLayout.addView(mImageView);
		
		RelativeLayout.LayoutParams lp_edt = new RelativeLayout.LayoutParams(
				(int)(300*myApp.GetHRate()),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_edt.addRule(RelativeLayout.RIGHT_OF,mImageView.getId());
		lp_edt.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		mEditText = new EditText(mContext);
		lp_edt.setMargins((int)(15*myApp.GetHRate()), 
				(int)(10*myApp.GetHRate()), 
				(int)(30*myApp.GetHRate()), 0);
		mEditText.setLayoutParams(lp_edt);
		mEditText.setHint(hintText);
		mEditText.setId(edt_id);
		// getTextSize converts the design size so the text ends up that many pixels tall
		// regardless of the font scale.
		mEditText.setTextSize(getTextSize(myApp.GetNormalSize()));
		mEditText.setGravity(Gravity.CENTER_VERTICAL);
		// Removing the default EditText background drops its underline; the BorderView added after
		// each row acts as the separator instead.
		mEditText.setBackgroundDrawable(null);
		mChildLayout.addView(mEditText);
		mLayout.addView(mChildLayout);
	}
	
	private void addInputItemYzm(String img_name, String hintText, int img_id,
			int edt_id,int topmargin) 
	{
		// Same layout as addInputItem, but the icon and field have zero top margins, and a code
		// label is added at the right edge.
		mChildLayout = new RelativeLayout(mContext);
		mChildLayout.setLayoutParams(lp_childlayout);
		RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mImageView = new ImageView(mContext);
		lp_img.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		lp_img.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		lp_img.setMargins((int)(30*myApp.GetHRate()), 0, 0, 0);
		mImageView.setImageResource(tdxIMResourceUtil.getDrawableId(mContext, img_name));
		mImageView.setLayoutParams(lp_img);
		mImageView.setId(img_id);
		mChildLayout.addView(mImageView);
		
		RelativeLayout.LayoutParams lp_edt = new RelativeLayout.LayoutParams(
				(int)(300*myApp.GetHRate()),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_edt.addRule(RelativeLayout.RIGHT_OF,mImageView.getId());
		lp_edt.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		mEditText = new EditText(mContext);
		lp_edt.setMargins((int)(15*myApp.GetHRate()), 
				0, 
				(int)(30*myApp.GetHRate()), 0);
		mEditText.setLayoutParams(lp_edt);
		mEditText.setHint(hintText);
		mEditText.setId(edt_id);
		mEditText.setTextSize(getTextSize(myApp.GetNormalSize()));
		mEditText.setGravity(Gravity.CENTER_VERTICAL);
		mEditText.setBackgroundDrawable(null);
		mChildLayout.addView(mEditText);
		
		// The label fills the row height minus 5-unit top and bottom margins. It is pinned right
		// with the same nHMargin as the dividers and shows a fixed string in red on light grey.
		RelativeLayout.LayoutParams lp_yzm = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mTextView = new TextView(mContext);
		lp_yzm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		lp_yzm.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		lp_yzm.setMargins(0, 
				(int)(5*myApp.GetHRate()), 
				(int)nHMargin, 
				(int)(5*myApp.GetHRate()));
		mTextView.setBackgroundColor(Color.rgb(227, 227, 227));
		mTextView.setTextColor(Color.RED);
		mTextView.setPadding((int)(10*myApp.GetHRate()), 0, (int)(10*myApp.GetHRate()), 0);
		mTextView.setText("4 8 9 6");
		mTextView.setLayoutParams(lp_yzm);
		mTextView.setGravity(Gravity.CENTER_VERTICAL);
		mChildLayout.addView(mTextView);
		
		mLayout.addView(mChildLayout);
	}
	
	
	/**
	 * 添加分割线控件
	 * @param left	左边距
	 * @param top	顶边距
	 * @param right	右边距
	 * @param bottom 下边距
	 */
	protected void addBorderView(int left, int top, int right, int bottom){
		// The divider is the BorderView's show view, appended to mLayout so it sits directly under
		// the row added just before; mLayout must already exist.
		BorderView borderView = new BorderView(mContext);
		borderView.setBorderMargin(left, top, right, bottom);
		borderView.getShowView().setBackgroundColor(Color.rgb(135, 206, 235));
		mLayout.addView(borderView.getShowView());
	}
	
	/**
	 * setTextSize(float) reads its argument as sp and multiplies it by scaledDensity, so dividing
	 * by scaledDensity first makes the drawn size equal size in pixels. For example, size 30 with
	 * scaledDensity 2 gives 15 sp, drawn at 30 px.
	 */
	public float getTextSize(float size) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float scaledDensity = dm.scaledDensity;
		Float value = new Float(size / scaledDensity * 1);
		return value;
	}
	
	/**
	 * Returns the inner form rather than the mKhLayout wrapper given to SetShowView, and stays
	 * null until InitView has run.
	 */
	public View getShowView() {
		return mLayout;
	}

}
