/*
 * Stores survey data for an article as a LitePal model, with options kept as a single String.
 * clone copies the four fields into a new object.
 */
package com.ixvatro.detail.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/*
 * 该包保存调查信息
 */
public class SurveyInfo extends DataSupport implements Serializable{
	private String articleId;//新闻id
	private String options;//选项
	private String surveyId;//唯一标识
	private String sysCode;
	
	
	/**
	 * Uses the no-argument constructor and setters instead of super.clone, so no state beyond
	 * these four fields is copied. The result is null only if that block throws.
	 */
	@Override
    public Object clone() {  
    	SurveyInfo item = null;  
        try{  
        	item = new SurveyInfo();  
        	item.setArticleId(articleId);
        	item.setOptions(options);
        	item.setSurveyId(surveyId);
        	item.setSysCode(sysCode);
        }catch(Exception e){  
             e.printStackTrace();  
        }  
        return item;  
    }  
	
	public String getArticleId() {
		return articleId;
	}
	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
	public String getOptions() {
		return options;
	}
	public void setOptions(String options) {
		this.options = options;
	}
	public String getSurveyId() {
		return surveyId;
	}
	public void setSurveyId(String surveyId) {
		this.surveyId = surveyId;
	}
	public String getSysCode() {
		return sysCode;
	}
	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}	
}
