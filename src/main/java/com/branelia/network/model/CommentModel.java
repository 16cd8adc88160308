/*
 * Comment that may come from a scene or from a study record, each with its own id and text keys.
 * The getters merge the two by preferring the study-record values when present. The setters write
 * only the scene-side fields, so a parsed study-record value keeps hiding whatever a setter
 * stores.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 评论模型
 */
public class CommentModel extends GyBaseModel {

    /**
     * 场景评论  ID
     */
    @SerializedName("scenecommentid")
	private long sceneCommentId;
    /**
     * 学习记录评论ID
     */
    @SerializedName("criticid")
    private long studyRecordCommentId;
    /**
     * 评论的内容
     */
    @SerializedName("comment")
	private String sceneCommentContent;
    /**
     * 学习记录评论
     */
    @SerializedName("critic")
    private String studyRecordCommentContent;
    
    /**
     * 评论时间
     */
    @SerializedName("createtime")
	private String createTime;

    /**
     * 身份 1:学生;2:老师;3:管理员;
     */
    @SerializedName("role")
    public int role;
    /**
     * 用户ID
     */
    @SerializedName("userid")
    public long userId;
    /**
     * 用户名字
     */
    @SerializedName("name")
    public String userName;
    
    /**
     * 等级
     */
    @SerializedName("degree")
    public String userDegreee;
    
    /**
     * 用户头像
     */
    @SerializedName("photo")
    public String userAvatar;
    
    /**
     * 星级数
     */
    @SerializedName("starnum")
    public int userStar;
    
    
    /**
     * 设置评论ID
     */
    public void setCommentId(long commentId){
    	// Writes only the scene id. If a non-zero criticid was parsed, getCommentId still returns
    	// that value instead.
    	this.sceneCommentId = commentId;
    }
    
    
    /**
     * A non-zero study-record id wins. For example, criticid 7 and scenecommentid 3 give 7, while
     * criticid 0 gives 3.
     */
    public long getCommentId(){
    	return studyRecordCommentId!=0 ? 
    			studyRecordCommentId : sceneCommentId;
    }
    
    /**
     * 设置评论内容
     */
    public void setCommentContent(String commentContent){
    	// Sets only the scene text, so a parsed non-null critic still takes precedence in
    	// getCommentContent.
    	this.sceneCommentContent = commentContent;
    }
    
    public String getCommentContent(){
    	// This is a null test, not an emptiness test, so an empty critic "" still beats the scene
    	// comment.
    	return studyRecordCommentContent!=null ?
    			studyRecordCommentContent : sceneCommentContent;
    }
    
    /**
     * 设置评论时间
     */
    public void setCreateTime(String createTime){
    	this.createTime = createTime;
    }

    /**
     * 获取评论时间
     * @return
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 是否是老师
     * @return
     */
    public boolean isTeacher(){
        // Role codes are 1 for student, 2 for teacher and 3 for manager; any other value makes
        // both checks false.
        return role==2;
    }
    /**
     * 是否是管理员
     * @return
     */
    public boolean isManager(){
        return role==3;
    }
}
