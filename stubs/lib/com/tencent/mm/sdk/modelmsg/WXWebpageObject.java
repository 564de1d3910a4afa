// Stand-in for the WeChat open SDK, which cannot be had here: it answers as if WeChat is not installed.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
	public String webpageUrl;
}
