/*
 * Loads a list of stock entries from a JSON file chosen for the current trade account and answers
 * code searches over it. InitData picks the file path and a field-id list from the type and
 * account id, then parses the file into the shared entry list. GetInitGpdm and GetSearchGpdm turn
 * that list into pipe-joined strings for display. Code and name always come from F140 and F141,
 * and the two extra columns come from the third and fourth configured field ids.
 */
package com.syvitix.View;

import android.content.Context;
import android.util.Log;

import com.syvitix.AndroidCore.App;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxJsonJx;
import com.syvitix.tdxUtil.tdxT2EEReuslt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class tdxRzRqGpdmUtil {
	private Context mContext = null;
	private App mApp = null;
	 
	/**
	 * Comma-separated field ids from the trade config; only the entries at index 2 and 3 are used.
	 */
	private String mRzrqFunc = "";
	private String mFunc1 = "";
	private String mFunc2 = "";
	private String mFunc3 = "";
	private String mFunc4 = "";
	
	class tdxRzBuyGpdmInfo {
		private String mGpdm = "";	
		private String mGpName = "";	
		private String mFuncItem3 = "";
		private String mFuncItem4 = "";
		
		public tdxRzBuyGpdmInfo(Context context) {
			
		}
	}
	/**
	 * Created by the first InitData and refilled on each parse; both Get methods read it.
	 */
	private ArrayList<tdxRzBuyGpdmInfo> mtdxRzRqGpdmInfoList;
	
	
	public tdxRzRqGpdmUtil(Context context) {
		mContext = context;
		mApp = (App)context.getApplicationContext();
	}
	
	
	
	public void InitData(String nRqrzType){
		Log.d("XXF", "=tdxRzRqGpdmUtil=nRqrzType=="+nRqrzType);
		if (mtdxRzRqGpdmInfoList == null)
			mtdxRzRqGpdmInfoList = new ArrayList<tdxRzBuyGpdmInfo>();
		String filePath="";
		if (nRqrzType.equals("TM_RZMR")) {
			// The path sits under the user data folder and depends on the account id: for id 999
			// with the default name it is webApp/app/jydata/data999/xyjyptcx.json.
			String szPath="webApp/app/jydata/data" + GetCurJyQsID() + "/"+mApp.GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYRZBUYSEARPATH", "xyjyptcx.json");
			if (!szPath.isEmpty()) {
				filePath = mApp.GetUserDataPath() + szPath;
			} else  {
				filePath=mApp.GetUserDataPath()+"user/xyjyptcx.json";
			}
			mRzrqFunc = mApp.GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYRZBUYSEARFUNC", "F140,F141,F546,F5550");
			
		} else if (nRqrzType.equals("TM_DBPMR")) {
			String szPath="webApp/app/jydata/data" + GetCurJyQsID() + "/" + mApp.GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYDBPBUYSEARFPATH", "xyjydbpcx.json");
			if (!szPath.isEmpty()) {
				filePath = mApp.GetUserDataPath() + szPath;
			} else  {
				filePath=mApp.GetUserDataPath()+"user/xyjydbpcx.json";
			}
			mRzrqFunc = mApp.GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYDBPBUYSEARFUNC", "F140,F141,F1187,F101");
			
		}
		// A value without a comma leaves mFunc3 and mFunc4 unchanged; the default
		// "F140,F141,F546,F5550" sets them to F546 and F5550.
		if (mRzrqFunc.contains(",")) {
			String[] func = mRzrqFunc.split(",",-1);
			// The third and fourth field ids fill the extra columns
			mFunc3 = func.length > 2 ? func[2] : "";
			mFunc4 = func.length > 3 ? func[3] : "";
		}
		if(filePath.length()>0){
			ParsingRzjsondata(filePath);
		}
	}
	
	// Entries whose code contains the given text, as code|name|item3|item4
	public String[] GetSearchGpdm(String name) {
		ArrayList<String> mGpdmInfoList = new ArrayList<String>();
		
		// The match is a case-sensitive substring test on the code only; names are never searched.
		for (int i=0; i<mtdxRzRqGpdmInfoList.size(); i++) {
			tdxRzBuyGpdmInfo nGpdmInfo = mtdxRzRqGpdmInfoList.get(i);
			if (nGpdmInfo.mGpdm.indexOf(name) != -1) {
				mGpdmInfoList.add(nGpdmInfo.mGpdm+"|"+nGpdmInfo.mGpName +"|"+nGpdmInfo.mFuncItem3+"|"+nGpdmInfo.mFuncItem4);
			}
		}
		
		// With no matches this is an empty array, which the view shows as an empty list.
		String[]Data = mGpdmInfoList.toArray(new String[mGpdmInfoList.size()]);
		
		return Data;
	}
				
	// All entries, as code|name|item3|item4
	public String[] GetInitGpdm() {
		ArrayList<String> mInitGpdmInfoList = new ArrayList<String>();
		
		for (int i=0; i<mtdxRzRqGpdmInfoList.size(); i++) {
			tdxRzBuyGpdmInfo nGpdmInfo = mtdxRzRqGpdmInfoList.get(i);
			mInitGpdmInfoList.add(nGpdmInfo.mGpdm+"|"+nGpdmInfo.mGpName +"|"+nGpdmInfo.mFuncItem3+"|"+nGpdmInfo.mFuncItem4);
		}
		
		String[]Data = mInitGpdmInfoList.toArray(new String[mInitGpdmInfoList.size()]);
		
		return Data;
	}
			
	
	/**
	 * Loads the stock list from the given JSON file.
	 */
	private void ParsingRzjsondata(String jsonPath) {
		try {
			// A file that is missing or cannot be read reaches the parser as an empty string.
			tdxT2EEReuslt aTdxT2EEResult = tdxJsonJx.ProecessT2EEResult(ResolveTxtFile(jsonPath));
			
			ArrayList<tdxT2EEReuslt.tdxFieldItem> mFieldContList = aTdxT2EEResult.mFieldContList;
			// Clearing happens only after parsing succeeds, so if the parser throws, the previous
			// entries are kept.
			if (mtdxRzRqGpdmInfoList != null)
				mtdxRzRqGpdmInfoList.clear();
			// Each of the mReturnNum rows is read field by field, by field id and row index.
			for (int i=0; i<aTdxT2EEResult.mReturnNum; i++) {
				Log.d("XXF", "==gpdminfo.mGpdm=="+aTdxT2EEResult.GetReturnItem("F140",i)+"===gpdminfo.mGpName===="+aTdxT2EEResult.GetReturnItem("F141",i));
				tdxRzBuyGpdmInfo gpdminfo = new tdxRzBuyGpdmInfo(mContext);
				gpdminfo.mGpdm = aTdxT2EEResult.GetReturnItem("F140",i) ;
				gpdminfo.mGpName = aTdxT2EEResult.GetReturnItem("F141",i);
				gpdminfo.mFuncItem3 = aTdxT2EEResult.GetReturnItem(mFunc3,i);
				gpdminfo.mFuncItem4 = aTdxT2EEResult.GetReturnItem(mFunc4,i);
				mtdxRzRqGpdmInfoList.add(gpdminfo);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads a UTF-8 text file into one string; returns "" on error.
	 */
	public  String ResolveTxtFile(String txtPath)
	{
		InputStreamReader inputStreamReader ;
		try{
			File f = new File(txtPath); 
			if(f == null)
				return "";
			InputStream is = new FileInputStream(f);
			inputStreamReader  = new InputStreamReader(is,"utf-8");
		}catch (Exception e){
			e.printStackTrace();
			return "";
		}

		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			// readLine drops line breaks, so the lines are joined without separators.
			while ((line = reader.readLine()) != null) {  
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();  
			return  "";
		}
		return sb.toString();

	}
	
	/**
	 * Returns the current trade account's id, or 999 when there is no current account info; the id
	 * picks both the data folder and the config entries.
	 */
	public int GetCurJyQsID(){
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo == null)
			return 999;
		else {
			return theV2JyUserInfo.mQsid;
		}
	}
}
