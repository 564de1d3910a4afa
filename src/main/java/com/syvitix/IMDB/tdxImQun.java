/*
 * Holds one qun's id, name, type, creator id, sequence id and notice; the six-argument constructor
 * copies them in order and the empty one leaves defaults.
 */
package com.syvitix.IMDB;

public class tdxImQun {
	
	public int mQunId;
	public String mQunName;
	public int mQunType;
    public String mQunCreateId;
	public int mQunSequenceId;
	public String mQunNotice;
	
	public tdxImQun(){}
	public tdxImQun(int szQunId,String szQunName,int szQunType,String szQunCreateId,int szSequenceId,String szQunNotice){
		   mQunId         = szQunId;
		   mQunName       = szQunName;
		   mQunType       = szQunType;
		   mQunCreateId   = szQunCreateId;
		   mQunSequenceId = szSequenceId;
		   mQunNotice     = szQunNotice;
	}
	public String GetQunCreateId(){
		return mQunCreateId;

	}
 }
