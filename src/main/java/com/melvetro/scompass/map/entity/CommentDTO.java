/*
 * Plain holder for ten comment fields, read field by field by the CommentBean(CommentDTO)
 * constructor. It has no refId, so any reference id has to be attached later on the bean. Unlike
 * CommentBean, its string getters return null values unchanged.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

import java.util.Date;

public class CommentDTO implements INoProguard {
    /**
     * Primitive int, so an unset type reads as 0, while the other numeric fields are boxed and can
     * be null.
     */
    private int type;
    private Long id;
    private Long uid;
    private String uhead;
    private String uname;
    private Long replyUid;
    private String replyUname;
    private String content;
    private Date createTime;
    /**
     * Boxed Integer: callers that unbox it must check for null first.
     */
    private Integer ctype;

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getCtype() {
        return ctype;
    }

    public Long getId() {
        return id;
    }

    public Long getReplyUid() {
        return replyUid;
    }

    public String getReplyUname() {
        return replyUname;
    }

    public int getType() {
        return type;
    }

    public String getUhead() {
        return uhead;
    }

    public Long getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCtype(Integer ctype) {
        this.ctype = ctype;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReplyUid(Long replyUid) {
        this.replyUid = replyUid;
    }

    public void setReplyUname(String replyUname) {
        this.replyUname = replyUname;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUhead(String uhead) {
        this.uhead = uhead;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
