package com.syvitix.AndroidCore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries one info item (title, address, date and time) as handed to the info content view by
 * SetScrollInfo.
 */
public class tdxHqzxUtil
{
	public static final String KEY_TITLE = "TITLE";
	public static final String KEY_INFOURL = "INFOURL";
	public static final String KEY_TIMEYMD = "TIMEYMD";
	public static final String KEY_TIMEHMS = "TIMEHMS";
	public String mszTitle = "";
	public String mszInfourl = "";
	public int mTimeYmd = 0;
	public int mTimeHms = 0;

	/**
	 * Keys that are missing become "" or 0; malformed JSON is only logged.
	 */
	public tdxHqzxUtil(String szJsonHqzx)
	{
		try
		{
			// A malformed string keeps all the defaults, because the fields are set only after
			// parsing succeeds.
			JSONObject theJson = new JSONObject(szJsonHqzx);
			mszTitle = theJson.optString(KEY_TITLE);
			mszInfourl = theJson.optString(KEY_INFOURL);
			// A non-numeric time value also becomes 0.
			mTimeYmd = theJson.optInt(KEY_TIMEYMD);
			mTimeHms = theJson.optInt(KEY_TIMEHMS);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
