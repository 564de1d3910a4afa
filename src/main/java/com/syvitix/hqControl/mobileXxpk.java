/*
 * A native-backed control whose native class is chosen when it is built: "CMobileXxpkPad" when the
 * app reports pad style, otherwise "CMobileXxpkNew", with type 16388 either way. OnCtrlNotify
 * inspects some messages and then passes every message to the base class. A dialog message
 * carrying id MOBILEXXPK_ZXGMPDLG is sent again as JAMSG_ZXGCZQR. JAMSG_LOGINJY and JAMSG_OPENJYWT
 * are also passed to the owner view.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class mobileXxpk extends baseContrlView 
{
	public static final int MOBILEXXPK_ZXGMPDLG= 8193;
	public static final int JAMSG_LOGINJY 		= 4097;
	public static final int JAMSG_OPENJYWT 		= 4098;
	public static final int JAMSG_RESETSTK 		= 4099;
	public static final int JAMSG_ZXGCZQR 		= 4100;

	public mobileXxpk(Context context) 
	{
	    super(context);
	    mType = 16388;
	    mszNativeCtrlClass = "CMobileXxpkNew";

        App myApp = (App) context.getApplicationContext();
        if (myApp.IsPadStyle()) {
            mszNativeCtrlClass = "CMobileXxpkPad";
        }
	}

    /**
     * When L2Flag is true the pad check is skipped, so "CMobileXxpkNew" is used even in pad style.
     */
    public mobileXxpk(Context context,boolean L2Flag) 
    {
        super(context);
        App myApp = (App) context.getApplicationContext();
        if (L2Flag) {
            mType = 16388;
            mszNativeCtrlClass = "CMobileXxpkNew";
        }else{
            mType = 16388;
            mszNativeCtrlClass = "CMobileXxpkNew";
            if (myApp.IsPadStyle()) {
                mszNativeCtrlClass = "CMobileXxpkPad";
            }
        }   
    }
   
    @Override
    public int OnCtrlNotify(int nMsgId, tdxParam aParam) {
        switch (nMsgId) {
        case  1342177297:
            // Only a message with exactly two params, whose first param has type 0, is read. Its
            // first value is parsed as the dialog id, and a non-numeric value makes parseInt throw
            // NumberFormatException.
            if (aParam.getParamNum() == 2 && aParam.getParamTypeByNo(0) == 0) {
                int nDialogId = Integer.parseInt(aParam.getParamByNo(0));

                switch (nDialogId) {
                case MOBILEXXPK_ZXGMPDLG:
                    // The nested call finds no matching case for JAMSG_ZXGCZQR and reaches super.
                    // The outer call then also reaches super with the original message, so the
                    // base class receives both.
                    OnCtrlNotify(JAMSG_ZXGCZQR, aParam);
                    break;
                }
            }
            break;
            case JAMSG_LOGINJY:
                // With no owner view, these messages reach only the base class.
                if (mOwnerView != null) {
                    mOwnerView.onNotify(nMsgId, aParam, nNativeParentViewPtr);
                }
                break;
            case JAMSG_OPENJYWT:
                if (mOwnerView != null) {
                    mOwnerView.onNotify(nMsgId, aParam, nNativeParentViewPtr);
                }
                break;
        default:
            break;
        }
        return super.OnCtrlNotify(nMsgId, aParam);
    }
	
	/**
	 * JAMSG_RESETSTK has no case in the switch, so the empty param goes straight to the base
	 * class.
	 */
	public void ResetCurStk(){
		tdxParam param = new tdxParam();
		OnCtrlNotify(mobileXxpk.JAMSG_RESETSTK, param);
	}
	
	
    public void ZxgCzQr(){
        tdxParam param = new tdxParam();
        OnCtrlNotify(mobileXxpk.JAMSG_ZXGCZQR, param);
    }

}
