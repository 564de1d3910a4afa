/*
 * Shows a modal unlock dialog for a trading session. The dialog has a title bar with a close icon,
 * a row with the user's login account and a trading-type badge, a masked numeric password field
 * and one confirm button. The constructor reads colors and sizes once. Each showDialog call
 * creates a new Dialog, empties the reused mLayout, rebuilds it through InitView, sizes the window
 * and shows it. Confirm compares the trimmed entry with the password stored on the user info. A
 * match clears the trade lock and dismisses; a mismatch toasts an error and clears the field.
 * Dismissal runs ExitView and then the optional listener.
 */
package com.syvitix.DialogViewV2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;

public class V2LockJyDialog extends V2JyBaseView {
	/**
	 * The two constant groups reuse the same values (CLOSE_TYPE and ONEBTN_TYPE are both 0), so a
	 * value only has meaning next to the group it is compared with.
	 */
	public static final int CLOSE_TYPE = 0;  //关闭
	public static final int BACK_TYPE = 1;  //返回
	public static final int SINGLE_TITLE_TYPE = 2; //标题
	public static final int ONEBTN_TYPE = 0; //确定
	public static final int TWOBTN_TYPE = 1; //取消确定

	private int mTitleColor = 0;
	private int mBackColor = 0;
	private int mConfirmTxtColor = 0;
	private int mContentColor = 0;
	private int mDivideColor = 0;   //分割线颜色
	private int mHintColor = 0;
	
	/**
	 * Pixel heights used twice: for the top and bottom row layout params, and again in showDialog
	 * to compute the window height.
	 */
	private int mTitleHeight;
	private int mBottomHeight;

	private float mTitleSize = 0;
	private float mBottomTxtSize = 0;
	private float mContentSize = 0;
	
	private LinearLayout.LayoutParams lp_top;
	private LinearLayout.LayoutParams lp_center;
	private LinearLayout.LayoutParams lp_bottom;
	
	private RelativeLayout mTopLayout;
	private RelativeLayout mBottomLayout;

	private LinearLayout mLayout;
	private Dialog mDialog;//窗口
	private tdxTextView mTitleTxt;
	/**
	 * The password entry that the confirm handler reads. closeDialog also passes it to hide the
	 * keyboard, so it must exist before closeDialog runs.
	 */
	private EditText mMmEdit;
	private TextView mCenterTxt;
	private TextView mZhTextView;// 显示客户号
	
	/**
	 * Set only when user info is present. Because it is a field, a badge from an earlier InitView
	 * stays in place.
	 */
	private Drawable mJylxDrawable;//用于客户号右侧显示交易类型
	private tdxV2JyUserInfo mTdxV2JyUserInfo = null;

	public interface OnDialogDismissListener {// 对话框消失监听
		void OnDismiss();
	}
	
	private OnDialogDismissListener mOnDialogDismissListener;

	/**
	 * mLayout is created once and reused by every showDialog. Configuration is loaded here so
	 * InitView finds the values ready. A null user info leaves the account text empty and makes
	 * every confirm fail.
	 */
	public V2LockJyDialog(Context context, tdxV2JyUserInfo tdxJyUserInfo) {
		super(context);
		this.mTdxV2JyUserInfo = tdxJyUserInfo;
		mLayout = new LinearLayout(mContext);
		LoadXtFontAndEdgeSet();
		LoadXtColorSet();
	}

	//加载系统字体、边界线和高度配置
	private void LoadXtFontAndEdgeSet() {
		// Heights are scaled by the vertical rate. The title size is later applied as is, while
		// the button and content sizes also pass through GetTdxSize when they are set.
		mTitleSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTitle"));
		mBottomTxtSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontBottonTxt"));
		mTitleHeight = (int)(myApp.GetTdxSizeSetV2().GetMsgBoxEdge("TitleHeight") * myApp.GetVRate());
		mBottomHeight = (int)(myApp.GetTdxSizeSetV2().GetMsgBoxEdge("ButtonHeight") * myApp.GetVRate());
		mContentSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTxt"));
	}
	
