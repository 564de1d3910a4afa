/*
 * Builds a labelled text-entry row: an icon cell on the left, a tdxEditText in the middle and an
 * optional button cell on the right. The constructor creates the three widgets through CreateCtrl.
 * InitView wires them into a RelativeLayout tree the first time it is asked and then caches it.
 * GetShowView wraps that tree in mLayout for display, so the View subclass itself is only a
 * holder. The remaining setters forward to mEdit or mTxtBtn, and skip the call while the target is
 * null.
 */
package com.syvitix.javaControlV2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxEditText;

public class tdxEditLabel extends View 
{
	/**
	 * Only STYLE_NOSUFFIX is tested; any other style value keeps the suffix width passed to
	 * SetStyle.
	 */
	public static final int STYLE_NOSUFFIX=1;
	public static final int STYLE_TEXT=2;
	public static final int STYLE_BTN=3;
	
	/**
	 * Outer wrapper returned by GetShowView; its background shows around the row as a divider,
	 * which SetDivideColor controls.
	 */
	private RelativeLayout mLayout=null;
	
	private RelativeLayout mLayoutTdxLabel = null;
	private RelativeLayout mLayoutLabel = null;
	private RelativeLayout mLayoutView = null;
	private RelativeLayout mLayoutSuffix = null;
	
	private UIViewBase mOwnerView = null;
	private float nLabelTextSize = 12;
	private App	myApp = null;
	private Handler mHandler = null;
	private Context mContext = null;
	
	private TextView mTxtLabel= null;
	private tdxEditText mEdit = null;
	private TextView mTxtBtn = null;
	private OnEditLabelBtnClickListener mOnBtnClickListener = null;
	
	private int mStyle=STYLE_NOSUFFIX;
	/**
	 * Width in pixels of the right-hand button cell; InitView reads it, so the value set before
	 * the first GetShowView decides the initial layout.
	 */
	private int mSuffixWidth=0;
	
	
	public tdxEditLabel(Handler ahandler, Context context, UIViewBase aView) {
		super(context);

		myApp = (App)context.getApplicationContext();
		mHandler = ahandler;
		mContext = context;
		mOwnerView = aView;	
		// The same scaled size is used unconverted for the label and the edit, while the button
		// text goes through GetTextSize.
		nLabelTextSize = myApp.GetNormalSize()*0.85f;
		mLayout=new RelativeLayout(mContext);
	
		CreateCtrl();
	}
	
	/**
	 * With STYLE_NOSUFFIX only mSuffixWidth is reset, so it takes effect only if InitView has not
	 * yet built the tree; other styles also resize live views.
	 */
	@SuppressLint("RtlHardcoded")
	public void SetStyle(int nStyle,int nSuffixWidth)
	{
		mStyle=nStyle;
		if(mStyle==STYLE_NOSUFFIX)
		    mSuffixWidth=0;
		else
		{
			mSuffixWidth=nSuffixWidth;
			RelativeLayout.LayoutParams LP_layout = new RelativeLayout.LayoutParams(mSuffixWidth,mSuffixWidth);
			if(mLayoutSuffix!=null)
			{
				LayoutParams LP_Suffix = mLayoutSuffix.getLayoutParams();
				// The same doubling rule as InitView: with a threshold of 45 scaled units equal to
				// 60 px, a width of 40 gives a 80 px cell, while 70 stays 70.
				LP_Suffix.width = mSuffixWidth<myApp.GetValueByVRate(45) ? mSuffixWidth*2 : mSuffixWidth;
				mLayoutSuffix.setLayoutParams(LP_Suffix);
			}
	        // The button itself stays square at the undoubled width, so in a doubled cell it sits
	        // against the right edge because of the container's right gravity.
	        mTxtBtn.setLayoutParams(LP_layout); 	
		}
	}

