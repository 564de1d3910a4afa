/*
 * Feeds a grid or list with seven image cells, one for each name in mps, and turns a tap at a
 * position into a message on the application handler. The same position indexes both the image
 * names in getView and the codes in DealListTap, so the two must stay in the same order.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvitix.AndroidCore.App;

public class ImageAdapter extends BaseAdapter
{
    private Context mContext;
    private App 	myApp			 	= 	null;
    private String []mps				= 	{"btn_sy_zjll","btn_sy_dpzs","btn_sy_zhpm","btn_sy_qh","btn_sy_bkzs","btn_sy_hk","btn_sy_ah"};
    private String []mpsPress			= 	{"btn_sy_zjll","btn_sy_dpzs","btn_sy_zhpm","btn_sy_qh","btn_sy_bkzs","btn_sy_hk","btn_sy_ah"};
    public ImageAdapter(Context c)
    {
        mContext 	= 	c;
        myApp		= 	(App)c.getApplicationContext();
    }
    
    public void DealListTap(int nId)
	{
		// Positions 0 to 3 send the same arg1 codes that the four-button bar uses for its buttons.
		// Any other nId leaves the message with its default fields, and it is still sent.
		Message tempMsg = new Message(); 
		
		switch( nId )
		{ 
		case 0:
			tempMsg.what = 1342177281;
			tempMsg.arg1 = 547356672;
			tempMsg.arg2 = 2;
			break;
			
		case 1:
			tempMsg.what = 1342177281;
			tempMsg.arg1 = 544210944;
			tempMsg.arg2 = 2;
			break;
			
		case 2:
			tempMsg.what = 1342177281;
			tempMsg.arg1 = 540016640;
			tempMsg.arg2 = 2;
			break;
			
		case 3:
			tempMsg.what = 1342177281;
			tempMsg.arg1 = 546308096;
			tempMsg.arg2 = 2;
			break;
			
		case 4:
			tempMsg.what = 1342177281;
			tempMsg.arg1 = 538968064; // 板块指数
			tempMsg.arg2 = 2;
			break;
			
		case 5:
			tempMsg.what = 1342177281;
			tempMsg.arg1 = 545259520;
			tempMsg.arg2 = 2;
			break;
			
		case 6:
			tempMsg.what = 1342177281;
			tempMsg.arg1 = 541065216; // AH股
			tempMsg.arg2 = 2;
			break;
		}
		
		myApp.GetHandler().sendMessage(tempMsg);
	}
    
    public int getCount()
    {
        return mps.length;
    }

    public Object getItem(int position) 
    {
        return position;
    }

    public long getItemId(int position) 
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) 
    {
        tdxImageView mImage = null;
        // A new view is built on every call, and convertView is never reused.
        mImage = new tdxImageView(mContext);
        mImage.SetResName(mps[position], mpsPress[position]);
        
        mImage.setAdjustViewBounds(true);
        // Each cell is a quarter of the app width, for example 270 pixels on a 1080-pixel screen.
        int nSpace = myApp.GetWidth()/4;
        mImage.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) );
        
        // Small icons fill the cell; larger ones are scaled down to fit it
        Bitmap mIconBitmap =  myApp.GetPicMan().GetCachePic(mps[position] );
        // Example: with a list height of 120 and a 270-pixel cell, a 200 by 100 icon fits, so the
        // view is set to at least 120 high and 270 wide. A 300-pixel-wide icon takes the else
        // branch and is capped at 120 high and 270 wide.
        if( myApp.GetHomeListHeight()>=mIconBitmap.getHeight() && nSpace >= mIconBitmap.getWidth() )
        {
            mImage.setMinimumHeight(myApp.GetHomeListHeight());
            mImage.setMinimumWidth(nSpace);
        	mImage.setAdjustViewBounds(false);
        }
        else 
        {
            mImage.setMaxHeight(myApp.GetHomeListHeight());
            mImage.setMaxWidth(nSpace);
            mImage.setAdjustViewBounds(true);
        }

        return mImage;
    }
    
    public void onMyTouchEvent(MotionEvent event, View child) 
	{	
		if(child != null )
			child.onTouchEvent(event);
	}
}
