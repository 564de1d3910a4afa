/*
 * Builds one row of a function/settings list as a RelativeLayout with four horizontal cells: left
 * icon, title zone (title over subtitle), tip area and right icon. The constructor reads sizes
 * from the app's size set and builds the empty skeleton, and initViewByItemInfo then fills it from
 * a tdxItemInfo. ViewActivity refreshes the texts when the page is shown, and EixtView reads an
 * edited value, clamps it and passes it to the root view. A touch listener swaps the background
 * while the row is pressed. The click listener either focuses the editor or calls the registered
 * tdxListItemClickListener, guarded by a debounce flag that all rows share.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;

public class tdxListItem {
	/**
	 * Root view returned by GetShowView; its four children are placed by the ID-based rules set in
	 * initLayout.
	 */
	private RelativeLayout mLayout;
	
	private RelativeLayout mLayout_LeftImg;
	private RelativeLayout mLayout_RightImg;
	private RelativeLayout mLayout_TitleZone;
	
	private RelativeLayout mLayout_Title;
	private RelativeLayout mLayout_SubTitle;

	private RelativeLayout mLayout_Tip;
	
	protected tdxTextView mTitleTextView;
	protected tdxTextView mSubTextView;
	protected tdxTextView mTipTextView;
	protected tdxEditText mTipEditView;//可编辑输入
	/**
	 * Last value known for the editor, set from the initial tip text; EixtView notifies the root
	 * only when the clamped input differs from it, then stores the new value.
	 */
	protected String mstrDefaultTipEdit="";
	
	//防止短时间内重复点击
	protected static boolean mbClicking=false;
	
	protected UIViewBase mOwnerView;
	
	private App myApp;
	private Context mContext;
	
	/**
	 * mClr_Bkg is restored on release or cancel; mClr_Bkg_Sel is shown while pressed and stays 0
	 * (a fully transparent color int) unless set.
	 */
	private int mClr_Bkg=Color.WHITE;
	private int mClr_Bkg_Sel=0;
	
	/**
	 * Pixel height shared by all four cells; initEdge sets it and initViewByItemInfo may replace
	 * it before the views are filled.
	 */
	private int mCellHeight=0;
	private int mLeftImgWidth=20; //左侧图片宽度
	private int mRightImgWidth=20;//右侧图片宽度
	private int mTitleWidth=150;	//标题区宽度
	
	private LayoutParams mLP_Title;
	private LayoutParams mLP_SubTitle;
	private LayoutParams LP_Tip;
	private LayoutParams LP_LeftImg;
	private LayoutParams LP_TitleZone;
	private LayoutParams LP_RightImg;

	/**
	 * IDs only need to differ among siblings: 1, 4, 5 and 6 sit in mLayout, while 2 and 3 sit in
	 * the title zone, so RIGHT_OF, LEFT_OF and ABOVE resolve correctly.
	 */
	private static final int ID_TITLEZONE=6;//标题区域
	private static final int ID_LEFTIMG=1; 	//左侧图片
	private static final int ID_RIGHTIMG=5;	//右侧图片
	
	private static final int ID_Tip=4;      //标识
	private static final int ID_TITLE=2;		//标题
	private static final int ID_SUBTITLE=3;	//副标题
	
	private tdxSizeSetV2.tdxFontInfo mFont_SubTitle;
	private tdxSizeSetV2.tdxFontInfo mFont_Tip;
	private tdxItemInfo mTheItemInfo;
	
	/**
	 * Called with the row's item info on a click of a row that is not an edit type.
	 */
	public interface tdxListItemClickListener { //将tdxListItemClickListener定义为接口
		void onListItemClick(tdxItemInfo theItemInfo);
	}
	private tdxListItemClickListener mTheListItemClickListener;
	
	/**
	 * Storing the color lets the touch listener restore it after a press.
	 */
	public void SetBackGroudColor(int nColor){
		mClr_Bkg=nColor;
		mLayout.setBackgroundColor(nColor);
	}
	
	/**
	 * Only stored; it takes effect on the next ACTION_DOWN.
	 */
	public void SetBackGroudColorSel(int nColor){
		mClr_Bkg_Sel=nColor;
	}
	
	/**
	 * mTitleTextView stays null until initViewByItemInfo finds a non-empty title, so earlier calls
	 * do nothing; the same holds for the next two setters.
	 */
	public void SetTitleColor(int nColor){
		if(mTitleTextView!=null){
			mTitleTextView.setTextColor(nColor);
		}
	}
	
	public void SetSubTitleColor(int nColor){
		if(mSubTextView!=null){
			mSubTextView.setTextColor(nColor);
		}		
	}
	
	public void SetTipColor(int nColor){
		if(mTipTextView!=null){
			mTipTextView.setTextColor(nColor);
		}			
	}
	
	public View GetShowView(){
		return mLayout;
	}
	
	/**
	 * Changes only the displayed color and leaves mClr_Bkg untouched, so the next touch release
	 * brings back mClr_Bkg.
	 */
	public void SetItemBackGroudColor(int nColor){
		mLayout.setBackgroundColor(nColor);
	}
	
	public tdxItemInfo GetItemInfo(){
		return mTheItemInfo;
	}
	
    /**
     * The application context is cast to App, so it must be one; initEdge must run before
     * initLayout because the layout params are built from mCellHeight and mTitleWidth.
     */
    public tdxListItem(Context context,UIViewBase theOwnerView) {
    	myApp=(App)context.getApplicationContext();
		mContext=context;
		mOwnerView=theOwnerView;
		initEdge();
		initLayout();
	}
    
    private void initEdge(){
    	// Each size is a setting value times the screen rate, truncated to int; for example, a
    	// Height of 50 with a VRate of 1.5 gives 75 px.
    	mCellHeight=(int)(myApp.GetTdxSizeSetV2().GetSettingEdge("Height")*myApp.GetVRate());
    	mLeftImgWidth=(int)(myApp.GetTdxSizeSetV2().GetSettingEdge("IconWidth")*myApp.GetHRate());
    	mRightImgWidth = (int) (myApp.GetTdxSizeSetV2().GetSettingEdge("Icon2X") * myApp.GetHRate());
    	// The tip area width comes from a fixed 200 scaled horizontally, replacing the field's
    	// initial 150.
    	mTitleWidth=(int)(200*myApp.GetHRate());
    	mFont_SubTitle=myApp.GetTdxSizeSetV2().GetSetting2FontInfo("FontFuncSub");
    	mFont_Tip = myApp.GetTdxSizeSetV2().GetSettingFontInfo("FontDes");
    }
    
    private void initLayout(){
    	mLayout = new RelativeLayout(mContext);
    	mLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_CANCEL is handled with ACTION_UP so the highlight is also cleared when
				// the gesture is taken away, for example by scrolling.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					mLayout.setBackgroundColor(mClr_Bkg_Sel);
					mLayout.invalidate();
				}else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
					mLayout.setBackgroundColor(mClr_Bkg);	
					mLayout.invalidate();
				}
				// 这里如果返回true，就会让onClick中的事件无法执行,即响应不了点击事件
				return false;
			}
		});
    	mLayout.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// mTheItemInfo is only set by initViewByItemInfo; a click before that call
				// is ignored.
				if(mTheItemInfo==null){
					return;
				}
				// Edit rows never reach the listener; a click moves focus to the editor built in
				// initViewByItemInfo.
				if(mTheItemInfo.IsEditType()){
					mTipEditView.requestFocus();
				}else if(!mbClicking){
					// The flag is set before the listener runs and cleared 200 ms later on the app
					// handler, so a second tap inside that window is dropped.
					mbClicking=true;
					myApp.GetHandler().postDelayed(new Runnable() {		
						@Override
						public void run() {
							mbClicking=false;
						}
					}, 200);
					if(mTheListItemClickListener!=null){
						mTheListItemClickListener.onListItemClick(mTheItemInfo);
					}			
				}
			}
		});
    	
    	mLayout_LeftImg=new RelativeLayout(mContext);
    	mLayout_LeftImg.setId(ID_LEFTIMG);
    	mLayout_TitleZone=new RelativeLayout(mContext);
    	mLayout_TitleZone.setId(ID_TITLEZONE);
    	mLayout_Tip = new RelativeLayout(mContext);
    	mLayout_Tip.setId(ID_Tip);
    	mLayout_RightImg = new RelativeLayout(mContext);
    	mLayout_RightImg.setId(ID_RIGHTIMG);
    	
		// The title zone is MATCH_PARENT but is squeezed between the left icon and the tip area by
		// its RIGHT_OF and LEFT_OF rules; the tip has a fixed width and sits left of the right
		// icon.
		LP_LeftImg = new LayoutParams(LayoutParams.WRAP_CONTENT, mCellHeight);	
		LP_TitleZone = new LayoutParams(LayoutParams.MATCH_PARENT, mCellHeight);
		LP_Tip = new LayoutParams(mTitleWidth, mCellHeight);
		LP_RightImg = new LayoutParams(LayoutParams.WRAP_CONTENT, mCellHeight);		
		
		LP_LeftImg.leftMargin = (int) (myApp.GetTdxSizeSetV2().GetSettingEdge("Edge") * myApp.GetHRate());
		LP_LeftImg.rightMargin = (int) (myApp.GetTdxSizeSetV2().GetSettingEdge("SpaceIcon") * myApp.GetHRate());
		// Edge is reduced by 4 before scaling; for example, Edge 20 with HRate 1.5 gives a 24 px
		// right margin.
		LP_RightImg.rightMargin = (int) ((myApp.GetTdxSizeSetV2().GetSettingEdge("Edge")-4) * myApp.GetHRate());
		LP_RightImg.leftMargin =  (int) (myApp.GetTdxSizeSetV2().GetSettingEdge("SpaceArrow") * myApp.GetHRate());
		
		mLayout_LeftImg.setLayoutParams(LP_LeftImg);
		mLayout_TitleZone.setLayoutParams(LP_TitleZone);
		mLayout_Tip.setLayoutParams(LP_Tip);
		mLayout_RightImg.setLayoutParams(LP_RightImg);
		
		// Rules added after setLayoutParams still apply, because each view holds these same
		// LayoutParams objects.
		LP_LeftImg.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		LP_TitleZone.addRule(RelativeLayout.RIGHT_OF, mLayout_LeftImg.getId());
		LP_TitleZone.addRule(RelativeLayout.LEFT_OF, mLayout_Tip.getId());
		LP_Tip.addRule(RelativeLayout.LEFT_OF, mLayout_RightImg.getId());
		LP_RightImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		
		
		mLayout.addView(mLayout_LeftImg);
    	mLayout.addView(mLayout_TitleZone);
    	mLayout.addView(mLayout_Tip);
    	mLayout.addView(mLayout_RightImg);
    	
    	// The title fills the zone from the top down to the subtitle, which is pinned to the
    	// bottom and wraps its content; with no subtitle view that layout has no height, so the
    	// title takes the whole zone.
    	mLP_Title=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    	mLP_SubTitle=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	
    	mLayout_Title=new RelativeLayout(mContext);
    	mLayout_Title.setId(ID_TITLE);
    	mLayout_Title.setLayoutParams(mLP_Title);
    	
    	mLayout_SubTitle=new RelativeLayout(mContext);
    	mLayout_SubTitle.setId(ID_SUBTITLE);
    	mLayout_SubTitle.setLayoutParams(mLP_SubTitle);
    	
    	mLP_Title.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
    	mLP_Title.addRule(RelativeLayout.ABOVE, mLayout_SubTitle.getId());
    	
    	mLP_SubTitle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
    	mLayout_TitleZone.addView(mLayout_Title);
    	mLayout_TitleZone.addView(mLayout_SubTitle);
    	
    }
    /**
     * ViewActivity and EixtView read mTheItemInfo, so this must run first; a null argument leaves
     * the row empty.
     */
    public void initViewByItemInfo(tdxItemInfo  theItemInfo){  	
    	if(theItemInfo==null){
    		return ;
    	}
    	mTheItemInfo=theItemInfo;
    	//有副标题时使用另一套高度
    	if(!theItemInfo.mstrSubTitle.isEmpty()){
    		mCellHeight=(int)(myApp.GetTdxSizeSetV2().GetSetting2Edge("Height")*myApp.GetVRate());
    		LP_LeftImg.height = mCellHeight;
    		LP_TitleZone.height = mCellHeight;
    		LP_Tip.height = mCellHeight;
    		LP_RightImg.height = mCellHeight;
    	}
    	//主项SizeDomain可以用一套默认参数，也可以拥有自己独特的控制尺寸
		if(theItemInfo.HasSizeDomain()){ 
			mCellHeight=(int)(myApp.GetTdxSizeSetV2().GetTdxEdge(theItemInfo.mSizeDomain,"Height")*myApp.GetVRate());
			mLeftImgWidth=(int)(myApp.GetTdxSizeSetV2().GetTdxEdge(theItemInfo.mSizeDomain,"IconWidth")*myApp.GetHRate());
			mRightImgWidth=(int)(myApp.GetTdxSizeSetV2().GetTdxEdge(theItemInfo.mSizeDomain,"Icon2X")*myApp.GetHRate());
			
			mFont_SubTitle=myApp.GetTdxSizeSetV2().GetTdxFontInfo(theItemInfo.mSizeDomain, "FontFuncSub");
			mFont_Tip=myApp.GetTdxSizeSetV2().GetTdxFontInfo(theItemInfo.mSizeDomain, "FontDes");
			
			LP_LeftImg.height=mCellHeight;
			LP_TitleZone.height=mCellHeight;
			LP_Tip.height=mCellHeight;
			LP_RightImg.height=mCellHeight;
		}
    	// 添加左侧图标
        if(!theItemInfo.mstrImage.isEmpty()){
    		tdxImageView theImgView=new tdxImageView(mContext);
    		if(theItemInfo.mstrImage.isEmpty()){
    			theImgView.setImageBitmap(myApp.GetCachePic("yht_tx"));
    		}else{
    			theImgView.setImageBitmap(myApp.GetCachePic(theItemInfo.mstrImage));
    		}    		
    		RelativeLayout.LayoutParams LP_Img = new RelativeLayout.LayoutParams(mLeftImgWidth, mLeftImgWidth);     		
    		LP_Img.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);    		
    		mLayout_LeftImg.addView(theImgView, LP_Img);
        }else{
        	LP_LeftImg.rightMargin = 0;
        }
        //设置标题
        if(!theItemInfo.mstrTitle.isEmpty()){
        	mTitleTextView=new tdxTextView(mContext, 1);
        	mTitleTextView.setText(myApp.ConvertJT2FT(theItemInfo.mstrTitle));
        	mTitleTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        	mTitleTextView.setPadding(0, 0, 0, 0);
        	// The title font comes from the Setting2 FontFunc entry when a subtitle exists,
        	// otherwise from the Setting FontFunc entry.
        	if(!theItemInfo.mstrSubTitle.isEmpty()){
        		mTitleTextView.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSetting2FontInfo("FontFunc")));
        	}else{
        		mTitleTextView.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSettingFontInfo("FontFunc")));
        	}    
            RelativeLayout.LayoutParams LP_Title = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Edit rows give the title only its text width.
            if(theItemInfo.IsEditType()){
            	LP_Title.width=LayoutParams.WRAP_CONTENT;
            }            
    		mLayout_Title.addView(mTitleTextView,LP_Title);//先添加标题
        }
        //设置副标题
        if(!theItemInfo.mstrSubTitle.isEmpty()){
        	mSubTextView=new tdxTextView(mContext, 1);
        	mSubTextView.setText(myApp.ConvertJT2FT(theItemInfo.mstrSubTitle));
        	mSubTextView.setGravity(Gravity.LEFT|Gravity.TOP);
        	mSubTextView.setPadding(0, 0, 0, 0);
        	mSubTextView.setTextSize(myApp.GetFontSize1080(mFont_SubTitle));
            // The subtitle is 45% of the cell height; for example, a 100 px cell gives 45 px, and
            // the title is then moved to bottom gravity so it sits right above it.
            RelativeLayout.LayoutParams LP_Title = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(mCellHeight*0.45));
            if(theItemInfo.IsEditType()){
            	LP_Title.width=LayoutParams.WRAP_CONTENT;
            }         		
    		mLayout_SubTitle.addView(mSubTextView,LP_Title);
    		//设置标题的位置
    		if(mTitleTextView!=null){
    			mTitleTextView.setGravity(Gravity.LEFT|Gravity.BOTTOM);
    		}    		
        }
        //提示
        String strTipInfo=theItemInfo.GetTipsCont(mContext, mOwnerView);//提示信息可以是结果信息，也可以是可修改的值
        if(theItemInfo.IsEditType()){
        	mTipEditView=new tdxEditText(mContext,this.mOwnerView,myApp.GetHandler());
        	if(strTipInfo!=null){
        		mTipEditView.setText(strTipInfo);
        		mstrDefaultTipEdit=strTipInfo;
        	}       
        	mTipEditView.setTextSize(myApp.GetFontSize1080(mFont_Tip));
        	mTipEditView.setBackgroundDrawable(null);
        	mTipEditView.SetNoBackGround();
        	mTipEditView.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
        	
        	mTipEditView.setGravity(Gravity.CENTER);
        	// These two tip markers give the editor SetTdxLen(6) and SetTdxType(1); EixtView
        	// checks the same markers to clamp and send the value.
        	if(mTheItemInfo.mstrTipInfo.endsWith("#GetHqRefreshTime#")||
        	  mTheItemInfo.mstrTipInfo.endsWith("#GetJYLockTime#")
        	   ){
        		mTipEditView.SetTdxLen(6);
        		mTipEditView.SetTdxType(1);
        	}
    		LayoutParams LP_Tips = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    		LP_Tips.rightMargin=0;
    		mLayout_Tip.addView(mTipEditView,LP_Tips);
               
        	
        }else if(strTipInfo!=null&&!strTipInfo.isEmpty()){
        	mTipTextView= new tdxTextView(mContext, 1);
        	mTipTextView.setText(myApp.ConvertJT2FT(strTipInfo));
        	mTipTextView.setPadding(0, 0, 0, 0);
        	mTipTextView.setTextSize(myApp.GetFontSize1080(mFont_Tip));
        	LayoutParams LP_Tips  = null;
        	
        	// For this ID the tip becomes a badge sized by text length: 1 char gives 30 wide, 2
        	// chars give 35, and 3 or more give 40 and show "99+" instead, so "120" displays as
        	// "99+".
        	if(theItemInfo.mstrID.equals("XXZX")){
            	if(strTipInfo.length()==1){
            		LP_Tips = new LayoutParams((int)(30*myApp.GetHRate()), (int)(30*myApp.GetVRate()));
            		mTipTextView.setBackgroundDrawable(myApp.GetResDrawable("xxzx_one_num"));
            	}else if(strTipInfo.length()==2){
            		LP_Tips = new LayoutParams((int)(35*myApp.GetHRate()), (int)(30*myApp.GetVRate()));
            		mTipTextView.setBackgroundDrawable(myApp.GetResDrawable("xxzx_two_num"));
            	}else if(strTipInfo.length()>=3){
            		LP_Tips = new LayoutParams((int)(40*myApp.GetHRate()), (int)(30*myApp.GetVRate()));
            		mTipTextView.setText(myApp.ConvertJT2FT("99+"));
            		mTipTextView.setBackgroundDrawable(myApp.GetResDrawable("xxzx_more_num"));
            	}
            	mTipTextView.setGravity(Gravity.CENTER);
            	// The badge is centered vertically and pushed to the right edge of the tip area.
            	LP_Tips.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        		LP_Tips.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);           		
        	}else{
        		mTipTextView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);	       	
    		    LP_Tips = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        	}
    		LP_Tips.rightMargin=0;
    		mLayout_Tip.addView(mTipTextView,LP_Tips);
    		mLayout_Tip.setVisibility(View.VISIBLE);
        }else{
        	// With no editor and no tip text, the tip area is hidden.
        	mLayout_Tip.setVisibility(View.GONE);
        }
        
        //可编辑项不显示右侧图标
        if(!theItemInfo.IsEditType() && !theItemInfo.IsNoteType()){
        	tdxImageView theRightImgView=new tdxImageView(mContext);
        	theRightImgView.setImageBitmap(myApp.GetCachePic(theItemInfo.mstrImageRight));
    		RelativeLayout.LayoutParams LP_Img = new RelativeLayout.LayoutParams(mRightImgWidth, mRightImgWidth);    		
    		LP_Img.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    		LP_Img.rightMargin=0;
    		mLayout_RightImg.addView(theRightImgView, LP_Img);
        }
        // The cell heights may have changed on params already attached to views, so a new layout
        // pass is requested.
        mLayout.requestLayout();
    }
    
    public void SetTdxListItemClickListener(tdxListItemClickListener l ){
    	mTheListItemClickListener=l;
    }

	//在页面显示、返回时刷新
	public void ViewActivity(){		
		// The tip is replaced only by non-empty text and is set without ConvertJT2FT, unlike the
		// title and subtitle.
		String strTipInfo=mTheItemInfo.GetTipsCont(mContext, mOwnerView);//提示信息可以是结果信息，也可以是可修改的值
        if(strTipInfo!=null&&!strTipInfo.isEmpty()){
        	if(mTipEditView!=null){
        		mTipEditView.setText(strTipInfo);
        	}
        	if(mTipTextView!=null){
        		mTipTextView.setText(strTipInfo);
        	}
        }
        if(mTitleTextView!=null){
        	mTitleTextView.setText(myApp.ConvertJT2FT(mTheItemInfo.mstrTitle));
        }
        if(mSubTextView!=null){
        	mSubTextView.setText(myApp.ConvertJT2FT(mTheItemInfo.mstrSubTitle));
        }
	}
	//在页面结束、切换时处理
	public void EixtView(){		
		// Only edit rows with an editor are handled; empty input counts as "0", and text that does
		// not parse leaves nResult at 0, which is then clamped.
		if(mTheItemInfo.IsEditType()){ //可编辑内容，特殊处理
			if(mTheItemInfo.mstrTipInfo!=null && mTipEditView!=null){
				String szResult=mTipEditView.getText().toString();
				if(szResult==null || szResult.isEmpty()){
					szResult="0";
				}
				int nResult=0;
				try{
					nResult=Integer.parseInt(szResult);
				}catch(Exception e){

				}
				// The refresh time is raised to at least 3 and the lock time to at least 1, with a
				// toast. For example, input "2" with a stored "5" becomes 3, shows the toast,
				// notifies the root with "3" and stores "3".
				if(mTheItemInfo.mstrTipInfo.endsWith("#GetHqRefreshTime#")){
					if(nResult<3){
						nResult=3;
						myApp.ToastTs("行情刷新时间最少3秒！");
					}
					if(!mstrDefaultTipEdit.equals(nResult+"")){
						myApp.GetRootView().NotifyNdkRoot(16593,""+nResult);
						mstrDefaultTipEdit=""+nResult;
					}
				}else if(mTheItemInfo.mstrTipInfo.endsWith("#GetJYLockTime#")){
					if(nResult<1){
						nResult=1;
						myApp.ToastTs("交易锁屏时间最少1分钟！");
					}
					if(!mstrDefaultTipEdit.equals(nResult+"")){
						myApp.GetRootView().NotifyNdkRoot(16595,""+nResult);
						mstrDefaultTipEdit=""+nResult;
					}
				}
			}
		}
	}
}
