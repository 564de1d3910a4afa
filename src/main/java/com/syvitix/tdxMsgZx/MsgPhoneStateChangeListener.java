/*
 * Listens for mobile data connection changes by passing each one to the base handler, and maps
 * data-state constants to readable names.
 */
package com.syvitix.tdxMsgZx;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class MsgPhoneStateChangeListener extends PhoneStateListener {

	//手机当前网络的状态
	@Override
	public void onDataConnectionStateChanged(int state) {
		super.onDataConnectionStateChanged(state);
	}
	
	/**
	 * Any value other than the four TelephonyManager data states yields "DATA_<UNKNOWN>".
	 */
	private String GetState(int state){
		String szStaus = "DATA_<UNKNOWN>";
		switch(state)
		{
		case TelephonyManager.DATA_DISCONNECTED:
			szStaus = "DATA_DISCONNECTED";//网络断开
			break;
		case TelephonyManager.DATA_CONNECTING:
			szStaus = "DATA_CONNECTING";//网络正在连接
			break;
		case TelephonyManager.DATA_CONNECTED:
			szStaus = "DATA_CONNECTED";//网络连接上
			break;
		case TelephonyManager.DATA_SUSPENDED:
			szStaus = "DATA_SUSPENDED";//网络挂起
			break;
		}
		return szStaus;
	}
}
