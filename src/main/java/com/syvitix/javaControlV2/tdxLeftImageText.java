/*
 * Builds a tappable row made of an image button pinned to the left edge and a single-line label
 * placed to its right, both inside a RelativeLayout. The View subclass only owns that layout;
 * callers must add the layout returned by GetShowView to their own hierarchy, since the subclass
 * itself draws nothing. Taps on the layout go to the listener set through
 * SetOntdxLeftImageTextListener, if any. SetItemInfo fills the row from an item record: its id
 * becomes the layout's tag, its title the label and its image name the icon.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.FrameCfg.tdxItemInfo;

public class tdxLeftImageText extends View 
{
	private App myApp = null;
	private Context mContext = null;
	
	private RelativeLayout mLayout = null;
	private TextView mTextView = null;
	private ImageButton mLeftImage = null;
	
	/**
	 * Kept as a field so the getter and the margin and size setters change the same params object
	 * the button was given.
	 */
	private RelativeLayout.LayoutParams mLP_leftImagelayout;
    
    private OntdxLeftImageTextListener mOntdxLeftImageTextListener = null;
	//----------------------------------------------------------------------
	public tdxLeftImageText(Context context) 
	{
		super(context);
		
		mContext = context;
		myApp = (App)context.getApplicationContext();
		
		mLayout = new RelativeLayout(mContext);
		
		int nLeftImageWidth = 33;
		// The icon is square: the same scaled value is used for width and height.
		mLP_leftImagelayout = new RelativeLayout.LayoutParams(myApp.GetValueByVRate(nLeftImageWidth), myApp.GetValueByVRate(nLeftImageWidth));
		mLP_leftImagelayout.setMargins((int)(15*myApp.GetVRate()),(int)(0*myApp.GetVRate()),(int)(3*myApp.GetVRate()),(int)(0*myApp.GetVRate()));
		
		RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_textlayout.setMargins((int)(3*myApp.GetVRate()),(int)(0*myApp.GetVRate()),(int)(0*myApp.GetVRate()),(int)(0*myApp.GetVRate()));
		
		mLeftImage = new ImageButton(mContext);
		// These ids exist so the label's RIGHT_OF rule can point at the button; they only need to
		// be unique within this layout.
		mLeftImage.setId(1);
		mLeftImage.setLayoutParams(mLP_leftImagelayout);
		
		mTextView = new TextView(context);
		mTextView.setSingleLine();
		mTextView.setId(2);
		mTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTextView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor"));
		mTextView.setTextSize(GetTextSize(myApp.GetNormalSize()*0.95f));
		mTextView.setText("");
		mTextView.setLayoutParams(LP_textlayout);
		
		// These rules go on the params object already handed to the button, so they still apply
		// without setting the params again.
		mLP_leftImagelayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mLP_leftImagelayout.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_textlayout.addRule(RelativeLayout.RIGHT_OF, mLeftImage.getId());
		
        mLayout.addView(mLeftImage);
        mLayout.addView(mTextView);
        
        // The listener is read when the tap happens, so one registered after construction still
        // receives clicks; with none set, taps are ignored.
        mLayout.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) 
			{
				if(mOntdxLeftImageTextListener != null)
				{
					mOntdxLeftImageTextListener.onLeftImageTextClick(v);
				}
			}
		});
        
        mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelColor"));
	}
	
	/**
	 * The same id goes on both this view and the layout, so the v passed to onLeftImageTextClick,
	 * which is the layout, reports the caller's id.
	 */
	public void SetId(int nId)
	{
		setId(nId);
		mLayout.setId(nId);
	}
	
	public void SetBackgroundColor(int nColor)
	{
		if(mLayout != null)
			mLayout.setBackgroundColor(nColor);
	}
	
	public void SetTextSize(float size)
	{
		mTextView.setTextSize(GetTextSize(size));
	}
	
	// 像素转换为字体大小
	//----------------------------------------------------------------------------
	private float GetTextSize(float size)
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float value =dm.scaledDensity;
		return (size / value) * 1;
	}
	
	public void SetText(String szTxt)
	{
		if(mTextView != null)
			mTextView.setText(szTxt);
	}
	
	public void SetTextColor(int nColor)
	{
		if(mTextView != null)
			mTextView.setTextColor(nColor);
	}
	
	//----------------------------------------------------------------------------
	public RelativeLayout.LayoutParams GetLeftImageLayoutParams()
	{
		return mLP_leftImagelayout;
	}
	
	//----------------------------------------------------------------------------
	public void SetLeftImage(String szImgage)
	{
		if(mLeftImage != null)
			mLeftImage.setBackgroundDrawable(myApp.GetResDrawable(szImgage));
	}
	
	//----------------------------------------------------------------------------
	public void SetLeftImagePadding(int left, int top, int right, int bottom)
	{
		if(mLeftImage != null)
			mLeftImage.setPadding(left, top, right, bottom);
	}
	
	//----------------------------------------------------------------------------
	public void SetLeftImageMargins(int left, int top, int right, int bottom)
	{
		if( mLP_leftImagelayout!=null)
			mLP_leftImagelayout.setMargins(left,top,right,bottom);
	}
	
	//----------------------------------------------------------------------------
	public void SetIconSize(int height, int width)
	{
		if(mLP_leftImagelayout!=null)
		{
			mLP_leftImagelayout.height=height;
			mLP_leftImagelayout.width=width;
		}
	}
	
	//----------------------------------------------------------------------------
	public View GetShowView()
	{
		return mLayout;
	}
	
	//----------------------------------------------------------------------------
	public void SetItemInfo(tdxItemInfo theItemInfo)
	{
		if(theItemInfo != null)
		{
			// The item id is stored as the layout's tag, so a click handler can read it back with
			// v.getTag().
			mLayout.setTag(theItemInfo.mstrID);
			// 繁体
			SetText(myApp.ConvertJT2FT(theItemInfo.mstrTitle));
			
			SetLeftImage(theItemInfo.mstrImage);
		}
	}
	
	public void SetOntdxLeftImageTextListener(OntdxLeftImageTextListener listener)
    {
    	mOntdxLeftImageTextListener = listener;
    }
    
    /**
     * @ClassName: OntdxLeftImageTextListener 
     * @Description: 监听 
     */
    
    public interface OntdxLeftImageTextListener
    {
    	void onLeftImageTextClick(View v);
    }
}
