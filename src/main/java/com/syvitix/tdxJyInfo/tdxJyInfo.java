/*
 * Holds the trading module's shared state in two static managers, created when the class loads and
 * reachable from anywhere.
 */
package com.syvitix.tdxJyInfo;

import com.syvitix.CTP.tdxCTPInstrumentMan;

/**
 * 交易模块的全局信息：已登录账号及会话，CTP合约列表
 */
public class tdxJyInfo {
	public static tdxJyInfoMan mTdxJyInfoMan = new tdxJyInfoMan();
	public static tdxCTPInstrumentMan mTdxCTPIsnstrumentMan = new tdxCTPInstrumentMan();
}
