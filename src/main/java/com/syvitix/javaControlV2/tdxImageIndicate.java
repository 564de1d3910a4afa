/*
 * Draws a settings-style row: text on the left, a round-cropped picture in the middle and an
 * indicator button on the right. All three sit in mLayout, which GetShowView returns, while the
 * View subclass only holds them. Sizes come from the V2 size set scaled by the screen rates.
 * SetImage crops incoming bitmaps to a circle through toRoundBitmap before showing them. Any tap
 * on the row goes to the single registered listener.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

public class tdxImageIndicate extends View 
{
	private  App	  myApp    = null;
	private  Context mContext = null;
	private UIViewBase mOwnerView = null;

	private RelativeLayout mLayout=null;
	private TextView mTextView=null;
	private ImageView mImageView=null;
	private ImageButton mBntIndicate=null;
	private OnTdxImageIndicateClickListener mOnTdxIndicateClickListener = null;

	public tdxImageIndicate(Context context,UIViewBase aView)
	{	
		super(context);		
		mContext = context;
		myApp = (App)context.getApplicationContext();
		mOwnerView = aView;		
		mLayout=new RelativeLayout(mContext);

		// The font size is passed through GetTextSize before use, so it is treated as pixels and
		// turned into sp.
		float nFontFunc=myApp.GetFontSize1080((int) myApp.GetTdxSizeSetV2().GetSettingEdge("FontFunc"));
		int nFontDes=(int) myApp.GetTdxSizeSetV2().GetSettingEdge("FontDes");
		int nRightImgWidth=(int)(myApp.GetTdxSizeSetV2().GetSettingEdge("Icon2X")*myApp.GetHRate());
		int nLeftOrRightEdge=(int)(myApp.GetTdxSizeSetV2().GetSettingEdge("Edge")*myApp.GetHRate());
		int nSpaceArrow=(int)(myApp.GetTdxSizeSetV2().GetSettingEdge("SpaceArrow")*myApp.GetHRate());

		RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LP_textlayout.setMargins(nLeftOrRightEdge,(int)(0*myApp.GetVRate()),(int)(0*myApp.GetVRate()), (int)(0*myApp.GetVRate()));

		// The picture slot is 80 scaled units wide, with vertical margins of 10 units and a gap of
		// SpaceArrow before the button.
		RelativeLayout.LayoutParams LP_Imagelayout = new RelativeLayout.LayoutParams((int)(80*myApp.GetVRate()), LayoutParams.MATCH_PARENT);
		LP_Imagelayout.setMargins((int)(0*myApp.GetVRate()),(int)(10*myApp.GetHRate()),nSpaceArrow,(int)(10*myApp.GetHRate()));

		RelativeLayout.LayoutParams LP_Bntlayout = new RelativeLayout.LayoutParams(nRightImgWidth,nRightImgWidth);
		LP_Bntlayout.setMargins((int)(0*myApp.GetVRate()),(int)(0*myApp.GetVRate()), nLeftOrRightEdge, (int)(0*myApp.GetVRate()));

		mTextView = new TextView(context);
		mTextView.setId(1);
		mTextView.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		mTextView.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
		mTextView.setTextSize(GetTextSize(nFontFunc));
		mTextView.setText("");
		mTextView.setLayoutParams(LP_textlayout);

		mImageView = new ImageView(context);
		mImageView.setId(2);
		mImageView.setLayoutParams(LP_Imagelayout);


		mBntIndicate=new ImageButton(mContext);
		mBntIndicate.setId(3);
		mBntIndicate.setBackgroundDrawable(myApp.GetResDrawable("img_hb"));
		mBntIndicate.setLayoutParams(LP_Bntlayout);
		// The layout is arranged right to left: the button is pinned to the right edge, the image
		// sits left of it, and the text fills what remains on the left.
		LP_Bntlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_Bntlayout.addRule(RelativeLayout.CENTER_VERTICAL);

		LP_Imagelayout.addRule(RelativeLayout.LEFT_OF,mBntIndicate.getId());

		LP_textlayout.addRule(RelativeLayout.LEFT_OF,mImageView.getId());

		mLayout.addView(mBntIndicate);
		mLayout.addView(mImageView);
		mLayout.addView(mTextView);

		// The listener receives the row layout as its view, not this holder.
		mLayout.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view)
			{
				if(mOnTdxIndicateClickListener!=null)
				{
					mOnTdxIndicateClickListener.OnClick(view);
				}
			}
		});
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor1"));
	}    

	/**
	 * Also colours mLayout, because mLayout is what is actually displayed.
	 */
	@Override
	public void setBackgroundColor(int color)
	{
		super.setBackgroundColor(color);
		mLayout.setBackgroundColor(color);
	}
    
	/**
	 * Divides by scaledDensity so setTextSize, which takes sp, draws the given pixel size: 42 px
	 * at scaledDensity 3 becomes 14 sp.
	 */
	public float GetTextSize(float size)
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		float fsize = (float) (size / value * 1.0);
		
		return fsize;
	}

	public void SetText(String szTxt)
	{
		if (mTextView != null)
			mTextView.setText(szTxt);
	}
	
	/**
	 * bm must not be null, since toRoundBitmap reads its width. The log line builds its own
	 * rounded copy only to report its byte size; the displayed copy is built separately.
	 */
	public void SetImage(Bitmap bm)
	{

		if (mImageView != null)
		{
			Log.d("XXF", getBitmapsize(toRoundBitmap(bm))+"图片大小");
			mImageView.setImageBitmap(toRoundBitmap(bm));
		}
	}
	public View GetShowView()
	{
		return mLayout;
	}
	/**
	 * Returns a new square ARGB_8888 bitmap whose side is the shorter edge of the input, with the
	 * picture clipped to a circle.
	 */
	public Bitmap toRoundBitmap(Bitmap bitmap)
	{
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
		// Portrait or square input keeps the top square: a 100×300 bitmap uses source
		// (0,0,100,100).
		if (width <= height)
		{
			// Integer division happens before the float conversion, so an odd side such as 101
			// gives a radius of 50.
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} 
		else
		{
			roundPx = height / 2;

			// Landscape input is cropped from the centre: 200×100 gives clip 50, source
			// (50,0,150,100), destination (0,0,100,100) and radius 50.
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
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right,
				(int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top,
				(int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		// A rounded rectangle whose radius is half the side draws a filled circle. SRC_IN then
		// keeps the bitmap's pixels only where that circle was painted, leaving the corners
		// transparent.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}
	/**
	 * getByteCount exists from API 12; on older systems the size is row stride times height.
	 */
	public long getBitmapsize(Bitmap bitmap)
	{
		if (Build.VERSION.SDK_INT >= 12)
		{
			return bitmap.getByteCount();
		}
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
	
	/**
	 * Shows or hides only the right-hand indicator button; the text and picture stay in place.
	 */
	public void setImgVisiblity(int Visibility)
	{
		if(mBntIndicate!=null)
		{
			mBntIndicate.setVisibility(Visibility);
		}

	}
	public interface OnTdxImageIndicateClickListener 
	{
		void OnClick(View index01);
	}

	public void SetOnTdxImageIndicateClickListener(OnTdxImageIndicateClickListener l)
	{
		mOnTdxIndicateClickListener = l;
	}
}
