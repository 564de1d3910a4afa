/*
 * Builds a spinner-style numeric input: a down button on the left, an edit box in the middle and
 * an up button on the right, all inside one RelativeLayout that callers get from GetLayoutView.
 * createTdxAdjustEditTwo must run first, because most other methods use the edit box and buttons
 * it makes without checking for null. A button click reads the edit box text and treats
 * non-numeric or empty text as 0. It then steps the value by a whole-number step, a decimal step,
 * or a price-tiered step from CalcGgWtjg, and writes the result back. Two extra layout types put
 * the edit box beside either a text view or a tappable image whose taps switch the buttons on or
 * off.
 */
package com.syvitix.javaControl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Locale;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

/***
 * 普通可调节文本框
 * 可调节文本框
 */
@SuppressLint("NewApi")
public class tdxAdjustEditTwo extends View {

	/**
	 * Values for SetAdjustType and mAdjustType; they decide whether the click handlers parse and
	 * step the text as int or float.
	 */
	public static final int TDXADJUSTEDIT_INT = 1; // 整数步进
	public static final int TDXADJUSTEDIT_FLOAT = 2; // 小数步进
	/**
	 * Used only as a view id for the right-hand column, so the RelativeLayout rules can refer to
	 * it.
	 */
	private static final int TDXADJUSTEDIT_ADD = 3;	// 加键
	
	/**
	 * Values for the tdxAdjustType argument of createTdxAdjustEditTwo; they decide what goes into
	 * the middle column.
	 */
	public static final int TDXADJUSTEDITTYPE_EDIT = 4;	// 普通可调节文本框
	public static final int TDXADJUSTEDITTYPE_EDITADD = 5;	// 可调节文本框+文本框
	public static final int TDXADJUSTEDITTYPE_EDITIMAGE = 6;	// 可调节文本框+可展开的图片
	
	/**
	 * TDXADJUSTEDIT_SUB, TDXADJUSTEDIT_VIEW and TDXADJUSTEDIT_ADD are view ids 1, 2 and 3; they
	 * must differ from each other so the LEFT_OF and RIGHT_OF rules resolve.
	 */
	private static final int TDXADJUSTEDIT_SUB = 1;	// 减键
	private static final int TDXADJUSTEDIT_VIEW = 2;	// 文本框区域
	/**
	 * These four names are read when the buttons are created; ResetUpPic and ResetDownPic replace
	 * them and update the buttons.
	 */
	private String mUpNormalPic = "btn_spin_up";	// 上键正常
	private String mUpPressedPic = "btn_spin_up_p";  // 上键点击状态
	private String mDownNormalPic = "btn_spin_down"; // 下键正常
	private String mDownPressedPic = "btn_spin_down_p"; // 下键点击状态
	
	private RelativeLayout mLayoutTdxAdjustEdit = null; // 主布局
	private RelativeLayout mLayoutSub = null;			// 左边显示减键的区域
	private RelativeLayout mLayoutView = null;			// 中间显示文本框的区域
	private RelativeLayout mLayoutAdd = null;			// 右边显示加键的区域

	
	/**
	 * Receives SendNotify after each stepped-price change.
	 */
	private UIViewBase mOwnerView = null;	// 所属视图
	private Handler mHandler = null;
	
	private tdxEditText mEdit = null;	// 文本框控件
	private tdxTextView mEditAdd = null;   // 额外的展示控件
	protected tdxButton mSpinUpBtn = null;		// 上键按钮
	protected tdxButton mSpinDownBtn = null;	// 下键按钮
	
