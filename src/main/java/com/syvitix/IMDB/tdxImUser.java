/*
 * Holds one contact's identity, group, presence and profile text, built either from the first
 * record of a JIXCommon result or from explicit values. Both filling constructors set mIntTqId to
 * mTqId, and group code matches users by it. Presence drives both getStatus and the avatar choice
 * in getHeadId.
 */
package com.syvitix.IMDB;

import android.content.Context;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.tdxJniBridge.JIXCommon;

public class tdxImUser {
    public String mTqId;			//用户唯一标识
    public String mIntTqId;
    public String mUserName;		//用户名字
    public int    mSex;				// 0 -- 男
    public int    mGroupId;		    //用户组ID
    public int    mOnline;  		// 0 离线   1、在线
    public String mPhoneNo;
    public String mSignature;
    public String mPing;
    
    private Context mContext;
    
    public boolean mHasNewMsg = false; //是否有新消息
    
    
    
	public int getmGroupId() {
		return mGroupId;
	}
	public void setmGroupId(int mGroupId) {
		this.mGroupId = mGroupId;
	}
	public tdxImUser()
	{
		
	}
	
	/**
	 * After moving to the first record, this reads only the id, name, sex and group by item id.
	 * mOnline stays 0, so the user counts as offline, and no Context is stored.
	 */
	public tdxImUser(JIXCommon aJIXComm)
	{
		aJIXComm.MoveToFirst();
		mTqId      = aJIXComm.GetItemValueFromID(120);
		mIntTqId      =mTqId;
		mUserName  = aJIXComm.GetItemValueFromID(122);
		mSex       = aJIXComm.GetItemFlagValueFromID(5088);
		mGroupId   = aJIXComm.GetItemFlagValueFromID(5136);
	}

	public tdxImUser(String szTqId,String szUserName,int nSex,int nOnline,int nGroupId,String szPhoneName,String szSignature,String szPing,Context context)
	{
		mTqId     = szTqId;
		mIntTqId =szTqId;
		mUserName = szUserName;
		mSex      = nSex;
		mOnline   = nOnline;
		mPhoneNo  = szPhoneName;
		mSignature= szSignature;
		mGroupId  = nGroupId;
		mPing = szPing;
		mContext  = context;
			
	}
	
    public String getStatus() {
    	return mOnline > 0?"在线":"离线";
    }
    
    public int GetIntStatus(){
    	return mOnline;
    }
    
    public void SetStatus(int status){
    	mOnline = status;
    }

    /**
     * Sex 0 or below picks the first pair of drawables and any positive value picks the second,
     * each split by online versus offline, giving four names.
     */
    public int getHeadId() {
        if (mSex <= 0){
        	if(mOnline > 0)
        	{
        		return tdxIMResourceUtil.getDrawableId(mContext,"interest");
        	}else{
        		return tdxIMResourceUtil.getDrawableId(mContext, "boy_offline");
        	}
        }else{
    		if(mOnline > 0)
    		{
    			return tdxIMResourceUtil.getDrawableId(mContext, "customer_service");
    		}else{
    			return tdxIMResourceUtil.getDrawableId(mContext, "girl_offline");
    		}
        }
    }  	

}
