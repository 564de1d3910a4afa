/*
 * Extends TextView with app defaults for size, color and font, an optional commbox look with a
 * pressed background, and horizontal fling detection. The constructor flag chooses single-line
 * centered text and side padding. setOnClickListener switches to commbox mode unless
 * SetCommboxFlag(true) was called first. onTouchEvent then toggles the normal and pressed
 * backgrounds and feeds the gesture detector, whose flings are reported to the owner set by
 * SetOwner.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

public class tdxTextView extends TextView
{
	/**
	 * Constructor flag value that means no side padding. Because it is positive, it also turns on
	 * single-line centered text.
	 */
	public static int NO_PADDING = 10;	
	protected App 	myApp = null;				//应用程序对象
	protected boolean mBCommboxFlag = false;
	protected boolean mTabFlag = false; //是否为Tab模式
	protected String  mszNormalBkg = "commbox";		//commbox模式的普通状态背景
	protected String  mszPressedBkg = "commbox_p";	//commbox模式的点击状态背景
	private GestureDetector mGD = null;
	private UIViewBase		mOwner = null;

	//1：单行的居中显示TEXT
	//NO_PADDING：没有PADDING
	//(其他正数)：左右留一定空隙
	//(负数)：DEFAULT

	public tdxTextView(Context context, int SingleFlag)
	{
		super(context);

		myApp = (App)context.getApplicationContext();
		
		setTextSize(myApp.GetNormalSize());				//默认一般大小
		setTextColor(Color.BLACK);
		setTypeface(myApp.GetFontFace(9));
		if (SingleFlag > 0)								//单行居中显示
		{
			setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("TxtColor"));
			setGravity(Gravity.CENTER);
			setSingleLine(true);
			setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		}
		if (NO_PADDING != SingleFlag)
		{
			// Any flag other than NO_PADDING, negative ones included, gets left and right padding
			// of GetMarginLeft.
			setPadding(myApp.GetMarginLeft(), 0, myApp.GetMarginLeft(), 0);
		}
		
		mGD = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
			public	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
			{
				// Without an owner, flings are left unhandled.
				if (mOwner == null)
				{
					return false;
				}
				else
				{
					float xLast = e1.getX();
					float yLast = e1.getY();
					float	x = e2.getX();
					float	y = e2.getY();
					
					// E.g. a fling from (100, 50) to (300, 70) moves 200 across and 20 down, so it
					// counts as horizontal. Mostly vertical flings return false without notifying.
					if (Math.abs(xLast - x) < Math.abs(yLast - y))	//纵向滑动
					{
						return false;
					}
					else
					{
						if (velocityX > 0)
						{
							mOwner.onNotify(1342177343, null, 0);	//向右滑动
						}
						else
						{
							mOwner.onNotify(1342177342, null, 0);	//向左滑动
						}
						
						return true;
					}
				}
			}
		});
	}
	
	public	void	SetPadding(int l, int t, int r, int b)
	{
		setPadding(l, t, r, b);
	}
	
	public	void	SetUnderLine()
	{
		// Paint.setFlags replaces the whole flag set, so any flags the paint held before are
		// replaced by the underline flag alone.
		getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}
	
	public	void	SetOwner(UIViewBase Owner)
	{
		mOwner = Owner;
	}
	
	public	void	setTdxTextLines(int lines)
	{
		setLines(lines);
		setEllipsize(TextUtils.TruncateAt.valueOf("END"));
	}
	
	public void setGravity(int gravity)
	{
		super.setGravity(gravity);
	}
	
	public void setTextColor(int color)
	{
		super.setTextColor(color);
	}

	public	void	setTextSize(float size)
	{
		DisplayMetrics dm = getResources().getDisplayMetrics(); // 获取屏幕信息  
		float value = dm.scaledDensity;
		// Dividing by scaledDensity before TextView treats the value as sp makes size a pixel
		// size. E.g. 42 with a scaledDensity of 3 becomes 14 sp, which renders as 42 pixels.
		super.setTextSize(size / value * 1);

	}
	
	/**
	 * 设置tdxTextView控件采用通用Commbox背景,此函数无需调用setBackgroundDrawable
	 * @param szNormal	普通状态的背景资源，若为null 则取默认commbox背景资源
	 * @param szPressed	点击状态的背景资源，若为null 则取默认commbox_p背景资源
	 */
	public void SetCommBoxBkg(String szNormal, String szPressed)
	{
		if (szNormal != null)
		{
			mszNormalBkg = szNormal;
		}
		if (szPressed != null)
		{
			mszPressedBkg = szPressed;
		}
		
		// The background is applied at once only when both names are given. Otherwise the stored
		// name takes effect at the next setOnClickListener or touch in commbox mode.
		if ((szNormal != null) && (szPressed != null))
		{
			setBackgroundDrawable(myApp.GetResDrawable(mszNormalBkg));
		}
	}
	
	public	void	setOnClickListener(OnClickListener l)
	{
		super.setOnClickListener(l);
		if (!mTabFlag)//Tab方式时不设置背景
		{
			setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			mBCommboxFlag = true;   //Commbox模式
			setBackgroundDrawable(myApp.GetResDrawable(mszNormalBkg));
			// This padding replaces the constructor's side padding, leaving a left padding of 0.
			setPadding(0, 0, (int)(30 * myApp.GetHRate()), 0);
		}
		
	}
	
	public void SetCommboxFlag(boolean bflag)
	{
		mTabFlag = bflag;
	}
	
	public	boolean	onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Every press calls InitJyLockTime, whether or not the view is in commbox mode.
			myApp.InitJyLockTime();
		}
		
		if (mBCommboxFlag)	//Commbox点击特效
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				setBackgroundDrawable(myApp.GetResDrawable(mszPressedBkg));
				invalidate();
			}
			else
			{
				// Any action other than a press, moves included, restores the normal background.
				setBackgroundDrawable(myApp.GetResDrawable(mszNormalBkg));
				invalidate();
			}
		}
		
		// The detector sees every event, but its result is discarded; the return value comes from
		// the TextView's own handling.
		mGD.onTouchEvent(event);	//手势检测
		
		return super.onTouchEvent(event);
	}
	
	public void	setBackgroundDrawable(Drawable background)
	{
		super.setBackgroundDrawable(background);
		if (mBCommboxFlag)
		{
		}
	}
}
