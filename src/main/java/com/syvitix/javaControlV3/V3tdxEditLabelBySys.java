/*
 * Builds a labelled input row with a fixed-width label on the left, an EditText filling the middle
 * and an optional suffix button on the right, all placed in RelativeLayouts. The constructor
 * creates the three widgets. GetShowView builds the row once through InitView and wraps it in an
 * outer layout whose background shows through a one-unit bottom margin as a divider. Sizing
 * settings (SetStyle, SetLabelWidth) are read only when the row is first built; text, colour, hint
 * and input setters act directly on the existing widgets. A tap on the suffix column is passed to
 * the registered listener together with the EditText.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

/**
 * 支持内标题 无后缀 编辑框。
 */
public class V3tdxEditLabelBySys extends View
{
    /**
     * Style values for SetStyle: only STYLE_NOSUFFIX is handled specially, and the other two both
     * keep the width that is passed in.
     */
    public static final int STYLE_NOSUFFIX = 1;     // 无后缀
    public static final int STYLE_TEXT = 2;         // 文字后缀
    public static final int STYLE_BTN = 3;          // 圆角按钮后缀

    private RelativeLayout mLayout = null;
    private RelativeLayout mLayoutTdxLabel = null;
    private RelativeLayout mLayoutLabel = null;
    private RelativeLayout mLayoutView = null;
    private RelativeLayout mLayoutSuffix = null;
    private UIViewBase mOwnerView = null;
    private float nLabelTextSize = 12;
    private App myApp = null;
    private Handler mHandler = null;
    private Context mContext = null;
    private TextView mTxtLabel = null;
    private EditText mEdit = null;
    private TextView mTxtBtn = null;
    private int mBackColor = 0;
    private int mStyle = STYLE_NOSUFFIX;
    /**
     * Width of the suffix column. It stays 0 until SetStyle sets a suffix style, and InitView may
     * double it when it builds the row.
     */
    private int mSuffixWidth = 0;
    private int mLabelWidth = 0;
    private OnEditLabelBtnClickListener mOnBtnClickListener = null;

    /**
     * Sets the label text size to 0.85 of the app's normal size and reads the default background
     * colour and label width before creating the widgets. No widget is placed in a layout until
     * GetShowView runs.
     */
    public V3tdxEditLabelBySys(Handler ahandler, Context context, UIViewBase aView) {
        super(context);
        myApp = (App) context.getApplicationContext();
        mHandler = ahandler;
        mContext = context;
        mOwnerView = aView;
        nLabelTextSize = myApp.GetNormalSize() * 0.85f;

        mLayout = new RelativeLayout(mContext);
        mBackColor = myApp.GetTdxColorSetV2().GetDefaultColor("BackColor");
        mLabelWidth = myApp.GetValueByVRate((float) 33);
        CreateCtrl();
    }

    /**
     * Must be called before the first GetShowView, because InitView reads mSuffixWidth only when
     * it builds the row. For a suffix style, the button itself becomes a square with sides of
     * nSuffixWidth.
     */
    public void SetStyle(int nStyle, int nSuffixWidth) {
        mStyle = nStyle;

        if (mStyle == STYLE_NOSUFFIX)
            mSuffixWidth = 0;
        else {
            mSuffixWidth = nSuffixWidth;

            RelativeLayout.LayoutParams LP_layout = new RelativeLayout.LayoutParams(mSuffixWidth, mSuffixWidth);
            mTxtBtn.setLayoutParams(LP_layout);
        }
    }

    /**
     * All three widgets share one fill-parent params object. The EditText has its background
     * removed, so only the row colour shows behind it, and it starts as plain text input. The
     * button starts with the yht_button image.
     */
    private void CreateCtrl() {
        LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mTxtLabel = new TextView(mContext);
        mTxtLabel.setTypeface(myApp.GetFontFace(9));
        mTxtLabel.setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("TxtColor"));
        mTxtLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTxtLabel.setSingleLine(true);
        mTxtLabel.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        mTxtLabel.setTextSize(GetTextSize(nLabelTextSize));
        mTxtLabel.setLayoutParams(LP_layout);

