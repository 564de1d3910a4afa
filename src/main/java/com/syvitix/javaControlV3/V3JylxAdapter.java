/*
 * Builds a segmented selector of trading types for a list-based view. The constructor reads a
 * configuration string of digits and keeps one entry for each digit 0 to 3 found in it; each entry
 * pairs a display title with a numeric key. getView draws each entry as a centred text button with
 * an equal share of mWidth. It picks a left, middle or right background from the position, and a
 * selected or unselected text colour by comparing the position with mSelectedNo. Selecting by
 * position or by key updates mSelectedNo, sends the owner the chosen key, and redraws.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

public class V3JylxAdapter extends BaseAdapter
{
    private String BKG_MidSel = "bkg_Jy_MidSel";
    private String BKG_MidUnSel = "bkg_Jy_MidUnSel";
    private String BKG_RightSel = "bkg_Jy_RightSel.9";
    private String BKG_RightUnSel = "bkg_Jy_RightUnSel.9";
    private String BKG_LeftSel = "bkg_Jy_LeftSel.9";
    private String BKG_LeftUnSel = "bkg_Jy_LeftUnSel.9";

    private App myApp = null;
    private Context mContext;
    /**
     * Holds a position in mJyLxArr, not a key; it may hold an out-of-range value, which then
     * matches no row.
     */
    private int mSelectedNo = 0;
    protected Handler mHandler = null;
    private UIViewBase mOwner = null;
    private ArrayList<JyLx> mJyLxArr = null;

    private int mWidth = 0;
    private float mTxtSize = 0;

    //默认使用全局配置按钮文字的颜色
    private int mTxtColLbSel;
    private int mTxtColLbUnSel;

    /**
     * One selectable trading type: the title that is shown and the key (0 to 3) sent to the owner
     * when it is chosen.
     */
    public class JyLx
    {
        String szLxName = "";
        int mKey = 0;

        public JyLx(String lxName, int nKey)
        {
            szLxName = lxName;
            mKey = nKey;
        }
    }

    public V3JylxAdapter(Handler ahandler, Context context, UIViewBase owner)
    {
        mOwner = owner;
        mHandler = ahandler;
        mContext = context;
        myApp = (App) context.getApplicationContext();
        mWidth = myApp.GetValueByVRate(200);
        mTxtSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTitle"));
        mJyLxArr = new ArrayList<JyLx>();
        // Entries are added by testing whether each digit is present, so they always come in key
        // order whatever the string order: "31" gives key 1 and then key 3. A string with none of
        // these digits leaves the list empty.
        String szJyLx = myApp.GetQsCfgStringFrame("JYDLLX", "0");

        if (szJyLx.contains("0"))
        {
            String szTitle = myApp.GetQsCfgStringFrame("GPJYDLTITLE", "股票交易");
            mJyLxArr.add(new JyLx(myApp.ConvertJT2FT(szTitle), 0));
        }
        if (szJyLx.contains("1"))
        {
            String szTitle = myApp.GetQsCfgStringFrame("XYJYDLTITLE", "信用交易");
            mJyLxArr.add(new JyLx(myApp.ConvertJT2FT(szTitle), 1));
        }
        if (szJyLx.contains("2"))
        {
            mJyLxArr.add(new JyLx(myApp.ConvertJT2FT("期货交易"), 2));
        }
        if (szJyLx.contains("3"))
        {
            mJyLxArr.add(new JyLx(myApp.ConvertJT2FT("港股交易"), 3));
        }
        //统一使用全局配置的按钮文字的颜色
        mTxtColLbSel =myApp.GetTdxColorSetV2().GetTopBarColor("BtnTxtColor_Sel");
        mTxtColLbUnSel =myApp.GetTdxColorSetV2().GetTopBarColor("BtnTxtColor");
        //等于1时代表为单独的
		if(mJyLxArr.size() == 1)
		{
			// With a single entry, selected and unselected text share one colour; getView also
			// leaves out the segment backgrounds in this case.
			mTxtColLbSel = mTxtColLbUnSel = myApp.GetTdxColorSetV2().GetTradeLoginColor("SegBackColor_Sel");
		}
    }

    /**
     * The single-entry override is applied again here, so a lone entry keeps its fixed colour
     * whatever colours are passed in.
     */
    public void SetTxtColor(int nSelTxtColor, int nUnSelTxtColor)
    {
        mTxtColLbSel = nSelTxtColor;
        mTxtColLbUnSel = nUnSelTxtColor;
        //等于1时代表为单独的       
        if (mJyLxArr.size() == 1)
        {
            mTxtColLbSel = mTxtColLbUnSel = myApp.GetTdxColorSetV2().GetTradeLoginColor("SegBackColor_Sel");
        }
    }

    public void SetWidth(int nWidth)
    {
        mWidth = nWidth;
    }

    public void SetTxtSize(float nSize)
    {
        mTxtSize = nSize;
    }

    /**
     * Selects the first position whose key equals nJylx; if no entry has that key, nothing changes
     * and the owner is not notified.
     */
    public void SetSelectedNoByJylx(int nJylx)
    {
        for (int i = 0; i < mJyLxArr.size(); i++)
        {
            if (nJylx == mJyLxArr.get(i).mKey)
            {
                SetSelectedNo(i);
                break;
            }
        }
    }

    /**
     * nId is stored even when it is out of range, but only an index inside the list sends the
     * owner the switch message with that entry's key as text; the list is redrawn in every case.
     */
    public void SetSelectedNo(int nId)
    {
        mSelectedNo = nId;
        if (mJyLxArr != null)
        {
            if (-1 < nId && nId < mJyLxArr.size())
            {
                tdxParam Param = new tdxParam();
                Param.setTdxParam(0, 0, "" + mJyLxArr.get(nId).mKey);
                if (mOwner != null)
                    mOwner.onNotify(268484640, Param, 0); // 通知切换
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        if (mJyLxArr != null)
        {
            return mJyLxArr.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int nSize = 1;
        String szLxName = "";
        if (mJyLxArr != null)
        {
            nSize = mJyLxArr.size();
            szLxName = mJyLxArr.get(position).szLxName;
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setGravity(Gravity.CENTER);
        tdxTextView button = new tdxTextView(mContext, 1);
        button.setText(szLxName);
        button.setTextSize(0.8f * (float) mTxtSize);
        //当num==1时背景图片不做显示
        if (mJyLxArr.size() > 1)
        {
            button.setBackgroundDrawable(myApp.GetResDrawable(GetBkgName(position, nSize)));
        }

        if (mSelectedNo == position)
        {
            button.setTextColor(mTxtColLbSel);
        }
        else
        {
            button.setTextColor(mTxtColLbUnSel);
        }

        button.setPadding(0, 0, 0, 0);
        button.setHeight(myApp.GetCtrlHeight());
        // The integer division gives each button an equal width: with mWidth 200 and three
        // entries, each button is 66 wide.
        ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(mWidth / nSize, ViewGroup.LayoutParams.MATCH_PARENT);
        button.setLayoutParams(LP_childlayout);
        layout.addView(button);
        layout.setId(position);
        return layout;
    }

    /**
     * Position 0 takes the left piece, position nMax-1 takes the right piece and others take the
     * middle piece, each in its selected or unselected form. With nMax 2, position 1 gets the
     * right piece. A position outside 0..nMax-1 gives an empty name.
     */
    protected String GetBkgName(int nNo, int nMax)
    {
        if (nNo >= 0 && nNo < nMax)
        {
            if (nNo == 0)
            {
                return nNo == mSelectedNo ? BKG_LeftSel : BKG_LeftUnSel;
            }
            else if (nNo == nMax - 1)
            {
                return nNo == mSelectedNo ? BKG_RightSel : BKG_RightUnSel;
            }
            return nNo == mSelectedNo ? BKG_MidSel : BKG_MidUnSel;
        }
        return "";
    }
}
