/*
 * Builds a divider with a caption: two thin bars, each one third of the app width and one scaled
 * unit high, sit at the left and right edges, and a single-line hint text is centered between
 * them. The caption uses the page background color, so where it overlaps a bar it hides it and
 * reads as text set into the line. Only the caption can be changed afterwards, through SetText,
 * and callers must add the layout from GetShowView to their own hierarchy.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;

public class tdxLineTextTsView extends View 
{
	private App myApp = null;
	private Context mContext = null;
	
	private RelativeLayout mLayout = null;
	private TextView mTextViewA = null;
	private TextView mTextViewB = null;
	private TextView mTextViewC = null;
	//----------------------------------------------------------------------
	public tdxLineTextTsView(Context context) 
	{
		super(context);
		
		mContext = context;
		myApp = (App)context.getApplicationContext();
		
		mLayout = new RelativeLayout(mContext);
		// The caption is drawn at 0.82 of the app's normal size, converted from pixels to sp by
		// GetTextSize.
		float nTxtSize = GetTextSize(myApp.GetNormalSize()*0.82f);
		RelativeLayout.LayoutParams LP_textlayoutA = new RelativeLayout.LayoutParams(
				myApp.GetWidth()/3, myApp.GetValueByVRate(1));
		LP_textlayoutA.setMargins(0, 0, 0, 0);
		RelativeLayout.LayoutParams LP_textlayoutB = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_textlayoutB.setMargins(myApp.GetValueByVRate(3), 0, myApp.GetValueByVRate(3), 0);
		RelativeLayout.LayoutParams LP_textlayoutC = new RelativeLayout.LayoutParams(
				myApp.GetWidth()/3, myApp.GetValueByVRate(1));
		LP_textlayoutC.setMargins(0, 0, 0, 0);
		
		// Bars A and C show only a background color; no text is ever set on them.
		mTextViewA = new TextView(context);
		mTextViewA.setId(10);
		mTextViewA.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		mTextViewA.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("HintTxtColor"));
		
		mTextViewB = new TextView(context);
		mTextViewB.setId(11);
		mTextViewB.setSingleLine(true);
		mTextViewB.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		mTextViewB.setGravity(Gravity.CENTER);
		mTextViewB.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("HintTxtColor"));
		mTextViewB.setTextSize(nTxtSize);
		mTextViewB.setText("");
		
		mTextViewC = new TextView(context);
		mTextViewC.setId(21);
		mTextViewC.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("HintTxtColor"));
		mTextViewC.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		
		LP_textlayoutB.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_textlayoutB.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		LP_textlayoutC.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_textlayoutC.addRule(RelativeLayout.CENTER_VERTICAL);
		
		LP_textlayoutA.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LP_textlayoutA.addRule(RelativeLayout.CENTER_VERTICAL);
        // The caption is added last so it is drawn above both bars when a long text reaches into
        // their span.
        mLayout.addView(mTextViewC, LP_textlayoutC);
        mLayout.addView(mTextViewA, LP_textlayoutA);
        mLayout.addView(mTextViewB, LP_textlayoutB);
       
        // Setting a listener makes the layout clickable, so taps on the divider stop here and do
        // nothing.
        mLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				
			}
		});
        
        mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
	}
	
	
	//像素转换为字体大小
	public float GetTextSize(float size)
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float value =dm.scaledDensity;
		return (size / value) * 1;
	}
	
	//----------------------------------------------------------------------------
	public void SetText(String szTxt)
	{
		// A null caption is ignored and the previous text stays shown.
		if(mTextViewB != null && szTxt != null )
			mTextViewB.setText(szTxt);
	}
	
	//----------------------------------------------------------------------------
	public View GetShowView()
	{
		return mLayout;
	}
}
