/*
 * Hosts one child view inside a LinearLayout and replaces that child whenever a different stock is
 * chosen. Values from SetScrollInfo and setBundleData are cached in fields so that InitView, which
 * may run later, can apply them to the first child. Each child is created through UIViewManage
 * with id 791019520, registered, configured and initialised; when it is a UIHqGgView, it gets a
 * click listener that calls ClickBkggStkInfo. ClickBkggStkInfo and notification 1342181502 with
 * click id 13 both tear down the current child in the same order and build a new one, the first
 * from the clicked stock and the second from the cached startup data.
 */
package com.syvitix.GgBkView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.UIHqGgView;
import com.syvitix.tdxUtil.tdxStaticFuns;

public class UIGgBkChgView extends UIViewBase
{
    /******************************************************
     *	变量内容	：	需要显示的View
     ******************************************************/
    protected UIViewBase  mShowViewBase;

    /******************************************************
     *	变量内容	：	主View
     ******************************************************/
    protected LinearLayout mLayout;

    /******************************************************
     *	变量内容	：	股票信息
     ******************************************************/
    protected String mInitJsonData;

    //个股信息
    private tdxGgxxUtil mZsGgxxUtil;
    /**
     * There are two slots, chosen by tdxStaticFuns.IsZs. The last object parsed or built for each
     * kind is reused, and a click overwrites only its set code, code and name before turning it
     * into JSON.
     */
    private tdxGgxxUtil mGgxxUtil;
    //记录下数据，因为有可能界面没有初始化完成
    private Bundle mInitData;

    public UIGgBkChgView(Context context)
    {
        super(context);
        // The top bar is given as a class name string and is set in the constructor, so it is in
        // place before InitView runs.
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
    }

    /******************************************************
     *	函数内容	：	初始化View
     ******************************************************/
    @Override
    public View InitView(Handler handler, Context context)
    {
        // The child created below gets the fields mHandler and mContext, not the handler and
        // context arguments of this call.
        super.InitView(handler, context);

        mLayout = new LinearLayout(context);
        // 791019520 is the id that tdxHqModuleInterface registers for UIHqGgView, and mViewType is
        // set to the same id right after creation.
        mShowViewBase = UIViewManage.CreateViewBase(mContext, 791019520, null);
        RegistChildView(mShowViewBase);
        mShowViewBase.mViewType = 791019520;
        // The cached scroll info and bundle are applied only if they arrived, and before the
        // child's InitView; either may still be null when InitView runs first.
        if(null != mInitJsonData)
        {
            mShowViewBase.SetScrollInfo(mInitJsonData);
        }
        if(null != mInitData)
        {
            mShowViewBase.setBundleData(mInitData);
        }
        mShowViewBase.InitView(mHandler, mContext);
        mShowViewBase.SetTopBarType(11);

        // Only a UIHqGgView child gets the listener. It routes clicks back to this container, so
        // each replacement child is in turn replaced through ClickBkggStkInfo.
        if(mShowViewBase instanceof UIHqGgView)
        {
            ((UIHqGgView)mShowViewBase).SetClickBkggStkInfo(new UIHqGgView.ClickBkggStkInfoListener()
            {
                @Override
                public void onClickBkggStkInfo(int nsetcode, String strCode, String strName)
                {
                    ClickBkggStkInfo(nsetcode, strCode, strName);
                }
            });
        }
        mLayout.addView(mShowViewBase.GetShowView());
        // mLayout, not the child, is the shown view, so later child swaps only change what mLayout
        // contains.
        SetShowView(mLayout);

        return mLayout;
    }

