/*
 * A spin-box control: an edit field with a decrement button on its left and an increment button on
 * its right, assembled inside a RelativeLayout that callers fetch with GetLayoutView, because this
 * class extends plain View and holds no children. Each button click focuses the field, reads its
 * text, steps the value and writes the formatted result back. Integer and plain decimal modes use
 * fixed steps, while price-tier mode lets CalcGgWtjg choose the step from the value's band and
 * store it in mStrAdjustStep. The owner view is told of changes through SendNotify. The setters
 * act on the child views built during construction.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Locale;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

/**
 * The control's own View flags are changed by SetEnableCtrl and setId, but what appears on screen
 * is the layout returned by GetLayoutView.
 */
public class tdxAdjustEdit extends View{
	private RelativeLayout mLayoutTdxAdjustEdit = null;
	private UIViewBase mOwnerView = null;
	private Handler mHandler = null;
	
	private tdxEditText mEdit = null;
	protected tdxButton mSpinUpBtn = null;
	protected tdxButton mSpinDownBtn = null;
	/**
	 * Holds TDXADJUSTEDIT_INT or TDXADJUSTEDIT_FLOAT and picks the branch in both click handlers;
	 * any other value makes the clicks leave the text unchanged.
	 */
	private int mAdjustType = 1;  //输入加减类型：整型或浮点型
	/**
	 * Integer clicks snap the result to a multiple of this step; SetIntStep turns 0 back into 100.
	 */
	private int mIntAdjustStep = 100;
	private float mFloatAdjustStep = (float) 0.01;
	/**
	 * Number of decimals used to format plain decimal results; SetFloatWs keeps it paired with
	 * mFloatAdjustStep.
	 */
	private int mFloatWs = 2;
	private boolean mCanEditable = true;    //编辑框是否可编辑
	private App myApp = null;
	/**
	 * Base button width, multiplied by AutoAdjust before any layout params read it, so the buttons
	 * are sized from the scaled value.
	 */
	private int mAddjustBtnWidth = 60;  //增减按钮宽度
	/**
	 * The constructor overwrites this from the app's IsXGMode at the end of setup, so SetUseGgMode
	 * only takes effect when called afterwards.
	 */
	private boolean mbUseGgMode = false;  //是否按价位档调整
		
	private String mEidtNormalPic = "adjusteditbox"; 	    //编辑框正常图片
	private String mEidtPressedPic = "adjusteditbox"; 	    //编辑框按下图片
	
	private String mUpNormalPic = "btn_spin_up";			//增加按钮正常图片
	private String mUpPressedPic = "btn_spin_up_p";			//增加按钮按下图片
	private String mDownNormalPic = "btn_spin_down";		//减少按钮正常图片
	private String mDownPressedPic = "btn_spin_down_p";		//减少按钮按下图片

	private tdxTextView mAddTextView = null;//增加文本框
	private tdxTextView mDownTextView = null;//减少文本框
	public static final int TDXADJUSTEDIT_INT		= 1;
	public static final int TDXADJUSTEDIT_FLOAT		= 2;
	public static final int TDXADJUSTEDIT_BLOWN_HAVE_DATA	= 4;
	public static final int TDXADJUSTEDIT_BLOWN_NO_DATA	= 5;

	/**
	 * View ids for the three children; the non-data layout's RIGHT_OF and LEFT_OF rules refer to
	 * the button ids.
	 */
	private static final int TDXADJUSTEDIT_SUB			= 1;
	private static final int TDXADJUSTEDIT_VIEW			= 2;
	private static final int TDXADJUSTEDIT_ADD			= 3;
	private int mStyleType = TDXADJUSTEDIT_BLOWN_NO_DATA;//tdxAdjustEdit的类型
	/**
	 * Step last chosen by CalcGgWtjg, in price units, for example 0.02; in the data style it is
	 * what gets reported to the owner.
	 */
	private double mStrAdjustStep = 0.01;
	/**
	 * When true, plain decimal clicks send the new text to the owner view.
	 */
	private boolean mButtonChangeData = false;
	
	/*
	 * styleType 
	 * 4:增加减少显示具体数据 其他:增加减少不显示数据
	 */
	public tdxAdjustEdit(Context context,UIViewBase aView, Handler handler)
	{
		super(context);
		tdxAdjustEdit(context,aView,handler,TDXADJUSTEDIT_BLOWN_NO_DATA);
	}
	
