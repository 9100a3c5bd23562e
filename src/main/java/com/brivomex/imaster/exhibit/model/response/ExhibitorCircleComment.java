/*
 * A business-circle comment, fully mutable. It holds the text and the commenter's name with the
 * subject id and type that identify them, and the same three values for the person being answered.
 * It also has a locally filled translation. Every field has both a getter and a setter, so a
 * comment can be built or changed on the client as well as read from a response.
 * ExhibitorCircleData keeps these in its data list.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * One comment under a business-circle post. The receive* fields are set when the comment replies
 * to another comment. translateContent is filled locally once the user asks for a translation.
 */
public class ExhibitorCircleComment {

    private String commentContent;

    private String commentName;

    /**
     * Id and type together identify the commenter; the receive* fields repeat this name, id and
     * type pattern for the person answered.
     */
    private String commentSubjectId;

    private String commentSubjectType;

    private String receiveCommentName;

    private String receiveCommentSubjectId;

    private String receiveCommentSubjectType;

    /**
     * Null until a value is stored through setTranslateContent; nothing in this class derives it
     * from commentContent.
     */
    private String translateContent;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentSubjectId() {
        return commentSubjectId;
    }

    public void setCommentSubjectId(String commentSubjectId) {
        this.commentSubjectId = commentSubjectId;
    }

    public String getCommentSubjectType() {
        return commentSubjectType;
    }

    public void setCommentSubjectType(String commentSubjectType) {
        this.commentSubjectType = commentSubjectType;
    }

    public String getReceiveCommentName() {
        return receiveCommentName;
    }

    public void setReceiveCommentName(String receiveCommentName) {
        this.receiveCommentName = receiveCommentName;
    }

    public String getReceiveCommentSubjectId() {
        return receiveCommentSubjectId;
    }

    public void setReceiveCommentSubjectId(String receiveCommentSubjectId) {
        this.receiveCommentSubjectId = receiveCommentSubjectId;
    }

    public String getReceiveCommentSubjectType() {
        return receiveCommentSubjectType;
    }

    public void setReceiveCommentSubjectType(String receiveCommentSubjectType) {
        this.receiveCommentSubjectType = receiveCommentSubjectType;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }
}
