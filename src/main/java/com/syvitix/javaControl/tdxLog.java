/*
 * Wraps the d, e, i, v and w calls of android.util.Log behind the static isFlag switch; while it
 * is false, every call returns without logging.
 */
package com.syvitix.javaControl;

import android.util.Log;

public class tdxLog 
{

	private static boolean isFlag = true;

	public static void d(String tag, String msg)
	{
		if (isFlag)
		{
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg)
	{
		if (isFlag)
		{
			Log.e(tag, msg);
		}
	}

	public static void i(String tag, String msg) 
	{
		if (isFlag) 
		{
			Log.i(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (isFlag) {
			Log.v(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (isFlag) {
			Log.w(tag, msg);
		}
	}
}