	/**
	 * Starts as 1, the same value as TDXADJUSTEDIT_INT, so whole-number stepping applies until
	 * SetAdjustType is called.
	 */
	private int mAdjustType = 1;	// 1-整数步进 2-小数步进
	/**
	 * Serves as both the step and the rounding base for whole-number stepping; SetIntStep turns 0
	 * into 100.
	 */
	private int mIntAdjustStep = 100;	// 整数调整时的步进
	/**
	 * SetFloatWs overwrites this, so calling SetFloatWs after SetFloatStep discards a custom step.
	 */
	private float mFloatAdjustStep = (float)0.01;	// 小数调整时的步进
	/**
	 * Number of decimal places used when formatting; values outside 1 to 5 format with 2.
	 */
	private int mFloatWs = 2;	// 小数位数
	/**
	 * In this class only SetAdjustEditState writes it and only IsAdjustEditEnable reads it.
	 */
	private boolean mCanEditable = true; // 是否可编辑

	private App myApp = null;

	/**
	 * Width in pixels before AutoAdjust scales it; at a rate of 1.5 the width 60 becomes 90. Each
	 * AutoAdjust call scales it again.
	 */
	private int mAddjustBtnWidth = 60;
	
	/**
	 * Selects the CalcGgWtjg path for decimal stepping. createTdxAdjustEditTwo sets it from
	 * IsXGMode, so call SetUseGgMode after create for it to last.
	 */
	private boolean mbUseGgMode = false;
	
	private LinearLayout lin = null;	// 编辑按钮+展示控件（用于可展开使用）
	private ImageView mImageView = null;   // 可收缩界面的图片Imageview
	private Context mContext = null;
	
	/**
	 * Starts true so the buttons work before the image is tapped; it is read only for the
	 * TDXADJUSTEDITTYPE_EDITIMAGE type.
	 */
	private boolean mIsOpen = true;   // 是否打开
	
	private int mTdxAdjustType = TDXADJUSTEDITTYPE_EDIT;
	
	/**
	 * Step in price units from the last CalcGgWtjg call, sent with SendNotify.
	 */
	private double mStrAdjustStep = 0.01;
	
	/**
	 * Only calls super; the control has no children until createTdxAdjustEditTwo runs.
	 */
	public tdxAdjustEditTwo(Context context) {
		super(context);
	}
	
