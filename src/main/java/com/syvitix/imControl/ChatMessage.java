package com.syvitix.imControl;

/**
 * 聊天消息类
 *
 */
public class ChatMessage {

    // 消息方向
    public enum MsgDirect {
        SEND, // 发送
        RECV, // 接收
    }

    /**
     * GetLayoutType gives every type except ROBOT its own pair of layout numbers.
     */
    public enum MsgType {
        TEXT, // 文本消息
        IMAGE, // 图片消息
        CAMERA, // 摄像消息
        FILE, // 文件消息
        SOUND, // 语音消息
        PICTEXT, // 图文混排消息
        ROBOT
    }

    public enum MsgCheck {
        CHECKED, // 已检查
        UNCHECK // 未检查
    }

    private String account; // 消息发送方帐号
    private String name; // 消息发送方昵称
    private int headId; // 头像id
    private String timestamp; // 消息时间戳
    private MsgType type; // 消息类型
    private MsgDirect direct; // 消息接收方向
    private String desc; // 消息描述
    private String content; // 消息内容
    private MsgCheck check; // 消息检查
    private String tqid;//多媒体ID

    /**
     * 构造函数,初始化列表
     */
    public ChatMessage() {
        account = "";
        name = "";
        headId = 0;
        timestamp = "";
        type = MsgType.TEXT;
        direct = MsgDirect.RECV;
        desc = "";
        content = "";
        check = MsgCheck.UNCHECK;
        // The multimedia ID defaults to the string "0", not empty.
        tqid = "0";
    }

    /**
     * 构造函数
     *
     * @param account   消息发送方
     * @param name      消息发送方昵称
     * @param headId    头像id
     * @param timestamp 消息时间戳
     * @param type      消息类型
     * @param direct    消息接收方向
     * @param desc      消息描述
     * @param content   消息内容
     * @param check     消息检查
     */
    public ChatMessage(String account, String name, int headId, String timestamp,
                       MsgType type, MsgDirect direct, String desc, String content,
                       MsgCheck check, String ntqid) {
        this.account = account;
        this.name = name;
        this.headId = headId;
        this.timestamp = timestamp;
        this.type = type;
        this.direct = direct;
        this.desc = desc;
        this.content = content;
        this.check = check;
        this.tqid = ntqid;
    }

    /**
     * 获取账户信息
     *
     * @return 聊天账户信息
     */
    public String getAccount() {
        return account;
    }

    /**
     * 设置账户信息
     *
     * @param account 聊天账户信息
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * 获取昵称
     *
     * @return 昵称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置昵称
     *
     * @param name 昵称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取头像图标ID
     *
     * @return 头像图标ID
     */
    public int getHeadId() {
        return headId;
    }


    public String getTqId() {
        return tqid;
    }


    /**
     * 设置头像图标ID
     *
     * @param headId 头像图标ID
     */
    public void setHeadId(int headId) {
        this.headId = headId;
    }

    /**
     * 获得消息时间戳
     *
     * @return 消息时间戳
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * 设置消息时间戳
     *
     * @param timestamp 消息时间戳
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 获取消息类型
     *
     * @return 消息类型
     */
    public MsgType getType() {
        return type;
    }

    /**
     * 设置消息类型
     *
     * @param type 消息类型
     */
    public void setType(MsgType type) {
        this.type = type;
    }

    /**
     * 获取消息发送方向
     *
     * @return 消息发送方向
     */
    public MsgDirect getDirect() {
        return direct;
    }

    /**
     * 设置消息发送方向
     *
     * @param direct 消息发送方向
     */
    public void setDirect(MsgDirect direct) {
        this.direct = direct;
    }

    /**
     * 获取消息描述信息
     *
     * @return 消息描述信息
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 设置消息描述信息
     *
     * @param desc 消息描述信息
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 获取消息内容
     *
     * @return 消息内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置消息内容
     *
     * @param content 消息内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取消息状态
     *
     * @return 消息状态
     */
    public MsgCheck getCheck() {
        return check;
    }

    /**
     * 设置消息状态
     *
     * @param check 消息状态
     */
    public void setCheck(MsgCheck check) {
        this.check = check;
    }

    /**
     * 获取消息布局类型
     *
     * @return 布局类型,无法识别时为12
     */
    public int GetLayoutType() {
        int nType = 12;
        if (getType() == ChatMessage.MsgType.TEXT) {
            if (getDirect() == MsgDirect.RECV) {
                nType = 0;
            } else if (getDirect() == MsgDirect.SEND) {
                nType = 1;
            }
        } else if (getType() == ChatMessage.MsgType.IMAGE) {
            if (getDirect() == MsgDirect.RECV) {
                nType = 2;
            } else if (getDirect() == MsgDirect.SEND) {
                nType = 3;
            }
        } else if (getType() == ChatMessage.MsgType.CAMERA) {
            if (getDirect() == MsgDirect.RECV) {
                nType = 4;
            } else if (getDirect() == MsgDirect.SEND) {
                nType = 5;
            }
        } else if (getType() == ChatMessage.MsgType.SOUND) {
            if (getDirect() == MsgDirect.RECV) {
                nType = 6;
            } else if (getDirect() == MsgDirect.SEND) {
                nType = 7;
            }
        } else if (getType() == ChatMessage.MsgType.FILE) {
            if (getDirect() == MsgDirect.RECV) {
                nType = 8;
            } else if (getDirect() == MsgDirect.SEND) {
                nType = 9;
            }
        } else if (getType() == ChatMessage.MsgType.PICTEXT) {
            if (getDirect() == MsgDirect.RECV) {
                nType = 10;
            } else if (getDirect() == MsgDirect.SEND) {
                nType = 11;
            }
        }

        return nType;
    }


}
