/*
 * Builds a query toolbar on a RelativeLayout with refresh, operate, previous-page and next-page
 * buttons aligned from the right, plus a page-info label on the left. The constructor scales sizes
 * by the App's rates and lays out every control, but attaches only refresh and the page label. The
 * owner adds or removes the other controls through the Add/Del methods. Every click goes through
 * ProcessBtnOnclick: refresh notifies the app root view, and the other buttons notify the owner
 * view.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;

public class tdxJycxToolbar extends View {
	
	/**
	 * These are the view ids that ProcessBtnOnclick switches on; they must stay distinct.
	 */
	private static final int JYCXTOOLBAR_BTNRF  = 1;                         //功能代码-刷新
	private static final int JYCXTOOLBAR_BTNOP  = 2;                         //功能代码-操作
	private static final int JYCXTOOLBAR_BTNNEXT = 3;                        //下一页
	private static final int JYCXTOOLBAR_BTNPRE = 4;                         //上一页
	private static final int JYCXTOOLBAR_PAGEINFP = 5;                       ///<页面信息
	
	protected tdxButton mBtnRefresh = null;
	protected tdxButton mBtnOp 		= null;
	protected tdxButton mBtnNext    = null;
	protected tdxButton mBtnPre     = null;
	protected tdxTextView mTxtPageInfo = null;
	
	protected RelativeLayout.LayoutParams LP_Refresh = null;
	protected RelativeLayout.LayoutParams LP_Op = null;
	protected RelativeLayout.LayoutParams LP_Next = null;
	protected RelativeLayout.LayoutParams LP_Pre = null;
	protected RelativeLayout.LayoutParams LP_PageInfo = null;
	protected RelativeLayout mlayout = null;
	
	private App myApp = null;
	protected UIViewBase mOwnerView = null;
	/**
	 * Pressed and normal resource names are handed to every button through SetResName.
	 */
	private String mszBtnName  = "textbutton";
	private String mszBtnPressName = "textbutton_p";
	/**
	 * These start as unscaled base sizes; the constructor multiplies each by the horizontal or
	 * vertical rate once, so afterwards they are in pixels.
	 */
	private int    mBtnLen     = 65;
	private int    MARGIN_L = 3;
	private int    MARGIN_R = 3;
	private int    MARGIN_T = 5;
	private int    MARGIN_B = 5;
	
	private static final String KEY_OPBTN_MC   = "卖出";
	private static final String KEY_OPBTN_SH   = "赎回";
	private static final String KEY_OPBTN_CD   = "操作";
	private static final String KEY_OPBTN_JJCD   = "撤单";
	
	public tdxJycxToolbar(Context context,UIViewBase OwnerView) {
		super(context);
		mOwnerView = OwnerView;
		myApp = (App)context.getApplicationContext();
		// The result is truncated; for example, 65 × 1.5 = 97.5 gives 97.
		mBtnLen = (int)(myApp.GetHRate()*mBtnLen);
		float fBtnTextSize  = myApp.GetNormalSize();
		MARGIN_L = (int)(MARGIN_L * myApp.GetHRate());
		MARGIN_R = (int)(MARGIN_R * myApp.GetHRate());
		MARGIN_T = (int)(MARGIN_T * myApp.GetVRate());
		MARGIN_B = (int)(MARGIN_B * myApp.GetVRate());
		mBtnRefresh = new tdxButton(context);
		mBtnRefresh.setId(JYCXTOOLBAR_BTNRF);
		mBtnRefresh.setTextSize(fBtnTextSize);
		mBtnRefresh.setText(myApp.ConvertJT2FT("刷新"));
		mBtnRefresh.SetResName(mszBtnPressName,mszBtnName);
		mBtnRefresh.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				ProcessBtnOnclick(v);
			}
		});
		
		mBtnOp = new tdxButton(context);
		mBtnOp.setId(JYCXTOOLBAR_BTNOP);
		mBtnOp.setTextSize(fBtnTextSize);
		mBtnOp.setText("操作");
		mBtnOp.SetResName(mszBtnPressName,mszBtnName);
		mBtnOp.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				ProcessBtnOnclick(v);
			}
		});
		
		mBtnNext = new tdxButton(context);
		mBtnNext.setId(JYCXTOOLBAR_BTNNEXT);
		mBtnNext.setTextSize(fBtnTextSize);
		mBtnNext.setText("下页");
		mBtnNext.SetResName(mszBtnPressName,mszBtnName);
		mBtnNext.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				ProcessBtnOnclick(v);
			}
		});
		
		mBtnPre = new tdxButton(context);
		mBtnPre.setId(JYCXTOOLBAR_BTNPRE);
		mBtnPre.setTextSize(fBtnTextSize);
		mBtnPre.setText("上页");
		mBtnPre.SetResName(mszBtnPressName,mszBtnName);
		mBtnPre.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				ProcessBtnOnclick(v);
			}
		});
		
		// Every button is mBtnLen wide and fills the bar's height minus the top and bottom
		// margins.
		LP_Refresh = new RelativeLayout.LayoutParams(mBtnLen, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Refresh.setMargins(MARGIN_L, MARGIN_T,MARGIN_R , MARGIN_B);
		mBtnRefresh.setLayoutParams(LP_Refresh);
		
		LP_Op = new RelativeLayout.LayoutParams(mBtnLen, RelativeLayout.LayoutParams.MATCH_PARENT);
		mBtnOp.setLayoutParams(LP_Op);
		LP_Op.setMargins(MARGIN_L, MARGIN_T,MARGIN_R , MARGIN_B);
		
		LP_Next = new RelativeLayout.LayoutParams(mBtnLen, RelativeLayout.LayoutParams.MATCH_PARENT);
		mBtnNext.setLayoutParams(LP_Next);
		LP_Next.setMargins(MARGIN_L, MARGIN_T,MARGIN_R , MARGIN_B);
		
		LP_Pre = new RelativeLayout.LayoutParams(mBtnLen, RelativeLayout.LayoutParams.MATCH_PARENT);
		mBtnPre.setLayoutParams(LP_Pre);
		LP_Pre.setMargins(MARGIN_L, MARGIN_T,MARGIN_R , MARGIN_B);
		
		// All four buttons align to the parent's right edge, and they are kept apart by
		// rightMargin, which overwrites the value from setMargins. One slot is mBtnLen + MARGIN_L
		// + MARGIN_R; at a rate of 1 that is 71, so operate sits at 71, next at 142 and previous
		// at 213. Refresh keeps the plain MARGIN_R.
		LP_Refresh.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		LP_Op.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		LP_Op.rightMargin = mBtnLen + MARGIN_L+MARGIN_R;
		LP_Next.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		LP_Next.rightMargin = (mBtnLen + MARGIN_L+MARGIN_R)*2;
		LP_Pre.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		LP_Pre.rightMargin = (mBtnLen + MARGIN_L+MARGIN_R)*3;

		// The page label is pinned to the left, 150 units wide scaled horizontally.
		LP_PageInfo = new RelativeLayout.LayoutParams
				((int)(150*myApp.GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_PageInfo.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		mTxtPageInfo = new tdxTextView(context, 1);
		mTxtPageInfo.setId(JYCXTOOLBAR_PAGEINFP);
		mTxtPageInfo.setLayoutParams(LP_PageInfo);
		// Pad style widens the label to 180 scaled units and takes its text colour from the
		// bottom-bar colour set.
		if (myApp.IsPadStyle()) {
			LP_PageInfo.width = (int)(180*myApp.GetHRate());
			mTxtPageInfo.setTextColor(myApp.GetTdxColorSetV2().GetBottomBarColor("TxtColor"));
		}
				
		// Only refresh and the page label are attached here; operate, next and previous appear
		// only after their Add methods are called.
		mlayout =  new RelativeLayout(context);
		mlayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		mlayout.addView(mBtnRefresh);
		mlayout.addView(mTxtPageInfo);
	}
	
	public View GetView()
	{
		return mlayout;
	}
	
	public void  AddPageInfo()
	{
		// Removing before adding avoids adding a view that already has a parent, which Android
		// rejects, so repeated Add calls are harmless.
		mlayout.removeView(mTxtPageInfo);
		mlayout.addView(mTxtPageInfo);
	}
	
	public void  DelPageInfo()
	{
		mlayout.removeView(mTxtPageInfo);
	}
	
	public void SetPageInfo(String szCont)
	{
		mTxtPageInfo.setText(szCont);
	}
	
	public void AddPreBtn()
	{
		mlayout.removeView(mBtnPre);
		mlayout.addView(mBtnPre);
	}
	
	public void DelPreBtn()
	{
		mlayout.removeView(mBtnPre);
	}
	
	public void AddNextBtn()
	{
		mlayout.removeView(mBtnNext);
		mlayout.addView(mBtnNext);
	}
	
	public void DelNextBtn()
	{
		mlayout.removeView(mBtnNext);
	}
	
	/**
	 * Null text is ignored; the button's text later decides which notification the operate button
	 * sends.
	 */
	public void SetOpBtnText(String szText)
	{
		if(mBtnOp != null && szText != null)
		{
			mBtnOp.setText(szText);
		}
	}
	
	public void AddOpBtn()
	{
		mlayout.removeView(mBtnOp);
		mlayout.addView(mBtnOp);
	}
	
	public void DelOpBtn()
	{
		mlayout.removeView(mBtnOp);
	}
		
	private void ProcessBtnOnclick(View v){
		if(v != null)
		{
			// Each branch passes a fresh, empty tdxParam and 0 as the last argument.
			tdxParam param = null;
			int nId = v.getId();
			switch(nId){
			case JYCXTOOLBAR_BTNRF:
				param = new tdxParam();
				// Refresh goes to the app's root view rather than the owner, so it still works
				// when mOwnerView is null.
				myApp.GetRootView().OnViewNotify(8202, param);
				break;
			case JYCXTOOLBAR_BTNOP:
				if(mOwnerView != null)
				{
					param = new tdxParam();
					// The checks run in order and the first match wins; for example, text
					// containing both 卖出 and 撤单 sends the 卖出 notification. Any other text falls
					// through to the default code.
					String szText = mBtnOp.getText().toString();
					//调用通知
					if(szText.contains(KEY_OPBTN_MC))
					{
						mOwnerView.onNotify(1342177355,param,0);
					}
					else if(szText.contains(KEY_OPBTN_SH))
					{
						mOwnerView.onNotify(1342177356,param,0);
					}
					else if(szText.contains(KEY_OPBTN_JJCD))
					{
						mOwnerView.onNotify(1342177357,param,0);
					}
					else
					{
						mOwnerView.onNotify(1342177337,param,0);
					}
				}
				break;
			case JYCXTOOLBAR_BTNNEXT:
				// Page buttons notify only when an owner view was supplied; otherwise the click is
				// dropped.
				if(mOwnerView != null)
				{
					param = new tdxParam();
					mOwnerView.onNotify(1342177338,param,0);
				}
				break;
			case JYCXTOOLBAR_BTNPRE:
				if(mOwnerView != null)
				{
					param = new tdxParam();
					mOwnerView.onNotify(1342177339,param,0);
				}
				break;
			}
		}
	}
}
