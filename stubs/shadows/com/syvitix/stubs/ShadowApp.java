// Stand-in for the native side of App (part of the native engine, not rebuilt): instruments the class,
// so its System.loadLibrary does nothing and its natives return 0, null or false; the simplified to
// traditional Chinese conversion (nativeJT2FT) is handed to opencc4j.
package com.syvitix.stubs;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.syvitix.AndroidCore.App;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(App.class)
public class ShadowApp extends org.robolectric.shadows.ShadowApplication {
	@Implementation
	protected String nativeJT2FT(String strInput) {
		return ZhConverterUtil.toTraditional(strInput);
	}
}
