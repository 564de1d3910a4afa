// Stand-in for the native side of RootView (part of the native core engine, not rebuilt): readable
// colours for the current skin (16898 switches it), font and edge sizes (a size set key that names a height
// or width, such as Height3, gets 40, other keys 1), and the engine's local config
// store kept in memory; a local file not in the store is read from the user folder (a bare name from syscfg/);
// the last notify given to the root (NotifyNdkRoot) is kept, and the settings the engine keeps (quote and rankings
// refresh, trade lock: notify codes 16593-16595) are answered back as view string info under the same codes;
// the phone bind the app tells of (setbindinfo) is kept in the user folder (user/phonebind.txt, the phone) and
// read as system state 14 (1: bound).
package com.syvitix.stubs;

import com.syvitix.AndroidCore.RootView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(RootView.class)
public class ShadowRootView extends ShadowUIViewBase {
	static final int MSG_SETSKIN = 16898;
	private static final HashMap<String, String> mCfgStore = new HashMap<String, String>();
	private static boolean mbBlackSkin = false;
	/** The last notify the Java side gave the engine's root (NotifyNdkRoot): its code and text. */
	public static int mLastNdkCode = 0;
	public static String mLastNdkMsg = null;
	/** The refresh and trade-lock settings (16593 quote, 16594 rankings, 16595 lock) the engine was given. */
	private static final HashMap<Integer, String> mKept = new HashMap<Integer, String>();

	/** Backgrounds and bars take one shade, everything else (text, lines) the opposite, so text stays readable. */
	static int ColorByName(String szName) {
		String s = szName.toLowerCase(Locale.ROOT);
		boolean bBack = s.contains("back") || s.contains("bkg") || s.contains("bg") || s.endsWith("barcolor");
		return bBack == mbBlackSkin ? 0xFF202020 : 0xFFF2F2F2;
	}

	/** A new test is a new process: the engine starts again with its default skin and an empty store. */
	@Resetter
	public static void Reset() {
		mbBlackSkin = false;
		mCfgStore.clear();
		mKept.clear();
		mLastNdkCode = 0;
		mLastNdkMsg = null;
	}

	private static File BindFile() {
		return new File(ShadowTdxAndroidCore.UserDir(), "user/phonebind.txt");
	}

	@Implementation
	protected int nativeGetXtState(int nAskType) {
		return nAskType == 14 && BindFile().exists() ? 1 : 0;
	}

	@Override
	@Implementation
	protected String nativeGetJsonInfo(String szJsonParam, int nViewPtr) throws JSONException {
		JSONObject theMsg = new JSONObject(szJsonParam);
		if (!theMsg.optString("MSGTYPE").equals("setbindinfo"))
			return super.nativeGetJsonInfo(szJsonParam, nViewPtr);
		BindFile().getParentFile().mkdirs();
		try {
			Files.write(BindFile().toPath(), theMsg.getString("PARAM0").getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return "";
	}

	@Implementation
	protected void nativeNotifyNdkRoot(int nCode, String strMsg, int nPtr) {
		mLastNdkCode = nCode;
		mLastNdkMsg = strMsg;
		if (nCode >= 16593 && nCode <= 16595)
			mKept.put(nCode, strMsg);
		if (nCode == MSG_SETSKIN)
			mbBlackSkin = strMsg.startsWith("black");
	}

	@Implementation
	protected String nativeGetViewStringInfo(int nStringInfoType, int nViewPtr) {
		String s = mKept.get(nStringInfoType);
		return s != null ? s : super.nativeGetViewStringInfo(nStringInfoType, nViewPtr);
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
		return strKey.contains("Height") || strKey.contains("Width") ? 40.0f : 1.0f;
	}

	@Implementation
	protected String nativeGetLocalFile(String szFileName, String szFileType) {
		String s = mCfgStore.get(szFileName + "." + szFileType);
		if (s != null)
			return s;
		File f = new File(ShadowTdxAndroidCore.UserDir(), szFileName);
		if (!f.exists())
			f = new File(ShadowTdxAndroidCore.UserDir(), "syscfg/" + szFileName);
		try {
			return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
		} catch (IOException e) {
			return "";
		}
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
