/*
 * When this list view activates, switches the trading session to ordinary or credit trading based
 * on its item ID. It then tells the root view to refresh trade info, passing the current session
 * name.
 */
package com.syvitix.JyViewV3;

import android.content.Context;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.UITdxZdyListView;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class UITdxZdyListViewJy extends UITdxZdyListView {

    public UITdxZdyListViewJy(Context context) {
        super(context);
    }

    @Override
    public void tdxActivity() {
        if (mTdxBaseItemInfo != null) {
            // Stock is checked first, so an ID containing both markers selects ordinary trading.
            // An ID with neither marker keeps the current session but still notifies the root
            // view.
            if (mTdxBaseItemInfo.mstrID.contains("Trade.Stock")) {
                tdxJyInfo.mTdxJyInfoMan.SwitchToPtJy();
            } else if (mTdxBaseItemInfo.mstrID.contains("Trade.Credit")) {
                tdxJyInfo.mTdxJyInfoMan.SwitchToXyJy();
            }
            //通知根视图更新交易信息
            tdxParam param = new tdxParam();
            param.setTdxParam(0, 0, "-1");
            //传递当前sessionName
            param.setTdxParam(1, 3, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName());
            myApp.GetRootView().OnViewNotify(8241, param);
        }
        super.tdxActivity();
    }
}
