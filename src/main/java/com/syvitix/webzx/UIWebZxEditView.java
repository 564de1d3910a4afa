/*
 * Lets the user pick which non-fixed web columns are shown and in what order, then saves the
 * result as XML. setBundleData supplies the tdxWebZxInfo list. InitView builds the title buttons
 * and two draggable grids, then calls SetItemView, which turns each non-fixed entry into a text
 * tile tagged with that entry. Tapping a tile moves it to the other grid. The done button runs
 * SaveData, which rebuilds the list from the grids, writes webzxcfg.xml and resets the scroll
 * view's load flag; the list must arrive before InitView for any tiles to appear.
 */
package com.syvitix.webzx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.javaControl.DraggableGridViewBottom;
import com.syvitix.javaControl.DraggableGridViewTop;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.webzx.UIScrollWebZx.tdxWebZxInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.xmlpull.v1.XmlSerializer;

/**
 * Screen view built on UIViewBase; the constructor chooses the top bar and loads colors, while the
 * tile grids exist only after InitView has run.
 */
public class UIWebZxEditView extends UIViewBase {

	private DraggableGridViewTop mSelItemView = null ;
	private DraggableGridViewBottom mUnSelItemView = null ;
	/**
	 * Column entries from the bundle, fixed ones included; SetItemView reads it to make tiles, and
	 * SaveData uses it only to collect the fixed entries, which never get tiles.
	 */
	private ArrayList<tdxWebZxInfo> mWebZxInfoList ;
	
	/**
	 * Defaults only; GetCfgValue, called from the constructor, replaces all five colors with
	 * values from the color set.
	 */
	private int mTitleBarColor = Color.rgb(29, 34, 40);
	private int mTitleBarTextColor = Color.rgb(29, 34, 40);
	private int mTopColor = Color.rgb(16, 20, 25);
	private int mBottomColor = Color.rgb(16, 20, 25);
	private int mFgxColor = Color.rgb(29, 34, 40);		// 分割线颜色
	
	public UIWebZxEditView(Context context) {
		super(context);
		
		super.mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";	
		super.mPhoneTobBarTxt = "栏目编辑";	
		mPhoneTopbarType = 12 ;
		
		// Colors are read here, before InitView, because InitView uses these fields when it
		// creates the views.
		GetCfgValue();			
	}

	@Override
	public View InitView(Handler aHandler, Context aContext) 
	{
		final LinearLayout aLayout = new LinearLayout(aContext);
		aLayout.setOrientation(LinearLayout.VERTICAL);

		// The top grid takes 35% of screen height; the bottom grid gets what is left after also
		// reserving 3.6 top-bar heights. With height 1000 and bar height 100, the top is 350 and
		// the bottom 1000-350-360=290.
		int nTopHeight = (int) (0.35*myApp.GetHeight());
		LinearLayout.LayoutParams LP_SelView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, nTopHeight);	
		
