/*
 * Models one contact group: users held in separate online and offline lists, plus nested
 * subgroups. Index lookups treat the two lists as one sequence with online users first. Counts
 * either cover direct members only or recurse into subgroups. ResetDate moves a user between the
 * lists when presence changes.
 */
package com.syvitix.IMDB;

import java.util.ArrayList;

public class tdxImGroup {
	public int mGroupId=0;      
	public String mGroupName;     
	public int mSuperGroupId=0;  //0为顶层
	public int mIsTougu=0;
	private int mGroupPos;
	
	private ArrayList<tdxImGroup> mSubGroupList = new ArrayList<tdxImGroup>();
	private ArrayList<tdxImUser> mIMUserOnlineList =new ArrayList<tdxImUser>();
	private ArrayList<tdxImUser> mIMUserOfflineList =new ArrayList<tdxImUser>();
  
	public tdxImGroup()
	{
		
	}
	public tdxImGroup(int nGroupId,String szGroupName)
	{
		mGroupId   = nGroupId;
		mGroupName = szGroupName;
		mSuperGroupId   = 0;
	}
	
	public tdxImGroup(int nGroupId,String szGroupName,int nSuperGroupId,int nIsTougu)
	{
		mGroupId      = nGroupId;
		mGroupName    = szGroupName;
		mSuperGroupId = nSuperGroupId;
		mIsTougu	  = nIsTougu;
	}
	
	public void AddSubGroup(tdxImGroup aImGroup)
	{
	   mSubGroupList.add(aImGroup);	
	}
	
	/**
	 * Status 0 drops the first online entry with a matching mIntTqId and appends the given user to
	 * the offline list, even if none matched. Any other status moves the user online only when a
	 * matching offline entry was found and removed.
	 */
	public void ResetDate(String tqid, int status, tdxImUser mTdxUser)
	{
		//离线
		if(status == 0)
		{
			for(int i=0; i<mIMUserOnlineList.size(); i++)
			{
				String nTqId = mIMUserOnlineList.get(i).mIntTqId;
				if(nTqId.equals(tqid))
				{
					mIMUserOnlineList.remove(i);
					break;
				}
			}
			mIMUserOfflineList.add(mTdxUser);
		}
		//上线
		else 
		{	
			boolean bReallyOffline = false;

			for(int i=0; i<mIMUserOfflineList.size(); i++)
			{
				String nTqId = mIMUserOfflineList.get(i).mIntTqId;
				if(nTqId.equals(tqid))
				{
					mIMUserOfflineList.remove(i);
					bReallyOffline = true;
					break;
				}
			}
			
			if(bReallyOffline)
			{
				mIMUserOnlineList.add(mTdxUser);
			}
		}
	}
	
	public void AddUser(tdxImUser aImUser)
	{
		if(aImUser.mOnline == 0)
		{
			mIMUserOfflineList.add(aImUser);
		}else
		{
			mIMUserOnlineList.add(aImUser);
		}

	}
	
	/**
	 * Unlike AddUser, this skips users whose mIntTqId is already in either list.
	 */
	public void AddKhUser(tdxImUser aImUser)
	{
		for(int i=0; i<mIMUserOfflineList.size(); i++)
		{
			if(mIMUserOfflineList.get(i).mIntTqId.equals(aImUser.mIntTqId))
			{
				return;
			}
		}
		
		for(int i=0; i<mIMUserOnlineList.size(); i++)
		{
			if(mIMUserOnlineList.get(i).mIntTqId.equals(aImUser.mIntTqId))
			{
				return;
			}
		}		
			
		if(aImUser.mOnline == 0)
		{
			mIMUserOfflineList.add(aImUser);
		}else
		{
			mIMUserOnlineList.add(aImUser);
		}
		
			
	}
	
	
	//获取分组直系内数量，没计算子分组
    public int GetGroupSize()
    {
    	return mIMUserOfflineList.size()+ mIMUserOnlineList.size();
    }
    
	/**
	 * Recurses through subgroups, so a group with 2 users of its own and one subgroup of 3 reports
	 * 5.
	 */
	public int GetTotalNum()
	{
		int  nTotalNum = 0;
		int  nSubGroupNum = mSubGroupList.size();
		
		for(int i=0; i<nSubGroupNum; i++)
		{
			nTotalNum += mSubGroupList.get(i).GetTotalNum();	
		}

		return mIMUserOfflineList.size()+nTotalNum+mIMUserOnlineList.size();	
	}
	
    public int GetOnlineNum()
    {
    	int  nOnlineNum   = mIMUserOnlineList.size();
		int  nSubGroupNum = mSubGroupList.size();
		
		for(int i=0; i<nSubGroupNum; i++)
		{
			nOnlineNum += mSubGroupList.get(i).GetOnlineNum();	
		}
		
    	return nOnlineNum;
    }
    
    /**
     * Formats as online/total over the whole subtree, for example 3/10.
     */
    public String getOnlineString()
    {
    	int nTotalNum = GetTotalNum();
    	int nOnlineNum = GetOnlineNum();
    	
    	return nOnlineNum + "/" + nTotalNum;
    }
    
    /**
     * With 2 online and 3 offline users, index 1 is the second online user and index 3 is offline
     * entry 1.
     */
    public tdxImUser GetImUserByIndex(int  nIndex)
    {
    	int    nOnlineNum = mIMUserOnlineList.size();

    	return  (nOnlineNum > nIndex)?mIMUserOnlineList.get(nIndex):mIMUserOfflineList.get(nIndex-nOnlineNum);
    }
    
    public void SetPos(int GroupPos)
    {
    	this.mGroupPos = GroupPos;
    }
    
    public int  GetPos()
    {
    	return this.mGroupPos;
    }
    
    /**
     * Empties both member lists; subgroups and the position are kept.
     */
    public void clear(){
    	mIMUserOfflineList.removeAll(mIMUserOfflineList);
    	mIMUserOnlineList.removeAll(mIMUserOnlineList);
    }
    
    public ArrayList<tdxImUser> GetIMUserOfflineList(){
    	return mIMUserOfflineList;
    }
    
    public ArrayList<tdxImUser> GetIMUserOnlineList(){
    	return mIMUserOnlineList;
    }
}
