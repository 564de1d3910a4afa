/*
 * Builds a horizontal bar of four image buttons, each a quarter of the app width, on a background
 * drawable. A tap on any button becomes a message to the handler passed in. The bar is a separate
 * LinearLayout returned by getView, and since this View holds it without adding it as a child,
 * only getView() puts the buttons on screen. setId and setLayoutParams are mirrored onto that
 * layout so the two share the same id and parameters.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;

public class HorizontialFixListView extends View
{

	/**
	 * Button ids double as the switch keys in onClickBtn, so each id must stay distinct and match
	 * its case there.
	 */
	private static final int ID_MIMAGEVIEW1=1;
	private static final int ID_MIMAGEVIEW2=2;
	private static final int ID_MIMAGEVIEW3=3;
	private static final int ID_MIMAGEVIEW4=4;
	
	protected  tdxImageButton 	  mImageView1=null;
	protected  tdxImageButton 	  mImageView2=null;
	protected  tdxImageButton 	  mImageView3=null;
	protected  tdxImageButton 	  mImageView4=null;
	
	protected  LinearLayout.LayoutParams LP_ImageView = null;

	protected 	App 		myApp		= null;
	protected   Handler  	mHandler  	= null;
	protected 	LinearLayout mLayout	= null;
	
	/**
	 * Index i holds the normal image of button i+1, and mpsPress[i] holds its pressed image. Both
	 * arrays must keep four entries in button order.
	 */
	private String []mps={"btn_sy_zjll","btn_sy_dpzs","btn_sy_zhpm","btn_sy_qh"};
	private String []mpsPress={"btn_sy_zjll_p","btn_sy_dpzs_p","btn_sy_zhpm_p","btn_sy_qh_p"};
	
	public  HorizontialFixListView(Context context,Handler ahandler)
	{
		super(context);
		myApp 		= 	(App)(context.getApplicationContext());
		mHandler	= 	ahandler;
		
		// One params object is shared by all four buttons. Its width is a quarter of the app width
		// and its height is the home list height.
		LP_ImageView = new LinearLayout.LayoutParams(myApp.GetWidth() / 4, myApp.GetHomeListHeight());
		mImageView1 = new tdxImageButton(context);
		mImageView1.setId(ID_MIMAGEVIEW1);
		mImageView1.SetResName(mps[0], mpsPress[0]);
		mImageView1.setLayoutParams(LP_ImageView);
        mImageView1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            	onClickBtn(v);
            }
        });
        
        mImageView2 = new tdxImageButton(context);
        mImageView2.setId(ID_MIMAGEVIEW2);
        mImageView2.SetResName(mps[1], mpsPress[1]);
        mImageView2.setLayoutParams(LP_ImageView);
        mImageView2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            	onClickBtn(v);
            }
        });
        
        mImageView3 = new tdxImageButton(context);
        mImageView3.setId(ID_MIMAGEVIEW3);
        mImageView3.SetResName(mps[2], mpsPress[2]);
        mImageView3.setLayoutParams(LP_ImageView);
        mImageView3.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            	onClickBtn(v);
            }
        });
        
        mImageView4 = new tdxImageButton(context);
        mImageView4.setId(ID_MIMAGEVIEW4);
        mImageView4.SetResName(mps[3], mpsPress[3]);
        mImageView4.setLayoutParams(LP_ImageView);
        mImageView4.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            	onClickBtn(v);
            }
        });
        
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(android.view.Gravity.CENTER);
        // Centre gravity keeps the row centred when the four quarter-width buttons do not fill the
        // width exactly; for example, a width of 1082 leaves 2 pixels over.
        mLayout.setBackgroundDrawable(myApp.GetResDrawableEx("top_logo",0));

        mLayout.addView(mImageView1);
        mLayout.addView(mImageView2);
        mLayout.addView(mImageView3);
        mLayout.addView(mImageView4);
	}
	
	/**
	 * The id is kept in step with the inner layout so that a lookup by id finds the visible bar.
	 */
	public void setId(int id)
	{
		super.setId(id);
		mLayout.setId(id);
	}
	
	public void setLayoutParams (ViewGroup.LayoutParams params)
	{
		super.setLayoutParams(params);
		mLayout.setLayoutParams(params);
	}
	
	public View getView()
	{
		return mLayout;
	}
	
	// Forwards a button tap to the root controller handler as an open-interface command
	private void onClickBtn(View v) 
	{
		// All four buttons send the same what and arg2, and only arg1 varies by button. An id
		// outside the four cases sends nothing.
		Message  msg = new Message();
		msg.what = 1342177281;
		msg.arg2 = 2;
		int id=v.getId();
		switch(id){
			case ID_MIMAGEVIEW1:
				msg.arg1 = 547356672;
				mHandler.sendMessage(msg);
				break;
            case ID_MIMAGEVIEW2:
                msg.arg1 = 544210944;
                mHandler.sendMessage(msg);
                break;
            case ID_MIMAGEVIEW3:
                msg.arg1 = 540016640;
                mHandler.sendMessage(msg);
                break;
            case ID_MIMAGEVIEW4:
                msg.arg1 = 546308096;
                mHandler.sendMessage(msg);
                break;
		}
	}
}
