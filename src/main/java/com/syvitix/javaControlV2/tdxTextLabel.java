/*
 * Builds a single-row form field: a fixed-width label on the left, a tappable text area to its
 * right, and an optional square suffix holding a button-style text view at the right edge. The
 * constructor reads sizes and colors from the App object and creates the three text views.
 * GetShowView then puts them into nested relative layouts, which InitView builds once and caches.
 * Width settings from SetStyle and SetLabelWidth only take effect if made before the first
 * GetShowView call, while the text, color and image setters act on the views at any time. Taps on
 * the text area are forwarded to an optional OnTextLabelBtnClickListener.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;

public class tdxTextLabel extends View
{
	/**
	 * Outer wrapper returned by GetShowView; its own background shows only through the bottom
	 * margin strip, and SetDivideColor colors that strip.
	 */
	private RelativeLayout mLayout = null;								   //父布局
	/**
	 * Row layout cached by InitView; once it is non-null, later calls return it instead of
	 * building a new one.
	 */
	private RelativeLayout mLayoutTdxLabel = null;							//带标签控件布局
	private RelativeLayout mLayoutLabel = null;					       //标签容器
	private RelativeLayout mLayoutView = null;						   //文本容器
	private RelativeLayout mLayoutSuffix = null;						   //后缀容器
	/**
	 * Label text size in pixels, set in the constructor to 0.85 of the app's normal size and
	 * converted through GetTextSize before it reaches setTextSize.
	 */
	private float nLabelTextSize = 12;                                          //字体大小
	/**
	 * Row background color, stored so that InitView applies a color given through
	 * SetLayoutBackgroundColor before the row exists.
	 */
	private int mBackColor = 0;
	
	private App myApp = null;
	private Handler mHandler = null;									   //使用 的mHandler，暂不用
	private Context mContext = null;
	
	private TextView mTxtLabel = null;									   //标签文本
	private TextView mText = null;    										//文本
	
	private TextView mTxtBtn = null;										//按钮显示文字
	
	private int mStyle = 1;                                                       //风格样式
	public final static int STYLE_NOSUFFIX = 1;
	public final static int STYLE_TEXT		= 2;
	public final static int STYLE_BTN      = 3;
	/**
	 * Side length of the square suffix container; InitView reads it once, so a value of 0
	 * collapses the suffix.
	 */
	private int mSuffixWidth = 0;                                                  //后缀宽度
	/**
	 * Label container width, 33 scaled units by default; it is read only when InitView first runs.
	 */
	private int mLabelWidth = 0;
	
	
	public tdxTextLabel(Handler ahandler, Context context)
	{
		super(context);
		myApp = (App) context.getApplicationContext();

		mHandler = ahandler;
		mContext = context;
		nLabelTextSize = myApp.GetNormalSize()*0.85f;
		
		mLayout = new RelativeLayout(mContext);
		
		mBackColor = myApp.GetTdxColorSetV2().GetDefaultColor("BackColor");
		mLabelWidth = myApp.GetValueByVRate(33);
		
		// CreateCtrl must come after the assignments above, because it reads nLabelTextSize and
		// the App object to style the text views.
		CreateCtrl();
	}
	
	
	
	/*************************************************
	  函数：	SetStyle
	  函数说明：	
			设置样式
	  参数：
	        1、STYLE_NOSUFFIX：无后缀
	        2、STYLE_TEXT：文本		
	        3、STYLE_BTN ：按钮 
	 ************************************************/
	public void SetStyle( int nStyle, int nSuffixWidth )
	{
		// The width is only stored here and takes effect in InitView, so this must be called
		// before the first GetShowView. STYLE_NOSUFFIX ignores nSuffixWidth and forces 0; any
		// other style keeps the width it is given.
		mStyle = nStyle;
		
		if ( mStyle == STYLE_NOSUFFIX)
		{
			mSuffixWidth = 0;
		}
		else
		{
			mSuffixWidth = nSuffixWidth;
		}
	}
	
	
	/*************************************************
	  函数：	CreateCtrl
	  函数说明：	
			创建控件.
	 ************************************************/
	private void CreateCtrl()
	{		
		// A single MATCH_PARENT params object is assigned to all three text views, so each one
		// fills its container.
		LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
		
		mTxtLabel = new TextView( mContext );
		mTxtLabel.setTypeface(myApp.GetFontFace( 9 ));	
		mTxtLabel.setTextColor( myApp.GetXtColorSet( "CTRL_TextColor" ) );		
		mTxtLabel.setGravity( Gravity.LEFT | Gravity.CENTER_VERTICAL );
		mTxtLabel.setSingleLine( true );
		mTxtLabel.setEllipsize( TruncateAt.valueOf("END") );
		// GetTextSize turns the pixel size into the value that setTextSize expects, so the text
		// renders at nLabelTextSize pixels.
		mTxtLabel.setTextSize( GetTextSize(nLabelTextSize) );
		mTxtLabel.setLayoutParams( LP_layout );
		
		mText = new TextView( mContext );
		mText.setTypeface(myApp.GetFontFace( 9 ));	
		mText.setTextColor( myApp.GetXtColorSet( "JY_LabelTextColor" ) );		
		mText.setGravity( Gravity.LEFT | Gravity.CENTER_VERTICAL );
		mText.setSingleLine( true );
		mText.setPadding( myApp.GetMarginLeft(), 0, myApp.GetMarginLeft(), 0 );
		mText.setEllipsize( TruncateAt.valueOf("END") );
		mText.setTextSize( GetTextSize(nLabelTextSize) );
		mText.setLayoutParams( LP_layout );
		// Only the text area has a click handler. It passes the tapped mText view, whose id
		// follows setId, to the listener, and does nothing while no listener is set.
		mText.setOnClickListener( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//接口回调
				if( mOnBtnClickListener != null ){
					mOnBtnClickListener.onClick( v );
				}
			}
		}); 
		  
		mTxtBtn = new TextView( mContext );
		// The button look comes from the yht_button drawable set as the background; SetBtnImage
		// can replace it later.
		mTxtBtn.setBackgroundDrawable( myApp.GetResDrawable("yht_button") );
		mTxtBtn.setTypeface(myApp.GetFontFace( 9 ));	
		mTxtBtn.setTextColor( myApp.GetXtColorSet( "CTRL_BtnTextColor" ) );		
		mTxtBtn.setGravity( Gravity.CENTER );
		mTxtBtn.setSingleLine( true );
		mTxtBtn.setEllipsize( TruncateAt.valueOf("END") );
		mTxtBtn.setTextSize( GetTextSize(nLabelTextSize) );
		mTxtBtn.setLayoutParams( LP_layout );
	}
	
	
	/*************************************************
	  函数：	InitView
	  函数说明：	
			初始化控件.
	 ************************************************/
	private View InitView()
	{
		// Returns the cached row, so repeated calls reuse the same views and the size fields are
		// not read again.
		if( mLayoutTdxLabel != null ){
			return mLayoutTdxLabel;
		}
		
		mLayoutTdxLabel = new RelativeLayout( mContext );
		mLayoutTdxLabel.setId( 10 );
		LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
		mLayoutTdxLabel.setLayoutParams( LP_layout );
		

		// The label is mLabelWidth wide and 33 scaled units tall; the suffix is a square of side
		// mSuffixWidth, so a width of 0 gives it no size.
		RelativeLayout.LayoutParams LP_Label  = new RelativeLayout.LayoutParams( mLabelWidth, myApp.GetValueByVRate(33) );
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
		RelativeLayout.LayoutParams LP_Suffix = new RelativeLayout.LayoutParams( mSuffixWidth, mSuffixWidth );
		
		LP_Label.setMargins( myApp.GetValueByVRate(5), 0, myApp.GetValueByVRate(5), 0 );
		LP_View.setMargins(0, 0, 0, 0 );
		LP_Suffix.setMargins( myApp.GetValueByVRate(0), myApp.GetValueByVRate(3), myApp.GetValueByVRate(5), 
				myApp.GetValueByVRate(3) );
		
		
		mLayoutLabel = new RelativeLayout ( mContext );
		// This id lets the RIGHT_OF rule below place the text container directly after the label.
		mLayoutLabel.setId( 101 );		
		mLayoutLabel.setLayoutParams( LP_Label );
		mLayoutLabel.setGravity( Gravity.CENTER_VERTICAL );
		
		mLayoutView = new RelativeLayout ( mContext );
		mLayoutView.setId( 102 );	
		mLayoutView.setLayoutParams( LP_View );
		mLayoutView.setGravity( Gravity.CENTER_VERTICAL );
		
		
		mLayoutSuffix = new RelativeLayout ( mContext );
		mLayoutSuffix.setId( 103 );
		mLayoutSuffix.setLayoutParams( LP_Suffix );
		mLayoutSuffix.setGravity( Gravity.RIGHT | Gravity.CENTER_VERTICAL );

		
		LP_Label.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1 );
		LP_Label.addRule(RelativeLayout.CENTER_VERTICAL );
		// The text container starts at the label's right edge and stretches across the rest of the
		// row's width.
		LP_View.addRule(RelativeLayout.RIGHT_OF, mLayoutLabel.getId() );
		LP_Suffix.addRule(RelativeLayout.ABOVE, -1 );
		LP_Suffix.addRule( RelativeLayout.ALIGN_PARENT_RIGHT, -1 );
		LP_Suffix.addRule(RelativeLayout.CENTER_VERTICAL );
		
		
		mLayoutLabel.addView( mTxtLabel );
		mLayoutSuffix.addView ( mTxtBtn );
		mLayoutView.addView ( mText );
		
		mLayoutTdxLabel.addView( mLayoutLabel );
		mLayoutTdxLabel.addView( mLayoutSuffix );
		mLayoutTdxLabel.addView( mLayoutView );		
		// Uses mBackColor, so a color set before the first build is applied here.
		mLayoutTdxLabel.setBackgroundColor( mBackColor );
		
		return mLayoutTdxLabel;
		
	}
	
	public View GetShowView()
	{
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
		// The 1-unit bottom margin leaves a strip of mLayout's own background under the row, which
		// acts as a divider line colored by SetDivideColor.
		LP_Top.setMargins( 0, 0, 0, myApp.GetValueByVRate(1) );
		
		if( mLayout == null ){
			mLayout = new RelativeLayout( mContext );
			mLayout.setBackgroundColor( Color.rgb( 74, 145, 214 ) );
		}
		
		// Clearing first detaches the cached row before it is re-added, so calling GetShowView
		// more than once does not add a child that already has a parent.
		mLayout.removeAllViews();
		mLayout.addView( InitView(), LP_Top );
		
		return mLayout;
	}
	
	
	/**
	 * 设置控件背景色
	 * @param color 背景色
	 */
	public void SetLayoutBackgroundColor( int color )
	{
		// The color is stored for a later InitView and applied at once only if the row already
		// exists.
		mBackColor = color;
		
		if( mLayoutTdxLabel != null )
		{			
			mLayoutTdxLabel.setBackgroundColor( color );
		}
	}
	
	/**
	 * 设置分割线颜色
	 * @param color 分割线颜色
	 */
	public void SetDivideColor( int color )
	{
		// This has no effect while mLayout is null; otherwise it colors the divider strip left by
		// GetShowView's bottom margin.
		if( mLayout != null )
		{			
			mLayout.setBackgroundColor( color );
		}
	}
	
	
	/**
	 * 获取字体大小函数
	 * @param size 字体大小(px)
	 * @return 返回获取的字体大小(float)
	 */
	public float GetTextSize( float size )
	{
		float nTextSize = size;		   
        DisplayMetrics dm = getResources().getDisplayMetrics();            
        float value = dm.scaledDensity; 

        // Dividing by scaledDensity undoes the sp scaling that setTextSize applies. For 36 px at
        // scaledDensity 3 this returns 12, which renders as 36 px again.
        nTextSize = size / value * 1.0f;	
        return nTextSize;
	}
	
	
	/*************************************************
	  函数：	SetImage
        函数说明：	
			设置图标
	        参数：
		        1、szImage：图标名称
        ************************************************/
	public void SetImage( String szImage )
	{
		if( mTxtLabel != null && szImage != null )
		{			
			// The icon is drawn as the label's background, behind any label text; null names are
			// ignored.
			mTxtLabel.setBackgroundDrawable( myApp.GetResDrawable(szImage) );
		}
	}
	
	
	/*************************************************
	  函数：	SetLabelWidth
		函数说明：	
			设置标签宽度
	        参数：
		        1、nLabelWidth：宽度
     ************************************************/
	public void SetLabelWidth( int  nLabelWidth )
	{
		// The width is only stored here. InitView reads it once, so a change made after the first
		// GetShowView does not affect the row already shown.
		mLabelWidth = nLabelWidth;
	}
	
	/*************************************************
	  函数：	SetLabelTxt
		函数说明：	
			设置标签文本
      参数：
		        1、szTxt：标签文本
      ************************************************/
	public void SetLabelTxt( String szTxt )
	{
		if( mTxtLabel != null && szTxt != null )
		{			
			mTxtLabel.setText( szTxt );
		}
	}
	
	
	/*************************************************
	  函数：	SetLabelTxtColor
            函数说明：	
			设置标签文本颜色
	        参数：
		        1、nTxtColor：颜色
        ************************************************/
	public void SetLabelTxtColor( int nTxtColor )
	{
		if( mTxtLabel != null )
		{			
			mTxtLabel.setTextColor( nTxtColor );
		}
	}
	
	/*************************************************
	  函数：	SetTextColor
		函数说明：	
			设置文本颜色
	        参数：
		        1、nColor：颜色
     ************************************************/
	public void SetTextColor( int nColor )
	{
		if( mText != null )
		{			
			mText.setTextColor( nColor );
		}
	}
	
	/*************************************************
	  函数：	SetTextHintColor
            函数说明：	
			设置文本提示颜色
	        参数：
		        1、nColor：颜色
        ************************************************/
	public void SetTextHintColor(  int nColor )
	{
		if( mText != null )
		{			
			mText.setHintTextColor( nColor );
		}
	}
	
	
	/*************************************************
	  函数：	SetTextHint
            函数说明：	
			设置文本提示
	        参数：
		        1、szHint：提示文本
        ************************************************/
	public void SetTextHint( String szHint )
	{
		if( mText != null )
		{			
			mText.setHint(szHint);
		}
	}
	
	
	/*************************************************
	  函数：	SetText
            函数说明：	
			设置文本
	        参数：
		        1、szText：文本内容
        ************************************************/
	public void SetText( String szText )
	{
		if( mText != null )
		{			
			mText.setText( szText );
		}
	}
			
	
	/**
	 * 设置控件ID
	 */
	@Override
	public void setId( int nID )
	{
		// Copies the id onto mText, so the view handed to the click listener carries the control's
		// id; the null check skips the copy while mText has not been created.
		super.setId(nID);
		if( mText != null )		
		{
		   mText.setId( nID );
		}
	}
	
	
	/*************************************************
	  函数：	SetBtnText
            函数说明：	
			设置按钮文本
	        参数：
		        1、text：文本名称
        ************************************************/
	public void SetBtnText( String text )
	{
		if( mTxtBtn != null && text != null )
		{			
			mTxtBtn.setText( text );
		}
	}
	
	
	/*************************************************
	  函数：	SetBtnImage
           函数说明：	
			设置按钮图标
	        参数：
		        1、szDrawable：图标名称
       ************************************************/
	public void SetBtnImage( String szDrawable )
	{		
		if( mTxtBtn != null && szDrawable != null )
		{		
			mTxtBtn.setBackgroundDrawable( myApp.GetResDrawable(szDrawable) );
			
		}
	}
	
	
	/*************************************************
	  函数：	GetBtnText
           函数说明：	
			获取按钮的文本
       ************************************************/
	public String GetBtnText()
	{
		if( mTxtBtn != null  )
		{
			// Returns the button text with surrounding whitespace trimmed, or an empty string when
			// the view is missing.
			String szTxt = mTxtBtn.getText().toString().trim();
			return szTxt;
		}
		
		return "";
	}
	
	
	/*************************************************
	  函数：	GetText
          函数说明：	
			获取文本
      ************************************************/
	public String GetText()
	{
		if( mText != null  )
		{
			// Returns the trimmed text, so a field holding only spaces reads as empty.
			String szTxt = mText.getText().toString().trim();
			return szTxt;
		}
		
		return "";
	}
	
	
	/*************************************************
	  函数名：	OnTextLabelBtnClickListener
          函数简介：	
			文本点击接口
	 ************************************************/
	public interface OnTextLabelBtnClickListener{
		/**
		 * Receives the mText view that was tapped.
		 */
		public void onClick( View file );
	}	
	
	/*************************************************
	  函数：	SetOnTextLabelBtnClickListener
           函数说明：	
			设置点击接口监听
	        参数：
		        1、l：监听接口
       ************************************************/
	private OnTextLabelBtnClickListener mOnBtnClickListener = null;
	/**
	 * Replaces any earlier listener; passing null turns forwarding off.
	 */
	public void SetOnTextLabelBtnClickListener( OnTextLabelBtnClickListener l )
	{
		mOnBtnClickListener = l;
	}
	
	
}
