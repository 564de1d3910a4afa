/*
 * Keeps the in-memory contact state for one session: users keyed by id, groups in both an id map
 * and an ordered list, quns in a map and a separate list, qun member lists, pending notifications,
 * the current user and two image paths. Loaders fill these through the Add methods. CombineGroup
 * then folds child groups into their parents and rebuilds the ordered group list, which the
 * index-based getters and GetOnlineTqIdSet read. Getters hand out the live collections, so a
 * caller that changes one changes this state. The current user must be set before
 * GetOnlineTqIdSet, or before CombineGroup runs over groups that hold users.
 */
package com.syvitix.IMDB;

import android.content.Context;

import com.syvitix.AndroidCore.App;
import com.syvitix.imControl.RqunNotifyUtil;
import com.syvitix.imControl.UserToPing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class tdxIMDataManage {
	
	protected Map<String,tdxImUser>  mImUerMap;
	protected Map<Integer,tdxImGroup>mImGroupMap;
	protected Map<Integer,tdxImQun>  mImQunMap;
	protected Map<Integer,ArrayList<String>> mQunMemberMap;
	protected tdxImUser				 mImCurUser; 
	
	protected ArrayList<tdxImGroup>	 mImGroupList;
	protected ArrayList<RqunNotifyUtil>	 mListNotify;
	protected ArrayList<tdxImQun>    mImQunList;
	protected boolean mBhasGetOffMessage = false;
	
	protected App	 		 myApp;
	
	protected Context        mContext;
	
	protected String		  mUserPath;
	protected String		  mUserReceivePath;
	public tdxIMDataManage(Context context)
	{
		mContext   = context;
		mImUerMap  = new HashMap<String,tdxImUser>();
		// Insertion-ordered, so CombineGroup rebuilds mImGroupList and numbers positions in the
		// order groups were added.
		mImGroupMap= new LinkedHashMap<Integer,tdxImGroup>();
		mImQunMap  = new HashMap<Integer,tdxImQun>();
		mQunMemberMap= new HashMap<Integer,ArrayList<String>>();
		mImGroupList= new ArrayList<tdxImGroup>();
		mListNotify= new ArrayList<RqunNotifyUtil>();
		mImQunList = new ArrayList<tdxImQun>();
		// The application context must be an App instance, otherwise this cast throws.
		myApp     = (App) context.getApplicationContext();
	}
	
	public void AddImUser(String nTqId,tdxImUser aUserInfo)
	{
		mImUerMap.put(nTqId, aUserInfo);
	}
	
	public void DeletImUser()
	{
		mImUerMap.clear();
	}
	
	public Map<String,tdxImUser> GetUserMap()
	{
		return mImUerMap;
	}
	
	public void AddRqunNotifyInfo(RqunNotifyUtil ls)
	{
		mListNotify.add(ls);
	}
	
	public void DeleRqunNotifyIno(int i)
	{
		// Removes by list position, not by value; an index outside the list throws.
		mListNotify.remove(i);
	}
	
	public void DeletRqunNotifyInfo()
	{
		mListNotify.clear();
	}
	
	public ArrayList<RqunNotifyUtil> GetRqunInfo()
	{
		return mListNotify;
	}
	
	public void AddImGroup(int nTqId,tdxImGroup aGroupInfo)
	{
		mImGroupMap.put(nTqId, aGroupInfo);	
	}
	
	public void DeletGroup(){
		mImGroupList.clear();
		mImGroupMap.clear();
	}	
	
	public void DeletQun(){
		mImQunList.clear();
		mImQunMap.clear();
	}
	
	/**
	 * Keeps the first qun added for an id; later calls with the same id are ignored rather than
	 * replacing it.
	 */
	public void AddImQun (int nQunId ,tdxImQun aImQun){
		//避免添加进来重复群
		if(mImQunMap.size()>0){
			for (int i = 0; i < mImQunMap.size(); i++) {
				if(mImQunMap.containsKey(nQunId)){
					return;
				}
			}
		}	
			mImQunMap.put(nQunId, aImQun);
	}

	public void DeleImQun(int nQunId){
		mImQunMap.remove(nQunId);
	}
	public void AddImQunMember(int szQunId,ArrayList<String> mList){
		mQunMemberMap.put(szQunId,mList);
	}
	
	public ArrayList<String> GetQunMember(int szQunId){
		return mQunMemberMap.get(szQunId);
	}
	
    /**
     * Empties the member list in place and keeps the key, so GetQunMember then returns an empty
     * list rather than null; unknown ids are ignored.
     */
    public void removeQunMember(int szQunId){
    	if(mQunMemberMap.get(szQunId)!=null){
    		mQunMemberMap.get(szQunId).clear();
    	}

	}
	public void AddImGroup(tdxImGroup aGroupInfo)
	{
		mImGroupList.add(aGroupInfo);	
	}
	
	/**
	 * Deduplicates by mQunId with a linear scan of the list, apart from the id map filled by the
	 * other AddImQun overload.
	 */
	public void AddImQun(tdxImQun aQunInfo)
	{
		if(mImQunList.size()>0){
			for (int i = 0; i < mImQunList.size(); i++) {
				if(mImQunList.get(i).mQunId==aQunInfo.mQunId){
					return;
				}
			}
		}
		mImQunList.add(aQunInfo);	
	}
	
	public tdxImUser GetImUserByTqId(String nTqId)
	{
		tdxImUser aImUser    = mImUerMap.get(nTqId);
		return aImUser;
	}
	
	public tdxImQun GettdxImQunByQunId(int nQunId){
		tdxImQun aImQun = mImQunMap.get(nQunId);
		return aImQun;
	}
	
	/**
	 * Copies the entries into a new map with each id turned into its decimal string, the key type
	 * searchQun takes; the values are the same objects as in the field.
	 */
	public Map<String , tdxImQun> getImQun(){
			Map<String , tdxImQun> newImQun = new HashMap<String , tdxImQun>();
			Iterator<Map.Entry<Integer, tdxImQun>> iter = mImQunMap.entrySet().iterator();	
			while (iter.hasNext()) { 
			    Map.Entry<Integer, tdxImQun> entry = iter.next(); 
			    Object key = entry.getKey(); 
			    tdxImQun val = entry.getValue();
			    newImQun.put(String.valueOf(key), val);
			}
		return newImQun;
	}
	
	public int GetImQunNum(){
		return mImQunMap.size();
	}
	
	public int GetImGroupNum()
	{
		return mImGroupList.size();	
	}
	
	/**
	 * Collects the ids of online users from the ordered group list, skipping the current user,
	 * joined by commas. For online users a and b the loop builds a,b, with a trailing comma that
	 * is then cut to give a,b; with no match the result is an empty string.
	 */
	public String GetOnlineTqIdSet()
	{
		String  szOnlineSet = "";
		
		for(int i=0;i<this.GetImGroupNum();i++)
		{
			for(int j=0;j<this.GetImGroupByIndex(i).GetGroupSize();j++)
			{
				if((this.GetImGroupByIndex(i).GetImUserByIndex(j).mOnline == 1)
						&&(!this.GetImGroupByIndex(i).GetImUserByIndex(j).mTqId.equals(this.GetCurUser().mTqId)))
				{
					szOnlineSet += this.GetImGroupByIndex(i).GetImUserByIndex(j).mTqId+",";
				}
			}
		}
		
		if(szOnlineSet.equals(""))
		{
			szOnlineSet = "";
		}else
		{
			szOnlineSet = szOnlineSet.substring(0, szOnlineSet.length()-1);
		}
		  
		
		return szOnlineSet;
	}
	
	public ArrayList<tdxImGroup> GetImGroupList()
	{
		return mImGroupList;
	}
	
	public ArrayList<tdxImQun> GetImQunList()
	{
		return mImQunList;
	}
	
	public tdxImGroup GetImGroupByTqId(int nTqId)
	{
		return mImGroupMap.get(nTqId);
	}
	
    public Map<Integer,tdxImGroup> GetImGroup()
    {
    	return mImGroupMap;
    }	

	
	public tdxImGroup GetImGroupByIndex(int nIndex)
	{
		return mImGroupList.get(nIndex);	
	}
	
	public tdxImQun GetImQunByIndex(int nIndex){
		return mImQunList.get(nIndex);
	}
	
	/**
	 * Scans every user in the map and keeps those whose mGroupId equals the argument, so the cost
	 * grows with the whole contact set.
	 */
	public ArrayList<tdxImUser> GetImUserByGrouId(int  nGroupId){
		ArrayList<tdxImUser> aImUerList = new ArrayList<tdxImUser>();
		Iterator<Map.Entry<String, tdxImUser>> iter = mImUerMap.entrySet().iterator();	
		
		while (iter.hasNext()) { 
		    Map.Entry<String, tdxImUser> entry = iter.next(); 
		    entry.getKey(); 
		    tdxImUser val = entry.getValue();
		    
		    if(val.mGroupId == nGroupId)
		    {
		    	aImUerList.add(val);
		    }
		}
		
		
		return aImUerList;
	}
	
	public void SetCurUser(tdxImUser aImUser){
		mImCurUser = aImUser;
	}
	
	/**
	 * Matches the query as a substring of the name, mPing or mTqId and returns entries formatted
	 * as intTqId(name). An empty query matches every user, because indexOf of an empty string is
	 * 0. The map parameter shadows the field, so any map can be searched.
	 */
	public String[] searchUser(Map<String,tdxImUser> mImUerMap,String name){
		ArrayList<String> mSearchList = new ArrayList<String>();
		
		Iterator<Map.Entry<String, tdxImUser>> iter = mImUerMap.entrySet().iterator();	
		
		while (iter.hasNext()) { 
		    Map.Entry<String, tdxImUser> entry = iter.next(); 
		    entry.getKey(); 
		    tdxImUser val = entry.getValue();
		    
		    int nHindex = val.mUserName.indexOf(name);
		    int nPing   = val.mPing.indexOf(name);
		    int nTqid   = val.mTqId.indexOf(name);
		    if(nHindex != -1 || nPing != -1 || nTqid != -1  ){
		    	mSearchList.add(val.mIntTqId+"("+val.mUserName+")");
		    }
		}
		return (String[])mSearchList.toArray(new String[mSearchList.size()]);
	}
	
   /**
    * Matches the way searchUser does, but the pinyin initials are computed from the qun name on
    * each call and the id is matched as its decimal string; a result entry looks like 1001(name).
    */
   public String[] searchQun(Map<String,tdxImQun> mImQunMap,String name){
		ArrayList<String> mSearchQunList = new ArrayList<String>();
		Iterator<Map.Entry<String, tdxImQun>> iter = mImQunMap.entrySet().iterator();	
		
		while (iter.hasNext()) { 
		    Map.Entry<String, tdxImQun> entry = iter.next(); 
		    entry.getKey(); 
		    tdxImQun val = entry.getValue();
		    
		    int nHindex = val.mQunName.indexOf(name);
		    int nPing   = UserToPing.getPinYinHeadChar(val.mQunName).indexOf(name);
		    int nTqid   = String.valueOf(val.mQunId).indexOf(name);
		    if(nHindex != -1 || nPing != -1 || nTqid != -1  ){
		    	mSearchQunList.add(val.mQunId+"("+val.mQunName+")");
		    }
		}
		return (String[])mSearchQunList.toArray(new String[mSearchQunList.size()]);
	}
   
   public void CombineGroup()
   {
	    Iterator<Map.Entry<Integer, tdxImGroup>> iter = mImGroupMap.entrySet().iterator();	
	    ArrayList<Object> mObject = new ArrayList<Object>();
		while (iter.hasNext()) { 
		    Map.Entry<Integer, tdxImGroup> entry = iter.next(); 
		    Object key = entry.getKey(); 
		    tdxImGroup val = entry.getValue();
		    
		    // A positive parent id marks a child group. Its key is remembered and removed only
		    // after the loop, because removing from the map while iterating its entry set would
		    // fail.
		    if(val.mSuperGroupId>0){  	    
		    	mObject.add(key);	    	   		
		    	int mGroupId = val.mGroupId;      
		    	// The parent group must already be in the map. Each member is re-pointed to the
		    	// parent id and appended to the parent, going online or offline by its own state.
		    	tdxImGroup mImSuperGroup = mImGroupMap.get(val.mSuperGroupId);  
		    	tdxImGroup mImGroup = mImGroupMap.get(key);
		    	
		    	for(int i=0;i<mImGroup.GetGroupSize();i++){
		    		tdxImUser mImuser = mImGroup.GetImUserByIndex(i);
		    		mImuser.setmGroupId(val.mSuperGroupId);
		    		// When the current user is moved, mImCurUser is replaced by a new object
		    		// carrying the parent id, while the old object is the one added to the parent
		    		// group.
		    		if(mImCurUser.mTqId.equals(mImuser.mTqId)){
		    			mImCurUser.setmGroupId(val.mSuperGroupId);
		    			tdxImUser CurIMUser = new tdxImUser(mImCurUser.mTqId,
				    			mImCurUser.mUserName, mImCurUser.mSex, mImCurUser.mOnline,
				    			val.mSuperGroupId,mImCurUser.mPhoneNo,mImCurUser.mSignature,
				    			mImCurUser.mPing,this.mContext );
		    			mImCurUser = CurIMUser;
		    		}
		    		mImSuperGroup.AddUser(mImuser);
		    	}
		    }
		}

		for(int i=0;i<mObject.size();i++){
			mImGroupMap.remove((mObject.get(i)));
		}
		
	    Iterator<Map.Entry<Integer, tdxImGroup>> iters = mImGroupMap.entrySet().iterator();	

	    int pos = 0;	    
	    // Rebuilds the ordered list from the remaining groups and numbers them from 0, so
	    // GetImGroupByIndex(i) returns the group whose GetPos() is i.
	    mImGroupList.clear();
	    
	    while (iters.hasNext()) { 
		    Map.Entry<Integer, tdxImGroup> entry = iters.next(); 
		    entry.getKey(); 
		    tdxImGroup val = entry.getValue();	   
		    
		    val.SetPos(pos);
		    pos++;
		    
		    mImGroupList.add(val);
	    }
	   
   }
	
	public tdxImUser GetCurUser()
    {
    	return mImCurUser;
    }
	
	public boolean GetHasGetOffMessage()
	{
		return mBhasGetOffMessage;
	}
	
	public void SetHasGetOffMessage(boolean mboolean)
	{
		this.mBhasGetOffMessage = mboolean;
	}
	
	public String GetCurImageUserPath()
	{
		return mUserPath;
	}
	
	public void SetCurUserImagePath(String szPath)
	{
		 mUserPath = szPath;
	}
	
	public String GetCurReceiveUserPath()
	{
		return mUserReceivePath;
	}
	public void SetCurReceiveImagePath(String szPath)
	{
		mUserReceivePath=szPath;
	}
}
