/*
 * Builds a scrollable Android view from a tree of item-info nodes. Each top-level child becomes a
 * zone, either a vertical list or a grid of cells, and the zones are stacked in order in a
 * vertical LinearLayout inside a ScrollView. initViewByTdxItemInfo is the entry point. It first
 * copies colors from the node's layout params into the CLR_ fields, which the list builders then
 * read, so colors must be set before any list is built. Every tdxListItem created is kept in
 * mItemInfoLists so that ViewActivity and ExitView can pass lifecycle events to it. Leaf clicks go
 * to one shared tdxZdyListViewClickProcess. A click on a list row that owns a nested list or grid
 * instead toggles that nested view's visibility.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

public class tdxZdyListView
{
	/**
	 * Context used to create every view built here.
	 */
	private Context mContext;
	/**
	 * Owner view handed to each tdxListItem on construction.
	 */
	protected UIViewBase mOwnerView;

	/**
	 * Application object that supplies the color sets, size sets and the scaling rates used for
	 * every dimension.
	 */
	private App myApp;
	
	//背景颜色
	protected int CLR_ZdyListBkg = Color.rgb(220, 220, 220);
	//行背景色
	protected	int CLR_ZdyListRowBkg = Color.rgb(100, 100, 100); 
	//按下颜色
	protected	int CLR_ZdyListRowBkg_Sel = Color.rgb(100, 100, 100); 
    //标题颜色
	protected	int CLR_Title		=  Color.rgb(25, 25, 25);
	
	//副标题颜色
	protected	int CLR_SubTitle	=  Color.rgb(25, 25, 25); 
   	//提示颜色                     
	protected	int CLR_Tip			=  Color.rgb(25, 25, 25);                     
   	//分割线颜色                	
	protected	int CLR_SplitLine     =   Color.rgb(255, 255, 255);		
    //是否有分割线
	protected	boolean mbHasSplitLine  =   false;                      

	/**
	 * Root returned by GetShowView. A ScrollView takes a single child, which is mLayout.
	 */
	protected ScrollView mTheScollView;
	/**
	 * Vertical column; each zone built by initViewByTdxItemInfo is appended to it in the order of
	 * the children.
	 */
	protected LinearLayout mLayout;
	/**
	 * Holds every tdxListItem created by CreateListView and CreateChildListView. Entries are only
	 * ever added, so repeated builds accumulate. Grid cells are not kept here.
	 */
	private 
	
    ArrayList<tdxListItem> mItemInfoLists;
    
	/**
	 * One processor shared by every click listener created in this class.
	 */
	protected	tdxZdyListViewClickProcess theZdyListViewClickProcess;	

	/**
	 * Builds only the empty container hierarchy. Content is added later by initViewByTdxItemInfo.
	 */
	public tdxZdyListView(Context context, UIViewBase theOwnerView) 
	{
		mContext = context;
		mOwnerView = theOwnerView;
		
		mItemInfoLists = new ArrayList<tdxListItem>();
		// Throws ClassCastException if the application object is not an App.
		myApp = (App)context.getApplicationContext();
		
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mTheScollView = new ScrollView(context);
		// A fading edge length of 0 removes the fade shadow at the scroll edges.
		mTheScollView.setFadingEdgeLength(0);
		mTheScollView.addView(mLayout, LP_Child);
		
		theZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
	}	
	
	/**
	 * Returns the same ScrollView instance on every call. The caller attaches it to its own
	 * hierarchy.
	 */
	public  View  GetShowView()
	{
		return mTheScollView; 
	}
	
	/**
	 * 根据节点数据创建列表
	 * @param theItemInfo
	 */
	public  void  initViewByTdxItemInfo(tdxItemInfo theItemInfo)
	{
		// With no children, this returns before any color or background is applied, so the view
		// stays empty and uncolored.
		if ( (theItemInfo == null) || (theItemInfo.mChildList == null)
			 || (theItemInfo.mChildList.size()==0) )
		{
			return ;
		}
		
		// Without layout params, the colors keep their field defaults, or the values set by an
		// earlier call.
		if ( theItemInfo.mViewLayoutParam != null )
		{
			CLR_ZdyListBkg = myApp.GetTdxColorSetV2().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_ViewBkg); 
			CLR_ZdyListRowBkg = myApp.GetTdxColorSetV2().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_RowBkg); 
			CLR_ZdyListRowBkg_Sel = myApp.GetTdxColorSetV2().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_RowBkg_Sel); 
			CLR_Title = myApp.GetTdxColorSetV2().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_Title); 
			CLR_SubTitle = myApp.GetTdxColorSetV2().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_SubTitle); 
			CLR_Tip = myApp.GetTdxColorSetV2().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_Tip); 
			CLR_SplitLine = myApp.GetTdxColorSetV2().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_SplitLine); 
			mbHasSplitLine  =   theItemInfo.mViewLayoutParam.mbHasSplitLine;  
		}
		
		// Both backgrounds are set so that any area of the ScrollView not covered by content shows
		// the same color.
		mLayout.setBackgroundColor(CLR_ZdyListBkg);
		mTheScollView.setBackgroundColor(CLR_ZdyListBkg);
	
		//分区数
		int nZoneNum = theItemInfo.mChildList.size();
		
		// Each child is built as a list or a grid. A child that is neither is skipped and adds
		// nothing.
		for (int i=0; i<nZoneNum; i++)
		{
			//上一个子节点
			tdxItemInfo  theLastChildItem = null;
			// The previous sibling is used only to decide the top margin of a list zone.
			if ( i > 0 )
			{
				theLastChildItem =  theItemInfo.mChildList.get(i-1);	
			}
			tdxItemInfo  theChildItem = theItemInfo.mChildList.get(i);
			
			View theListView = null;
			if ( theChildItem.IsZdyListView() )
			{
				//只有列表
				theListView = CreateListView(theChildItem);
				LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams
						(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// A list that directly follows a grid gets no top margin, so the gap comes only
				// from the grid's Space2 bottom margin. For zones [grid, list] the list's top
				// margin is 0; for [list, list] the second list gets Space × VRate.
				if ( (theLastChildItem==null) || (theLastChildItem.IsZdyGridView()==false) )
				{
					// The Space edge from the child's size domain is scaled by the vertical rate
					// and truncated to an int.
					LP_List.topMargin = ((int)(myApp.GetTdxSizeSetV2()
						.GetTdxEdge(theChildItem.mSizeDomain, "Space") * myApp.GetVRate()));
				}
					
				LP_List.rightMargin = 0;
				
				mLayout.addView(theListView, LP_List);
			}	
			else if ( theChildItem.IsZdyGridView() )
			{
				//只有格子
				int nColorBkg = myApp.GetTdxColorSetV2().GetTdxColorSet(theChildItem.mColorDomain, "BackColor");
				
				LinearLayout theGridLayout = new LinearLayout(mContext);
				theGridLayout.setBackgroundColor(nColorBkg);
				
				theListView = CreateGridView(theChildItem);
				// CreateGridView returns null for a grid with no children. The zone is then
				// skipped and the wrapper just created is never added.
				if ( theListView == null )
				{
					continue;
				}
				LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams
						(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				
				
				LP_List.topMargin = ((int)(myApp.GetTdxSizeSetV2()
						.GetTdxEdge(theChildItem.mSizeDomain, "Space") * myApp.GetVRate()));
				// The bottom gap uses Space2, while the top gap uses Space.
				LP_List.bottomMargin = ((int)(myApp.GetTdxSizeSetV2()
						.GetTdxEdge(theChildItem.mSizeDomain, "Space2") * myApp.GetVRate()));

				LP_List.rightMargin = 0;
				theGridLayout.addView(theListView, LP_List);
				
				LinearLayout.LayoutParams LP_Grid = new LinearLayout.LayoutParams
						(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				
				mLayout.addView(theGridLayout, LP_Grid);
			}
		}
	}
	
	/**
	 * 九宫格
	 * @param theItemInfo
	 * @return
	 */
	private View CreateGridView(tdxItemInfo theItemInfo)
	{
		// Returns null when there are no children. The caller then skips the zone.
		if ( (theItemInfo == null) || (theItemInfo.mChildList == null)
			 || (theItemInfo.mChildList.size()==0) )
		{
			return null;
		}
		
		// Text color applied to every grid cell.
		int nGridTextColor= myApp.GetTdxColorSetV2().GetTdxColorSet(
				theItemInfo.mColorDomain, "TxtColor");
		
		tdxSizeSetV2.tdxFontInfo theFontInfo = myApp.GetTdxSizeSetV2().GetTdxFontInfo(
				theItemInfo.mSizeDomain, "Font");
		// In the default layout, IconX is used as the cell height.
		float fIconHeight =  myApp.GetTdxSizeSetV2().GetTdxEdge(theItemInfo.mSizeDomain, "IconX");
		
		float theFontSize = myApp.GetFontSize1080(theFontInfo);
		
		LinearLayout theLayout = new LinearLayout(mContext);
		theLayout.setOrientation(LinearLayout.VERTICAL);
		
		//列数
		int nColNum = 4;
		// ColNum overrides the default of 4. A non-numeric value keeps 4. The value must be
		// positive, because the row count below divides by it.
		String szColNum = theItemInfo.getRunParamValue("ColNum");
		if ( (szColNum != null) && (szColNum.isEmpty()==false) )
		{
			try {
				nColNum = Integer.parseInt(szColNum);
			} catch (Exception ex) { }
		}

		//是否带标题栏
		boolean bTitleFlag = false;
		String szTitleFlag = theItemInfo.getRunParamValue("Title");
		// The title bar is built only when Title is exactly "1".
		if ( (szTitleFlag != null) && szTitleFlag.equals("1") )
		{
			bTitleFlag = true;
		}
		
		int nGridNum = theItemInfo.mChildList.size();		
		// Ceiling division. For 10 items and 4 columns, (10+3)/4 = 3 rows, and the last row gets 2
		// items plus 2 blank fillers.
		int nRowNum  = (nGridNum+nColNum-1)/nColNum;
		
		if ( bTitleFlag )
		{
			tdxSizeSetV2.tdxFontInfo theTitleFontInfo = myApp.GetTdxSizeSetV2().GetTdxFontInfo(
					theItemInfo.mSizeDomain, "FontTitle");
			float theFontTitleSize = myApp.GetFontSize1080(theTitleFontInfo);
			float fTitleHeight =  myApp.GetTdxSizeSetV2().GetTdxEdge(
					theItemInfo.mSizeDomain, "TitleHeight");
			
			int nTitleBkgColor = myApp.GetTdxColorSetV2().GetTdxColorSet(
					theItemInfo.mColorDomain, "TitleBackColor");
			
			int nTitleTextColor = myApp.GetTdxColorSetV2().GetTdxColorSet(
					theItemInfo.mColorDomain, "TitleTextColor");
			
			int nDividerColor = myApp.GetTdxColorSetV2().GetTdxColorSet(
					theItemInfo.mColorDomain, "DivideColor");
			
			LinearLayout theTitleLayout = new LinearLayout(mContext);
			// The container takes the divider color. The child title's 0.9-scaled top and bottom
			// margins leave thin strips of it visible as divider lines.
			theTitleLayout.setBackgroundColor(nDividerColor);
			
			LinearLayout.LayoutParams LP_TitleLayout = new LinearLayout.LayoutParams
				(LayoutParams.MATCH_PARENT,  (int)(myApp.GetVRate() * fTitleHeight) );
			
			LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams
				(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT );
			
			// The chained assignment gives the top and bottom margins the same value.
			LP_Title.bottomMargin = LP_Title.topMargin = myApp.GetValueByVRate(0.9f);
			
			tdxTextView theTitle = new tdxTextView(mContext,1);
			theTitle.setTextSize(theFontTitleSize);
			theTitle.setText(theItemInfo.mstrTitle);
			theTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			
			float fSpaceX = myApp.GetTdxSizeSetV2().GetTdxEdge(
					theItemInfo.mSizeDomain, "SpaceX");
			
			// Only the left side is padded, by SpaceX scaled through GetValueByVRate.
			theTitle.setPadding(myApp.GetValueByVRate(fSpaceX), 0, 0, 0);
			theTitle.setBackgroundColor(nTitleBkgColor);
			theTitle.setTextColor(nTitleTextColor);
			
			theTitleLayout.addView(theTitle, LP_Title);
			
			theLayout.addView(theTitleLayout, LP_TitleLayout);
		}
		
		// This single params object is shared by every row added with it. Margins set on it later,
		// such as the SpaceY top margin or the 35 × HRate bottom margin, apply to all of those
		// rows.
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams
				(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
		// In the default mode, cells fill the width with weight 1, so each row's cells split it
		// equally. Their height is IconX × VRate.
		LinearLayout.LayoutParams LP_GridCell = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.MATCH_PARENT,  (int)(myApp.GetVRate() * fIconHeight) );
		// When frame setting JYSYJGG is 1, cells get a fixed size instead. With width 1080, HRate
		// 1 and 4 columns: margin 20, width (1080 − 100)/4 = 245, height 245 × 1.1 = 269 after
		// truncation. Each cell gets a left margin of 20.
		if(myApp.GetQsCfgIntFrame("JYSYJGG", 0)==1){
			int nLeftMarge = (int)(20*myApp.GetHRate());
			int nHeight = (myApp.GetWidth()-nLeftMarge*5)/nColNum;
			LP_GridCell = new LinearLayout.LayoutParams(nHeight,(int)(nHeight*1.1));
			LP_GridCell.leftMargin = nLeftMarge;
		}else{
			LP_GridCell.weight = 1.0f;
		}
		for (int i=0 ; i<nRowNum; i++)
		{
			LinearLayout theRowLayout = new LinearLayout(mContext);
			theRowLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			// The SpaceY top margin is set only when a title bar precedes the first row.
			if ( (i == 0) && bTitleFlag )
			{
				//第一行设置边距
				float fSpace = myApp.GetTdxSizeSetV2().GetTdxEdge(
					theItemInfo.mSizeDomain, "SpaceY");
				 LP_RowLayout.topMargin =  myApp.GetValueByVRate(fSpace);
			}
			if(myApp.GetQsCfgIntFrame("JYSYJGG", 0)==1){
				// Every row except the last gets a 35 × HRate bottom gap. The last row uses fresh
				// params, so it has no bottom gap and no top margin.
				if(i!=nRowNum-1){
					LP_RowLayout.bottomMargin = (int)(35*myApp.GetHRate());
					theLayout.addView(theRowLayout, LP_RowLayout);	
				}else{
					//最后一行使用单独的布局参数
					LinearLayout.LayoutParams LP_RowBomLayout = new LinearLayout.LayoutParams
							(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
					theLayout.addView(theRowLayout, LP_RowBomLayout);
				}
			}else{
				theLayout.addView(theRowLayout, LP_RowLayout);	
			}
			
			// Positions past the last item get an empty tdxZdyTextView. This keeps the final row's
			// cells the same width as those in full rows.
			for (int j=0; j<nColNum; j++)
			{
				int nCurNo = i * nColNum + j;
				if ( nCurNo >= nGridNum )
				{
					//空View
					tdxZdyTextView theNullViwe = new tdxZdyTextView(mContext);
					theRowLayout.addView(theNullViwe, LP_GridCell);
				}
				else
				{
					tdxItemInfo theChildItem = theItemInfo.mChildList.get(nCurNo);
					// A null child leaves its slot without any view, so that row holds one cell
					// fewer.
					if ( theChildItem != null )
					{
						tdxGridItem theGridItem = new tdxGridItem(mContext);
						theGridItem.initGridItem(theChildItem);
						theGridItem.SetTextColor(nGridTextColor);
						theGridItem.SetTextSize(theFontSize);
						
						// The biankuang border drawable is applied only in JYSYJGG mode and only
						// when the grid node reports IsJyType.
						if(myApp.GetQsCfgIntFrame("JYSYJGG", 0)==1){
							if(theItemInfo.IsJyType())
								theGridItem.GetShowView().setBackgroundDrawable(myApp.GetResDrawable("biankuang"));
						}
						
						theRowLayout.addView(theGridItem.GetShowView(), LP_GridCell);
						
						// The callback's parameter shadows the method's theItemInfo, so the
						// clicked cell's own info is passed to the processor.
						theGridItem.SetTdxListItemClickListener(
								new tdxListItem.tdxListItemClickListener() {
							
							@Override
							public void onListItemClick(tdxItemInfo theItemInfo) 
							{
								theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
							}
						});
					}
				}
			}
		}	
		
		return theLayout;
	}
	
	/**
	 * 列表
	 * @param theItemInfo
	 * @return
	 */
	private  View CreateListView(tdxItemInfo theItemInfo)
	{
		// Unlike the other builders, this returns an empty layout rather than null, so the caller
		// always adds a view for the zone.
		LinearLayout theLayout =  new LinearLayout(mContext);
		if ( (theItemInfo == null) || (theItemInfo.mChildList == null)
			 || (theItemInfo.mChildList.size()==0) )
		{
			return theLayout;
		}
		
		theLayout.setOrientation(LinearLayout.VERTICAL);
		// The layout shows the split-line color. When mbHasSplitLine is set, the 1 × VRate bottom
		// margin of each row exposes it as a divider.
		theLayout.setBackgroundColor(CLR_SplitLine);
	
		LinearLayout.LayoutParams LP_ListRow = new LinearLayout.LayoutParams
				(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		if ( mbHasSplitLine )
		{
			LP_ListRow.bottomMargin = (int)(1 * myApp.GetVRate());
		}	
		
		//是否需要标题栏
		boolean  bHasTitle = true;
		String strShowTitleFalg = theItemInfo.getRunParamValue("ShowTitle");
		// The title is shown only when ShowTitle is present, non-empty and not "0".
		if ( (strShowTitleFalg == null) 
			|| strShowTitleFalg.isEmpty() || strShowTitleFalg.equals("0"))
		{
			bHasTitle = false;
		}	
		
		tdxSizeSetV2.tdxFontInfo theFontTitle = null;
		if ( bHasTitle )
		{
			//默认高度
			int nHeight = (int)(myApp.GetTdxSizeSetV2().GetSetting2Edge("Height") * myApp.GetVRate());
			
			if ( theItemInfo.HasSizeDomain() )
			{
				nHeight = (int)(myApp.GetTdxSizeSetV2().GetTdxEdge(theItemInfo.mSizeDomain,"Height") * myApp.GetVRate());
				//字体
				theFontTitle = myApp.GetTdxSizeSetV2().GetTdxFontInfo(
						theItemInfo.mSizeDomain, "FontFunc");
			}	
			
			LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams
				(LayoutParams.MATCH_PARENT, (int)(nHeight*0.6f));
			
			tdxTextView theTitle = new tdxTextView(mContext, 1);
			theTitle.setText(theItemInfo.mstrTitle);
			theTitle.setTextColor(CLR_Title);
			theTitle.setBackgroundColor(CLR_ZdyListBkg);
			
			theTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

			// Without a size domain, the title keeps tdxTextView's default text size.
			if ( theFontTitle != null )
			{
				theTitle.setTextSize(myApp.GetFontSize1080(theFontTitle));
			}
			theLayout.addView(theTitle, LP_Title);
		}	

		//子节点数
		int nListNum = theItemInfo.mChildList.size();
		for (int i=0; i<nListNum; i++)
		{
			tdxItemInfo  theChildItem = theItemInfo.mChildList.get(i);
			
			tdxListItem theListItem = new tdxListItem(mContext, mOwnerView);
			// Recorded so that ViewActivity and ExitView reach this row.
			mItemInfoLists.add(theListItem);
			
			theListItem.SetTdxListItemClickListener(
					new tdxListItem.tdxListItemClickListener() {
				
				@Override
				public void onListItemClick(tdxItemInfo theItemInfo) {
					
					// A row with a nested list or grid toggles that view instead of reporting the
					// click. mChildView is assigned further down this loop, before any click can
					// arrive. isShown is also false when an ancestor is hidden.
					if ( theItemInfo.IsChildListView() 
						|| theItemInfo.IsChildGridView() )
					{
						// 点击二级菜单
						if ( theItemInfo.mChildView != null )
						{
							if ( theItemInfo.mChildView.isShown() )
							{
								//隐藏
								theItemInfo.mChildView.setVisibility(View.GONE);
							}	
							else
							{ 
								//显示
								theItemInfo.mChildView.setVisibility(View.VISIBLE);
							}	
						}	
					}
					else
					{
						theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
					}	
				}
			});
			
			// Runs after the listener is attached and before the colors, which then override
			// whatever the item set itself.
			theListItem.initViewByItemInfo(theChildItem);
			
			theListItem.SetBackGroudColor(CLR_ZdyListRowBkg); 
			theListItem.SetBackGroudColorSel(CLR_ZdyListRowBkg_Sel);
			theListItem.SetTitleColor(CLR_Title); 
			theListItem.SetSubTitleColor(CLR_SubTitle);
			theListItem.SetTipColor(CLR_Tip);
			
			theLayout.addView(theListItem.GetShowView(), LP_ListRow);
			
			// The nested view is inserted directly below its parent row in the same column. A
			// nested list starts visible, while a nested grid starts hidden.
			if ( theChildItem.IsChildListView() )
			{	
				// 子列表
				View theChildListView = CreateChildListView(theChildItem);
				if ( theChildListView != null )
				{
					theLayout.addView(theChildListView, LP_ListRow);
					// Stores the nested view on the child node so the row's click handler can
					// toggle it.
					theChildItem.mChildView = theChildListView;
				}	
			}	
			else if ( theChildItem.IsChildGridView() )
			{
				//子Grid
				View theChildListView = CreateChildGridView(theChildItem);
				if ( theChildListView != null )
				{
					theLayout.addView(theChildListView, LP_ListRow);
					theChildItem.mChildView = theChildListView;
				}
			}	
		}
		
		return theLayout;
	}	
	
	/**
	 * 列表,竖向
	 * @param theItemInfo
	 * @return
	 */
	private View CreateChildListView(tdxItemInfo theItemInfo)
	{
		// Returns null for an empty node. The caller then adds nothing and leaves mChildView
		// unset.
		LinearLayout theLayout = null;
		if ( (theItemInfo == null) || (theItemInfo.mChildList == null)
			 || (theItemInfo.mChildList.size()==0) )
		{
			return theLayout;
		}
		
		theLayout =  new LinearLayout(mContext);
		theLayout.setOrientation(LinearLayout.VERTICAL);
		theLayout.setBackgroundColor(CLR_SplitLine);
	
		LinearLayout.LayoutParams LP_ListRow = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 
		if ( mbHasSplitLine )
		{
			LP_ListRow.bottomMargin = (int)(1 * myApp.GetVRate());
		}	
		
		int nListNum = theItemInfo.mChildList.size();
		for (int i=0; i<nListNum; i++)
		{
			tdxItemInfo  theChildItem = theItemInfo.mChildList.get(i);
			tdxListItem theListItem = new tdxListItem(mContext, mOwnerView);
			mItemInfoLists.add(theListItem);
			
			theListItem.SetTdxListItemClickListener(
				new tdxListItem.tdxListItemClickListener() {
				@Override
				public void onListItemClick(tdxItemInfo theItemInfo) {
					// Rows in a nested list report every click, with no toggling.
					theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
				}
			});
			
			theListItem.initViewByItemInfo(theChildItem);
			
			theListItem.SetBackGroudColor(CLR_ZdyListRowBkg); 
			theListItem.SetBackGroudColorSel(CLR_ZdyListRowBkg_Sel);
			theListItem.SetTitleColor(CLR_Title); 
			theListItem.SetSubTitleColor(CLR_SubTitle);
			theListItem.SetTipColor(CLR_Tip);
	
			theLayout.addView(theListItem.GetShowView(), LP_ListRow);
		}

		return theLayout;
	}	
	
	/**
	 * 代码形式类似Grid
	 * @param theItemInfo
	 * @return
	 */
	private  View CreateChildGridView(tdxItemInfo theItemInfo)
	{
		LinearLayout theLayout = null;
		if ( (theItemInfo == null) || (theItemInfo.mChildList == null)
			 || (theItemInfo.mChildList.size()==0) )
		{
			return theLayout;
		}
		
		theLayout =  new LinearLayout(mContext);
		// Starts hidden and becomes visible when its parent row is clicked.
		theLayout.setVisibility(View.GONE);
		
		theLayout.setOrientation(LinearLayout.VERTICAL);
	
		//一共多少个按钮
		int nChildNum = theItemInfo.mChildList.size();

		//每行按钮个数
		String szColNum = theItemInfo.getRunParamValue("ColNum");
		// Default of 3 buttons per row. It applies to every row that ColDistribute does not
		// specify or parses badly.
		int nColNum = 3;
		if ( (szColNum != null) && (szColNum.isEmpty()==false) )
		{
			try{
				nColNum = Integer.parseInt(szColNum);
			}catch(Exception ex){}
		}	

		// ColDistribute gives comma-separated per-row counts. With "2,3" and ColNum 3, row 0 holds
		// 2 buttons, row 1 holds 3, and later rows hold 3.
		String szColDistribute = theItemInfo.getRunParamValue("ColDistribute");
		String[] strColNums = null;
		if ( szColDistribute != null )
		{
			strColNums = szColDistribute.split(",");
		}	
		
		ArrayList<Integer> theColNumsList = new ArrayList<Integer>();
		// Exactly 30 row counts are prepared, so at most 30 rows are built.
		for (int i=0; i<30; i++)
		{
			if ( (strColNums!=null) && (strColNums.length>i) )
			{
				try{
					theColNumsList.add(Integer.parseInt(strColNums[i]));
				}catch(Exception ex){
					theColNumsList.add(nColNum);
				}
			}
			else
			{
				theColNumsList.add(nColNum);
			}	
		}
	
		// nCount is the running index into the children across all rows.
		int nCount = 0;
		LinearLayout.LayoutParams LP_ListRow = new LinearLayout.LayoutParams
			(LayoutParams.MATCH_PARENT, (int)(60 * myApp.GetVRate()));
		
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams
					(((int)(120 * myApp.GetVRate())), LayoutParams.MATCH_PARENT);
		LP_Child.weight = 1.0f;
		
		for (int i=0; i<30; i++)
		{
			LinearLayout theRowLayout =  new LinearLayout(mContext);
			theRowLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			for (int j=0; j<theColNumsList.get(i); j++)
			{
				tdxItemInfo  theChildItem = theItemInfo.mChildList.get(nCount);
				nCount++;
				if ( theChildItem != null )
				{
					tdxTextView theTextView = new tdxTextView(mContext,0);
					// The tag carries the item info, so one click handler can read back which
					// button was pressed.
					theTextView.setTag(theChildItem);
					theTextView.SetCommboxFlag(true);
					
					theTextView.setGravity(Gravity.CENTER);
					theTextView.setText(myApp.ConvertJT2FT(""));
					// The size, text color and background here are fixed values, not taken from
					// the color or size sets.
					theTextView.setTextSize(myApp.GetFontSize1080_ASCII(36));
					theTextView.setTextColor(Color.argb(0xff, 0x26, 0x26, 0x26));
					theTextView.setBackgroundColor(Color.argb(0xc8, 0xff, 0xff, 0xff));
					
					theTextView.setText(theChildItem.mstrTitle);
					
					theTextView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							tdxItemInfo theItemInfo = (tdxItemInfo)v.getTag();
							if ( theItemInfo != null )
							{
								theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
							}
						}
					});
				
					theRowLayout.addView(theTextView, LP_Child);
					
					// Once the last child is placed, the partly filled row is added and the method
					// returns, so no empty rows follow.
					if ( nCount >= nChildNum )
					{
						theLayout.addView(theRowLayout, LP_ListRow);
						return theLayout;
					}
				}
			}
			
			theLayout.addView(theRowLayout, LP_ListRow);
		}
		
		
		// Reached only if 30 rows hold fewer than all the children. The remaining children get no
		// button.
		return theLayout;
	}	

	/**
	 * 进入前台
	 */
	public  void  ViewActivity()
	{
		// Forwards to each list row in creation order. Grid cells and nested grid buttons receive
		// nothing.
		int nSize = mItemInfoLists.size();
		for (int i=0; i<nSize; i++)
		{
			mItemInfoLists.get(i).ViewActivity();
		}
    }
	
	/**
	 * 进入后台
	 */
    public  void  ExitView()
    {
    	// Calls tdxListItem's EixtView, spelled as it is declared there.
    	int nSize = mItemInfoLists.size();
		for (int i=0; i<nSize; i++)
		{
			mItemInfoLists.get(i).EixtView();
		}
    }	
}
