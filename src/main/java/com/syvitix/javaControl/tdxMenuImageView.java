/*
 * Draws one bitmap, fetched by resource name from the app's picture manager, either stretched over
 * the whole view or drawn into a square of mImageSize at the top-left corner. SetDrawPicName
 * stores the name and SetImageSize picks the mode; the default of 0 means fill the view.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.syvitix.AndroidCore.App;

public class tdxMenuImageView extends View
{
	private Context mContext = null;
	private Paint mPaint 					= null;
	private String mResName 		= null;
	public App myApp = null;
	private int mImageSize = 0;
	
	public tdxMenuImageView(Context context)
	{
		super(context);
		myApp = (App)context.getApplicationContext();
		mContext = context;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);

	}
	
	public tdxMenuImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		myApp = (App)context.getApplicationContext();
		mContext = context;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	}
	
	public void SetImageSize(int nSize)
	{
		mImageSize = nSize;
	}
	
	public int SetDrawPicName(String szName)
	{
		if(szName != null)
		{
			// For names containing .png only the text before the first dot is kept: "icon.png"
			// gives "icon" and "a.b.png" gives "a". It returns 1 when a name was stored and 0 for
			// null.
			if(szName.contains(".png"))
			{
				// 去掉扩展名作为资源名
	            String[] namearray = szName.split("\\.");
	            mResName = namearray[0];
			}
			else
			{
				mResName = szName;
			}
			return 1;
		}
		else
		{
			return 0;
		}
	}
	

	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		Rect mDestRect = new Rect();
		if(mImageSize ==0)
		{
			mDestRect.left = 0;
			mDestRect.right = getWidth();
			mDestRect.top = 0;
			mDestRect.bottom = getHeight();
			// The bitmap is requested at the exact target size on every draw, so a resized view
			// asks for a bitmap of the new size.
			Bitmap aBitmap = myApp.GetPicMan().GetCachePic(mResName, getWidth(), getHeight());
			canvas.drawBitmap(aBitmap, null, mDestRect, mPaint);
		}
		else
		{
			mDestRect.left = 0;
			mDestRect.right = mImageSize;
			mDestRect.top = 0;
			mDestRect.bottom = mImageSize;
			Bitmap aBitmap = myApp.GetPicMan().GetCachePic(mResName, mImageSize, mImageSize);
			canvas.drawBitmap(aBitmap, null, mDestRect, mPaint);
		}
	};
	
}
