/*
 * Builds the block index list page. In the normal mode it is a vertical layout with a UIBkzsBar
 * strip above a mobileBkzs control; when opened from a web menu it holds the control alone.
 * setBundleData picks the mode: a domain above 9999 marks web-menu entry and takes the title from
 * the name. InitView then changes the top bar type and sends the control one message with the
 * domain, name, target, column type, sort type and sort column. For this reason setBundleData must
 * be called before InitView. A quote refresh resets the control's position and redraws it.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileBkzs;
import com.syvitix.javaControl.BkzsAdapter;
import com.syvitix.toolbar.UIBkzsBar;

public class UIHqBkzsView extends UIViewBase {
    private final static int UIHQPM_SETWEBMENUTYPE = 3; // 从网页菜单进入时的标题栏类型

    private static final int   UIHQZXGVIEW_BKZS       = 1;

 	private mobileBkzs     mHqBkzs;

 	private boolean mBFromWebMenu = false;
 	private String mStrName = "";
 	private int mDomain = 0;
 	private int mTarget = 0;
 	private String mStrColType = "";
 	
 	private String szSortType = "";
    private int mSortColId = 0;
    
    public UIHqBkzsView(Context context)
    {
    	super(context);
    	// The first BkzsAdapter.pBkzs entry is the default title; web-menu entry replaces it with
    	// the name passed in.
    	mPhoneTobBarTxt  = BkzsAdapter.pBkzs[0];
    	mNativeClass     = "CUIHqBkzsView";   	 
    	mPhoneTopbarType = 4;
    	
    	if(myApp.GetTdxFrameV3()!=null)
    	{
    		mTdxBaseItemInfo = myApp.GetTdxFrameV3().FindHQItemInfoByID("HQPM");
    	}
    	
  	    mbUseZdyTitle = true;
    }
    
    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);
        mHandler = ahandler;
        
        LinearLayout layoutBkzs = new LinearLayout(context);
        layoutBkzs.setOrientation(LinearLayout.VERTICAL);
        SetShowView(layoutBkzs);
         

        
        // The bar height is 52 scaled by GetHRate, so a rate of 1.5 gives 78 pixels; the int cast
        // drops any fraction.
        LinearLayout.LayoutParams LP_bkzs = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(52*myApp.GetHRate()));        
        // The bar is built in both modes but added to the layout only in the normal one.
        UIBkzsBar BkzsBar = new UIBkzsBar(context, ahandler);
                       
        mHqBkzs = new mobileBkzs(context);
        mHqBkzs.InitControl(mViewType+UIHQZXGVIEW_BKZS, nNativeViewPtr, ahandler, context,this);
 
  		LinearLayout.LayoutParams LP_FF =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
  		
  		if (mBFromWebMenu == false)
	 	{
		  	layoutBkzs.addView(BkzsBar.InitView(ahandler,context), LP_bkzs);      	  
		  	layoutBkzs.addView(mHqBkzs.GetAddView(), LP_FF);
	 	}
	 	else
	 	{
	 		mPhoneTopbarType = UIHQPM_SETWEBMENUTYPE;
	 		
	 		layoutBkzs.addView(mHqBkzs.GetAddView(), LP_FF);
	 		 
	        // Slots 0 to 5 are filled by index; type 0 slots hold numbers as strings and type 3
	        // slots hold text.
	        tdxParam  param = new tdxParam();
	        param.setTdxParam(0, 0, "" + mDomain );
	        param.setTdxParam(1, 3, mStrName);
	        param.setTdxParam(2, 0, "" + mTarget );
	        param.setTdxParam(3, 3, mStrColType);
	        // 未指定排序方式时使用 -1
	        if(szSortType==null)
	        	param.setTdxParam(4, 0, "-1");
	        else
	        	param.setTdxParam(4, 0, szSortType);
	        param.setTdxParam(5, 0, ""+mSortColId);
	        
	        mHqBkzs.OnCtrlNotify(268488741, param);
	 	}
         
        return layoutBkzs;
    }
    
    // 设置子页面参数
   	@Override
    public void setBundleData(Bundle data)
    {
    	super.setBundleData(data);
    	if (data != null)
    	{    		
    		mDomain = data.getInt("domain");
    		mStrName = data.getString("name");
    		
    		mTarget = data.getInt("target");
    		mStrColType = data.getString("coltype");
    		
    		szSortType = data.getString("sorttype");
        	mSortColId = data.getInt("sortcolid");
        	
        	// A domain of 10001 takes the web-menu path. A domain of 9999 or less, or a missing
        	// key (getInt then gives 0), keeps the bar layout.
        	if (mDomain>9999)
        	{
        		mBFromWebMenu = true;
        		mPhoneTobBarTxt  = mStrName;
        	}
    	}
    }
    
    @Override
	public void onHqRefresh() {
    	super.onHqRefresh();
    	
    	// mHqBkzs is created only in InitView, so this refresh relies on InitView having run
    	// first.
    	mHqBkzs.ResetHqPos();
    	mHqBkzs.RefreshCtrl();
	}
}
