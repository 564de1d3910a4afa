/*
 * Account-linking menu that shows one tappable row per YhtData entry, with two entries built in
 * the constructor. A ListView backed by ChoiceListAdapter draws each row as a label plus a
 * right-arrow image. Tapping a row looks up its entry by position and passes the entry's ID to
 * OnClickMsg.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

public class UIYhtZhglView extends UIViewBase
{
	/**
	 * IDs carried by YhtData and switched on in OnClickMsg.
	 */
	public static final int ZHGL_PTJY = 1;//普通交易
	public static final int ZHGL_XYJY = 2;//信用交易
	/**
	 * Row height of 66 units scaled by the horizontal rate; it is set in the constructor and used
	 * for both the list height and each row.
	 */
	private int ROW_HEIGHT = 0;

	private LinearLayout mLayout = null;

	private ArrayList<YhtData> mYhtDataList = null;

	public UIYhtZhglView(Context context)
	{
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "账号关联";
		mPhoneTopbarType = 23;
		ROW_HEIGHT = (int) (66 * myApp.GetHRate());

		// The order of these entries is the display order, and a row's position indexes this list.
		mYhtDataList = new ArrayList<YhtData>(0);
		mYhtDataList.add(new YhtData(ZHGL_PTJY, "关联普通交易账户"));
		mYhtDataList.add(new YhtData(ZHGL_XYJY, "关联信用交易账户"));

	}

	public void OnClickMsg(int nID)
	{
		switch (nID)
		{
		case ZHGL_PTJY: {

		}
		break;
		case ZHGL_XYJY: {

		}
		break;
		default:
			break;
		}
	}


	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);
		ListView listView = new ListView(context);
		ChoiceListAdapter listAdapter = new ChoiceListAdapter();
		listView.setAdapter(listAdapter);

		// The list height is exactly the row count times ROW_HEIGHT, so at rate 1 two entries give
		// 2 × 66 = 132 and every entry shows without scrolling. Adding entries grows the height
		// automatically.
		LinearLayout.LayoutParams LP_listlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ROW_HEIGHT * mYhtDataList.size());
		LP_listlayout.setMargins((int) (0 * myApp.GetVRate()), (int) (20 * myApp.GetVRate()), (int) (0 * myApp.GetVRate()), (int) (0 * myApp.GetVRate()));
		mLayout.addView(listView, LP_listlayout);

		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		return mLayout;
	}

	@Override
	public void ExitView()
	{
		super.ExitView();
	}

	private class ChoiceListAdapter extends BaseAdapter
	{
		/**
		 * Current position. SetCurPos refreshes the list only on a real change, such as 0 to 1,
		 * and not when 0 is set again.
		 */
		private int mPosition = 0;

		public ChoiceListAdapter()
		{

		}

		@Override
		public int getCount()
		{
			return mYhtDataList.size();
		}

		public int GetCurPos()
		{
			return mPosition;
		}

		public void SetCurPos(int nPos)
		{
			if (mPosition != nPos)
			{
				mPosition = nPos;
				notifyDataSetChanged();
			}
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

		/**
		 * Reuses convertView: a recycled row already holds the label as child 0 and the arrow as
		 * child 1, so children and layout params are added only when the row is new. Text, tags
		 * and colours are reset on every call because a recycled row may have shown another
		 * position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			RelativeLayout layout;
			if (convertView != null)
			{
				layout = (RelativeLayout) convertView;
			}
			else
			{
				layout = new RelativeLayout(mContext);
			}
			tdxTextView textView = (tdxTextView) layout.getChildAt(0);
			if (textView == null)
			{
				textView = new tdxTextView(mContext, tdxTextView.NO_PADDING);
				textView.SetCommboxFlag(true);
				textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			}
			// The position tags on the label and, below, on the row are what the click handler
			// reads back.
			textView.setId(position);
			textView.setTag(position);
			textView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor"));
			textView.setTextSize(0.95f * myApp.GetNormalSize());
			textView.setText(myApp.ConvertJT2FT(mYhtDataList.get(position).mszName));
			if (convertView == null)
			{
				RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ROW_HEIGHT);
				LP_textlayout.setMargins((int) (15 * myApp.GetVRate()), (int) (0 * myApp.GetVRate()), (int) (0 * myApp.GetVRate()), (int) (0 * myApp.GetVRate()));
				textView.setLayoutParams(LP_textlayout);

				RelativeLayout.LayoutParams LP_tslayout = new RelativeLayout.LayoutParams((int) (12 * myApp.GetVRate()), (int) (18 * myApp.GetVRate()));
				// The top margin centres the 18-unit arrow vertically; at rate 1 it is (66 − 18) /
				// 2 = 24.
				LP_tslayout.setMargins((int) (0 * myApp.GetVRate()), (int) (ROW_HEIGHT - (int) (18 * myApp.GetVRate())) / 2, (int) (15 * myApp.GetVRate()), (int) (0 * myApp.GetVRate()));
				final tdxTextView txtBnt = new tdxTextView(mContext, 1);
				txtBnt.SetCommboxFlag(true);
				txtBnt.SetCommBoxBkg("img_right", "img_right");
				txtBnt.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
				txtBnt.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

					}
				});
				txtBnt.setLayoutParams(LP_tslayout);

				// -1 is RelativeLayout.TRUE. The rules are added to params already attached to the
				// views, so they still apply at layout.
				LP_textlayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
				LP_tslayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
				layout.addView(textView);
				layout.addView(txtBnt);
			}


			layout.setTag(position);
			// A new listener is attached on each bind and reads the tag at click time, so it
			// always matches the row's current position.
			layout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					OnClickMsg(mYhtDataList.get((Integer) v.getTag()).mID);
				}
			});
			layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelColor"));
			return layout;
		}
	}

	/**
	 * Row model holding the ID passed to OnClickMsg and the label text.
	 */
	public class YhtData
	{
		public int mID = -1;
		public String mszName = "";

		public YhtData(int nID, String szName)
		{
			mID = nID;
			mszName = szName;
		}
	}
}
