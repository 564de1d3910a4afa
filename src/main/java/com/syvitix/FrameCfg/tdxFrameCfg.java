/*
 * Reads a main-bar layout from framecfg.xml under the user path into the static mTdxMainBarInfo,
 * and keeps a static table from main-bar keys to integer function IDs. Every instance and other
 * classes share that table through RegisterMainBarNativeFunc. The constructor adds its default
 * keys only when no table exists yet. LoadTdxFrameCfg opens the file and passes the stream to a
 * pull-parser loop, which builds one tdxMainBar per mainbar element, adds a tdxMainBarButton for
 * each button inside it, and publishes the bar at its end tag.
 */
package com.syvitix.FrameCfg;

import android.util.Xml;

import com.syvitix.AndroidCore.tdxAndroidCore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class tdxFrameCfg {
	
	//处理MainBar点击响应枚举表
	public static HashMap<String, Integer> mMapMainBarFuncId;
	/**
	 * Set by LoadFrameCfg at each closing mainbar tag, so with several mainbar elements the last
	 * one wins; stays null until a mainbar element has closed.
	 */
	public static tdxMainBar mTdxMainBarInfo = null;
	
	/**
	 * Creates the shared table on first use; a key already present gets its ID replaced, so the
	 * last registration for a key wins.
	 */
	public static void RegisterMainBarNativeFunc(String szKey, int nFuncId){
		if(mMapMainBarFuncId == null)
			mMapMainBarFuncId = new HashMap<String, Integer>();
		mMapMainBarFuncId.put(szKey, nFuncId);
	}
	
	public tdxFrameCfg(){
		// Defaults are added only when the table does not exist yet, so if
		// RegisterMainBarNativeFunc ran before any instance was built (as the tdxFrameCfgV3
		// constructor does), none of these keys are put in.
		if(mMapMainBarFuncId == null){
			mMapMainBarFuncId = new HashMap<String, Integer>();
			mMapMainBarFuncId.put("TM_OEMSY",0x200a0000);        //OEM首页
			mMapMainBarFuncId.put("TM_FIND",0x2f230000);         //发现首页
			mMapMainBarFuncId.put("TM_SY",0x200a0000);           //首页
			mMapMainBarFuncId.put("TM_ZXG",0x2f1d0000);          //自选
			mMapMainBarFuncId.put("TM_HQ",0x2f140000);           //行情
			mMapMainBarFuncId.put("TM_ZX",0x2f0b0000);           //资讯
			mMapMainBarFuncId.put("TM_JY",0x51200000);           //交易
			mMapMainBarFuncId.put("TM_WO",0x2f210000);           //我的
			mMapMainBarFuncId.put("TM_ZXG+SC",0x2f220000);
			mMapMainBarFuncId.put("TM_ZDY1",0x2f500000);
			mMapMainBarFuncId.put("TM_ZDY2",0x2f510000);
			mMapMainBarFuncId.put("TM_ZDY3",0x2f520000);
			mMapMainBarFuncId.put("TM_ZDY4",0x2f530000);
			mMapMainBarFuncId.put("TM_ZDY5",0x2f540000);
		}
	}

	/**
	 * Exceptions from opening or parsing are printed and not rethrown; if parsing stops partway, a
	 * mainbar that already closed stays published.
	 */
	public boolean LoadTdxFrameCfg(){
		String szFileName = tdxAndroidCore.GetUserPath() + "syscfg/" + "framecfg.xml";
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(szFileName);
			LoadFrameCfg(fin);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Walks the pull-parser events once until END_DOCUMENT; theMainBar is the bar being filled
	 * between a mainbar start and end tag and is null outside one.
	 */
	private void LoadFrameCfg( InputStream stream ) throws XmlPullParserException, IOException{
		XmlPullParser parser = Xml.newPullParser();
	    parser.setInput(stream, "UTF-8");

	    // 获得事件
	    // int类型， 分别是START_DOCUMENT、END_DOCUMENT、START_TAG、END_TAG、TEXT
	    int type = parser.getEventType();
	    String szName;
	    String strTemp;
	    String strFirstId;
	    String strUsetxt;
	    tdxMainBar theMainBar = null;
	    // 循环解析XML文件
	    while(type != XmlPullParser.END_DOCUMENT){
	        switch(type){
	        case XmlPullParser.START_DOCUMENT:
	            // 开始文档
	            break;
	        case XmlPullParser.START_TAG:
	            // 开始元素
	            szName = parser.getName();
	            if(szName.equals("mainbar")){
	            	theMainBar = new tdxMainBar();
	            	strFirstId = parser.getAttributeValue(null, "firstid");
	            	strUsetxt  = parser.getAttributeValue(null, "usetxt");
	            	// usetxt is parsed only when firstid is present and both share one try, so
	            	// firstid="2" with no usetxt gives mFirstId 2 while parseInt(null) throws and
	            	// mUsetxt keeps 0; a non-numeric firstid leaves both defaults.
	            	if (strFirstId != null) {
	            		try{
	            			theMainBar.mFirstId = Integer.parseInt(strFirstId);
	            			theMainBar.mUsetxt  = Integer.parseInt(strUsetxt);
	            		}catch(Exception e){
	            			
	            		}
	            	}
				}else if(szName.equals("button")){
					// Buttons outside an open mainbar are ignored.
					if (theMainBar != null) {
						tdxMainBarButton theMainBarButton = new tdxMainBarButton();
						
						strTemp  =  parser.getAttributeValue(null, "id");	//id="240"
						// A missing or non-numeric id leaves mid at -1.
						try{
							theMainBarButton.mid = Integer.parseInt(strTemp);
						}catch(Exception e){
							
						}
						// getAttributeValue returns null for a missing attribute, so these fields
						// can end up null instead of keeping their empty defaults.
						theMainBarButton.mstrFuncURI	=  parser.getAttributeValue(null, "funcURI");
						theMainBarButton.mstrName		=  parser.getAttributeValue(null, "Name");
						theMainBarButton.mstrSubName	=  parser.getAttributeValue(null, "SubName");
						theMainBarButton.mstrUrl		=  parser.getAttributeValue(null, "url");
						theMainBarButton.mstrIcon		=  parser.getAttributeValue(null, "Icon");
						theMainBarButton.mstrIcon_p		=  parser.getAttributeValue(null, "Icon_p");
						theMainBar.mButtonList.add(theMainBarButton);
					}
				}
	            break;
	        case XmlPullParser.TEXT:
	            // 文本
	            break;
	        case XmlPullParser.END_TAG:
	            // 结束元素
	            szName = parser.getName();
	            if(szName.equals("mainbar")){
	            	// Clearing theMainBar means buttons after this end tag are dropped until
	            	// another mainbar starts.
	            	mTdxMainBarInfo = theMainBar;
	            	theMainBar = null;
				}
	            break;
	        }
	        // 下一个元素并触发相应事件
	        type = parser.next();
	    } 		
	}
	
	/**
	 * Non-static inner class, so each instance needs an enclosing tdxFrameCfg, which LoadFrameCfg
	 * supplies; buttons stay in document order.
	 */
	public class tdxMainBar{
		public int mFirstId = 1;		//第一个按钮ID
		public int mUsetxt = 0;			//是否使用文字
		public ArrayList<tdxMainBarButton> mButtonList = new ArrayList<tdxMainBarButton>();
		
		/**
		 * Linear scan returning the first button with that ID, or null; buttons whose id failed to
		 * parse all share -1, so searching -1 finds the first of them.
		 */
		public tdxMainBarButton FindBtnById(int nId){
			int nNum = mButtonList.size();
			for(int i=0;i<nNum;i++){
				if(mButtonList.get(i).mid == nId)
					return mButtonList.get(i);
			}
			return null;
		}
		
		/**
		 * Throws IndexOutOfBoundsException when nIndex is outside 0 to size minus one.
		 */
		public tdxMainBarButton FindBtnByIndex(int nIndex){
			return mButtonList.get(nIndex);
		}
		
		/**
		 * A null szFuncURI never matches, since equals(null) is false, so the result is then null.
		 */
		public tdxMainBarButton FindBtnByFuncURI(String szFuncURI){
			int nNum = mButtonList.size();
			for(int i=0;i<nNum;i++){
				// A button parsed without a funcURI attribute has a null mstrFuncURI and is
				// skipped.
				if(mButtonList.get(i).mstrFuncURI != null && mButtonList.get(i).mstrFuncURI.equals(szFuncURI))
					return mButtonList.get(i);
			}
			return null;
		}
	}
	
	/**
	 * Fields start as empty strings and -1, but LoadFrameCfg overwrites them directly from the
	 * attributes.
	 */
	public class tdxMainBarButton{
		public String	mstrName = "";			//主标题
		public String	mstrSubName = "";		//小标题
		public String	mstrFuncURI = "";		//响应函数名
		public String	mstrUrl = "";			//Url
		public int		mid = -1;				//按钮ID
		public String	mstrIcon = "";			//默认图标
		public String	mstrIcon_p = "";		//点击时按钮图标
	}
}
