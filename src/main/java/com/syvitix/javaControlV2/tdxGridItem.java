/*
 * Builds one grid cell from a tdxItemInfo: an image button and, when the item has a title, a text
 * line. The frame setting "JYSYJGG" chooses between two arrangements. When it is 1, a fixed 50×50
 * scaled icon is centred near the top with the title below it. Otherwise the image fills the cell
 * above a bottom-aligned title. Clicks on the image and on the cell both pass the stored item info
 * to the listener. GetShowView returns null until initGridItem has run, and each initGridItem call
 * builds a new layout.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxImageButton;

public class tdxGridItem
{
	protected RelativeLayout mLayout;	
	protected tdxZdyTextView mTitleView;
	protected tdxImageButton mImageView;
	private Context mContext;

	/**
	 * Computed once in the constructor as 30 × GetVRate(); used as the fixed height of the title
	 * row.
	 */
	protected int mTitleHeight = 0;
	private tdxListItem.tdxListItemClickListener mTheListItemClickListener;
	private tdxItemInfo mTheItemInfo;
	private App myApp;

	public tdxGridItem(Context context)
	{
		myApp = (App) context.getApplicationContext();
		mContext = context;
		initEdge();
	}

	public void initGridItem(tdxItemInfo theItemInfo)
	{
		mLayout = new RelativeLayout(mContext);
		// A null item leaves the new layout empty, with no image, title or click handling.
		if(theItemInfo!=null)
		{
			mTheItemInfo = theItemInfo;
			RelativeLayout.LayoutParams LP_Image = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			if (myApp.GetQsCfgIntFrame("JYSYJGG", 0)==1)
			{
				LP_Image = new RelativeLayout.LayoutParams((int)(50*myApp.GetHRate()), (int)(50*myApp.GetVRate()));
				// MATCH_PARENT has the value -1, the same as RelativeLayout.TRUE, so it works here
				// as the rule's "on" value.
				LP_Image.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.LayoutParams.MATCH_PARENT);
				LP_Image.topMargin = (int)(15*myApp.GetVRate());
			}
			else
			{
				LP_Image.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.LayoutParams.MATCH_PARENT);
			}
	    	mImageView = new tdxImageButton(mContext);
	    	mImageView.setId(0x01);
	    	mImageView.SetImgPadding(4);
	    	// The pressed-state image name is the normal name with "_p" appended.
	    	mImageView.SetResName(theItemInfo.mstrImage, theItemInfo.mstrImage+"_p");
	    	mImageView.setOnClickListener(new View.OnClickListener()
	    	{
				@Override
				public void onClick(View v) 
				{
					if(mTheListItemClickListener!=null)
						mTheListItemClickListener.onListItemClick(mTheItemInfo);
				}
	    		
	    	});
	    	mLayout.addView(mImageView,LP_Image);
	    	
	    	if(theItemInfo.mstrTitle!=null && !theItemInfo.mstrTitle.isEmpty())
	    	{
	    		mTitleView = new tdxZdyTextView(mContext);
	    		mTitleView.setId(0x02);
	    		mTitleView.setText(myApp.ConvertJT2FT(theItemInfo.mstrTitle));
	    		mTitleView.setTextSize(myApp.GetNormalSize()*0.8f);
        		RelativeLayout.LayoutParams LP_Title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,mTitleHeight);
        		if (myApp.GetQsCfgIntFrame("JYSYJGG", 0)==1)
        		{
        			LP_Title.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.LayoutParams.MATCH_PARENT);
        			LP_Title.addRule(RelativeLayout.BELOW,mImageView.getId());
        			LP_Title.topMargin = (int)(10*myApp.GetVRate());
        		}
        		else
        		{
        			// LP_Image is the object already attached to mImageView, so this late rule
        			// still applies: the full-height image ends above the title instead of
        			// overlapping it.
        			LP_Image.addRule(RelativeLayout.ABOVE,mTitleView.getId());
        			LP_Title.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.LayoutParams.MATCH_PARENT);
        		}
	    		
	    		mLayout.addView(mTitleView,LP_Title);
	    	}
	    	
	        // Gives taps on the cell outside the image button the same effect as tapping the
	        // image.
	        mLayout.setOnClickListener(new View.OnClickListener()
	    	{
				@Override
				public void onClick(View v) 
				{
					if(mTheListItemClickListener!=null)
						mTheListItemClickListener.onListItemClick(mTheItemInfo);
				}
	    		
	    	});
		}
	}
	
    public void SetTextColor(int nColor)
    {
    	if(mTitleView != null)
    		mTitleView.setTextColor(nColor);
    }
    
    public void SetTextSize(float fSize)
    {
    	if(mTitleView != null)
    		mTitleView.setTextSize(fSize);
    }

	public View GetShowView()
	{
		return mLayout;
	}

	private void initEdge()
	{
		mTitleHeight = (int) (30 * myApp.GetVRate());
	}
	
	public void SetTdxListItemClickListener(tdxListItem.tdxListItemClickListener l)
	{
		mTheListItemClickListener = l;
	}
}
