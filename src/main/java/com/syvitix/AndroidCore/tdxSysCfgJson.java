/*
 * Reports whether the KEY_USEZXGSC system-config flag is on, through static App and Context fields
 * that each new instance overwrites.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

public class tdxSysCfgJson {

    //自选股推送开通的KEY值
    public static final String KEY_USEZXGSC = "UseZxgSc";
    protected static App myApp = null;
    protected static Context mContext = null;

    public tdxSysCfgJson(Context con){
        mContext = con;
        myApp = (App)con.getApplicationContext();
    }

    /**
     * 判断用户是否开通自选股推送
     */
    public static boolean UseZxgSc(){
        boolean bFlagSc = false;
        // Returns false until some instance has been constructed; otherwise any flag above 0
        // counts as on, and 0 or a negative value as off.
        if( ( mContext != null) && ( myApp!= null )) {
            int nFlag = myApp.GetSyscfgFlagValue(KEY_USEZXGSC);
            if (nFlag > 0) {
                bFlagSc = true;
            } else {
                bFlagSc = false;
            }
        }

        return bFlagSc;
    }
}
