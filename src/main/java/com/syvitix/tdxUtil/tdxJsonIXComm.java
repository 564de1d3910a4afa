/*
 * Wraps a single org.json JSONObject that is built up through the Add overloads and read back
 * through the Get methods. GetString and GetArrayString serialize it for sending. Each Add returns
 * 1 after storing a value and 0 when it rejects a null key.
 */
package com.syvitix.tdxUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject通信类
 */

public class tdxJsonIXComm {
	/**
	 * Stays null when a constructor receives a null string; GetString and GetArrayString cover
	 * that case with "{}" and "[{}]".
	 */
	private JSONObject mJsonObject;

	public tdxJsonIXComm(String szJsonStr) {
		// A null string leaves mJsonObject null, while text that fails to parse gives an empty
		// object.
		if (szJsonStr != null) {
			try {
				mJsonObject = new JSONObject(szJsonStr);
			} catch (JSONException e) {
				mJsonObject = new JSONObject();
				e.printStackTrace();
			}
		}
	}

	public tdxJsonIXComm(String szJsonStr, boolean bArray) {
		try {
			if (szJsonStr != null) {
				if (!bArray) {
					mJsonObject = new JSONObject(szJsonStr);
				} else {
					// Keeps only the first element: "[{\"a\":1},{\"b\":2}]" yields {"a":1}, and an
					// empty array throws, which the catch turns into an empty object.
					mJsonObject = new JSONArray(szJsonStr).getJSONObject(0);
				}
			}
		} catch (JSONException e) {
			mJsonObject = new JSONObject();
			e.printStackTrace();
		}
	}

	public tdxJsonIXComm() {
		mJsonObject = new JSONObject();
	}

	public int Add(String szKey, Object objValue) throws JSONException {
		int nResult = 1;
		// Returns 0 only when the key and the value are both null; a null key with a non-null
		// value still reaches put.
		if ((szKey == null) && (objValue == null)) {
			nResult = 0;
		} else {
			mJsonObject.put(szKey, objValue);
		}

		return nResult;
	}

	public int Add(String szKey, int nValue) throws JSONException {
		int nResult = 1;
		if (szKey == null) {
			nResult = 0;
		} else {
			mJsonObject.put(szKey, nValue);
		}

		return nResult;
	}

	public int Add(String szKey, boolean bValue) throws JSONException {
		int nResult = 1;
		if (szKey == null) {
			nResult = 0;
		} else {
			mJsonObject.put(szKey, bValue);
		}

		return nResult;
	}

	public int Add(String szKey, double dValue) throws JSONException {
		int nResult = 1;
		if (szKey == null) {
			nResult = 0;
		} else {
			mJsonObject.put(szKey, dValue);
		}

		return nResult;
	}

	public int Add(String szKey, long lValue) throws JSONException {
		int nResult = 1;
		if (szKey == null) {
			nResult = 0;
		} else {
			mJsonObject.put(szKey, lValue);
		}

		return nResult;
	}

	public int GetInt(String szKey) throws JSONException {
		if (szKey == null) {
			return 0;
		} else {
			// optInt gives 0 for a missing or non-numeric key instead of throwing.
			return mJsonObject.optInt(szKey);
		}
	}

	public String GetString(String szKey) throws JSONException {

		if (szKey == null) {
			return "";
		} else {
			return mJsonObject.optString(szKey);
		}
	}

	public double GetDouble(String szKey) throws JSONException {

		if (szKey == null) {
			return 0;
		} else {
			// Unlike GetInt and GetString, getDouble throws JSONException when the key is missing
			// or not numeric; GetJosnArray and GetBoolean behave the same way.
			return mJsonObject.getDouble(szKey);
		}
	}

	public JSONArray GetJosnArray(String szKey) throws JSONException {

		if (szKey == null) {
			return null;
		} else {
			return mJsonObject.getJSONArray(szKey);
		}
	}

	public boolean GetBoolean(String szKey) throws JSONException {
		if (szKey == null) {
			return false;
		} else {
			return mJsonObject.getBoolean(szKey);
		}
	}

	public String GetString() {
		if (mJsonObject == null) {
			return "{}";
		} else {
			return mJsonObject.toString();
		}
	}

	public String GetArrayString() {
		if (mJsonObject != null) {
			// Wraps the object in brackets, for example {"a":1} becomes [{"a":1}].
			return "[" + mJsonObject.toString() + "]";
		} else {
			return "[{}]";
		}
	}

	public JSONObject GetJosnObj() {
		// Returns the wrapped object itself, so changes made through it show up in later Get and
		// GetString calls.
		return mJsonObject;
	}
}
