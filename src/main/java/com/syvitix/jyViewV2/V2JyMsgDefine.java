/*
 * Message ID constants built as offsets from a private base, so JVBMSG_LOGINSUC is 16385.
 */
package com.syvitix.jyViewV2;

public class V2JyMsgDefine {
    private static final int JVBMSG_BASE = 16384;			// 交易消息基址
    public static final int JVBMSG_LOGINSUC = JVBMSG_BASE+1;	// 登录成功
}
