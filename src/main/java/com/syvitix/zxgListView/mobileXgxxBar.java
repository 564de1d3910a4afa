/*
 * Builds a one-row bar in a RelativeLayout: a leading label, three label-and-count pairs chained
 * from left to right, and a ">" marker pinned to the right edge. The constructor creates and
 * places every child view. GetShowView hands the finished layout to the host. SetXgxx writes the
 * three counts in brackets. Widths scale with the app's horizontal rate, and the count views use
 * red text at 0.7 of the normal font size.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.javaControl.tdxTextView;

public class mobileXgxxBar {
	private Context mContext;
	private App myApp;

	private RelativeLayout mLayout;
	
	private tdxTextView mTxtFlag;

	private tdxTextView mTxtLabel1;
	private tdxTextView mTxtLabel2;
	private tdxTextView mTxtLabel3;

	private tdxTextView mTxtCont1;
	private tdxTextView mTxtCont2;
	private tdxTextView mTxtCont3;

	/**
	 * Field initializers run before the constructor body, so these colours are already set when
	 * the layout and count views read them.
	 */
	private int mBkgColor = Color.WHITE;
	private int mTxtColor = Color.RED;



	public mobileXgxxBar(Context ctx) {
		mContext = ctx;
		myApp = (App) mContext.getApplicationContext();
		
		mLayout = new RelativeLayout(ctx);
		mLayout.setBackgroundColor(mBkgColor);
		
		mTxtLabel1 = new tdxTextView(ctx,1);
		mTxtLabel1.setText(myApp.ConvertJT2FT("今日新股"));
		// Ids 1 to 7 are each distinct because the RIGHT_OF rules below find their anchor by
		// getId(); two views sharing an id would make a rule anchor to the wrong view.
		mTxtLabel1.setId(1);
		
		mTxtLabel2 = new tdxTextView(ctx,1);
		mTxtLabel2.setText(myApp.ConvertJT2FT("申购"));
		mTxtLabel2.setId(2);
		mTxtLabel2.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		
		mTxtLabel3 = new tdxTextView(ctx,1);
		mTxtLabel3.setText(myApp.ConvertJT2FT("中签"));
		mTxtLabel3.setId(3);
		mTxtLabel3.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		
		mTxtCont1 = new tdxTextView(ctx,1);
		mTxtCont1.setId(4);
		mTxtCont1.setTextColor(mTxtColor);
		mTxtCont1.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxtCont1.setTextSize(myApp.GetNormalSize()*0.7f);
		
		mTxtCont2 = new tdxTextView(ctx,1);
		mTxtCont2.setId(5);
		mTxtCont2.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxtCont2.setTextColor(mTxtColor);
		mTxtCont2.setTextSize(myApp.GetNormalSize()*0.7f);
		
		mTxtCont3 = new tdxTextView(ctx,1);
		mTxtCont3.setId(6);
		mTxtCont3.setTextColor(mTxtColor);
		mTxtCont3.setTextSize(myApp.GetNormalSize()*0.7f);
		mTxtCont3.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		mTxtFlag = new tdxTextView(ctx,1);
		mTxtFlag.setText(">");
		mTxtFlag.setId(7);
		mTxtFlag.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		

		 // Widths are design units times GetHRate, cut down to whole pixels; with a rate of 1.5,
		 // Label1 gets 180 px, Label2 and Label3 120 px, and each count and the flag 60 px.
		 RelativeLayout.LayoutParams LP_Label1 = new RelativeLayout.LayoutParams((int)(120.f*myApp.GetHRate()), LayoutParams.MATCH_PARENT);
		 RelativeLayout.LayoutParams LP_Label2 = new RelativeLayout.LayoutParams((int)(80.f*myApp.GetHRate()), LayoutParams.MATCH_PARENT);
		 RelativeLayout.LayoutParams LP_Label3 = new RelativeLayout.LayoutParams((int)(80.f*myApp.GetHRate()), LayoutParams.MATCH_PARENT);
		 
		 RelativeLayout.LayoutParams LP_Cont1 = new RelativeLayout.LayoutParams((int)(40.f*myApp.GetHRate()), LayoutParams.MATCH_PARENT);
		 RelativeLayout.LayoutParams LP_Cont2 = new RelativeLayout.LayoutParams((int)(40.f*myApp.GetHRate()), LayoutParams.MATCH_PARENT);
		 RelativeLayout.LayoutParams LP_Cont3 = new RelativeLayout.LayoutParams((int)(40.f*myApp.GetHRate()), LayoutParams.MATCH_PARENT);
		 RelativeLayout.LayoutParams LP_Flag  = new RelativeLayout.LayoutParams((int)(40.f*myApp.GetHRate()), LayoutParams.MATCH_PARENT);
		 
		 // -1 is RelativeLayout.TRUE, which turns on the parent-alignment rules. Each later view
		 // sits to the right of the view before it, giving Label1, Cont1, Label2, Cont2, Label3,
		 // Cont3.
		 LP_Label1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		 LP_Cont1.addRule(RelativeLayout.RIGHT_OF,mTxtLabel1.getId());
		 LP_Label2.addRule(RelativeLayout.RIGHT_OF,mTxtCont1.getId());
		 LP_Cont2.addRule(RelativeLayout.RIGHT_OF,mTxtLabel2.getId());
		 LP_Label3.addRule(RelativeLayout.RIGHT_OF,mTxtCont2.getId());
		 LP_Cont3.addRule(RelativeLayout.RIGHT_OF,mTxtLabel3.getId());
		 // The flag is anchored to the parent's right edge on its own and is not part of the
		 // chain.
		 LP_Flag.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		 
		 mLayout.addView(mTxtLabel1, LP_Label1);
		 mLayout.addView(mTxtCont1,LP_Cont1);
		 
		 mLayout.addView(mTxtLabel2, LP_Label2);
		 mLayout.addView(mTxtCont2,LP_Cont2);
		 
		 mLayout.addView(mTxtLabel3, LP_Label3);
		 mLayout.addView(mTxtCont3,LP_Cont3);
		 
		 mLayout.addView(mTxtFlag,LP_Flag);
		 
	}
	
	public View GetShowView(){
		return mLayout;
	}
	
	/**
	 * Each count is shown in brackets with no range check; for example, 3, 0 and 12 become "(3)",
	 * "(0)" and "(12)", and a negative value keeps its minus sign.
	 */
	public void SetXgxx(int nSggs,int nXggs,int nZqgs){
		mTxtCont1.setText("(" + nSggs +")");
		mTxtCont2.setText("(" + nXggs +")");
		mTxtCont3.setText("(" + nZqgs +")");

	}
	
}
