/*
 * An edit box that lists matching stock entries from tdxRzRqGpdmUtil in a ListView it is given.
 * SetRzRqType loads the entries, setParamsListView supplies the list, and ChangeListen registers
 * the watcher; until the list is set, edits change nothing. On each edit a fresh adapter is built:
 * empty text shows every entry, numeric text shows entries whose code contains it, and other text
 * leaves the list as it was. Each row splits a pipe-joined string into four columns, and a tap
 * hands the whole string to the listener given to SetSearchRzBuyListener.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxTextView;

public class tdxCompleteEditView extends tdxEditText {
	
	private Context mContext = null;
	private App myApp = null;
	/**
	 * The list filled by the watcher and ResetDataInfo; it stays null until setParamsListView, and
	 * the watcher skips updates while it is null.
	 */
	private ListView mListView = null;
	/**
	 * Created in the constructor, but it holds no entries until SetRzRqType has loaded them.
	 */
	private tdxRzRqGpdmUtil mGpdmSearchUtil = null;
	
	public tdxCompleteEditView(Context context, UIViewBase aView, Handler h) {
		super(context, aView, h);
		mContext = context;
		myApp = (App)mContext.getApplicationContext();
		mGpdmSearchUtil = new tdxRzRqGpdmUtil(mContext);
	}
	
	/**
	 * Forwards the type to InitData, which picks the data file and the two extra column fields; a
	 * type other than TM_RZMR or TM_DBPMR loads no file.
	 */
	public void SetRzRqType(String szRzrqType) {
		if (mGpdmSearchUtil != null) {
			mGpdmSearchUtil.InitData(szRzrqType);
		}
	}
	
    /**
     * Each call adds another watcher, and every registered watcher rebuilds the adapter on each
     * edit.
     */
    public void ChangeListen(String nText){
    	addTextChangedListener(new TextWatcher() {
    		 @Override
		     public void onTextChanged(CharSequence s, int start, int before, int count) {
    			 String strSearchText = s.toString();
    			 // A new adapter is set on every change rather than updating the previous one.
    			 if (s.toString().equals("")) {	
    				// Empty input: show the full list
    				if (mGpdmSearchUtil!= null && mListView != null) {
    					String[] obj = mGpdmSearchUtil.GetInitGpdm();
               			SearchListAdapter aAdapter = new SearchListAdapter();
               			aAdapter.SetItems(obj);
               			mListView.setAdapter(aAdapter);
    				}
    			 } else {
    				// Only numeric input is matched against the stock codes
    				if (myApp.CheckTextIsNum(strSearchText) && mGpdmSearchUtil!= null && mListView != null) {
    					// Matches can fall anywhere in the code: with 600000 and 000001 loaded,
    					// typing 600 keeps only 600000, while typing 00 keeps both.
    					Object[] obj = (Object[])mGpdmSearchUtil.GetSearchGpdm(strSearchText);
                   		SearchListAdapter aAdapter = new SearchListAdapter();
                   		aAdapter.SetItems(obj);
                   		mListView.setAdapter(aAdapter);
    				}
    			 }
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }

		    @Override
		    public void afterTextChanged(Editable s) {
		    	
		    }
		});
    }	
   
	public void setParamsListView(ListView mlistView){
		mListView = mlistView;
	}
	
	/**
	 * Clears the visible list by setting an adapter with zero items; setParamsListView must have
	 * been called first.
	 */
	public void ResetDataInfo() {
		Object[] obj = new Object[0];
		SearchListAdapter aAdapter = new SearchListAdapter();
		aAdapter.SetItems(obj);
  		mListView.setAdapter(aAdapter);
	}
	
	/**
	 * Holds the pipe-joined strings of one search; getItem and getItemId return fixed values, so
	 * rows are read only through getView.
	 */
	private class SearchListAdapter extends BaseAdapter {
		private Object[] mItems=null;
		private int mCount=0;
		SearchListAdapter(){
			super();
		}

		void SetItems(Object[] Items) {
			mItems=Items;
			// The count is fixed when the items are set and does not follow later changes to the
			// array.
			mCount=mItems.length;
		}
		
		@Override
		public int getCount() {
			return mCount;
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
			// Item format: code|name|item3|item4
			final String items = (String)mItems[position];
			// The -1 limit keeps trailing empty fields, so "600000|Name||" still splits into four
			// parts and Data[3] exists.
			final String[] Data = items.split("\\|",-1);
			
			View v = convertView;
            if (v == null) {
            	ViewHolderRzText holder = new ViewHolderRzText();
            	LinearLayout contentView = new LinearLayout(mContext);
            	contentView.setOrientation(LinearLayout.HORIZONTAL); 
            	
            	RelativeLayout childLayout = new RelativeLayout(mContext);
            	int nLeftMargin = (int) (15*myApp.GetHRate());
            	int nRightMargin = (int) (30*myApp.GetHRate());
            	LinearLayout.LayoutParams  Lp_chindParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, (int) (70*myApp.GetVRate()));
            	Lp_chindParams.leftMargin = nLeftMargin ;
            	Lp_chindParams.rightMargin = nRightMargin ;
            	childLayout.setLayoutParams(Lp_chindParams);
            	// Sizes scale by the app's horizontal and vertical rates, and the row width left
            	// after the margins is cut into nine units: code 2, name 2, third field 3, fourth
            	// field 2. With width 1080 and a rate of 1, margins are 15 and 30, a unit is
            	// (1080-45)/9 = 115, so the columns are 230, 230, 345 and 230.
            	int nWight = (myApp.GetWidth() - nLeftMargin - nRightMargin)/9;
            	
            	RelativeLayout.LayoutParams Lp_GgmcParams = new RelativeLayout.LayoutParams(nWight*2, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            	Lp_GgmcParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1); 
                holder.rzGpdm = new tdxTextView(mContext,1);  
                // These ids tie the RelativeLayout rules together: the name sits right of id 100,
                // and the third-field view sits left of id 4.
                holder.rzGpdm.setId(100);
                holder.rzGpdm.setTextColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("TxtColor"));
                holder.rzGpdm.setPadding(0, 0, 0, 0);
                holder.rzGpdm.setText(Data[0]);
                holder.rzGpdm.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.rzGpdm.setTextSize(myApp.GetFontSize1080(40));
                childLayout.addView(holder.rzGpdm, Lp_GgmcParams);
                
            	RelativeLayout.LayoutParams Lp_GgdmParams = new RelativeLayout.LayoutParams(nWight*2, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            	Lp_GgdmParams.addRule(RelativeLayout.RIGHT_OF, holder.rzGpdm.getId()); 
                holder.rzGpdmmc = new tdxTextView(mContext,1);  
                holder.rzGpdmmc.setId(2);
                holder.rzGpdmmc.setText(Data[1]);
                holder.rzGpdmmc.setTextColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("SubTxtColor"));
                holder.rzGpdmmc.setPadding(0, 0, 0, 0);
                holder.rzGpdmmc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.rzGpdmmc.setTextSize(myApp.GetFontSize1080(40));
                childLayout.addView(holder.rzGpdmmc, Lp_GgdmParams);
                
            	RelativeLayout.LayoutParams Lp_SctsParams = new RelativeLayout.LayoutParams(nWight*2, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            	Lp_SctsParams.addRule(RelativeLayout.CENTER_VERTICAL,-1);
            	Lp_SctsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                holder.mFuncItem3 = new tdxTextView(mContext,1);  
                holder.mFuncItem3.setId(4);
                // The fourth field goes into this right-aligned view and the third field into the
                // centred view left of it; the rebind branch keeps the same mapping.
                holder.mFuncItem3.setText(Data[3]);
                holder.mFuncItem3.setTextColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("TypeTxtColor"));
                holder.mFuncItem3.setPadding(0, 0, 0, 0);
                holder.mFuncItem3.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                holder.mFuncItem3.setTextSize(myApp.GetFontSize1080(40));
                childLayout.addView(holder.mFuncItem3, Lp_SctsParams);
                
            	RelativeLayout.LayoutParams Lp_AddParams = new RelativeLayout.LayoutParams(nWight*3, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            	Lp_AddParams.addRule(RelativeLayout.LEFT_OF, holder.mFuncItem3.getId()); 
                holder.mFuncItem4 = new tdxTextView(mContext,1);  
                holder.mFuncItem4.setId(3);
                holder.mFuncItem4.setText(Data[2]);
                holder.mFuncItem4.setTextColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("TypeTxtColor"));
                holder.mFuncItem4.setPadding(0, 0, 0, 0);
                holder.mFuncItem4.setGravity(Gravity.CENTER);
                holder.mFuncItem4.setTextSize(myApp.GetFontSize1080(40));
                childLayout.addView(holder.mFuncItem4, Lp_AddParams);

                contentView.addView(childLayout);
                
                contentView.setBackgroundColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("BackColor"));

                v=contentView;
                
                // The holder tag lets a recycled row be refilled without building its views again.
                v.setTag(holder);
                
            } else {
            	// A recycled row only gets new text; sizes, colours and positions stay as first
            	// built.
            	ViewHolderRzText holder = (ViewHolderRzText) v.getTag();
            	holder.rzGpdm.setText(Data[0]);
            	holder.rzGpdmmc.setText(Data[1]);
            	holder.mFuncItem4.setText(Data[2]);
            	holder.mFuncItem3.setText(Data[3]);
            }
            // A new listener is attached on every bind, so a tap reports the string for the
            // current position rather than the one the row was first built for.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// Taps are ignored until a listener has been set.
                	if (mTdxGgSearchListenr != null)
                    	mTdxGgSearchListenr.OnRzBuyGgsearchItemCheckListenr(items);
                }
            });
			return v;
        }

		
	}

	/**
	 * Keeps one row's four text views so that a recycled row can be refilled.
	 */
	class ViewHolderRzText {
		private tdxTextView rzGpdm;
		private tdxTextView rzGpdmmc;
		private tdxTextView mFuncItem3;
		private tdxTextView mFuncItem4;
	}
	
	
	/**
	 * Receives the full code|name|item3|item4 string of the tapped row.
	 */
	public interface tdxRzBuyGgSearchListenr {
		public void OnRzBuyGgsearchItemCheckListenr(String ItemObj);
	}
		
	private tdxRzBuyGgSearchListenr mTdxGgSearchListenr = null;
		
	public void SetSearchRzBuyListener(tdxRzBuyGgSearchListenr nTdxGgSearchListenr)
	{
		mTdxGgSearchListenr = nTdxGgSearchListenr;
	}
	
}
