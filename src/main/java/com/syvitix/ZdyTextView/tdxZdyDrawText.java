/*
 * Lays out and paints one line of text inside a rectangle on a Canvas that the caller supplies.
 * Callers set the rectangle with setRect, then the text, hint, size, colour and alignment; onDraw
 * draws the text, or the hint if the text is empty, or nothing if both are empty. Each draw first
 * runs setTextLocation, which applies size and colour to the shared Paint and works out a
 * horizontal centre and a baseline relative to the rectangle's top-left corner. setRect must run
 * before a draw that has content, because mDrawRect starts as null.
 */
package com.syvitix.ZdyTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.syvitix.AndroidCore.App;

public class tdxZdyDrawText{
	protected App myApp;
	protected String mszNormalBkg="commbox";			// 非按下底图
	protected String mszPressedBkg="commbox_p";		// 按下底图
	protected boolean mBCommboxFlag=false;			// 是否有commbox底图
	protected boolean mTabFlag=false;				//记录当前是否tab页面，用于判断控件按下抬起时是否刷新该页面所有控件。
	private Context context;
	private Paint paint;
	
	/**
	 * 绘制位置: 参考组态王文字对其格式, left/top/CenterHorizontal|left
	 * */
	public static final int TEXT_ALIGN_LEFT = 0x1;//居左
	public static final int TEXT_ALIGN_RIGHT = 0x10;//居右
	public static final int TEXT_ALIGN_CENTER_HORIZONTAL = 0x1000;//水平居中
	public static final int TEXT_ALIGN_CENTER_VERTICAL = 0x100;//竖直居中
	public static final int TEXT_CENTER = TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_CENTER_VERTICAL;//中心居中对齐		
	public static final int TEXT_ALIGN_TOP = 0x10000;
	public static final int TEXT_ALIGN_BOTTOM = 0x100000;
	
	//绘制字符串文本
	private String text;
	//提示字符串文本
	private String hintText;
	//绘制字符串文本颜色
	private int textColor;
	//提示字符串文本颜色
	private int hintColor;
	//绘制字符串文本大小, sp
	private float textSize;
	//绘制字符串文本位置
	private int textAlign;
	//绘制字符串区域
	private Rect mDrawRect;
	
	//边框大小
	private int mPaddingLeft;//左边框
	private int mPaddingTop;//上边框
	private int mPaddingRight;//右边框
	private int mPaddingBottom;//下边框
	
	//保存一些重要的信息
	private float textCenterX;//文本中心点x轴位置
	private float textBaselineY;//文本基线y轴位置
	private int viewWidth;
	private int viewHeight;
	private Paint.FontMetrics fm;
	public tdxZdyDrawText(Context context){
		this.context = context;
		init(context);
	}
	
	private void init(Context context){
		this.myApp=(App)context.getApplicationContext();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		textAlign = TEXT_CENTER;//居中对齐
		textColor = Color.WHITE;
		text = "";
		hintText = "";//提示字符串
		hintColor = Color.WHITE;//提示字符串颜色
		// Default padding is 5 multiplied by GetHRate, cut to an int by the cast.
		mPaddingLeft = mPaddingRight = (int)(5 * myApp.GetHRate());
		mPaddingTop = mPaddingBottom = (int)(5 * myApp.GetHRate());
	}

	// 设置绘制区域边框位置
	public void SetPadding(int cxMargin, int cyMargin)
	{
		mPaddingRight = mPaddingLeft = cxMargin;
		mPaddingBottom = mPaddingTop = cyMargin;
	}
	/**
	 * 设置要绘制的区域
	 * @param 左边
	 * @param 顶边
	 * @param 右边
	 * @param 底边
	 */
	public void setRect(int nLeft, int nTop, int nRight, int nBottom){
		if(null==mDrawRect){
			mDrawRect = new Rect();
		}
		
		mDrawRect.left = nLeft;
		mDrawRect.right = nRight;
		mDrawRect.top = nTop;
		mDrawRect.bottom = nBottom;
		
		// Width and height are kept so setTextLocation can work with offsets from 0; onDraw adds
		// mDrawRect.left and top back in.
		viewWidth = nRight - nLeft;
		viewHeight = nBottom - nTop;
	}
	public void setRect(Rect theRect) {
		setRect(theRect.left, theRect.top, theRect.right, theRect.bottom);
	}
	
