/*
 * Holds shared string constants: keys named for notification fields such as type, pending, time,
 * icon and newest message, and the action string for a broadcast about newly received messages.
 */
package com.syvitix.tdxMsgZx;

public class MsgConst {
	
	public static final String NOTIFY_CONSTANTS = "NOTIFY_CONSTANTS";
	public static final String NOTIFY_TYPE= "NOTIFY_TYPE";
	public static final String NOTIFY_PENDING= "NOTIFY_PENDING";
	public static final String NOTIFY_DATETIME= "NOTIFY_DATETIME";
	public static final String NOTIFY_ICON= "NOTIFY_ICON";
	public static final String NOTIFY_NEWMESSAGE= "NOTIFY_NEWMESSAGE";
	public static final String NOTIFY_NEWEST= "NOTIFY_NEWEST";
	
	public static final String ACTION_DATA_NOTIFY = "com.syvitix.tdxMsgZx.MSG_NEWRECVER_NOTIFY";

}
