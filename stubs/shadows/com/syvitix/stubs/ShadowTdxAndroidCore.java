// Stand-in for the native core library (libTdxAndroidCore, libTdxAndroid), which is a whole engine
// and is not rebuilt: it gives the user data folder, the first-run flag and the build time, and makes
// the calls the engine makes into Java at start (GetRootView, then the default-layout message).
package com.syvitix.stubs;

import android.content.Context;
import android.os.Handler;

import com.syvitix.AndroidCore.tdxAndroidCore;

import java.io.File;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(tdxAndroidCore.class)
public class ShadowTdxAndroidCore {
	/** 0x50000005: the engine asks Java to load the default layout and open the first screen. */
	static final int MSG_LOADDEFAULTLAYOUT = 1342177285;

	private Handler mHandler;
	private boolean mbLayoutSent;

	static File UserDir() {
		// as on a phone, where the engine keeps it at /data/data/<package>/user/
		return new File(RuntimeEnvironment.getApplication().getDataDir(), "user");
	}

	@Implementation
	protected void nativeHandleOnCreate(Context context, Object core, Handler handler, String packageName,
			boolean bSetupFlag, boolean bResDebug) {
		mHandler = handler;
		((tdxAndroidCore) core).GetRootView(1);
	}

	@Implementation
	protected String nativeGetUserPath() {
		return UserDir().getAbsolutePath() + "/";
	}

	@Implementation
	protected boolean nativeJniFirstRun() throws IOException {
		// the engine lays out the user folder when it first creates it: the folders that the
		// configuration in assets/tdxCfg is copied into (Robolectric lists nested paths), and the user data folder
		boolean bFirst = UserDir().mkdirs();
		for (String szFile : RuntimeEnvironment.getApplication().getAssets().list("tdxCfg"))
			new File(UserDir(), szFile).getParentFile().mkdirs();
		new File(UserDir(), "user").mkdirs();
		return bFirst;
	}

	@Implementation
	protected void nativeSetDevSpInfo(int nHieght, int nWidth, float fHRate, float fVRate, int nLayoutStyle,
			int nShowMode, int nDpi) {
		if (!mbLayoutSent) {
			mbLayoutSent = true;
			mHandler.sendEmptyMessage(MSG_LOADDEFAULTLAYOUT);
		}
	}

	@Implementation
	protected String nativeGetCoreInfo() {
		return "stand-in core";
	}

	@Implementation
	protected String nativeGetCoreBuildTime() {
		return "Dec 13 2026 12:00:00";
	}
}
