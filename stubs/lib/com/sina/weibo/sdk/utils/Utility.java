// Stand-in for the Weibo SDK, which cannot be had here: it answers as if the user cancelled in Weibo.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}
