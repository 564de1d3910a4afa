/*
 * Keeps the user's visible and hidden feature items, stored as JSON arrays in shared preferences
 * under "show" and "unshow", and reconciles them with the item list parsed from a find XML. The
 * constructor restores both lists from preferences. LoadJhXml and LoadJhXmlFromFile parse XML into
 * mJhInfoList and mRecJhInfoMap, and after a successful parse SetZxJhInfo merges that list into
 * the restored lists and rewrites preferences. ExChangeVisiblePosition reorders the visible list
 * in memory only, and FlushCache persists it.
 */
package com.syvitix.ZdyZxJh;

import android.content.Context;
import android.util.Xml;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxUtil.tdxSharedReferences;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class tdxZxJhInfoManage {
	//精华资讯需要从find加载下来的
	//但是优先从cache读取
	private App myApp;
	private tdxSharedReferences mShareReference;
	private ArrayList<tdxItemInfo> mJhInfoList;
	/**
	 * Maps IDs to the items restored from preferences, across both lists. Entries are added on
	 * every restore but the map is never cleared.
	 */
	private HashMap<String,tdxItemInfo> mCacheJhInfoMap;
	/**
	 * IDs seen in the most recent XML parse. It is cleared before each parse.
	 */
	private HashMap<String,tdxItemInfo> mRecJhInfoMap;
	private ArrayList<tdxItemInfo> mVisibleJhInfoList;
	private ArrayList<tdxItemInfo> mUnVisibleJhInfoList;
	/**
	 * Set by a swap and cleared by ResetCacheJhInfo, so FlushCache only writes after a change.
	 */
	private boolean mIsItemEdited = false;
	private static final String KEY_SHOW = "show";
	private static final String KEY_UNSHOW = "unshow";
	private static final String KEY_NAME = "tdxZxJh";


	public tdxZxJhInfoManage(Context theContext) {
		mJhInfoList = new ArrayList<tdxItemInfo>();
		mVisibleJhInfoList = new ArrayList<tdxItemInfo>();
		mUnVisibleJhInfoList = new ArrayList<tdxItemInfo>();
		mCacheJhInfoMap = new HashMap<String,tdxItemInfo>();
		mRecJhInfoMap = new HashMap<String,tdxItemInfo>();
		mShareReference = new tdxSharedReferences(theContext,KEY_NAME);
		//加载节点信息
		LoadVisibleJhInfo();
		LoadUnVisbelJhInfo();
		// myApp is assigned after the restores because they don't use it. ResetCacheJhInfo does
		// use it, so it can't be called earlier in the constructor.
		myApp = (App)theContext.getApplicationContext();
	}

	public ArrayList<tdxItemInfo> GetVisibleList() {
		return mVisibleJhInfoList;
	}

	protected void LoadUnVisbelJhInfo() {
		// Empties the list in place. A missing or empty preference leaves it empty.
		mUnVisibleJhInfoList.removeAll(mUnVisibleJhInfoList);
		String strShowJson = mShareReference.getStringValue(KEY_UNSHOW);
		if( (strShowJson == null) || (strShowJson.isEmpty()) )
			return;

		try {
			JSONArray theJsonArray = new JSONArray(strShowJson);
			for(int i = 0; i < theJsonArray.length(); i++) {
				JSONObject theJsonObject = theJsonArray.getJSONObject(i);
				tdxItemInfo theItemInfo = CreateTdxItemInfoByJsonObject(theJsonObject);
				mCacheJhInfoMap.put(theItemInfo.mstrID,theItemInfo);
				mUnVisibleJhInfoList.add(theItemInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void LoadVisibleJhInfo() {
		mVisibleJhInfoList.removeAll(mVisibleJhInfoList);
		String strShowJson = mShareReference.getStringValue(KEY_SHOW);
		if( (strShowJson == null) || (strShowJson.isEmpty()) )
			return;

		try {
			JSONArray theJsonArray = new JSONArray(strShowJson);
			for(int i = 0; i < theJsonArray.length(); i++) {
				JSONObject theJsonObject = theJsonArray.getJSONObject(i);
				tdxItemInfo theItemInfo = CreateTdxItemInfoByJsonObject(theJsonObject);
				mCacheJhInfoMap.put(theItemInfo.mstrID,theItemInfo);
				mVisibleJhInfoList.add(theItemInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected tdxItemInfo CreateTdxItemInfoByJsonObject(JSONObject theJsonObject) {
		tdxItemInfo theItemInfo = new tdxItemInfo();
		theItemInfo.mstrID = theJsonObject.optString("ID");
		theItemInfo.mstrTitle = theJsonObject.optString("Title");
		theItemInfo.mstrImage = theJsonObject.optString("Image");
		theItemInfo.mstrType  = theJsonObject.optString("Type");
		theItemInfo.mstrRunTag = theJsonObject.optString("RunTag");
		theItemInfo.mstrRunParam = theJsonObject.optString("RunParam");
		theItemInfo.mstrTool = theJsonObject.optString("Tool");
		// optString never yields null, so a missing Tool still becomes a one-element array holding
		// an empty string.
		if(theItemInfo.mstrTool != null)
			theItemInfo.mToolBarUnit = theItemInfo.mstrTool.split(",");

		if( (theItemInfo.mstrRunParam != null)&&(!theItemInfo.mstrRunParam.isEmpty()) )
			theItemInfo.mRunParams = theItemInfo.mstrRunParam.split(";");
		return theItemInfo;
	}
	protected JSONObject CreateJsonObjectByTdxItemInfo(tdxItemInfo theItemInfo) {
		JSONObject theJsonObj = new JSONObject();
		try {
			// With org.json, a null value removes the key, so missing fields are left out and come
			// back as "" on restore. Visibility is recorded only by which array an item is written
			// to.
			theJsonObj.put("ID", theItemInfo.mstrID);
			theJsonObj.put("Title", theItemInfo.mstrTitle);
			theJsonObj.put("Image", theItemInfo.mstrImage);
			theJsonObj.put("Type", theItemInfo.mstrType);
			theJsonObj.put("RunTag", theItemInfo.mstrRunTag);
			theJsonObj.put("RunParam", theItemInfo.mstrRunParam);
			theJsonObj.put("Tool", theItemInfo.mstrTool);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return theJsonObj;
	}

	protected void LoadJhXml(String szCont) {
		mRecJhInfoMap.clear();
		mJhInfoList.removeAll(mJhInfoList);
		// Clearing first makes the map and list reflect only this XML. The bytes use the default
		// charset, while the parser is told UTF-8.
		InputStream in = new ByteArrayInputStream(szCont.getBytes());
		// On a parse failure the stored lists stay as they were. Any items read before the error
		// remain in mJhInfoList.
		if(LoadZxJhXml(in) > 0)
			SetZxJhInfo();
	}

	protected void LoadJhXmlFromFile() {
		mRecJhInfoMap.clear();
		mJhInfoList.removeAll(mJhInfoList);
		String szFileName = "findcfg.xml";
		try {
			FileInputStream fin = new FileInputStream(tdxAndroidCore.GetUserPath()+szFileName);
			if(LoadZxJhXml(fin) > 0)
				SetZxJhInfo();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public int LoadZxJhXml(InputStream in) {
		// Stays 1 unless the parser throws, so an XML with no Item elements still counts as
		// success.
		int nResult = 1;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(in, "UTF-8");
			int type =  parser.getEventType();
			String strTool = "";
			while (type != XmlPullParser.END_DOCUMENT)
			{
				switch (type)
				{
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						String szName = parser.getName();
						if(szName.equals("Items")){
							// The Tool attribute of an Items element applies to every Item after
							// it. It is null when absent, and mToolBarUnit is then left unset.
							strTool = parser.getAttributeValue(null, "Tool");
						} else if(szName.equals("Item")){
							tdxItemInfo theItemInfo = new tdxItemInfo();
							theItemInfo.mstrID = parser.getAttributeValue(null, "ID");
							theItemInfo.mstrTitle = parser.getAttributeValue(null, "Title");
							theItemInfo.mstrImage = parser.getAttributeValue(null, "Image");
							theItemInfo.mstrType = parser.getAttributeValue(null, "Type");
							theItemInfo.mstrRunTag = parser.getAttributeValue(null, "RunTag");
							// An empty HideFlag keeps the item's default. A non-numeric one sets
							// 0.
							String szHideFlag = parser.getAttributeValue(null, "HideFlag");
							if(szHideFlag != null) {
								try {
									if(!szHideFlag.isEmpty()) {
										int nHideFlag = Integer.parseInt(szHideFlag);
										theItemInfo.SetHideFlag(nHideFlag);
									}
								}catch (Exception err) {
									theItemInfo.SetHideFlag(0);
								}
							}
							theItemInfo.mstrRunParam = parser.getAttributeValue(null, "RunParam");
							if( (theItemInfo.mstrRunParam != null)&&(!theItemInfo.mstrRunParam.isEmpty()) )
								theItemInfo.mRunParams = theItemInfo.mstrRunParam.split(";");
							theItemInfo.mstrTool = strTool;
							if(theItemInfo.mstrTool != null)
								theItemInfo.mToolBarUnit = theItemInfo.mstrTool.split(",");
							// For a duplicate ID the map keeps the last item while the list keeps
							// both.
							mRecJhInfoMap.put(theItemInfo.mstrID,theItemInfo);
							mJhInfoList.add(theItemInfo);
						}
						break;
					case XmlPullParser.END_TAG:
						String szName1 = parser.getName();
						if(szName1.equals("Items")) {
						}	else if(szName1.equals("Item")){

						}
						break;
					default:
						break;
				}
				type = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			nResult = 0;
		} catch (IOException e) {
			e.printStackTrace();
			nResult = 0;
		}

		return nResult;
	}

	protected void SetZxJhInfo() {
		LoadVisibleJhInfo();
		LoadUnVisbelJhInfo();

		// An empty server list clears both lists and persists the empty state.
		if(mJhInfoList.size() == 0) {
			mVisibleJhInfoList.removeAll(mVisibleJhInfoList);
			mUnVisibleJhInfoList.removeAll(mUnVisibleJhInfoList);
			ResetCacheJhInfo();
		} else if( (mVisibleJhInfoList.size() == 0) && (mUnVisibleJhInfoList.size() == 0) ) {
			for(int i = 0; i < mJhInfoList.size(); i++) {
				tdxItemInfo theItemInfo = mJhInfoList.get(i);
				if(theItemInfo.IsHideItem())
					mUnVisibleJhInfoList.add(theItemInfo);
				else
					mVisibleJhInfoList.add(theItemInfo);
			}
			ResetCacheJhInfo();
		} else { //返回的最新的需要和cache对比
			//remove 已经删除的信息
			ArrayList<tdxItemInfo> theTmpDeleteList = new ArrayList<tdxItemInfo>();
			for(int i = 0; i < mVisibleJhInfoList.size(); i++) {
				tdxItemInfo theItemInfo = mVisibleJhInfoList.get(i);
				if(!mRecJhInfoMap.containsKey(theItemInfo.mstrID))
					theTmpDeleteList.add(theItemInfo);
			}
			for(int i = 0; i < theTmpDeleteList.size(); i++) {
				tdxItemInfo theItemInfo = theTmpDeleteList.get(i);
				mVisibleJhInfoList.remove(theItemInfo);
			}
			theTmpDeleteList.removeAll(theTmpDeleteList);

			for(int i = 0; i < mUnVisibleJhInfoList.size(); i++) {
				tdxItemInfo theItemInfo = mUnVisibleJhInfoList.get(i);
				if(!mRecJhInfoMap.containsKey(theItemInfo.mstrID))
					theTmpDeleteList.add(theItemInfo);
			}
			for(int i = 0; i < theTmpDeleteList.size(); i++) {
				tdxItemInfo theItemInfo = theTmpDeleteList.get(i);
				mUnVisibleJhInfoList.remove(theItemInfo);
			}

			for(int i = 0; i < mJhInfoList.size(); i++) {
				tdxItemInfo theItemInfo = mJhInfoList.get(i);
				// Restoring both lists re-put every cached ID into the map, so the map points at
				// the objects those lists now hold.
				if(!mCacheJhInfoMap.containsKey(theItemInfo.mstrID)){
					if(theItemInfo.IsHideItem())
						mUnVisibleJhInfoList.add(theItemInfo);
					else
						mVisibleJhInfoList.add(theItemInfo);
				} else {
					//把theItemInfo的值下发到cache中的item上面
					tdxItemInfo theCacheItemInfo = mCacheJhInfoMap.get(theItemInfo.mstrID);
					theCacheItemInfo.CopyFromOtherTdxItemInfo(theItemInfo);
				}
			}

			ResetCacheJhInfo();
		}

	}

	protected void ResetCacheJhInfo() {
		mIsItemEdited = false;
		JSONArray theVisibleJsonArray = new JSONArray();
		for(int i = 0; i < mVisibleJhInfoList.size(); i++) {
			tdxItemInfo theItemInfo = mVisibleJhInfoList.get(i);
			// Only visible items are registered with the frame.
			myApp.GetTdxFrameV3().AddTdxItemInfo(theItemInfo);
			JSONObject theJsonObj = CreateJsonObjectByTdxItemInfo(theItemInfo);
			theVisibleJsonArray.put(theJsonObj);
		}
		mShareReference.putValue(KEY_SHOW,theVisibleJsonArray.toString());

		JSONArray theUnVisibleJsonArray = new JSONArray();
		for(int i = 0; i < mUnVisibleJhInfoList.size(); i++) {
			tdxItemInfo theItemInfo = mUnVisibleJhInfoList.get(i);
			JSONObject theJsonObj = CreateJsonObjectByTdxItemInfo(theItemInfo);
			theUnVisibleJsonArray.put(theJsonObj);
		}
		mShareReference.putValue(KEY_UNSHOW,theUnVisibleJsonArray.toString());
	}

	public void ExChangeVisiblePosition(int dragPostion, int dropPostion) {
		if(dragPostion < 0)
			return;
		if(dropPostion < 0)
			return;
		// Out-of-range positions, such as padding cells in the grid, are ignored.
		if(dragPostion >= mVisibleJhInfoList.size())
			return;
		if(dropPostion >= mVisibleJhInfoList.size())
			return;

		tdxItemInfo theDragItemInfo = mVisibleJhInfoList.get(dragPostion);
		tdxItemInfo theDropItemInfo = mVisibleJhInfoList.get(dropPostion);

		// A swap, not a move. For example, drag 0 and drop 2 on [A,B,C] give [C,B,A].
		mVisibleJhInfoList.set(dragPostion,theDropItemInfo);
		mVisibleJhInfoList.set(dropPostion,theDragItemInfo);
		mIsItemEdited = true;
	}

	public void FlushCache() {
		if(mIsItemEdited)
			ResetCacheJhInfo();
	}
}
