/*
 * Builds the avatar panel: a RelativeLayout with a round avatar image centred and a white text
 * line below it. The text shows the account name, the account id, a not-logged-in notice or the
 * broker name. Tapping the panel posts a Message to the caller's Handler, choosing a login page or
 * a profile page by login state, and toggles the app's sliding menu when one exists. Callers place
 * GetShowView() in their own layout and may adjust the exposed LayoutParams. They swap the picture
 * through SetYhtTx or SetDrawableYhtTx, both of which crop it to a centred square first.
 */
package com.syvitix.yht;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.javaControl.tdxCircleImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.QsID;

/**
 *	类说明	：个人头像view
 */
public class tdxGrtxView 
{
	/**
	 * View ids given to the two children; the text's BELOW rule refers to the image by
	 * ID_CIRCLEIMAGE, so the two values must differ.
	 */
	private static final int ID_CIRCLEIMAGE	= 0x00000001;				// 用户头像
	private static final int ID_TEXT	 	= 0x00000002;				// 用户ID
	
	private App myApp = null;											// app
	/**
	 * Receives the messages posted by the click listener, so it must be non-null before the panel
	 * is tapped.
	 */
	private Handler mHandler = null;									// 消息句柄
	
	private RelativeLayout mLayout = null;								// 显示主控件	
		
	private tdxCircleImageView mCircleImageView = null;				// 圆形头像
	private RelativeLayout.LayoutParams mLP_CircleImage = null;		// 圆形头像布局参数
	
	private tdxTextView mYhIDTxtView = null;							// 用户ID
	private RelativeLayout.LayoutParams mLP_TextView = null;			// 用户ID布局参数
	
