// Stand-in for the Weibo SDK, which cannot be had here: it answers as if the user cancelled in Weibo.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
	public String identify;
	public String actionUrl;
	public String title;
	public String description;

	public void setThumbImage(Bitmap thumb) {
	}
}
