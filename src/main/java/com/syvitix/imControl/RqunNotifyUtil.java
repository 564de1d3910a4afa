/*
 * Mutable holder of six strings, each with one getter and one setter whose names mix Get/get and
 * Set/set casing, so callers must use the exact spelling; the constructor fills every field
 * through those same setters.
 */
package com.syvitix.imControl;

//推荐群提示框数据
public class RqunNotifyUtil {
	private String name;
	private String reason;// 附言
	private String tqid;// 推荐人的通行证
	private String qunname;// 群名
	private String qunid;// 群号
	private String quntype;

	public String GetQunType() {
		return quntype;
	}

	public void SetQunType(String szType) {
		this.quntype = szType;
	}

	public String GetQunName() {
		return qunname;
	}

	public void SetQunName(String qunname) {
		this.qunname = qunname;
	}

	public String getQunId() {
		return qunid;
	}

	public void SetQunId(String qunid) {
		this.qunid = qunid;
	}

	public String getTqId() {
		return tqid;
	}

	public void setTqId(String subItm) {
		this.tqid = subItm;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReason() {
		return reason;
	}

	public void SetReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Arguments arrive in the order tqid, name, reason, qunid, qunname, quntype, which differs
	 * from the field order, so callers must match this parameter list rather than the
	 * declarations.
	 */
	public RqunNotifyUtil(String tqidroma, String namerenma,
			String reasonsearchroma, String qunidroma, String qunnameroma,
			String quntype) {
		this.setTqId(tqidroma);
		this.setName(namerenma);
		this.SetReason(reasonsearchroma);
		this.SetQunId(qunidroma);
		this.SetQunName(qunnameroma);
		this.SetQunType(quntype);
	}

}