        mEdit = new EditText(mContext);
        mEdit.setHint("");
        mEdit.setHintTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("NoteTxtColor"));
        mEdit.setTextSize(GetTextSize(nLabelTextSize));
        mEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        //默认是文本输入
        mEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        mEdit.setBackgroundDrawable(null);
        mEdit.setLayoutParams(LP_layout);
        mTxtBtn = new TextView(mContext);
        mTxtBtn.setBackgroundDrawable(myApp.GetResDrawable("yht_button"));
        mTxtBtn.setTypeface(myApp.GetFontFace(9));
        
        mTxtBtn.setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("BtnTxtColor"));
        mTxtBtn.setGravity(Gravity.CENTER);
        mTxtBtn.setSingleLine(true);
        mTxtBtn.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        mTxtBtn.setTextSize(GetTextSize(nLabelTextSize));
        mTxtBtn.setLayoutParams(LP_layout);
    }

    /**
     * 控件第1行布局，由3部分组成 第1部分：字段名称 第2部分：编辑框 第3部分：转到按钮
     *
     * @return 返回视图
     */
    private View InitView() {
        // The row is built only once; later calls return the same row, so width changes made after
        // the first call do not reach these layout params.
        if (mLayoutTdxLabel != null)
            return mLayoutTdxLabel;

        this.mLayoutTdxLabel = new RelativeLayout(mContext);
        this.mLayoutTdxLabel.setId(10);
        LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        this.mLayoutTdxLabel.setLayoutParams(LP_layout);

        // A suffix narrower than the scaled value for 45 gets a column twice its width: if that
        // value is 60 and mSuffixWidth is 40, the column is 80. With no suffix, 0 doubled stays 0.
        int nSufWidth = mSuffixWidth;
        if (nSufWidth < myApp.GetValueByVRate((float) 45))
            nSufWidth = 2 * mSuffixWidth;

        RelativeLayout.LayoutParams LP_Label = new RelativeLayout.LayoutParams(mLabelWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Suffix = new RelativeLayout.LayoutParams(nSufWidth, RelativeLayout.LayoutParams.MATCH_PARENT);

        LP_Label.setMargins(myApp.GetValueByVRate((float) 5), 0, myApp.GetValueByVRate((float) 5), 0);
        LP_View.setMargins(0, 0, 0, 0);
        LP_Suffix.setMargins(myApp.GetValueByVRate((float) 0), myApp.GetValueByVRate((float) 3), myApp.GetValueByVRate((float) 5),
                myApp.GetValueByVRate((float) 3));

        // Ids 101 to 103 give the edit column's RIGHT_OF and LEFT_OF rules something to refer to;
        // without them the edit would overlap the label and the suffix.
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
        mLayoutSuffix.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // The whole suffix column is the tap target, not only the button. The listener gets the
        // EditText rather than the tapped view, so it can read or change the input.
        mLayoutSuffix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickListener != null)
                    mOnBtnClickListener.onClick(mEdit);
            }
        });

        // -1 is the value RelativeLayout treats as true for the parent-alignment rules.
        LP_Label.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        LP_Label.addRule(RelativeLayout.CENTER_VERTICAL);

        // The edit column's own width is MATCH_PARENT, so these two rules are what limit it to the
        // space between the label and the suffix.
        LP_View.addRule(RelativeLayout.RIGHT_OF, mLayoutLabel.getId());
        LP_View.addRule(RelativeLayout.LEFT_OF, mLayoutSuffix.getId());

        LP_Suffix.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        LP_Suffix.addRule(RelativeLayout.CENTER_VERTICAL);

        mLayoutLabel.addView(mTxtLabel);
        mLayoutSuffix.addView(mTxtBtn);
        mLayoutView.addView(mEdit);

        //设置默认背景色
        mLayoutTdxLabel.addView(mLayoutLabel);
        mLayoutTdxLabel.addView(mLayoutSuffix);
        mLayoutTdxLabel.addView(mLayoutView);
        mLayoutTdxLabel.setBackgroundColor(mBackColor);

        return mLayoutTdxLabel;
    }

    /**
     * 返回显示视图，底部留1像素作分隔线
     *
     * @return View返回对象
     */
    public View GetShowView() {
        // The bottom margin of one scaled unit leaves a strip of mLayout uncovered; that strip is
        // the divider line whose colour SetDivideColor sets.
        RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_Top.setMargins(0, 0, 0, myApp.GetValueByVRate((float) 1));

        if (mLayout == null) {
            mLayout = new RelativeLayout(mContext);
            mLayout.setBackgroundColor(Color.rgb(74, 145, 214));
        }

        // The cached row may still be a child of mLayout from an earlier call. Clearing first
        // detaches it, so addView does not fail on a view that already has a parent.
        mLayout.removeAllViews();
        mLayout.addView(InitView(), LP_Top); // 第1行

        return mLayout;
    }

    // 设置布局背景色
    public void SetLayoutBackgroundColor(int color) {
        // The colour is also stored, so a row that InitView builds later uses it too.
        mBackColor = color;
        if (mLayoutTdxLabel != null)
            mLayoutTdxLabel.setBackgroundColor(color);
    }

    // 设置标题宽度
    public void SetLabelWidth(int nLabelWidth) {
        mLabelWidth = nLabelWidth;
    }

    // 设置内标题提示颜色
    public void SetEditHintTextColor(int color) {
        if (mEdit != null)
            mEdit.setHintTextColor(color);
    }

    // 设置分隔线颜色
    public void SetDivideColor(int color) {
        // mLayout is visible only as the bottom divider strip, so this colours the divider alone.
        if (mLayout != null)
            mLayout.setBackgroundColor(color);
    }

    // 设置编辑框文字颜色
    public void SetEditTextColor(int color) {
        if (mEdit != null)
            mEdit.setTextColor(color);
    }

    // 设置编辑框右侧图标
    public void SetEditTextDrawable(Drawable jylxDrawable, int nPadding) {
        // setCompoundDrawables draws the drawable within the bounds the caller has already set on
        // it; the padding is scaled with GetValueByVRate.
        if (mEdit != null && jylxDrawable != null) {
            mEdit.setCompoundDrawables(null, null, jylxDrawable, null); // 只在右侧显示
            mEdit.setCompoundDrawablePadding(myApp.GetValueByVRate(nPadding));
        }
    }

    // 内置标题名称缩放比 nScaledDensity是指手机的屏幕像素密度，若屏幕像素密度相对大的手机，计算出来的缩放密度相对较大
    public float GetTextSize(float size) {
        // setTextSize on a TextView takes sp, which Android multiplies by scaledDensity, so
        // dividing first makes size a pixel value: a size of 30 with scaledDensity 3 gives 10 sp,
        // which is drawn at 30 px.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float value = dm.scaledDensity;

        return (float) ((size / value) * 1.0);
    }

    // 设置控件的ID
    @Override
    public void setId(int nID) {
        // The EditText receives the same id, so looking up this id within the shown row finds the
        // edit field.
        super.setId(nID);
        if (mEdit != null)
            mEdit.setId(nID);
    }
    /**
     * 设置Label背景图片
     *
     * @param szImage
     */
    public void SetImage(String szImage) {
        if (mTxtLabel != null && szImage != null) {
            mTxtLabel.setBackgroundDrawable(myApp.GetResDrawable(szImage));
        }
    }

    /**
     * 设置Label
     *
     * @param szTxt
     */
    public void SetLabelTxt(String szTxt) {
        if (mTxtLabel != null && szTxt != null) {
            mTxtLabel.setText(szTxt);
        }
    }

    /**
     * 设置Label的文字颜色
     *
     * @param nTxtColor
     */
    public void SetLabelTxtColor(int nTxtColor) {
        if (mTxtLabel != null) {
            mTxtLabel.setTextColor(nTxtColor);
        }
    }

    public void SetEditHint(String szHint) {
        if (mEdit != null) {
            mEdit.setHint(szHint);
        }
    }

    public void SetEditText(String szText) {
        if (mEdit != null) {
            mEdit.setText(szText);
        }
    }

    /**
     * Read-only hides the cursor and removes focus by key and by touch, so the user cannot type;
     * SetEditText can still change the text.
     */
    public void SetEditReadOnly(boolean bReadOnly) {
        if (mEdit != null) {
            if (bReadOnly) {
                mEdit.setCursorVisible(false);
                mEdit.setFocusable(false);
                mEdit.setFocusableInTouchMode(false);
            } else {
                mEdit.setCursorVisible(true);
                mEdit.setFocusable(true);
                mEdit.setFocusableInTouchMode(true);
            }
        }
    }

    /**
     * 设置密码输入框样式
     */
    public void SetEditTypePassword() {
        if (mEdit != null) {
            // Only masks the characters shown; any input type set earlier stays as it is.
            mEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置成密码输入框
        }
    }

    /**
     * 设置输入法的类型
     *
     * @param nType
     */
    public void SetInputType(int nType) {
        if (mEdit != null) {
            mEdit.setInputType(nType);
        }
    }

    public void SetTdxType(int nType) {
    }

    public void SetTdxLen(int nlen) {
    }

    /**
     * 设置转到按钮文本
     *
     * @param szText
     */
    public void SetBtnText(String szText) {
        if (mTxtBtn != null && szText != null) {
            mTxtBtn.setText(szText);
        }
    }

    /**
     * 设置转到按钮文本颜色
     *
     * @param nColor
     */
    public void SetBtnTextColor(int nColor) {
        if (mTxtBtn != null) {
            mTxtBtn.setTextColor(nColor);
        }
    }

    /**
     * A null name removes the button background instead of keeping the current one.
     */
    public void SetBtnImage(String szDrawable) {
        if (mTxtBtn != null) {
            if (szDrawable != null) {
                mTxtBtn.setBackgroundDrawable(myApp.GetResDrawable(szDrawable));
            } else
                mTxtBtn.setBackgroundDrawable(null);
        }
    }

    /**
     * Leading and trailing whitespace is trimmed from the returned text.
     */
    public String GetBtnText() {
        if (mTxtBtn != null) {
            return mTxtBtn.getText().toString().trim();
        } else {
            return "";
        }
    }
    /**
     * Has the same effect as SetEditReadOnly.
     */
    public void SetReadOnly(boolean bReadOnly)
    {
        if(mEdit!= null)
        {
            if(bReadOnly)
            {
                mEdit.setCursorVisible(false);
                mEdit.setFocusable(false);
                mEdit.setFocusableInTouchMode(false);
            }
            else   {
                mEdit.setCursorVisible(true);
                mEdit.setFocusable(true);
                mEdit.setFocusableInTouchMode(true);
            }
        }
    }
    /**
     * Returns the input with surrounding whitespace trimmed, or an empty string if there is no
     * edit field.
     */
    public String GetEditText()
    {
        if(mEdit!=null)
            return mEdit.getText().toString().trim();
        else
            return "";
    }

    /**
     * Receives taps on the suffix column; the view passed in is always the EditText.
     */
    public interface OnEditLabelBtnClickListener {
        public void onClick(View v);
    }

    public void SetOnEditLabelBtnClickListener(OnEditLabelBtnClickListener l) {
        mOnBtnClickListener = l;
    }
}