		LinearLayout.LayoutParams LP_UnSelView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (myApp.GetHeight() - nTopHeight-3.6*myApp.GetTopBarHeight()));
		
		LinearLayout.LayoutParams LP_TXTTS = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (0.8*myApp.GetTopBarHeight()));		
		
		LinearLayout.LayoutParams LP_FGX = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (1.5*myApp.GetHRate()));

		mSelItemView = new DraggableGridViewTop(aContext);
		mSelItemView.setBackgroundColor(mTopColor);
		mUnSelItemView = new DraggableGridViewBottom(aContext);
		mUnSelItemView.setBackgroundColor(mBottomColor);

		tdxTextView txtTopTs = new tdxTextView(aContext, 0);
		txtTopTs.setId(0xb000);
		txtTopTs.setText(myApp.ConvertJT2FT("单击移除/长按拖动排序 "));
		txtTopTs.setTextSize((int)(0.75*myApp.GetNormalSize()));
		txtTopTs.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		txtTopTs.setTextColor(myApp.GetTdxColorSetV2().GetScEditSelColor("TxtColor"));		//TextColor
		txtTopTs.SetCommboxFlag(true);
		txtTopTs.setBackgroundColor(mTopColor);
		txtTopTs.setLayoutParams(LP_TXTTS);
		
		tdxTextView txtFgx = new tdxTextView(aContext, 0);
		txtFgx.setId(0xb001);
		txtFgx.SetCommboxFlag(true);
		txtFgx.setBackgroundColor(mFgxColor);
		txtFgx.setLayoutParams(LP_FGX);
	
		tdxTextView txtBottomTs = new tdxTextView(aContext, 0);
		txtBottomTs.setId(0xb002);
		txtBottomTs.setText(myApp.ConvertJT2FT(" 单击选择"));
		txtBottomTs.setTextSize((int)(0.75*myApp.GetNormalSize()));
		txtBottomTs.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		txtBottomTs.setTextColor(myApp.GetTdxColorSetV2().GetScEditSelColor("TxtColor"));		//TextColor
		txtBottomTs.SetCommboxFlag(true);
		txtBottomTs.setBackgroundColor(mBottomColor);
		txtBottomTs.setLayoutParams(LP_TXTTS);
		
		LinearLayout btnLayout = new LinearLayout(aContext);		
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_btnOK = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// Title row widths: cancel gets a quarter of the screen, the caption half, and done fills
		// the remainder through FILL_PARENT.
		LinearLayout.LayoutParams LP_btnTxt = new LinearLayout.LayoutParams(
				myApp.GetWidth()/2,
				LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_btnHY = new LinearLayout.LayoutParams(
				myApp.GetWidth()/4,
				LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (52*myApp.GetHRate()));
		LP_title.setMargins(0, 1, 0, 0);
		// 按钮
		tdxTextView txtOK = new tdxTextView(aContext, 0);
		txtOK.setId(0xa000);
		txtOK.setText(myApp.ConvertJT2FT("完成"));
		txtOK.setTextSize((int)(0.80*myApp.GetNormalSize()));
		txtOK.setGravity(Gravity.CENTER);
		txtOK.setTextColor(mTitleBarTextColor);			// TxtColor
		txtOK.SetCommboxFlag(true);
		txtOK.setBackgroundColor(mTitleBarColor);
		txtOK.setLayoutParams(LP_btnOK);
		txtOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves in on-screen order, with no sort, before sending the message, so the file
				// is already written when the message is sent.
				SaveData(false);	// 保存
				mHandler.sendEmptyMessage(1342177300);				
			}
		});			
		
		tdxTextView txtHY = new tdxTextView(aContext, 0);
		txtHY.setId(0xa001);
		txtHY.setText(myApp.ConvertJT2FT("取消"));
		txtHY.setTextSize((int)(0.80*myApp.GetNormalSize()));
		txtHY.setGravity(Gravity.CENTER);
		txtHY.setTextColor(mTitleBarTextColor);			// TxtColor
		txtHY.SetCommboxFlag(true);
		txtHY.setBackgroundColor(mTitleBarColor);
		txtHY.setLayoutParams(LP_btnOK);
		txtHY.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel sends the same message without saving, so any tile moves are dropped.
				mHandler.sendEmptyMessage(1342177300);	
			}
		});	
		
		tdxTextView txtTs = new tdxTextView(aContext, 0);
		txtTs.setId(0xa001);
		txtTs.setText(myApp.ConvertJT2FT("显示设置"));
		txtTs.setTextSize((int)(0.90*myApp.GetNormalSize()));
		txtTs.setGravity(Gravity.CENTER);
		txtTs.setTextColor(mTitleBarTextColor);			// TxtColor
		txtTs.SetCommboxFlag(true);
		txtTs.setBackgroundColor(mTitleBarColor);
		
		// Children are added as cancel, caption, done, which puts cancel on the left and done on
		// the right.
		btnLayout.addView(txtHY, LP_btnHY);
		btnLayout.addView(txtTs, LP_btnTxt);
		btnLayout.addView(txtOK, LP_btnOK);
		aLayout.addView(btnLayout, LP_title);
		
		aLayout.addView(mSelItemView, LP_SelView);
		
		aLayout.addView(txtTopTs, LP_TXTTS);
		aLayout.addView(txtFgx, LP_FGX);
		aLayout.addView(txtBottomTs, LP_TXTTS);
		aLayout.addView(mUnSelItemView, LP_UnSelView);

		aLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetScEditSelColor("BackColor"));
		SetShowView(aLayout);		
		
		// Tiles can be filled only once the grids exist; the tap listeners are attached after
		// that.
		SetItemView();
		setSelViewListeners();
		setUnselViewListeners();
		
		return aLayout;
	}

	public void GetCfgValue() // 读取配置
	{
		mTitleBarColor = myApp.GetTdxColorSetV2().GetScEditHeadColor("BackColor");				// 按钮背景色
		mTitleBarTextColor = myApp.GetTdxColorSetV2().GetScEditHeadColor("TxtColor");			// 按钮字体色
		mTopColor = myApp.GetTdxColorSetV2().GetScEditSelColor("BackColor");					// 上（已选）背景色
		mBottomColor = myApp.GetTdxColorSetV2().GetScEditUnSelColor("BackColor");				// 下（未选）背景色
		mFgxColor = myApp.GetTdxColorSetV2().GetScEditSelColor("DivideColor");		// 分割线颜色
	}
	
	public void SetItemView()
	{
		// With no list yet, or before InitView has created the grids, there is nothing to fill.
		if(mWebZxInfoList==null 
				|| mSelItemView==null)
			return ;
		
		mSelItemView.removeAllViews();
		
		int nNum = mWebZxInfoList.size() ;
		for(int i=0;i<nNum;i++)
		{
			tdxWebZxInfo theWebZxInfo = mWebZxInfoList.get(i) ;
			// Entries with mFixFlag 1 get no tile in either grid; SaveData adds them back from the
			// list. Hide flag 0 goes to the top (shown) grid and 1 to the bottom grid; any other
			// value gets no tile.
			if(theWebZxInfo.mFixFlag == 0 
					&& theWebZxInfo.mHideFlag==0)
			{
				ImageView view = new ImageView(mContext);
				view.setImageBitmap(getThumb(myApp.ConvertJT2FT(theWebZxInfo.mstrName)));
				// The tag carries the entry so that SaveData can read it back from the tile.
				view.setTag(theWebZxInfo);
				mSelItemView.addView(view);
			}
			if(theWebZxInfo.mFixFlag == 0 
					&& theWebZxInfo.mHideFlag==1)
			{
				ImageView view = new ImageView(mContext);
				view.setImageBitmap(getThumb(myApp.ConvertJT2FT(theWebZxInfo.mstrName)));
				view.setTag(theWebZxInfo);
				mUnSelItemView.addView(view);
			}
		}
	}

	// 排序控件 - 上 长摁监听
	private void setSelViewListeners()
	{		
		mSelItemView.setOnLongClickListener(new View.OnLongClickListener()
	    {
	        @Override
	        public boolean onLongClick(View arg0)
	        {
	            // Returning false leaves the long press unconsumed.
	            return false;
	        }
	    });		
		
		// 排序 - 移除
		mSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position and arg1 the tile. The tile is removed first because
				// a view that still has a parent cannot be added to another group.
				mSelItemView.removeViewAt(arg2);
				mUnSelItemView.addView(arg1);	
			}
		});
	}
	// 排序控件 - 下
	private void setUnselViewListeners()
	{		
		// 排序 - 点击添加
		mUnSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Same move in reverse: the tile is appended to the end of the top grid.
				mUnSelItemView.removeViewAt(arg2);
				mSelItemView.addView(arg1);	
			}
		});	
	}
	
	@Override
	public void setBundleData(Bundle data) 
	{
		super.setBundleData(data);
		
		if (data != null)
		{
			// The first element of the parcelable list is itself the entry list. It is used
			// directly, so the flags SaveData sets on tile tags change these same objects.
			ArrayList newList = data.getParcelableArrayList("arrayList");
			mWebZxInfoList = (ArrayList<tdxWebZxInfo>) newList.get(0) ;
		}
		
	}
	
	////////////////////////////////////////////////////////////////////////
	
	// 更新 栏目排序
	protected void SaveData(boolean bReset)
	{
		if(mSelItemView==null
				|| mUnSelItemView==null
				|| mWebZxInfoList==null)
			return ;

		// An empty list writes nothing and leaves the load flag as it is.
		int nTotalNum = mWebZxInfoList.size() ;
		if(nTotalNum!=0)
		{
			// ----- 先存储 FixFlag 
			ArrayList<tdxWebZxInfo> theWebZxInfoList = new ArrayList<tdxWebZxInfo>() ;
			
			int i;
			// Fixed entries go first, in list order, because they have no tiles.
			for(i=0;i<nTotalNum;i++)
			{
				tdxWebZxInfo theWebZxInfo = mWebZxInfoList.get(i) ;
				if(theWebZxInfo.mFixFlag==1)
				{
					theWebZxInfoList.add(theWebZxInfo) ;
				}
			}		
	
			// ---- 选择栏目 HideFlag -----------
			int nSelViewNum = mSelItemView.getChildCount() ;
			// Top tiles follow in on-screen order with hide flag 0, then bottom tiles with hide
			// flag 1. Fixed A, shown B and C, and hidden D are saved as A, B, C, D.
			for(i=0;i<nSelViewNum;i++)
			{
				View aView = mSelItemView.getChildAt(i) ;
				if(aView!=null)
				{
					tdxWebZxInfo theWebZxInfo = (tdxWebZxInfo) aView.getTag() ;
					theWebZxInfo.mHideFlag = 0 ;
					theWebZxInfoList.add(theWebZxInfo) ;
				}
			}
			
			// ---- 未选栏目 HideFlag -----
			int nUnSelViewNum = mUnSelItemView.getChildCount() ;
			for(i=0;i<nUnSelViewNum;i++)
			{
				View aView = mUnSelItemView.getChildAt(i) ;
				if(aView!=null)
				{
					tdxWebZxInfo theWebZxInfo = (tdxWebZxInfo) aView.getTag() ;
					theWebZxInfo.mHideFlag = 1 ;
					theWebZxInfoList.add(theWebZxInfo) ;
				}
			}
			
			// 按 OriginOrder 排序
			if(bReset)
			{
				Comparator comp = new SortComparator() ;
				Collections.sort(theWebZxInfoList, comp); 
			}
			
			writeXML(theWebZxInfoList);
			
			// Runs after the write, whatever writeXML returned.
			UIScrollWebZx.ResetLoadFlag();
		}
		

	}	
	
	public class SortComparator implements Comparator
	{   
	    public int compare(Object lhs, Object rhs)
	    { 
	    	tdxWebZxInfo a = (tdxWebZxInfo) lhs ;
	    	tdxWebZxInfo b = (tdxWebZxInfo) rhs ;
	        // Subtracts a from b, so a larger mOriginOrder sorts first: orders 1, 3, 2 become 3,
	        // 2, 1.
	        return  b.mOriginOrder - a.mOriginOrder;  
	    }
	    
	} 	
	// 写入栏目配置文件
	public int writeXML(ArrayList<tdxWebZxInfo> theWebZxInfoList)    //添加xml文件 注:保存
	{ 
		// Returns 0 for a null list, -1 when serializing or closing throws, and 1 on success.
		if(theWebZxInfoList==null)
		{
			return 0 ;
		}
		
		String szFileName = "webzxcfg.xml";

		// The file name is appended directly to GetUserPath, and the stream below replaces the
		// whole file on each save.
		File newxmlfile = new File(tdxAndroidCore.GetUserPath() + szFileName);
		try
		{
			if (!newxmlfile.exists()) 
			{
				newxmlfile.createNewFile();
			}
		} catch (IOException e)
		{

		}

		FileOutputStream fileos = null;
		try {
			fileos = new FileOutputStream(newxmlfile);
		} catch (FileNotFoundException e) {
			
		}
		XmlSerializer serializer = Xml.newSerializer(); 
		
        try
        {    
            serializer.setOutput(fileos, "UTF-8"); 
            // Writes a standalone declaration, then one webtab element per entry in list order,
            // carrying the name, both flags, the origin order and the URL as attributes.
            serializer.startDocument(null, true);     
            serializer.startTag(null, "ProfileOfSystem");  
            
            int nNum = theWebZxInfoList.size() ;
            for(int i=0;i<nNum;i++)
            {
            	tdxWebZxInfo theWebZxInfo = theWebZxInfoList.get(i) ;
            	serializer.startTag(null, "webtab");
                    serializer.attribute("", "name", theWebZxInfo.mstrName);
                    serializer.attribute("", "hideflag", "" + theWebZxInfo.mHideFlag);
                    serializer.attribute("", "fixflag", "" + theWebZxInfo.mFixFlag);
                    serializer.attribute("", "originorder", "" + theWebZxInfo.mOriginOrder); 
                    serializer.attribute("", "weburl", theWebZxInfo.mstrWebUrl); 
                serializer.endTag(null, "webtab");
            }
   
            serializer.endTag(null, "ProfileOfSystem");    
            serializer.endDocument(); 
            serializer.flush();   
            fileos.close();
        } catch (Exception e)
       {
            e.printStackTrace();
            return -1 ;
       }

		return 1 ;
	}
	
	// 绘制文字
	private Bitmap getThumb(String s)  
	{ 
		 // A tile is a fifth of the screen wide and half that high. At width 720 it is 144 by 72,
		 // with the text centered at x 72 and its baseline at 0.68*72, truncated to 48.
		 int nFontSize = (int) (0.78*myApp.GetNormalSize()) ;
		 int nWidth = myApp.GetWidth()/5 ;
		 int nHeigth = nWidth/2 ;
		 
	     Bitmap bmp = Bitmap.createBitmap(nWidth, nHeigth, Bitmap.Config.ARGB_4444);  
	     Canvas canvas = new Canvas(bmp);  
	     Paint paint = new Paint();  
	     
	     paint.setTextSize(nFontSize);  
	     paint.setFlags(Paint.ANTI_ALIAS_FLAG);  // 去除锯齿
	     paint.setColor(myApp.GetTdxColorSetV2().GetScEditSelColor("BtnTxtColor"));  
	     paint.setTextAlign(Paint.Align.CENTER);
	     
	     canvas.drawText(s, nWidth/2, (int)(0.68*nHeigth), paint);  
 
	     return bmp;  
	}
	
}
