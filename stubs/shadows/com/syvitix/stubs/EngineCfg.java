// Stand-in for the engine's config readers (part of the native core, not rebuilt): profile files
// (GetPrivateProfileInt/String, as the app's qscfg.ini and tradecfg.ini), and the brokers of the trade
// login, one folder syscfg/qs<id> each, whose tradecfg.ini [QsInfo] gives name, trade kinds (a host type
// mask), login modes and branches. The files are those copied from assets/tdxCfg into the user folder.
package com.syvitix.stubs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EngineCfg {
	private EngineCfg() {
	}

	/** The value of szKey in section szApp of an ini file, or null. */
	static String Profile(String szFile, String szApp, String szKey) {
		String szSection = "";
		try {
			for (String szLine : Files.readAllLines(new File(szFile).toPath(), StandardCharsets.UTF_8)) {
				szLine = szLine.trim();
				int nEq = szLine.indexOf('=');
				if (szLine.startsWith("["))
					szSection = szLine.substring(1, szLine.indexOf(']'));
				else if (nEq > 0 && szSection.equalsIgnoreCase(szApp) && szLine.substring(0, nEq).trim().equalsIgnoreCase(szKey))
					return szLine.substring(nEq + 1).trim();
			}
		} catch (Exception e) {
		}
		return null;
	}

	private static String Qs(int nQsID, String szKey) {
		String s = Profile(ShadowTdxAndroidCore.UserDir() + "/syscfg/qs" + nQsID + "/tradecfg.ini", "QsInfo", szKey);
		return s == null ? "" : s;
	}

	/** The brokers serving a host type mask (0: all), by id. */
	static int[] Brokers(int nMask) {
		ArrayList<Integer> theList = new ArrayList<Integer>();
		String[] szDirs = new File(ShadowTdxAndroidCore.UserDir(), "syscfg").list();
		for (String szDir : szDirs == null ? new String[0] : szDirs) {
			if (!szDir.matches("qs\\d+"))
				continue;
			int nQsID = Integer.parseInt(szDir.substring(2));
			String szHostType = Qs(nQsID, "HostType");
			if (!szHostType.isEmpty() && (nMask == 0 || (Integer.parseInt(szHostType) & nMask) != 0))
				theList.add(nQsID);
		}
		int[] nIDs = theList.stream().mapToInt(Integer::intValue).toArray();
		Arrays.sort(nIDs);
		return nIDs;
	}

	static String Name(int nQsID) {
		return Qs(nQsID, "QsJc");
	}

	/** The branches as [[id,"name"],...]. */
	static JSONArray Branches(int nQsID) {
		try {
			return new JSONArray(Qs(nQsID, "Yyb"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	/** The answers to the trade login's json calls, or null for another call. */
	static String JsonInfo(JSONObject theMsg) throws JSONException {
		String szType = theMsg.optString("MSGTYPE");
		if (szType.equals("GetPrivateProfileString") || szType.equals("GetPrivateProfileInt")) {
			String s = Profile(theMsg.getString("PARAM3"), theMsg.getString("PARAM0"), theMsg.getString("PARAM1"));
			return s == null ? theMsg.getString("PARAM2") : s;
		}
		if (szType.equals("gettradenum"))
			return String.valueOf(Brokers(0).length);
		if (szType.equals("gettradenumbyhosttype"))
			return String.valueOf(Brokers(theMsg.getInt("PARAM0")).length);
		if (szType.equals("getloginmodebyqsid"))
			return Qs(theMsg.getInt("PARAM0"), "LoginMode");
		if (szType.equals("JYGETFULZJZH"))
			return theMsg.getString("PARAM4");
		if (szType.equals("gettradeinfobyqsid") || szType.equals("gettradeinfobyindex")
				|| szType.equals("gettdxqsinfobyindex")) {
			int nQsID = theMsg.optInt("PARAM0");
			if (!szType.equals("gettradeinfobyqsid")) {
				int[] nIDs = Brokers(theMsg.getInt("PARAM0"));
				int nIndex = theMsg.getInt("PARAM1");
				nQsID = nIndex < nIDs.length ? nIDs[nIndex] : 0;
			}
			if (nQsID == 0 || Name(nQsID).isEmpty())
				return "{}";
			if (!szType.equals("gettdxqsinfobyindex"))
				return new JSONObject().put("nQsId", nQsID).put("szQsJc", Name(nQsID)).put("szQsTag", Name(nQsID))
						.toString();
			JSONArray theYyb = Branches(nQsID).optJSONArray(0);
			return new JSONObject().put("qsid", nQsID).put("qsmc", Name(nQsID)).put("branchnum", Branches(nQsID).length())
					.put("yybid", theYyb == null ? 0 : theYyb.getInt(0)).put("yybmc", theYyb == null ? "" : theYyb.getString(1))
					.toString();
		}
		return null;
	}

	private static void Reply(UIViewBase theView, int nMsgID, Object... values) {
		tdxParam param = new tdxParam();
		for (int i = 0; i < values.length; i++)
			param.setTdxParam(i, 0, String.valueOf(values[i]));
		theView.onNotify(nMsgID, param, 0);
	}

	/** The engine's broker list (CUIJyXzqsView) and branch list (CUIJyXzyybView): 1 asks for the list, sent row by
	 *  row as 2; a broker picked (3) is answered with its one branch (5) or a request to choose one (4). */
	static int ListNotify(UIViewBase theView, String szClass, int nMsgID, tdxParam param) throws JSONException {
		boolean bQs = szClass.equals("CUIJyXzqsView");
		if (bQs && nMsgID == 1) {
			for (int nQsID : Brokers(Integer.parseInt(param.getParamByNo(0))))
				Reply(theView, 2, nQsID, Name(nQsID));
		} else if (bQs && nMsgID == 3) {
			JSONArray theYyb = Branches(Integer.parseInt(param.getParamByNo(0)));
			if (theYyb.length() == 1)
				Reply(theView, 5, theYyb.getJSONArray(0).getInt(0), theYyb.getJSONArray(0).getString(1));
			else
				Reply(theView, 4);
		} else if (nMsgID == 1) {
			JSONArray theYyb = Branches(Integer.parseInt(param.getParamByNo(1)));
			for (int i = 0; i < theYyb.length(); i++)
				Reply(theView, 2, theYyb.getJSONArray(i).getInt(0), theYyb.getJSONArray(i).getString(1));
		}
		return 1;
	}
}
