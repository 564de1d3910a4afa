/*
 * Looks up resource ids by name in the running app's package. Each public method fixes the
 * resource type string: id, layout, drawable, style, string or anim. Each returns 0 when no
 * resource of that name and type exists.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

/**
 * 按名字取资源id
 */
public class tdxResourceUtil {
	/**
	 * The package name comes from the context, so lookups resolve against whatever package the app
	 * runs as.
	 */
	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getStyleId(Context context, String name) {
		return getIdentifier(context, name, "style");
	}

	public static int getStringId(Context context, String name) {
		return getIdentifier(context, name, "string");
	}

	public static int getAnimId(Context context, String name) {
		return getIdentifier(context, name, "anim");
	}
}