	/**
	 * Creates the widgets only; they are not attached anywhere until InitView adds them to their
	 * cells.
	 */
	private void CreateCtrl()
	{	
		    LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	        mTxtLabel = new TextView(mContext);
	        mTxtLabel.setTypeface(myApp.GetFontFace(9));
	        mTxtLabel.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
	 	    mTxtLabel.setGravity(Gravity.CENTER);   
	 	    mTxtLabel.setSingleLine(true);
	 	    mTxtLabel.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
	 	    mTxtLabel.setTextSize(nLabelTextSize);
	 	    mTxtLabel.setLayoutParams(LP_layout);
	 	    
	 	    mEdit = new tdxEditText(mContext,mOwnerView,mHandler);
	 	    mEdit.setHint("");
	 	    mEdit.setHintTextColor(myApp.GetTdxColorSetV2().GetMiscColor("HintTxtColor"));
	 	    mEdit.setTextSize(nLabelTextSize);
	 	    mEdit.setInputType(InputType.TYPE_CLASS_TEXT);
	 	    mEdit.SetTdxType(4);
	 	    mEdit.setBackgroundDrawable(null);
	 	    mEdit.SetNoBackGround();
	 	   	mEdit.setLayoutParams(LP_layout); 	    

	 	    mTxtBtn = new TextView(mContext);
	 	   	mTxtBtn.setBackgroundDrawable(myApp.GetResDrawable("yht_icon_getyzm"));
	 	   	mTxtBtn.setTypeface(myApp.GetFontFace(9));
	 	   	mTxtBtn.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("BtnTxtColor"));
	 	   	mTxtBtn.setGravity(Gravity.CENTER);   
	 	   	mTxtBtn.setSingleLine(true);
	 	   	mTxtBtn.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
	 	    // Converted through GetTextSize so the sp-based setTextSize renders nLabelTextSize as
	 	    // a pixel size, unlike the label and the edit above.
	 	    mTxtBtn.setTextSize(GetTextSize(nLabelTextSize));
	 	   	mTxtBtn.setLayoutParams(LP_layout); 
	 	  

	}
	
	
	/**
	 * Builds the row once and returns the cached mLayoutTdxLabel on later calls, so repeated
	 * GetShowView calls re-parent the same tree instead of rebuilding it.
	 */
	@SuppressLint("RtlHardcoded")
	private View InitView()
	{
		
		if (mLayoutTdxLabel != null)
			return  mLayoutTdxLabel;
		
		mLayoutTdxLabel = new RelativeLayout(mContext);
		mLayoutTdxLabel.setId(10);
		
		LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mLayoutTdxLabel.setLayoutParams(LP_layout);
		
		int nSufWidth=mSuffixWidth;
		// Narrow suffix cells are doubled, giving a wider tap area than the button drawn inside
		// them.
		if(mSuffixWidth<myApp.GetValueByVRate(45))
			nSufWidth=mSuffixWidth*2;
		
	    RelativeLayout.LayoutParams LP_Label = new RelativeLayout.LayoutParams(myApp.GetValueByVRate(33),myApp.GetValueByVRate(33));
	    RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	    RelativeLayout.LayoutParams LP_Suffix = new RelativeLayout.LayoutParams(nSufWidth,LayoutParams.MATCH_PARENT);
	    
	    LP_Label.setMargins(myApp.GetValueByVRate(15), 0, myApp.GetValueByVRate(5), 0);
	    LP_View.setMargins(0, 0, 0, 0);
	    LP_Suffix.setMargins(myApp.GetValueByVRate(0), myApp.GetValueByVRate(3), myApp.GetValueByVRate(5), myApp.GetValueByVRate(3));
	    
	 	mLayoutLabel = new RelativeLayout(mContext);
		mLayoutLabel.setId(101);
		mLayoutLabel.setLayoutParams(LP_Label);
		mLayoutLabel.setGravity(Gravity.CENTER_VERTICAL);

		
		mLayoutView = new RelativeLayout(mContext);
		mLayoutView.setId(102);
		mLayoutView.setLayoutParams(LP_View);
		mLayoutView.setGravity(Gravity.CENTER_VERTICAL);		
		
		
		mLayoutSuffix = new RelativeLayout(mContext);
		mLayoutSuffix.setId(103);
		mLayoutSuffix.setLayoutParams(LP_Suffix);
		mLayoutSuffix.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);		
		// The cell, not mTxtBtn, carries the listener; mTxtBtn has none of its own, so taps on it
		// fall through to this container. The listener receives mEdit so it can read or change the
		// entered text.
		mLayoutSuffix.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {
				if(mOnBtnClickListener != null)
					mOnBtnClickListener.onClick(mEdit);
				} 
			});	
			
			
		// -1 is the value of RelativeLayout.TRUE for these parent-alignment rules.
		LP_Label.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);	
	    LP_Label.addRule(RelativeLayout.CENTER_VERTICAL);
	    
	    // The edit cell is MATCH_PARENT but bounded by these two sibling rules, so it fills only
	    // the gap between the label and the suffix; the ids set above exist for these references.
	    LP_View.addRule(RelativeLayout.RIGHT_OF,mLayoutLabel.getId());
	    LP_View.addRule(RelativeLayout.LEFT_OF,mLayoutSuffix.getId());
	    
	    LP_Suffix.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);	
	    LP_Suffix.addRule(RelativeLayout.CENTER_VERTICAL);
	    

    	mLayoutLabel.addView(mTxtLabel);
    	mLayoutSuffix.addView(mTxtBtn);
    	mLayoutView.addView(mEdit);
    	mLayoutTdxLabel.addView(mLayoutLabel);
    	mLayoutTdxLabel.addView(mLayoutSuffix);
    	mLayoutTdxLabel.addView(mLayoutView);
		mLayoutTdxLabel.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		
		return mLayoutTdxLabel;
	}

	public View GetShowView() 
	{
		// These params are rebuilt on every call; removeAllViews below detaches the cached tree
		// first, so re-adding it does not fail because it already has a parent.
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// The one-unit bottom gap leaves a strip of mLayout's background visible beneath the row
		// as a separator.
		LP_Top.setMargins(0, 0, 0, myApp.GetValueByVRate(1));
		
		if (mLayout == null)
		{
			mLayout = new RelativeLayout(mContext);
			mLayout.setBackgroundColor(Color.rgb(74, 145, 214));
		}	
		mLayout.removeAllViews();
		mLayout.addView(InitView(),LP_Top);

		return mLayout;
	}
	
	public void SetLayoutBackgroundColor(int color)
	{
		if(mLayoutTdxLabel!=null)
			mLayoutTdxLabel.setBackgroundColor(color);
	}
	public void SetEditHintTextColor(int color)
	{
		if(mEdit!=null)
			mEdit.setHintTextColor(color);
	}
	
	public void SetDivideColor(int color)
	{
		if(mLayout!=null)
			mLayout.setBackgroundColor(color);
	}	

	public void SetEditTextColor(int color)
	{
		if(mEdit!=null)
			mEdit.setTextColor(color);
	}
	
	public void SetBtnTextColor(int color)
	{
		if(mTxtBtn!=null)
			mTxtBtn.setTextColor(color);
	}
	
	/**
	 * setTextSize(float) takes sp, so the pixel size is divided by scaledDensity: 36 px with
	 * scaledDensity 3 becomes 12 sp, which is drawn as 36 px again.
	 */
	public float GetTextSize(float size)
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		float fsize = (float) (size / value * 1.0);
		return fsize;
	}

	/**
	 * Gives mEdit the same id as this holder, so lookups by the holder's id land on the edit box.
	 * The null check covers any call made before CreateCtrl has run.
	 */
	@Override
	public void setId(int nID)
	{
		super.setId(nID);
		if(mEdit!=null)
		    mEdit.setId(nID);
	}
	
	public void SetImage(String szImage)
	{
		if(mTxtLabel !=null && szImage != null)
		{	
			mTxtLabel.setBackgroundDrawable(myApp.GetResDrawable(szImage));
		}
	}
	
	public void SetEditHint(String szHint)
	{
		if(mEdit !=null )
			mEdit.setHint(szHint);
	}
	
	public void SetEditText(String szText)
	{
		if(mEdit !=null )
			mEdit.setText(szText);
	}
	public void SetEditTypePassword()
	{
	   if(mEdit !=null )
		   mEdit.SetTypePassword();
	}
	public void SetInputType(int nType)
	{
	   if(mEdit !=null )
		   mEdit.setInputType(nType);
	}
	public void SetTdxType(int nType)
	{
	   if(mEdit !=null )
		   mEdit.SetTdxType(nType);
	}
	
	public void SetTdxLen(int nlen)
	{
	   if(mEdit !=null )
		   mEdit.SetTdxLen(nlen);
	}
	
	
	public void SetBtnText(String text)
	{
		if(mTxtBtn!=null && text != null)
		{
			mTxtBtn.setText(text);
		}
	}
	
	public void SetBtnImage(String szDrawable)
	{
		if(mTxtBtn !=null && szDrawable != null)
		{	
			mTxtBtn.setBackgroundDrawable(myApp.GetResDrawable(szDrawable));
		}
	}
	/**
	 * Returns the trimmed button caption, or an empty string when there is no button.
	 */
	public String GetBtnText()
	{
		String szConntent = "";
		
		if(mTxtBtn != null)
		{
			szConntent = mTxtBtn.getText().toString().trim();
		}
			
		return szConntent;
	}
	public void SetReadOnly(boolean bReadOnly)
	{
		if(mEdit!=null)
			mEdit.SetReadOnly(bReadOnly);
	}
	
	/**
	 * Leading and trailing spaces are dropped, so input of only spaces reads back as an empty
	 * string.
	 */
	public String GetEditText()
	{
		String szConntent = "";
		
		if(mEdit != null)
		{
			szConntent = mEdit.getText().toString().trim();
		}
			
		return szConntent;
	}

	
	/**
	 * Called from the suffix cell's click handler with the edit box as the argument.
	 */
	public interface OnEditLabelBtnClickListener
	{
		void onClick(View view);
	}
	
	public void SetOnEditLabelBtnClickListener(OnEditLabelBtnClickListener l)
	{
		mOnBtnClickListener = l;
	}
	

}
