/*
 * Lists push messages of send type 0, loaded once from the database in the constructor, in a
 * ListView where each row shows a title and a time. Tapping a row marks the message read in the
 * database and in memory, then opens another main view with the title, a formatted time and the
 * content in a Bundle. The date read from GetXtState(17) decides whether a row shows the hour and
 * minute or the month and day. ExitView closes the database manager that the click handler also
 * writes through.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.sqlite.tdxPushMsgDBManager;

import java.util.ArrayList;

public class UITdxPushMsgListView extends UIViewBase{

	private tdxPushMsgDBManager mPushMsgDBManager;
	private ListView mPushMsgListView;
	/**
	 * Read only by the adapter; nothing here reloads it, so messages stored later do not appear in
	 * this instance.
	 */
	private ArrayList<tdxPushMsgDBManager.PushMsgInfo> mpushMsgList;
	
	private int mYear = 0;
	private int mMon = 0;
	private int mDay = 0;
	
	public UITdxPushMsgListView(Context context) {
		super(context);
		mPushMsgDBManager = new tdxPushMsgDBManager(context);
		mpushMsgList = mPushMsgDBManager.QureyPushMsgBySendType(0);
		
		mPushMsgListView = new ListView(context);
		mPushMsgListView.setAdapter(new PushMsgListAdapter());
		
		// The packed value is split by digits: year is the two digits above the ten-thousands
		// place, month the hundreds pair, day the last two digits.
		int nDate = myApp.GetRootView().GetXtState(17);
		mYear = (nDate / 10000) % 100;
		mMon = (nDate % 10000) / 100;
		mDay = (nDate % 100);
	}

	
	@Override
	public View InitView(Handler ahandler,Context context) 
	{
		super.InitView(ahandler, context);
		mHandler = ahandler;
		
		LinearLayout layout = new LinearLayout(context);
		SetShowView(layout);
		
		LinearLayout.LayoutParams LP_listView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		layout.addView(mPushMsgListView,LP_listView);
			
		return layout;
	}
	
	@Override
	public void ExitView()
	{	
		super.ExitView();
		mPushMsgDBManager.closeDB();
	}
	
    protected class PushMsgListAdapter extends BaseAdapter
    {
		@Override
		public int getCount() {
			return mpushMsgList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// A new row is built on every call and convertView is never reused.
			final tdxPushMsgDBManager.PushMsgInfo aPushMsg = mpushMsgList.get(position);
			RelativeLayout layout = new RelativeLayout(mContext);
			
			tdxTextView theTextView = new tdxTextView(mContext,0);
			theTextView.SetCommboxFlag(true);
			// Any positive read flag counts as read and is drawn in dark gray.
			if(aPushMsg.mReadFlag > 0)
			{
				theTextView.setTextColor(Color.DKGRAY);//已读消息
			}
			else
			{
				theTextView.setTextColor(Color.WHITE);
			}
			// The position goes into the tag so the click handler can find the message in the
			// list.
			theTextView.setTag(Integer.valueOf(position));
			theTextView.setPadding(myApp.GetMarginLeft(), (int)(5*myApp.GetVRate()), myApp.GetMarginLeft(), 0);
			theTextView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					int nPos = ((Integer)v.getTag()).intValue();
					
					
					tdxPushMsgDBManager.PushMsgInfo aPushMsg = mpushMsgList.get(nPos);
					if(aPushMsg != null)
					{
						// The database is written only on the first tap; later taps find the flag
						// already 1.
						if(aPushMsg.mReadFlag == 0)
						{
							//更新已读标志
							mPushMsgDBManager.UpdatePushMsgReadFlag(aPushMsg.mMsgId);
							aPushMsg.mReadFlag = 1;
						}
						
						//消息打开
						Bundle data = new Bundle();
						data.putString("msgtitle", aPushMsg.mMsgTitle);
						// Parts are joined without zero padding, so hour 9 and minute 5 give
						// "9:5".
						data.putString("msgsubtitle", aPushMsg.mYear + "-" + 
								aPushMsg.mMon + "-" + 
								aPushMsg.mDay + " " + 
								aPushMsg.mHour + ":" + 
								aPushMsg.mMin);
						data.putString("msgcont", aPushMsg.mMsgCont);
						myApp.OpenMainView(790364160, 2, data);
					}
				}
			});
			theTextView.setText(aPushMsg.mMsgTitle);
			
			tdxTextView theTimeTxt = new tdxTextView(mContext, 1);
			theTimeTxt.setTypeface(myApp.GetFontFace(9));
			theTimeTxt.setTextSize(myApp.GetNormalSize() * 0.8f);
			
			
			RelativeLayout.LayoutParams LP_childlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)(62.5 * myApp.GetVRate()));
			theTextView.setLayoutParams(LP_childlayout);
			
			RelativeLayout.LayoutParams LP_time = new RelativeLayout.LayoutParams(
					(int)(75 * myApp.GetHRate()),
					(int)(30 * myApp.GetVRate()));
			// -1 is RelativeLayout.TRUE, pinning the time label to the bottom-right corner.
			LP_time.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
			LP_time.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
			theTimeTxt.setLayoutParams(LP_time);
			
			//设置时间
			if((mYear * 10000 + mMon * 100 + mDay) != 
				(aPushMsg.mYear * 10000 + aPushMsg.mMon * 100 + aPushMsg.mDay))
			{
				// Both dates are packed as year*10000 + month*100 + day so one comparison checks
				// all three; another day shows month-day in blue, the same day shows hour:minute
				// in red.
				theTimeTxt.setTextColor(Color.BLUE);
				theTimeTxt.setText(aPushMsg.mMon + "-" + aPushMsg.mDay);
			}
			else
			{
				theTimeTxt.setTextColor(Color.RED);
				theTimeTxt.setText(aPushMsg.mHour + ":" + aPushMsg.mMin);
			}
			
		
			layout.addView(theTextView);
			layout.addView(theTimeTxt);
			
			return layout;
		}
    }

}
