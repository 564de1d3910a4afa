/*
 * Builds a title bar in a RelativeLayout with a left button, a centered title and a right button.
 * The constructor creates all three, then initTitleBar removes buttons according to the style
 * value, so only the kept ones are shown. Button taps reach the owner view with 1 for the left
 * button and 2 for the right. Callers place the layout from getView and change the texts and title
 * color through the setters.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

public class tdxTitleBar extends View
{
    //标题栏风格
    public static final int TDXTITLBAR_STYLE_NONE 		= 0x01;
    /**
     * Style values for the constructor's nType. OK keeps only the left button, CANCEL keeps only
     * the right one, and BOTH keeps both.
     */
    public static final int TDXTITLBAR_STYLE_OK 		= 0x02;
    public static final int TDXTITLBAR_STYLE_CANCEL 	= 0x03;
    public static final int TDXTITLBAR_STYLE_BOTH 		= 0x04;
    
    /**
     * View ids for the three children. They share numbers with the style values but form a
     * separate set.
     */
    public static final int TDXTITLBAR_BTNOK			= 0x01;
    public static final int TDXTITLBAR_BTNCANCEL		= 0x02;
    public static final int TDXTITLBAR_TVTITLE			= 0x03;
    
    private 			UIViewBase				mOwnerView = null;
    protected			RelativeLayout			mlayout = null;
    protected			tdxButton				mImageOK = null;
    protected			tdxButton				mImageCancel = null;
    protected			tdxTextView				mTextTitle = null;
    
    protected   		RelativeLayout.LayoutParams LP_OK = null;
    protected			RelativeLayout.LayoutParams LP_CANCEL = null;
    protected			RelativeLayout.LayoutParams LP_TVTITLE = null;
    
    private		App		myApp = null;
    public tdxTitleBar(Context context, UIViewBase OwnerView, int nType)
    {
        super(context);
       
        myApp = (App)((App)context.getApplicationContext());
    	
        mOwnerView = OwnerView;
        mImageOK = new tdxButton(context);
        mImageOK.setId(TDXTITLBAR_BTNOK);
        mImageOK.setOnClickListener(new OnClickListener(){
			public void onClick(View pView) {
				if (mOwnerView != null)
				{
					//Id 1：左侧按钮， Id 2：右侧按钮， Id 3：中间标题
					mOwnerView.SendNotify(1342177315, 1, 0, 0);
				}
			}    	
        });

        mImageCancel = new tdxButton(context);
        mImageCancel.setId(TDXTITLBAR_BTNCANCEL);
        mImageCancel.setOnClickListener(new OnClickListener(){
			public void onClick(View pView) {
				if (mOwnerView != null)
				{
					// The value 2 marks the right button and matches its view id.
					mOwnerView.SendNotify(1342177315, 2, 0, 0);
				}
			}    	
        });
        mTextTitle = new tdxTextView(context, 1);
        mTextTitle.setId(TDXTITLBAR_TVTITLE);
        
        // Widths of 75 and 160 are raw pixels that are not scaled by the app's rates, while the
        // heights fill the bar.
        LP_OK = new RelativeLayout.LayoutParams(75, LayoutParams.MATCH_PARENT);
        LP_OK.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);//图标居左
        
        
        LP_CANCEL = new RelativeLayout.LayoutParams(75, LayoutParams.MATCH_PARENT);
        LP_CANCEL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);// 图标居右

        LP_TVTITLE = new RelativeLayout.LayoutParams(160, LayoutParams.MATCH_PARENT);
        LP_TVTITLE.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);// 中间居中
        
       
        mImageOK.setLayoutParams(LP_OK);
        mImageOK.setText("确定");
        mImageOK.setTextSize(myApp.GetNormalSize());
        mImageOK.SetResName("textbutton", "textbutton_p");
        
        mImageCancel.setLayoutParams(LP_CANCEL);
        mImageCancel.setText("取消");
        mImageCancel.setTextSize(myApp.GetNormalSize());
        mImageCancel.SetResName("textbutton", "textbutton_p");
        
        mTextTitle.setLayoutParams(LP_TVTITLE);
        mTextTitle.setText("测试标题");

        mlayout = new RelativeLayout(context);
        // Children are added in the order left button, title, right button, so a later child draws
        // over an earlier one where they overlap.
        mlayout.addView(mImageOK);
        mlayout.addView(mTextTitle);
        mlayout.addView(mImageCancel);
       	mlayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_menu_bar"));

        
        // Must run after all three children are added, because it removes them from mlayout.
        initTitleBar(nType);
    }

    public View getView()
    {
        return mlayout;
    }

    private void initTitleBar(int nStyle)
    {
    	
    	switch(nStyle)
    	{
		case TDXTITLBAR_STYLE_BOTH://左右都有按钮	
		{
			break;
		}
		case TDXTITLBAR_STYLE_CANCEL:
		{
			mlayout.removeView(mImageOK);
			break;
		}
		case TDXTITLBAR_STYLE_NONE:
		{
			mlayout.removeView(mImageCancel);
			mlayout.removeView(mImageOK);
			break;
		}
		case TDXTITLBAR_STYLE_OK:
		{

			mlayout.removeView(mImageCancel);
			break;
		}
		// Any value outside 1 to 4 is treated like NONE and leaves only the title.
		default:
		{

			mlayout.removeView(mImageCancel);
			mlayout.removeView(mImageOK);
			break;
		}
    	}
    }

    /**
     * 设置右上角按钮上的文字
     * @param szCont
     */
    public	void	SetNegativeBtn(String szCont)
    {
    	// Null is ignored. Text set on a removed button is stored but not shown.
    	if (szCont != null)
    	{
    		mImageCancel.setText(szCont);
    	}
    }
    
    /**
     * 设置左上角按钮上的文字
     * @param szCont
     */
    public	void	SetPositveBtn(String szCont)
    {
    	if (szCont != null)
    	{
    		mImageOK.setText(szCont);
    	}
    }
    
    /**
     * 设置中间标题栏上的文字
     * @param szTitle
     */
    public	void	SetTitle(String szTitle)
    {
    	if (szTitle != null)
    	{
    		mTextTitle.setText(szTitle);
    	}
    }
    
    /**
     * 设置标题文字颜色
     * @param nColor
     */
    public	void	SetTitleColor(int nColor)
    {
   		// Applies at once for every bar style, because the title is never removed.
   		mTextTitle.setTextColor(nColor);
    }
}
