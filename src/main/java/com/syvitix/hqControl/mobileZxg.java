/*
 * A native-backed list control ("UMobileHqZxg") whose visible view comes from a tdxGridView built
 * in InitControl with the native control pointer. The public methods turn requests for max state,
 * data reading, refresh and page switching into OnCtrlNotify messages, while ResetHqPos acts on
 * the grid directly. GetAddView and ResetHqPos need InitControl to have run first, because
 * mGridView is null until then.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxGridView;

public class mobileZxg extends baseContrlView {

    private tdxGridView mGridView   = null;

    private static final int JAMSG_SETMAXSTATE   = 1;  //设置行情滚动和不滚动
    private static final int JAMSG_READDATA      = 2;

    public mobileZxg(Context context) {
        super(context);
        mType = 16393;
        mszNativeCtrlClass = "UMobileHqZxg";

    }

    @Override
    public int InitControl(int nCtrlID, int aNativeParentViewPtr, Handler ahandler, Context context,UIViewBase aViewBase) {
        int nPtr = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
        // 设置本地指针
        mGridView = new tdxGridView(context,nNativeCtlPtr);
        mGridView.SetRelateNativePtr();
        return nPtr;
    }

    public void SetHqMaxState(boolean bMaxState) {
        // true is sent as "1" and false as "0", in slot 0 of the param.
        int maxFlag = 0;
        if(bMaxState){
            maxFlag = 1;
        }
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 0, String.valueOf(maxFlag));
        OnCtrlNotify(JAMSG_SETMAXSTATE,param);
    }

    public void SetReadData() {
        tdxParam param = new tdxParam();
        OnCtrlNotify(JAMSG_READDATA,param);
    }

    public void SetRefresh() {
        tdxParam param = new tdxParam();
        OnCtrlNotify(268488710,param);
    }

    public void SetSwtichPage(boolean bNext) {//false:上一页； true:下一页
        tdxParam param = new tdxParam();
        // bNext picks one of the two page-switch message ids; both are sent with an empty param.
        if (bNext) {
            OnCtrlNotify(268488711, param);
        }else{
            OnCtrlNotify(268488712,param);
        }
    }

    @Override
    public View GetAddView()
    {
        return mGridView.GetAddView();
    }

    // 重置焦点
    public void ResetHqPos()
    {
        mGridView.GridResetPos();
    }
}
