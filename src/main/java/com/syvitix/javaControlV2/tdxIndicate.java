/*
 * Builds a one-row indicator inside its own RelativeLayout: a left-aligned main text, a
 * right-aligned note text and a fixed-size arrow image at the right edge. The View object itself
 * holds no children; callers must add the layout returned by GetShowView to their hierarchy, and
 * the setters reach into that layout's child views. Sizes, fonts and colours are read from the App
 * settings in the constructor. A tap anywhere on the layout is forwarded to the registered
 * OnTdxIndicateClickListener.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

public class tdxIndicate extends View {
	private App myApp = null ;
	private Context mContext = null ;
	private UIViewBase mOwnerView = null ;
	private RelativeLayout	mLayout 		= null ;
	private TextView		mTextView		= null ;
	private TextView		mTextSmView		= null ;
	private ImageButton		mBntIndicate	= null ;
	
	private OnTdxIndicateClickListener mOnTdxIndicateClickListener = null ;
	
	public tdxIndicate( Context context , UIViewBase aView ) {
		super(context);
		mContext = context ;
		myApp = (App)mContext.getApplicationContext() ;
		mOwnerView = aView ;
		mLayout = new RelativeLayout(mContext) ;
 
        // Pixel sizes come from the size settings scaled by the horizontal rate. The arrow box is
        // square, nRightImgWidth on each side, and the same edge value pads the main text on the
        // left and the arrow on the right.
        int nRightImgWidth 	= (int)(myApp.GetTdxSizeSetV2().GetSettingEdge("Icon2X") * myApp.GetHRate()) ;
		int nLeftOrRightEdge = (int)(myApp.GetTdxSizeSetV2().GetSettingEdge("Edge") * myApp.GetHRate()) ;
		int nSpaceArrow	=	(int)(myApp.GetTdxSizeSetV2().GetSettingEdge("SpaceArrow") * myApp.GetHRate()) ;
 
		// Font settings pass through GetFontSize1080 here and are turned into sp values by
		// GetTextSize when they are applied.
		float nFontFunc = myApp.GetFontSize1080((int)myApp.GetTdxSizeSetV2().GetSettingEdge("FontFunc")) ;
        float nFontDes  = myApp.GetFontSize1080((int)myApp.GetTdxSizeSetV2().GetSettingEdge("FontDes"))  ;

		// Fills the parent but is later bounded on the right by the LEFT_OF rule, so the main text
		// takes whatever width the note and arrow leave.
		RelativeLayout.LayoutParams LP_textlayout 	= new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT , LayoutParams.FILL_PARENT);
		LP_textlayout.setMargins((int)(nLeftOrRightEdge), (int) (0*myApp.GetVRate()) , (int) (0*myApp.GetVRate()), (int) (0*myApp.GetVRate())) ;
		
		// The note column has a fixed width of 165 times the vertical rate, and nSpaceArrow is
		// kept as a gap between it and the arrow.
		RelativeLayout.LayoutParams LP_Smlayout 	= new RelativeLayout.LayoutParams((int) (165*myApp.GetVRate()), LayoutParams.FILL_PARENT) ;
		LP_Smlayout.setMargins((int) (0*myApp.GetVRate()), (int) (0*myApp.GetVRate()) , nSpaceArrow, (int) (0*myApp.GetVRate())) ;
		
		RelativeLayout.LayoutParams LP_Bntlayout 	= new RelativeLayout.LayoutParams( nRightImgWidth , nRightImgWidth) ;
		LP_Bntlayout.setMargins((int) (0*myApp.GetVRate()), (int) (0*myApp.GetVRate()) , nLeftOrRightEdge , (int) (0*myApp.GetVRate())) ;

        //主文字
		mTextView = new TextView(context) ;
		// The ids 1 to 3 only need to be distinct inside mLayout, because the LEFT_OF rules below
		// find siblings by id.
		mTextView.setId(1); 
		mTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTextView.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
		mTextView.setTextSize(GetTextSize(nFontFunc));
		mTextView.setText("");
		mTextView.setLayoutParams(LP_textlayout);
        
		//注释
		mTextSmView = new TextView(context) ;
		mTextSmView.setId(2); 
        mTextSmView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mTextSmView.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("NoteTxtColor"));
        mTextSmView.setTextSize(GetTextSize(nFontDes));
        mTextSmView.setText("");
        mTextSmView.setLayoutParams(LP_Smlayout);
        
        //箭头
        mBntIndicate = new ImageButton(mContext) ;
        mBntIndicate.setId(3) ;
        // Not clickable, so a tap on the arrow is not consumed by it and falls through to
        // mLayout's click listener.
        mBntIndicate.setClickable(false) ;
        mBntIndicate.setBackgroundDrawable(myApp.GetResDrawable("img_hb"));
        mBntIndicate.setLayoutParams(LP_Bntlayout);

        // The chain is anchored at the right: the arrow sits at the parent's right edge, the note
        // left of the arrow, and the main text left of the note.
        LP_Bntlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_Bntlayout.addRule(RelativeLayout.CENTER_VERTICAL);
        LP_Smlayout.addRule(RelativeLayout.LEFT_OF , mBntIndicate.getId()) ;
        LP_textlayout.addRule(RelativeLayout.LEFT_OF , mTextSmView.getId()) ;
        
        //将各个子view放入背景view
        mLayout.addView(mBntIndicate) ;
        mLayout.addView(mTextSmView) ;        
        mLayout.addView(mTextView) ;
        
        //有点击事件
        mLayout.setOnClickListener(new ViewClick()) ;
        
        mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor1"));
	}
	
	public void setBackgroundColor(int nColor)
	{
		// Sets the colour on both this View and mLayout, because the layout is what callers
		// actually show.
		super.setBackgroundColor(nColor);
		mLayout.setBackgroundColor	(nColor);
	}
	
	 /***************************************************
     * 
     *                      点击监听类
     *                      点击事件 在它里面没处理
     *****************************************************/
    private class ViewClick implements OnClickListener{
		
		@Override
		public void onClick(View v){
			
			//回调传入事件
			 if(mOnTdxIndicateClickListener != null){
				 // v is mLayout, the view this listener is attached to, not the tdxIndicate
				 // object.
				 mOnTdxIndicateClickListener.OnClick(v) ;
			}
			 
		}
		
	}
	
	/**
	 * 获取文字大小	
	 * @param size 文字大小
	* */
	public float GetTextSize(float size){
	    // setTextSize(float) takes sp, so a pixel size divided by scaledDensity renders at that
	    // pixel size; for example 42 px with scaledDensity 3.0 gives 14 sp, which is drawn as 42
	    // px.
	    DisplayMetrics dm = getResources().getDisplayMetrics();
	    float value = dm.scaledDensity ;
	    return (size/value)*1.0f ;
	}

	public void SetText(String szTxt)
	{
		if ( mTextView != null )
			mTextView.setText(szTxt);
	}
	public void SetTextColor(int color)
	{
		if ( mTextView != null )
			mTextView.setTextColor(color);
	}

	/**
	 * Takes a pixel size, like the constructor, and converts it to sp through GetTextSize.
	 */
	public void SetTextSize(float size)
	{
		if ( mTextView != null )
			mTextView.setTextSize(GetTextSize(size));
	}
	public void SetTextSm(String szTxt)
	{
		if ( mTextSmView != null )
			mTextSmView.setText(szTxt);
	}
	public void SetSmTextColor(int color)
	{
		if ( mTextSmView != null )
			mTextSmView.setTextColor(color);
	}
	/**
	 * The hint shows only while the note text is empty.
	 */
	public void SetHintSm(String szHintTxt)
	{
		if ( mTextSmView != null )
			mTextSmView.setHint(szHintTxt);
	}
	public void setSmVisibility (int visibility)
	{
		if ( mTextSmView != null )
			mTextSmView.setVisibility(visibility);
	}
	
	/**
	 * Returns the layout that holds all the child views; this layout, not the tdxIndicate itself,
	 * is what must be placed on screen.
	 */
	public View GetShowView(){
		return mLayout ;
	}
	
    public  void SetImgVisibility(int visibility){
    	if(mBntIndicate != null)
    	{
    		mBntIndicate.setVisibility(visibility) ;
    	}
    }
    
	/*********************************************************************************
	 *                                     点击回调接口						 *
	 **********************************************************************************/
	//点击回调接口
		public    interface   OnTdxIndicateClickListener{	
			public abstract void OnClick(View v) ;
			
		}
		
		//暴露外部接口
		public  void SetOnTdxIndicateClickListener(OnTdxIndicateClickListener l){
			// Replaces any earlier listener; passing null stops click forwarding, since ViewClick
			// checks for null.
			mOnTdxIndicateClickListener = l ;
		}
}