	// 由具体的业务代码进行回调
	public void onDraw(Canvas canvas){
		// setText never stores null, but setHint can, so both strings are checked for null and for
		// being empty.
		if(null==text || text.isEmpty())
		{
			if(null==hintText || hintText.isEmpty())
			{
				
			}
			else
			{
				setTextLocation(hintText, hintColor);
				// Because the Paint uses Align.CENTER, the x passed here is the text's midpoint,
				// not its left edge.
				canvas.drawText(hintText, mDrawRect.left + textCenterX, mDrawRect.top + textBaselineY, paint);
			}
		}
		else
		{
			setTextLocation(text, textColor);
			canvas.drawText(text, mDrawRect.left + textCenterX, mDrawRect.top + textBaselineY, paint);
		}
	}
	//计算文本绘制基线位置
	private void setTextLocation(String cont,int color){
		paint.setTextSize(textSize);
		paint.setColor(color);		
		
		fm = paint.getFontMetrics();
		float textWidth = paint.measureText(cont);//文本宽度
		// Centres the ascent-to-descent box vertically, e.g. viewHeight 40, ascent -30, descent 10
		// gives 20 - 10 + 20 = 30; viewHeight/2 is integer division, so a height of 41 also gives
		// 20.
		float textCenterVerticalBaselineY = viewHeight/2 - fm.descent + (fm.descent-fm.ascent)/2;//计算文字居中时的中心点
		
		// Only these exact flag combinations match; any other value, such as TEXT_ALIGN_LEFT
		// alone, falls to default and keeps the position from the previous call.
		switch (textAlign) {
		case TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_LEFT:
			textCenterX = textWidth/2 + mPaddingLeft;
			textBaselineY = textCenterVerticalBaselineY;
			break;
		case TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_RIGHT:
			// E.g. width 100, text width 30, padding 5 gives centre 80, so the text spans 65 to
			// 95.
			textCenterX = viewWidth - textWidth/2 - mPaddingRight;
			textBaselineY = textCenterVerticalBaselineY;
			break;
		case TEXT_CENTER:
			textCenterX = viewWidth/2.0f;
			textBaselineY = textCenterVerticalBaselineY;
			break;
		case TEXT_ALIGN_TOP | TEXT_ALIGN_LEFT:
			textCenterX = textWidth/2 + mPaddingLeft;
			// Puts the top of the ascent exactly mPaddingTop below the rectangle's top.
			textBaselineY = -fm.ascent + mPaddingTop;
			break;
		case TEXT_ALIGN_TOP | TEXT_ALIGN_RIGHT:
			textCenterX = viewWidth - textWidth/2 - mPaddingRight;
			textBaselineY = -fm.ascent + mPaddingTop;
			break;
		case TEXT_ALIGN_TOP | TEXT_ALIGN_CENTER_HORIZONTAL:
			// Integer division here, unlike the float division in TEXT_CENTER: a width of 101
			// gives 50, not 50.5.
			textCenterX = viewWidth/2;
			textBaselineY = -fm.ascent + mPaddingTop;
			break;
		case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_LEFT:
			textCenterX = textWidth/2 + mPaddingLeft;
			// Uses fm.bottom, so the lowest glyph extent sits mPaddingBottom above the bottom
			// edge.
			textBaselineY = viewHeight-fm.bottom - mPaddingBottom;
			break;
		case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_RIGHT:
			textCenterX = viewWidth - textWidth/2 - mPaddingRight;
			textBaselineY = viewHeight-fm.bottom - mPaddingBottom;
			break;
		case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_CENTER_HORIZONTAL:
			textCenterX = viewWidth/2;
			textBaselineY = viewHeight-fm.bottom - mPaddingBottom;
			break;
		default:
			break;
		}
	}
	
	//设置绘制文本
	public void setText(String text){
		// Null becomes an empty string, so getText never returns null.
		this.text = (text == null ? "" : text);
	}
	//设置提示文本
	public void setHint(String hint)
	{
		hintText = hint;
	}
	//获取绘制文本
	public String getText(){
		return text;
	}
	//设置绘制文本大小
	public void setTextSize(float size){
		// Takes effect only at the next onDraw, when setTextLocation applies it to the Paint.
		textSize = size;
	}
	//设置绘制文本对齐方式
	public void setTextAlign(int align){
		textAlign = align;
	}
	//设置绘制文本颜色
	public void setTextColor(int color){
		textColor = color;
	}
}
