/*
 * Keeps a trade-lock flag, telling one registered listener whenever the flag is set, and a counter
 * that LockJyTimeOnTimer advances and InitLockJyTime resets. GetOutoLockJyTime supplies a limit in
 * seconds. Login state, view settings and phone binding all go through the application object.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.content.SharedPreferences;

public class tdxProcessJy {
    //////////////////////////////////////////////////////////////////////
    private boolean mbIsTradeLock;
    private int mLockJyTime;
    private App myApp ;
    private Context mContext = null;
    //////////////////////////////////////////////////////////////////////
    private tdxJyLockStatListener mJyLockStatListener;
    /**
     * The context's application context must be an App, or the cast throws ClassCastException.
     */
    public tdxProcessJy(Context context)
    {
        myApp = null;
        mbIsTradeLock = false;
        mLockJyTime = 0;
        mJyLockStatListener = null;
        mContext = context;
        myApp = (App)context.getApplicationContext();
    }

    /**
     * The stored flag counts only while IsJyLogin(-1) is true; when that is false this reports
     * unlocked even if mbIsTradeLock is set.
     */
    public boolean IsTradeLock()
    {
        if(myApp.IsJyLogin(-1))
            return mbIsTradeLock;
        else
            return false;
    }

    /**
     * The listener is told synchronously on every call, even when the value does not change.
     */
    public void SetTradeLock(boolean bTradeLock)
    {
        mbIsTradeLock = bTradeLock;
        if(mJyLockStatListener!=null) {
            mJyLockStatListener.onJyLockStatChanged(bTradeLock);
        }
        return;
    }

    public void InitLockJyTime()
    {
        mLockJyTime = 0;
        return;
    }

    public void LockJyTimeOnTimer()
    {
        mLockJyTime ++;
        return;
    }

    public int GetLockJyTime()
    {
        return mLockJyTime;
    }

    /**
     * 获取自定义的锁屏时间（秒），默认300
     */
    public int GetOutoLockJyTime()
    {
        // The default of 300 stays if reading or parsing info 16595 fails. Otherwise the value is
        // taken as minutes and multiplied by 60, so "5" gives 300 and "10" gives 600.
        int nTime = 300;
        try {
            nTime = Integer.parseInt(myApp.GetRootView().GetViewStringInfo(16595))*60;
        } catch (Exception e) {
        }
        return nTime;
    }

    /**
     * 获取手机绑定相关的系统状态标志
     */
    public int GetPhoneBindFlag()
    {
        return myApp.GetRootView().GetXtState(14);
    }

    /**
     * Does nothing unless szPhone and szMac are both non-null; szTdxId must then be non-null as
     * well, because its length is read.
     */
    public void SetPhoneBindInfo(String szPhone, String szMac, String szTdxId)
    {
        if ((szPhone != null) && (szMac != null))
        {
            if (szTdxId.length() > 0)
            {
                // A non-empty ID is written under KEY_SMTDXID with commit, which writes
                // synchronously, before the bind message is sent.
                SharedPreferences sharedPrefs = myApp.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("KEY_SMTDXID", szTdxId);
                editor.commit();
            }
            // The message carries the phone first and then the MAC, with an empty MAC replaced by
            // the core's GUID, and goes to the root view as one string.
            tdxCallBackMsg theMsg = new tdxCallBackMsg("setbindinfo");
            theMsg.SetParam(szPhone);
            theMsg.SetParam(szMac.isEmpty() ? myApp.GetTdxAndroidCore().GetGUID() : szMac);

            myApp.GetRootView().GetJsonInfo(theMsg.GetMsgString());
        }
    }

    public String GetBindPhone()
    {
        return myApp.GetRootView().GetViewStringInfo(4105);
    }

    /**
     * 定义事交易锁状态改变的接口
     */
    public interface tdxJyLockStatListener{
        void onJyLockStatChanged(boolean bLocked);
    }
    /**
     * 设置交易锁状态异步事件监听
     * @param l
     *            传入监听接口
     */

    public void SetTdxJyLockStatListener(tdxJyLockStatListener l) {
        // Only one listener is kept: a later call replaces the earlier one, and null turns
        // notification off.
        mJyLockStatListener = l;
    }
}
