/*
 * Stacks an image row above a text row, both centered, inside a vertical LinearLayout. Callers
 * display the layout returned by GetImageTxtView, not this View. setId also gives the layout the
 * same id.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.FrameCfg.tdxFrameCfg;

public class tdxImageTxtView extends View{
	private tdxImageButton	mImageButton = null;// 图片
	private TextView	mTextView = null;//自选股按钮文字
	private App				myApp = null;							//全局类
	protected LinearLayout.LayoutParams		LP_IBTN = null;				//主菜单位置
	protected LinearLayout.LayoutParams		LA_IBTN = null;				//主菜单位置
	protected LinearLayout		layout = null;
	
	public tdxImageTxtView(Context context) {
	super(context);
	layout = new LinearLayout(context);
	layout.setOrientation(LinearLayout.VERTICAL);//竖直的方向
	myApp = (App)context.getApplicationContext();
	
	// Both sides are 35 units scaled by HRate, so the image stays square.
	LP_IBTN = new LinearLayout.LayoutParams((int)(myApp.GetHRate()*35),(int)(myApp.GetHRate()*35));//图片的大小按钮大小
	int			nNum = tdxFrameCfg.mTdxMainBarInfo.mButtonList.size();
	// Falls back to 5 when no buttons are configured, which also keeps the division below from
	// dividing by zero.
	if(nNum == 0)
		nNum = 5;
	// Example: width 1080 with 4 buttons gives a text area 270 wide and one third of the bottom
	// bar's height.
	LA_IBTN = new LinearLayout.LayoutParams(myApp.GetWidth()/nNum, myApp.GetBottomBarHeight()*1/3);
	LA_IBTN.topMargin = (int)(myApp.GetVRate()*0);
	LP_IBTN.topMargin = (int)(myApp.GetVRate()*0);
	LP_IBTN.bottomMargin = 0;
	//img
	LinearLayout layoutImg = new LinearLayout(context);
	layoutImg.setOrientation(LinearLayout.HORIZONTAL);//水平的方向
	layoutImg.setGravity(Gravity.CENTER);
	//txt
	LinearLayout layoutTxt = new LinearLayout(context);
	layoutTxt.setOrientation(LinearLayout.HORIZONTAL);//水平的方向
	layoutTxt.setGravity(Gravity.CENTER);
	
	mImageButton = new tdxImageButton(context);
	mImageButton.setLayoutParams(LP_IBTN);
	//设置其是否可以被点击,为false,为了屏蔽按钮的焦点
	mImageButton.setClickable(false);
	mImageButton.setPadding(0, 0, 0, 0);
	layoutImg.addView(mImageButton);

	mTextView = new TextView(context);
	mTextView.setLayoutParams(LA_IBTN);
	layoutTxt.addView(mTextView);
	
	layout.addView(layoutImg);
	layout.addView(layoutTxt);

}
@Override
public void setId(int id)
{
	// The layout gets the same id as this View.
	layout.setId(id);
	super.setId(id);
}
public View GetImageTxtView()
{
	return layout; 
}
public void SetTextParam(String content , float mLab_Size)
{
	mTextView.setText(content);
	mTextView.setGravity(Gravity.CENTER);
	mTextView.setTextSize(myApp.GetFontSize1080_JZ(mLab_Size));
	mTextView.setLayoutParams(LA_IBTN);
}

public void	SetImageParam(String nNormalResName,String nPressResName)//设置图片属性
{
	mImageButton.SetResName(nNormalResName,nPressResName);
	mImageButton.setLayoutParams(LP_IBTN);
	// The button background is hidden again after SetResName sets a new image.
	mImageButton.getBackground().setAlpha(0);
}
public void SetColor(int color)
{
	mTextView.setTextColor(color);
}
public 	void 	SetNormalResName(String ResourceName)
{
	mImageButton.SetNormalResName(ResourceName);
}
}
