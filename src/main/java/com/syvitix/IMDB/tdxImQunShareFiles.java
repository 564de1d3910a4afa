/*
 * Value holder for one shared file entry: a sequence number and five strings for the file name,
 * inner file name, size, load time and load name. Size and time are kept as text as given, with no
 * parsing. The fields are public, so the getters and direct access read the same values.
 */
package com.syvitix.IMDB;

public class tdxImQunShareFiles {
		public int mSequence;
	    public String mFileName;
	    public String mInnerFileName;
	    public String mFileSize;
	    public String mLoadTime;
	    public String mLoadName;
	    
	    public tdxImQunShareFiles(){}
	    
	    public tdxImQunShareFiles(int nSequence,String szFileName,String szInnerFileName,String szFileSize,String szLoadTime,String szLoadName)
	    {
	    	this.mSequence = nSequence;
	    	this.mFileName = szFileName;
	    	this.mInnerFileName = szInnerFileName;
	    	this.mFileSize = szFileSize;
	    	this.mLoadTime = szLoadTime;
	    	this.mLoadName = szLoadName;
	    }
	    
	    public int GetSequence(){
	    	return mSequence;
	    }
	    
	    public String GetFileName(){
	    	return mFileName;
	    }
	    
	    public String GetInnerFileName(){
	    	return mInnerFileName;
	    }
	    
	    public String GetFileSize(){
	    	return mFileSize;
	    }
	    
	    public String GetLoadTime(){
	    	return mLoadTime;
	    }
	    
	    public String GetLoadName(){
	    	return mLoadName;
	    }
	    
}
