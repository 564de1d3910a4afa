/*
 * Builds a labelled form row: a RelativeLayout holding a fixed-width label column on the left, an
 * optional suffix column on the right, and a middle column for a caller's view that fills the
 * space between them. The tdxLabel View itself is not the shown container; callers add the row
 * returned by GetLabelView, and the background and id overrides pass through to that row.
 * SetLabelStyle picks the suffix: none, a clickable text box or a button, whose clicks are
 * reported to the owning UIViewBase with this label's id. Size and margin setters edit stored
 * layout params, so most of them affect only views added or styled after the call.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class tdxLabel extends View {
	public static final int TDXLABEL_NOSUFFIX = 1;
	public static final int TDXLABEL_TEXT = 2;
	public static final int TDXLABEL_BTN = 3;
	public static final int TDXLABEL_SPINUPBTN_ID = 16;
	public static final int TDXLABEL_SPINDOWNBTN_ID = 32;
	private tdxZdyTextView mTxtLabel = null;
	private RelativeLayout mLayoutTdxLabel = null;
	private RelativeLayout mLayoutLabel = null;
	private RelativeLayout mLayoutView = null;
	private RelativeLayout mLayoutSuffix = null;
	/**
	 * Suffix width used when a text or button suffix gets neither an explicit width nor content;
	 * AutoAdjust scales it by the horizontal rate.
	 */
	private int mDefualtSuffixWidth = 50;
	/**
	 * Local ids for the three columns; the middle column's RIGHT_OF and LEFT_OF rules find its
	 * neighbours by these ids.
	 */
	private static final int TDXLABEL_LABEL = 1;
	private static final int TDXLABEL_VIEW = 2;
	private static final int TDXLABEL_SUFFIX = 3;
	private UIViewBase mOwnerView = null;
	private int nLabelTextColor = Color.BLACK;
	private float nLabelTextSize = 12.0f;
	/**
	 * Params given to the suffix text box or button when it is added; SetLabelStyle resets its
	 * margins to mMarginH and mMarginV first.
	 */
	private LinearLayout.LayoutParams mLP_Child = null;
	/**
	 * Params given to each view placed in the middle column; setViewWidth and SetViewHeight change
	 * it for views added after the call.
	 */
	private LinearLayout.LayoutParams mLP_View = null;
	private RelativeLayout.LayoutParams mLP_Suffix = null;
	protected tdxImageButton mSpinUpBtn = null;
	protected tdxImageButton mSpinDownBtn = null;
	protected tdxTextView mSuffixText = null;
	private App myApp = null;
	/**
	 * Margins for the columns and the suffix child; the constructor zeroes them in phone style and
	 * SetSuffixMargin replaces them.
	 */
	private int mMarginV = 6;
	private int mMarginH = 10;
	private tdxButton  aBtn = null;
    public tdxLabel(Context context,UIViewBase aView) 
    {
        super(context);
        myApp = (App)context.getApplicationContext();
        // AutoAdjust scales the default suffix width once, e.g. 50 with a rate of 1.5 gives 75;
        // the label size it sets is then replaced by 85% of the normal size.
        AutoAdjust();
        nLabelTextSize = myApp.GetNormalSize()*0.85f;
        if (myApp.IsPhoneStyle())
        {
        	mMarginV = 0;
        	mMarginH = 0;
        }
        mLP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.MATCH_PARENT);
        mLP_Child.setMargins(mMarginH, mMarginV, mMarginH, mMarginV);
        mLP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.MATCH_PARENT);
        mOwnerView = aView;
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
        mLayoutTdxLabel = new RelativeLayout(context);
        mLayoutTdxLabel.setLayoutParams(LP_childlayout);
        App app = (App) context.getApplicationContext();
        RelativeLayout.LayoutParams LP_Label = new RelativeLayout.LayoutParams(
        		app.GetLabelWidth(), app.GetCtrlHeight());
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.MATCH_PARENT, app.GetCtrlHeight());
        // The suffix column starts 0 wide, so the middle column reaches the right edge until
        // SetLabelStyle gives the suffix a width.
        mLP_Suffix = new RelativeLayout.LayoutParams(0,
        		app.GetCtrlHeight());
		    LP_View.setMargins(0, mMarginV, 0, mMarginV);
		    mLP_Suffix.setMargins(0, mMarginV, 0, mMarginV);

        mLayoutLabel = new RelativeLayout(context);
        mLayoutLabel.setId(TDXLABEL_LABEL);
        mLayoutLabel.setLayoutParams(LP_Label);
        mLayoutLabel.setGravity(Gravity.CENTER_VERTICAL);

        mLayoutView = new RelativeLayout(context);
        mLayoutView.setId(TDXLABEL_VIEW);
        mLayoutView.setLayoutParams(LP_View);
        mLayoutView.setGravity(Gravity.CENTER_VERTICAL);

        mLayoutSuffix = new RelativeLayout(context);
        mLayoutSuffix.setId(TDXLABEL_SUFFIX);
        mLayoutSuffix.setLayoutParams(mLP_Suffix);
        mLayoutSuffix.setGravity(Gravity.CENTER_VERTICAL);
       	
        LP_Label.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // Bounded by the label on its left and the suffix on its right, the middle column fills
        // whatever width those two leave.
        LP_View.addRule(RelativeLayout.RIGHT_OF, mLayoutLabel.getId());
        LP_View.addRule(RelativeLayout.LEFT_OF, mLayoutSuffix.getId());
       
		mLP_Suffix.addRule(
				RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		mTxtLabel = new tdxZdyTextView(context);
		mTxtLabel.setTextSize(nLabelTextSize);
		mTxtLabel.setPadding((int)(10 * myApp.GetHRate()), 0, 0, 0);
		// The top bar text color is only stored here; it reaches the label when SetLabelText or
		// setTextColor runs.
		nLabelTextColor = myApp.GetTdxColorSetV2().GetTopBarColor("TxtColor");
        mLayoutLabel.addView(mTxtLabel);
        mLayoutTdxLabel.addView(mLayoutLabel);
        mLayoutTdxLabel.addView(mLayoutView);
        mLayoutTdxLabel.addView(mLayoutSuffix);
    }
    
    /**
     * SetLabelStyle overwrites these margins with mMarginH and mMarginV before it adds a suffix
     * child, so values set here before that call do not survive it.
     */
    public void SetChildLayoutMargin(int nLeft, int nTop, int nRight, int nBottom)
    {
    	mLP_Child.setMargins(nLeft, nTop, nRight, nBottom);
    }
    
    public void SetChildLayoutHeight(int nHeight)
    {
    	mLP_Child.height = nHeight;
    }

    /**
     * One height goes to the label, middle and suffix columns and to the params of a suffix child
     * added later, so the parts of the row stay level.
     */
    public void SetLabelHeight(int nHeight)
	{
    	mLayoutLabel.getLayoutParams().height = nHeight;
    	mLayoutView.getLayoutParams().height = nHeight;
    	mLayoutSuffix.getLayoutParams().height = nHeight;
    	mLP_Child.height = nHeight;
    	
	}
    public void setLabelWidth(int nWidth)
    {
    	mLayoutLabel.getLayoutParams().width = nWidth;
    }
    public void setViewWidth(int nWidth)
    {
    	mLP_View.width = nWidth;
    }
    public void SetViewHeight(int nHeight)
    {
    	mLP_View.height = nHeight;
    }
    public void setTextColor(int nTextColor)
    {
    	nLabelTextColor = nTextColor;
    	mTxtLabel.setTextColor(nLabelTextColor);
    }
    
    public void setTextSize(float mTextSize)
    {
    	nLabelTextSize = mTextSize;
    	mTxtLabel.setTextSize(nLabelTextSize);
    }
    
    /**
     * Null is ignored and the old text stays; colons are removed, so "Price:" shows as "Price",
     * and the stored label color is applied again.
     */
    public void SetLabelText(String szText)
    {
		if(szText != null)
		{
			// 去掉冒号后显示
			String s = szText.replace(":", "");
			mTxtLabel.setText(s);
			mTxtLabel.setTextColor(nLabelTextColor);
		}
    }

    public String GetLabelText()
    {
    	if(mTxtLabel != null)
    	{
    		return mTxtLabel.getText();
    	}
    	else
    	{
    		return "";
    	}
    }
    
    /**
     * Replaces whatever the middle column held with aView; a null view leaves the current content
     * in place.
     */
    public void SetLabelView(View aView)
    {
		if(aView != null)
		{
			mLayoutView.removeAllViews();
			mLayoutView.addView(aView, mLP_View);
		}
    }
    
    public void SetLabelLayoutParamsView(View aView, int leftMargin)
    {
    	if(aView != null)
		{
			// The left margin goes on the middle column itself, moving it away from the label, not
			// on aView.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mLayoutView.getLayoutParams();
			params.leftMargin = leftMargin;
			mLayoutView.setLayoutParams(params);
			
			mLayoutView.removeAllViews();
			mLayoutView.addView(aView, mLP_View);
		}
    }
    
    public void CleanLabelView() 
    {
		mLayoutView.removeAllViews();
    }
    
    /**
     * The width is stored in mLP_View before aView is added, so it applies to this view and to
     * views added later.
     */
    public void SetLabelView(View aView, int nWidth)
    {
		if(aView != null)
		{
			setViewWidth(nWidth);
			mLayoutView.removeAllViews();
			mLayoutView.addView(aView, mLP_View);
		}
    }
    
    /**
     * Returns the row container, not this tdxLabel; the row is what must be added to a layout for
     * the label to appear.
     */
    public View GetLabelView()
    {
    	return mLayoutTdxLabel;
    }
    
    public void SetBtnName(String nBtn,String pBtn)
    {
    	if(aBtn!=null)
    	{
    		aBtn.SetResName(nBtn, pBtn);
    	}
    }
    
    public void SetTextBkg(String nBkg, String pBkg)
    {
    	if (mSuffixText != null)
    	{
    		mSuffixText.SetCommBoxBkg(nBkg, pBkg);
    	}
    }
    
    public void SetLabelStyle(int nStyle,String szCont)
    {
    	SetLabelStyle(nStyle,szCont,-1,-1,-1);
    }
    
	/**
	 * A value of -1 in nWitdh, nTextColor or nTextSize means use the default; because opaque white
	 * is also -1 as an int, a white color argument falls back to the top bar label color. Each
	 * call with the text or button style creates a new child and adds it to the suffix column.
	 */
	public void SetLabelStyle(int nStyle, String szCont, int nWitdh,
			int nTextColor, int nTextSize) {
		int nContWidth = 0;
		if (szCont != null) {
			// 按字体高度估算内容宽度
			Paint paint = new Paint();
			paint.setTextSize(nLabelTextSize);
			Paint.FontMetrics fm = paint.getFontMetrics();
			// Each character is counted as one line height wide: if descent minus top is 15.2,
			// nFontSize is 16 and a four-character szCont gives 64.
			int nFontSize = (int) Math.ceil(fm.descent - fm.top);
			nContWidth = nFontSize * szCont.length();
		}

		switch (nStyle) {
		case TDXLABEL_NOSUFFIX:
			// A zero-width suffix lets the middle column stretch to the right edge.
			mLayoutSuffix.getLayoutParams().width = 0;
			ReSetLayout();
			break;
		case TDXLABEL_TEXT:
			mSuffixText = new tdxTextView(getContext(), 1);
			mSuffixText.SetCommboxFlag(true);
			// The click goes to the owner through SendNotify with this label's id, which setId
			// keeps equal to the row's id; with no owner nothing is sent.
			mSuffixText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mOwnerView != null) {
						// 标签后缀为文字时，点击文字框通知所属视图
						mOwnerView.SendNotify(1342177398,
								getId(), 0, 0);
					}
				}

			});
			if (nTextSize == -1) {
				mSuffixText.setTextSize(nLabelTextSize);
			} else {
				mSuffixText.setTextSize(nTextSize);
			}
			if (nTextColor != -1) {
				mSuffixText.setTextColor(nTextColor);
			} else
			{
				mSuffixText
						.setTextColor(myApp.GetTdxColorSetV2().GetTopBarColor(
								"LabelTxtColor"));
			}
			if (szCont != null) {
				mSuffixText.setText(szCont);
			}
			// Width order: an explicit nWitdh first, else the content estimate, else the scaled
			// default when szCont is null.
			if (nWitdh == -1) {
				if (szCont == null) {
					mLayoutSuffix.getLayoutParams().width = mDefualtSuffixWidth;
				} else {
					mLayoutSuffix.getLayoutParams().width = nContWidth;
				}
			} else {
				mLayoutSuffix.getLayoutParams().width = nWitdh;
			}
			mSuffixText.setSingleLine(true);
			mSuffixText.setGravity(Gravity.CENTER);
			mLP_Child.setMargins(mMarginH, mMarginV, mMarginH, mMarginV);
			mLayoutSuffix.addView(mSuffixText, mLP_Child);
			ReSetLayout();
			break;
		case TDXLABEL_BTN:
			aBtn = new tdxButton(getContext());
			// The button's click passes this label's id as a string inside a tdxParam to the
			// owner's onNotify.
			aBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mOwnerView != null) {
						tdxParam theParam = new tdxParam();
						// get view id
						theParam.setTdxParam(0, 0, String.valueOf(getId()));
						mOwnerView.onNotify(
								1342177308,
								theParam, 0);
					}
				}

			});
			if (szCont != null) {
				aBtn.setText(szCont);
			}
			if (nTextColor != -1) {
				aBtn.setTextColor(nTextColor);
			} else
			{
				aBtn.setTextColor(myApp.GetTdxColorSetV2().GetTopBarColor(
						"LabelTxtColor"));
			}
			if (nTextSize == -1) {
				// By default the button text is 2 smaller than the label's text.
				aBtn.setTextSize(nLabelTextSize - 2);
			} else {
				aBtn.setTextSize(nTextSize);
			}
			if (nWitdh == -1) {
				if (szCont == null) {
					mLayoutSuffix.getLayoutParams().width = mDefualtSuffixWidth;
				} else {
					// With no explicit width the button takes the larger of the estimate and the
					// control height, plus 5: for a height of 40, an estimate of 64 gives 69 and
					// an estimate of 32 gives 45.
					if (myApp.GetCtrlHeight() < nContWidth) {
						mLayoutSuffix.getLayoutParams().width = nContWidth + 5;
					} else {
						mLayoutSuffix.getLayoutParams().width = myApp
								.GetCtrlHeight() + 5;
					}
				}
			} else {
				mLayoutSuffix.getLayoutParams().width = nWitdh;
			}
			mLP_Child.setMargins(mMarginH, mMarginV, mMarginH, mMarginV);
			mLayoutSuffix.addView(aBtn, mLP_Child);
			ReSetLayout();
			break;
		default:
			break;
		}
	}
    
    /**
     * Removes the three columns and adds them back in the constructor's order once the suffix
     * width has changed, which also asks the row for a new layout.
     */
    protected void ReSetLayout()
    {
        mLayoutTdxLabel.removeAllViews();
        mLayoutTdxLabel.addView(mLayoutLabel);
        mLayoutTdxLabel.addView(mLayoutView);
        mLayoutTdxLabel.addView(mLayoutSuffix);
    }

	public void SetSuffixText(String szTxt) 
	{
		if (mSuffixText != null) 
		{
			mSuffixText.setText(szTxt);
		}
	}

	public void SetSuffixBackGroundColor(int nColor) 
	{
		if (mLayoutSuffix != null) 
		{
			mLayoutSuffix.setBackgroundColor(nColor);
		}
	}
	
	/**
	 * Returns the trimmed suffix text, or an empty string when no text suffix has been created.
	 */
	public String GetSuffixText()
	{
		if(mSuffixText != null)
		{
			return mSuffixText.getText().toString().trim();
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Changes the suffix column margins at once, and also the stored margins that SetLabelStyle
	 * later gives the suffix child, so call it before SetLabelStyle for both to apply.
	 */
	public void SetSuffixMargin(int nMarginH, int nVMarginV)
	{
		mMarginV = nVMarginV;
        mMarginH = nMarginH;
		mLP_Suffix.setMargins(nMarginH, nVMarginV, nMarginH, nVMarginV);
	}
    
    public void SetBtnText(String szTxt)
    {
    	if(aBtn!=null)
    	{
    		aBtn.setText(szTxt);
    	}
    }

    /**
     * Returns the trimmed button text, or an empty string when no button suffix exists.
     */
    public String GetBtnText()
	{
		if(aBtn != null)
		{
			return aBtn.getText().toString().trim();
		}
		else
		{
			return "";
		}
	}
    
    /**
     * Each call multiplies the current default suffix width again, so the width is scaled
     * correctly only when this runs once, as it does in the constructor.
     */
    protected void  AutoAdjust()// 适应分辨率
    {
    	nLabelTextSize = myApp.GetNormalSize();
    	mDefualtSuffixWidth = (int) (mDefualtSuffixWidth * myApp.GetHRate());
    }
    
    /**
     * Colors the row container in place of this View, since the row is what callers display
     * through GetLabelView.
     */
    @Override
	public void setBackgroundColor(int color) {
	    mLayoutTdxLabel.setBackgroundColor(color);
	}
    @Override
   	public void setBackground(Drawable background) {
   	    mLayoutTdxLabel.setBackgroundDrawable(background);
   	}
    
    /**
     * Giving the row the same id lets click handlers and callers identify the row by this label's
     * id.
     */
    @Override
	public void setId(int id) {
	    super.setId(id);
	    mLayoutTdxLabel.setId(id);
	}
}
