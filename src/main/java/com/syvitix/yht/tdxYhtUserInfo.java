package com.syvitix.yht;

/**
 * Plain holder; every field starts as an empty string, not null.
 */
public class tdxYhtUserInfo 
{
	public String mstrTdxId  = "";				//yht id
	public String mstrZh 	 = "";				//资金账号
	public String mstrZhmc	 = "";				//资金账号名称
	public String mstrQsid  = "";				//券商id
	public String mstrYyb   = "";				//营业部
	public String mstrGID	 = "";				//股东号
	public String mstrGName  = "";				//股东名
	public String mRightEx	 = "";				//权利扩展
	public String mToken	 = "";				//yht token
}
