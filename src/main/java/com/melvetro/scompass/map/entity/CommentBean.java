/*
 * Holds one comment and converts between two forms. It is filled either from a CommentDTO or from
 * a CommentEntity, and it writes back out only through toCommentEntity. CommentDTO has no refId,
 * so a bean built from it carries a null refId until setRefId is called. A bean built from an
 * entity copies all eleven fields. Converting entity to bean to entity therefore keeps every
 * value, but bean to entity to bean does not: the getters return "" for null strings, while the
 * conversions copy the raw fields.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

import java.util.Date;

/**
 * Comment model whose string getters return "" instead of null, while toCommentEntity copies the raw
 * fields, nulls included.
 */
public class CommentBean implements INoProguard {
    /**
     * Primitive, so a missing value arrives as 0 rather than null.
     */
    private int type;
    private Long id;
    private Long uid;
    private String uname;
    private String uhead;
    private Long replyUid;
    private String replyUname;
    private String content;
    private Date createTime;
    private Integer ctype;
    private Long refId;


    /**
     * Copies ten fields. refId is not copied because CommentDTO has no such field, so it stays
     * null here.
     */
    public CommentBean(CommentDTO commentDTO) {
        this.type = commentDTO.getType();
        this.id = commentDTO.getId();
        this.uid = commentDTO.getUid();
        this.uname = commentDTO.getUname();
        this.uhead = commentDTO.getUhead();
        this.replyUid = commentDTO.getReplyUid();
        this.replyUname = commentDTO.getReplyUname();
        this.content = commentDTO.getContent();
        this.createTime = commentDTO.getCreateTime();
        this.ctype = commentDTO.getCtype();
    }

    public String getContent() {
        // Returns "" for a null content. The same null-to-empty rule applies to getReplyUname,
        // getUhead and getUname. Numeric and date getters still return null.
        return content == null ? "" : content;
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

    public Long getRefId() {
        return refId;
    }

    public Long getReplyUid() {
        return replyUid;
    }

    public String getReplyUname() {
        return replyUname == null ? "" : replyUname;
    }

    public int getType() {
        return type;
    }

    public String getUhead() {
        return uhead == null ? "" : uhead;
    }

    public Long getUid() {
        return uid;
    }

    public String getUname() {
        return uname == null ? "" : uname;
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

    /**
     * Writes the raw fields, not the getter results, so a null name or content stays null in the
     * entity. refId is included, so whatever setRefId stored carries over.
     */
    public CommentEntity toCommentEntity() {
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.setType(type);
        commentEntity.setId(id);
        commentEntity.setUid(uid);
        commentEntity.setUname(uname);
        commentEntity.setUhead(uhead);
        commentEntity.setReplyUid(replyUid);
        commentEntity.setReplyUname(replyUname);
        commentEntity.setContent(content);
        commentEntity.setCreateTime(createTime);
        commentEntity.setCtype(ctype);
        commentEntity.setRefId(refId);

        return commentEntity;
    }

    /**
     * Copies every entity field, refId included. It is the exact reverse of toCommentEntity.
     */
    public CommentBean(CommentEntity commentEntity) {
        this.type = commentEntity.getType();
        this.id = commentEntity.getId();
        this.uid = commentEntity.getUid();
        this.uname = commentEntity.getUname();
        this.uhead = commentEntity.getUhead();
        this.replyUid = commentEntity.getReplyUid();
        this.replyUname = commentEntity.getReplyUname();
        this.content = commentEntity.getContent();
        this.createTime = commentEntity.getCreateTime();
        this.ctype = commentEntity.getCtype();
        this.refId = commentEntity.getRefId();
    }
}
