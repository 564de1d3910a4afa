/*
 * Holds one chat entry: content, time, two ids, flag, type, sequence number and content length.
 */
package com.syvitix.IMDB;

public class tdxChatRecord {
	public String   mCont;
	public String   mTime;
	public int      mSTqId;
	public int      mLTqId;
	public int      mFlag;
	public int      mType;
	public int      mSeqNo;
	public int 	    mContLen;		//聊天内容的长度
    
}
