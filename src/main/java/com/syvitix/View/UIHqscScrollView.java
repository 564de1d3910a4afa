/*
 * Builds a market screen whose top strip holds a horizontal list of named tabs with a fixed "more"
 * button on the right, above a paged view built by the parent class. Each SETSCTABINFO
 * notification appends one id/name pair, and the tab count is read right after a load request to
 * set the page count. mTabInfoList, mSelectedNo and mTabCellWidth are shared by the adapter that
 * draws each tab, the tab click handler and the scroll logic that runs when the selected tab
 * changes. Clicks on the "more" button are posted to the handler with the native view pointer.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

public class UIHqscScrollView extends UIHqScrollView
{
	//市场Tab信息
    public class ScTabInfo 
    { 
    	public  String mName;
    	public int    mId;
    	
    	public ScTabInfo (String szName,int id) {
    		mName = szName;
    		mId = id;
    	}   	
    }
    //ViewId
	private static final int    UIHQSCSCROLLVIEW_SCTAB            = 1;//Tab列表
	private static final int    UIHQSCSCROLLVIEW_FINDBTN          = 2;//找股按钮
    //JAMSG
    private static final int    JAMSG_LOADHQSCXXXML               = 1;//装载hqscxx模式
    private static final int    JAMSG_SETSCTABINFO                = 2;//设置Tab信息
    private static final int    JAMSG_RELOADSCTABINFO             = 3;//刷新Tab信息  
    private static final int    JAMSG_SETSCTABINFOOK              = 4;//Tab信息设置完成
	//字体
	private tdxSizeSetV2.tdxFontInfo mFont_TobBarTxt ;//顶部条字体
    //列表控制
    protected ArrayList<UIViewBase> mListView = null;
    
    public UIHqscScrollView(Context context) 
	{
		// LoadXtFontAndEdgeSet runs before InitView because the tab and "more" widths, bar height
		// and font it loads are used to lay out the strip.
		super(context);
		LoadXtFontAndEdgeSet();
		mPhoneTobBarTxt   = "行情";//缺省的顶部条标题
		mPhoneTopbarType  = 34;
		mNativeClass      = "CUIHqscScrollView";
		mListView         = new ArrayList<UIViewBase>(0);
		mTabInfoList      = new ArrayList<>();
		//设置当前基本信息
		if(myApp.GetTdxFrameV3()!=null)
			mTdxBaseItemInfo = myApp.GetTdxFrameV3().FindHQItemInfoByID("HQSC");

		mbUseZdyTitle = true;
	}
	//界面层次
	public View InitView(Handler ahandler,Context context) 
	{
		LinearLayout theLayout = new LinearLayout(context);
		theLayout.setOrientation(LinearLayout.VERTICAL);		
		LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
				(int)(mEdge_TopBarHeight * myApp.GetVRate()));
		LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.FILL_PARENT);
		
		int nQsId = myApp.GetQsCfgIntFrame("QSID", 0);
		// With QSID 200 the strip is still built and wired, but gets zero height.
		if(nQsId == 200){//隐藏顶部条
			LP_Top.height = 0;
		}
		//1.组合Tab滚动界面
		mScTabList = new HorizontialListView(context,ahandler);
		mScTabList.setBackgroundColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnbackColor_Sel"));
		mScTabList.setId(UIHQSCSCROLLVIEW_SCTAB);
		mscTabAdapter = new scTabAdapter(); 
		mScTabList.setAdapter(mscTabAdapter); 

		mScTabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position inside the tab list moves the guide page, records the selection and
				// redraws so the highlight follows; any other position posts a message carrying
				// the native view pointer.
				if( position<mTabInfoList.size() )
				{
					mGuideView.SetCurPageItem(position);
					mSelectedNo  = position;
					mscTabAdapter.notifyDataSetChanged();
				}
				else //如果点了找股
				{
					Bundle aData = new Bundle();
					aData.putInt("hqscnativeptr", nNativeViewPtr);
					Message msg = new Message();
					msg.what = 1342177281;
					msg.arg1 = 789708800;
					msg.arg2 = 2;
					msg.setData(aData);
					mHandler.sendMessage(msg);
				}
	        }	
		});
		//2.组合选择Tab里面的显示
		RelativeLayout theTopLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_ScTab = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams LP_BtnMore = new RelativeLayout.LayoutParams((int)mBtnMoreWidth,
				RelativeLayout.LayoutParams.FILL_PARENT);
		//更多按钮
		tdxButton theMoreBtn = new tdxButton(context);
		theMoreBtn.setId(4097);
		theMoreBtn.SetResName("sc_more_divider","sc_more_divider");
		theMoreBtn.setText(myApp.ConvertJT2FT("更多"));
		theMoreBtn.setTextSize(myApp.GetFontSize1080(mFont_TobBarTxt));
		theMoreBtn.setTextColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnTxtColor_Sel"));
		theMoreBtn.setBackgroundDrawable(myApp.GetResDrawable("sc_more_divider"));//分隔符

		//更多按钮监听
		theMoreBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
                // The OEM listener, when present, is told first; the handler message is sent in
                // both cases.
                if (null != mOemListener) {
                    tdxCallBackMsg theCallBack = new tdxCallBackMsg("HQSCMORE");
                    theCallBack.SetParam(nNativeViewPtr);
                    mOemListener.onOemNotify(theCallBack.GetMsgObj());
                }
				Bundle aData = new Bundle();
				aData.putInt("hqscnativeptr", nNativeViewPtr);
				Message msg = new Message();
				msg.what = 1342177281;
				msg.arg1 = 788529152;
				msg.arg2 = 2;
				msg.setData(aData);
				mHandler.sendMessage(msg);
			}			
		});
		LP_BtnMore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		// This rule reads the button id, so setId(4097) above must come first; the tab list then
		// fills the width left of the right-aligned button.
		LP_ScTab.addRule(RelativeLayout.LEFT_OF, theMoreBtn.getId());
		//添加
		mScTabList.setBackgroundDrawable(myApp.GetResDrawable("bkg_syzx_unsel"));
		theTopLayout.addView(mScTabList, LP_ScTab);
		theTopLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_syzx_unsel"));
		theTopLayout.addView(theMoreBtn,LP_BtnMore);
		theLayout.addView(theTopLayout,LP_Top);
		//页面部分
		View ShowView = super.InitView(ahandler, context);
		//装载Tab滚动信息
		OnViewNotify(JAMSG_LOADHQSCXXXML,null);
		//获取当前页面的个数,重置主滚动信息
		mViewNum = mTabInfoList.size();
		//计算单元Tab宽度
		if(mViewNum>0)
		{
			// Cells stretch to fill the strip when there are few tabs but never shrink below the
			// configured width. For example, with a 1080 px screen, a 180 px "more" button and 3
			// tabs, each cell is 300; with 6 tabs the result 150 is below a configured 200, so 200
			// is kept and the strip scrolls.
			float tmpCellWidth = (myApp.GetWidth() - mBtnMoreWidth)/mViewNum;
			if(tmpCellWidth>mTabCellWidth)
				mTabCellWidth = tmpCellWidth;
		}
		mScrollViewType  = 789774336;
		mHqCtrlNativePtr = nNativeViewPtr;
		mGuideView.SetDynPageNum(mViewNum);
		mGuideView.SetCurPageItem(0);
		theLayout.addView(ShowView,LP_Scroll);
		SetShowView(theLayout);
		return theLayout;
	}
	//初始读取字体和边界信息
	protected void LoadXtFontAndEdgeSet() {
		//顶部条相关
		mEdge_TopBarHeight  = myApp.GetTdxSizeSetV2().GetScScrollEdge("Height");
		mFont_TobBarTxt     = myApp.GetTdxSizeSetV2().GetScScrollFontInfo("Font");
		mTabCellWidth       = myApp.GetTdxSizeSetV2().GetScScrollEdge("BtnWidth")*myApp.GetHRate();
		mBtnMoreWidth       = myApp.GetTdxSizeSetV2().GetScScrollEdge("MoreBtnWidth")*myApp.GetHRate();
	}
	//消息处理控制
	public int onNotify(int nMsgID,tdxParam param,int nCtrlPtr)
	{
		// Every message, handled here or not, is also passed to the parent, whose result is
		// returned.
		switch(nMsgID)
		{
		case JAMSG_SETSCTABINFO://设置Tab对应标题
			{
				// A non-numeric id throws NumberFormatException; repeated ids are appended without
				// any check.
				int nId = Integer.parseInt(param.getParamByNo(0));
				String szName = param.getParamByNo(1);
				mTabInfoList.add(new ScTabInfo(szName,nId));			
			}
			break;
		case JAMSG_RELOADSCTABINFO://刷新Tab对应标题
			{
				//清空列表
				mTabInfoList.removeAll(mTabInfoList);
				//重新加载Tab信息
				OnViewNotify(JAMSG_LOADHQSCXXXML, null);
				//定位处理
				mViewNum = mTabInfoList.size();
				// After a reload, a selection past the new count resets to the first tab, page and
				// scroll start; otherwise the old index is kept and only redrawn.
				mGuideView.SetDynPageNum(mViewNum);
				if (mSelectedNo >= mViewNum) {
					mSelectedNo = 0;
					new Handler().postDelayed(new Runnable(){  
						public void run() {  						          							
							// The scroll is posted 100 ms later on a Handler bound to the calling
							// thread's looper.
							mScTabList.scrollTo(0);
						}  
					}, 100);
					mGuideView.SetCurPageItem(0);
				}
				mscTabAdapter.notifyDataSetChanged();
			}
			break;				
		case 268488752://设置当前选中的Tab
			{
				int nCurNo =Integer.parseInt(param.getParamByNo(0));
				// The selection is updated before the offsets are computed, so itemSelxStart and
				// itemSelxEnd refer to the new tab.
				if(mSelectedNo!=nCurNo)
				{
					// Visible tab strip width, which is the screen width minus the more button.
					// startScrollX is how far the strip is scrolled now (its first tab sits that
					// far left of it); these offsets are measured from the left edge of the strip.
					int nHdtWidth = (int)(myApp.GetWidth() - mBtnMoreWidth);
					int nOldSelected = mSelectedNo; mSelectedNo = nCurNo;
					int startScrollX = mScTabList.getChildCount() > 0 ? -mScTabList.getChildAt(0).getLeft() : 0;
					int itemSelxStart = (int) (mTabCellWidth*mSelectedNo);
					int itemSelxEnd   = (int) (mTabCellWidth*(mSelectedNo+1));
					// A tab starting left of the scrolled position is scrolled to its start. A
					// value of -1 means the tab is already fully visible and no scroll is done.
					if( itemSelxStart <= startScrollX ) //如果已经在最左面展示了
						mScrollLength = itemSelxStart;
					else if( itemSelxEnd - startScrollX > nHdtWidth ) //超出可见宽度
					{
						// Overshoot past the visible width is rounded up to a whole number of
						// cells. For example, with 200 px cells and 900 px visible, selecting tab
						// 5 ends at 1200, which overshoots by 300 and rounds up to 400, added to
						// where the strip is scrolled now.
						mScrollLength = itemSelxEnd - startScrollX - nHdtWidth;
						//调整1个
						mScrollLength = startScrollX + (int)((mScrollLength+mTabCellWidth-1)/mTabCellWidth * mTabCellWidth);
					}
					else
						mScrollLength = -1;
					//滚动到适当的位置
					if( mScrollLength > -1 )
					{
						//滚动到指定点
						new Handler().postDelayed(new Runnable(){  
							public void run() {  	
								// mScrollLength is read when the runnable fires, so a newer
								// selection made within the 100 ms changes the position used.
								mScTabList.scrollTo(mScrollLength);
							}  
						}, 100);						
					}
					// The list is redrawn even when no scroll is needed, so the highlight moves to
					// the new tab.
					mscTabAdapter.notifyDataSetChanged();
				}
			}
			break;
		default:
			break;
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	//系统活跃回调	
	public void tdxActivity()
	{
		// The first call skips the reload because InitView already loaded the tabs; every later
		// call reloads them.
		if(!bFirstActivity)//第1次进入不需要装载了,因为在InitView里面已经做过了
			OnViewNotify(JAMSG_RELOADSCTABINFO,null);
		bFirstActivity = false;
		super.tdxActivity();
	}	
	//选中状态的记录
	private int   mSelectedNo = 0;
	private int   mScrollLength = 0;
	private boolean bFirstActivity = true;
	//////////////////////////////////////////////////////////
    private float mEdge_TopBarHeight = 45;//顶部条的高度
	//边界
	private float	   mBtnMoreWidth =  0;//最右侧的更多按钮
		
	//Tab信息列表
	private ArrayList<ScTabInfo> mTabInfoList;
	
	//TAB列表	
	private float           mTabCellWidth;//根据内容改变的
	private HorizontialListView mScTabList;
	private scTabAdapter    mscTabAdapter;
	
	/**
	 * getCount is the tab count, and getItem and getItemId return fixed values, so only getView
	 * matters; each call builds a new layout and ignores convertView.
	 */
	private class scTabAdapter extends BaseAdapter 
	{  
	    @Override  
	    public int getCount() {  
	        return mTabInfoList.size();  
	    }  
	  
	    @Override  
	    public Object getItem(int position) {  	  
	        return null;  
	    }  
	  
	    @Override  
	    public long getItemId(int position) {  	  
	        return 0;  
	    }  
	  
	    @Override  
	    public View getView(int position, View convertView, ViewGroup parent) {  	  
	    	LinearLayout layout = null;  
			if(position<mTabInfoList.size()) 
			{
				layout = new LinearLayout(mContext);  
	            tdxTextView theTextView = new tdxTextView(mContext,1);
	            theTextView.SetCommboxFlag(false);
	            theTextView.setGravity(Gravity.CENTER);
	            layout.setBackgroundColor(myApp.GetTdxColorSetV2().
	            		GetSCSCROLLColor("BtnbackColor_Sel"));            
	            theTextView.setText(mTabInfoList.get(position).mName);
	            // The selected tab gets the selection drawable and selected text color; the others
	            // get plain colors.
	            if (mSelectedNo == position) {	            	
	                theTextView.setBackgroundDrawable(myApp.GetResDrawable("btn_scscroll_sel"));	                 
	                theTextView.setTextColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnTxtColor_Sel"));
	            } else {
		            theTextView.setBackgroundColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnbackColor"));
		            theTextView.setTextColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnTxtColor"));
	            }
	            // Each cell uses mTabCellWidth truncated to int, the same width the scroll offsets
	            // are computed from.
	            int nWidth = (int)mTabCellWidth;
	            theTextView.setTextSize(myApp.GetFontSize1080(mFont_TobBarTxt));	            
	            ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(nWidth, 
	            		(int)(mEdge_TopBarHeight * myApp.GetVRate()));
				layout.addView(theTextView,LP_childlayout);
			}	  
			else //最后一张是找股
			{
				// A position at or past the tab count draws a "more" cell in CtrlTxt color on the
				// unselected background.
				layout = new LinearLayout(mContext);  
	            tdxTextView theTextView = new tdxTextView(mContext,1);
	            theTextView.SetCommboxFlag(false);
	            theTextView.setGravity(Gravity.CENTER);
	            theTextView.setText(myApp.ConvertJT2FT("更多"));
	            theTextView.setTextColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("CtrlTxt"));
	            theTextView.setBackgroundDrawable(myApp.GetResDrawable("bkg_syzx_unsel"));
	            int nWidth = (int)mTabCellWidth;
	            theTextView.setTextSize(myApp.GetFontSize1080(mFont_TobBarTxt));	            
	            ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(nWidth, 
	            		(int)(mEdge_TopBarHeight * myApp.GetVRate()));
				layout.addView(theTextView,LP_childlayout);
			}
	        return layout;
	    }
	}  
}
