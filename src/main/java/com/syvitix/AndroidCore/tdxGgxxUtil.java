/*
 * Carries a security's code, name, set code, jump target and source between screens as a JSON
 * string.
 */
package com.syvitix.AndroidCore;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxGgxxUtil {
	public static final String KEY_ZQDM="ZQCODE";
	public static final String KEY_ZQMC="ZQNAME";
	public static final String KEY_SETCODE="ZQSETCODE";
	public static final String KEY_TARGET="TARGET";    //跳转目标
	public static final String KEY_BEFROM="BEFROM";  //跳转目标来源  用于弹新闻的时候目标位置判断
	public String mszZqdm="";
	public String mszZqmc="";
	public int mSetCode=0;
	public int mTarget=0;  //跳转目标
	public String mszbFrom="";
	
	public tdxGgxxUtil(){
		
	}
	
	public tdxGgxxUtil(String JsonGgxx){
		try {
			// optString and optInt give "" and 0 for missing keys. Malformed JSON is only logged,
			// and the fields keep their defaults.
			JSONObject theJson = new JSONObject(JsonGgxx);
			mszZqdm=theJson.optString(KEY_ZQDM);  //获取代码
			mszZqmc=theJson.optString(KEY_ZQMC);  //获取名称
			mSetCode=theJson.optInt(KEY_SETCODE);
			mTarget=theJson.optInt(KEY_TARGET);
			mszbFrom=theJson.optString(KEY_BEFROM);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes only the code, name, set code and target; mszbFrom is not included in the output.
	 */
	public String GetJsonString(){
		JSONObject theJson = new JSONObject();
		try {
			theJson.put(KEY_ZQDM, mszZqdm);
			theJson.put(KEY_ZQMC, mszZqmc);
			theJson.put(KEY_SETCODE, mSetCode);
			theJson.put(KEY_TARGET, mTarget);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return theJson.toString();
	}
	
}
