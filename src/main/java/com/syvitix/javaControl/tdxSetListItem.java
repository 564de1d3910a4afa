/*
 * Builds one settings row as a RelativeLayout: a left icon, a title pinned to the top and a
 * subtitle pinned to the bottom between the left and right icons. Base sizes are scaled by the
 * app's horizontal and vertical rates in the constructor. The layout params are kept as fields so
 * later setters can resize or hide parts, and some of them call requestLayout to apply the change.
 * Callers place the view returned by GetShowView.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;

public class tdxSetListItem 
{	
	/**
	 * Fixed ids let the RelativeLayout rules below refer to sibling views; they only need to be
	 * distinct within this row.
	 */
	private static final int TDXSETLISTITEM_LEFTIMG = 1;	//左边小图标id
	private static final int TDXSETLISTITEM_TITLE = 2;		//设置项主标题id
	private static final int TDXSETLISTITEM_SUBTITLE = 3;	//设置项副标题id
	private static final int TDXSETLISTITEM_RIGHTIMG = 4;	//右边设置图标id

		
	private Context mContext = null;
	private App myApp = null;
	
	private RelativeLayout mLayout = null;
	private tdxImageView mLeftImg = null;
	private tdxTextView mTitleTxt = null;
	private tdxTextView mSubTitleTxt = null;
	private tdxImageView mRightImg = null;
	
	private RelativeLayout.LayoutParams LP_LeftImg = null;
	private RelativeLayout.LayoutParams LP_Title = null;
	private RelativeLayout.LayoutParams LP_SubTitle = null;
	private RelativeLayout.LayoutParams LP_RightImg = null;
	
	/**
	 * Unscaled base sizes; the constructor replaces each with its scaled value, so with HRate 2.0
	 * the left width becomes 110. The right width scales to 0, so the right image has no width in
	 * either SetShowRight state.
	 */
	private int nLeftImg_Width = 55;
	private int nRightImg_width = 0;
	private int nSubTitle_high = 40;
	private int mTitle_high = 55;
	
	public tdxSetListItem( Context context , int position )
	{
		mContext = context;
		myApp = ( App ) this.mContext.getApplicationContext( );
		
		nLeftImg_Width = ( int ) ( nLeftImg_Width * myApp.GetHRate( ) );
		nRightImg_width = ( int ) ( nRightImg_width * myApp.GetHRate( ) );
		nSubTitle_high = ( int ) ( nSubTitle_high * myApp.GetVRate( ) );
		mTitle_high = ( int ) ( mTitle_high * myApp.GetVRate( ) );
				
		mLayout = new RelativeLayout( context );
		
		mLeftImg = new tdxImageView( context );
		mLeftImg.setId( TDXSETLISTITEM_LEFTIMG );
		
		mTitleTxt = new tdxTextView( context, 1 );
		mTitleTxt.setGravity( Gravity.LEFT | Gravity.CENTER_VERTICAL );
		mTitleTxt.setId( TDXSETLISTITEM_TITLE );
		mTitleTxt.setTextColor( myApp.GetTdxColorSetV2( ).GetGridColor( "TxtColor" ) );
		
		mSubTitleTxt= new tdxTextView( context, 1 );
		mSubTitleTxt.setGravity( Gravity.LEFT );
		// Subtitle text is 0.8 of the normal size, truncated to an int.
		mSubTitleTxt.setTextSize( ( int ) (0.8 * myApp.GetNormalSize( ) ) );
		mSubTitleTxt.setId( TDXSETLISTITEM_SUBTITLE );
		mSubTitleTxt.setTextColor( myApp.GetTdxColorSetV2( ).GetGridColor( "TxtColor" ) );
		
		mRightImg = new tdxImageView( context );
		mRightImg.setId( TDXSETLISTITEM_RIGHTIMG );
		
		LP_LeftImg = new RelativeLayout.LayoutParams( nLeftImg_Width, RelativeLayout.LayoutParams.MATCH_PARENT );
		// Left icon inset by 10 on the left, 10 on top and 8 at the bottom, all scaled by the
		// horizontal rate.
		LP_LeftImg.setMargins( ( int ) ( 10 * myApp.GetHRate( ) ) , ( int ) ( 10 * myApp.GetHRate( ) ), 0,  ( int ) ( 8 * myApp.GetHRate( ) ) );
		mLeftImg.setLayoutParams( LP_LeftImg );
		
		LP_Title = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, mTitle_high );
		mTitleTxt.setLayoutParams( LP_Title );
		mTitleTxt.setText( "" );
		
		LP_SubTitle = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, nSubTitle_high );
		mSubTitleTxt.setLayoutParams( LP_SubTitle );
		mSubTitleTxt.setText( "" ); 

		LP_RightImg = new RelativeLayout.LayoutParams( nRightImg_width, RelativeLayout.LayoutParams.MATCH_PARENT );
		mRightImg.setLayoutParams( LP_RightImg );
		
		//布局相对于布局自身
		LP_LeftImg.addRule( RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE );
		
		LP_RightImg.addRule( RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE );
		
		// The title sits at the top and the subtitle at the bottom; both are stretched
		// horizontally between the two icons.
		LP_Title.addRule( RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE );
		
		LP_SubTitle.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE );
	
		//布局参照于不同 view
		LP_Title.addRule( RelativeLayout.RIGHT_OF, mLeftImg.getId( ) );
		LP_Title.addRule( RelativeLayout.LEFT_OF, mRightImg.getId( ) );
		LP_SubTitle.addRule( RelativeLayout.BELOW, mTitleTxt.getId( ) );
		LP_SubTitle.addRule( RelativeLayout.RIGHT_OF, mLeftImg.getId( ) );
		LP_SubTitle.addRule( RelativeLayout.LEFT_OF, mRightImg.getId( ) );
		
		// The rules above refer to sibling ids, which the RelativeLayout matches among these four
		// children when it lays them out.
		mLayout.addView( mLeftImg );
		mLayout.addView( mTitleTxt );
		mLayout.addView( mSubTitleTxt );
		mLayout.addView( mRightImg );
		mLayout.setBackgroundColor( myApp.GetTdxColorSetV2( ).GetGridColor( "BackColor" ));
		
	}	
	
	public View GetShowView( )
	{
		return mLayout;
	}
	
	/**
	 * Hides the icon by collapsing its width to 0; its margins stay, and the title and subtitle
	 * widen to fill the space.
	 */
	public void SetShowLeft( boolean bflag )
	{
		if ( bflag )
		{
			LP_LeftImg.width = nLeftImg_Width;	
		}
		else
		{
			LP_LeftImg.width = 0;			
		}
		mLayout.requestLayout( );
	}
	
	public void SetShowRight( boolean bflag )
	{
		if ( bflag )
		{
			LP_RightImg.width = nRightImg_width;	
		}
		else
		{
			LP_RightImg.width = 0;			
		}
		mLayout.requestLayout( );
	}
	
	public void SetTitle( String szTxt )
	{
		mTitleTxt.setText( szTxt );
	}

    public void SetSubTitle( String szTxt )
    {
        mSubTitleTxt.setText( szTxt );
    }

    public void SetSubTitleGravity( int nGravity )
    {
        mSubTitleTxt.setGravity( nGravity );
    }
	
	/**
	 * Scales the given height by the vertical rate; no layout is requested here, so it shows on
	 * the next layout pass.
	 */
	public void SetSubTitleHeight( int nSubTitleHigh )
	{
		LP_SubTitle.height = ( int ) ( nSubTitleHigh * myApp.GetVRate( ) );
	}
	
	/**
	 * Applies one color to both the title and the subtitle.
	 */
	public void setTextColor( int color )
	{
		mTitleTxt.setTextColor( color );
		mSubTitleTxt.setTextColor( color );
	}
	
	/**
	 * A null name or one shorter than 3 characters hides the icon, narrows its left margin and
	 * sets the subtitle height to 0; an empty string therefore hides both. A valid name sets the
	 * image only and leaves the width and subtitle height as they were.
	 */
	public void SetLeftImg( String szLeftImg )
	{
		if ( szLeftImg == null || szLeftImg.length( ) < 3 )
		{
			LP_LeftImg.width = 0;  
			LP_LeftImg.setMargins( ( int ) ( 3 * myApp.GetHRate( ) ),  ( int ) ( 10 * myApp.GetHRate( ) ),  0, 0 );
			LP_SubTitle.height = ( int ) ( 0 * myApp.GetHRate( ) );
		}
		else
		{
			mLeftImg.SetResName( szLeftImg , szLeftImg );
		}
	}
}
