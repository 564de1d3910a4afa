/*
 * Hosts a set of trading tabs in a pager, caches each created tab view by position, and sends data
 * passed in from other screens to the right tab. SetWtData picks the buy or sell tab from the
 * buy/sell flag, and OnGuideScrollChanged forwards the code and market to that tab once the pager
 * reaches it. SetXychData switches to the tab whose run tag is JyCh and forwards the holding
 * command to its view. It does this at once if that view exists, or later when
 * OnCreateViewPagerItem builds it. setBundleData has to run before tab creation so the first tab
 * gets the function id.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UITdxZdyGuideView;
import com.syvitix.jyView.UIJyShzqchView;

public class UITdxZdyGuideViewJy extends UITdxZdyGuideView {

    private boolean mbHasWtData = false; //是否有引导传递过来的委托参数
    private int mWtDataNo = -1;          //传递委托参数的功能
    private boolean mFromKsmm = false;   //是否从快速买卖过来
    private int mMmflag = 0;             //传过来的买卖标志
    private String mWtzqDm = "";         //传过来的委托代码
    private int mDomain = 0;             //传过来的市场
    private boolean mbRzrqFlag =true;    //传过来的是否融资融券标志
    private String mXychParam = "";      //传递存货参数
    private String mXychType = "";       //传递存货类型
    /**
     * Keyed by tab position. It is filled in OnCreateViewPagerItem, and ExitView walks it so each
     * created tab exits together with this view.
     */
    protected SparseArray<UIViewBase> mListViewBase = null;       //Tab卡缓存
    protected UIViewBase mshzqchView = null;                      //存货页
    /**
     * Stays at 4 when no visible tab has the run tag JyCh.
     */
    private int mshzqchViewNo = 4;                                //存货页序号
    private int mFirstItemNo = 0;                                 //初始化序号
    private String mFunId = ""; //功能号
    public UITdxZdyGuideViewJy(Context context) {
        super(context);
        mListViewBase = new SparseArray<>();
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    protected void OnGuideScrollChanged(int nNo) {
        super.OnGuideScrollChanged(nNo);
        // The flag is cleared before sending, so the code and market reach the target tab only on
        // the first scroll to it after SetWtData.
        if (mbHasWtData && mWtDataNo == nNo) {
            mbHasWtData = false;
            UIViewBase theViewBase = mZdyGuideView.GetViewBase(nNo);
            if (theViewBase != null) {
                tdxParam theParam = new tdxParam();
                theParam.setTdxParam(0,3,mWtzqDm);
                theParam.setTdxParam(1,0,""+mDomain);
                theViewBase.SendNotify(1342177429,theParam, 0);
            }
        }
    }

    @Override
    public void SetWtData(Bundle data) {
        super.SetWtData(data);
        //获取传递过来的委托信息
        mFromKsmm = data.getBoolean("fromksmm");
        mMmflag = data.getInt("mmflag");
        mWtzqDm = data.getString("zqdm");
        mDomain = data.getInt("domain");
        mbRzrqFlag = data.getBoolean("rzrqflag", true);
        // A flag of 0 selects the tab tagged buy, and any other value selects the tab tagged sell.
        // If that tab does not exist, nothing is selected and nothing is forwarded later.
        if (mMmflag == 0) {
            int nNo = FindTabNoByRunTag("buy");
            if (nNo >= 0) {
                mbHasWtData = true;
                mWtDataNo = nNo;
                mZdyGuideView.SetCurrentItem(nNo);
            }
        }
        else {
            int nNo = FindTabNoByRunTag("sell");
            if (nNo >= 0) {
                mbHasWtData = true;
                mWtDataNo = nNo;
                mZdyGuideView.SetCurrentItem(nNo);
            }
        }
    }

    @Override
    public void SetXychData(Bundle data) {
        super.SetXychData(data);
        //获取传递过来的存货信息
        if (data != null) {
            mXychParam = data.getString("xychparam", "");
            // A missing type defaults to CHWEB. A missing parameter is empty, and then
            // OnCreateViewPagerItem does not forward a command.
            mXychType = data.getString("xychtype", "CHWEB");

            if(mShowItemList != null){
                //查找存货页的序号
                for (int i=0; i<mShowItemList.size(); i++){
                    tdxItemInfo theItemInfo = mShowItemList.get(i);
                    if(theItemInfo.mstrRunTag != null && theItemInfo.mstrRunTag.equals("JyCh")){
                        mshzqchViewNo = i;
                        break;
                    }
                }
            }
            //切换到存货页
            mZdyGuideView.SetCurrentItem(mshzqchViewNo);
            // Forwards at once only if the holding view is already built; otherwise
            // OnCreateViewPagerItem forwards the command when it creates that page.
            if (mshzqchView != null){
                ((UIJyShzqchView)mshzqchView).onWebCmd(mXychType, mXychParam);
            }
        }
    }

    @Override
    public void ExitView() {
        super.ExitView();

        int nsize = mListViewBase.size();
        for (int i=0; i<nsize; i++){
            UIViewBase theViewBase = mListViewBase.valueAt(i);
            if (theViewBase != null) {
                theViewBase.ExitView();
            }
        }
    }

    @Override
    public tdxItemInfo GetBaseItemInfo() {
        if (mZdyGuideView.GetCurViewBase() != null) {
            return mZdyGuideView.GetCurViewBase().GetBaseItemInfo();
        }
        return super.GetBaseItemInfo();
    }

    @Override
    protected void DestroyViewPagerItem(Object item) {

    }

    //查找当前Tab标志的序号
    protected int FindTabNoByRunTag(String strRunTag){
        // Returns the position of the first visible tab whose run tag equals the argument. Returns
        // -1 for a null or empty tag, or when nothing matches.
        if (strRunTag == null || strRunTag.isEmpty()){
            return -1;
        }
        int nNum = mShowItemList.size();
        for (int i=0; i<nNum; i++){
            tdxItemInfo theItem = mShowItemList.get(i);
            if (strRunTag.equals(theItem.mstrRunTag)){
                return i;
            }
        }
        return -1;
    }

    //设置对应Item的序号
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null){
            // A value such as "2" makes tab 2 both the current item and the first item. A
            // non-numeric value is ignored, and the inherited current position is kept.
            String strFirstItemNo = data.getString("zdytabfirstno");
            if (strFirstItemNo != null && !strFirstItemNo.isEmpty()){
                try {
                    mCurNo = Integer.parseInt(strFirstItemNo);
                }catch (Exception e){

                }
            }
            mFirstItemNo = mCurNo;
            mFunId = data.getString("Funid");
        }
    }

    @Override
    protected View OnCreateViewPagerItem(int nNo, Bundle theDefaultdata) {
        // A cached tab returns its existing view instead of being built again, so its state
        // survives when the pager recreates pages.
        UIViewBase theCacheViewBase = mListViewBase.get(nNo);
        View view = null;
        if(theCacheViewBase == null){
            // Only the first item's creation bundle gets the function id from setBundleData; if
            // that bundle is missing, one is created for it.
            if (mFirstItemNo == nNo) {
                if (theDefaultdata == null) {
                    theDefaultdata = new Bundle();
                }
                theDefaultdata.putString("Funid", mFunId);
            }
            view = super.OnCreateViewPagerItem(nNo, theDefaultdata);
            if (view != null){
                Object theViewBase = view.getTag();
                if (theViewBase != null && theViewBase instanceof UIViewBase){
                    mListViewBase.put(nNo, (UIViewBase)theViewBase);
                    RegistChildView((UIViewBase)theViewBase);
                    //查找存货页
                    if (mshzqchView == null){
                        tdxItemInfo theItemInfo = mShowItemList.get(nNo);
                        // A null run tag is treated as not matching, like the null check in SetXychData.
                        if(theItemInfo != null && "JyCh".equals(theItemInfo.mstrRunTag)){
                            mshzqchView = (UIViewBase)theViewBase;
                        }
                        //有存货参数时
                        if(mshzqchView != null && mXychType!=null && !mXychType.isEmpty() && mXychParam!=null && !mXychParam.isEmpty()) {
                            ((UIJyShzqchView) mshzqchView).onWebCmd(mXychType, mXychParam);
                        }
                    }
                }
            }
        }else{
            view = theCacheViewBase.GetShowView();
        }
        return view;
    }
}
