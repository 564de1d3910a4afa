// Stand-in for the Weibo SDK, which cannot be had here: it answers as if the user cancelled in Weibo.
package com.sina.weibo.sdk.api;

public class TextObject {
	public String text;
}
