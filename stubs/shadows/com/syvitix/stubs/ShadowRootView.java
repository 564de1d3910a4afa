// Stand-in for the native side of RootView (part of the native core engine, not rebuilt): readable
// colours, font and edge sizes, and the engine's local config store kept in memory.
package com.syvitix.stubs;

import com.syvitix.AndroidCore.RootView;

import java.util.HashMap;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RootView.class)
public class ShadowRootView extends ShadowUIViewBase {
	private static final HashMap<String, String> mCfgStore = new HashMap<String, String>();

	/** Backgrounds and bars are light, everything else (text, lines) dark, so text stays readable. */
	static int ColorByName(String szName) {
		String s = szName.toLowerCase(Locale.ROOT);
		if (s.contains("back") || s.contains("bkg") || s.contains("bg") || s.endsWith("barcolor"))
			return 0xFFF2F2F2;
		return 0xFF202020;
	}

	@Implementation
	protected int nativeGetColorByName(String szName) {
		return ColorByName(szName);
	}

	@Implementation
	protected int nativeGetColorByNameV2(String szName) {
		return ColorByName(szName);
	}

	@Implementation
	protected float nativeGetFontAndEdgeByName(String szName) {
		return szName.startsWith("FONT") ? 16.0f : 40.0f;
	}

	@Implementation
	protected float nativeGetSizeSet(String strKey) {
		return 1.0f;
	}

	@Implementation
	protected String nativeGetLocalFile(String szFileName, String szFileType) {
		String s = mCfgStore.get(szFileName + "." + szFileType);
		return s == null ? "" : s;
	}

	@Implementation
	protected int nativeSetLocalFile(String szFileName, String szFileType, String szCont) {
		mCfgStore.put(szFileName + "." + szFileType, szCont);
		return 1;
	}

	@Implementation
	protected String nativeGetLocalCfg(String szFileName, String szFileType, String szPath, String szKey,
			int nOnlyPublic) {
		String s = mCfgStore.get(szFileName + "." + szFileType + "/" + szPath + "/" + szKey);
		return s == null ? "" : s;
	}

	@Implementation
	protected int nativeSetLocalCfg(String szFileName, String szFileType, String szPath, String szKey,
			String szVal, int nValType, int nUpdate) {
		mCfgStore.put(szFileName + "." + szFileType + "/" + szPath + "/" + szKey, szVal);
		return 1;
	}
}
