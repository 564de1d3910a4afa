/*
 * Loads saved login records from user/user.xml under the user path into a list of UserInfo, one
 * per Node element, and filters that list by login mode. LoadTdxUserRecored opens the file and
 * passes it to LoadUserRecored, which clears the list and walks the pull-parser events. The
 * recored attribute of Nodes goes into mRecored. Errors are printed and not rethrown.
 */
package com.syvitix.tdxJyInfo;

import android.util.Xml;

import com.syvitix.AndroidCore.tdxAndroidCore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class tdxUserRecored {
	/**
	 * Keeps its old value when the recored attribute is absent or is not an integer.
	 */
	private  int mRecored = 0;
	/**
	 * Created once in the constructor and refilled in place, so a list already returned by
	 * GetUserRecoredList sees each reload.
	 */
	private ArrayList<UserInfo> mUserRecoredList = null;
	
	public tdxUserRecored()
	{
		mUserRecoredList = new ArrayList<UserInfo>(0);
	}
	
	public ArrayList<UserInfo> GetUserRecoredList()
	{
		return mUserRecoredList;
	}
	
	/**
	 * Matches nHostType against nDlfs. Example: records with nDlfs 0, 1, 0 and nHostType 0 give a
	 * list of two. When nothing matches, it returns null rather than an empty list.
	 */
	public ArrayList<UserInfo> GetUserRecoredListByHostType(int nHostType)
	{
		ArrayList<UserInfo> theUserRecoredList = null;
		
		if(mUserRecoredList == null) return theUserRecoredList;
		theUserRecoredList = new ArrayList<UserInfo>(0);
		for(int i = 0; i < mUserRecoredList.size(); i++)
		{
			if(nHostType == mUserRecoredList.get(i).nDlfs) {
				theUserRecoredList.add(mUserRecoredList.get(i));
			}
		}
		
		if(theUserRecoredList.size() == 0) theUserRecoredList = null;
		
		return theUserRecoredList;
	}
	
	/**
	 * Always returns false, even after a successful load. A missing file throws before the list is
	 * cleared, so the old records remain.
	 */
	public boolean LoadTdxUserRecored()
	{
		FileInputStream fin = null;
        String szFileName = tdxAndroidCore.GetUserPath() + "user/user.xml";
        try {
            fin = new FileInputStream(szFileName);
            LoadUserRecored(fin);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally on every path, including parse failures.
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
		
		
		return false;
	}
	
    private void LoadUserRecored(InputStream stream) throws XmlPullParserException,IOException
    {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, "UTF-8");
        // Clearing first stops repeated loads from duplicating records. A parse error partway
        // through leaves only the records read so far.
        mUserRecoredList.clear();
        int type = parser.getEventType();
        while(type != XmlPullParser.END_DOCUMENT) {
                switch (type){
                        case XmlPullParser.START_DOCUMENT:
                                break;
                        case XmlPullParser.START_TAG:
                                String szName = parser.getName();
                                if(szName.equals("Nodes")){
                                	String strRecored = parser.getAttributeValue(null, "recored");
                                	if(strRecored != null){
                                		try{
                                			mRecored = Integer.parseInt(strRecored);
                                		}
                                		catch (Exception e){
                                			
                                		}
                                	}
								}
                                else if(szName.equals("Node")){
                                        UserInfo tdxUserInfo = new UserInfo();
                                        String szDllx = parser.getAttributeValue(null, "dllx");
                                        String szDlfs = parser.getAttributeValue(null, "dlfs");
                                        String szQsid = parser.getAttributeValue(null, "qsid");
                                        String szAqfs = parser.getAttributeValue(null, "aqfs");
                                        String strDlyybid = parser.getAttributeValue(null, "dlyybid");
                                        String strUselevel2 = parser.getAttributeValue(null, "uselevel2");
                                        

                                        // All six parses share one try, so the first failure
                                        // leaves that field and every later one at 0. Example: a
                                        // missing dlfs (parseInt(null) throws) keeps nDllx but
                                        // zeroes the next five fields. The record is still added.
                                        try{
                                        	tdxUserInfo.nDllx = Integer.parseInt(szDllx);
                                        	tdxUserInfo.nDlfs = Integer.parseInt(szDlfs);
                                        	tdxUserInfo.nQsid = Integer.parseInt(szQsid);
                                        	tdxUserInfo.nAqfs = Integer.parseInt(szAqfs);
                                        	tdxUserInfo.nDlyybid = Integer.parseInt(strDlyybid);
                                        	tdxUserInfo.nUselevel2 = Integer.parseInt(strUselevel2);
                                        }
                                        catch (Exception e){
                                        }
                                        
                                        // getAttributeValue returns null for an absent attribute,
                                        // which replaces the "" default.
                                        tdxUserInfo.szDlzh = parser.getAttributeValue(null, "dlzh");
                                        tdxUserInfo.szKhh = parser.getAttributeValue(null, "khh");
                                        mUserRecoredList.add(tdxUserInfo);
                                }

                                break;
                        case XmlPullParser.END_TAG:
                                String szEndName = parser.getName();
                                if(szEndName.equals("Nodes")){

                                }
                                break;
                }
                // next() moves to the following event, and the loop stops at END_DOCUMENT.
                type = parser.next();
        }
    }

	
	/**
	 * Holds the attributes of one Node. Integer fields default to 0 and strings to "", and they
	 * keep those defaults when an attribute cannot be parsed.
	 */
	public static class UserInfo {
		public int nDlyybid = 0;
		public int nQsid = 0;
		public int nDlfs = 0;
		public int nDllx = 0;
		public int nAqfs = 0;
		public int nUselevel2 = 0;
		public String szDlzh = "";
		public String szKhh = "";
		
		public UserInfo()
		{
			
		}
	}
}
