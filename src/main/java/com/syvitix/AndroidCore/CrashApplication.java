/*
 * In onCreate, installs a process-wide handler that logs each uncaught exception with its thread
 * name. It then passes the exception on to whatever handler was installed before, if there was
 * one.
 */
package com.syvitix.AndroidCore;

import android.app.Application;
import android.util.Log;

/**
 * 应用基类: 未捕获的异常先记入日志, 再交给原来的处理器
 */
public class CrashApplication extends Application {
	private static final String TAG = "CrashApplication";

	@Override
	public void onCreate() {
		super.onCreate();
		// Captured before it is replaced, so the earlier handler still runs after logging.
		final Thread.UncaughtExceptionHandler defHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
				if (defHandler != null)
					defHandler.uncaughtException(thread, ex);
			}
		});
	}
}