	/**
	 * 	构造函数
	 * 	@param h 消息句柄
	 * 	@param context 上下文
	 */
	public tdxGrtxView(Handler h , Context context)
	{
		mHandler = h;
		myApp = (App)context.getApplicationContext();
		
		mLayout = new RelativeLayout(context);	
		
		// 添加头像
		int nTxWidth = (int)(myApp.GetHRate() * myApp.GetTdxSizeSetV2().GetSettingLeft1Edge("IconWidth"));
		mLP_CircleImage = new RelativeLayout.LayoutParams(nTxWidth, nTxWidth);
        // Only the top margin is non-zero, pushing the avatar down by 34 scaled units.
        mLP_CircleImage.setMargins((int)(0 * myApp.GetHRate()), (int)(34 * myApp.GetHRate()), (int)(0 * myApp.GetHRate()), 0);
        mCircleImageView = new tdxCircleImageView(context);
        mCircleImageView.setId(ID_CIRCLEIMAGE);
        // The default picture is set without rounding; a missing drawable gives a null bitmap
        // here.
        mCircleImageView.setImageBitmap(drawableToBitmap(myApp.GetResDrawable("yht_tx")));
        mCircleImageView.setBorderOverlay(true);
        mLayout.addView(mCircleImageView, mLP_CircleImage);
        
        // 添加yhtId
        mLP_TextView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)(40 * myApp.GetVRate() ));
		// Gap between avatar and text, taken from the Space setting and scaled by the vertical
		// rate.
		mLP_TextView.topMargin = (int)(myApp.GetVRate() * myApp.GetTdxSizeSetV2().GetSettingLeft1Edge("Space"));
		mYhIDTxtView = new tdxTextView(context, 1);
		mYhIDTxtView.setTextColor(Color.WHITE);
		// Logged in shows the account name, falling back to the account id when the name is empty.
		// Logged out shows a not-logged-in notice when the YHT config is 1 (its default),
		// otherwise the broker name looked up from QSID.
		if ( myApp.GetMsgServiceManager().IsLoginOk() )
		{
			//显示资金账号名称
			if(!TextUtils.isEmpty( myApp.GetMsgServiceManager().GetYhtZhInfo().mszZhmc ))
				mYhIDTxtView.setText(myApp.GetMsgServiceManager().GetYhtZhInfo().mszZhmc);
			else
				mYhIDTxtView.setText( myApp.GetMsgServiceManager().GetYhtZhInfo().mszYhtZh );
		}
		else
		{
			if (myApp.GetQsCfgIntFrame("YHT", 1) == 1)
			{
				mYhIDTxtView.setText("尚未登录");
			}
			else
			{
				int nQsId = myApp.GetQsCfgIntFrame("QSID", 0);
				mYhIDTxtView.setText(QsID.GetQsNameById(nQsId));
			}
		}
		mYhIDTxtView.setId(ID_TEXT);
		mLayout.addView(mYhIDTxtView, mLP_TextView);
        	
		// 【个人资料】图标事件
		mLayout.setOnClickListener(new View.OnClickListener()
		{				
			@Override
			public void onClick(View arg0) 
			{
				// With YHT set to 0 the panel ignores taps, matching the branch that shows the
				// broker name instead of a login prompt.
				if (myApp.GetQsCfgIntFrame("YHT", 1) == 0)  
				{
					return; 
				}
				
				// Both branches send the same what, the same arg2 and the SlidingMenuToggle flag;
				// they differ only in arg1 and in tdxItemInfo, GRZLYHTDL when logged out and GRZL
				// when logged in.
				if (!myApp.GetMsgServiceManager().IsLoginOk())
				{
					Bundle mBundle = new Bundle();
					mBundle.putString("tdxItemInfo", "GRZLYHTDL");
					Message mMessage = new Message();
					mMessage.what = 1342177281;
					mMessage.arg1 = 1661140992;
					mMessage.arg2 = 2;
					mBundle.putBoolean("SlidingMenuToggle", true);
					mMessage.setData(mBundle);
					mHandler.sendMessage(mMessage);	
					
					// The sliding menu may be absent, so it is checked before toggling.
					if (myApp.GetSlidingMenu() != null)
					{
						myApp.GetSlidingMenu().toggle();
					}
				}
				else
				{
					Bundle mBundle = new Bundle();
					mBundle.putString("tdxItemInfo", "GRZL");
					Message mMessage = new Message();
					mMessage.what = 1342177281;
					mMessage.arg1 = 1666187264;
					mMessage.arg2 = 2;
					mBundle.putBoolean("SlidingMenuToggle", true);
					mMessage.setData(mBundle);
					mHandler.sendMessage(mMessage);	
					
					if (myApp.GetSlidingMenu() != null)
					{
						myApp.GetSlidingMenu().toggle();
					}
				}
			}			
		});
		
		// 设置对齐
		mLP_CircleImage.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        mLP_TextView.addRule(RelativeLayout.BELOW, mCircleImageView.getId());
        mLP_TextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
	}
	
	/**
	 *	获取头像布局几何信息 
	 */
	public RelativeLayout.LayoutParams GetCircleImageLayoutParam()
	{
		// Returns the live params object, so a caller's changes move the avatar at the next layout
		// pass.
		return mLP_CircleImage;
	}
	
	/**
	 *	获取用户ID布局几何信息 
	 */
	public RelativeLayout.LayoutParams GetTextVewLayoutParam()
	{
		return mLP_TextView;
	}
	
	/**
	 *	设置yhid字体大小 
	 * 	@param size 大小
	 */
	public void SetTextSize(float size)
	{
		if (mYhIDTxtView != null)
		{
			mYhIDTxtView.setTextSize(size);
		}
	}
	
	/**
	 *	设置yhtId 
	 * 	@param szID yhtId
	 */
	public void SetYhId(String szID)
	{
		if (mYhIDTxtView != null)
		{
			mYhIDTxtView.setText(szID);
		}
	}
	
	/**
	 *	设置头像图片 
	 * 	@param src 头像资源名
	 */
	public void SetYhtTx(String src)
	{
		if (mCircleImageView != null)
		{
			// src must name an existing drawable: toRoundBitmap reads the bitmap's width, so a
			// null from drawableToBitmap would throw there.
			mCircleImageView.setImageBitmap(toRoundBitmap(drawableToBitmap(myApp.GetResDrawable(src))));
		}
	}
	
	/**
	 * 	设置头像，传入参数为Bitmap
	 * @param bitmap 头像图片
	 */
	public void SetDrawableYhtTx(Bitmap bitmap)
	{
		if (mCircleImageView != null)
		{
			// bitmap must be non-null for the same reason; a new square bitmap is set and the
			// passed one is not modified.
			mCircleImageView.setImageBitmap(toRoundBitmap(bitmap));
		}
	}
	
	/**
	 *	获取显示控件 
	 */
	public View GetShowView()
	{
		return mLayout;
	}
	
	/** 
	 * 把图片变成圆角 
	 * @param bitmap 传入的Bitmap对象，原图 
	 *  
	 * @return Bitmap 修改后的圆角Bitmap对象 
	 */  
    public Bitmap toRoundBitmap(Bitmap bitmap)
    {  
        int width = bitmap.getWidth();  
        int height = bitmap.getHeight();  
        float roundPx;  
        float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;  
        // Crops to the largest centred square: portrait or square input keeps the top width×width
        // area, landscape input trims equal strips off both sides.
        if (width <= height) 
        {  
            // Integer division happens before the float assignment, so a 101-pixel width gives a
            // corner radius of 50, not 50.5.
            roundPx = width / 2;  
            left = 0;  
            top = 0;  
            right = width;  
            bottom = width;  
            height = width;  
            dst_left = 0;  
            dst_top = 0;  
            dst_right = width;  
            dst_bottom = width;  
        } 
        else 
        {  
        	roundPx = height / 2;
            // E.g. 200×120: clip is 40, the source rect spans 40..160 by 0..120, and the output is
            // 120×120 with radius 60. An odd difference truncates, so 201×120 gives clip 40 and a
            // 121-wide source drawn into 120.
            float clip = (width - height) / 2;
            left = clip;  
            right = width - clip;  
            top = 0;  
            bottom = height;  
            width = height;  
              
            dst_left = 0;  
            dst_top = 0;  
            dst_right = height;  
            dst_bottom = height;  
        } 
        // width and height were both set to the square side above, so the output is always square.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(Color.WHITE);

        final int color = 0xff424242;
        final Paint paint = new Paint();  
        final Rect src = new Rect((int) left, (int) top, (int) right, (int)bottom);  
        final Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);  
        final RectF rectF = new RectF(dst);  
        paint.setAntiAlias(true);// 设置画笔无锯齿  
  
        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas  
          
        paint.setColor(color);  
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形
        // From here the bitmap is drawn with SRC_IN against what is already on the canvas, its
        // source rect scaled into dst.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 设置两张图片相交时的模式
        canvas.drawBitmap(bitmap, src, dst, paint); // 以Mode.SRC_IN模式合并bitmap和已经draw了的圆角矩形
          
          
        return output;  
    } 
    
    /** 
     * 把Drawable对象变成Bitmap对象 
     * @param drawable 源Drawable
     * @return 转换后的Bitmap，drawable为空时返回null
     */  
    private Bitmap drawableToBitmap(Drawable drawable) 
    {  
        Bitmap bitmap = null;
        if (drawable == null) 
        {  
            bitmap = null;  
        } 
        else
        {  
            // The drawable needs a positive intrinsic size; drawables without one report -1, which
            // createBitmap rejects.
            bitmap = Bitmap.createBitmap(  
                    drawable.getIntrinsicWidth(),  
                    drawable.getIntrinsicHeight(),  
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888  
                            : Bitmap.Config.ARGB_8888);  
            Canvas canvas = new Canvas(bitmap);  
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),  
                    drawable.getIntrinsicHeight());  
            drawable.draw(canvas);  
        }  
        return bitmap;  
    }  
}
