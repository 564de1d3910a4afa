/*
 * A full-width popup menu: a ListView whose rows the inner adapter builds from a list of strings,
 * optionally with a cancel label and a divider pinned below it. The constructor stores the row
 * height and cancel flag, then builds the whole view tree once, so those choices are fixed for the
 * popup's life. Callers supply rows with SetMenuNameList and set the zone number, node name and
 * listener. Tapping a row reports those values with the row's text and closes the popup, and so
 * does tapping cancel or lifting a finger above the list.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

public class tdxPopupWindow extends PopupWindow{

	/**
	 * Ids let the RelativeLayout rules stack the views: the list container sits above the divider,
	 * which sits above the cancel label, so the two ids must differ.
	 */
	private final static int CANCEL_BUTTON = 10;
	private final static int POPUP_DIVIDER = 11;
    
    private Context mContext = null;
    private App myApp = null;
    
    /**
     * Starts as translucent black from the constructor; the setBackgroundDrawable override
     * replaces it only with non-null drawables.
     */
    private Drawable mPwDrawable = null;
    private int mBtnTxtColor = Color.WHITE;
    /**
     * Read when the cancel label is built in the constructor and again each time a row is built,
     * so a later setTextColor reaches new rows but not the cancel label.
     */
    private int mItemTxtColor = Color.WHITE;
    private int mDivideColor = Color.rgb(56, 64, 75);
    /**
     * Unscaled value, multiplied by GetVRate for both the list divider and the divider above
     * cancel.
     */
    private int mDivideHight = 1;

    private PopupWindowAdapter mAdapter = null;
    /**
     * Starts empty, so getCount returns 0 until SetMenuNameList supplies rows.
     */
    private ArrayList<String> mListIemName = null;
    
    private String mstrNodeName = "";
    private int mZoneNo = 0;
    
    /**
     * Replaced by the constructor argument and used as the pixel height of each row and of the
     * cancel label.
     */
    private int mItemHeight = 40;
    
    private tdxListClickListener mTdxListClickListener = null;
    private boolean mCancelButton = false;
    
    /**
     * Read only while the constructor builds the view, so SetCancelButtonText changes the label
     * only if called earlier, which cannot happen from outside.
     */
    private String CANCELTEXT_BUTTON = "取消";
    
    /**
     * Shared by rows and the cancel label: highlight on press and restore on release. It returns
     * false so the view's click listener still fires.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch ( event.getAction() ){
        	case MotionEvent.ACTION_DOWN:{
        		v.setBackgroundColor(myApp.GetTdxColorSetV2().GetPop_NewsColor("BackColor_Sel"));
        		break;
        	}
        	case MotionEvent.ACTION_UP: {
        		v.setBackgroundColor(myApp.GetTdxColorSetV2().GetPop_NewsColor("BackColor"));
        		break;
        	}
        }
			return false;
		}
	};
    
    /**
     * mListIemName and mAdapter must exist before CreatePopupWindow, because the list is bound to
     * the adapter there and may ask for its count.
     */
    public tdxPopupWindow(Context context,int itemheight,boolean cancelbutton) {
        
    	mContext = context;
        myApp = (App) mContext.getApplicationContext();
        mListIemName = new ArrayList<String>(0);
        mPwDrawable = new ColorDrawable(0xb0000000);
         
        mAdapter = new PopupWindowAdapter();
        
        mItemHeight = itemheight;
        mCancelButton = cancelbutton;
        CreatePopupWindow();
    }
    
    private void CreatePopupWindow(){
    	
    	// A RelativeLayout root lets the cancel label be pinned to the bottom with the list
    	// container placed above it.
    	RelativeLayout Lo_scrolllayout= new RelativeLayout(mContext);
    	Lo_scrolllayout.setGravity(Gravity.CENTER_HORIZONTAL);
    	RelativeLayout.LayoutParams Lp_scrolllayout = new RelativeLayout.LayoutParams(
    			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    	);
    	Lo_scrolllayout.setLayoutParams(Lp_scrolllayout);

    	LinearLayout layoutList = new LinearLayout(mContext);
    	layoutList.setOrientation(LinearLayout.VERTICAL);
    	layoutList.setGravity(Gravity.CENTER_HORIZONTAL);
    	RelativeLayout.LayoutParams Lp_listlayout = new RelativeLayout.LayoutParams(
    			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    	);
    	
    	if(mCancelButton){//如果含有按钮
    		
    		RelativeLayout.LayoutParams LP_titlelayout = new RelativeLayout.LayoutParams(
        			ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight
        	);
        	// -1 is RelativeLayout.TRUE, the value that rules without an anchor view, such as
        	// ALIGN_PARENT_BOTTOM, expect.
        	LP_titlelayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        	tdxTextView mCancelText = new tdxTextView(mContext,1);
    		mCancelText.setTextSize(myApp.GetNormalSize() * (float)0.8);
    		mCancelText.setText(myApp.ConvertJT2FT(CANCELTEXT_BUTTON));
    		mCancelText.setGravity(Gravity.CENTER);
    		mCancelText.SetCommboxFlag(true);
    		mCancelText.setId(CANCEL_BUTTON);
    		mCancelText.setTextColor(mItemTxtColor);
	        mCancelText.setBackgroundColor(myApp.GetTdxColorSetV2().GetPop_NewsColor("BackColor"));//设置控件背景色
	        mCancelText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
	        mCancelText.setOnTouchListener(mOnTouchListener);
	        Lo_scrolllayout.addView(mCancelText,LP_titlelayout);
	        
	        RelativeLayout.LayoutParams LP_dividerlayout = new RelativeLayout.LayoutParams(
	        		ViewGroup.LayoutParams.MATCH_PARENT, (int) (mDivideHight * myApp.GetVRate())
	        );
        	LP_dividerlayout.addRule(RelativeLayout.ABOVE, mCancelText.getId());
            tdxTextView mZzfgxView = new tdxTextView(mContext, 0);
        	mZzfgxView.setBackgroundDrawable(new ColorDrawable(myApp.GetTdxColorSetV2().GetPop_NewsColor("DivideColor")));
            mZzfgxView.setId(POPUP_DIVIDER);
            Lo_scrolllayout.addView(mZzfgxView,LP_dividerlayout);
            
            // Without a cancel button this rule is never added, so the list container sits at the
            // top of the root.
            Lp_listlayout.addRule(RelativeLayout.ABOVE, mZzfgxView.getId());//listview加载到按钮上方
    		
    	}
    	 
        LinearLayout.LayoutParams listlayout = new LinearLayout.LayoutParams(
            	ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT
        );
        
        listlayout.gravity=Gravity.CENTER_HORIZONTAL;
            
        ListView listView = new ListView(mContext);
        listView.setId(3);
        listView.setDivider(new ColorDrawable(myApp.GetTdxColorSetV2().GetPop_NewsColor("DivideColor")));//设置列表分割线颜色
        listView.setDividerHeight((int) (mDivideHight*myApp.GetVRate()));
                
        layoutList.addView(listView,listlayout);
        Lo_scrolllayout.addView(layoutList,Lp_listlayout);
            
        //填充ListView数据
        listView.setAdapter(mAdapter);

        setContentView(Lo_scrolllayout); //加载窗口视图
            
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        //设置popupwindow能够点击响应
        setFocusable(true);
        //设置PopupWindow的背景色
        setBackgroundDrawable(mPwDrawable);
        
        // 点击列表上方的空白区域时关闭窗口
        Lo_scrolllayout.setOnTouchListener(new View.OnTouchListener() {
            
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The event's y is in root coordinates and getTop is the list container's offset
				// in the root. With the top at 300, a release at y=120 dismisses the popup, while
				// one at y=400 does not. Returning true consumes every touch that reaches the
				// root.
				int height = layoutList.getTop();
                int y=(int) event.getY();
                
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });
    	
    	
    }
   
    /**
     * A null or empty list is ignored and the previous rows stay. Otherwise the caller's list
     * object itself is kept, so changes the caller makes later show up when the adapter next
     * refreshes.
     */
    public void SetMenuNameList(ArrayList<String> theList){
    	if(theList == null || theList.size() < 1){
    		return;
    	}
    	mListIemName = theList;
    	mAdapter.notifyDataSetChanged();
    }
    
    public void SetNodeName(String szNode){
    	mstrNodeName = szNode;
    }
    
    public void SetZoneNo(int nZoneNo){
    	mZoneNo = nZoneNo;
    }
    
    /**
     * A null drawable still goes to PopupWindow, but mPwDrawable keeps the last non-null one.
     */
    @Override
    public void setBackgroundDrawable(Drawable dw) {
    	if (dw != null){
    		mPwDrawable = dw;
    	}
    	super.setBackgroundDrawable(dw);
    }
    
    public void setTextColor(int nBtnTxtColor,int nItemTxtColor){
    	
    	mBtnTxtColor = nBtnTxtColor;
    	mItemTxtColor = nItemTxtColor;
    }
    
    /**
     * ListView 的Adapter
     *
     */
    private class PopupWindowAdapter extends BaseAdapter{
        
        
        @Override
        public int getCount() {
            return mListIemName.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds a fresh row on every call and never reuses convertView. The text view is wrapped
         * in a LinearLayout so that mItemHeight becomes its height. Its tag stores the position,
         * which the click handler uses to look up the menu text.
         */
        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams layout_lp = new LinearLayout.LayoutParams(
    				android.widget.LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
    		
    		tdxTextView textview = new tdxTextView(mContext,1);
            textview.setTag(position);
            textview.setTextSize(myApp.GetNormalSize() * (float) 0.8);
            textview.setText(mListIemName.get(position));//设置popupwindow显示的菜单名称
            textview.setBackgroundColor(myApp.GetTdxColorSetV2().GetPop_NewsColor("BackColor"));//设置控件背景色
            textview.setTextColor(mItemTxtColor);
            textview.SetCommboxFlag(true);
            textview.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                	// The listener gets the clicked view first, then the zone, node and row text.
                	// The popup closes even when no listener is set.
                	if(mTdxListClickListener != null){
                		mTdxListClickListener.onClick(v);
                		mTdxListClickListener.onLabTextClick(mZoneNo,mstrNodeName,mListIemName.get((Integer)v.getTag()));
                	}
                    dismiss();//点击响应之后关闭popupwindow
                }
            });
            
            textview.setOnTouchListener(mOnTouchListener);
            linearLayout.addView(textview,layout_lp);
            return linearLayout;
        }

    }
    
    /***
     * List点击监听器.  
     * onLabTextClick		标签被点击了. 
     */
    public interface tdxListClickListener {
    	
    	abstract void onClick(View v);
    	
    	abstract void onLabTextClick(int nZoneNo,String szNodeName,String szMenuName);//标签被点击

    }
    
    public void SetTdxListClickListener(tdxListClickListener l) {
		mTdxListClickListener = l;
	}
    
    public void SetCancelButtonText(String nTxt) {
		CANCELTEXT_BUTTON = nTxt;
	}
}
