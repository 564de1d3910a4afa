/*
 * Reads and writes the quote and ranking refresh settings through the application's root view. The
 * getters read numbered state slots, and the setters send numbered notifications that carry the
 * new value as a decimal string.
 */
package com.syvitix.tdxcfg;

import android.content.Context;

import com.syvitix.AndroidCore.App;

public class tdxHqCfgProcess {
    protected Context mContext;
    protected App myApp;

    public tdxHqCfgProcess (Context context){
        mContext = context;
        myApp = (App) mContext.getApplicationContext();
    }

    //获取自动刷新开关
    public boolean GetAutoRefreshFlag(){
        int nFlag = myApp.GetRootView().GetXtState(21);
        // Any positive slot value counts as on; zero or a negative value counts as off.
        return nFlag>0;
    }

    //获取行情刷新时间间隔
    public int GetHqRefreshTime(){
        return myApp.GetRootView().GetXtState(19);
    }

    //获取排行刷新时间间隔
    public int GetPhRefreshTime(){
        return myApp.GetRootView().GetXtState(20);
    }

    //设置自动刷新开关
    public void SetAutoRefreshFlag(boolean bFlag){
        if(bFlag) {
            // The flag travels as the text "1" or "0", not as a number.
            myApp.GetRootView().NotifyNdkRoot(16897, "1");
        }else{
            myApp.GetRootView().NotifyNdkRoot(16897, "0");
        }
    }

    //设置自动刷新时间间隔
    public void SetHqRefreshTime(int nTime){
        // Intervals below 3 are raised to 3 before sending, so a request for 1 sends "3"; larger
        // values pass through unchanged.
        if(nTime < 3) nTime = 3;
        myApp.GetRootView().NotifyNdkRoot(16593, ""+nTime);
    }

    //设置排行刷新时间间隔
    public void SetPhRefreshTime(int nTime){
        // Same lower bound of 3 as the quote interval.
        if(nTime < 3) nTime = 3;
        myApp.GetRootView().NotifyNdkRoot(16594, ""+nTime);
    }

}
