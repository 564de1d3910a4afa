/*
 * Decodes image files off the main thread and keeps soft references to the results, keyed by path.
 * loadBitmap returns a cached bitmap straight away. Otherwise it returns null and starts a new
 * thread, and the decoded result is cached and handed to the callback on the main thread.
 */
package com.syvitix.imControl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 在后台线程读本地图片文件, 读完后在主线程回调; 读过的图片缓存起来
 */
public class AsyncImageLoader {
	private HashMap<String, SoftReference<Bitmap>> mImageCache = new HashMap<String, SoftReference<Bitmap>>();
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap, String szPath);
	}

	// 已缓存时直接返回图片, 否则返回null并在读完后回调
	public Bitmap loadBitmap(final String szPath, final ImageCallback callback) {
		SoftReference<Bitmap> ref = mImageCache.get(szPath);
		if (ref != null && ref.get() != null) {
			return ref.get();
		}
		new Thread() {
			@Override
			public void run() {
				// decodeFile gives null for a missing or unreadable file; that null is passed to
				// the callback but not cached, so the next call tries again.
				final Bitmap bitmap = BitmapFactory.decodeFile(szPath);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							mImageCache.put(szPath, new SoftReference<Bitmap>(bitmap));
						}
						callback.imageLoaded(bitmap, szPath);
					}
				});
			}
		}.start();
		return null;
	}
}
