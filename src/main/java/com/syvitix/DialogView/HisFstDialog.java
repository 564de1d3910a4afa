/*
 * Shows a dialog with a title bar and a CTRLHisFst control filling the space below it. InitView
 * stacks the bar, built by GetTopView, above the control region. The bar's text starts empty and
 * is filled in when onNotify receives a matching message and passes its first parameter to
 * SetTopInfo as JSON. The close button in the bar cancels mDialog directly.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLHisFst;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxImageButton;

import org.json.JSONException;
import org.json.JSONObject;

//个股信息
public class HisFstDialog extends UIDialogBase{
	private final static int SINGLESELDIALOG_TOP = 4097; 
	private final static int SINGLESELDIALOG_VIEW = 4098;
	
	private tdxZdyTextView mTopTextView = null;
	
	public HisFstDialog(Context context) {
		super(context);
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		RelativeLayout layout2 = new RelativeLayout(context);//对话框
		SetShowView(layout2);
		
		RelativeLayout layoutTop = new RelativeLayout(context);//对话框上侧状态信息  
		RelativeLayout layoutView = new RelativeLayout(context);//对话框中部显示区 
		//布局参数
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)((double)myApp.GetVRate()*(double)53.33));
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		layoutTop.setId(SINGLESELDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top); 
		
		layoutView.setId(SINGLESELDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);	
		
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		
		//添加布局
		layout2.addView(layoutTop);
		layout2.addView(layoutView);
		
		LayoutParams LP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		CTRLHisFst ctrlHisFst = new CTRLHisFst(context);
		// Control ID is mViewType+5. onNotify here does not switch on control IDs, so events from
		// this control go to the base class.
		ctrlHisFst.InitControl(mViewType + 5, nNativeViewPtr,ahandler, context,this);
		ctrlHisFst.setLayoutParams(LP);
		layoutTop.setBackgroundColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
		layoutTop.addView(GetTopView(context));
		
		layoutView.addView(ctrlHisFst);
		//设置背景色
		layout2.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));
		return layout2;
	}
	
	//顶部标题栏，带关闭按钮
	public View GetTopView(Context context)
	{
		//布局参数
		LinearLayout.LayoutParams LP_txt = new LinearLayout.LayoutParams((int)((myApp.GetWidth()) * 0.92), LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_close = new LinearLayout.LayoutParams((int)(myApp.GetWidth() * 0.08), LayoutParams.MATCH_PARENT);
		//标题
		mTopTextView = new tdxZdyTextView(mContext);
		mTopTextView.setTextAlign(0x1100);
		mTopTextView.SetCommboxFlag(true);
		mTopTextView.setText(myApp.ConvertJT2FT(""));
		mTopTextView.setTextSize(myApp.GetFontSize1080_ASCII(36));
		mTopTextView.setTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("TxtColor"));
		mTopTextView.setBackgroundColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));		
		//顶部布局
		LinearLayout layoutTop = new LinearLayout(context);
		layoutTop.setOrientation(LinearLayout.HORIZONTAL);
		
		layoutTop.addView(mTopTextView, LP_txt);
		
		tdxImageButton bCloseBtn = new tdxImageButton(context);
		// Alpha 0 hides the button's default background so that only the btn_close image shows.
		bCloseBtn.getBackground().setAlpha(0);
		bCloseBtn.SetResName("btn_close", "btn_close");
		bCloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.cancel();
			}
		});
		layoutTop.addView(bCloseBtn, LP_close);
		
		return layoutTop;
	}

	public void SetTopInfo(String szInfo)
	{
		try {
			// Missing keys become empty strings, so {"ZQCODE":"123","ZQNAME":"ABC"} yields the
			// title "ABC(123)   " with three trailing spaces and no date. Text that is not valid
			// JSON only prints a stack trace and leaves the title unchanged. mTopTextView must
			// already exist, so InitView has to have run first.
			JSONObject jsInfo = new JSONObject(szInfo);
			String szZQCODE = jsInfo.optString("ZQCODE","");
			String szZQNAME = jsInfo.optString("ZQNAME","");
			jsInfo.optString("ZQSETCODE","");
			String szZQDATE = jsInfo.optString("ZQDATE","");
			mTopTextView.setText(szZQNAME+"("+szZQCODE+")"+"   "+szZQDATE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) 
	{
		switch (nMsgID) 
		{
		case 268488766:
			{
				// The first parameter carries the JSON text for the title. Every message, this one
				// included, still goes on to the base class.
				SetTopInfo(param.getParamByNo(0));
			}
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * Both lifecycle overrides only delegate to the base class.
	 */
	@Override
	public void tdxActivity() {
		super.tdxActivity();
	}
	@Override
	public void ExitView() {
		super.ExitView();
	}
}
