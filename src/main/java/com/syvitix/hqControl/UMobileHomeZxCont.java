/*
 * Wraps a scrollable text view as the visible body of the native "UMobileHomeZxCont" control. The
 * constructor fills the view with a black placeholder message at size 18. The Set* methods later
 * replace the text or restyle it. GetAddView hands that same view to whoever places it in the
 * layout.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.javaControl.tdxTextView;

public class UMobileHomeZxCont extends baseContrlView {
	protected tdxTextView mTextView;
	public UMobileHomeZxCont(Context context){
		super(context);
		mType = 16396;
		mszNativeCtrlClass = "UMobileHomeZxCont";
		mTextView = new tdxTextView(context, 0);
		// The placeholder is passed through myApp.ConvertJT2FT before display, and stays until
		// SetTextCont replaces it.
		mTextView.setText(myApp.ConvertJT2FT("正在请求内容...."));
		mTextView.setTextSize(18);
		mTextView.setTextColor(0xff000000);
		mTextView.setVerticalScrollBarEnabled(true);
		
		// Without a movement method the view would not scroll by touch, even with the scroll bar
		// enabled.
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
		// Bold is faked on the view's paint, so it applies to all of the text at once rather than
		// to a span.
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
