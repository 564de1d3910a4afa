/*
 * Builds a horizontal tab bar in a LinearLayout: one tdxTextView per label in mListIemName, each
 * wrapped in its own LinearLayout, with the selected index drawn in the selected colour or image.
 * Every change that affects the look, such as a new selection, a pop-menu name or a tap, rebuilds
 * all tabs through RequestView rather than restyling them in place. SetMenuNameList must run
 * before InitView builds the first buttons. Colour, image, width and pop-menu index settings take
 * effect only at the next rebuild. Tapping the tab marked as the pop-menu tab calls
 * onPopMenuClick; tapping any other tab selects it and calls onLabTextClick.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

//标签栏
public class tdxLabTextView {

	public interface tdxLabTextClickListener
	{
		/**
		 * isInitCall is true only for the single call made by initStat() and false for calls that
		 * come from taps.
		 */
		public abstract void onLabTextClick(int zoneNo,String nodeName,String labTxtName,boolean isInitCall);
		public abstract void onPopMenuClick();
	}

	private tdxLabTextClickListener mtdxLabTextListener	= null ;
	
	private ArrayList<String>	mListIemName	= null;						//存放标签的数据源
	private int					mFxtSelectNo	= 0 ;						//当前分析图索引
	private String				mstrNodeName	= "" ;						//节点名称
	
	private LinearLayout mLayout = null ;									//保存控件
	private int			mZoneNo = 0 ;										//区域号
	private	boolean		mbInited = false ;								//是否进行过初始化
	
	private int			mSelectedNo = 0 ;								//选中项
	private int			mTolLbWidth = 0 ;								//标签栏宽度

	private boolean		mbImgMode = false ;								//是否是图片模式
	private int			mColLbSel = 0 ;									//背景色：选中
	private int			mColLbUnSel = 0 ;								//背景色：未选中
	
	private String		mImgLbSel = "labtxt_sel" ;						//背景图：选中
	private String		mImgLbUnSel  = "labtxt_unsel" ;					//背景图：未选中
	private String		mImgLbLeft = "labtxt_left" ;					//背景图：未选中(左)
	private String		mImgLbRight = "labtxt_right" ;					//背景图：未选中(右)
	
	private int			mTxtColLbSel = 0 ;								//文字色：选中
	private int			mTxtColLbUnSel = 0 ;							//文字色：未选中
	
	private Context mContext = null ;
	/**
	 * -1 matches no tab id, so there is no pop-menu tab until SetPopMenuFlagNo sets one.
	 */
	private int			mPopMenuFlagNo = -1 ;							//PopMenu标记索引位置
	private String		mszPopMenuFlagName = "" ;						//PopMenu当前名称
	private App	    	myApp;												
	
	public tdxLabTextView( Context context, UIViewBase aView  )
	{
		mContext = context ;
		mListIemName	= new ArrayList<String>() ;
		
		myApp = (App)context.getApplicationContext() ;
		
		//窗口
		mLayout = new LinearLayout(mContext) ;
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetDefaultColor("BackColor"));
		
		//初始化颜色
		InitColor() ;
	}
	
	public void InitColor()
	{
		//文字颜色
		mTxtColLbSel = myApp.GetTdxColorSetV2().GetGgBarColor("BtnTxtColor_Sel");
		mTxtColLbUnSel = myApp.GetTdxColorSetV2().GetGgBarColor("BtnTxtColor");
		
		//按钮背景
		mColLbSel = myApp.GetTdxColorSetV2().GetGgBarColor("BtnbackColor_Sel");
		mColLbUnSel = myApp.GetTdxColorSetV2().GetGgBarColor("BtnbackColor");
	}
	
	//初始化窗口
	public  View InitView(Handler ahandler, Context context) 
	{
		RequestView() ;
	
		return mLayout;
	}
	
	public View GetShowView()
	{
		return mLayout ;
	}
	
	//设置标签名称列表
	public void SetMenuNameList( ArrayList<String> theList )
	{  
		if ( theList == null )
			return ;
		
		if ( theList.size() < 1 )
		    return ;
		
		// Keeps the caller's list by reference, so later changes to it show up at the next
		// rebuild; null or empty input leaves the previous list in place.
		mListIemName = theList ;
	}
	
	//请求界面
	private void	RequestView()
	{
		// With no labels it returns before removeAllViews, so any tabs already shown stay on
		// screen.
		if ( mListIemName == null )
			return ;
		
		if ( mListIemName.size() < 1 )
		    return ;
		
		mLayout.removeAllViews() ;
		
		for(int i = 0; i < mListIemName.size(); i++)
			mLayout.addView(GetBtnView(i, mListIemName.get(i)));	
	}
	
	public  SpannableString GetSpannableString()
	{
		// The single character T is a placeholder that the drawable span below covers, so the
		// appended text shows the lab_popmenu icon instead of a letter.
		SpannableString spanText = new SpannableString("T"); 
		DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) 
		{
			@Override
			public Drawable getDrawable() 
			{
				
				Drawable drawable = myApp.GetResDrawable("lab_popmenu");
				// The icon box is 12 wide and 12 high, both scaled by the vertical rate.
				drawable.setBounds(0,-(int)(12*myApp.GetVRate()),(int)(12*myApp.GetVRate()),(int)(0*myApp.GetVRate()));
				return drawable;
				} 
		}; 
		if (drawableSpan != null)
		{
			spanText.setSpan(drawableSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return spanText;
	}
	
	public View GetBtnView(int nId, String szName) 
	{
		tdxTextView btn = new tdxTextView(mContext,1) ;
		// The button id is its index in the list; the click handler reads it back to find which
		// label was tapped.
		btn.setId(nId);
		btn.setText(szName);
		
		// The pop-menu tab shows mszPopMenuFlagName in place of its list label when one is set,
		// and it always gets the menu icon appended.
		if ( mPopMenuFlagNo == nId )
		{
			if (mszPopMenuFlagName != null && mszPopMenuFlagName.length() > 0)
			{
				btn.setText(mszPopMenuFlagName);
			}
			btn.append(GetSpannableString());
		}
		
		btn.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetGgBarFontInfo("Font").m_fSize));
		btn.setHeight(myApp.GetCtrlHeight());
		btn.SetCommboxFlag(true);
		btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				  int nCurPos = view.getId();
				  // The selection changes only when a listener is registered, but the bar is
				  // rebuilt either way.
				  if (mtdxLabTextListener != null){
						if(nCurPos == mPopMenuFlagNo)
						{
							mtdxLabTextListener.onPopMenuClick();
						}
						else
						{
							mSelectedNo = nCurPos ;
							// Choosing an ordinary tab clears the pop-menu name, so after the
							// rebuild the pop-menu tab shows its list label again.
							mszPopMenuFlagName = "" ;

  						  	//回调函数
							mtdxLabTextListener.onLabTextClick(mZoneNo ,mstrNodeName,mListIemName.get(mSelectedNo),false) ;
						}
				  }
				  
				  //重新绘制
				  RequestView() ;
			}
		});
		
		btn.setGravity(Gravity.CENTER);
		
		if (mbImgMode)
		{
			// In image mode the first tab takes the left image, the last takes the right image and
			// the rest take the unselected image; with a single label only the left image is used.
			// The selected tab then overrides this with the selected image and text colour.
			if (nId == 0)
			{
				btn.setTextColor(mTxtColLbUnSel);
				btn.setBackgroundDrawable(myApp.GetResDrawable(mImgLbLeft));
			}
			else if (mListIemName != null && nId == mListIemName.size() - 1)
			{
				btn.setTextColor(mTxtColLbUnSel);
				btn.setBackgroundDrawable(myApp.GetResDrawable(mImgLbRight));
			}
			else
			{
				btn.setTextColor(mTxtColLbUnSel);
				btn.setBackgroundDrawable(myApp.GetResDrawable(mImgLbUnSel));
			}

			if (mSelectedNo == nId)
			{
				btn.setTextColor(mTxtColLbSel);
				btn.setBackgroundDrawable(myApp.GetResDrawable(mImgLbSel));
			}
		}
		else
		{
			if (mSelectedNo == nId)
			{
				btn.setTextColor(mTxtColLbSel);
				btn.setBackgroundColor(mColLbSel);
			}
			else
			{
				btn.setTextColor(mTxtColLbUnSel);
				btn.setBackgroundColor(mColLbUnSel);
			}
		}
		
		// Every tab gets the same width from GetBtnWidth and the full bar height.
		LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(GetBtnWidth(), LayoutParams.FILL_PARENT);
		LinearLayout layout = new LinearLayout(mContext);
		layout.addView(btn, LP_layout);
		// The wrapper shares the button's id.
		layout.setId(nId);
		layout.setClickable(true);
		return layout;
	}
	
	public  void SetNodeName(String szNode)
	{
		mstrNodeName = szNode ;
	}
	
	public void SetLbWidth(int nTolLbWidth)
	{
	    // Values below 3 are ignored, and the previous width is kept.
	    if(nTolLbWidth < 3 )
	        return ;
		
		mTolLbWidth = nTolLbWidth ;
	}
	
	private int GetBtnWidth() 
	{
		int nWidth = 0 ;
		
		if ( mListIemName == null )
			return 0 ;
		
		// With a bar width set, it is split evenly: 720 over 4 labels gives 180 each. The division
		// by 6 runs only when the list is empty.
		if ( mTolLbWidth > 0)
		{
			if ( mListIemName.size() > 0 )
				nWidth = mTolLbWidth / mListIemName.size() ;
			else
				nWidth = mTolLbWidth / 6 ;
		}
		else
		{
			// With no bar width set, the app width is split among 1 to 5 labels. With more than 5,
			// each tab gets a sixth of the width, so 8 labels on a 1080 width get 180 each and
			// span 1440 in total.
			if ( mListIemName.size() > 0 && mListIemName.size() <= 5)
				nWidth = myApp.GetWidth() / mListIemName.size() ;
			else
				nWidth = myApp.GetWidth() / 6 ;
		}
		
		return nWidth;
	}
	
	//设置颜色
	public void SetLbColor(int colSel, int colUnSel)
	{
		// Switches to colour mode. Like SetLbImg, it does not rebuild, so the change shows at the
		// next RequestView.
		mbImgMode = false ;
		
		mColLbSel = colSel ;
		mColLbUnSel = colUnSel ;
	}
	
	//设置文字色
	public void SetLbTxtColor(int txtColSel, int txtColUnSel)
	{
		mTxtColLbSel = txtColSel ;
		mTxtColLbUnSel = txtColUnSel ;
	}
	
	//设置图片
	public void SetLbImg(String imgLbLeft, String imgLbSel, String imgLbUnSel, String imgLbRight)
	{
		mbImgMode = true ;
		mImgLbSel = imgLbSel ;
		mImgLbUnSel = imgLbUnSel ;
		mImgLbLeft = imgLbLeft ;
		mImgLbRight = imgLbRight ;
	}
	
	//设置当前选中函数
	public void	 SetSelectedNo(int nNo)
	{
		this.mSelectedNo = nNo ;
		
		//重新绘制
	    RequestView() ;
	}

	public  	void	SetPopMenuFlagNo(int nPopMenuFlagNo)
	{
		mPopMenuFlagNo = nPopMenuFlagNo ;
	}
	public  	void	SetPopMenuFlagName(String szPopMenuFlagName)
	{
		// Selects the pop-menu tab itself. Call SetPopMenuFlagNo first, because with the default
		// -1 no tab matches and none is shown as selected.
		mSelectedNo = mPopMenuFlagNo ;
		mszPopMenuFlagName = szPopMenuFlagName ;
		
		//重新绘制
	    RequestView() ;
	}
	
	public int		GetZoneNo()
	{
		return mZoneNo ;
	}
	
	public void		SetZoneNo(int zoneNo)
	{
		mZoneNo = zoneNo ;
	}
	
	public int		GetFxtIndex()
	{
		return mFxtSelectNo ;
	}
	
	public void	initStat()
	{
		// Runs once only. The flag is set before the listener check, so if no listener is
		// registered yet, the initial call is never made later. It reports the first label, so the
		// list must hold at least one.
		if ( mbInited == false )
		{
			mbInited = true ;
			
			if ( mtdxLabTextListener != null )
				mtdxLabTextListener.onLabTextClick(mZoneNo,mstrNodeName,mListIemName.get(0),true) ;
		}
	}
	
	public void	initStat(int nPos)
	{		
		// Does the same as SetSelectedNo: it moves the selection and rebuilds without calling the
		// listener.
		this.mSelectedNo = nPos ;
		
		//重新绘制
	    RequestView() ;
	}
	
	public  void SetBackgroundColor( int nColor )
	{
		if ( mLayout != null )
			mLayout.setBackgroundColor(nColor) ;
	}
	
	public void SetTdxLabTextClickListener(tdxLabTextClickListener l)
	{
		mtdxLabTextListener = l ;
		
	}
}
