/*
 * Builds one menu cell from an inflated layout holding an icon, a spacer text and a caption, all
 * sized from the app's screen width and font metrics. SetMenuItemInfo fills in the picture, ids,
 * flags and caption. GetItemView hands the layout to a container, while this object keeps the
 * state. OnGridViewClick packs the click id, catalog flag and caption into a tdxParam for the
 * owner view, and posts a handler message when isNeedFullScreen holds.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidNewCore.R;

public class tdxMenuItem extends View {
	private tdxMenuImageView mImage = null;; // 图像区域
	private TextView mText = null; 
	private TextView mSapceText = null;	
	private int nClickId = -1;            // 点击id
	private int mFullScreen = 0;		   // 是否全屏
	private View mLayoutView =null;
	private UIViewBase mOwnerView = null;
	private int mIsCataLog = 0;			   //是否为二层目录
	private String mStrPic = null;         //图片
	private int mUpdateFlag = 0;
	private boolean mbState = false;
	private App myApp = null;
	private int mImageSize = 0;
	
	public tdxMenuItem(Context context, UIViewBase OwnerView){
		super(context);		
		myApp = (App)context.getApplicationContext();
		mOwnerView = OwnerView;
        LayoutInflater flater = LayoutInflater.from(context);
        // The inflated layout, not this View, is what gets displayed; it and its children are set
        // non-clickable so they do not consume taps themselves.
        mLayoutView =  flater.inflate(R.layout.menuitem, null);
        mLayoutView.setClickable(false);
        
        mImage = (tdxMenuImageView)mLayoutView.findViewById(R.id.ItemImage); //图像区域
        mImage.setClickable(false);
        int nFontHeight = getFontHeight((int)myApp.GetPaintNormalSize());
        // The icon side is a quarter of the screen width minus 30 scaled units; e.g. width 1080 at
        // rate 1.0 gives 270 - 30 = 240 px for width, height and the image view's own size.
        int nIconHeight = (myApp.GetWidth()/4)-(int)(30*myApp.GetHRate());
        mImageSize = nIconHeight;
        mImage.getLayoutParams().width = nIconHeight;
        mImage.getLayoutParams().height = nIconHeight;
        mImage.SetImageSize(nIconHeight);

        mSapceText = (TextView)mLayoutView.findViewById(R.id.SpaceText);
        mSapceText.setClickable(false);
        mSapceText.setTextColor(Color.WHITE);
        // The spacer is 30% of the font's line height; RemoveFirstRowSpace in the page can later
        // set it to 0.
        mSapceText.getLayoutParams().height = (int)(nFontHeight*0.3);
        mText =  (TextView)mLayoutView.findViewById(R.id.ItemText);
        mText.setClickable(false);
        mText.setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("TxtColor")); 
        // TextView.setTextSize takes sp, so GetTextSize divides the pixel value by scaledDensity;
        // e.g. 36 px at 3.0 gives 12 sp.
        mText.setTextSize(GetTextSize((int)(myApp.GetNormalSize()*0.75)));
        mText.setSingleLine(true);
        mText.getLayoutParams().height = (int)(nFontHeight*1.22);
	}
	
	public float GetTextSize(float size) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float f = dm.scaledDensity;
        return size / f;
    }
	
	// 获取字符高度
    public int getFontHeight(int fontSize) {
    	// A negative size gives 0; otherwise the height spans top to descent, rounded up, e.g. top
    	// -28.5 and descent 7.2 give ceil(35.7) = 36.
    	if(fontSize<0)
    		return 0;
        Paint paint = new Paint();        
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int)Math.ceil(fm.descent - fm.top);
    }
    
    // 设置文字颜色
    public void SetTextColor(int nColor){
    	mText.setTextColor(nColor);
    }
    
    // 设置空格文字高度
    public void SetSapceTxtHeight(int nHeigth){
    	mSapceText.getLayoutParams().height = nHeigth;
    }
    
    // 重置图片
    public void ResetImage(){    
    	if(mStrPic!=null){  		
    	}
    }
	    // 初始化
		public void  SetMenuItemInfo(String szbmpFile, int clickId, String szMenuName,int IsCatalog, int nFullScreen, int nUpdateFlag){
			// A null picture or name keeps the previous one, while the id and flags are always
			// overwritten.
			if(szbmpFile != null){
				mStrPic = szbmpFile;
				mImage.SetDrawPicName(szbmpFile);
			}
			nClickId = clickId;
			mFullScreen = nFullScreen;
			mIsCataLog = IsCatalog;
			mUpdateFlag = nUpdateFlag;
            if(szMenuName != null){            		
            	// Names longer than 7 characters keep their first 6 plus "..."; a name of exactly
            	// 7 is shown whole.
            	if(7<szMenuName.length()){
            		mText.setText(szMenuName.substring(0,6)+"...");
            	}else{
            		mText.setText(szMenuName);
            	}	            
            }                    
		}
		
		public View GetItemView(){
			return mLayoutView;
		}
		
		public int GetCatalogFlag(){
			return mIsCataLog;
		}
		// 功能号
		public int GetClickId(){
			return nClickId;
		}
		
		// 是否全屏
		public boolean isNeedFullScreen(){
			// True only on pad-style layouts and when the flag given to SetMenuItemInfo is
			// positive.
			return (myApp.IsPadStyle() && mFullScreen>0);
		}
		
		public void OnGridViewClick(){
			if( mOwnerView != null){
    			tdxParam param = new tdxParam();
    			param.setTdxParam(0, 0, String.valueOf(nClickId));
    			param.setTdxParam(1, 0, String.valueOf(mIsCataLog));
    			// The caption is sent as displayed, so a shortened name arrives with its "...".
    			param.setTdxParam(2, 3, mText.getText().toString().trim());
    			mOwnerView.SendNotify(1342177298, param, 0);	
    			
    			// Sent after the owner notification; with no owner view neither step runs.
    			if(isNeedFullScreen()){// pad 平台全屏
    				Message msg = new Message();
    				msg.what = 1342177321;
    				myApp.GetHandler().sendMessage(msg);
    				
    			}
    		}
		}
		
		
	}
