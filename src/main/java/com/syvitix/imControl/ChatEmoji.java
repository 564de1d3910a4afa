/*
 * Holds one emoji's drawable resource id, its description text and its file name, set and read
 * through plain accessors.
 */
package com.syvitix.imControl;

/**
 * 表情: 图片资源id、描述文字和文件名
 */
public class ChatEmoji {
	private int rID;
	private String desc;
	private String fileName;

	public int getrID() {
		return rID;
	}

	public void setrID(int rID) {
		this.rID = rID;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
