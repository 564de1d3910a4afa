/*
 * Shows a list of blocks, each row with a name and code, a change percentage and a leading stock
 * name, under a three-column header whose middle column toggles the sort direction. The
 * constructor loads the color and size settings and attaches the adapter to the ListView. InitView
 * builds the header and sends message 1 with the block type and sort type through OnViewNotify.
 * The reply comes back through onNotify as message 2, whose JSON rows refill mListLzbkxx and
 * refresh the list. setBundleData sets mBlockType, so it only affects that first request if it
 * runs before InitView.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIHqLzbkxxView extends UIViewBase
{	
	
	/**
	 * Message 1 goes out through OnViewNotify with the block type in slot 0 and the sort type in
	 * slot 1. Message 2 comes in through onNotify carrying the rows as JSON.
	 */
	private static final int JAMSG_SETBLOCKTYPE = 1;
    private static final int JAMSG_SETBLOCKINFO = 2;
    
    //涨幅排序方向标志
    private static final String UPFLAG = "↓";
	private static final String DOWNFLAG = "↑";
    
	//列表头信息
	protected static final String[] mHeadInfo = { "名称", "涨幅", "领涨"};

	
	//UI frame颜色
	protected static int CLR_TITLEBKG = Color.rgb(129, 178, 226);
	/**
	 * These colors are static and shared by every instance; LoadXtColorSet overwrites them from
	 * the color set each time a view is constructed.
	 */
	protected static int CLR_TITLETXT = Color.WHITE;	
	protected static int mListBkgColor = Color.WHITE;
	protected static int mListFgxColor = Color.rgb(230, 230, 230); 
	protected static int mListTextColor = Color.rgb(98, 98, 98);
	protected static int mSubTextColor = Color.rgb(124, 124, 124);
	protected static int mLedColor = 0;

	//字号以及边距
    private static float mEdge_HeadHeight = 45;//表头高
    private static float mEdge_ListCellHeight = 63;// 表格行高
    private static float mFont_HeadTxt = 47;
    private static float mFont_ListZqmc = 50;//名称字号
    private static float mFont_ListZqdm = 30;//代码
    private static float mFont_ListAscii = 45;//字号
    private static float mFont_ListHz = 50;
    private static float mSpace = 0;
	
    /**
     * Overwritten in LoadXtFontAndEdgeSet with the configured edge already multiplied by the
     * horizontal rate, unlike the two heights above.
     */
    private static float mEdge_HeadLeftMargin = 0;// 表头左边距
	private static float mEdge_HeadRightMargin = 0;// 表头右边距
	private static float mEdge_LeftMargin = 0;
	private static float mEdge_RightMargin = 0;// 右边距
    private static int mListBkgColor_Sel = 0;
	
	//布局对象
    protected LinearLayout mLayout;
	
    //列表显示
    protected ListView mListview;
	protected LzbkxxAdapter mLzbkxxAdapter;
	/**
	 * Sent as slot 0 of each sort request; it stays 0 unless setBundleData supplies a "blocktype".
	 */
	protected int mBlockType = 0;
	/**
	 * Toggles between 0 and 1 on each click on the change header; sent as slot 1 and also picks
	 * the arrow shown.
	 */
	protected int mSortType = 0;
	/**
	 * Backing list for LzbkxxAdapter. It is emptied and refilled only in onNotify, followed by
	 * notifyDataSetChanged.
	 */
	protected ArrayList<tdxLzbkxxInfo> mListLzbkxx;
	private Drawable mNormalDrawable;					//列表项背景
    private Drawable mPressedDrawable;					//列表项按下背景
	/**
	 * Assigned in InitView to the header cell at index 1; SetZdfTitle dereferences it, so it
	 * cannot run before InitView.
	 */
	private tdxTextView mZdfTextView = null;
	/**
	 * 构造函数
	 */
	public UIHqLzbkxxView(Context context)
    {
        super(context);
        mNativeClass = "CUIHqLzbkxxView";
        mPhoneTobBarTxt = "";
        mPhoneTopbarType = 4;  
        
        LoadXtColorSet();
        LoadXtFontAndEdgeSet();
        mListLzbkxx = new ArrayList<tdxLzbkxxInfo>();
        
        mListview = new ListView(context);
        mListview.setDivider(new ColorDrawable(myApp.GetTdxColorSetV2().GetGridColor("DivideColor")));
        mListview.setDividerHeight(1);
        mListview.setFadingEdgeLength(0);
        mListview.setBackgroundColor(mListBkgColor);
        mLzbkxxAdapter = new LzbkxxAdapter();
        mListview.setAdapter(mLzbkxxAdapter);
        
        // The frame object may be absent, in which case mTdxBaseItemInfo is left unassigned here.
        if( myApp.GetTdxFrameV3() != null )
   			mTdxBaseItemInfo = myApp.GetTdxFrameV3().FindHQItemInfoByID("HQPM");
        mbUseZdyTitle = true;
	}
	
	/**
	 * 加载系统颜色参数
	 */
	protected void LoadXtColorSet()
	{
		CLR_TITLEBKG = myApp.GetTdxColorSetV2().GetGridHeadColor("BackColor");
		CLR_TITLETXT = myApp.GetTdxColorSetV2().GetGridHeadColor("TxtColor");
		mListBkgColor  = myApp.GetTdxColorSetV2().GetGridColor("BackColor");
		mListFgxColor  = myApp.GetTdxColorSetV2().GetGridColor("DivideColor");
		mListTextColor = myApp.GetTdxColorSetV2().GetGridColor("NameColor");
		mSubTextColor = myApp.GetTdxColorSetV2().GetGridColor("CodeColor");
		mLedColor = myApp.GetTdxColorSetV2().GetGridColor("LedColor");
	    mListBkgColor_Sel = myApp.GetTdxColorSetV2().GetGridColor("BackColor_Sel");
		
	    // Built once per load from the freshly read colors and passed to getBkgDrawable for every
	    // row as the normal and pressed backgrounds.
	    mNormalDrawable = new ColorDrawable(mListBkgColor);
        mPressedDrawable = new ColorDrawable(mListBkgColor_Sel);
	}
	
	/**
	 * 加载列表字体及边距
	 */
	protected void LoadXtFontAndEdgeSet()
	{
		//边距
		mEdge_HeadHeight = myApp.GetTdxSizeSetV2().GetSCGridHeadEdge("Height");
		mEdge_ListCellHeight = myApp.GetTdxSizeSetV2().GetSCGridEdge("Height");
		//字号
		mFont_HeadTxt = myApp.GetTdxSizeSetV2().GetSCGridHeadFontInfo("Font").m_fSize; 
		mFont_ListZqmc =  myApp.GetTdxSizeSetV2().GetSCGridFontInfo("Font").m_fSize;
		mFont_ListZqdm =  myApp.GetTdxSizeSetV2().GetSCGridFontInfo("FontCode").m_fSize;
		mFont_ListAscii =   myApp.GetTdxSizeSetV2().GetSCGridFontInfo("FontUpDown").m_fSize;
		mFont_ListHz =  myApp.GetTdxSizeSetV2().GetSCGridFontInfo("FontLed").m_fSize;

		//多个项目之间间隔
		mSpace = myApp.GetTdxSizeSetV2().GetSCGridEdge("Space") * myApp.GetVRate();
		
		//表头左右边距
		mEdge_HeadLeftMargin = mEdge_HeadRightMargin = myApp.GetTdxSizeSetV2().GetSCGridHeadEdge( "Edge" ) * myApp.GetHRate();
	
		//单元格左右边距
		mEdge_LeftMargin = mEdge_RightMargin = myApp.GetTdxSizeSetV2().GetSCGridEdge("Edge") * myApp.GetHRate();
        
	}

	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		super.InitView(ahandler, context);
		
		mLayout = new LinearLayout(context);
		mLayout.setBackgroundColor(mListBkgColor);
		// The root layout is registered as the shown view before its children are added.
		SetShowView(mLayout);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout  theHeadLayout = new LinearLayout(context);
		theHeadLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_HeadLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(mEdge_HeadHeight*myApp.GetVRate()));
		mLayout.addView(theHeadLayout, LP_HeadLayout);
		// The header strip uses the divider color. Each cell has a 1-unit bottom margin, so that
		// color shows as a line under the header.
		theHeadLayout.setBackgroundColor(mListFgxColor);
			
		LinearLayout.LayoutParams LP_HeadCell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// Weight 1 on all three cells splits the header width equally, matching the three weight-1
		// columns in each row.
		LP_HeadCell.weight = 1;
		LP_HeadCell.bottomMargin = (int)(1*myApp.GetVRate());
		
    	// The first column is left aligned with the head left margin, the last is right aligned
    	// with the head right margin, and the middle one keeps the text view's default gravity.
    	for(int i=0; i<mHeadInfo.length; i++)
    	{
    		tdxTextView theTextView = new tdxTextView(context, 1);	
    		theTextView.setText(myApp.ConvertJT2FT(mHeadInfo[i]));
    		theTextView.setTextColor(CLR_TITLETXT);
    		theTextView.setTextSize(myApp.GetFontSize1080(mFont_HeadTxt)); 
    		theTextView.setBackgroundColor(CLR_TITLEBKG);
    		theHeadLayout.addView(theTextView, LP_HeadCell);	
    		if( i == 0 )
            {
    			theTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
    			theTextView.setPadding( (int)mEdge_HeadLeftMargin, 0 , 0, 0 );
            }
    		else if( i == mHeadInfo.length - 1 )
            {
    			theTextView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
    			theTextView.setPadding( 0, 0, (int)mEdge_HeadRightMargin, 0 );	
            }
    		
    		if( i == 1 )
            {
    			mZdfTextView = theTextView;
    			theTextView.SetCommboxFlag(true);
    			theTextView.setOnClickListener(new View.OnClickListener()
                {
					
					@Override
					public void onClick(View v)
					{
						// Flip the sort direction, then request the list again with the new value
						// before redrawing the arrow.
						if(mSortType == 0)
							mSortType = 1;
						else
							mSortType = 0;
							
						//通知排序方式变更
						tdxParam param = new tdxParam();
						// Both values are passed as decimal strings, for example block type 3 and
						// sort type 1 give "3" and "1".
						param.setTdxParam(0, 0, ""+mBlockType);
						param.setTdxParam(1, 0, ""+mSortType);
				        OnViewNotify(JAMSG_SETBLOCKTYPE, param);
				        
				        SetZdfTitle();
					}
				});
    			
    			// Draw the initial arrow, ↓ for the default sort type 0.
    			SetZdfTitle();
            }
    	}
		
    	LinearLayout.LayoutParams LP_List= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
    	mLayout.addView(mListview, LP_List);
    	//设置listview的间距
    	LP_List.setMargins((int)(0*myApp.GetHRate()), 0, (int)(0*myApp.GetHRate()), 0);
    	
    	// Initial request for the rows, using whatever mBlockType and mSortType hold at this
    	// point.
    	tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, ""+mBlockType);
		param.setTdxParam(1, 0, ""+mSortType);
        OnViewNotify(JAMSG_SETBLOCKTYPE, param);
    	
		return mLayout;
	}
	
	/**
	 * 页面 onNotify 通知消息
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch(nMsgID)
		{
		case JAMSG_SETBLOCKINFO:
		{
			// Passing the list to its own removeAll empties it, so old rows never mix with the new
			// reply.
			mListLzbkxx.removeAll(mListLzbkxx);
            
            // Slot 1 holds a JSON array whose elements are themselves arrays in the field order
            // read by tdxLzbkxxInfo. If parsing fails partway, the rows added before the failure
            // stay in the list.
            String szJsonArray = param.getParamByNo(1);
            try
             {
                 JSONArray theJsonReuslt = new JSONArray(szJsonArray);
                 int nNum = theJsonReuslt.length();
                 for(int i=0; i<nNum; i++)
                 {
                	 JSONArray theJsonItem = theJsonReuslt.getJSONArray(i);
                     tdxLzbkxxInfo theLzbkxx = new tdxLzbkxxInfo(theJsonItem);
                     mListLzbkxx.add(theLzbkxx);
                 }
             }
             catch (JSONException e)
             {
                 e.printStackTrace();
             }
       
			// The adapter is refreshed even after a parse error, so the list shows an empty or
			// partial result instead of stale rows.
			mLzbkxxAdapter.notifyDataSetChanged();
		}
		break;
		}
		// Every message, including message 2, is also passed to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * 页面传递参数使用
	 * @param data
	 */
	@Override
	public void setBundleData(Bundle data) 
	{
		super.setBundleData(data);
		if( data != null)
		{
			String szBlockType = data.getString("blocktype");// 板块代码
			// "blocktype" must be present and hold a decimal integer; otherwise parseInt throws
			// NumberFormatException. A null bundle leaves mBlockType and the top bar text
			// unchanged.
			mBlockType = Integer.parseInt(szBlockType);
            mPhoneTobBarTxt = data.getString("name");// 板块名字
		}
	}
	
	private void SetZdfTitle()
	{
		//设置符号并标红
		String szFlag = UPFLAG;
		if(mSortType == 0)
			szFlag = UPFLAG;
		else
			szFlag = DOWNFLAG;
		
		String szTitle = mHeadInfo[1]+szFlag;
		SpannableStringBuilder builder = new SpannableStringBuilder(szTitle);  
	    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);  
	    // The span starts right after the title text and covers one character, the arrow. For
	    // "涨幅"+"↓" the title length is 2, so the span is [2,3).
	    builder.setSpan(redSpan, mHeadInfo[1].length(), mHeadInfo[1].length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
	    mZdfTextView.setText(builder);
	    
	}
	
	protected class LzbkxxAdapter  extends BaseAdapter
	{
        /**
         * Fixed ids on the row's children let a recycled row find its text views with findViewById
         * instead of rebuilding them.
         */
        public static final int ID_BKNAME   		= 0x1001;
		public static final int ID_BKCODE  			= 0x1002;
        public static final int ID_BKZDF  			= 0x1003;
		public static final int ID_LZGNAME			= 0x1004;
		
		@Override
		public int getCount() 
		{
			return mListLzbkxx.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return null;
		}

		@Override
		public long getItemId(int position) 
		{
			return 0;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			
			LinearLayout theLayout = (LinearLayout)convertView;
			tdxTextView txtBkName  ;
			tdxTextView txtBkCode   ;
			tdxTextView txtBkZdf   ;
			tdxTextView txtLzgName    ;
			
			// A full row is built only when the ListView offers no recycled view; otherwise the
			// existing children are looked up by id.
			if (convertView == null)
            {
                theLayout = new LinearLayout(mContext);
                convertView = theLayout;
                
                theLayout.setOrientation(LinearLayout.HORIZONTAL);
                
                LinearLayout theFirstLayout = new LinearLayout(mContext);
                theFirstLayout.setOrientation(LinearLayout.VERTICAL);
                
    			
    			LinearLayout.LayoutParams LP_BkName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
    			LinearLayout.LayoutParams LP_BkCode = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
    			// In the vertical left column the two weights share the height between the name
    			// line and the code line.
    			LP_BkName.weight = 0.7f;
    			LP_BkCode.weight = 1.0f;
    			LP_BkCode.topMargin = (int)mSpace;
    			
    			// Each of the three row columns has weight 1 and the scaled cell height, which
    			// sets the row height.
    			LinearLayout.LayoutParams LP_ColCell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(mEdge_ListCellHeight*myApp.GetVRate()));
    			LP_ColCell.weight = 1.0f;
    			
    			theLayout.setTag(position);
    			
    			//代码名称
                txtBkName = new tdxTextView(mContext, 1);
                txtBkName.setId(ID_BKNAME);
                txtBkName.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                txtBkName.setTextColor(mListTextColor);
                txtBkName.setTextSize(myApp.GetFontSize1080(mFont_ListZqmc));
                // The name sits at the bottom of its cell and the code at the top of its cell; the
                // small negative paddings pull the two lines closer together.
                txtBkName.setPadding(0, 0, 0, (int)(-4*myApp.GetVRate()) );
                
                //代码
                txtBkCode = new tdxTextView(mContext, 1);
                txtBkCode.setId(ID_BKCODE);
                txtBkCode.setGravity(Gravity.TOP| Gravity.LEFT);
                txtBkCode.setPadding(0, (int)(-1*myApp.GetVRate()), 0, 0);
                txtBkCode.setTextSize(myApp.GetFontSize1080_ASCII(mFont_ListZqdm));
                txtBkCode.setTextColor(mSubTextColor);
			    
                //涨幅
                txtBkZdf = new tdxTextView(mContext, 1);
                txtBkZdf.setId(ID_BKZDF);
                txtBkZdf.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                // Right padding keeps the percentage away from the leading-stock column, which is
                // also right aligned.
                txtBkZdf.setPadding(0, 0, (int)(25*myApp.GetHRate()), 0);
                txtBkZdf.setTextSize(myApp.GetFontSize1080_ASCII(mFont_ListAscii));
                txtBkZdf.setTextColor(mListTextColor);
                
                //领涨股
                txtLzgName = new tdxTextView(mContext, 1);
                txtLzgName.setId(ID_LZGNAME);
                txtLzgName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                txtLzgName.setTextSize(myApp.GetFontSize1080(mFont_ListHz));
                txtLzgName.setTextColor(mLedColor);
                
                theFirstLayout.addView(txtBkName, LP_BkName);
                theFirstLayout.addView(txtBkCode, LP_BkCode);
                
                theLayout.addView(theFirstLayout, LP_ColCell);
                theLayout.addView(txtBkZdf, LP_ColCell);
                theLayout.addView(txtLzgName, LP_ColCell);
            }
            else
            {
                theLayout.setTag(position);
                
                txtBkName = (tdxTextView)theLayout.findViewById(ID_BKNAME);
                txtBkCode = (tdxTextView)theLayout.findViewById(ID_BKCODE);
                txtBkZdf = (tdxTextView)theLayout.findViewById(ID_BKZDF);
                txtLzgName = (tdxTextView)theLayout.findViewById(ID_LZGNAME);
            }

			// Background and padding are applied on every bind, whether the row is new or
			// recycled.
			convertView.setBackgroundDrawable(myApp.getBkgDrawable(mNormalDrawable, mPressedDrawable));
			convertView.setPadding((int)(15 * myApp.GetHRate()), 0, (int)(15 * myApp.GetHRate()), 0);
			
			tdxLzbkxxInfo theLzbkxx = mListLzbkxx.get(position);
			// A row is filled only when its entry is non-null; otherwise the recycled row keeps
			// its previous text.
			if( theLzbkxx != null )
	        {
				//代码名称
				txtBkName.setText(theLzbkxx.mstrName);
				txtBkCode.setText(theLzbkxx.mstrCode);
				txtBkZdf.setText(theLzbkxx.getBkZdf());
				// The text color follows the sign of the change: up, down or level, as decided in
				// GetBkZdfColor.
				txtBkZdf.setTextColor(theLzbkxx.GetBkZdfColor());
				txtLzgName.setText(theLzbkxx.mstrLzgName);
	        }

			// A new listener is set on every bind so that it captures this call's position.
			theLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
					// Without an OEM listener, a click on a row does nothing.
					if(mOemListener == null)
					{
						return;
					}
					
					// The message carries every row of the list plus the clicked position, so the
					// receiver gets the whole list and knows which row was chosen. Each entry has
					// its code, name, set code, target 0 and the source label.
					tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
					JSONArray theJsonCodeInfo=new JSONArray();
                    int nZxgNum = mListLzbkxx.size();                                                               
                    for(int i=0; i<nZxgNum;i++) {                    										    				
                    	tdxLzbkxxInfo theLzbkxxInfo = mListLzbkxx.get(i);
                    	JSONObject theJson = new JSONObject();//当前商品的JSON
                    	try {
							theJson.put("ZQCODE", theLzbkxxInfo.mstrCode);
							theJson.put("ZQNAME", theLzbkxxInfo.mstrName);
							theJson.put("ZQSETCODE", theLzbkxxInfo.mSetcode);
							theJson.put("TARGET",0);
							theJson.put("BEFROM", "领涨行业");
							theJsonCodeInfo.put(theJson);
						} catch (JSONException e) {
							e.printStackTrace();
							// A JSON error on any row abandons the whole click, so no partial list
							// is sent.
							return;
						}                        
                    }   
                    theMsgCallBack.SetParam(theJsonCodeInfo);
                    theMsgCallBack.SetParam( position);
                    mOemListener.onOemNotify( theMsgCallBack.GetMsgObj() );   					
                }
            });
			return convertView;
		}

	}
	
	//领涨板块信息
	protected class tdxLzbkxxInfo
	{
		/**
		 * Fields hold the eight values of one reply row. Defaults stay in place for any value the
		 * constructor fails to read.
		 */
		public int mSetcode = 0;
		public String mstrCode = "";//代码
		public String mstrName = "";//名字
		public double mdClose = 0;
		public double mdNow = 0; 
		public int mLzgSetcode = 0;
		public String mstrLzgCode = "";//领涨股代码
		public String mstrLzgName = "";//领涨股名字

		/**
		 * Values are read by position 0 to 7. A JSONException at some index leaves that field and
		 * all later ones at their defaults, and the object is still added to the list.
		 */
		public tdxLzbkxxInfo(JSONArray theJsonInfo)
		{
			try
			{
				mSetcode = theJsonInfo.getInt(0);
				mstrCode = theJsonInfo.getString(1);
				mstrName = theJsonInfo.getString(2);
				mdClose = theJsonInfo.getDouble(3);
				mdNow = theJsonInfo.getDouble(4);
				mLzgSetcode = theJsonInfo.getInt(5);
				mstrLzgCode = theJsonInfo.getString(6);
				mstrLzgName = theJsonInfo.getString(7);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		//计算涨幅
		public String getBkZdf()
		{
			String szZdf = "";
			// A zero previous close yields an empty string rather than dividing by zero.
			if(Math.abs(mdClose-0) < 0.00001)
			{
				return "";
			}
			else
			{
				double dNow = mdNow;
				// A zero current price is treated as equal to the close, so the row shows 0.00%.
				if(Math.abs(dNow - 0) < 0.00001)
				{
					dNow = mdClose;
				}

				// Example: close 10.00 and now 10.50 give (10.50 − 10.00) / 10.00 × 100 = 5.0,
				// formatted as "5.00%".
				double dZd = (dNow - mdClose) / mdClose * 100.0;
				szZdf = String.format("%.2f%%", dZd);
			}
			return szZdf;
		}
		
		//涨幅颜色
		public int GetBkZdfColor()
		{
			int nColor = 0;
			
			// The difference is taken from the raw mdNow with a 0.0001 tolerance. Now above close
			// uses the "Up" color, now below close uses "Down", and anything within the tolerance
			// uses "Level".
			if ( (mdClose - mdNow) < -0.0001)
				nColor = myApp.GetTdxColorSetV2().GetGridColor("Up");
			else if ((mdClose - mdNow) > 0.0001) 
				nColor = myApp.GetTdxColorSetV2().GetGridColor("Down");
			else 
				nColor = myApp.GetTdxColorSetV2().GetGridColor("Level");
			
			return nColor;
		}
	}
}
