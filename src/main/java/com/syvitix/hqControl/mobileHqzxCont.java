/*
 * A native-typed control whose visible part is one scrollable tdxTextView, returned by GetAddView.
 * The view starts with a greeting passed through ConvertJT2FT and the theme's default colours. The
 * public setters change its text, colours, size and boldness directly on that view.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.javaControl.tdxTextView;

public class mobileHqzxCont extends baseContrlView 
{
    protected  tdxTextView mTextView = null;

	public mobileHqzxCont(Context context) 
	{
		super(context);
        App myApp = (App) context.getApplicationContext();
        mType = 16390;
        mszNativeCtrlClass = "CUMobileHqZxCont";

        mTextView = new tdxTextView(context, 0);
        mTextView.setText(myApp.ConvertJT2FT("欢迎阅读资讯！"));
        mTextView.setBackgroundColor(myApp.GetTdxColorSetV2().GetDefaultColor("BackColor"));
        mTextView.setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("TxtColor"));

        mTextView.setVerticalScrollBarEnabled(true);
        // The movement method and the enabled scrollbar together let text longer than the view
        // scroll inside it.
        mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

    // 设置字体内容
    public void SetTextCont(String szCont){
        mTextView.setText(szCont);
    }

    //设置字体颜色
    public void SetTextColor(int color){
        mTextView.setTextColor(color);
    }

    // 设置字体背景颜色
    public void SetTextBkgColor(int color){
        mTextView.setBackgroundColor(color);
    }

    // 设置字体大小
    public void SetTextSize(int size){
        mTextView.setTextSize(size);
    }

    // 设置字体加粗
    public void SetTextBold(boolean bBold){
        // Bold is set on the view's own paint, so it applies to all of its text rather than to a
        // range.
        TextPaint tp=mTextView.getPaint();
        tp.setFakeBoldText(bBold);
    }

    // 设置字体下划线
    public void SetTextUnderLine(int size){

    }

    @Override
    public View GetAddView()
    {
        return mTextView;
    }


}
