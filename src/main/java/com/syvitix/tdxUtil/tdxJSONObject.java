package com.syvitix.tdxUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Swaps the throwing getters of JSONObject for lenient versions that return a default when a key
 * is missing or of the wrong type.
 */
public class tdxJSONObject extends JSONObject {
	public tdxJSONObject() {
	}
	
	public tdxJSONObject(String szJson) throws JSONException {
		super(szJson);
	}

	/**
	 * Returns null instead of throwing when the key is absent.
	 */
	public Object get(String name)
	{
        Object value = null;
        try
        {
        	value = super.get(name);
        }
        catch (JSONException e) {
        }
        return value;
	}
	
    /**
     * Missing or non-boolean values give false.
     */
    public boolean getBoolean(String name) 
    {
        return super.optBoolean(name);
    }
	
	 /**
     * 取跟指定Key相对应的值，没有则返回NaN
     *
     * @param name The JSONObject key.
     * @return An object which is the value.
     */
    public double getDouble(String name) 
    {
        // Missing or non-numeric values give NaN.
        return super.optDouble(name);
    }
    
    /**
     * 取跟指定Key相对应的值，没有则返回0
     *
     * @param name The JSONObject key.
     * @return An object which is the value.
     */
    public int getInt(String name) 
    { 
        // Missing or non-numeric values give 0.
        return super.optInt(name);
    }

    /**
     * 取跟指定Key相对应的值，没有则为null
     *
     * @param name The JSONArray key.
     * @return An object which is the value.
     */
    public JSONArray getJSONArray(String name) {
        // Returns null when the key is absent or holds a non-array.
        return super.optJSONArray(name);
    }
    
    /**
     * 取跟指定Key相对应的值，没有则返回0
     *
     * @param name The JSONObject key.
     * @return An object which is the value.
     */
    public long getLong(String name) 
    { 
        // Missing or non-numeric values give 0.
        return super.optLong(name);
    }

    /**
     * 取跟指定Key相对应的值，没有则为null
     *
     * @param name The JSONObject key.
     * @return An object which is the value.
     */
    public JSONObject getJSONObject(String name) {
        // Returns null when the key is absent or holds a non-object.
        return super.optJSONObject(name);
    }
	/**
     * 取跟指定Key相对应的值，没有则返回defaultvalue
     *
     * @param name The JSONObject key.
     * @return An object which is the value.
     */
	public String getString(String name, String szDefaultValue)
	{
        try
        {
        	// The default is returned only when the base getString throws for this key.
        	szDefaultValue = super.getString(name);
        }
        catch (JSONException e) {
        }

        return  szDefaultValue;
	}
	
    /**
     * 取跟指定Key相对应的值，没有则为空字符串
     *
     * @param name The JSONObject key.
     * @return An object which is the value.
     */
    public String getString(String name) {
        // Missing keys give "".
        return super.optString(name);
    }
}
