/*
 * Row object for one message in DBManager's per-user table. Its fields are package-private so
 * DBManager fills them directly, while other packages read them through getters and can set only
 * the head id.
 */
package com.syvitix.imdatabase;

public class tdxImMsg {
	String fromtqid;
	String totqid;
	String type;
	String time;
	int formate;
	int msglen;
	String msg;
	int flag;
	/**
	 * Holds "0" for unread and "1" for read, the strings DBManager's queries and updates compare
	 * against.
	 */
	String bread;
	int userHeadId;

	public tdxImMsg() {

	}

	public tdxImMsg(String fromtqid, String totqid, String time,String type,
			int formate, int msglen, String msg, int flag, String bread,int userHeadId) {
		this.fromtqid = fromtqid;
		this.totqid = totqid;
		this.type =type;
		this.time = time;
		this.formate = formate;
		this.msglen = msglen;
		this.msg = msg;
		this.flag = flag;
		this.bread = bread;
		this.userHeadId = userHeadId;
	}

	public int getUserHeadId() {
		return userHeadId;
	}

	public void setUserHeadId(int userHeadId) {
		this.userHeadId = userHeadId;
	}
	
	public String GetTime() {
		return time;
	}

	public String GetIsRead() {
		return bread;
	}

	public String GetFromTqId() {
		return fromtqid;
	}
	
	public String GetType() {
		return type;
	}
	
	public String ToTqId() {
		return totqid;
	}

	public int GetContentFormate() {
		return formate;
	}

	public String GetContent() {
		return msg;
	}

	public int GetContentLength() {
		return msglen;
	}

	public int GetFlag() {
		return flag;
	}
}
