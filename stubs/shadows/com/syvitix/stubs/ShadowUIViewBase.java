// Stand-in for the native side of UIViewBase (the engine's views, not rebuilt). Besides instrumenting
// the class (natives return 0, null or false), it answers a screen's activation with its top bar type
// (message 0x50000050, as the engine does), and keeps the engine's own-stock list in the user folder:
// add 8448 and delete 8449 notifies, the list as view string info 4119, and the ISINZXG and SAVEEDITZXG
// json calls; the engine's config readers and trade login lists are in EngineCfg.
package com.syvitix.stubs;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(UIViewBase.class)
public class ShadowUIViewBase {
	static final int MSG_ADDZXG = 8448;
	static final int MSG_DELZXG = 8449;
	static final int INFO_ZXG = 4119;
	static final int MSG_ACTIVITY = 268496897;
	static final int MSG_SETTOPBARTYPE = 1342177360;

	@RealObject
	private UIViewBase mReal;

	private static File ZxgFile() {
		return new File(ShadowTdxAndroidCore.UserDir(), "user/zxg.json");
	}

	/** The own stocks as [[setcode,"code"],...]. */
	static JSONArray Zxg() {
		try {
			return new JSONArray(new String(Files.readAllBytes(ZxgFile().toPath()), StandardCharsets.UTF_8));
		} catch (Exception e) {
			return new JSONArray();
		}
	}

	private static void SaveZxg(JSONArray theList) {
		try {
			ZxgFile().getParentFile().mkdirs();
			Files.write(ZxgFile().toPath(), theList.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static int Find(JSONArray theList, int nSetCode, String szCode) {
		for (int i = 0; i < theList.length(); i++) {
			JSONArray theItem = theList.optJSONArray(i);
			if (theItem.optInt(0) == nSetCode && theItem.optString(1).equals(szCode))
				return i;
		}
		return -1;
	}

	@Implementation
	protected int nativeOnViewNotify(int nMsgId, tdxParam param, int nViewPtr) throws JSONException {
		App theApp = (App) RuntimeEnvironment.getApplication();
		if (nMsgId == MSG_ACTIVITY && mReal.GetTopBarType() != 0 && theApp.GetViewManage().mCurView == mReal)
			theApp.GetHandler().obtainMessage(MSG_SETTOPBARTYPE, mReal.GetTopBarType(), 0).sendToTarget();
		String szClass = ReflectionHelpers.getField(mReal, "mNativeClass");
		if (szClass.equals("CUIJyXzqsView") || szClass.equals("CUIJyXzyybView"))
			return EngineCfg.ListNotify(mReal, szClass, nMsgId, param);
		if (nMsgId != MSG_ADDZXG && nMsgId != MSG_DELZXG)
			return 0;
		String szCode = param.getParamByNo(0);
		int nSetCode = Integer.parseInt(param.getParamByNo(1));
		JSONArray theList = Zxg();
		int nPos = Find(theList, nSetCode, szCode);
		if (nMsgId == MSG_DELZXG && nPos >= 0)
			theList.remove(nPos);
		else if (nMsgId == MSG_ADDZXG && nPos < 0)
			theList.put(new JSONArray().put(nSetCode).put(szCode));
		SaveZxg(theList);
		return 1;
	}

	@Implementation
	protected String nativeGetViewStringInfo(int nStringInfoType, int nViewPtr) {
		return nStringInfoType == INFO_ZXG ? Zxg().toString() : null;
	}

	@Implementation
	protected String nativeGetJsonInfo(String szJsonParam, int nViewPtr) throws JSONException {
		JSONObject theMsg = new JSONObject(szJsonParam);
		String szType = theMsg.optString("MSGTYPE");
		if (szType.equals("ISINZXG"))
			return Find(Zxg(), theMsg.getInt("PARAM0"), theMsg.getString("PARAM1")) >= 0 ? "1" : "0";
		if (szType.equals("SAVEEDITZXG")) {
			JSONArray theEdit = new JSONArray(theMsg.getString("PARAM0"));
			JSONArray theList = new JSONArray();
			for (int i = 0; i < theEdit.length(); i++)
				theList.put(new JSONArray().put(theEdit.getJSONArray(i).getInt(0)).put(theEdit.getJSONArray(i).getString(1)));
			SaveZxg(theList);
			return "1";
		}
		return EngineCfg.JsonInfo(theMsg);
	}
}