    /******************************************************
     *	函数内容	：	消息通知返回事件
     ******************************************************/
    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
    {
        switch (nMsgID)
        {

            case 1342181502:
            {
                // Requires exactly two parameters with the first of type 0; parseInt throws
                // NumberFormatException if that parameter is not a decimal integer.
                if(param.getParamNum() == 2 && 0 == param.getParamTypeByNo(0))
                {
                    int nClickId = Integer.parseInt(param.getParamByNo(0));
                    switch (nClickId)
                    {
                        // Rebuilds from mInitJsonData and mInitData, so a stock picked through
                        // ClickBkggStkInfo is replaced by the one the container was opened with.
                        case 13:
                        {
                            // The old child is detached from the layout, unregistered and sent
                            // ExitView before its replacement is created; ClickBkggStkInfo repeats
                            // this same sequence.
                            mLayout.removeAllViews();
                            RemoveChildView(mShowViewBase);
                            mShowViewBase.ExitView();
                            mShowViewBase = UIViewManage.CreateViewBase(mContext, 791019520, null);
                            RegistChildView(mShowViewBase);
                            mShowViewBase.mViewType = 791019520;
                            if(null != mInitJsonData)
                            {
                                mShowViewBase.SetScrollInfo(mInitJsonData);
                            }
                            if(null != mInitData)
                            {
                                mShowViewBase.setBundleData(mInitData);
                            }
                            mShowViewBase.InitView(mHandler, mContext);
                            mShowViewBase.SetTopBarType(11);

                            // Here the rebuilt child is activated right away, whereas after
                            // InitView activation waits for tdxActivity.
                            mShowViewBase.tdxActivity();

                            if(mShowViewBase instanceof UIHqGgView)
                            {
                                ((UIHqGgView)mShowViewBase).SetClickBkggStkInfo(new UIHqGgView.ClickBkggStkInfoListener()
                                {
                                    @Override
                                    public void onClickBkggStkInfo(int nsetcode, String strCode, String strName)
                                    {
                                        ClickBkggStkInfo(nsetcode, strCode, strName);
                                    }
                                });
                            }
                            mLayout.addView(mShowViewBase.GetShowView());
                        }
                    }
                }
            }break;
        }

        // Every message is also passed to the base class, whether or not it was handled above.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /******************************************************
     *	函数内容	：	捕获到了界面
     ******************************************************/
    @Override
    public void tdxActivity()
    {
        super.tdxActivity();

        // The null check covers activation that happens before InitView has created the child.
        if(null != mShowViewBase)
        {
            mShowViewBase.tdxActivity();
        }

    }

    /******************************************************
     *	函数内容	：	配置信息
     ******************************************************/
    @Override
    public void SetScrollInfo(String szScrollDataInfo)
    {
        super.SetScrollInfo(szScrollDataInfo);

        // The raw JSON is kept for InitView and for the click-id 13 rebuild. The parsed copy
        // supplies mstrBeFrom, which ClickBkggStkInfo passes to each new child.
        mInitJsonData = szScrollDataInfo;
        tdxGgxxUtil theGgxx = new tdxGgxxUtil(szScrollDataInfo);
        mstrBeFrom = theGgxx.mszbFrom;

        if(tdxStaticFuns.IsZs(theGgxx.mszZqdm,theGgxx.mSetCode))
        {
            mZsGgxxUtil = theGgxx;
        }
        else
        {
            mGgxxUtil = theGgxx;
        }
    }

    /******************************************************
     *	函数内容	：	响应点击个股事件
     ******************************************************/
    protected void ClickBkggStkInfo(int nsetcode, String strCode, String strName)
    {
        String strJosnParam = "";
        if(tdxStaticFuns.IsZs(strCode, nsetcode))
        {
            // An empty tdxGgxxUtil is created when no JSON of this kind was set, for example when
            // the opening JSON made IsZs true and the clicked stock makes it false.
            if(null == mZsGgxxUtil)
                mZsGgxxUtil= new tdxGgxxUtil();
            mZsGgxxUtil.mSetCode = nsetcode;
            mZsGgxxUtil.mszZqdm = strCode;
            mZsGgxxUtil.mszZqmc = strName;
            strJosnParam = mZsGgxxUtil.GetJsonString();
        }
        else
        {
            if(null == mGgxxUtil)
                mGgxxUtil= new tdxGgxxUtil();
            mGgxxUtil.mSetCode = nsetcode;
            mGgxxUtil.mszZqdm = strCode;
            mGgxxUtil.mszZqmc = strName;
            strJosnParam = mGgxxUtil.GetJsonString();
        }

        // InitView must have run first, because mLayout and mShowViewBase are null before it.
        // mInitJsonData is not updated here, so a later click-id 13 rebuild goes back to the
        // opening stock.
        mLayout.removeAllViews();
        RemoveChildView(mShowViewBase);
        mShowViewBase.ExitView();
        mShowViewBase = UIViewManage.CreateViewBase(mContext, 791019520, null);
        RegistChildView(mShowViewBase);
        mShowViewBase.mViewType = 791019520;
        // The child gets the generated JSON instead of the cached bundle, plus mstrBeFrom and top
        // bar type 37 instead of the 11 used in the other two paths.
        mShowViewBase.SetScrollInfo(strJosnParam);
        mShowViewBase.InitView(mHandler, mContext);
        mShowViewBase.SetBeFromeStr(mstrBeFrom);
        mShowViewBase.SetTopBarType(37);

        mShowViewBase.tdxActivity();

        if(mShowViewBase instanceof UIHqGgView)
        {
            ((UIHqGgView)mShowViewBase).SetClickBkggStkInfo(new UIHqGgView.ClickBkggStkInfoListener()
            {
                @Override
                public void onClickBkggStkInfo(int nsetcode, String strCode, String strName)
                {
                    ClickBkggStkInfo(nsetcode, strCode, strName);
                }
            });
        }
        mLayout.addView(mShowViewBase.GetShowView());
    }

    /******************************************************
     *	函数内容	：	设置参数
     ******************************************************/
    @Override
    public void setBundleData(Bundle data)
    {
        super.setBundleData(data);

        // Kept for InitView and for the click-id 13 rebuild; children built by ClickBkggStkInfo
        // never receive it.
        this.mInitData = data;
    }
}
