/*
 * Builds a scrolling new-share calendar of four labeled fixed lists: today's subscriptions,
 * today's allotment results, today's listings and upcoming issues. The constructor loads theme
 * colors and sizes and prepares a placeholder text for each list. InitView picks column heads,
 * section order and link buttons by mXgrlType, then sends JAMSG_GETXGXX. When onNotify gets
 * JAMSG_SETXGXX, one pass for "HKXG" and another for all other types sort the JSON records by date
 * into four arrays, fill the lists and show the placeholder for any empty one. mXgrlType comes
 * from setBundleData, and the layout, date rules and code padding all read it.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxFixList;
import com.syvitix.javaControl.tdxTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIHqXgrlView extends UIViewBase
{
	/**
	 * Sent by InitView together with mXgrlType; onNotify does nothing more with it than forward it
	 * to the base class.
	 */
	public static final int JAMSG_GETXGXX = 1;//获取新股信息
	/**
	 * Carries the current date as an integer string in param 0 and a JSON array of issue records
	 * in param 1.
	 */
	public static final int JAMSG_SETXGXX = 2;
	
	/**
	 * Bundle key read in setBundleData; only the value "HKXG" changes behavior, and any other
	 * value takes the A/B-share path.
	 */
	public static final String KEY_XGRL = "xgrl";
	
	/**
	 * Each head has four columns, matching the four cells built by the tdxXgsgCfg getters; the
	 * first cell holds the name and code split by a line break.
	 */
	private static final String[] JRSGHEAD = 	{"申购代码","发行价","市盈率","申购上限"};
	private static final String[] JRZQHEAD =	{"股票代码","发行价","市盈率","上市日期"}; 
	private static final String[] JRXGHEAD = 	{"股票代码","发行价","市盈率","申购日期"};
	private static final String[] JJFXHEAD = 	{"股票代码","发行价","市盈率","申购日期"};
	
	/**
	 * Used when mXgrlType is "HKXG"; the second column gets the price or price range and the third
	 * gets mfMaxSG.
	 */
	private static final String[] JRSGHEAD_HK = 	{"申购代码","招股价","入场费","上市日期"};
	private static final String[] JRZQHEAD_HK =	{"股票代码","招股价","入场费","上市日期"}; 
	private static final String[] JRXGHEAD_HK = 	{"股票代码","招股价","入场费","申购日期"};
	private static final String[] JJFXHEAD_HK = 	{"股票代码","招股价","入场费","申购日期"};

	/**
	 * Assigned in LoadXtFontAndEdgeSet; the constructor reads mFont_SmTxt right after, so that
	 * loader must run first or the calls throw NullPointerException.
	 */
	private tdxSizeSetV2.tdxFontInfo mFont_LabelText;
	private tdxSizeSetV2.tdxFontInfo mFont_ListHeadTxt;
	private tdxSizeSetV2.tdxFontInfo mFont_Zqmc;
	private tdxSizeSetV2.tdxFontInfo mFont_zqdm;
	private tdxSizeSetV2.tdxFontInfo mFont_ListTxt;
	
	private tdxSizeSetV2.tdxFontInfo mFont_SmTxt;

	/**
	 * Every color initializer below is replaced by LoadXtColorSet in the constructor, so changing
	 * these values alone has no visible effect.
	 */
	private int mLabelTxtColor = Color.rgb(254, 254, 254);		//白色
	private int mLabelColor    = Color.rgb(75, 145, 215);
	private int mListHeadBkgColor = Color.rgb(229, 242, 251);
	private int mListBkgColor   = Color.WHITE;
	private int CLR_ROWBKG = Color.WHITE;
	private int CLR_HEADTXT = Color.rgb(111, 111, 111);
	private int mListTextColor = Color.rgb(98, 98, 98);
	private int mListFgxColor  = Color.rgb(230, 230, 230);
	private int mSubTextColor  = Color.rgb(124, 124, 124);
	private int mSmTxtBKGColor = Color.rgb(236, 236, 236);
	private int mSmTxtColor    = Color.rgb(169, 169, 169);
	
	/**
	 * Replaced from the size settings in LoadXtFontAndEdgeSet. The constructor then scales it by
	 * the vertical rate and truncates it to whole pixels.
	 */
	private float mHeightSmTxt = (float)64.4;
	/**
	 * Kept unscaled; it is scaled where used, for the title height and the link icon size.
	 */
	private float mEdge_LabelHeight = (float)45;
	
	/**
	 * Overwritten from the size settings, then scaled and truncated in InitView, for example 39.6
	 * at rate 1.5 becomes 59.
	 */
	private float mEdge_ListRowHeight   = (float)66.7;
	private float mEdge_ListHeadHeight   = (float)39.6;  
	
	/**
	 * Empty until setBundleData supplies a value; only the exact string "HKXG" is tested.
	 */
	private String mXgrlType = "";
	/**
	 * Pixel values already multiplied by the horizontal rate; both come from the same "Edge"
	 * setting.
	 */
	private int mEdge_leftMargin = 0; 
	private int mEdge_rightMargin = 0;
	
	/**
	 * Created in InitView and filled by SetXgrlHK and SetXgrlAB, so JAMSG_SETXGXX must not arrive
	 * before InitView has run.
	 */
	private tdxFixList mFLJrsg;
	private tdxFixList mFLJrgbzq;
	private tdxFixList mFLJrxg;
	private tdxFixList mFLJjfx;
	
	/**
	 * Kept as fields so the fill methods can switch a placeholder between height 0 (hidden) and
	 * mHeightSmTxt (shown).
	 */
	private LinearLayout.LayoutParams mLP_NULLSgsm;
	private LinearLayout.LayoutParams mLP_NullZqsm;
	private LinearLayout.LayoutParams mLP_NullXgsm;
	private LinearLayout.LayoutParams mLP_NullJjfx;

	/**
	 * One "no data" text per list, placed directly below its list.
	 */
	private tdxTextView mTxtNullSgsm;
	private tdxTextView mTxtNullZqsm;
	private tdxTextView mTxtNullXgsm;
	private tdxTextView mTxtNullJjfx;
	
	public UIHqXgrlView(Context aContext)
	{
		super(aContext);
	
		mNativeClass 		= "CUIHqxgrlView";
		
		mPhoneTobBarTxt = "新股日历";
		mPhoneTopbarType = 3; 
		mbUseZdyTitle = true; 
		
		// Colors and fonts must be loaded before the placeholder texts below read mSmTxtBKGColor,
		// mSmTxtColor and mFont_SmTxt.
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
		
		// 适配
		mHeightSmTxt = (int)(mHeightSmTxt * myApp.GetVRate());	
		
		// Created at height 0 so every placeholder stays hidden until a fill finds its list empty.
		mLP_NULLSgsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		mLP_NullZqsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		mLP_NullXgsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		mLP_NullJjfx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		
		mTxtNullSgsm = new tdxTextView(aContext,1);
		mTxtNullSgsm.setText(myApp.ConvertJT2FT("今日无新股申购"));
		mTxtNullSgsm.setLayoutParams(mLP_NULLSgsm);
		mTxtNullSgsm.setBackgroundColor(mSmTxtBKGColor);
		mTxtNullSgsm.setTextColor(mSmTxtColor);
		mTxtNullSgsm.setTextSize(mFont_SmTxt.m_fSize);
		
		mTxtNullZqsm = new tdxTextView(aContext,1);
		mTxtNullZqsm.setText(myApp.ConvertJT2FT("今日无新股中签"));
		mTxtNullZqsm.setLayoutParams(mLP_NullZqsm);
		mTxtNullZqsm.setBackgroundColor(mSmTxtBKGColor);
		mTxtNullZqsm.setTextColor(mSmTxtColor);
		mTxtNullZqsm.setTextSize(mFont_SmTxt.m_fSize);
		
		mTxtNullXgsm = new tdxTextView(aContext,1);
		mTxtNullXgsm.setText(myApp.ConvertJT2FT("今日无新股上市"));
		mTxtNullXgsm.setLayoutParams(mLP_NullXgsm);
		mTxtNullXgsm.setBackgroundColor(mSmTxtBKGColor);
		mTxtNullXgsm.setTextColor(mSmTxtColor);
		mTxtNullXgsm.setTextSize(mFont_SmTxt.m_fSize);
		
		mTxtNullJjfx = new tdxTextView(aContext,1);
		mTxtNullJjfx.setText(myApp.ConvertJT2FT("暂无即将发行新股"));
		mTxtNullJjfx.setLayoutParams(mLP_NullJjfx);
		mTxtNullJjfx.setBackgroundColor(mSmTxtBKGColor);
		mTxtNullJjfx.setTextColor(mSmTxtColor);
		mTxtNullJjfx.setTextSize(mFont_SmTxt.m_fSize);
		
		// Assigned only when the frame exists; the link click handlers in InitView dereference
		// mTdxBaseItemInfo.
		if (myApp.GetTdxFrameV3()!=null)		
			mTdxBaseItemInfo = myApp.GetTdxFrameV3().FindHQItemInfoByID("HQXGRL");
		
		mbUseZdyTitle = true;
	}
	
	@Override
	public View InitView(Handler aHandler,Context aContext)
	{
		super.InitView(aHandler, aContext);
		
		// A ScrollView takes a single child, so every section goes into one vertical LinearLayout
		// that is added at the end.
		ScrollView theScollLayout = new ScrollView(aContext);
		theScollLayout.setBackgroundColor(mListBkgColor);
		
		LinearLayout layout = new LinearLayout(aContext);
		layout.setBackgroundColor(mListBkgColor);
		layout.setOrientation(LinearLayout.VERTICAL);   
		
		SetShowView(theScollLayout);

		// Left inset of 15 units on the horizontal scale, for example 30 px when GetHRate returns
		// 2.
		final int nLeftPadding = (int)(15 * myApp.GetHRate());
		
		// One size shared by all four section titles and both link texts.
		float ftextsize = myApp.GetFontSize1080(mFont_LabelText);
			
		// Scaled in place and truncated to an int but kept in a float field; the list setters
		// below cast it again.
		mEdge_ListHeadHeight = (int)(mEdge_ListHeadHeight * myApp.GetVRate());
		mEdge_ListRowHeight  = (int)(mEdge_ListRowHeight * myApp.GetVRate());	
		LinearLayout.LayoutParams LP_txtLabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				(int)(mEdge_LabelHeight*myApp.GetVRate()));										//标题
		
		// These horizontal bars hold the section title on the left and, outside HK mode, a link on
		// the right.
		LinearLayout jrsgLayout = new LinearLayout(aContext);
		jrsgLayout.setOrientation(LinearLayout.HORIZONTAL);
		jrsgLayout.setBackgroundColor(mLabelColor);
		LinearLayout jrzqLayout = new LinearLayout(aContext);
		jrzqLayout.setOrientation(LinearLayout.HORIZONTAL);
		jrzqLayout.setBackgroundColor(mLabelColor);

		
		// One drawable is shared by both links; it is a square with a side of 60% of the title
		// height, for example 27 units for a height of 45 before scaling.
		Drawable toJyDrawable = myApp.GetResDrawable( "xgrl_to_jy");
		toJyDrawable.setBounds(0,
				0,
				myApp.GetValueByVRate(mEdge_LabelHeight*0.6f),
				myApp.GetValueByVRate(mEdge_LabelHeight*0.6f));
		
		// The title takes half the screen width and LP_right lets the link fill the rest of the
		// bar.
		LinearLayout.LayoutParams LP_left = new LinearLayout.LayoutParams(
				myApp.GetWidth()/2, 
				LinearLayout.LayoutParams.MATCH_PARENT);	
		LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT); 
		
		tdxTextView txtJrsg = new tdxTextView(aContext,1);
		txtJrsg.setText(myApp.ConvertJT2FT("今日申购"));
		txtJrsg.setPadding(nLeftPadding, 0, 0, 0);
		txtJrsg.setTextSize(ftextsize);
		txtJrsg.setTextColor(mLabelTxtColor);
		txtJrsg.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		txtJrsg.setBackgroundColor(mLabelColor);
		
		tdxTextView jrsgToJy = new tdxTextView(aContext,1);
		jrsgToJy.SetCommboxFlag(true);
		jrsgToJy.setText(myApp.ConvertJT2FT("新股申购"));
		jrsgToJy.setCompoundDrawables(null, null, toJyDrawable, null);
		jrsgToJy.setCompoundDrawablePadding(myApp.GetValueByVRate(1));
		jrsgToJy.setTextSize(ftextsize);
		jrsgToJy.setTextColor(mLabelTxtColor);
		jrsgToJy.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		jrsgToJy.setBackgroundColor(mLabelColor);
		// Reads the URL from the item's run parameter XGRL_XGSG each time it is clicked, then
		// opens it through GoToWeb.
		jrsgToJy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				String szUrlSG = mTdxBaseItemInfo.getRunParamValue("XGRL_XGSG");
				GoToWeb(szUrlSG, "新股申购");
			}
		});
		
		// One params object shared by all four lists. Each side margin is the edge minus 15 scaled
		// units, for example an edge of 20 px at rate 1 gives 5 px, and an edge under 15 gives a
		// negative margin.
		LinearLayout.LayoutParams LP_JrsglList = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_JrsglList.setMargins((int)(mEdge_leftMargin - 15 * myApp.GetHRate()), 0, (int)(mEdge_rightMargin - 15 * myApp.GetHRate()), 0);
		//申购
		mFLJrsg = new tdxFixList(aContext);
		mFLJrsg.SetHeadHeight((int)mEdge_ListHeadHeight);
		mFLJrsg.SetHeadBkgColor(mListHeadBkgColor);
		mFLJrsg.SetRowHeight((int)mEdge_ListRowHeight);
		mFLJrsg.SetRowBkg(CLR_ROWBKG);
		mFLJrsg.SetFgxColor(mListFgxColor);
		mFLJrsg.SetRowTextColor(mListTextColor);
		mFLJrsg.SetHeadTextColor(CLR_HEADTXT);
		mFLJrsg.SetSubTextColor(mSubTextColor);
		mFLJrsg.SetListHeadTxtSize(mFont_ListHeadTxt.m_fSize);
		mFLJrsg.SetZqmcTxtSize(mFont_Zqmc.m_fSize);
		mFLJrsg.SetZqdmTxtSize(mFont_zqdm.m_fSize);
		mFLJrsg.SetListTxtSize(mFont_ListTxt.m_fSize);

		tdxTextView txtJrzq = new tdxTextView(aContext,1);
		txtJrzq.setText(myApp.ConvertJT2FT("今日公布中签"));
		txtJrzq.setPadding(nLeftPadding, 0, 0, 0);
		txtJrzq.setTextColor(mLabelTxtColor);
		txtJrzq.setTextSize(ftextsize);
		txtJrzq.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		txtJrzq.setBackgroundColor(mLabelColor);
		
		tdxTextView jrzqToJy = new tdxTextView(aContext,1);
		jrzqToJy.SetCommboxFlag(true);
		jrzqToJy.setText(myApp.ConvertJT2FT("中签查询"));
		jrzqToJy.setCompoundDrawables(null, null, toJyDrawable, null);
		jrzqToJy.setCompoundDrawablePadding(myApp.GetValueByVRate(1));
		jrzqToJy.setTextSize(ftextsize);
		jrzqToJy.setTextColor(mLabelTxtColor);
		jrzqToJy.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		jrzqToJy.setBackgroundColor(mLabelColor);
		// Same pattern as the subscription link, using run parameter XGRL_ZQCX.
		jrzqToJy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				String szUrlZqcx = mTdxBaseItemInfo.getRunParamValue("XGRL_ZQCX");
				GoToWeb(szUrlZqcx, "中签查询");
			}
		});
	
		// Holds the records routed to the allotment array by the fill methods.
		mFLJrgbzq = new tdxFixList(aContext);
		mFLJrgbzq.SetHeadHeight((int)mEdge_ListHeadHeight); 
		mFLJrgbzq.SetHeadBkgColor(mListHeadBkgColor);
		mFLJrgbzq.SetRowHeight((int)mEdge_ListRowHeight);
		mFLJrgbzq.SetRowBkg(CLR_ROWBKG);
		mFLJrgbzq.SetFgxColor(mListFgxColor);
		mFLJrgbzq.SetRowTextColor(mListTextColor);
		mFLJrgbzq.SetHeadTextColor(CLR_HEADTXT);
		mFLJrgbzq.SetSubTextColor(mSubTextColor);
		mFLJrgbzq.SetListHeadTxtSize(mFont_ListHeadTxt.m_fSize);
		mFLJrgbzq.SetZqmcTxtSize(mFont_Zqmc.m_fSize);
		mFLJrgbzq.SetZqdmTxtSize(mFont_zqdm.m_fSize);
		mFLJrgbzq.SetListTxtSize(mFont_ListTxt.m_fSize);
		
		tdxTextView txtJrxg = new tdxTextView(aContext,1);
		txtJrxg.setText(myApp.ConvertJT2FT("今日新股"));
		txtJrxg.setPadding(nLeftPadding, 0, 0, 0);
		txtJrxg.setTextColor(mLabelTxtColor);
		txtJrxg.setTextSize(ftextsize);
		txtJrxg.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		txtJrxg.setBackgroundColor(mLabelColor);
		//今日新股
		mFLJrxg = new tdxFixList(aContext);
		mFLJrxg.SetHeadHeight((int)mEdge_ListHeadHeight);
		mFLJrxg.SetHeadBkgColor(mListHeadBkgColor); 
		mFLJrxg.SetRowHeight((int)mEdge_ListRowHeight);
		mFLJrxg.SetRowBkg(CLR_ROWBKG);
		mFLJrxg.SetFgxColor(mListFgxColor);
		mFLJrxg.SetRowTextColor(mListTextColor);
		mFLJrxg.SetHeadTextColor(CLR_HEADTXT);
		mFLJrxg.SetSubTextColor(mSubTextColor);
		mFLJrxg.SetListHeadTxtSize(mFont_ListHeadTxt.m_fSize);
		mFLJrxg.SetZqmcTxtSize(mFont_Zqmc.m_fSize);
		mFLJrxg.SetZqdmTxtSize(mFont_zqdm.m_fSize);
		mFLJrxg.SetListTxtSize(mFont_ListTxt.m_fSize);
		
		tdxTextView txtJjfx = new tdxTextView(aContext,1);
		txtJjfx.setText(myApp.ConvertJT2FT("即将发行"));
		txtJjfx.setPadding(nLeftPadding, 0, 0, 0);
		txtJjfx.setTextColor(mLabelTxtColor);
		txtJjfx.setTextSize(ftextsize);
		txtJjfx.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		txtJjfx.setBackgroundColor(mLabelColor);
		//即将发行 
		mFLJjfx = new tdxFixList(aContext);
		mFLJjfx.SetHeadHeight((int)mEdge_ListHeadHeight);
		mFLJjfx.SetHeadBkgColor(mListHeadBkgColor);
		mFLJjfx.SetRowHeight((int)mEdge_ListRowHeight);
		mFLJjfx.SetRowBkg(CLR_ROWBKG);
		mFLJjfx.SetFgxColor(mListFgxColor);
		mFLJjfx.SetRowTextColor(mListTextColor);
		mFLJjfx.SetHeadTextColor(CLR_HEADTXT);
		mFLJjfx.SetSubTextColor(mSubTextColor);
		mFLJjfx.SetListHeadTxtSize(mFont_ListHeadTxt.m_fSize);
		mFLJjfx.SetZqmcTxtSize(mFont_Zqmc.m_fSize);
		mFLJjfx.SetZqdmTxtSize(mFont_zqdm.m_fSize);
		mFLJjfx.SetListTxtSize(mFont_ListTxt.m_fSize);   
		
		// HK mode has no link buttons. The second bar is retitled and its placeholder reworded,
		// and that section moves to the end after listings and upcoming issues.
		if (mXgrlType.equals("HKXG"))
		{
			jrsgLayout.addView(txtJrsg, LP_left);
			jrzqLayout.addView(txtJrzq, LP_left);
			
			mFLJrsg.SetHeadInfo(JRSGHEAD_HK);
			mFLJrgbzq.SetHeadInfo(JRZQHEAD_HK);
			mFLJrxg.SetHeadInfo(JRXGHEAD_HK);
			mFLJjfx.SetHeadInfo(JJFXHEAD_HK);
			
			txtJrzq.setText(myApp.ConvertJT2FT("未上市"));
			mTxtNullZqsm.setText(myApp.ConvertJT2FT("暂无相关数据"));

			layout.addView(jrsgLayout, LP_txtLabel);		
			layout.addView(mFLJrsg.GetShowView(), LP_JrsglList);
			layout.addView(mTxtNullSgsm);
			
			layout.addView(txtJrxg, LP_txtLabel);
			layout.addView(mFLJrxg.GetShowView(), LP_JrsglList);
			layout.addView(mTxtNullXgsm);
			
			layout.addView(txtJjfx, LP_txtLabel);
			layout.addView(mFLJjfx.GetShowView(), LP_JrsglList);
			layout.addView(mTxtNullJjfx);		
			
			layout.addView(jrzqLayout, LP_txtLabel);
			layout.addView(mFLJrgbzq.GetShowView(), LP_JrsglList);
			layout.addView(mTxtNullZqsm);
		}
		else
		{
			// A/B mode adds both links and orders the sections as subscriptions, allotment,
			// listings and upcoming issues.
			jrsgLayout.addView(txtJrsg, LP_left);
			jrsgLayout.addView(jrsgToJy, LP_right);
			jrzqLayout.addView(txtJrzq, LP_left);
			jrzqLayout.addView(jrzqToJy, LP_right);
			
			mFLJrsg.SetHeadInfo(JRSGHEAD);
			mFLJrgbzq.SetHeadInfo(JRZQHEAD);
			mFLJrxg.SetHeadInfo(JRXGHEAD);
			mFLJjfx.SetHeadInfo(JJFXHEAD);
			
			layout.addView(jrsgLayout, LP_txtLabel);		
			layout.addView(mFLJrsg.GetShowView(), LP_JrsglList);
			layout.addView(mTxtNullSgsm);
			
			layout.addView(jrzqLayout, LP_txtLabel);
			layout.addView(mFLJrgbzq.GetShowView(), LP_JrsglList);
			layout.addView(mTxtNullZqsm);
			
			layout.addView(txtJrxg, LP_txtLabel);
			layout.addView(mFLJrxg.GetShowView(), LP_JrsglList);
			layout.addView(mTxtNullXgsm);
			
			layout.addView(txtJjfx, LP_txtLabel);
			layout.addView(mFLJjfx.GetShowView(), LP_JrsglList);
			layout.addView(mTxtNullJjfx);
		}
		
		// Requests data for the current market type; the lists stay empty until onNotify receives
		// JAMSG_SETXGXX.
		tdxParam theParam = new tdxParam();
		theParam.setTdxParam(0,3,mXgrlType);
		OnViewNotify(JAMSG_GETXGXX, theParam);
		
		theScollLayout.addView(layout);
		
		return theScollLayout;
	}

	/**
	 * Packs the page name, URL and a fromweb flag into a Bundle and hands it to a new JyFuncManage
	 * as action TM_OPENJYWEBVIEW.
	 */
	public void GoToWeb(String szWebUrl,String szName)
	{
		Bundle aData = new Bundle();
		aData.putBoolean("fromweb",true);
		aData.putString("name",szName);
		aData.putString("webpage",szWebUrl);
		
		JyFuncManage jyFunManage = new JyFuncManage(mContext);
		jyFunManage.ProcessJyActionEx("TM_OPENJYWEBVIEW", aData);
	}
	
	/**
	 * List, row and placeholder backgrounds all read the same "BackColor" key of the calendar
	 * colors, so they always match.
	 */
	protected void LoadXtColorSet() 
	{
		mLabelColor    = myApp.GetTdxColorSetV2().GetXgrlTitleColor("BackColor");
		mLabelTxtColor = myApp.GetTdxColorSetV2().GetXgrlTitleColor("TxtColor");
		mListHeadBkgColor = myApp.GetTdxColorSetV2().GetXgrlHeadColor("BackColor");
		mListBkgColor  = myApp.GetTdxColorSetV2().GetXgrlColor("BackColor");
		
		mSmTxtBKGColor = myApp.GetTdxColorSetV2().GetXgrlColor("BackColor");
		mSmTxtColor    = myApp.GetTdxColorSetV2().GetXgrlColor("SubTxtColor");
		
		CLR_ROWBKG = myApp.GetTdxColorSetV2().GetXgrlColor("BackColor");
		CLR_HEADTXT = myApp.GetTdxColorSetV2().GetXgrlHeadColor("TxtColor");
		mListTextColor = myApp.GetTdxColorSetV2().GetXgrlColor("OtherColor");
		mListFgxColor = myApp.GetTdxColorSetV2().GetXgrlColor("DivideColor");
		mSubTextColor = myApp.GetTdxColorSetV2().GetXgrlColor("CodeColor");
	}
	
	/**
	 * Fonts and heights come from the calendar size settings. The left and right margins both read
	 * "Edge", so they are always equal.
	 */
	protected void LoadXtFontAndEdgeSet() 
	{
		mEdge_LabelHeight = myApp.GetTdxSizeSetV2().GetZXXGRLTitleEdge("Height");
		mEdge_ListHeadHeight = myApp.GetTdxSizeSetV2().GetZXXGRLHeadEdge("Height");
		mEdge_ListRowHeight = myApp.GetTdxSizeSetV2().GetZXXGRLEdge("Height");
		
		
		mFont_LabelText = myApp.GetTdxSizeSetV2().GetZXXGRLTitleFontInfo("Font");
		mFont_ListHeadTxt = myApp.GetTdxSizeSetV2().GetZXXGRLHeadFontInfo("Font");
		mFont_Zqmc = myApp.GetTdxSizeSetV2().GetZXXGRLFontInfo("FontName");
		mFont_zqdm = myApp.GetTdxSizeSetV2().GetZXXGRLFontInfo("FontCode");
		mFont_ListTxt = myApp.GetTdxSizeSetV2().GetZXXGRLFontInfo("FontOther");
		
		mHeightSmTxt = myApp.GetTdxSizeSetV2().GetZXXGRLEdge("HeightNoInfo");
		mFont_SmTxt = myApp.GetTdxSizeSetV2().GetZXXGRLFontInfo("FontNoInfo");
		
		mEdge_leftMargin = (int)(myApp.GetTdxSizeSetV2().GetZXXGRLEdge("Edge")* myApp.GetHRate());
		mEdge_rightMargin = (int)(myApp.GetTdxSizeSetV2().GetZXXGRLEdge("Edge")* myApp.GetHRate());
	}
	
	/**
	 * Only JAMSG_SETXGXX is handled here, by choosing the parser from mXgrlType; every message is
	 * still passed to the base class, whose result is returned.
	 */
	@Override 
	public int onNotify(int aMsgID,tdxParam aParam,int aFormCtrlID)
	{
		switch(aMsgID)
		{
			case JAMSG_GETXGXX:
				break;
			case JAMSG_SETXGXX:			
				if (mXgrlType.equals("HKXG"))
				{
					this.SetXgrlHK(aParam);
				}
				else
				{
					this.SetXgrlAB(aParam);
				}
				break;
		}
		
		return super.onNotify(aMsgID, aParam, aFormCtrlID);
	}
	
	//港股逻辑
	public void SetXgrlHK(tdxParam aParam)
	{
		// A non-numeric param 0 throws NumberFormatException, which is not caught here; only
		// JSONException is caught below.
		int nCurDate = Integer.parseInt(aParam.getParamByNo(0));
		String szJsonParam = aParam.getParamByNo(1);
		
		try
		{
			// If param 1 is not a valid JSON array, the exception skips every list update and the
			// previous contents stay on screen.
			JSONArray theJsonArray = new JSONArray(szJsonParam);
			int nGpnum = theJsonArray.length();
			
			// One record object is reused for every element, and each LoadJsonInfo overwrites its
			// parsed fields.
			tdxXgsgCfg theXgsgCfg = new tdxXgsgCfg();
			
			JSONArray theSgJsonArray = new JSONArray();		//今日申购
			JSONArray theZqJsonArray = new JSONArray();		//今日中签
			JSONArray theXgJsonArray = new JSONArray();		//今日新股
			JSONArray theJjfxJsonArray = new JSONArray();	//即将发行
			
			for (int i =0;i<nGpnum;i++)
			{
				String szJsonInfo = theJsonArray.getString(i);
				// Elements whose text is not a valid JSON object are skipped without affecting the
				// others.
				boolean bOk = theXgsgCfg.LoadJsonInfo(szJsonInfo);
				if (!bOk) continue;
				
				// The first matching branch wins. With nCurDate 10: PublicDate 10 goes to
				// listings; SGDate 8, SuccessDate 12, PublicDate 15 goes to subscriptions; SGDate
				// 12 goes to upcoming; SGDate 8, SuccessDate 9, PublicDate 15 goes to the
				// allotment array; SGDate 5, SuccessDate 7, PublicDate 9 is dropped.
				if (theXgsgCfg.mPublicDate==nCurDate)			//公布今日
				{
					theXgJsonArray.put(theXgsgCfg.GetXgJsonArrayHK());
				}
				else if (theXgsgCfg.mSGDate!=0 && theXgsgCfg.mSGDate<=nCurDate && theXgsgCfg.mSuccessDate!=0 && nCurDate<=theXgsgCfg.mSuccessDate)	//申购今日
				{
					theSgJsonArray.put(theXgsgCfg.GetSgJsonArrayHK());
				}
				else if (theXgsgCfg.mSGDate!=0 && nCurDate < theXgsgCfg.mSGDate)		//即将发行
				{
					theJjfxJsonArray.put(theXgsgCfg.GetJjfxJsonArrayHK());
				}
				else if (nCurDate < theXgsgCfg.mPublicDate)	//中签
				{
					theZqJsonArray.put(theXgsgCfg.GetZqJsonArrayHK());
				}
			}
			
			// Each list is refilled, and its placeholder is shown at mHeightSmTxt when the list is
			// empty or collapsed to 0 otherwise.
			mFLJrsg.SetFixListCont(theSgJsonArray);
			if (0 == theSgJsonArray.length())
				mLP_NULLSgsm.height = (int)mHeightSmTxt;
			else
				mLP_NULLSgsm.height = 0;
			
			mFLJrxg.SetFixListCont(theXgJsonArray);
			if (0 == theXgJsonArray.length())
				mLP_NullXgsm.height = (int)mHeightSmTxt;
			else
				mLP_NullXgsm.height = 0;
			
			mFLJrgbzq.SetFixListCont(theZqJsonArray);
			if (0 == theZqJsonArray.length())
				mLP_NullZqsm.height = (int)mHeightSmTxt;
			else
				mLP_NullZqsm.height = 0;
			
			mFLJjfx.SetFixListCont(theJjfxJsonArray);
			if (0 == theJjfxJsonArray.length())
				mLP_NullJjfx.height = (int)mHeightSmTxt;
			else
				mLP_NullJjfx.height = 0;			
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	//AB股逻辑
	public void SetXgrlAB(tdxParam aParam)
	{
		// Uses the same parameter layout and failure behavior as SetXgrlHK.
		int nCurDate = Integer.parseInt(aParam.getParamByNo(0));
		String szJsonParam = aParam.getParamByNo(1);
		
		try
		{
			JSONArray theJsonArray = new JSONArray(szJsonParam);
			int nGpnum = theJsonArray.length();
			
			tdxXgsgCfg theXgsgCfg = new tdxXgsgCfg();
			
			JSONArray theSgJsonArray = new JSONArray();		//今日申购
			JSONArray theZqJsonArray = new JSONArray();		//今日中签
			JSONArray theXgJsonArray = new JSONArray();		//今日新股
			JSONArray theJjfxJsonArray = new JSONArray();	//即将发行
			
			for (int i =0;i<nGpnum;i++)
			{
				String szJsonInfo = theJsonArray.getString(i);
				boolean bOk = theXgsgCfg.LoadJsonInfo(szJsonInfo);
				if (!bOk) continue;
				
				// Uses equality tests, and the first match wins. With nCurDate 10, a record with
				// PublicDate 10 and SGDate 10 shows only under listings. A record with SuccessDate
				// 10 and neither other date equal to 10 goes to allotment. A future SGDate goes to
				// upcoming, and all others are dropped.
				if (theXgsgCfg.mPublicDate==nCurDate)
				{
					theXgJsonArray.put(theXgsgCfg.GetXgJsonArray());
				}
				else if (theXgsgCfg.mSGDate==nCurDate)
				{
					theSgJsonArray.put(theXgsgCfg.GetSgJsonArray());
				}
				else if (theXgsgCfg.mSuccessDate==nCurDate)
				{
					theZqJsonArray.put(theXgsgCfg.GetZqJsonArray());
				}
				else if (theXgsgCfg.mSGDate!=0 && nCurDate < theXgsgCfg.mSGDate)
				{
					theJjfxJsonArray.put(theXgsgCfg.GetJjfxJsonArray());
				}
			}
			
			mFLJrsg.SetFixListCont(theSgJsonArray);
			if (0 == theSgJsonArray.length())
				mLP_NULLSgsm.height = (int)mHeightSmTxt;
			else
				mLP_NULLSgsm.height = 0;
			
			mFLJrxg.SetFixListCont(theXgJsonArray);
			if (0 == theXgJsonArray.length())
				mLP_NullXgsm.height = (int)mHeightSmTxt;
			else
				mLP_NullXgsm.height = 0;
			
			mFLJrgbzq.SetFixListCont(theZqJsonArray);
			if (0 == theZqJsonArray.length())
				mLP_NullZqsm.height = (int)mHeightSmTxt;
			else
				mLP_NullZqsm.height = 0;
			
			mFLJjfx.SetFixListCont(theJjfxJsonArray);
			if (0 == theJjfxJsonArray.length())
				mLP_NullJjfx.height = (int)mHeightSmTxt;
			else
				mLP_NullJjfx.height = 0;			
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Zero, the value a missing JSON field gets, shows as "--"; any other value, negative
	 * included, is printed in decimal, for example 15 gives "15".
	 */
	public String FixIntZero(int nValue)
	{
		if (0 == nValue)
		{
			return "--";
		}
		else
		{
			return nValue + "";
		}
	}
	
	/**
	 * Values below 0.00001, negatives included, show as "--"; otherwise Double's text form is
	 * used, so 12.5 gives "12.5" and 10 gives "10.0".
	 */
	public String FixDoubleZero(Double fValue)
	{
		if (fValue<0.00001)
		{
			return "--";
		}
		else
		{
			return fValue + "";
		}
	}
	
	/**
	 * Non-static so that it can read mXgrlType and call FixIntZero and FixDoubleZero of the
	 * enclosing view; it holds one issue record.
	 */
	public class tdxXgsgCfg 
	{
		public int mSetcode = 0;
		public String mstrCode = "";//A股代码
		public String mstrName = "";//A股名称
		public int mSGDate 			= 0; //申购日期
		public Double mfSGPrice		= 0.0;
		public Double mfPE_Issue 	= 0.0;
		public int mPublicDate 		= 0; 
		public Double mfSuccessRate	= 0.0;
		
		public int mSGCode			= 0;		
		public Double mfMaxSG			= 0.0;
		public int mSuccessDate		= 0;
		
		public String mszZGPriceQj = "";//价格区间
		public String mszSGCode = "";   //申购代码(港股)
		
		/**
		 * The opt calls give 0, 0.0 or an empty string for missing or non-numeric keys, so false
		 * is returned only when the text itself is not a JSON object.
		 */
		public boolean LoadJsonInfo(String szJsonInfo)
		{
			boolean bOk = true;
			try 
			{
				JSONObject theJsonObj = new JSONObject(szJsonInfo);
				mSetcode = theJsonObj.optInt("setcode");
				mstrCode = theJsonObj.optString("code");
				mstrName = theJsonObj.optString("name");
				mSGDate = theJsonObj.optInt("SGDate");
				mfSGPrice = theJsonObj.optDouble("SGPrice",0);
				mfPE_Issue = theJsonObj.optDouble("PE_Issue",0);
				mPublicDate = theJsonObj.optInt("PublicDate");
				mfSuccessRate = theJsonObj.optDouble("SuccessRate",0);
				mSGCode = theJsonObj.optInt("SGCode");
				mfMaxSG = theJsonObj.optDouble("MaxSG",0);
				mSuccessDate = theJsonObj.optInt("SuccessDate");
				
				if (mXgrlType.equals("HKXG"))
				{
					// HK pads the subscription code to five digits, so 700 gives "00700";
					// otherwise it is padded to six, so 1234 gives "001234".
					mszSGCode = String.format("%05d", mSGCode);
					
					// In HK mode mfSuccessRate is used as the low end of the price range. For
					// example, 3.5 and 4.2 give "3.5~4.2", while a rate of 0 gives just "4.2", and
					// a price of 0 gives "0.0" instead of "--".
					if (0.00001 < mfSuccessRate)
					{
						mszZGPriceQj = mfSuccessRate + "~" + mfSGPrice;
					}
					else
					{
						mszZGPriceQj = mfSGPrice + "";
					}
				}
				else
				{
					mszSGCode = String.format("%06d", mSGCode);
				}
			} 
			catch (JSONException e) 
			{
				bOk = false;
				e.printStackTrace();
			}
			
			return bOk;
		}
		
		/**
		 * Cells match JRSGHEAD: name with padded subscription code, price, P/E, and the limit with
		 * a ten-thousand-share suffix, for example 1.2 gives "1.2万股" and 0 gives "--万股".
		 */
		public JSONArray GetSgJsonArray()
		{
			JSONArray theJsonArray = new JSONArray();
			
			theJsonArray.put(mstrName + "\r\n"+mszSGCode);
			theJsonArray.put(FixDoubleZero(mfSGPrice));
			theJsonArray.put(FixDoubleZero(mfPE_Issue));
			theJsonArray.put(FixDoubleZero(mfMaxSG) + "万股");  // 申购上限，单位万股
			
			return theJsonArray;
		}
		
		/**
		 * Uses the plain stock code and puts PublicDate in the fourth column, which matches the
		 * listing-date head.
		 */
		public JSONArray GetZqJsonArray()
		{
			JSONArray theJsonArray = new JSONArray();
			
			theJsonArray.put(mstrName + "\r\n"+mstrCode);
			theJsonArray.put(FixDoubleZero(mfSGPrice));
			theJsonArray.put(FixDoubleZero(mfPE_Issue));
			theJsonArray.put(FixIntZero(mPublicDate));
			
			return theJsonArray;
		}
		
		/**
		 * Fourth column is SGDate, which matches the subscription-date head; GetJjfxJsonArray
		 * below builds the same cells.
		 */
		public JSONArray GetXgJsonArray()
		{
			JSONArray theJsonArray = new JSONArray();
			
			theJsonArray.put(mstrName + "\r\n"+mstrCode);
			theJsonArray.put(FixDoubleZero(mfSGPrice));
			theJsonArray.put(FixDoubleZero(mfPE_Issue));
			theJsonArray.put(FixIntZero(mSGDate));
			
			return theJsonArray;
		}
		
		public JSONArray GetJjfxJsonArray()
		{
			JSONArray theJsonArray = new JSONArray();
			
			theJsonArray.put(mstrName + "\r\n"+mstrCode);
			theJsonArray.put(FixDoubleZero(mfSGPrice));
			theJsonArray.put(FixDoubleZero(mfPE_Issue));
			theJsonArray.put(FixIntZero(mSGDate));
			
			return theJsonArray;
		}
		
		/**
		 * Uses the padded HK subscription code, the price text built in LoadJsonInfo, mfMaxSG
		 * under the entry-fee head, and PublicDate under the listing-date head.
		 */
		public JSONArray GetSgJsonArrayHK()
		{
			JSONArray theJsonArray = new JSONArray();
			
			theJsonArray.put(mstrName + "\r\n"+mszSGCode);
			theJsonArray.put(mszZGPriceQj);
			theJsonArray.put(FixDoubleZero(mfMaxSG));    //入场费取申购上限
			theJsonArray.put(FixIntZero(mPublicDate));
			
			return theJsonArray;
		}
		
		/**
		 * Same cells as the subscription row except that the first cell uses the unpadded stock
		 * code.
		 */
		public JSONArray GetZqJsonArrayHK()
		{
			JSONArray theJsonArray = new JSONArray();
			
			theJsonArray.put(mstrName + "\r\n"+mstrCode);
			theJsonArray.put(mszZGPriceQj);
			theJsonArray.put(FixDoubleZero(mfMaxSG));
			theJsonArray.put(FixIntZero(mPublicDate));
			
			return theJsonArray;
		}
		
		/**
		 * Fourth column is SGDate; GetJjfxJsonArrayHK below builds the same cells.
		 */
		public JSONArray GetXgJsonArrayHK()
		{
			JSONArray theJsonArray = new JSONArray();
			
			theJsonArray.put(mstrName + "\r\n"+mstrCode);
			theJsonArray.put(mszZGPriceQj);
			theJsonArray.put(FixDoubleZero(mfMaxSG));
			theJsonArray.put(FixIntZero(mSGDate));
			
			return theJsonArray;
		}
		
		public JSONArray GetJjfxJsonArrayHK()
		{
			JSONArray theJsonArray = new JSONArray();
			
			theJsonArray.put(mstrName + "\r\n"+mstrCode);
			theJsonArray.put(mszZGPriceQj);
			theJsonArray.put(FixDoubleZero(mfMaxSG));
			theJsonArray.put(FixIntZero(mSGDate));
			
			return theJsonArray;
		}
	}
	
	/**
	 * A null or empty bundle leaves mXgrlType unchanged; a bundle that lacks the key sets it to
	 * the empty string, which selects A/B mode.
	 */
	@Override
	public void setBundleData(Bundle data) 
	{
		super.setBundleData(data);
		
		if (null != data && !data.isEmpty())
		{
			mXgrlType = data.getString(KEY_XGRL, "");
		}
	}

}
