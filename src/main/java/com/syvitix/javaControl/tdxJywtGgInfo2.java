/*
 * Builds a one-row Android panel of label and value text views and offers setters that fill and
 * relabel it. A constructor runs one of the private builders, which create tdxZdyTextView
 * label/value pairs, group each pair in its own LinearLayout and add the groups to LayoutSec, the
 * one view GetShowView hands out. A builder must run before any setter, because the setters write
 * into the value views it creates. mGgtWtFlag, set only by the four-argument constructor, decides
 * label text, colors, group widths and which groups appear, and several fields forward clicks to
 * the owner view through SendNotify.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class tdxJywtGgInfo2
{
	protected int JD_MARGIN_B = 15;
	private LinearLayout mLayout;
	private tdxZdyTextView mLabelZf;  //涨幅
	private tdxZdyTextView mTxtZf;
	private tdxZdyTextView mLabelZt;
	private tdxZdyTextView mTxtZt;
	private tdxZdyTextView mLabelDt;
	private tdxZdyTextView mTxtDt;
	private tdxZdyTextView mLabelSckyed;
	private tdxZdyTextView mTxtSckyed;
	private LinearLayout LayoutSec = null;
	private LinearLayout mLayoutBottom;
	private LinearLayout mLayoutBottom2; 	
	private App myApp = null;
	private UIViewBase mOwnerView = null;
	private boolean mGgtWtFlag = false;
	private boolean mQuickFlag = false;  
	private ImageView mZtImageView = null;
	private ImageView mDtImageView = null;
	
	/**
	 * Leaves mGgtWtFlag at its default false, so either builder lays out the default variant; a
	 * true quickFlag selects the compact builder, otherwise the full one. A null quickFlag throws
	 * NullPointerException when it is unboxed.
	 */
	public tdxJywtGgInfo2(Context context, UIViewBase ownerView,Boolean quickFlag) 
	{
		this.mQuickFlag = quickFlag; 
		if(this.mQuickFlag== true)  
		{
			tdxQuickJywtGgInfo3(context,ownerView);
		}else {
			tdxJywtGgInfo2(context,ownerView);
		}		
	}
	
	/**
	 * mGgtWtFlag is set before building because the full builder reads it for labels, colors and
	 * widths; this constructor always runs the full builder whatever quickFlag holds.
	 */
	public tdxJywtGgInfo2(Context context, UIViewBase ownerView,boolean bGgtFlag,Boolean quickFlag) 
	{
		this.mGgtWtFlag = bGgtFlag;
		this.mQuickFlag = quickFlag; 
		tdxJywtGgInfo2(context,ownerView);
	}

	//快捷交易信息窗
	private void tdxQuickJywtGgInfo3(Context context, UIViewBase ownerView) 
	{   
		// The cast requires the application context to be an App; it and the owner are kept in
		// fields for later color lookups and click forwarding.
		myApp = (App) context.getApplicationContext();
		mOwnerView = ownerView;
		
		int nLabelTxtColor = myApp.GetTdxColorSetV2().GetGGFlaTrdColor("SubTxtColor");
		int nLabelWidth = (int) (40 * myApp.GetHRate());
		// Each group gets a quarter of the screen width, e.g. 1080 / 2 / 2 = 270 pixels, while
		// each label keeps a fixed 40 scaled by GetHRate.
		int nLayoutWidht = myApp.GetWidth()/2/2;
		float nTxtTextSize = myApp.GetNormalSize()*0.6f;
		float nLabelTxtSize = myApp.GetNormalSize()*0.63f;
		
		// These LayoutParams objects are shared: LP_Label serves all three labels and LP_Txt all
		// value views, so changing one instance resizes every view that uses it.
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(nLabelWidth,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(nLayoutWidht,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_LayoutHl = new LinearLayout.LayoutParams(nLayoutWidht,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);	 
		
		this.mLabelZf = new tdxZdyTextView(context);
		this.mLabelZf.setTextColor(nLabelTxtColor); 
		this.mLabelZf.setText("涨幅");
		this.mLabelZf.setTextSize(nLabelTxtSize);    
		this.mLabelZf.setLayoutParams(LP_Label);
		this.mLabelZf.SetCommboxFlag(true);
		// The change label and its value forward the same notification code to the owner, with the
		// remaining arguments always zero.
		this.mLabelZf.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mOwnerView.SendNotify(1342177401,
						0, 0, 0);
			}
		});
		this.mLabelZf.setPadding(0, 0, 0, 0);
		
		this.mTxtZf = new tdxZdyTextView(context);
		this.mTxtZf.setTextAlign(257);
		this.mTxtZf.setLayoutParams(LP_Txt);	
		this.mTxtZf.setTextSize(nTxtTextSize);
		this.mTxtZf.SetCommboxFlag(true);   
		this.mTxtZf.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mOwnerView.SendNotify(1342177401,
						0, 0, 0);
			}
		});
		this.mTxtZf.setPadding(0, 0, 0, 0);
				
		this.mLabelDt = new tdxZdyTextView(context);
		this.mLabelDt.setTextColor(nLabelTxtColor); 	
		this.mLabelDt.setTextSize(nLabelTxtSize);
		if( mGgtWtFlag )  //港股用的函数
			this.mLabelDt.setText("汇率");
		else 
			this.mLabelDt.setText("跌停");
		this.mLabelDt.setLayoutParams(LP_Label);
		this.mLabelDt.SetCommboxFlag(true);
		this.mLabelDt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mOwnerView.SendNotify(1342177401,
						0, 0, 0);
			}
		});
		this.mLabelDt.setPadding(0, 0, 0, 0);
		
		this.mTxtDt = new tdxZdyTextView(context);
		this.mTxtDt.setTextAlign(257);
		this.mTxtDt.setLayoutParams(LP_Txt);
		if ( !mGgtWtFlag )
			this.mTxtDt.setTextColor(myApp.GetTdxColorSetV2().  GetDefaultColor("Down"));
		this.mTxtDt.setTextSize(nTxtTextSize);
		this.mTxtDt.SetCommboxFlag(true);
		this.mTxtDt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With mGgtWtFlag set, tapping this value sends a different code from tapping its
				// label; otherwise both send the same one.
				if( mGgtWtFlag )
					mOwnerView.SendNotify(1342177404,
							0, 0, 0);
				else 
					mOwnerView.SendNotify(1342177401,
							0, 0, 0);
			}
		});
		this.mTxtDt.setPadding(0, 0,0, 0);
		
		// Unlike the other fields, the Zt label and value get no click listener.
		this.mLabelZt = new tdxZdyTextView(context);
		this.mLabelZt.setTextColor(nLabelTxtColor); 
		this.mLabelZt.setTextSize(nLabelTxtSize);
		this.mLabelZt.setLayoutParams(LP_Label);
		this.mLabelZt.setText("涨停");
		this.mLabelZt.setPadding(0, 0, 0, 0);
		
		this.mTxtZt = new tdxZdyTextView(context);
		this.mTxtZt.setTextAlign(257);
		this.mTxtZt.setLayoutParams(LP_Txt);		
		this.mTxtZt.setTextSize(nTxtTextSize);
		this.mTxtZt.setPadding(0, 0, 0, 0);
		if (!mGgtWtFlag) 
			this.mTxtZt.setTextColor(myApp.GetTdxColorSetV2().	GetMiscColor("Up")); 
		else 
			this.mTxtZt.setTextColor(myApp.GetTdxColorSetV2().	GetMiscColor("Level"));	
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);  	
		
		mLayoutBottom = new LinearLayout(context);	
		
		mLayoutBottom2 = new LinearLayout(context);	
		
		LayoutSec = new LinearLayout(context);	
 		LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
 		LayoutSec.setLayoutParams(LP_RowLayout); 		

		LinearLayout LayoutZf = new LinearLayout(context);
		LayoutZf.setLayoutParams(LP_Layout);      //涨幅标签区域	
		LayoutZf.addView(mLabelZf);
		LayoutZf.addView(mTxtZf);
		
		LinearLayout LayoutZt = new LinearLayout(context);  //涨停标签区域
		if (!mGgtWtFlag) 
			LayoutZt.setLayoutParams(LP_Layout);      
		else 
			LayoutZt.setLayoutParams(LP_Txt);	
		LayoutZt.addView(mLabelZt);		
		LayoutZt.addView(mTxtZt);
		
		LinearLayout LayoutDt = new LinearLayout(context);  
		if (!mGgtWtFlag) 
			LayoutDt.setLayoutParams(LP_Layout);    //跌停标签区域
		else 
			LayoutDt.setLayoutParams(LP_LayoutHl);
		LayoutDt.addView(mLabelDt);
		LayoutDt.addView(mTxtDt);
		// In this compact builder the row holds LayoutDt and, when mGgtWtFlag is clear, LayoutZt
		// after it; LayoutZf and its views are not placed in the row.
		LayoutSec.addView(LayoutDt); 
		if ( !mGgtWtFlag )
		{
			LayoutSec.addView(LayoutZt);     
		}	  
		
		LinearLayout LayoutThr = new LinearLayout(context);
		LayoutThr.setOrientation(LinearLayout.HORIZONTAL);
		LayoutThr.setLayoutParams(LP_RowLayout);   
	}
  //快捷交易信息窗
  private void tdxQuickJywtGgInfo2(Context context, UIViewBase ownerView) 
  {
	  // Labels here wrap their content and are vertically centered, value views are 60 scaled
	  // wide, and only the Zt and Dt values plus two images are built, so the label and change
	  // fields stay null, which CleanCont and the Reset methods allow for with null checks.
	  myApp = (App) context.getApplicationContext();
	  mOwnerView = ownerView;

	  int nLabelTxtColor = Color.rgb(80, 80, 80);
	  int nLabelWidth = (int) (60 * myApp.GetHRate());
	  int nLayoutWidht = myApp.GetWidth()/2/2;
	  float nTxtTextSize = myApp.GetNormalSize()*0.7f;
	  float nLabelTxtSize = myApp.GetNormalSize()*0.63f;

	  LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	  LP_Label.gravity=Gravity.CENTER_VERTICAL;

	  LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(nLabelWidth,LinearLayout.LayoutParams.MATCH_PARENT);
	  LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(nLayoutWidht,LinearLayout.LayoutParams.MATCH_PARENT);
	  // LP_LayoutHl is twice a group width, e.g. 270 * 2 = 540, and goes to the Dt group when
	  // mGgtWtFlag is set and the Zt group is left out of the row.
	  LinearLayout.LayoutParams LP_LayoutHl = new LinearLayout.LayoutParams(nLayoutWidht*2,LinearLayout.LayoutParams.MATCH_PARENT);
	  LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	  
	  // Width and height scale separately, 10 by GetHRate and 20 by GetVRate.
	  LinearLayout.LayoutParams LP_LabelZt1 = new  LinearLayout.LayoutParams((int)(10*myApp.GetHRate()), (int)(20*myApp.GetVRate()));
	  mZtImageView = new ImageView(context);
	  mZtImageView.setLayoutParams(LP_LabelZt1);
	  mZtImageView.setImageDrawable(myApp.GetResDrawable("quickjy_zt"));
	  mZtImageView.setPadding(0, 0, 0, 0);
	  
	  this.mTxtZt = new tdxZdyTextView(context);
	  this.mTxtZt.setTextAlign(257);
	  this.mTxtZt.setLayoutParams(LP_Txt);		
	  this.mTxtZt.setTextSize(nTxtTextSize);
	  this.mTxtZt.setText("");
	  this.mTxtZt.setPadding(0, 0, 0, 0);
	  if (!mGgtWtFlag) 
		  this.mTxtZt.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Up")); 
	  else 
		  this.mTxtZt.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Level"));	

	  RelativeLayout.LayoutParams LP_LabelDt1 = new  RelativeLayout.LayoutParams((int)(10*myApp.GetHRate()), (int)(20*myApp.GetVRate()));
	  mDtImageView = new ImageView(context);
	  mDtImageView.setId(30);
	  mDtImageView.setImageDrawable(myApp.GetResDrawable("quickjy_dt"));
	  mDtImageView.setLayoutParams(LP_LabelDt1);
  
	  this.mTxtDt = new tdxZdyTextView(context);
	  this.mTxtDt.setTextAlign(257);
	  if ( !mGgtWtFlag )
		  this.mTxtDt.setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("Down"));
	  this.mTxtDt.setTextSize(nTxtTextSize);
	  this.mTxtDt.SetCommboxFlag(true);
	  this.mTxtDt.setText("");
	  this.mTxtDt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( mGgtWtFlag )
					mOwnerView.SendNotify(1342177404,
							0, 0, 0);
				else 
					mOwnerView.SendNotify(1342177401,
							0, 0, 0);	
			}
		});
      this.mTxtDt.setPadding(0, 0, 0, 0);

      LayoutSec = new LinearLayout(context);
      LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
      LayoutSec.setLayoutParams(LP_RowLayout);
      
      LinearLayout LayoutZt = new LinearLayout(context);
      LayoutZt.setGravity(Gravity.CENTER_VERTICAL);
      LayoutZt.setOrientation(LinearLayout.HORIZONTAL);
      if (!mGgtWtFlag)
      LayoutZt.setLayoutParams(LP_Layout);
      else
    	  LayoutZt.setLayoutParams(LP_Txt);
      LayoutZt.addView(mTxtZt);
      LayoutZt.addView(mZtImageView);
      
      
      LinearLayout.LayoutParams LP_Layoutdt = new LinearLayout.LayoutParams(nLayoutWidht,LinearLayout.LayoutParams.MATCH_PARENT);
      
      LinearLayout LayoutDt = new LinearLayout(context);
      LayoutDt.setOrientation(LinearLayout.HORIZONTAL);
      if (!mGgtWtFlag)
      LayoutDt.setLayoutParams(LP_Layoutdt);
      else
    	  LayoutDt.setLayoutParams(LP_LayoutHl);
      
      // The Dt group nests RelativeLayouts so the image can be pinned to the right edge and the
      // value box placed against it.
      RelativeLayout relayout = new RelativeLayout(context);
      relayout.setGravity(Gravity.CENTER_VERTICAL);
     
      LinearLayout.LayoutParams LP_relayouttdt = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	  LayoutDt.addView(relayout,LP_relayouttdt);
      
	  
	  RelativeLayout relayout_LabelDt = new RelativeLayout(context);
	  relayout_LabelDt.setGravity(Gravity.CENTER_VERTICAL);
	  
      // The image box is 25 by 35 scaled units, vertically centered and aligned to the parent's
      // right with an 8-unit right margin.
      RelativeLayout.LayoutParams LP_LabelDt = new RelativeLayout.LayoutParams((int)(25 * myApp.GetHRate()),(int)(35 * myApp.GetVRate()));
      LP_LabelDt.rightMargin  =(int)(8 * myApp.GetHRate());
      LP_LabelDt.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      LP_LabelDt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      // The id must be set before LP_TxtDt reads it for the LEFT_OF rule; without it getId returns
      // View.NO_ID and the value box is not anchored to the image.
      relayout_LabelDt.setId(10);
      relayout_LabelDt.setLayoutParams(LP_LabelDt);
      relayout_LabelDt.addView(mDtImageView);
      
      relayout.addView(relayout_LabelDt);
      
	  RelativeLayout relayout_TextDt = new RelativeLayout(context);
      // The value box is nLabelWidth wide and fills the height, sitting directly left of the image
      // box.
      RelativeLayout.LayoutParams LP_TxtDt = new RelativeLayout.LayoutParams(nLabelWidth,LinearLayout.LayoutParams.MATCH_PARENT);
      LP_TxtDt.addRule(RelativeLayout.LEFT_OF,relayout_LabelDt.getId());
      relayout_TextDt.setLayoutParams(LP_TxtDt);
      relayout_TextDt.addView(mTxtDt);      
      
      relayout.addView(relayout_TextDt);
      
      // Here Zt precedes Dt in the row, the reverse of the order in the other compact builder.
      if ( !mGgtWtFlag )
      {
          LayoutSec.addView(LayoutZt);     
       }	
      LayoutSec.addView(LayoutDt);
	}

	//交易信息窗
	private void tdxJywtGgInfo2(Context context, UIViewBase ownerView) 
	{
		myApp = (App) context.getApplicationContext();
		mOwnerView = ownerView;

		// Label and value colors come from the trade bar color set, not the fixed gray or sub-text
		// colors of the compact builders.
		int nLabelTxtColor = myApp.GetTdxColorSetV2().GetTradeBarColor("PriceLabelColor");
		int nTxtColor = myApp.GetTdxColorSetV2().GetTradeBarColor("PriceColor");
		int nLabelWidth = (int) (40 * myApp.GetHRate());
		// Multiplying before dividing keeps integer precision: a 1080 width gives 2160 / 3 / 3 =
		// 240 pixels per group, so three groups span two thirds of the screen.
		int nLayoutWidht = myApp.GetWidth()*2/3/3;
		float nTxtTextSize = myApp.GetNormalSize()*0.6f;
		float nLabelTxtSize = myApp.GetNormalSize()*0.63f;
		
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(nLabelWidth,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(nLayoutWidht,LinearLayout.LayoutParams.MATCH_PARENT);
		// Twice a group width, 480 on the same screen, used for the Dt group when mGgtWtFlag drops
		// the Zt group.
		LinearLayout.LayoutParams LP_LayoutHl = new LinearLayout.LayoutParams(nLayoutWidht*2,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);	 
		
		this.mLabelZf = new tdxZdyTextView(context);
		this.mLabelZf.setTextColor(nLabelTxtColor); 
		this.mLabelZf.setText("涨幅");
		this.mLabelZf.setTextSize(nLabelTxtSize);    
		this.mLabelZf.setLayoutParams(LP_Label);
		this.mLabelZf.SetCommboxFlag(true);
		this.mLabelZf.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mOwnerView.SendNotify(1342177401,
						0, 0, 0);
			}
		});
		this.mLabelZf.setPadding(0, 0, 0, 0);
		
		this.mTxtZf = new tdxZdyTextView(context);
		this.mTxtZf.setTextAlign(257);
		this.mTxtZf.setLayoutParams(LP_Txt);		
		this.mTxtZf.setTextColor(nTxtColor);
		this.mTxtZf.setTextSize(nTxtTextSize);
		this.mTxtZf.SetCommboxFlag(true);   
		this.mTxtZf.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mOwnerView.SendNotify(1342177401,
						0, 0, 0);
			}
		});
		this.mTxtZf.setPadding(0, 0, 0, 0);
				
		this.mLabelDt = new tdxZdyTextView(context);
		this.mLabelDt.setTextColor(nLabelTxtColor); 	
		this.mLabelDt.setTextSize(nLabelTxtSize);
		if( mGgtWtFlag )  //港股用的函数
			this.mLabelDt.setText("汇率");
		else 
			this.mLabelDt.setText("跌停");
		this.mLabelDt.setLayoutParams(LP_Label);
		this.mLabelDt.SetCommboxFlag(true);
		this.mLabelDt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mOwnerView.SendNotify(1342177401,
						0, 0, 0);
			}
		});
		this.mLabelDt.setPadding(0, 0, 0, 0);
		
		this.mTxtDt = new tdxZdyTextView(context);
		this.mTxtDt.setTextAlign(257);
		this.mTxtDt.setLayoutParams(LP_Txt);
		// With mGgtWtFlag set this view takes the label color and is filled by SetHl, which writes
		// the same view as SetDt.
		if ( !mGgtWtFlag )
			this.mTxtDt.setTextColor(myApp.GetTdxColorSetV2().  GetDefaultColor("Down"));
		else 
			this.mTxtDt.setTextColor(nLabelTxtColor);
		this.mTxtDt.setTextSize(nTxtTextSize);
		this.mTxtDt.SetCommboxFlag(true);
		this.mTxtDt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( mGgtWtFlag )
					mOwnerView.SendNotify(1342177404,
							0, 0, 0);
				else 
					mOwnerView.SendNotify(1342177401,
							0, 0, 0);
			}
		});
		this.mTxtDt.setPadding(0, 0, 0, 0);
		
		this.mLabelZt = new tdxZdyTextView(context);
		this.mLabelZt.setTextColor(nLabelTxtColor); 
		this.mLabelZt.setTextSize(nLabelTxtSize);
		this.mLabelZt.setLayoutParams(LP_Label);
		this.mLabelZt.setText("涨停");
		this.mLabelZt.setPadding(0, 0, 0, 0);
		
		this.mTxtZt = new tdxZdyTextView(context);
		this.mTxtZt.setTextAlign(257);
		this.mTxtZt.setLayoutParams(LP_Txt);		
		this.mTxtZt.setTextSize(nTxtTextSize);
		this.mTxtZt.setPadding(0, 0, 0, 0);
		if (!mGgtWtFlag) 
			this.mTxtZt.setTextColor(myApp.GetTdxColorSetV2().	GetMiscColor("Up")); 
		else 
			this.mTxtZt.setTextColor(myApp.GetTdxColorSetV2().	GetMiscColor("Level"));	
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);  	
		
		mLayoutBottom = new LinearLayout(context);	
		
		mLayoutBottom2 = new LinearLayout(context);	
		
		LayoutSec = new LinearLayout(context);	
 		LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
 		LayoutSec.setLayoutParams(LP_RowLayout); 		

		LinearLayout LayoutZf = new LinearLayout(context);
		LayoutZf.setLayoutParams(LP_Layout);      //涨幅标签区域	
		LayoutZf.addView(mLabelZf);
		LayoutZf.addView(mTxtZf);
		
		LinearLayout LayoutZt = new LinearLayout(context);  //涨停标签区域
		if (!mGgtWtFlag) 
			LayoutZt.setLayoutParams(LP_Layout);      
		else 
			LayoutZt.setLayoutParams(LP_Txt);	
		LayoutZt.addView(mLabelZt);		
		LayoutZt.addView(mTxtZt);
		
		LinearLayout LayoutDt = new LinearLayout(context);  
		if (!mGgtWtFlag) 
			LayoutDt.setLayoutParams(LP_Layout);    //跌停标签区域
		else 
			LayoutDt.setLayoutParams(LP_LayoutHl);
		LayoutDt.addView(mLabelDt);
		LayoutDt.addView(mTxtDt);
		// Both branches add Zf then Dt; only the default branch appends Zt, matching the LP_Layout
		// and LP_LayoutHl widths chosen above.
		if ( !mGgtWtFlag )
		{
			LayoutSec.addView(LayoutZf); 
			LayoutSec.addView(LayoutDt); 
			LayoutSec.addView(LayoutZt);     
		}else {
			LayoutSec.addView(LayoutZf);     
			LayoutSec.addView(LayoutDt);     
		}	  
		
		// LayoutThr holds the quota label and value but is not added to LayoutSec, so GetShowView
		// does not include it; mTxtSckyed, which SetKeyed writes, is created only by this builder.
		LinearLayout LayoutThr = new LinearLayout(context);
		LayoutThr.setOrientation(LinearLayout.HORIZONTAL);
		LayoutThr.setLayoutParams(LP_RowLayout);   
		
		// The quota label is 2.4 label widths, e.g. 40 * 2.4 = 96 at a rate of 1, truncated to
		// int.
		LinearLayout.LayoutParams LP_SckyedLabel = new LinearLayout.LayoutParams((int)(nLabelWidth*2.4f),LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_SckyedTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		this.mLabelSckyed = new tdxZdyTextView(context);
		this.mLabelSckyed.setTextColor(nLabelTxtColor);
		this.mLabelSckyed.setTextSize(nLabelTxtSize);
		this.mLabelSckyed.setText("市场可用额度");
		this.mLabelSckyed.setLayoutParams(LP_SckyedLabel);
		this.mTxtSckyed = new tdxZdyTextView(context);
		this.mTxtSckyed.setTextAlign(257);
		this.mTxtSckyed.setLayoutParams(LP_SckyedTxt);		
		this.mTxtSckyed.setTextColor(myApp.GetTdxColorSetV2().	GetMiscColor("Level")); 
		this.mTxtSckyed.setTextSize(nTxtTextSize);
		LayoutThr.addView(mLabelSckyed); 
		LayoutThr.addView(mTxtSckyed);    	
	}

	/**
	 * Returns the row built by the constructor, the same instance on every call, so it can be
	 * attached to only one parent at a time under Android's view rules.
	 */
	public View GetShowView()
	{
		return LayoutSec;
		
	}

	/**
	 * Compares two numeric strings with a 0.0001 tolerance: "10.5" against "10" gives 1, "10"
	 * against "10.00005" gives 0, and any unparsable or null input falls through the empty catch
	 * to 0.
	 */
	private int GetRefValue(String szValue, String szRef)
	{
		try
		{
			Double fValue = Double.parseDouble(szValue);
			Double fRef = Double.parseDouble(szRef);

			if (fValue - fRef > 0.0001)
				return 1;
			else if (fValue - fRef < -0.0001)
				return -1;
		} catch (Exception e)
		{
		}
		return 0;
	}

	/**
	 * nXs from 1 to 5 picks that many decimals and any other value, including 0 or negatives,
	 * falls back to two; String.format uses the default locale, so the decimal separator follows
	 * it.
	 */
	private String GetFloatString(Double dValue, int nXs)
	{
		String s;

		switch (nXs)
		{
		case 1:
			s = String.format("%.1f", dValue);
			break;
		case 2:
			s = String.format("%.2f", dValue);
			break;
		case 3:
			s = String.format("%.3f", dValue);
			break;
		case 4:
			s = String.format("%.4f", dValue);
			break;
		case 5:
			s = String.format("%.5f", dValue);
			break;
		default:
			s = String.format("%.2f", dValue);
			break;
		}
		return s;
	}

	/**
	 * Shows the percentage change of szValue over szRef with nXsws decimals, colored by the sign
	 * from GetRefValue, which handles its own parse failures before the try.
	 */
	public void SetZf(String szValue, String szRef, int nXsws)
	{
		int nColorRef = GetRefValue(szValue, szRef);
		try
		{
			// Zero, negative or tiny values on either side show the placeholder instead; this also
			// keeps fRef away from zero in the division below.
			if (Float.parseFloat(szValue) < 0.0001F || Float.parseFloat(szRef) < 0.0001F)
			{
				mTxtZf.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Level"));
				mTxtZf.setText("- --");
			} else
			{
				Double fValue = Double.parseDouble(szValue);
				Double fRef = Double.parseDouble(szRef);
				// E.g. value "10.5", reference "10", nXsws 2: (10.5 - 10) / 10 * 100 = 5.0,
				// formatted "5.00%" and shown in the Up color because GetRefValue returned 1.
				Double fResult = (fValue - fRef) / fRef * 100;

				String szResult = GetFloatString(fResult, nXsws) + "%";
				SetZf(szResult, nColorRef);
			}
		} catch (Exception e)
		{
			// Any parse failure, including a null string, lands here and shows the same
			// placeholder as the non-positive case.
			if (mTxtZf != null)
			{
				mTxtZf.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Level"));
				mTxtZf.setText("- --");
			}
		}
	}

	/**
	 * Colors by the sign of nColorRef only, so the caller's text is shown unchanged; positive uses
	 * Up, negative Down and zero Level.
	 */
	public void SetZf(String szZf, int nColorRef)
	{
		if (nColorRef > 0)
			mTxtZf.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Up"));
		else if (nColorRef < 0)
			mTxtZf.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Down"));
		else
			mTxtZf.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Level"));
		mTxtZf.setText(szZf);
	}

	public void SetZt(String szZt)
	{
		mTxtZt.setText(szZt);
	}

	/**
	 * Writes the same view as SetHl; which one applies depends on mGgtWtFlag at construction.
	 */
	public void SetDt(String szDt)
	{
		mTxtDt.setText(szDt);
	}

	public void SetHl(String szHl)  //港股窗口汇率
	{
		mTxtDt.setText(szHl);
	}

	/**
	 * Only the full builder creates mTxtSckyed, so this must follow the four-argument constructor
	 * or the three-argument one with a false quickFlag.
	 */
	public void SetKeyed(String szKeyed) // 港股市场可用额度
	{
		mTxtSckyed.setText(szKeyed);
	}

	/**
	 * Clears the three value texts but keeps their colors; mTxtSckyed is left as it is.
	 */
	public void CleanCont()
	{
		if (mTxtZf != null)
			mTxtZf.setText("");
		if (mTxtZt != null)
			mTxtZt.setText("");
		if (mTxtDt != null)
			mTxtDt.setText("");
	}
	//重置标签为全价、利息
	public void ResetGzLabel()
	{
		// Only the Dt and Zt label texts change; values and colors stay, and ResetAgLabel puts
		// back the defaults.
		if (this.mLabelDt != null )
			mLabelDt.setText("全价");
		if( this.mLabelZt != null )
			mLabelZt.setText("利息");
	}
	//恢复默认标签
	public void ResetAgLabel()
	{
		// Restores the texts the builders set, choosing the Dt label from mGgtWtFlag the same way
		// they do.
		if (this.mLabelZf != null )
			mLabelZf.setText("涨幅");
		if ( this.mLabelDt != null )
		{
			if( mGgtWtFlag )
				mLabelDt.setText("汇率");
			else 
				mLabelDt.setText("跌停");
		}	
		if ( this.mLabelZt != null )
			mLabelZt.setText("涨停");
	}
}
