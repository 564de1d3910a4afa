/*
 * Stacks a main text over a sub text in a vertical LinearLayout sized as one slot of the bottom
 * bar. The View subclass itself only holds the parts. Callers place the layout from GetTxtView and
 * style it through the two text setters and SetColor.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.FrameCfg.tdxFrameCfg;

public class tdxSubTxtView extends View {
	
	private TextView mTextView = null;
	private TextView mSubTextView = null;
	private App myApp = null;


	protected LinearLayout.LayoutParams LP_Text = null;
	protected LinearLayout.LayoutParams LP_SubText = null;
	protected LinearLayout mLayout = null;

	public tdxSubTxtView(Context context) {
		super(context);

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		
		myApp = (App) context.getApplicationContext();
		
		// With an empty main bar button list, the slot width falls back to a fifth of the screen,
		// e.g. 1080 / 5 = 216 pixels. With four buttons it would be 270.
		int nNum = tdxFrameCfg.mTdxMainBarInfo.mButtonList.size();
		if(nNum == 0)
			nNum = 5;

		LP_Text = new LinearLayout.LayoutParams(myApp.GetWidth()/nNum, myApp.GetBottomBarHeight()*1/2);
		LP_Text.topMargin = (int) (2 * myApp.GetVRate());
		
		LP_SubText = new LinearLayout.LayoutParams(myApp.GetWidth()/nNum, myApp.GetBottomBarHeight()*1/2);
		// The negative top margin pulls the sub text up toward the main text. Each line gets half
		// the bottom bar height.
		LP_SubText.topMargin = (int) (-5 * myApp.GetVRate());
	
		mTextView = new TextView(context);
		mTextView.setLayoutParams(LP_Text);

		mSubTextView = new TextView(context);
		mSubTextView.setLayoutParams(LP_SubText);
		
		mLayout.addView(mTextView);
		mLayout.addView(mSubTextView);
		
	}

	@Override
	public void setId(int id) {
		// Gives the displayed layout the same id as this holder view.
		mLayout.setId(id);
		super.setId(id);
	}
	
	public View GetTxtView()
	{
		return mLayout;
	} 

	/** 设置tab下面文字的显示 */
	public void SetSubTextParam(String content, float mLab_Size){
		mSubTextView.setText(content);
		mSubTextView.setGravity(Gravity.CENTER);
		mSubTextView.setTextSize(myApp.GetFontSize1080_JZ(mLab_Size));
		// Layout params are reapplied here and in SetTextParam, so each line keeps its computed
		// slot size.
		mSubTextView.setLayoutParams(LP_SubText);
	}
	
	/** 设置tab上面文字的显示 */
	public void SetTextParam(String content, float mLab_Size){
		mTextView.setText(content);
		mTextView.setGravity(Gravity.CENTER | Gravity.BOTTOM);
		mTextView.setTextSize(myApp.GetFontSize1080_JZ(mLab_Size));
		mTextView.setLayoutParams(LP_Text);
	}
	
	/** 设置文字的字体颜色 */
	public void SetColor(int color){
		mTextView.setTextColor(color);
		mSubTextView.setTextColor(color);
	}

	
	
}
