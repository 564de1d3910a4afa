/*
 * Builds a row of trade-type buttons from a configuration string and reports the chosen type's key
 * to an owning view. The constructor fills mJyLxArr once, and getView gives each button an equal
 * share of the app width. DealListTap and SetSelectedNo move the highlight and pass the key to the
 * owner's onNotify.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;

import java.util.ArrayList;

public class JylxAdapter extends BaseAdapter
{
	private Context mContext;
	private App 	myApp			 	= 	null;
	private int mSelectedNo = 0;
	
	protected Handler mHandler = null;
	
	private 		UIViewBase  		mOwner        		= 	null;
	
	private 		ArrayList<JyLx>	 mJyLxArr 		= null;	


	public JylxAdapter(Handler ahandler, Context c, UIViewBase owner)
	{
		mOwner 	= 	owner;
		mHandler = ahandler;
		mContext 	= 	c;
		myApp    	= 	(App)c.getApplicationContext();
		
		mJyLxArr = new ArrayList<JyLx>();
		
		//查询交易类型支持情况
		String szJyLx = myApp.GetQsCfgStringFrame("JYDLLX", "0");
		// Each digit is checked on its own, so entries always come in key order 0, 1, 2, 3
		// whatever order the string uses; "31" yields the 1 entry and then the 3 entry. The
		// default "0" gives a single entry.
		if(szJyLx.contains("0"))
			mJyLxArr.add(new JyLx(myApp.ConvertJT2FT("普通"), 0));
		if(szJyLx.contains("1"))
			mJyLxArr.add(new JyLx(myApp.ConvertJT2FT("信用"), 1));
		if(szJyLx.contains("2"))
			mJyLxArr.add(new JyLx(myApp.ConvertJT2FT("期货"), 2));
		if(szJyLx.contains("3"))
			mJyLxArr.add(new JyLx(myApp.ConvertJT2FT("港股"), 3));
	}
	
	public void DealListTap(int nId)
	{
		// The selection is stored before the range check, so an out-of-range id still changes
		// which button is highlighted but notifies nobody.
		mSelectedNo = nId;
		
		if(mJyLxArr == null || !( -1 < nId && nId < mJyLxArr.size() ))
			return;
		
		tdxParam Param		= 	new tdxParam();
		// The owner receives the type's key as a decimal string, not its list position.
		Param.setTdxParam(0, 0, mJyLxArr.get(nId).mKey + "");
		if( mOwner != null )
			mOwner.onNotify(268484640, Param, 0);
	}
	
	public void SetSelectedNo(int nNo)
	{
		mSelectedNo = nNo;
		// Notifies the owner first, then redraws so that getView picks the selected background
		// again.
		DealListTap(mSelectedNo);
		this.notifyDataSetChanged();
	}

	public class JyLx
	{
		String szLxName = "";
		int     mKey = 0;
		
		public JyLx(String lxName, int nKey)
		{
			szLxName = lxName;
			mKey = nKey;
		}
	}
	
	public int getCount()
	{
		return mJyLxArr != null ? mJyLxArr.size() : 0;
	}

	public Object getItem(int position)
	{
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		int nSize = 1;
		String szLxName = "";
		if(mJyLxArr != null)
		{
			nSize = mJyLxArr.size();
			szLxName = mJyLxArr.get(position).szLxName;
		}
		
		LinearLayout  layout       = new LinearLayout(mContext);
		tdxButton 	 buttonSc      = new tdxButton(mContext);

		buttonSc.setText(szLxName);
		buttonSc.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("BtnTxtColor"));
		buttonSc.getBackground().setAlpha(0);
		if( mSelectedNo == position )
			buttonSc.SetResName("bkg_shzqtop_sel","bkg_shzqtop_sel");
		else
			buttonSc.SetResName("bkg_shzqtop_unsel","bkg_shzqtop_unsel");
		
		buttonSc.setHeight(myApp.GetCtrlHeight());
		// Buttons split the app width evenly; with three types on a 1080-pixel screen, each is 360
		// wide.
		ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(myApp.GetWidth() / nSize, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonSc.setLayoutParams(LP_childlayout);
		layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
		layout.addView(buttonSc);
		
		layout.setId(position);
		return layout;
	}

	public void onMyTouchEvent(MotionEvent event, View child)
	{
		if(child != null)
			child.onTouchEvent(event);
	}
}