	//加载系统颜色配置
	private void LoadXtColorSet() {
		mTitleColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtTitleColor");
		mBackColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor");
		mConfirmTxtColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtOKColor");
		mContentColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor");
		mDivideColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("DivideColor");
		mHintColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtNoteColor");
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		//隐藏软键盘
		myApp.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		//通用控件
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBackColor);
		mLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_dialog"));		
		mTopLayout = new RelativeLayout(mContext);
		mBottomLayout = new RelativeLayout(mContext);		
		lp_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTitleHeight);
		lp_center = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_bottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mBottomHeight);
		lp_bottom.gravity = Gravity.BOTTOM;
	
	    // Both child RelativeLayouts are filled before they are added. The addView order below
	    // fixes the vertical stack: title, divider, account and password rows, divider, button.
	    // initCenterView adds its rows straight to mLayout, so it has to run between the two
	    // addBorderView calls.
	    initTopView();
		initBottomView();
	
		mLayout.addView(mTopLayout, lp_top);

		addBorderView();
		
		initCenterView(); 
		
		addBorderView();
		mLayout.addView(mBottomLayout, lp_bottom);	
		
		return mLayout;
	}

	private void initTopView() {
		// 标题textview设置
		RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
		mTitleTxt = new tdxTextView(mContext, 1);
		mTitleTxt.setTextColor(mTitleColor);
		mTitleTxt.setTextSize(mTitleSize);
		mTitleTxt.setGravity(Gravity.CENTER);
		mTitleTxt.setText("解锁");
		mTopLayout.addView(mTitleTxt, lp_title);

		// 关闭按钮设置
		RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Keeps the close icon 20 units from the right edge, scaled horizontally.
		lp_close.rightMargin = (int)(20 * myApp.GetHRate());
		lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView img_close = new ImageView(mContext);
		img_close.setImageDrawable(myApp.GetResDrawable("close_dialog"));
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeDialog();
			}
		});
		mTopLayout.addView(img_close, lp_close);


	}

	private void initCenterView() {

		LinearLayout khhLayout = new LinearLayout(mContext);
		khhLayout.setOrientation(LinearLayout.HORIZONTAL);

		// A fixed label width of 100 units is used on both rows, so the account value and the
		// password field start at the same x position.
		LinearLayout.LayoutParams lp_label = new LinearLayout.LayoutParams((int)(100 * myApp.GetHRate()), myApp.GetCtrlHeight());
		lp_label.leftMargin = (int)(20 * myApp.GetHRate());
		lp_label.gravity = Gravity.CENTER_VERTICAL;
		TextView khhLabel = new TextView(mContext);
		khhLabel.setText("客户号");
		khhLabel.setTextSize(GetTdxSize(mContentSize));
		khhLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		khhLabel.setTextColor(mHintColor);
		khhLayout.addView(khhLabel, lp_label);

		LinearLayout.LayoutParams lp_zh = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, myApp.GetCtrlHeight());
		lp_zh.leftMargin = (int)(20 * myApp.GetHRate());
		mZhTextView = new TextView(mContext);
		mZhTextView.setTextColor(mContentColor);
		mZhTextView.setTextSize(GetTdxSize(mContentSize));
		mZhTextView.setId(0x2002);
		mZhTextView.setGravity(Gravity.CENTER_VERTICAL);
		if(mTdxV2JyUserInfo != null){
			mZhTextView.setText(mTdxV2JyUserInfo.mstrDlzh);
			// A host type of 0 selects the "jylx_pt" badge; any other value selects "jylx_xy".
			if(mTdxV2JyUserInfo.mHostType == 0){
				mJylxDrawable = this.myApp.GetResDrawable("jylx_pt");
			}else{
				mJylxDrawable = this.myApp.GetResDrawable("jylx_xy");
			}
		}
		if(mJylxDrawable != null){
			// setCompoundDrawables draws using the bounds already set on the drawable, not its
			// intrinsic size. Without this line the badge would not show. Its size is 50×25 units
			// on the vertical rate.
			mJylxDrawable.setBounds(0, 0, (int)(50 * myApp.GetVRate()), (int)(25 * myApp.GetVRate()));
		}
		mZhTextView.setCompoundDrawables(null, null, mJylxDrawable, null);
		mZhTextView.setCompoundDrawablePadding((int)(5 * myApp.GetHRate()));
		khhLayout.addView(mZhTextView, lp_zh);


		LinearLayout mmLayout = new LinearLayout(mContext);

		LinearLayout.LayoutParams lp_jymmLabel = new LinearLayout.LayoutParams((int)(100 * myApp.GetHRate()), myApp.GetCtrlHeight());
		lp_jymmLabel.leftMargin = (int)(20 * myApp.GetHRate());
		TextView mmLabel = new TextView(mContext);
		mmLabel.setText("交易密码");
		mmLabel.setTextSize(GetTdxSize(mContentSize));
		mmLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mmLabel.setTextColor(mHintColor);
		mmLayout.addView(mmLabel, lp_jymmLabel);

		LinearLayout.LayoutParams lp_jymm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight());
		lp_jymm.leftMargin = (int)(20 * myApp.GetHRate());
		mMmEdit = new EditText(mContext);
		mMmEdit.setPadding(0, 0, 0, 0);
		mMmEdit.setHintTextColor(mHintColor);
		mMmEdit.setHint("请输入交易密码");
		mMmEdit.setId(0x2003);
		mMmEdit.setGravity(Gravity.CENTER_VERTICAL);
		mMmEdit.setTextSize(GetTdxSize(mContentSize));
		// The numeric input class plus the password transformation gives a digit keypad with
		// masked characters.
		mMmEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		mMmEdit.setBackgroundDrawable(null);
		mMmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mMmEdit.getWindowToken(), 0);
		// Returning false lets the EditText handle touches normally, so focus and the keyboard
		// still work.
		mMmEdit.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		mmLayout.addView(mMmEdit, lp_jymm);

		mLayout.addView(khhLayout);

		mLayout.addView(mmLayout);

	}
	private void initBottomView() {
		RelativeLayout.LayoutParams lp_centerTxt = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp_centerTxt.addRule(RelativeLayout.CENTER_IN_PARENT);
		mCenterTxt = new TextView(mContext);
		mCenterTxt.setTextSize(GetTdxSize(mBottomTxtSize));
		mCenterTxt.setTextColor(mConfirmTxtColor);
		mCenterTxt.setGravity(Gravity.CENTER);
		mCenterTxt.setText("确定");
		mCenterTxt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {					
                // Fails when user info is null. Only the typed text is trimmed: a stored "123456"
                // matches a typed " 123456 ", but a stored value with spaces never matches.
                if ( (mTdxV2JyUserInfo != null ) &&
                		(mTdxV2JyUserInfo.mStrYhmm.equals(mMmEdit.getText().toString().trim())) ) {
                	// The trade lock is released before the dialog closes, so dismiss listeners
                	// already see it unlocked.
                	myApp.GetTdxProcessJy().SetTradeLock(false);
                	closeDialog();
                }
                else{
                	myApp.ToastTs("输入的密码有误.");
                	// The dialog stays open, and the field is cleared for another attempt.
                	mMmEdit.setText("");
                }
			}
		});
		mBottomLayout.addView(mCenterTxt, lp_centerTxt);

	}

	protected String GetCtrlStrById(int nId) {
		return super.GetCtrlStrById(nId);
	}

	/**
	 * Returns the shared layout, which has children only after InitView has run.
	 */
	public View GetShowView() {
		return mLayout;
	}

	public void setonDialogDismissClickListener(
			OnDialogDismissListener listener) {
		this.mOnDialogDismissListener = listener;
	}

	public void addBorderView(){
		// Height is 1 unit times the horizontal rate, truncated. With a rate of 0.9 the cast gives
		// 0 and the divider does not show; with 1.5 it gives 1.
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(1 * myApp.GetHRate()));
		TextView border = new TextView(mContext);
		border.setBackgroundColor(mDivideColor);
		mLayout.addView(border, lp_border);
	}
	
	//注意这里的size是基本像素单位的整数值，如20，返回对应设备可用像素单位的值
    public float GetTdxSize(float size){
    	// setTextSize(float) reads its argument as sp, so dividing a pixel size by scaledDensity
    	// makes it render at that pixel size. For example, 30 px at scaledDensity 3.0 becomes 10
    	// sp, which renders as 30 px.
    	DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
    	//获取屏幕像素密度
    	float value = dm.scaledDensity; 
        return size/value*1.0f;
    }


	public void showDialog() {
		// A new Dialog is built on every call, so the mDialog from an earlier show is replaced.
		mDialog = new Dialog(mContext,
				tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
		// InitView is called anew on every showDialog, so mLayout is detached and emptied first.
		if (mLayout.getParent() != null) {
			((ViewGroup) mLayout.getParent()).removeView(mLayout);
		}
		// InitView adds all children again. Without clearing them first, a second show would stack
		// duplicate rows.
		mLayout.removeAllViews();
		mDialog.setContentView(InitView(mHandler, mContext));
		// Taps outside the dialog do nothing. It closes through the close icon, a correct
		// password, or another dismiss path such as the back key.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				// ExitView runs before the external listener, so the listener sees the view
				// already exited.
				ExitView();
				if (mOnDialogDismissListener != null) {
					mOnDialogDismissListener.OnDismiss();
				}
			}
		});
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The width is 75% of the app width: 1080 gives 810.
		lp.width = (int) (0.75 * myApp.GetWidth());
		// Covers the title, the button row and two control-height rows. For example, 120 + 130 +
		// 2×100 = 450. The two dividers are not counted.
		lp.height = mTitleHeight + mBottomHeight + myApp.GetCtrlHeight() * 2;
		lp.alpha = 1.0f;
		dialogWindow.setAttributes(lp);
		mDialog.show();
	}

	public void closeDialog() {
		// Needs showDialog to have run first, because mDialog and mMmEdit are only assigned there.
		myApp.HideSystemKeyboard(mMmEdit);
		mDialog.dismiss();
	}


	/**
	 * Passes the call to the base view unchanged.
	 */
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		return super.SetViewInfo(strType, theJIXComm);
	}
}
