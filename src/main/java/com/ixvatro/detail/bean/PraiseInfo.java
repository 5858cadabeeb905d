/*
 * Stores one like state for an article as a LitePal model, which DataSupport lets be saved and
 * queried as a table row. isPraised holds PRAISE or CANCEL as an int rather than a boolean, and
 * num holds a count. clone copies the seven fields into a new object.
 */
package com.ixvatro.detail.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/*
 * 该包保存点赞信息
 */
public class PraiseInfo extends DataSupport implements Serializable{
	private String articleId;
	private String openId;
	private String syscode;
	private String userSysType;
	
	private int isPraised;//是否点赞，
	private String type;
	private int num;
	
	public static final int PRAISE = 1;// 点赞
    public static final int CANCEL = 0;// 取消点赞
    
    /**
     * Builds the copy through the no-argument constructor and setters rather than super.clone, so
     * only these seven fields carry over. item stays null only if something in the block throws.
     */
    @Override
    public Object clone() {  
    	PraiseInfo item = null;  
        try{  
        	item = new PraiseInfo();  
        	item.setArticleId(articleId);
        	item.setOpenId(openId);
        	item.setSyscode(syscode);
        	item.setUserSysType(userSysType);
        	item.setPraised(isPraised);
        	item.setNum(num);
        	item.setType(type);
        }catch(Exception e){  
             e.printStackTrace();  
        }  
        return item;  
    }  
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public String getArticleId() {
		return articleId;
	}
	public void setArticleId(String id) {
		this.articleId = id;
	}
	public String getOpenId() {
		return openId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public String getSyscode() {
		return syscode;
	}
	public void setSyscode(String syscode) {
		this.syscode = syscode;
	}
	public String getUserSysType() {
		return userSysType;
	}
	public void setUserSysType(String userSysType) {
		this.userSysType = userSysType;
	}
	/**
	 * Returns an int despite its name; compare it with PRAISE or CANCEL.
	 */
	public int isPraised() {
		return isPraised;
	}
	public void setPraised(int isPraised) {
		this.isPraised = isPraised;
	}
	public void setNum(int num) {
		this.num = num;
	}	
	public int getNum() {
		return num;
	}
}
