// Stand-in for the WeChat open SDK, which cannot be had here: it answers as if WeChat is not installed.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
