/*
 * Puts a scrollable text view in front of the native "UMobileHqggZxCont" control. At construction
 * the view shows a black placeholder at size 18. Callers then push the real content and styling
 * through the Set* methods. GetAddView returns this same view for layout.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.javaControl.tdxTextView;

public class UMobileHqggZxCont extends baseContrlView {
	protected tdxTextView mTextView;
	public UMobileHqggZxCont(Context context){
		super(context);
		mType = 16663;
		mszNativeCtrlClass = "UMobileHqggZxCont";
		mTextView = new tdxTextView(context, 0);
		// The placeholder goes through myApp.ConvertJT2FT and remains until SetTextCont is called.
		mTextView.setText(myApp.ConvertJT2FT("正在请求内容...."));
		mTextView.setTextSize(18);
		mTextView.setTextColor(0xff000000);
		mTextView.setVerticalScrollBarEnabled(true);
		
		// The scroll bar alone does not make long text scroll by touch; this movement method does.
		mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
	
	public void SetTextCont(String szCont){
		mTextView.setText(szCont);
	}
	
	public void SetTextColor(int nColor)
	{
		mTextView.setTextColor(nColor);
	}
	
	public void SetTextBkgColor(int nColor)
	{
		mTextView.setBackgroundColor(nColor);
	}
	
	public void SetTextSize(int nSize)
	{
		mTextView.setTextSize(nSize);
	}
	
	public void SetTextBold(boolean bBold)
	{
		// Fake bold is set on the view's paint, so it affects the whole text.
		TextPaint tp = mTextView.getPaint();
		tp.setFakeBoldText(bBold);
	}
	
	public void SetTextUnderLine(int nSize)
	{
		
	}
	
	@Override
	public View GetAddView(){
		return mTextView;
	}

	
}
