/*
 * Carries one chat message and its metadata: type, topic, text, sender and receiver, send state
 * and timestamps. It can also hold attachments such as a file path, image, video and up to two
 * ProdDeatailsBean product entries. Several kinds of data sit in more than one field: message and
 * content, timeStamp, time and createTime, and topic, topicId and socialTopicId. Each field is
 * read and written on its own, so code must use the one its counterpart fills. The constructors
 * set only the core fields, and everything else keeps Java defaults until set.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

public class ChatBean implements Serializable {

    //消息类型
    private String messageType;
    //当前会话
    private String topic;
    //消息内容
    private String message;
    /**
     * Holds the receiver and is set by both constructors, while the sender is held separately in
     * fromCode and fromUser.
     */
    private String toUser;
    //当前时间戳
    private long timeStamp;
    /**
     * Set only by the six-argument constructor or setMerchantCode, so it is null after the
     * five-argument constructor.
     */
    private String merchantCode;

    /**
     * Backs two accessor pairs, getFilePath/setFilePath and getFilepath/setFilepath. A write
     * through either pair is seen by both getters.
     */
    private String filePath;
    //是否是新消息
    private boolean newMsg;
    //消息发送状态
    private int sendState;
    //消息发送方式
    private int sendType;
    //发送者id
    private String fromCode;
    //发送者姓名
    private String fromUser;
    //消息id
    private String msgId;
    //消息创建时间
    private long createTime;

    /**
     * This is the first of two product entries the message can carry. Both start null and are set
     * independently of each other.
     */
    private ProdDeatailsBean prodDeatailsBean;
    private ProdDeatailsBean prodDeatailsBean2;
    //发送者头像
    private String header;

    /**
     * Kept apart from messageType, since the two strings are separate fields with their own
     * accessors.
     */
    private String type;

    private String socialTopicId;

    private String topicId;

    private String content;

    /**
     * A third time value beside timeStamp and createTime. Only setTime writes it, and it is 0
     * until then.
     */
    private long time;

    /**
     * Starts false and is changed only by setStatus. It is independent of the int sendState.
     */
    private boolean status;

    private String imageUrl;

    private String videoImage;

    private String videoPath;

    public ChatBean() {

    }

    /**
     * Fills messageType, topic, message, toUser and timeStamp. newMsg starts false, and sendState
     * and sendType start at 0.
     */
    public ChatBean(String messageType, String topic, String message, String toUser, long timeStamp) {
        this.messageType = messageType;
        this.topic = topic;
        this.message = message;
        this.toUser = toUser;
        this.timeStamp = timeStamp;
    }

    /**
     * Does the same as the five-argument constructor, then also stores merchantCode.
     */
    public ChatBean(String messageType, String topic, String message, String toUser, long timeStamp, String merchantCode) {
        this.messageType = messageType;
        this.topic = topic;
        this.message = message;
        this.toUser = toUser;
        this.timeStamp = timeStamp;
        this.merchantCode =merchantCode;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Lower-case variant of getFilePath that returns the same filePath field, so both property
     * names map to one value.
     */
    public String getFilepath() {
        return filePath;
    }

    public String getFromCode() {
        return fromCode;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getHeader() {
        return header;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMsgId() {
        return msgId;
    }

    public ProdDeatailsBean getProdDeatailsBean() {
        return prodDeatailsBean;
    }

    public ProdDeatailsBean getProdDeatailsBean2() {
        return prodDeatailsBean2;
    }

    public int getSendState() {
        return sendState;
    }

    public int getSendType() {
        return sendType;
    }

    public String getSocialTopicId() {
        return socialTopicId;
    }

    public long getTime() {
        return time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getToUser() {
        return toUser;
    }

    public String getTopic() {
        return topic;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getType() {
        return type;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isNewMsg() {
        return newMsg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Writes the same filePath field as setFilePath, so whichever setter is called last wins.
     */
    public void setFilepath(String filepath) {
        this.filePath = filepath;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNewMsg(boolean newMsg) {
        this.newMsg = newMsg;
    }

    public void setProdDeatailsBean(ProdDeatailsBean prodDeatailsBean) {
        this.prodDeatailsBean = prodDeatailsBean;
    }

    public void setProdDeatailsBean2(ProdDeatailsBean prodDeatailsBean2) {
        this.prodDeatailsBean2 = prodDeatailsBean2;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setSocialTopicId(String socialTopicId) {
        this.socialTopicId = socialTopicId;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
