/*
 * Draws a two-state slider: a background drawable, a knob bitmap half the view's width, and an
 * optional label centred in each half. The knob sits on the left when the switch is on and on the
 * right when it is off. Touches update the drag position and state and invalidate the view. onDraw
 * places the knob from the state, or from the finger while dragging. On release, the state follows
 * the half where the finger lifted, and the view set through SetOwerView is notified, so it must
 * be set before the first release.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;

public class SwitchButton extends View implements View.OnTouchListener {
  private Bitmap slip_on_Raw, slip_off_Raw;
  private Bitmap slip_on,slip_off;
  /**
   * True draws the knob at x 0 and false at half the width. SetSlipState changes the state without
   * redrawing.
   */
  private boolean state_on = true;//开关的状态
  /**
   * Set from a press inside the bounds until its release or cancel. While it is set, onDraw
   * follows NowX instead of the state.
   */
  private boolean OnSlip = false;//是否正被拖动

  private float NowX;
  private Bitmap slip_bkg;
  
  private UIViewBase  mOwnerView = null;
  private Paint 		mPaint = null; //用于绘制字符 
  
  private String  mSzOnStr = "";
  private float	  fOnStrW = 0;
  private String  mSzOffStr = "";  
  private float	  fOffStrW = 0;
  private float	  fTextHigh = 0;
  private int mClrSel = Color.BLACK;
  private int mClrUnsel = Color.BLACK;
  private App myApp = null;
  public  SwitchButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    myApp=(App)(context.getApplicationContext());
    slip_on=null;
    slip_off=null;
    mPaint		= new Paint();     
	mPaint.setTextSize( (int)myApp.GetPaintNormalSize() );
	mPaint.setColor(Color.BLACK);  
	mPaint.setAntiAlias(true); // 去除字体锯齿

	Paint.FontMetrics fm = mPaint.getFontMetrics();		
	//得到系统默认字体属性
	fTextHigh = (int)Math.ceil(fm.descent - fm.top) ;
	fOnStrW   = mPaint.measureText( mSzOnStr ) ;
	fOffStrW  = mPaint.measureText( mSzOffStr ) ;
    init();
  }
  public void SetOwerView( UIViewBase aView )
  {
	mOwnerView = aView;
  }
  /**
   * A null argument keeps that side's current text and width. Widths are measured with mPaint, so
   * they match what onDraw draws.
   */
  public void SetSlibBtnStr( String szOnStr , String szOffStr )
  {
	if( szOnStr != null )
	{
	  mSzOnStr  = szOnStr  ;
	  fOnStrW   = mPaint.measureText( szOnStr )  ;
	}
	if( szOffStr != null )
	{
	  mSzOffStr = szOffStr ;
	  fOffStrW  = mPaint.measureText( szOffStr ) ;
    }
  }
  public void SetTxtCol( int nClrSel , int nClrUnsel )
  {
	  mClrSel = nClrSel;
	  mClrUnsel = nClrUnsel;
  }
  public void SetSlibBtnBackResName( String BackResName , String szOnResName , String szOffResName )
  {
	 slip_on_Raw = myApp.GetPicMan().GetCachePic(szOnResName);
	 slip_off_Raw = myApp.GetPicMan().GetCachePic(szOffResName);
     setBackgroundDrawable(myApp.GetResDrawable( BackResName ));     
  }

  private int mVMargin = 0;
  private void init() {
    slip_on_Raw = myApp.GetPicMan().GetCachePic("bkg_slipon");
    slip_off_Raw = myApp.GetPicMan().GetCachePic("bkg_slipoff");
    setBackgroundDrawable(myApp.GetResDrawable("bkg_slip"));
    setOnTouchListener(this);
  }

  protected void onDraw(Canvas canvas) {
	System.out.println("有没有重绘");
    super.onDraw(canvas);
    float xPos 			= NowX;//点击位置变化开关的图片也跟着变化（动）
    float fTextHigh = this.fTextHigh;
    int nWidth         = getWidth();
    int nHight         = getHeight() - mVMargin;
    float yTxtPos = nHight/2 + fTextHigh/4 + mVMargin/2; 
    if (!OnSlip) {//若为假不让其动

      if (state_on) {//开关状态让图片放到动画左边
        xPos 			= 0;
      } else {//开关状态让图片放到动画右边
        xPos = nWidth/2;
      }
    } 
    
    // The knob bitmaps are scaled once, the first time onDraw finds them null, to half the view
    // width and its height less mVMargin.
    if( slip_on == null )
       slip_on = Bitmap.createScaledBitmap(slip_on_Raw, nWidth/2, nHight, true); ; //新建图片
    if( slip_off == null )
       slip_off = Bitmap.createScaledBitmap(slip_off_Raw, nWidth/2, nHight, true); //新建图片

    // Clamps a dragged position to 0..width/2, and the off bitmap is drawn only at that right
    // limit.
    if (xPos < 0) {
      xPos 			= 0;
    } else if (nWidth/2 <= xPos) {
      xPos 			= nWidth/2;
    }
    //画图
    if( xPos < nWidth/2  )
    {
    	//画Slip back
    	if( fOffStrW > 0.001 )
    	{
    	  // Centres the off label in the right half. With a width of 200 and a label 40 wide,
    	  // (100-40)/2 = 30, plus 100 gives 130. A label wider than the half starts at the half's
    	  // left edge.
    	  float xOff = (nWidth/2 - fOffStrW)/2;
    	  if( xOff>0 )
    		 xOff += (nWidth/2);
    	  else
    		 xOff = nWidth/2;
    	  mPaint.setColor(mClrUnsel);
    	  canvas.drawText( mSzOffStr , xOff , yTxtPos , mPaint );
    	}
    	//给出滑块位置
    	canvas.drawBitmap(slip_on, xPos 			, mVMargin/2  , mPaint);	
    	//给出滑块文字
    	if( fOnStrW > 0.001 )
    	{
      	  // Centres the on label over the knob the same way, so it moves with the knob.
      	  float xOn = (nWidth/2 - fOnStrW)/2;
      	  if( xOn>0 )
      		 xOn += xPos;
      	  else
      		 xOn = xPos;
      	  mPaint.setColor(mClrSel);            
      	  canvas.drawText( mSzOnStr , xOn , yTxtPos , mPaint );
    	}	
   }
   else
   {
	   	//画Slip back
	   if( fOnStrW > 0.001 )
	   {
		     float xOn = (nWidth/2 - fOnStrW)/2;
		     if( xOn<0 )
		    	xOn = 0;		    		 
		  	 mPaint.setColor(mClrUnsel);
		  	 canvas.drawText( mSzOnStr , xOn , yTxtPos , mPaint );
	   }
	   //给出滑块位置
	   canvas.drawBitmap(slip_off, xPos , mVMargin/2  , mPaint);	
	   //给出滑块文字
	   if( fOffStrW > 0.001 )
	   {
		  float xOff = (nWidth/2 - fOffStrW)/2;
		  if( xOff>0 )
			 xOff += xPos;
		  else
			 xOff = xPos;
		  mPaint.setColor(mClrSel);            
		  canvas.drawText( mSzOffStr , xOff , yTxtPos , mPaint );
	   }	
	}   
  }

  public void SetSlipState(boolean bFlag)
  {
    state_on = bFlag;
  }
  public boolean GetStation()
  {
    return state_on;
  }

  public boolean onTouch(View v, MotionEvent event) {
    switch ( event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      // A press outside the view's bounds starts no drag and returns without redrawing.
      if (event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight())
        return false;
      else
        OnSlip = true;
      NowX = event.getX();
      break;
    case MotionEvent.ACTION_CANCEL:
      OnSlip      = false;
      break;
    case MotionEvent.ACTION_UP:
      OnSlip      = false;
      // The state is captured before the release changes it, so the owner gets the new value in
      // slot 0 and the old one in slot 1, each as "1" or "0".
      String bstation = "";
      if(state_on) bstation = "1";
      else  bstation = "0";
      
      tdxParam param = new tdxParam();
      // The release point alone picks the state: at or left of the middle means on, and right of
      // it means off.
      if (event.getX() <= (getWidth() / 2)) {
        state_on 			= true;
        
        param.setTdxParam( 0, 0, "1" );
        param.setTdxParam( 1, 0, bstation );    
      } else {
        state_on 			= false;
        
        param.setTdxParam( 0, 0, "0" );
        param.setTdxParam( 1, 0, bstation );
      }
      mOwnerView.onNotify( 1342177307 , param , getId());
      break;
    case MotionEvent.ACTION_MOVE:
      NowX = event.getX();
      break;
    }
    // Each event that reaches here redraws, and returning true keeps the rest of the gesture
    // coming to this view.
    invalidate();
    return true;
  }
}
