/*
 * Storage-side form of a comment, carrying the same eleven fields as CommentBean, refId included.
 * It is either built in one call through the full constructor or filled field by field through the
 * no-argument constructor and setters, which is how CommentBean.toCommentEntity creates it.
 * CommentBean(CommentEntity) reads it back through the getters.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

import java.util.Date;

public class CommentEntity implements INoProguard {
    /**
     * Primitive, so an entity built with the no-argument constructor and never given a type
     * reports 0.
     */
    private int type;
    private Long id;
    private Long uid;
    private Long refId;
    private String uname;
    private String uhead;
    private Long replyUid;
    private String replyUname;
    private String content;
    private Date createTime;
    private Integer ctype;

    /**
     * Parameter order differs from the field order used in CommentBean: refId comes fourth, right
     * after uid. Positional callers must follow this order, because uid and refId are both Long
     * and a swap would still compile.
     */
    public CommentEntity(int type, Long id, Long uid, Long refId, String uname,
                         String uhead, Long replyUid, String replyUname, String content,
                         Date createTime, Integer ctype) {
        this.type = type;
        this.id = id;
        this.uid = uid;
        this.refId = refId;
        this.uname = uname;
        this.uhead = uhead;
        this.replyUid = replyUid;
        this.replyUname = replyUname;
        this.content = content;
        this.createTime = createTime;
        this.ctype = ctype;
    }

    /**
     * Used for field-by-field filling, as CommentBean.toCommentEntity does; reference fields start
     * null and type starts at 0.
     */
    public CommentEntity() {
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored Date reference itself, so a caller that changes it also changes this
     * entity.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Integer getCtype() {
        return ctype;
    }

    public Long getId() {
        return id;
    }

    public Long getRefId() {
        return refId;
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

    public void setRefId(Long refId) {
        this.refId = refId;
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
