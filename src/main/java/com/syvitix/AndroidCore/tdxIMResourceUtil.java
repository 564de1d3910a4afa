/*
 * Adds array lookup to the by-name resource helpers; getIdentifier returns 0 when no array of that
 * name exists.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

/**
 * IM部分按名字取资源id
 */
public class tdxIMResourceUtil extends tdxResourceUtil {
	public static int getArrayId(Context context, String name) {
		return context.getResources().getIdentifier(name, "array", context.getPackageName());
	}
}
