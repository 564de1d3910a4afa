/*
 * Builds a horizontal bar holding a scrolling list fed by a BkzsAdapter, and answers a selection
 * message by moving the adapter's shown index and closing the dialog the bar opened. InitView must
 * run before onNotify can act, because the adapter, list and dialog fields start null and onNotify
 * skips each one that is still null. The button's click listener opens a dialog with object id
 * 6144 and keeps it in mDialog, and onNotify reacts only to a message carrying that same id.
 */
package com.syvitix.toolbar;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.BkzsAdapter;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxButton;

public class UIBkzsBar extends UITopBar 
{
	protected LinearLayout mLayout = null;
	private BkzsAdapter mBkzsAdapter = null;
	private HorizontialListView mListview=null;
	private Dialog mDialog = null;
	private static final int BTN_SZ = 2;
	public UIBkzsBar(Context context,Handler aHandler) 
	{
		super(context,aHandler);
		
	}
	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		super.InitView(ahandler, context);
		
        mHandler = ahandler;
        
		mLayout = new LinearLayout(context);
		mLayout.setOrientation( LinearLayout.HORIZONTAL );
		mLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_defualt")); 
		SetShowView(mLayout);
		
		mBkzsAdapter = new BkzsAdapter(context);
		
		int nWidth = 0;
		// With nWidth at 0 the list takes the whole screen width, for example 1080 pixels on a
		// 1080-wide screen, and -1 makes it fill the bar's height.
		LinearLayout.LayoutParams LP_scList = new LinearLayout.LayoutParams(myApp.GetWidth()-nWidth,-1);
		mListview = new HorizontialListView(context,ahandler);
		mListview.setAdapter(mBkzsAdapter);
		mLayout.addView(mListview,LP_scList);
		
		
		LinearLayout.LayoutParams LP_Sz = new LinearLayout.LayoutParams(nWidth,-1);
		LP_Sz.setMargins(0,1,0,1);
		// The market button is set up but not added to the layout
		tdxButton mImageSz = new tdxButton(context);
		mImageSz.setId(BTN_SZ);
		mImageSz.setText(myApp.ConvertJT2FT("\u5e02\u573a"));
		mImageSz.getBackground().setAlpha(0);
		mImageSz.SetResName("btn_xz","textbutton_p"); 
		mImageSz.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Worked example on a 1100 by 1920 screen with a top bar of 80 and a bottom bar of
				// 90: nYPos is 160, nXPos is 100, nWidth is 900 and nHeight is 1920-160-180, which
				// is 1580.
				int nYPos = myApp.GetTopBarHeight()*2;
				int    nXPos    = myApp.GetWidth()/11;
				int    nWidth   = myApp.GetWidth()-nXPos*2;
				int    nHeight  = myApp.GetHeight()-nYPos-myApp.GetBottomBarHeight()*2;
				mDialog = OpenHqDialogEx(RootView.ROOTVIEWID,6144,805437440,"\u8bbe\u7f6e",
						0,null,"\u53d6\u6d88",myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor"),
						0, nXPos, nYPos, nWidth, nHeight,1);
			}
		});
		return mLayout;
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) 
	{
		int nRet = 0;
		switch (nMsgID)
		{
		case 0x10004001:
			
			int nParamNum = param.getParamNum();
			// Only a message with exactly two parameters whose first has type 0 is handled here.
			if(nParamNum==2 && param.getParamTypeByNo(0)==0)
			{
				String str = param.getParamByNo(0);
				// Integer.parseInt throws NumberFormatException if either parameter is not a
				// decimal integer.
				int nPos = Integer.parseInt(str);
				
				str = param.getParamByNo(1);
				int nObjID = Integer.parseInt(str);
				
				if(6144==nObjID)
				{
					if(mBkzsAdapter!=null)
					{
						// The received position is shifted up by one, so position 0 selects index
						// 1.
						mBkzsAdapter.SetShowIndex(nPos+1);
					}
					
					if(mListview!=null)
					{
						mListview.setAdapter(mBkzsAdapter);
					}
					
					if(mDialog!=null)
					{
						mDialog.cancel();
					}
				}
			}
			else
			{
				// A message with this id but the wrong parameter shape returns 0 without reaching
				// the base class.
				return nRet;
			}
			
			break;
		default:
			break;
		}
		// Other messages, and handled ones after the break, are still passed to UITopBar.
		nRet = super.onNotify(nMsgID, param, nCtrlPtr);
		return nRet;
		
	}
}
