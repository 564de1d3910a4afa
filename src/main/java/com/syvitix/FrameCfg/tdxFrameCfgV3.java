/*
 * Loads UIConfig.xml from the user data folder into a DOM and turns it into item lists for the
 * Frame, LeftSide and Tool sections, a pass over SecViewDef entries, and a skin list. Each item is
 * built by tdxItemInfo.LoadItemInfoByElment, which is handed the shared mMapTdxItemInfo. Every
 * lookup by ID goes through that one map. The constructor also registers keys in the static table
 * of tdxFrameCfg, so every user of that table sees them. Call LoadUIConfig after construction;
 * until then the lists are empty and the first item is null.
 */
package com.syvitix.FrameCfg;

import android.content.Context;

import com.syvitix.AndroidCore.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class tdxFrameCfgV3 {

	/**
	 * Supplies GetUserDataPath for locating UIConfig.xml; the constructor throws
	 * ClassCastException if the application context is not an App.
	 */
	protected App myApp;
	protected ArrayList<tdxItemInfo> mFrameCfgList = null;
	protected ArrayList<tdxItemInfo> mSideCfgList = null;
	protected ArrayList<tdxItemInfo> mToolCfgList = null;
	/**
	 * Keyed by mstrID and passed into every LoadItemInfoByElment call; LoadUIConfig never clears
	 * it.
	 */
	protected HashMap<String, tdxItemInfo> mMapTdxItemInfo = null;
	/**
	 * FirstItem attribute of the first Frame element; LoadFrameElment compares item IDs with it,
	 * so it is set before that call.
	 */
	protected String mstrFirstItem = "";
	/**
	 * Kept from an earlier load when a new Frame has no matching item, since LoadFrameElment never
	 * resets it.
	 */
	protected tdxItemInfo mFirstItemInfo = null;		//首按钮CurItemInfo
	protected tdxItemInfo mHQItemInfo = null;			//行情主菜单CurItemInfo
	protected tdxItemInfo mTradeItemInfo = null;		//交易主菜单CurItemInfo
	protected tdxSkinMan mSkinMan = null;				//换肤信息
	
	/**
	 * Registrations go into the static table shared with tdxFrameCfg and replace any earlier ID
	 * for the same key. This call creates the table if it is missing, so a tdxFrameCfg built
	 * afterwards skips its own defaults. Some keys share one ID, such as ZDYHQSC and HqZones.
	 */
	public tdxFrameCfgV3( Context myContext){
		myApp = (App)myContext.getApplicationContext();
		mFrameCfgList = new ArrayList<tdxItemInfo>();
		mSideCfgList = new ArrayList<tdxItemInfo>();
		mToolCfgList = new ArrayList<tdxItemInfo>();
		mMapTdxItemInfo = new HashMap<String, tdxItemInfo>();
		mSkinMan = new tdxSkinMan();

		//注册所有由NativeFunc指定打开界面
		tdxFrameCfg.RegisterMainBarNativeFunc("HQ", 0x2f220000);    				//行情首页
		tdxFrameCfg.RegisterMainBarNativeFunc("ZX", 0x2f0b0000);					//资讯首页
		tdxFrameCfg.RegisterMainBarNativeFunc("FIND", 0x2f360000);					//发现页
		tdxFrameCfg.RegisterMainBarNativeFunc("ZXG", 0x2f1d0000);					//自选页
		tdxFrameCfg.RegisterMainBarNativeFunc("HQZXGEDIT", 0x2f1e0000);    		//修改自选股页
		tdxFrameCfg.RegisterMainBarNativeFunc("HQSC", 0x2f070000);					//市场页
		tdxFrameCfg.RegisterMainBarNativeFunc("HQPM", 0x20080000);    				//排名页
		tdxFrameCfg.RegisterMainBarNativeFunc("HQGG", 0x2c000000);					//公告页
		tdxFrameCfg.RegisterMainBarNativeFunc("HQXGRL", 0x2f1f0000);
		
		tdxFrameCfg.RegisterMainBarNativeFunc("DJTX", 0x63100000);
		tdxFrameCfg.RegisterMainBarNativeFunc("WLZT", 0x30500000);					//网络状态
		tdxFrameCfg.RegisterMainBarNativeFunc("BBXX", 0x30700000);					//版本信息
		
		tdxFrameCfg.RegisterMainBarNativeFunc("ZZSZ", 0x62e00000);
		tdxFrameCfg.RegisterMainBarNativeFunc("PFSZ", 0x31000000);					//皮肤设置
		tdxFrameCfg.RegisterMainBarNativeFunc("YYSZ", 0x31200000);
		tdxFrameCfg.RegisterMainBarNativeFunc("ZDYS", 0x31100000);
		tdxFrameCfg.RegisterMainBarNativeFunc("YHFK", 0x31300000);
		
		tdxFrameCfg.RegisterMainBarNativeFunc("ZDYHQSC", 0x2f130000);
		tdxFrameCfg.RegisterMainBarNativeFunc("ZDYHQSCZONE", 0x2f2e0000);
		tdxFrameCfg.RegisterMainBarNativeFunc("ZDYTabEdit", 0x2f300000);
		tdxFrameCfg.RegisterMainBarNativeFunc("HqZones", 0x2f130000);
		
		tdxFrameCfg.RegisterMainBarNativeFunc("buy", 0x52100000);					//买入
		tdxFrameCfg.RegisterMainBarNativeFunc("sell", 0x52110000);    				//卖出
		tdxFrameCfg.RegisterMainBarNativeFunc("JyFst", 0x52120000);  				//JyFst
		tdxFrameCfg.RegisterMainBarNativeFunc("JyCh", 0x51b00000);  				//JyCh

		tdxFrameCfg.RegisterMainBarNativeFunc("GRZL", 0x63500000);					//个人资料
		tdxFrameCfg.RegisterMainBarNativeFunc("XTSZ", 0x2f210000);					//系统设置
		tdxFrameCfg.RegisterMainBarNativeFunc("XXZX", 0x62d00000);
		tdxFrameCfg.RegisterMainBarNativeFunc("DYHTX", 0x63090000);
		tdxFrameCfg.RegisterMainBarNativeFunc("ZHGL", 0x63200000);					//账户管理
		tdxFrameCfg.RegisterMainBarNativeFunc("WDSC", 0x63800000);
		tdxFrameCfg.RegisterMainBarNativeFunc("XGMM", 0x63060000);    				//修改密码
		tdxFrameCfg.RegisterMainBarNativeFunc("ZXKF", 0x71000000); 	    			//在线客服
		tdxFrameCfg.RegisterMainBarNativeFunc("WDTG", 0x70010000);
		tdxFrameCfg.RegisterMainBarNativeFunc("NOTICE", 0x71500000); 	    		//公告
		
	}

	public tdxSkinMan GetTdxSkinMan(){
		return mSkinMan;
	}
	
	/**
	 * Null items are ignored; an item whose mstrID repeats an existing key replaces the earlier
	 * one.
	 */
	public void AddTdxItemInfo(tdxItemInfo theItemInfo){
		if(theItemInfo != null){
			mMapTdxItemInfo.put(theItemInfo.mstrID, theItemInfo);
		}
	}

	/**
	 * Guards a null key because HashMap accepts one and could otherwise return an item stored
	 * under a null mstrID.
	 */
	public tdxItemInfo FindTdxItemInfoByKey(String strKey){		
		if(strKey == null) 
		{
			return null;
		}
		return mMapTdxItemInfo.get(strKey);
	}

	/**
	 * The HQ, trade and tool lookups all search the same map, so an ID from any section can be
	 * found through any of them.
	 */
	public tdxItemInfo FindHQItemInfoByID(String strID){
		return FindTdxItemInfoByKey(strID);
	}
	
	public tdxItemInfo FindTradeItemInfoByID(String strID){
		return FindTdxItemInfoByKey(strID);
	}
	
	public tdxItemInfo FindToolItemInfoByID(String strID){
		return FindTdxItemInfoByKey(strID);
	}
	
	public int GetFrameBtnNum(){
		return mFrameCfgList.size();
	}
	
	/**
	 * Valid for 0 to GetFrameBtnNum() minus one; other values throw IndexOutOfBoundsException.
	 */
	public tdxItemInfo GetItemInfo(int nNo){
		return mFrameCfgList.get(nNo);
	}

	public String GetFirstItemID(){
		return mstrFirstItem;
	}

	/**
	 * Null until a Frame child whose ID equals FirstItem has been loaded.
	 */
	public tdxItemInfo GetFisrtItem(){
		return mFirstItemInfo;
	}
	
	/**
	 * Linear search of the LeftSide items for a fixed ID, returning the first match or null;
	 * GetTradeCenter and GetTradeBottom do the same for their own IDs.
	 */
	public tdxItemInfo GetTradeHead(){
		int nNum = mSideCfgList.size();
		for(int i=0;i<nNum;i++){
			tdxItemInfo theItem = mSideCfgList.get(i);
			if( theItem.mstrID.equals("GrzxHead"))
				return theItem;
		}
		
		return null;
	}
	
	public tdxItemInfo GetTradeCenter(){
		int nNum = mSideCfgList.size();
		for(int i=0;i<nNum;i++){
			tdxItemInfo theItem = mSideCfgList.get(i);
			if( theItem.mstrID.equals("GrzxCenter"))
				return theItem;
		}
		
		return null;		
	}
	
	public tdxItemInfo GetTradeBottom(){
		int nNum = mSideCfgList.size();
		for(int i=0;i<nNum;i++){
			tdxItemInfo theItem = mSideCfgList.get(i);
			if( theItem.mstrID.equals("GrzxBottom"))
				return theItem;
		}
		
		return null;			
	}
	
	/**
	 * A failure to build the parser, open the file or parse it prints the trace and returns before
	 * any list is touched, so the earlier contents stay in place.
	 */
	public void LoadUIConfig(){
		//获取 Document 构建器工厂
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = null;
		try {
			db = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return;
		}

		//解析 xml 为 Document 对象  
		File f = new File( myApp.GetUserDataPath() + "syscfg/", "UIConfig.xml");
		InputStream is = null;
		try {
			is = new FileInputStream(f);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return;
		}

		Document doc = null;
		try {
			doc = db.parse(is);
		} catch (SAXException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		//获取根节点
		Element root = doc.getDocumentElement();
		// getElementsByTagName searches every descendant in document order, so only the first
		// Frame anywhere under the root is used, even a nested one.
		NodeList theElementFrame = root.getElementsByTagName("Frame");
		if(theElementFrame != null && theElementFrame.getLength() >0){
			Element theFrameNode = (Element)theElementFrame.item(0);
			if(theFrameNode != null){
				mstrFirstItem = theFrameNode.getAttribute("FirstItem");
				// getChildNodes also returns text and comment nodes; each loader keeps only
				// element nodes.
				NodeList theFrameList = theFrameNode.getChildNodes();
				LoadFrameElment(theFrameList);
			}
		}
		
		// A missing section skips its loader, and since the clearing happens inside the loaders,
		// that section keeps the items from any earlier load.
		theElementFrame = root.getElementsByTagName("LeftSide");
		if(theElementFrame != null && theElementFrame.getLength() >0){
			NodeList theSideList = theElementFrame.item(0).getChildNodes();
			LoadSideElment(theSideList);
		}
		
		theElementFrame = root.getElementsByTagName("Tool");
		if(theElementFrame != null && theElementFrame.getLength() >0){
			NodeList theSideList = theElementFrame.item(0).getChildNodes();
			LoadToolElment(theSideList);
		}
		
		theElementFrame = root.getElementsByTagName("SecViewDef");
		if(theElementFrame != null && theElementFrame.getLength() >0){
			NodeList theSideList = theElementFrame.item(0).getChildNodes();
			LoadSecViewDefElment(theSideList);
		}
		
		//加载皮肤
		NodeList theElementSkin = root.getElementsByTagName("Skin");
		if(theElementSkin != null && theElementSkin.getLength() >0){
			NodeList theSkinList = theElementSkin.item(0).getChildNodes();
			LoadSkinElment(theSkinList);
		}
	}
	
	protected void LoadFrameElment(NodeList theFrameList){
		// Emptied before the null and empty checks, so an empty Frame still clears the old items.
		mFrameCfgList.removeAll(mFrameCfgList);
		if(theFrameList == null)
			return;
		
		int nNodeNum = theFrameList.getLength();
		if( nNodeNum == 0 )
			return;

		for(int i=0;i<nNodeNum;i++){
			Node theNode = theFrameList.item(i);
			if( theNode.getNodeType() == Node.ELEMENT_NODE ){
				Element theElement = (Element)theNode;
				tdxItemInfo theItemInfo = new tdxItemInfo();
				theItemInfo.LoadItemInfoByElment(null, theElement, mMapTdxItemInfo, theItemInfo);
				theItemInfo.SetFrameItemFlag(true);	//设置为主框架
				mFrameCfgList.add(theItemInfo);

				// Checked on every item, so if several share the FirstItem ID the last one becomes
				// mFirstItemInfo; with no match the previous value remains.
				if(theItemInfo.mstrID != null && theItemInfo.mstrID.equals(mstrFirstItem))
					mFirstItemInfo = theItemInfo; 
			}
		}
	}
	
	protected void LoadSideElment(NodeList theSideList){
		mSideCfgList.removeAll(mSideCfgList);
		if(theSideList == null)
			return;
		
		int nNodeNum = theSideList.getLength();
		if( nNodeNum == 0 )
			return;		

		for(int i=0;i<nNodeNum;i++){
			Node theNode = theSideList.item(i);
			if( theNode.getNodeType() == Node.ELEMENT_NODE ){
				Element theElement = (Element)theNode;
				tdxItemInfo theItemInfo = new tdxItemInfo();
				theItemInfo.LoadItemInfoByElment(null, theElement, mMapTdxItemInfo, theItemInfo);
				mSideCfgList.add(theItemInfo);
			}
		}	
		
	}
	
	protected void LoadToolElment(NodeList theToolList){
		mToolCfgList.removeAll(mToolCfgList);
		if(theToolList == null)
			return;
		
		int nNodeNum = theToolList.getLength();
		if( nNodeNum == 0 )
			return;		

		for(int i=0;i<nNodeNum;i++){
			Node theNode = theToolList.item(i);
			if( theNode.getNodeType() == Node.ELEMENT_NODE ){
				Element theElement = (Element)theNode;
				tdxItemInfo theItemInfo = new tdxItemInfo();
				theItemInfo.LoadItemInfoByElment(null, theElement, mMapTdxItemInfo, theItemInfo);
				mToolCfgList.add(theItemInfo);
			}
		}
	}
	
	protected void LoadSkinElment(NodeList theSkinList){
		// Cleared first, so a Skin element with no element children leaves the skin list empty.
		mSkinMan.CleanSkinInfo();
		if(theSkinList == null)
			return;
		
		int nNodeNum = theSkinList.getLength();
		if( nNodeNum == 0 )
			return;	
		
		for(int i=0;i<nNodeNum;i++){
			String strID;
			String strTitle;
			Node theNode = theSkinList.item(i);
			if( theNode.getNodeType() == Node.ELEMENT_NODE ){
				Element theElement = (Element)theNode;
				// getAttribute returns an empty string for a missing attribute, so a skin without
				// ID or Title is still added.
				strID = theElement.getAttribute("ID");
				strTitle = theElement.getAttribute("Title");
				mSkinMan.AddSkinInfo(strID, strTitle);
			}			
		}
				
	}
	
	/**
	 * Unlike the other loaders, this one clears nothing and keeps no list; each tdxItemInfo it
	 * builds is dropped after LoadItemInfoByElment returns, so only what that call does with the
	 * shared map remains.
	 */
	protected void LoadSecViewDefElment(NodeList theSecViewDefList){
		if(theSecViewDefList == null)
			return;
		
		int nNodeNum = theSecViewDefList.getLength();
		if( nNodeNum == 0 )
			return;		

		for(int i=0;i<nNodeNum;i++){
			Node theNode = theSecViewDefList.item(i);
			if( theNode.getNodeType() == Node.ELEMENT_NODE ){
				Element theElement = (Element)theNode;
				tdxItemInfo theItemInfo = new tdxItemInfo();
				theItemInfo.LoadItemInfoByElment(null, theElement, mMapTdxItemInfo, theItemInfo);
			}
		}

	}
}