	/**
	 * 创建
	 * @param context
	 * @param aView
	 * @param handler
	 * @param tdxAdjustType
	 */
	public void createTdxAdjustEditTwo(Context context, UIViewBase aView, Handler handler, int tdxAdjustType)
	{
		// The cast needs the application context to be an App; AutoAdjust reads myApp, so this
		// must come first.
		myApp = (App)context.getApplicationContext();
		float nTxtSize = myApp.GetNormalSize();
		
		AutoAdjust(); // 自适应分辨率
		mContext = context;
		mOwnerView = aView;
		mHandler = handler;
		
		mTdxAdjustType = tdxAdjustType;
		
		// 创建编辑框对象
		mEdit = new tdxEditText(context, aView, handler);
		mEdit.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
		
		// mEditAdd exists only for this type; setAddText checks it for null for the other types.
		if(tdxAdjustType == TDXADJUSTEDITTYPE_EDITADD) {
			// 如果是可调节文本框+附加展示控件，则创建展示控件
			mEditAdd = new tdxTextView(context,0);
			mEditAdd.setTextSize((float)(nTxtSize*0.65));
			mEditAdd.setGravity(Gravity.LEFT);
			mEditAdd.setTextColor(Color.WHITE);
			// Overrides the white set on the line above.
			mEditAdd.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		}
		// 如果是可调节编辑框+可展开区域
		if(tdxAdjustType == TDXADJUSTEDITTYPE_EDITIMAGE) {
			mImageView = new ImageView(context);
			// count counts taps: odd counts close and even counts open, so taps 1, 2 and 3 give
			// false, true and false.
			mImageView.setOnClickListener(new OnClickListener() {
				
				int count = 0;	// 点击次数
				
				@Override
				public void onClick(View arg0) {	// 切换可展开区域的开合状态
					count++;
					if(count%2 != 0) {	// 闭合
						mIsOpen = false;
					}
					else {	// 打开
						mIsOpen = true;
					}
				}
			});
		}
		
		// 上键按钮
		mSpinUpBtn = new tdxButton(context);
		mSpinUpBtn.setPadding(0, 0, 0, 0);
		mSpinUpBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// For the image type, clicks do nothing while mIsOpen is false; otherwise the edit
				// box takes focus and the value is stepped.
				if (mTdxAdjustType == TDXADJUSTEDITTYPE_EDITIMAGE) {
					if (mIsOpen)
					{
						 if (mEdit!=null) {
								mEdit.requestFocus();
							}
						onAddBtnClick();
					}
				}
				else{
					 if (mEdit!=null) {
							mEdit.requestFocus();
						}
					onAddBtnClick();
				}
				
			}
		});
		mSpinUpBtn.SetResName(mUpNormalPic, mUpPressedPic);
		
		// 下键按钮
		mSpinDownBtn = new tdxButton(context);
		mSpinDownBtn.setPadding(0, 0, 0, 0);
		mSpinDownBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Same gating as the up button, but it steps down.
				if (mTdxAdjustType == TDXADJUSTEDITTYPE_EDITIMAGE) {
					if (mIsOpen) 
					{
						 if (mEdit!=null) {
								mEdit.requestFocus();
							}
						onSubBtnClick();
					}
				}
				else {
					 if (mEdit!=null) {
							mEdit.requestFocus();
						}
					onSubBtnClick();
				}
				
			}
		});
		
		mSpinDownBtn.SetResName(mDownNormalPic, mDownPressedPic);
		
		// 布局参数
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		mLayoutTdxAdjustEdit = new RelativeLayout(context);
		mLayoutTdxAdjustEdit.setLayoutParams(LP_childlayout);

		// Both buttons get the scaled fixed width, and the middle column fills the space between
		// them.
		RelativeLayout.LayoutParams LP_Sub = new RelativeLayout.LayoutParams(mAddjustBtnWidth, RelativeLayout.LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams LP_Add = new RelativeLayout.LayoutParams(mAddjustBtnWidth, RelativeLayout.LayoutParams.FILL_PARENT);
		// The edit box and the text view panel share the row with weights 1:1.
		if(tdxAdjustType == TDXADJUSTEDITTYPE_EDITADD) {	//	同一个区域的布局

			LinearLayout.LayoutParams LP_JG= new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1);	// 左侧拉伸区域布局
			
			LinearLayout.LayoutParams LP_JGXZ = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1);	// 右侧拉伸区域布局
			
	 		lin = new LinearLayout(context);
	 		lin.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
			
	 		lin.setOrientation(LinearLayout.HORIZONTAL);
			lin.addView(mEdit, LP_JG);
			
			RelativeLayout mEditAddLayoutView = new RelativeLayout(context);
			
			mEditAddLayoutView.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, 
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			
			mEditAddLayoutView.addView(mEditAdd);
			
			RelativeLayout LPViewLayout = new RelativeLayout(context);
			
			LPViewLayout.setGravity((Gravity.CENTER));
			
			LPViewLayout.setLayoutParams(LP_JGXZ);
			
			LPViewLayout.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
			LPViewLayout.addView(mEditAddLayoutView);
			
			lin.addView(LPViewLayout);
			
			
		}
		// Weights 2:1 give the edit box two-thirds of the row and the image panel one-third.
		if(tdxAdjustType == TDXADJUSTEDITTYPE_EDITIMAGE) {	// 附加可展开图片控件的布局
			LinearLayout.LayoutParams LP_JG= new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 2);	// 左侧拉伸区域布局
			
			LinearLayout.LayoutParams LP_JGXZ = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1);	// 右侧拉伸区域布局
			
	 		lin = new LinearLayout(context);
	 		lin.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
			
	 		lin.setOrientation(LinearLayout.HORIZONTAL);
			lin.addView(mEdit, LP_JG);
			
			RelativeLayout mEditAddLayoutView = new RelativeLayout(context);	
			mEditAddLayoutView.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, 
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			
			mEditAddLayoutView.addView(mImageView);
			
			RelativeLayout LPViewLayout = new RelativeLayout(context);
			LPViewLayout.setGravity((Gravity.CENTER));
			LPViewLayout.setLayoutParams(LP_JGXZ);
			LPViewLayout.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
			LPViewLayout.addView(mEditAddLayoutView);
			lin.addView(LPViewLayout);
			
			
		}
		
		//把左 中 右布局创建
		mLayoutSub = new RelativeLayout(context);
		// The ids must be set before the rules below read getId.
		mLayoutSub.setId(TDXADJUSTEDIT_SUB);
		mLayoutSub.setLayoutParams(LP_Sub);
		mLayoutSub.setGravity(Gravity.CENTER_VERTICAL);

		mLayoutView = new RelativeLayout(context);
		mLayoutView.setId(TDXADJUSTEDIT_VIEW);
		mLayoutView.setLayoutParams(LP_View);
		mLayoutView.setGravity(Gravity.CENTER_VERTICAL);
		
		mLayoutAdd = new RelativeLayout(context);
		mLayoutAdd.setId(TDXADJUSTEDIT_ADD);
		mLayoutAdd.setLayoutParams(LP_Add);
		mLayoutAdd.setGravity(Gravity.CENTER_VERTICAL);

		//左 中 右布局位置 规划
		LP_Sub.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.RIGHT_OF, mLayoutSub.getId());
		LP_View.addRule(RelativeLayout.LEFT_OF, mLayoutAdd.getId());
		LP_Add.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		//将 edit 上下按钮等添加到相应的布局
		if(tdxAdjustType == TDXADJUSTEDITTYPE_EDITADD || tdxAdjustType == TDXADJUSTEDITTYPE_EDITIMAGE) {
			mLayoutView.addView(lin);
		}
		else if(tdxAdjustType == TDXADJUSTEDITTYPE_EDIT){
			mLayoutView.addView(mEdit, LP_childlayout);
		}

		
		// The down button sits in the left column and the up button in the right.
		mLayoutSub.addView(mSpinDownBtn, LP_childlayout );
		mLayoutAdd.addView(mSpinUpBtn, LP_childlayout );
		mLayoutTdxAdjustEdit.addView(mLayoutSub);
		mLayoutTdxAdjustEdit.addView(mLayoutView);
		mLayoutTdxAdjustEdit.addView(mLayoutAdd);

		
		// This overwrites any earlier SetUseGgMode call.
		if(myApp.IsXGMode())
			mbUseGgMode = true;
		else
			mbUseGgMode = false;
	}

	public void setGravity(int gravity)	{
		
		mEdit.setGravity(gravity);
	}

	/**
	 *  应用场景：输入框为空时，显示输入框的提示内容
	 * @param szHintCont 提示内容
	 */
	public void setHint(String szHintCont)	{
		
		mEdit.setHint(szHintCont);
	}

	public void setHighlightColor(int color)	{
		
		mEdit.setHighlightColor(color);
	}

	/**
	 * May run before create while mEdit is null. Afterwards the edit box shares this control's id,
	 * which is also the id sent in SendNotify.
	 */
	public void setId(int id) {
		
		super.setId(id);
		
		//同步编辑框ID
		if (mEdit!=null) {
			mEdit.setId(getId());
		}
		
	}

	public void SetNoBackGround() {
		
		mEdit.SetNoBackGround();
	}
	
	/**
	 * Maps decimal places to a matching step; 3 gives 0.001, and any value other than 1 to 5 gives
	 * 0.01 and two-place formatting.
	 */
	public void SetFloatWs(int nXsws) {
		mFloatWs = nXsws;
		
		switch(mFloatWs) {
		case 1:
			mFloatAdjustStep = (float)0.1;
			break;
		case 2:
			mFloatAdjustStep = (float)0.01;
			break;
		case 3:
			mFloatAdjustStep = (float)0.001;
			break;
		case 4:
			mFloatAdjustStep = (float)0.0001;
			break;
		case 5:
			mFloatAdjustStep = (float)0.00001;
			break;
		default:
			mFloatAdjustStep = (float)0.01;
			break;
		}
	}
	
	/**
	 * Clears the text and sets the edit box type to 1 or 3; other values are ignored and leave the
	 * type and text as they were.
	 */
	public void SetAdjustType(int nType) {
		switch(nType) {
		case TDXADJUSTEDIT_INT:
			mAdjustType = TDXADJUSTEDIT_INT;
			// 设置文本内容
			mEdit.setText("");
			//设置编辑框类型为 可 调节编辑框
			mEdit.SetTdxType(1);
			break;
		case TDXADJUSTEDIT_FLOAT:
			mAdjustType = TDXADJUSTEDIT_FLOAT;
			// 设置文本内容
			mEdit.setText("");
			//设置编辑框类型为 可 调节编辑框
			mEdit.SetTdxType(3);
			break;
		}
	}
	
	/**
	 * 设置整型情况下的调节基础
	 * @param nStep
	 */
	public void SetIntStep(int nStep) {
		mIntAdjustStep = nStep;
		if(mIntAdjustStep == 0) {
			mIntAdjustStep = 100;	// 缺省100
		}
	}
	
	/**
	 * 设置小数情况下的调节基础
	 * @param fStep
	 */
	public void SetFloatStep(float fStep){
		mFloatAdjustStep = fStep;
	}
	
	public void SetUseGgMode(boolean bFlag)
	{
		mbUseGgMode = bFlag;
	}
	
	/**
	 * Callers place this layout on screen; this View itself is not part of it.
	 */
	public View GetLayoutView() {
		
		return mLayoutTdxAdjustEdit;
	}
	
	/**
	 * 设置文本框的字体大小
	 * @param nTextSize
	 */
	public void setTextSize(float nTextSize) {
		
		if(mEdit != null) {
			mEdit.setTextSize(nTextSize);
		}
	}

	/**
	 * 设置文本框的文本
	 * @param Text
	 */
	public void setText(String Text)
	{
		if(mEdit != null)
		{
			mEdit.setText(Text);
		}
	}

	/**
	 * When false, the buttons stop taking clicks and show their pressed images as the normal
	 * image.
	 */
	public void setCursorVisible(boolean flag)
	{
		if(mEdit != null)
		{
			mEdit.setCursorVisible(flag);
			mSpinUpBtn.setClickable(flag);
			mSpinDownBtn.setClickable(flag);
			if (!flag) {
				mSpinUpBtn.SetNormalResName("btn_spin_up_p");
				mSpinDownBtn.SetNormalResName("btn_spin_down_p");
			}
			else {
				mSpinUpBtn.SetNormalResName("btn_spin_up");
				mSpinDownBtn.SetNormalResName("btn_spin_down");
			}
			
		}
	}

	/**
	 * Returns null before create.
	 */
	public Editable getText()
	{
		if(mEdit != null)
			return mEdit.getText();
		return null;
	}

	/**
	 * 设置文本框是否可编辑
	 * @param flag
	 */
	public void SetReadOnly(boolean flag){
		if(mEdit != null) {
			mEdit.SetReadOnly(flag);
		}
	}
	
	protected void onAddBtnClick() {
		if(mEdit != null) {
			// The text may be non-numeric, empty or a decimal; both checks below fall back to "0",
			// and the empty check applies even when myApp is null.
			String szCont = mEdit.getText().toString().trim();  // 获取输入框内容(有可能是纯数字)
			if (myApp!=null) {
				if (!myApp.IsStringCanToNum(szCont)) {
					szCont = "0";
				}
			}
			if(szCont.length() == 0) {
				szCont = "0";
			}
			
			if(mAdjustType == TDXADJUSTEDIT_INT) {	//  处理成操作编辑框的形式  整型步进
				// Integer.parseInt throws NumberFormatException for text with a decimal point or
				// outside the int range.
				int nNow = Integer.parseInt(szCont);
				nNow = nNow + mIntAdjustStep;	// 处理加键步进（按键调节的步长，如整数是100...)
				// Snaps up to the next multiple of the step: 250 + 100 = 350, and 350 / 100 * 100
				// = 300. Integer division truncates toward zero, so -150 gives -50, which becomes
				// 0.
				nNow = (nNow / mIntAdjustStep) * mIntAdjustStep;	// 整除步进基数
				mEdit.setText( String.valueOf(nNow) ); // 输出到编辑框显示
			}
			else if(mAdjustType == TDXADJUSTEDIT_FLOAT) {	// 非整型进
				if(mbUseGgMode == false) {	// 不重悬港股公式价格计算模式
					// The result is formatted with a dot decimal separator and with the precision
					// set by mFloatWs, not by the step size.
					float fNow = Float.parseFloat(szCont);
					fNow = fNow + mFloatAdjustStep;	// 处理加键步进
					switch(mFloatWs) {
					case 1:
						mEdit.setText(String.format(Locale.US, "%1.1f", fNow));
						break;
					case 2:
						mEdit.setText(String.format(Locale.US, "%1.2f", fNow));
						break;
					case 3:
						mEdit.setText(String.format(Locale.US, "%1.3f", fNow));
						break;
					case 4:
						mEdit.setText(String.format(Locale.US, "%1.4f", fNow));
						break;
					case 5:
						mEdit.setText(String.format(Locale.US, "%1.5f", fNow));
						break;
					default:
						mEdit.setText(String.format(Locale.US, "%1.2f", fNow));
						break;						
					}
				}
				else {
					// CalcGgWtjg updates mStrAdjustStep, so the notify on the next line must come
					// after it to send the step just used.
					double dNow = CalcGgWtjg(szCont, true);
					
					mOwnerView.SendNotify(1342177425, getId(), String.format("%1.3f", mStrAdjustStep), 0);
					// Three places match the thousandths that CalcGgWtjg works in.
					mEdit.setText(String.format(Locale.US, "%1.3f", dNow));
				
				}
			}
		}
	}
	
	/*
	 *  功能 - 是否使能
	 *  参数 - 使能状态
	 */
	public void SetEnableCtrl(boolean bEnable)
	{
		// Disabling goes through setCursorVisible, which also stops the buttons from taking
		// clicks; focus and enabled state are changed on this View.
		if(bEnable == false)
		{
			SetReadOnly(true);	// 设置编辑框只读
			setCursorVisible(false);	// 设置光标不可见
			setFocusable(false);	//设置焦点停留不可用
			setFocusableInTouchMode(false);
			setEnabled(false);
		}
		else
		{
			SetReadOnly(false);	// 取消编辑框只读
			setCursorVisible(true);	// 开启光标可见
			setFocusable(true);	//设置焦点停留可用
			setFocusableInTouchMode(true);
			setEnabled(true);
		}
	}

	/**
	 * 设置可调节文本框总体是否可调节属性
	 * @param bState
	 */
	public void SetAdjustEditState(boolean bState) {
		
		mCanEditable = bState;
	}
	/**
	 * 获取可调节文本框是否可调节属性
	 * @return
	 */
	public boolean IsAdjustEditEnable() {
		return mCanEditable;
	}
	
	/**
	 * 减键点击事件
	 */
	protected void onSubBtnClick() {
		
		// Mirrors onAddBtnClick, but steps down and clamps at 0.
		if(mEdit != null) {
			String szCont = mEdit.getText().toString().trim();
			if (myApp!=null) {
				if (!myApp.IsStringCanToNum(szCont)) {
					szCont = "0";
				}
			}
			if(szCont.length() == 0) {
				szCont = "0";
			}
			
			if(mAdjustType == TDXADJUSTEDIT_INT) {
				int nNow = Integer.parseInt(szCont);
				nNow = nNow - mIntAdjustStep;
				// Truncation moves 250 down to 100, not 200: 250 - 100 = 150, and 150 / 100 * 100
				// = 100. Likewise 50 - 100 = -50 becomes 0.
				nNow = (nNow / mIntAdjustStep) * mIntAdjustStep;
				if(nNow < 0) {
					nNow = 0;
				}
				mEdit.setText(String.valueOf(nNow));
			}
			else if(mAdjustType == TDXADJUSTEDIT_FLOAT) {
				if(mbUseGgMode == false) {
					float fNow = Float.parseFloat(szCont);
					fNow = fNow - mFloatAdjustStep;
					// A negative result is clamped to 0 before formatting.
					if(fNow < 0) {
						fNow = 0;
					}
					switch(mFloatWs) {
					case 1:
						mEdit.setText(String.format(Locale.US, "%1.1f", fNow));
						break;
					case 2:
						mEdit.setText(String.format(Locale.US, "%1.2f", fNow));
						break;
					case 3:
						mEdit.setText(String.format(Locale.US, "%1.3f", fNow));
						break;
					case 4:
						mEdit.setText(String.format(Locale.US, "%1.4f", fNow));
						break;
					case 5:
						mEdit.setText(String.format(Locale.US, "%1.5f", fNow));
						break;
					default:
						mEdit.setText(String.format(Locale.US, "%1.2f", fNow));
						break;
					}
				}
				else {
					// Same order as the up path: compute first so mStrAdjustStep is current, then
					// notify, then show.
					double dNow = CalcGgWtjg(szCont, false);
					mOwnerView.SendNotify(1342177425, getId(), String.format("%1.3f", mStrAdjustStep), 0);
					mEdit.setText(String.format(Locale.US, "%1.3f", dNow));
				}
			}
		}
	}
	
	/**
	 * 自适应分辨率
	 */
	protected void AutoAdjust() {
		
		// myApp must be set before this runs; the result is truncated to int.
		mAddjustBtnWidth = (int)(mAddjustBtnWidth * myApp.GetHRate());
	}
	
	/**
	 * 重悬港股的计算
	 * @param szWtjz
	 * @param adflag
	 * @return
	 */
	protected double CalcGgWtjg(String szWtjz, boolean adflag) {
		
		 // Double.parseDouble throws NumberFormatException on non-numeric text.
		 double dWtjg = Double.parseDouble(szWtjz);
		 
		 // The price is handled in integer thousandths, so the band limits read as prices; for
		 // example, 250 means 0.25. The value is rounded, so 12.3456 becomes 12346.
		 int nWtjg = (int)Math.round(dWtjg*1000);
		 
		 int nStep;
	
		 // The tier is chosen from the value before stepping; 12.345 gives 12345, which falls in
		 // [10000, 20000), so the step is 20.
		 if (nWtjg < 250)
		 {
		     nStep = 1;
		 }
		 else if (nWtjg >= 250 && nWtjg < 500)
		 {
		     nStep = 5;
		 }
		 else if (nWtjg >= 500 && nWtjg < 10000)
		 {
		     nStep = 10; 
		 }
		 else if (nWtjg >= 10000 && nWtjg < 20000)
		 {
		     nStep = 20;
		 }
		 else if (nWtjg >= 20000 && nWtjg < 100000)
		 {
		     nStep = 50;
		 }
		 else if (nWtjg >= 100000 && nWtjg < 200000)
		 {
		     nStep = 100;
		 }
		 else if (nWtjg >= 200000 && nWtjg < 500000)
		 {
		     nStep = 200;
		 }
		 else if (nWtjg >= 500000 && nWtjg < 1000000)
		 {
		     nStep = 500;
		 }
		 else if (nWtjg >= 1000000 && nWtjg < 2000000)
		 {
		     nStep = 1000;
		 }
		 else if (nWtjg >= 2000000 && nWtjg < 5000000)
		 {
		     nStep = 2000;
		 }
		 else
		 {
		     nStep = 5000;
		 }
		 
		 // Snaps down to the tier's multiple, then adds or subtracts one step: 12345 becomes
		 // 12340, then 12360 going up or 12320 going down. From 10000 going down, the step 20
		 // gives 9980, even though that tier uses 10.
		 nWtjg = (nWtjg/nStep)*nStep;
		 if (adflag)
		 {
			 nWtjg += nStep;
		 }
		 else
		 {
			 nWtjg -= nStep;
		 }
		
		 
		 // For an int this is true for any value of 0 or less, so the result never goes below 0.
		 if (nWtjg < 0.1)
		 {
			 nWtjg = 0;
		 }
		 
		 // Converts thousandths to price units; a step of 20 becomes 0.02.
		 mStrAdjustStep = (double)nStep/(double)1000;
		 return (double)nWtjg/(double)1000;
	}
	
	/**
	 * 设置输入类型
	 */
	public void setInputType(int type)	{
		if (mEdit!=null) {
			mEdit.setInputType(type);
		}

	}

	/**
	 * 设置编辑框的tdx类型
	 */
	public void SetTdxType(int type) {
		if (mEdit!=null) {
			mEdit.SetTdxType(type);
		}
	}

	/**
	 * 获取焦点
	 */
	public void reqViewFoucs() {
		// Needs create to have run, because mEdit is not checked here.
		mEdit.requestFocus();
	}

	/**
	 * 设置添加文本框的字体内容
	 * @param addText
	 */
	public void setAddText(String addText) {
		// A null text, or a type other than TDXADJUSTEDITTYPE_EDITADD, is ignored.
		if (addText != null && mEditAdd != null) {
			mEditAdd.setText(addText);  // 设置文本内容
		}
	}

	 /**
	  * 设置自定义键盘
	  * @param zdyKeyBoard	最新自定义键盘
	  */
	public void NoGeneralKeyBoard(View zdyKeyBoard) {

		// This and the keyboard methods below forward to the edit box without a null check, so
		// they need create first.
		mEdit.NoGeneralKeyBoard(zdyKeyBoard);
	}
	/**
	 * 显示键盘
	 * @param bIsBottom		是否在底部
	 */
	public void ShowKeyBoard(boolean bIsBottom) {
		
		mEdit.ShowKeyBoard(bIsBottom);
	}
	/**
	 * 设置弹出键盘类型 
	 * @param nType  键盘类型
	 */	
	public void SetCurShowKeyBoardType(int nType) {
		
		mEdit.SetKeyBoardType(nType);
	}

	/**
	 * 设置弹出键盘Enter键字符
	 * @param text	键盘Enter字符
	 */
	public void SetCurShowKeyBoardEnterChar(String text) {
		mEdit.SetKeyBoardEnter(text);
	}

	/**
	 * 获取编辑框界面
	 * @return
	 */
	public View GetEditText(){
		// Returns null before create.
		return mEdit;
	}

	/**
	 * 设置编辑框字体颜色
	 * @param color
	 */
	public void SetEditTextColor(int color) {
		if (mEdit!=null) {
			mEdit.setTextColor(color);
		}
	}

	/**
	 * 重置上键按钮的图片
	 * @param szNormalRes
	 * @param szPressRes
	 */
	public void ResetUpPic(String szNormalRes,String szPressRes){
		// If called before create, the stored names are the ones create uses.
		mUpNormalPic = szNormalRes;		//	按钮正常资源
		mUpPressedPic = szPressRes;		//  按钮按下的图片
		if (mSpinUpBtn != null) 
		{
			// 把值 传递下去  更新切换
			mSpinUpBtn.SetResName(szNormalRes, szPressRes);
		}

	}

	/**
	 * 重置下键按钮的图片
	 * @param szNormalRes
	 * @param szPressRes
	 */
	public void ResetDownPic(String szNormalRes,String szPressRes){
		mDownNormalPic = szNormalRes;		//	按钮正常资源
		mDownPressedPic = szPressRes;		//  按钮按下的图片
		if (mSpinDownBtn != null) 
		{
			// 把值 传递下去  更新切换
			mSpinDownBtn.SetResName(szNormalRes, szPressRes);
		}
		
	}
	
}
