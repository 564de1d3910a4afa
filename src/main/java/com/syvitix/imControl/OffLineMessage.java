/*
 * Plain holder for one offline message's name, head id, timestamp, content, xxzs, tqid, porq and
 * message type, all filled in by the constructor. tqid, porq and the message type have getters
 * only, so they cannot change after construction.
 */
package com.syvitix.imControl;

/**
 * 离线消息类对象
 */

public class OffLineMessage {

    private String name;
    private int headId;
    private String timestamp;
    private String content;
    private int xxzs;
    private int porq;
    private String tqid;
    private int messagetype;

    /**
     * The argument order differs from the field order: nxxzs comes before ntqid and porq, and
     * callers must pass them in that order.
     */
    public OffLineMessage(String name, int headId, String timestamp, String content, int nxxzs, String ntqid, int porq, int nmessagetype) {
        this.name = name;
        this.headId = headId;
        this.timestamp = timestamp;
        this.content = content;
        xxzs = nxxzs;
        this.tqid = ntqid;
        this.porq = porq;
        this.messagetype = nmessagetype;
    }

    public String getName() {
        return name;
    }

    public int GetMessageType() {
        return messagetype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int GetPorq() {
        return porq;
    }

    public int getHeadId() {
        return headId;
    }

    public String getTqId() {
        return tqid;
    }


    public void setHeadId(int headId) {
        this.headId = headId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int GetXxzs() {
        return xxzs;
    }

    public void SetXxzs(int nXxzs) {
        xxzs = nXxzs;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
