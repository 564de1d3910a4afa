/*
 * Builds a three-column text row: text A on the left, then columns B and C, each holding a short
 * label cell followed by a value cell. The constructor builds the whole layout at once, taking
 * fonts, sizes and colors from the App settings; GetShowView simply returns it. Passing nShowNums
 * of 2 switches to a two-column form by widening B to half the screen and collapsing C to zero
 * width. The setters change texts and value colors at any time and skip null strings.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

public class tdxTextRowView extends View
{
	
	private App myApp = null;											//App应用类
	private Context mContext = null;									//当前调用的对象的上下文环境
	private UIViewBase mOwnerView  = null;							    //调用者
	
	private  RelativeLayout mLayout;  	         //主布局容器
	private TextView mTextViewA;                  //左边文本  
	
	private TextView mTextViewB1;                //中间文本分类1
	private TextView mTextViewB2;                        //中间文本内容

	private TextView mTextViewC1;                //右边文本分类1
    private TextView mTextViewC2;                        //右边文本内容
	
	
	public tdxTextRowView( Context context, UIViewBase aView, int nShowNums)
	{
		super( context );
		mContext = context;
		myApp = (App) context.getApplicationContext();
		mOwnerView = aView;
		
		mLayout = new RelativeLayout( mContext );
		// The FontFunc and FontDes settings are scaled by GetFontSize1080 and then converted by
		// GetTextSize so that setTextSize renders them at that pixel size. A uses the first size;
		// every B and C cell uses the second.
		float nTxtSize = GetTextSize( myApp.GetFontSize1080( myApp.GetTdxSizeSetV2().GetSettingEdge("FontFunc") ) );
		float nTxtSize2 = GetTextSize( myApp.GetFontSize1080( myApp.GetTdxSizeSetV2().GetSettingEdge("FontDes") ) );
		// The edge spacing from the settings is scaled by the vertical rate. It serves as A's left
		// margin and as the right margin of the C label cell.
		int nEdge = (int)(myApp.GetTdxSizeSetV2().GetSettingLeft2Edge("Edge" ) * myApp.GetVRate());
		
		RelativeLayout.LayoutParams LP_textlayoutA = new RelativeLayout.LayoutParams( 
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
		LP_textlayoutA.setMargins( nEdge,(int)(0 * myApp.GetVRate()),
				(int)(0 * myApp.GetVRate()), (int)(0 * myApp.GetVRate()));
		
		// B and C each take a third of the screen width and keep a 15-unit scaled left margin.
		RelativeLayout.LayoutParams LP_textlayoutB = new RelativeLayout.LayoutParams( 
				myApp.GetWidth()/3,
				RelativeLayout.LayoutParams.MATCH_PARENT );
		LP_textlayoutB.setMargins( (int)(15 * myApp.GetVRate()),(int)(0 * myApp.GetVRate()),
				(int)(0 * myApp.GetVRate()), (int)(0 * myApp.GetVRate()));
		
		RelativeLayout.LayoutParams LP_textlayoutC = new RelativeLayout.LayoutParams( 
				myApp.GetWidth()/3,
				RelativeLayout.LayoutParams.MATCH_PARENT );
		LP_textlayoutC.setMargins( (int)(15 * myApp.GetVRate()),(int)(0 * myApp.GetVRate()),
				(int)(0 * myApp.GetVRate()), (int)(0 * myApp.GetVRate()));
		
		// Two-column mode: on a 1080-pixel-wide screen B becomes 540 wide and C becomes 0, so only
		// A and B get width.
		if ( nShowNums == 2 )
		{
			LP_textlayoutB.width = myApp.GetWidth() /2;
			LP_textlayoutC.width = 0;
		}
		

		// Ids 1 and 2 let the LEFT_OF rules below anchor B to C and A to B.
		LinearLayout lineLB = new LinearLayout( context );
		lineLB.setId(1);
		lineLB.setOrientation( LinearLayout.HORIZONTAL );		
		// Each label cell is a sixth of the screen width, so 1080 gives 180; the value cell
		// follows it in the same horizontal line.
		RelativeLayout.LayoutParams LP_textlayoutB1 = new RelativeLayout.LayoutParams( 
				myApp.GetWidth()/3/2,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The 8-unit right margin separates the B label from its value.
		LP_textlayoutB1.setMargins( myApp.GetValueByVRate(0), myApp.GetValueByVRate(0), myApp.GetValueByVRate(8), myApp.GetValueByVRate(0) );
		
		LinearLayout lineLC = new LinearLayout( context );
		lineLC.setId(2);
		lineLC.setOrientation( LinearLayout.HORIZONTAL );	
		RelativeLayout.LayoutParams LP_textlayoutC1 = new RelativeLayout.LayoutParams( 
				myApp.GetWidth()/3/2,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_textlayoutC1.setMargins( myApp.GetValueByVRate(0), myApp.GetValueByVRate(0), nEdge,
				myApp.GetValueByVRate(0) );
				
		mTextViewA = new TextView( context );
		mTextViewA.setId( 10 );
		mTextViewA.setGravity( Gravity.LEFT | Gravity.CENTER_VERTICAL );
		mTextViewA.setTextColor( myApp.GetTdxColorSetV2().GetSettingColor("TxtColor") );
		mTextViewA.setTextSize( nTxtSize );
		mTextViewA.setText( "" );
		
		mTextViewB1 = new TextView( context );
		mTextViewB1.setId( 11 );
		mTextViewB1.setSingleLine( true );
		mTextViewB1.setGravity( Gravity.CENTER | Gravity.CENTER_VERTICAL );

		mTextViewB1.setTextColor( myApp.GetTdxColorSetV2().GetSettingColor("NoteTxtColor2") );
		mTextViewB1.setTextSize( nTxtSize2 );
		mTextViewB1.setText( "");
		
		mTextViewB2 = new TextView( context );
		mTextViewB2.setId( 12 );
		mTextViewB2.setSingleLine( true );
		mTextViewB2.setGravity( Gravity.LEFT | Gravity.CENTER_VERTICAL );
		
		mTextViewB2.setTextColor( myApp.GetTdxColorSetV2().GetSettingColor("TxtColor") );
		mTextViewB2.setTextSize( nTxtSize2 );
		mTextViewB2.setText( "" );
			
		
		lineLB.addView( mTextViewB1, LP_textlayoutB1 );
		lineLB.addView( mTextViewB2 );
		
		mTextViewC1 = new TextView( context );
		mTextViewC1.setId( 21 );
		mTextViewC1.setSingleLine( true );
		mTextViewC1.setGravity( Gravity.CENTER | Gravity.CENTER_VERTICAL );
		mTextViewC1.setTextColor( myApp.GetTdxColorSetV2().GetSettingColor("NoteTxtColor2") );
		mTextViewC1.setTextSize( nTxtSize2 );
		mTextViewC1.setText( "");
		
		mTextViewC2 = new TextView( context );
		mTextViewC2.setId( 22 );
		mTextViewC2.setSingleLine( true );
		mTextViewC2.setGravity( Gravity.LEFT | Gravity.CENTER_VERTICAL );
		
		mTextViewC2.setTextColor( myApp.GetTdxColorSetV2().GetSettingColor("TxtColor") );
		mTextViewC2.setTextSize( nTxtSize2 );
		mTextViewC2.setText( "" );
		
		lineLC.addView( mTextViewC1, LP_textlayoutC1 );
		lineLC.addView( mTextViewC2 );
		
		// Columns are placed from right to left: C is pinned to the right edge, B sits to its
		// left, and A fills the space to the left of B.
		LP_textlayoutC.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
        LP_textlayoutC.addRule( RelativeLayout.CENTER_VERTICAL );
		LP_textlayoutB.addRule( RelativeLayout.LEFT_OF, lineLC.getId() );
		LP_textlayoutA.addRule( RelativeLayout.LEFT_OF, lineLB.getId() );
		
		mLayout.addView( lineLC, LP_textlayoutC );
		mLayout.addView( lineLB, LP_textlayoutB );
		mLayout.addView( mTextViewA, LP_textlayoutA );
		

		
		// The handler is empty, but setting it still marks the row clickable.
		mLayout.setOnClickListener( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		mLayout.setBackgroundColor( myApp.GetTdxColorSetV2().GetSettingColor("BackColor") );
		

	}
	
	
	/**
	 * 获取字体大小
	 * @param size 字体大小(px)
	 * @return 换算后的字体大小
	 */
    public float GetTextSize( float size )
    {
        float nTextSize = size;        
        
        DisplayMetrics dm = getResources().getDisplayMetrics();            
        float value = dm.scaledDensity; 

        // Dividing by scaledDensity lets setTextSize's sp scaling restore the pixel value; for
        // example, 30 px at density 2.5 becomes 12.
        nTextSize = size / value * 1.0F;       
        return nTextSize;
    }
    
    
    public void SetTextA( String szTxt )
    {		
    	if ( mTextViewA != null && szTxt != null )
    	{
    		mTextViewA.setText( szTxt );
    	}
    }
    
   
    /**
     * The two cells are updated independently, and passing null leaves that cell unchanged.
     */
    public void SetTextB( String szTxtB1, String szTxtB2 )
    {		
    	if ( mTextViewB1 != null && szTxtB1 != null )
    	{
    		mTextViewB1.setText( szTxtB1 );
    	}
    	if ( mTextViewB2 != null && szTxtB2 != null )
    	{
    		mTextViewB2.setText( szTxtB2 );
    	}
    	
    }
    
    public void SetTextC( String szTxtC1, String szTxtC2 )
    {		
    	if ( mTextViewC1 != null && szTxtC1 != null )
    	{
    		mTextViewC1.setText( szTxtC1 );
    	}
    	if ( mTextViewC2 != null && szTxtC2 != null )
    	{
    		mTextViewC2.setText( szTxtC2 );
    	}
    	
    }
    
    
    public void SetTextB2( String szTxtB2 )
    {
    	if ( mTextViewB2 != null && szTxtB2 != null )
    	{
    		mTextViewB2.setText( szTxtB2 );
    	}
    }
    /**
     * Only the value cells have color setters; the B and C label cells keep the NoteTxtColor2
     * setting.
     */
    public void SetTextB2Color( int nColor )
    {
    	if ( mTextViewB2 != null )
    	{
    		mTextViewB2.setTextColor( nColor );
    	}
    }
    public void SetTextC2( String szTxtC2 )
    {
    	if ( mTextViewC2 != null && szTxtC2 != null )
    	{
    		mTextViewC2.setText( szTxtC2 );
    	}
    }
    public void SetTextC2Color( int nColor )
    {
    	if ( mTextViewC2 != null )
    	{
    		mTextViewC2.setTextColor( nColor );
    	}
    }
    
    
	/**
	 * 返回显示的View
	 * @return View
	 */
	public View GetShowView()
	{
		// The layout is fully built in the constructor, so every call returns the same instance.
		return mLayout;
	}
	
}