	public tdxAdjustEdit(Context context,UIViewBase aView, Handler handler,int styleType)
	{
		super(context);
		tdxAdjustEdit(context,aView,handler,styleType);
	}
	
	/**
	 * An ordinary method named like the class, not a constructor; both constructors call it right
	 * after super to build the children and layout.
	 */
	public void tdxAdjustEdit(Context context,UIViewBase aView, Handler handler,int styleType)
	{
		mStyleType = styleType;
		
		// The application object must be an App, or this cast throws ClassCastException.
		myApp = (App)context.getApplicationContext();

		// Must run before the layout params below, which read the scaled mAddjustBtnWidth.
		AutoAdjust();
		
		mOwnerView = aView;
		mHandler = handler;
		
		mEdit = new tdxEditText(context, aView, handler);
		mEdit.setId(TDXADJUSTEDIT_VIEW);
		mEdit.setBackgroundDrawable(myApp.GetResDrawable(mEidtNormalPic));

		mSpinUpBtn = new tdxButton(context);
		mSpinUpBtn.setId(TDXADJUSTEDIT_ADD);
		
		mSpinUpBtn.setPadding(0,0,0,0);
		mSpinUpBtn.setOnClickListener(new android.view.View.OnClickListener() 
		{	
			public void onClick(View v) 
			{
				// Focus goes to the field before the value changes, so edits made by the button
				// and by the keyboard end up in the same field.
				if(mEdit != null)
				{
					mEdit.requestFocus();
				}

				onAddBtnClick();						
			}
		});
		mSpinUpBtn.SetResName(mUpNormalPic,mUpPressedPic);
		
				
		mSpinDownBtn = new tdxButton(context);
		mSpinDownBtn.setId(TDXADJUSTEDIT_SUB);
		
		mSpinDownBtn.setPadding(0,0,0,0);
		mSpinDownBtn.setOnClickListener(new android.view.View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if(mEdit != null)
				{
					mEdit.requestFocus();
				}

				onSubBtnClick();						
			}
		});
		mSpinDownBtn.SetResName(mDownNormalPic,mDownPressedPic);
	
		new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mLayoutTdxAdjustEdit = new RelativeLayout(context);

		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Data style: each button is wrapped in a FrameLayout with a small label pinned to its
		// bottom centre, and the frames (ids 100 and 200) anchor the edit field instead of the
		// buttons.
		if(styleType == TDXADJUSTEDIT_BLOWN_HAVE_DATA) {
			FrameLayout.LayoutParams LP_Add = new FrameLayout.LayoutParams(mAddjustBtnWidth, LayoutParams.FILL_PARENT);
			FrameLayout.LayoutParams LP_Sub = new FrameLayout.LayoutParams(mAddjustBtnWidth, LayoutParams.FILL_PARENT);

			FrameLayout addFrameLayout = new FrameLayout(context);
			addFrameLayout.setId(100);
			RelativeLayout.LayoutParams LP_AddFrameLayout = new RelativeLayout.LayoutParams(mAddjustBtnWidth, LayoutParams.FILL_PARENT);

			addFrameLayout.addView(mSpinUpBtn, LP_Add);
			FrameLayout.LayoutParams LP_AddTextView = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			LP_AddTextView.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

			mAddTextView = new tdxTextView(context,0);
			mAddTextView.setGravity(Gravity.BOTTOM);
			// Labels use half the app's normal text size so they fit under the button image.
			mAddTextView.setTextSize((float) (myApp.GetNormalSize() * 0.5));
			mAddTextView.setText("");
			addFrameLayout.addView(mAddTextView, LP_AddTextView);

			FrameLayout downFrameLayout = new FrameLayout(context);
			downFrameLayout.setId(200);
			RelativeLayout.LayoutParams LP_DownFrameLayout = new RelativeLayout.LayoutParams(mAddjustBtnWidth, LayoutParams.FILL_PARENT);
			downFrameLayout.addView(mSpinDownBtn, LP_Sub);

			FrameLayout.LayoutParams LP_DownTextView = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			LP_DownTextView.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

			mDownTextView = new tdxTextView(context,0);
			mDownTextView.setGravity(Gravity.BOTTOM);
			mDownTextView.setTextSize((float) (myApp.GetNormalSize() * 0.5));
			mDownTextView.setText("");
			downFrameLayout.addView(mDownTextView, LP_DownTextView);

			// The -1 is RelativeLayout.TRUE; the decrement frame sits left, the increment frame
			// right, and the edit field stretches between them.
			LP_DownFrameLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			LP_View.addRule(RelativeLayout.RIGHT_OF, downFrameLayout.getId());
			LP_View.addRule(RelativeLayout.LEFT_OF, addFrameLayout.getId());
			LP_AddFrameLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

			mLayoutTdxAdjustEdit.addView(downFrameLayout, LP_DownFrameLayout);
			mLayoutTdxAdjustEdit.addView(mEdit, LP_View);
			mLayoutTdxAdjustEdit.addView(addFrameLayout, LP_AddFrameLayout);

		}else {
			// Other styles place the buttons directly in the RelativeLayout with no labels, so
			// mAddTextView and mDownTextView stay null.
			RelativeLayout.LayoutParams LP_Add = new RelativeLayout.LayoutParams(mAddjustBtnWidth, LayoutParams.FILL_PARENT);
			RelativeLayout.LayoutParams LP_Sub = new RelativeLayout.LayoutParams(mAddjustBtnWidth, LayoutParams.FILL_PARENT);

			LP_Sub.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			LP_View.addRule(RelativeLayout.RIGHT_OF, mSpinDownBtn.getId());
			LP_View.addRule(RelativeLayout.LEFT_OF, mSpinUpBtn.getId());
			LP_Add.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

			mLayoutTdxAdjustEdit.addView(mSpinDownBtn, LP_Sub);
			mLayoutTdxAdjustEdit.addView(mEdit,        LP_View);
			mLayoutTdxAdjustEdit.addView(mSpinUpBtn,   LP_Add);
		}
		
		if(myApp.IsXGMode())
		{
			mbUseGgMode = true;
		}
		else
		{
			mbUseGgMode = false;
		}
		
	}
	
	
	//重置编辑框图片
	public void ResetEditPic(String szNormalRes,String szPressRes)
	{
		mEidtNormalPic = szNormalRes;
		mEidtPressedPic = szPressRes;
		
		if(mEdit != null)
		{		
			mEdit.SetNoBackGround();
			mEdit.setBackgroundDrawable(myApp.GetResDrawable(szNormalRes));
		}
	}
	
	//设置编辑框 字体颜色
	public void SetEditTextColor(int color)
	{
		if(mEdit != null)
		{			
			mEdit.setTextColor(color);
		}
	}
	
	//重置上箭头图片
	public void ResetUpPic(String szNormalRes,String szPressRes)
	{
		mUpNormalPic = szNormalRes;
		mUpPressedPic = szPressRes;		
		
		if(mSpinUpBtn != null)
		{		
			mSpinUpBtn.SetResName(szNormalRes,szPressRes);
		}
	}
	
	//重置下箭头图片
	public void ResetDownPic(String szNormalRes,String szPressRes)
	{
		mDownNormalPic = szNormalRes;
		mDownPressedPic = szPressRes;
		
		if(mSpinDownBtn != null)
		{
			mSpinDownBtn.SetResName(szNormalRes,szPressRes);
		}
	}
	
	//设置文本对齐方式
	public void setGravity(int gravity)
	{
		mEdit.setGravity(gravity);
	}
	
	//设置编辑框提示性文字
	public void setHint(String szHintCont)
	{
		mEdit.setHint(szHintCont);
	}
	
	//设置高亮颜色
	public void setHighlightColor(int color)
	{
		mEdit.setHighlightColor(color);
	}
	
	/**
	 * Also pushes the id onto the edit field, replacing its TDXADJUSTEDIT_VIEW id; getId() is the
	 * id the click handlers send with their notifications.
	 */
	@Override
	public void setId(int id)
	{
		super.setId(id);
		
		if(mEdit != null)
		{
			mEdit.setId(getId());
		}
	}
	
	//去掉TDXAdjustEdit的默认背景样式。
	public void SetNoBackGround()
	{
		mEdit.SetNoBackGround();
	}
	
	/******************************************************************************************
	*  SetFloatWs  设置小数点精度,
	*  参数
	*     nXsws  设置小数点精度。最多五位小数。
	******************************************************************************************/
	public void SetFloatWs(int nXsws)
	{
		// Digits 1 to 5 set the step to one unit in the last place, so 3 gives 0.001 and "%1.3f"
		// output. Any other value gives a 0.01 step and two-decimal formatting. Call SetFloatStep
		// after this, because this method overwrites the step.
		this.mFloatWs = nXsws;
		
		switch(mFloatWs)
		{
		case 1:
			mFloatAdjustStep = (float) 0.1;
			break;
		case 2:
			mFloatAdjustStep = (float) 0.01;
			break;
		case 3:
			mFloatAdjustStep = (float) 0.001;
			break;
		case 4:
			mFloatAdjustStep = (float) 0.0001;
			break;
		case 5:
			mFloatAdjustStep = (float) 0.00001;
			break;
		default:
			mFloatAdjustStep = (float) 0.01;
		}
		
		if(mEdit != null)
		{
			mEdit.SetDecimalDigits(nXsws);
		}
	}
	
	
	/******************************************************************************************
	 * SetAdjustType  设置编辑框内容 类型是整数 还是小数。
	 * 参数
	 *    nType   编辑框内容类型  1 是整型 2 是小数 默认为整型
	 *           (非上述数字，不作任何处理)
	 ******************************************************************************************/
	public void SetAdjustType(int nType)
	{
		// Switching type clears the text and tells the edit field its input kind (1 for integer, 3
		// for decimal); other values change nothing.
		switch(nType)
		{
		case 1:
			this.mAdjustType = TDXADJUSTEDIT_INT;
			mEdit.setText("");
			mEdit.SetTdxType(1);
			break;
		case 2:
			this.mAdjustType = TDXADJUSTEDIT_FLOAT;
			mEdit.setText("");
			mEdit.SetTdxType(3);
			break;
		}
	}
	
	/******************************************************************************************
	 *  SetIntStep  设置按钮每点一次，整数叠加或者减少的值
	 *  参数
	 *     nStep    设置按钮一次叠加的整数值，默认为100.
	 *             （0 就是默认100，）
	 ******************************************************************************************/
	public void SetIntStep(int nStep)
	{
		mIntAdjustStep = nStep;

		if(mIntAdjustStep == 0)
		{
			mIntAdjustStep = 100;
		}
	}
	
	/******************************************************************************************
	 *  SetFloatStep  设置按钮每点一次，小数叠加或者减少的值
	 *  参数
	 *     fStep    设置按钮一次叠加的小数值，默认为0.01
	 ******************************************************************************************/
	public void SetFloatStep(float fStep)
	{
		mFloatAdjustStep = fStep;
	}
	 
	/******************************************************************************************
	 *  设置小数调整时是否按价位档计算委托价格
	 ******************************************************************************************/
	public void SetUseGgMode(boolean bFlag)
	{
		mbUseGgMode = bFlag;
	}
	
	public View GetLayoutView()
	{
		return this.mLayoutTdxAdjustEdit;
	}
	
	public void setTextSize(float nTextSize)
	{
		if(mEdit != null)
		{
			mEdit.setTextSize(nTextSize);
		}
	}
	
	public void setText(String Text)
	{
		if(mEdit != null)
		{
			mEdit.setText(Text);
		}
	}
	//设置编辑框光标及增减按钮是否可用，true可用，false不可用
    public void setCursorVisible(boolean flag){
    	if(mEdit != null)
		{
    		mEdit.setCursorVisible(flag);
    		// Buttons lose clickability together with the cursor, and while disabled they show
    		// their pressed image as the normal image.
    		mSpinUpBtn.setClickable(flag);
    		mSpinDownBtn.setClickable(flag);
    		if(!flag)
			{
    			mSpinUpBtn.SetNormalResName(mUpPressedPic);
    			mSpinDownBtn.SetNormalResName(mDownPressedPic);
    		}
			else
			{
				mSpinUpBtn.SetNormalResName(mUpNormalPic);
    			mSpinDownBtn.SetNormalResName(mDownNormalPic);
			}
		}
    }


    //返回当前编辑框内容
    public Editable getText(){
    	// Null only if the edit field was never built.
    	return (mEdit != null)?mEdit.getText():null;
    }

    //设置编辑框只读，true是只读，false不是只读
	public void SetReadOnly(boolean flag){
		if(mEdit != null)
		{
			mEdit.SetReadOnly(flag);
		}
    }
	
	//上箭头点击事件
	protected void onAddBtnClick()
	{
		if(mEdit != null)
		{			
			// Text that IsStringCanToNum rejects is replaced with "0", so increments start from
			// zero.
			String szCont = mEdit.getText().toString().trim();
		
			if(myApp != null)
			{
				if(!myApp.IsStringCanToNum(szCont))
				{
					szCont = "0";
				}
			}
			
			if(szCont.length() == 0)
			{
				szCont = "0";
			}
			
			if(mAdjustType == TDXADJUSTEDIT_INT)
			{
				try
				{
					// Adds one step, then truncates to a multiple of it. With step 100, 250 gives
					// 350/100*100 = 300, and 300 gives 400. Text that Integer.parseInt rejects,
					// such as a decimal or a number too large for an int, shows the toast and
					// clears the field.
					int nNow = (Integer.parseInt(szCont) + mIntAdjustStep) /
						       mIntAdjustStep * mIntAdjustStep;
					mEdit.setText(String.valueOf(nNow));
				}
				catch(Exception e)
				{
					myApp.ToastTs("超过最大限额,请重新输入");
					mEdit.setText("");
				}
			}
			else if(mAdjustType == TDXADJUSTEDIT_FLOAT)
			{
				if(!mbUseGgMode)
				{
					float fNow;
					
					
					try
					{
						// Text that does not parse ends the click silently; 1.23 plus 0.01 formats
						// as "1.24", and the fixed-decimal formatting also absorbs float rounding.
						fNow = Float.parseFloat(szCont) + mFloatAdjustStep;
					}
					catch (Exception e)
					{
						return;
					}
					
					String dNow;
					
					switch(mFloatWs)
					{
					case 1:
						// Locale.US keeps the decimal separator a dot whatever the device locale.
						dNow = String.format(Locale.US, "%1.1f",fNow);
						mEdit.setText(dNow);
						break;
					case 2:
						dNow = String.format(Locale.US, "%1.2f",fNow);
						mEdit.setText(dNow);
						break;
					case 3:
						dNow = String.format(Locale.US, "%1.3f",fNow);
						mEdit.setText(dNow);
						break;
					case 4:
						dNow = String.format(Locale.US, "%1.4f",fNow);
						mEdit.setText(dNow);
						break;
					case 5:
						dNow = String.format(Locale.US, "%1.5f",fNow);
						mEdit.setText(dNow);
						break;
					default:
						dNow = String.format(Locale.US, "%1.2f",fNow);
						mEdit.setText(dNow);
					}
					if (mButtonChangeData) {
						// Sends the formatted new text together with this control's id.
						mOwnerView.SendNotify(1342177425, getId(), dNow, 0);
					}
				}
				else
				{
					// The text has already passed IsStringCanToNum or been replaced by "0" before
					// it gets here.
					double dNow = CalcGgWtjg(szCont, true);
					// In the data style the owner is sent the tier step just chosen, not the new
					// value.
					if (mStyleType == TDXADJUSTEDIT_BLOWN_HAVE_DATA) {
						mOwnerView.SendNotify(1342177425, getId(), String.format("%1.3f", mStrAdjustStep), 0);
					}
					mEdit.setText(String.format(Locale.US, "%1.3f", dNow));
				}
			}				
		}		
	}
	
	/*
	 * 设置控件是否可用
	 */
	public void SetEnableCtrl(boolean bEnable)
	{
		// Disabling makes the field read-only, hides its cursor, makes the buttons unclickable and
		// clears this View's focus and enabled flags; enabling reverses each step.
		if(!bEnable)
		{
			SetReadOnly(true);
			setCursorVisible(false);
			setFocusable(false);
			setFocusableInTouchMode(false);
			setEnabled(false);
		}
		else
		{
			SetReadOnly(false);
			setCursorVisible(true);
			setFocusable(true);
			setFocusableInTouchMode(true);
			setEnabled(true);
		}
	}
	
	/*
	*********************************************
	 *  SetAdjustEditState  设置编辑框是否可编辑的标记
	 *  参数
	 *     bSate true是可以编辑，false是不可编辑，默认是true
	 *        
	**********************************************
	 */
	public void SetAdjustEditState(boolean bState)
	{
		// This flag is only stored here and read back by IsAdjustEditEnable; nothing in this class
		// consults it.
		mCanEditable = bState;
	}
	
	/*
	*********************************************
	 *  IsAdjustEditEnable  判断编辑框是否可编辑
	 *  返回值 true是可以编辑，false是不可编辑，默认是true      
	**********************************************
	 */
	public boolean IsAdjustEditEnable()
	{
		return mCanEditable;
	}
	
	//下箭头按下事件
	protected void onSubBtnClick()
	{
		if(mEdit != null)
		{
			// Unlike the add handler, there is no IsStringCanToNum check here, so bad text reaches
			// the parse calls and their catch blocks.
			String szCont = mEdit.getText().toString().trim();
			
			if(szCont.length() == 0)
			{
				szCont = "0";				
			}
			
			if(mAdjustType == TDXADJUSTEDIT_INT)
			{
				try
				{
					// Subtracts one step and truncates toward zero. With step 100, 250 gives 100,
					// 300 gives 200, and 50 gives -50/100*100 = 0.
					int nNow = (Integer.parseInt(szCont) - mIntAdjustStep) /
							mIntAdjustStep * mIntAdjustStep;
					// Results are clamped so decrements never go below zero.
					nNow = (nNow < 0)?0:nNow;
					mEdit.setText(String.valueOf(nNow));
				}
				catch(Exception e)
				{
					myApp.ToastTs("超过最大限额,请重新输入");
					mEdit.setText("");
				}
			}
			else if(mAdjustType == TDXADJUSTEDIT_FLOAT)
			{
				if(!mbUseGgMode)
				{
					float fNow;
					
					try
					{
						fNow = Float.parseFloat(szCont) - mFloatAdjustStep;
						// Clamped the same way, so 0.00 minus 0.01 shows "0.00".
						fNow = (fNow < 0)?0:fNow;
					}
					catch (Exception e)
					{
						return;
					}
					
					String dNow;
					
					switch(mFloatWs)
					{
					case 1:
						dNow = String.format(Locale.US, "%1.1f",fNow);
						mEdit.setText(dNow);
						break;
					case 2:
						dNow = String.format(Locale.US, "%1.2f",fNow);
						mEdit.setText(dNow);
						break;
					case 3:
						dNow = String.format(Locale.US, "%1.3f",fNow);
						mEdit.setText(dNow);
						break;
					case 4:
						dNow = String.format(Locale.US, "%1.4f",fNow);
						mEdit.setText(dNow);
						break;
					case 5:
						dNow = String.format(Locale.US, "%1.5f",fNow);
						mEdit.setText(dNow);
						break;
					default:
						dNow = String.format(Locale.US, "%1.2f",fNow);
						mEdit.setText(dNow);
					}
					if (mButtonChangeData) {
						mOwnerView.SendNotify(1342177425, getId(), dNow, 0);
					}
				}
				else
				{
					double dNow;
					try
					{
						// Catches the NumberFormatException that CalcGgWtjg throws for text it
						// cannot parse.
						dNow = CalcGgWtjg(szCont, false);
					}
					catch (Exception e)
					{
						return;
					}
					if (mStyleType == TDXADJUSTEDIT_BLOWN_HAVE_DATA) {
						mOwnerView.SendNotify(1342177425, getId(), String.format("%1.3f", mStrAdjustStep), 0);
					}
					mEdit.setText(String.format(Locale.US, "%1.3f", dNow));
				}
			}
				
		}
	}

	
	//根据屏幕比例调整按钮宽度
	protected void AutoAdjust()
	{
		// Scales the width once, for example 60 * 1.5 = 90; a second call would multiply again.
		mAddjustBtnWidth = (int)(mAddjustBtnWidth * myApp.GetHRate());
	}

	//计算股票 委托价格
	protected double CalcGgWtjg(String szWtjz,boolean adflag)
	{
		// Text that cannot be parsed as a double throws NumberFormatException out of this method;
		// onAddBtnClick checks it first with IsStringCanToNum, and onSubBtnClick catches it.
		double dWtjg = Double.parseDouble(szWtjz);
		
		// The price is scaled to thousandths and rounded, so 12.3456 becomes 12346.
		int nWtjg = (int)Math.round(dWtjg * 1000);
		
		int nStep;
		// Price tiers in thousandths: below 0.25 the step is 0.001, then 0.005, 0.01, 0.02 and so
		// on, up to 5 at 5000 and above. For example, 12.345 becomes 12345, which falls in [10000,
		// 20000), so the step is 20.
		if(nWtjg < 250)
		{
			nStep = 1;
		}
		else if(nWtjg >= 250 && nWtjg < 500)
		{
			nStep = 5;
		}
		else if(nWtjg >= 500 && nWtjg < 10000)
		{
			nStep = 10;
		}
		else if(nWtjg >= 10000 && nWtjg < 20000)
		{
			nStep = 20;
		}
		else if(nWtjg >= 20000 && nWtjg < 100000)
		{
			nStep = 50;
		}
		else if(nWtjg >= 100000 && nWtjg < 200000)
		{
			nStep = 100;
		}
		else if(nWtjg >= 200000 && nWtjg < 500000)
		{
			nStep = 200;
		}
		else if(nWtjg >= 500000 && nWtjg < 1000000)
		{
			nStep = 500;
		}
		else if(nWtjg >= 1000000 && nWtjg < 2000000)
		{
			nStep = 1000;
		}
		else if(nWtjg >= 2000000 && nWtjg < 5000000)
		{
			nStep = 2000;
		}
		else
		{
			nStep = 5000;
		}
		
		// Snaps down to the tier's multiple before moving one step. For 12.345, 12340 + 20 gives
		// 12.36, and 12340 - 20 gives 12.32. The tier comes from the starting value, so 10.000
		// minus one step gives 9.98.
		nWtjg = (nWtjg / nStep) * nStep;
		
		if(adflag) /// 加号
		{
			nWtjg = nWtjg + nStep;
		}
		else
		{
			nWtjg = nWtjg - nStep;
		}
		// Since nWtjg is an int, this catches only negative results, for example 0.000 minus
		// 0.001, which becomes 0.
		if(nWtjg < 0.1)
		{
			nWtjg = 0;
		}
		// Stored in price units, for example 20 / 1000.0 = 0.02, for the click handlers to report.
		mStrAdjustStep = nStep/1000.0;
		
		return nWtjg / 1000.0;
		
	}


	public void setInputType(int type)
	{
		if(null != mEdit)
			mEdit.setInputType(type);
	}

	public void SetTdxType(int type)
	{
		if(null != mEdit)
			mEdit.SetTdxType(type);
	}


	public void reqViewFoucs()
	{
		mEdit.requestFocus();
	}

	public void NoGeneralKeyBoard(View zdyKeyBoard)
	{
		mEdit.NoGeneralKeyBoard(zdyKeyBoard);
	}


	public void ShowKeyBoard(boolean bIsBottom)
	{
		mEdit.ShowKeyBoard(bIsBottom);
	}

	public void SetCurShowKeyBoardType(int nType)
	{
		mEdit.SetKeyBoardType(nType);
	}

	public void SetCurShowKeyBoardEnterChar(String text)
	{
		mEdit.SetKeyBoardEnter(text);
	}

	/**
	 * Returns the inner edit field for callers that need it directly, such as for focus or key
	 * handling.
	 */
	public View GetEditText(){
		return mEdit;
	}

	public void SetEditDefaultBackground(){
		if(mEdit != null)
		{
			mEdit.setBackgroundDrawable(myApp.GetResDrawable(mEidtNormalPic));
		}
	}

	/**
	 * Both labels get the same text; outside the data style both are null, so this does nothing.
	 */
	public void SetAdjustButtonData(String buttonData) {
		if (mAddTextView != null) {
			mAddTextView.setText(buttonData);
		}
		if (mDownTextView != null) {
			mDownTextView.setText(buttonData);
		}
	}

	public void SetCheckButtonChangeData(boolean isChangeData) {
		mButtonChangeData = isChangeData;
	}

	public void SetProhibitEdit(boolean nProhibit) {
		if(null != mEdit)
		{
			mEdit.SetKeyBoardVisibilit(nProhibit);
		}
	}
	/**
	 * Changes only the digits the edit field accepts, while SetFloatWs also resets the step and
	 * the click formatting.
	 */
	public void SetAdjustDecimalDigits(int nMax){
		if(null != mEdit){
			mEdit.SetDecimalDigits(nMax);
		}
	}
}
