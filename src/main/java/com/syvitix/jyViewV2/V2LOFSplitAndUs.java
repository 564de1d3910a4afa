/*
 * Builds the LOF split/merge form in one vertical column placed inside the base view's main
 * container. From top to bottom the column holds a horizontal tab list, a shareholder-code row, a
 * fund-code row, a share-entry row with a "可合" amount label, and a merge button. InitView returns
 * the layout produced by the base InitView, not the column itself. The row and button click
 * listeners here have empty bodies.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.JylxAdapter;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

public class V2LOFSplitAndUs extends V2JyBaseView 
{
	/**
	 * Created fresh on every InitView call.
	 */
	protected JyFuncManage mJyManage = null;
	
	private tdxTextView   mCommYyb = null;   //股东代码
	private JylxAdapter mScAdapter = null;
	private tdxTextView   mTextMm = null;   //基金代码
	private tdxEditText   mEditHbfe = null; //合并份额
	private tdxButton     mBtnHB = null;    //合并按钮
	
	public V2LOFSplitAndUs(Context context) 
	{
		super(context);
		mPhoneTobBarTxt="LOF拆合";
		mPhoneTopbarType = 9;
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		// This horizontal margin is scaled once and reused for the rows and the button row.
		int nHMargin = (int)(10 * myApp.GetHRate()); 
		App app = (App) context.getApplicationContext();
		float nTxtSize = app.GetNormalSize();
		// The base class builds the outer layout, and that layout is what this method returns at
		// the end.
		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);
		mJyManage = new JyFuncManage(context);
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
			
		LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				myApp.GetCtrlHeight());
		// The tab list is one control-height tall, with a 25-unit gap above and 30 below.
		LP_list.setMargins(0, (int)(25*myApp.GetVRate()), 0, (int)(30*myApp.GetVRate()));
		
		mScAdapter = new JylxAdapter(ahandler, context, this);
		// The first tab starts selected.
		mScAdapter.SetSelectedNo(0);
		
		HorizontialListView listview = new HorizontialListView(context, ahandler);
		listview.setAdapter(mScAdapter);
		layoutScroll.addView(listview, LP_list);
		tdxLabel txtYyb = new tdxLabel(context, this);
		txtYyb.SetLabelText("股东代码");
		txtYyb.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
		mCommYyb = new tdxTextView(context, 1);
		mCommYyb.setTextSize(nTxtSize);
		mCommYyb.setHint("请先添加股东代码");
		mCommYyb.setId(8193);
		mCommYyb.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View v) {
			}
		});
		txtYyb.SetLabelView(mCommYyb);
			
		
		// The three form rows share these params: full width, one control height, 5 scaled units
		// above and below, and the side margin on both sides.
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(myApp.GetCtrlHeight()*1.0f));
		LP_childlayout.setMargins(nHMargin, (int)(5*myApp.GetVRate()), nHMargin, (int)(5*myApp.GetVRate()));
		layoutScroll.addView(txtYyb.GetLabelView(), LP_childlayout);
		
		tdxLabel txtJjdm = new tdxLabel(context,this);
		txtJjdm.SetLabelText("基金代码");
	    mTextMm = new tdxTextView(context, 1);
	    mTextMm.setHint(" 易货币");
	    mTextMm.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
	    mTextMm.setTextSize(nTxtSize);
	    mTextMm.setId(8195);
	    mTextMm.setInputType(InputType.TYPE_CLASS_TEXT);
	    mTextMm.setBackgroundDrawable(null);
	    txtJjdm.SetLabelView(mTextMm);
	    txtJjdm.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
	    layoutScroll.addView(txtJjdm.GetLabelView(), LP_childlayout);
		
		
		
	    tdxLabel txtHbfe = new tdxLabel(context, this);
	    txtHbfe.SetLabelText("合并份额");
	    mEditHbfe = new tdxEditText(context, this, mHandler);
	    mEditHbfe.setHint(" 请输入合并份额");
	    mEditHbfe.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
	    mEditHbfe.setTextSize(nTxtSize);
	    mEditHbfe.setId(8195);
	    mEditHbfe.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditHbfe.SetTdxType(4);
		mEditHbfe.SetTypePassword();
		mEditHbfe.setBackgroundDrawable(null);
		mEditHbfe.SetNoBackGround();
	    txtHbfe.SetLabelView(mEditHbfe);
	    
	    // A second, smaller gray label is added to the same row after the entry field. It reads
	    // "可合：" followed by the amount and the unit "份".
	    tdxLabel mLabelKhfe = new tdxLabel(context, this );
		mLabelKhfe.setTextColor(Color.rgb(100, 100, 100)); 
		mLabelKhfe.setLabelWidth((int)(45 * myApp.GetHRate()));
		mLabelKhfe.setTextSize(myApp.GetNormalSize()*0.65f);
		
		mLabelKhfe.SetLabelStyle(2,
				"份",(int) (40 * myApp.GetHRate()),-1,-1);
		mLabelKhfe.SetLabelText("可合：");
		txtHbfe.SetLabelView(mLabelKhfe);
		txtHbfe.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
	    layoutScroll.addView(txtHbfe.GetLabelView(), LP_childlayout);
	    
	    
	    
	    // The button row is one dialog-bottom height tall and keeps the side margin on its left,
	    // right and bottom.
	    LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
	    		LinearLayout.LayoutParams.MATCH_PARENT, (int)(myApp.GetDlgBottomHeight()));
		LP_btn.setMargins(nHMargin, (int)(5*myApp.GetVRate()), nHMargin, nHMargin);
		mBtnHB = new tdxButton(mContext);
		mBtnHB.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
			}
				
		});
		mBtnHB.setText("合并");
		mBtnHB.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mBtnHB.setTextSize(myApp.GetNormalSize());
		// The -1 height equals MATCH_PARENT, so the button fills the height of its row; only the
		// right side gets the base JD_MARGIN_R margin.
		LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(
				 LinearLayout.LayoutParams.MATCH_PARENT,
				-1);
		LP_BtnOK.setMargins(0, (int)(0*myApp.GetVRate()), JD_MARGIN_R, 0);
   		mBtnHB.setLayoutParams(LP_BtnOK);
		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.addView(mBtnHB);
		layoutScroll.addView(layoutBtn, LP_btn);
		// The finished column goes into the base main container and not into the layout that is
		// returned.
		mJyMainView.addView(layoutScroll);
	    return layout;
	}

	
}
