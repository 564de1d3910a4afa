/*
 * Builds a tile with an image on top and a single-line caption centered at the bottom, tappable as
 * a whole. The constructor creates both text views; the top one only holds a background drawable.
 * GetShowView builds the layout on first use and caches it, so SetImage must run before that call
 * for its height to size the image. Taps anywhere on the tile are forwarded to an optional
 * OnTopImageTextClickListener.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;

public class tdxTopImageTextView extends View
{
	private App myApp = null;											//App应用类
	private Context mContext = null;									//当前调用的对象的上下文环境
	private  RelativeLayout mLayout;  	         //主布局容器
	private TextView mTextViewTop;              //上方图片文本
	
	private TextView mTextViewButtom;                  //底部文字
	/**
	 * Side length of the square image area; it stays 0, leaving the image area empty, unless
	 * SetImage runs before the first InitView.
	 */
	private int mImageHeight = 0;

	
	
	public tdxTopImageTextView( Context context )
	{
		super( context );
		mContext = context;
		myApp = (App) context.getApplicationContext();
		
		CreateCtrl();
	}
	
	public void CreateCtrl()
	{
		mTextViewTop = new TextView( mContext );
		mTextViewTop.setId( 10 );
		
		mTextViewButtom = new TextView( mContext );
		mTextViewButtom.setId( 11 );
		mTextViewButtom.setSingleLine( true );
		mTextViewButtom.setGravity( Gravity.CENTER | Gravity.CENTER_VERTICAL );
		mTextViewButtom.setTextColor( myApp.GetTdxColorSetV2().GetGGKColor("TxtColor") );
		mTextViewButtom.setTextSize( GetTextSize( myApp.GetNormalSize()*0.82f )  );
		
	}
	
	public View InitView()
	{
		// Returns the cached tile, so an image height set later does not resize it.
		if ( mLayout != null )
		{
			return mLayout;			
		}

		mLayout = new RelativeLayout( mContext );
		RelativeLayout.LayoutParams LP_textlayoutTop = new RelativeLayout.LayoutParams( 
				mImageHeight,
				mImageHeight );
		LP_textlayoutTop.setMargins( 0,0, 0 , 0 );
		
		RelativeLayout.LayoutParams LP_textlayoutButtom = new RelativeLayout.LayoutParams( 
				RelativeLayout.LayoutParams.WRAP_CONTENT,	RelativeLayout.LayoutParams.WRAP_CONTENT );
		LP_textlayoutButtom.setMargins( 0,0,
				 0, 0 );
		// The image is pinned to the top and the caption to the bottom, both centered
		// horizontally; the gap between them depends on the height the parent gives.
		LP_textlayoutTop.addRule( RelativeLayout.ALIGN_PARENT_TOP, -1 );
        LP_textlayoutTop.addRule( RelativeLayout.CENTER_HORIZONTAL );
        LP_textlayoutButtom.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM, -1 );
        LP_textlayoutButtom.addRule( RelativeLayout.CENTER_HORIZONTAL );
		mLayout.addView( mTextViewTop, LP_textlayoutTop );
		mLayout.addView( mTextViewButtom, LP_textlayoutButtom );
		// Passes the tile layout itself to the listener; taps are ignored while no listener is
		// set.
		mLayout.setOnClickListener( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//接口回调
				if( mOnTopImageTextClickListener != null ){
					mOnTopImageTextClickListener.onClick( v );
				}
				
			}
		});		
		mLayout.setBackgroundColor( myApp.GetTdxColorSetV2().GetGGKColor("BackColor") );
		return mLayout;
	}
	
	public float GetTextSize( float size )
	{
		float nTextSize = size;		   
        DisplayMetrics dm = getResources().getDisplayMetrics();            
        float value = dm.scaledDensity; 

        // Converts pixels to the sp value setTextSize expects, so the caption renders at 0.82 of
        // the app's normal size in pixels.
        nTextSize = size / value * 1.0f;	
        return nTextSize;
	}
	
	public void SetImage( String szImg,int imageHeight )
	{
		// The height is stored even when szImg is null; the drawable stretches over the square top
		// view.
		mImageHeight = imageHeight;
		if( mTextViewTop != null && szImg != null )
		{
			mTextViewTop.setBackgroundDrawable( myApp.GetResDrawable( szImg ) );
		}
	}
	
	public void SetText( String szTxt  )
	{		
		if ( mTextViewButtom != null && szTxt != null )
		{
			mTextViewButtom.setText( szTxt );
		}
	}

	public View GetShowView()
	{			 
		 return InitView();
	}
	
	
	//监听接口
	private OnTopImageTextClickListener mOnTopImageTextClickListener= null;
	public void SetOnTopImageTextClickListener( 
			OnTopImageTextClickListener l ){
		mOnTopImageTextClickListener = l;
	}
	
	public interface OnTopImageTextClickListener{
		public void onClick( View file );		
	}
	
}
