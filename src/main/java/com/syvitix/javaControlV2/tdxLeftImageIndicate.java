/*
 * Builds a settings-style row in its own RelativeLayout: an icon at the left, the main text, a
 * short red flag text, a right-aligned note and an arrow image at the right edge. As in
 * tdxIndicate, the View object holds no children itself. Callers place the layout from GetShowView
 * on screen, and the setters update its child views. Fonts derive from the app's normal size and
 * sizes from the vertical rate, and a tap on the row reaches the registered
 * OntdxLeftImageIndicateListener with the layout as its argument.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

public class tdxLeftImageIndicate extends View {
	private App myApp = null ;
	private Context mContext = null ;
	private UIViewBase mOwnerView = null ;
	private RelativeLayout	mLayout 		= null ;

	private TextView		mTextView		= null ;
	private TextView		mTextFlagView	= null ;
	private TextView		mTextSmView		= null ;
	private ImageButton		mBntIndicate	= null ;
	private ImageButton		mLeftImage		= null ;
	
	private OntdxLeftImageIndicateListener mOntdxLeftImageIndicateListener = null ;
	public tdxLeftImageIndicate( Context context , UIViewBase aView ) {
		super(context);
		mContext = context ;
		myApp = (App)mContext.getApplicationContext() ;
		mOwnerView = aView ;
		mLayout = new RelativeLayout(mContext) ;
		
		// The icon occupies a square box of 33 scaled units, with 15 units of margin from the left
		// edge and 3 toward the main text.
		RelativeLayout.LayoutParams LP_leftImagelayout 	= new RelativeLayout.LayoutParams(myApp.GetValueByVRate(33), myApp.GetValueByVRate(33));
		LP_leftImagelayout.setMargins((int) (15*myApp.GetVRate()), (int) (0*myApp.GetVRate()) , (int) (3*myApp.GetVRate()), (int) (0*myApp.GetVRate())) ;
		
		// The main text wraps its content, so the flag text that follows sits directly after it
		// rather than at a fixed position.
		RelativeLayout.LayoutParams LP_textlayout 	= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.FILL_PARENT);
		LP_textlayout.setMargins((int) (3*myApp.GetVRate()), (int) (0*myApp.GetVRate()) , (int) (0*myApp.GetVRate()), (int) (0*myApp.GetVRate())) ;
		
		RelativeLayout.LayoutParams LP_flaglayout 	= new RelativeLayout.LayoutParams((int) (30*myApp.GetVRate()), LayoutParams.FILL_PARENT);	
		LP_flaglayout.setMargins((int) (15*myApp.GetVRate()), (int) (0*myApp.GetVRate()) , (int) (3*myApp.GetVRate()), (int) (0*myApp.GetVRate())) ;
		
		RelativeLayout.LayoutParams LP_Smlayout 	= new RelativeLayout.LayoutParams((int) (120*myApp.GetVRate()), LayoutParams.FILL_PARENT) ;
		LP_Smlayout.setMargins((int) (0*myApp.GetVRate()), (int) (0*myApp.GetVRate()) , (int) (3*myApp.GetVRate()), (int) (0*myApp.GetVRate())) ;
		
		// The arrow box is 12 by 18 scaled units, inset 15 units from the right edge.
		RelativeLayout.LayoutParams LP_Bntlayout 	= new RelativeLayout.LayoutParams((int) (12*myApp.GetVRate()), (int) (18*myApp.GetVRate())) ;
		LP_Bntlayout.setMargins((int) (0*myApp.GetVRate()), (int) (0*myApp.GetVRate()) , (int) (15*myApp.GetVRate()), (int) (0*myApp.GetVRate())) ;
		
		//左侧图标
        mLeftImage 		= new ImageButton(mContext) ;
        // Ids 1 to 5 only need to be distinct among mLayout's children, since the RIGHT_OF and
        // LEFT_OF rules below look siblings up by id.
        mLeftImage.setId(1) ;
        mLeftImage.setLayoutParams(LP_leftImagelayout);
		
        //主文字
		mTextView = new TextView(context) ;
		mTextView.setId(2); 
		mTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTextView.setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("TxtColor"));
		// The main text and the note use 95 percent of the app's normal size and the flag uses 75
		// percent; GetTextSize turns these pixel sizes into sp.
		mTextView.setTextSize(GetTextSize(myApp.GetNormalSize()*0.95f));
		mTextView.setText("");
		mTextView.setLayoutParams(LP_textlayout);
        
		//标志
		mTextFlagView = new TextView(context) ;
		mTextFlagView.setId(3); 
		mTextFlagView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// The flag text stays red, because none of the setters below changes its colour.
		mTextFlagView.setTextColor(Color.RED);
		mTextFlagView.setTextSize(GetTextSize(myApp.GetNormalSize()*0.75f));
		mTextFlagView.setText("");
		mTextFlagView.setLayoutParams(LP_flaglayout);
		
		//注释
		mTextSmView = new TextView(context) ;
		mTextSmView.setId(4); 
        mTextSmView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mTextSmView.setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("TxtColor"));
        mTextSmView.setTextSize(GetTextSize(myApp.GetNormalSize()*0.95f));
        mTextSmView.setText("");
        mTextSmView.setLayoutParams(LP_Smlayout);
        
        //箭头
        mBntIndicate = new ImageButton(mContext) ;
        mBntIndicate.setId(5) ;
        mBntIndicate.setBackgroundDrawable(myApp.GetResDrawable("img_right"));
        // Setting a listener makes the arrow take its own taps. This listener does nothing, so a
        // tap on the arrow does not reach the row listener below.
        mBntIndicate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}    
         });
        
        mBntIndicate.setLayoutParams(LP_Bntlayout);

		// Layout runs in two chains: icon, main text and flag from the left, and arrow and note
		// from the right. The flag sits between the two chains by being right of the main text and
		// left of the note.
		LP_leftImagelayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LP_leftImagelayout.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_Bntlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_Bntlayout.addRule(RelativeLayout.CENTER_VERTICAL);
        LP_textlayout.addRule(RelativeLayout.RIGHT_OF , mLeftImage.getId()) ;
        LP_flaglayout.addRule(RelativeLayout.RIGHT_OF , mTextView.getId()) ;
        LP_flaglayout.addRule(RelativeLayout.LEFT_OF , mTextSmView.getId()) ;
        LP_Smlayout.addRule(RelativeLayout.LEFT_OF , mBntIndicate.getId()) ;
        
        //将各个子view放入背景view
        mLayout.addView(mLeftImage) ;
        mLayout.addView(mTextView) ;  
        mLayout.addView(mTextFlagView) ;        
        mLayout.addView(mBntIndicate) ;
        mLayout.addView(mTextSmView) ;

        mLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 if(mOntdxLeftImageIndicateListener != null){
					 // v is mLayout, so its id is the one set through SetId.
					 mOntdxLeftImageIndicateListener.onIndicateClick(v);
				 }
			}
		}) ;
     
        mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetDefaultColor("BtnbackColor"));
	}
	
	public	void	SetId(int nId)
	{
		// Sets the id on both this View and mLayout, so a listener that receives mLayout can still
		// tell rows apart by id.
		this.setId(nId) ;
		mLayout.setId(nId);
	}
	
	public  void SetBackgroundColor( int nColor )
	{
		if ( mLayout != null )
			mLayout.setBackgroundColor(nColor) ;
	}
	
	/**
	 * 获取文字大小	
	 * @param size 文字大小
	* */
	public float GetTextSize(float size){
	    // A pixel size divided by scaledDensity gives the sp value that setTextSize expects; 38 px
	    // at scaledDensity 2.0 becomes 19 sp, which is drawn as 38 px.
	    DisplayMetrics dm = getResources().getDisplayMetrics();
	    float value = dm.scaledDensity ;
	    return (size/value)*1.0f ;
	}

	//设置主文字
	public void SetText(String szTxt)
	{
		if ( mTextView != null )
			mTextView.setText(szTxt);
	}
	
	//设置主文字颜色
	public void	SetTextColor(int	nColor)
	{
		if ( mTextView != null )
			mTextView.setTextColor(nColor);
	}
	
	//设置副文字
	public void SetTextSm(String szTxt)
	{
		if ( mTextSmView != null )
			mTextSmView.setText(szTxt);
	}
	
	public void SetLeftImage(String szImgage){
		if ( mLeftImage != null )
			mLeftImage.setBackgroundDrawable(myApp.GetResDrawable(szImgage));
	}
	
	public void SetFlagText (String szTxt){
		if ( mTextFlagView != null )
			mTextFlagView.setText(szTxt);
	}
	
	public View GetShowView(){
		return mLayout ;
	}

	public void SetOntdxLeftImageIndicateListener(OntdxLeftImageIndicateListener l){
		// A later call replaces the earlier listener, and null stops click forwarding.
		mOntdxLeftImageIndicateListener = l ;
	}
	
	//外部接口
	public interface  OntdxLeftImageIndicateListener{
		public abstract void onIndicateClick(View v);
	}
}
