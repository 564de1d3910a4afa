/*
 * Splits a T2EE reply into the head, field descriptions, field keys and records of a
 * tdxT2EEReuslt, accepting each entry either as a nested array or as a string holding one.
 */
package com.syvitix.tdxUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Json解析：T2EE应答 [头信息, 字段描述, 字段key, 记录1, 记录2, ...]，各项可为数组或数组串
 */
public class tdxJsonJx {

	/**
	 * 解析T2EE应答，格式不对时返回null
	 */
	public static tdxT2EEReuslt ProecessT2EEResult(String szResult) {
		if (szResult == null || szResult.length() == 0)
			return null;
		try {
			JSONArray jsArray = new JSONArray(szResult);
			tdxT2EEReuslt aResult = new tdxT2EEReuslt();
			aResult.AddResultInfo(GetArray(jsArray, 0));
			aResult.AddFieldInfo(GetArray(jsArray, 1));
			aResult.AddFieldID(GetArray(jsArray, 2));
			// Records start at index 3, so a reply with only three entries yields no records.
			for (int i = 3; i < jsArray.length(); i++) {
				aResult.AddFieldCont(GetArray(jsArray, i));
			}
			return aResult;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static JSONArray GetArray(JSONArray jsArray, int nIndex) throws JSONException {
		JSONArray aArray = jsArray.optJSONArray(nIndex);
		if (aArray != null)
			return aArray;
		// A missing entry becomes an empty array, while a string that is not array text throws
		// JSONException and makes the whole parse return null.
		return new JSONArray(jsArray.optString(nIndex, "[]"));
	}
}
