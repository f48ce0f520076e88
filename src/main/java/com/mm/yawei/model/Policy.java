/*
 * Policy question and reply built from a JSON object. The id, question, content, date, department
 * and replycontent keys are read through optTrimmedString. A null JSON object leaves the fields
 * null, and a JSONException is rethrown as StorageException. getDate formats the date as
 * year.month.day.
 */
package com.mm.yawei.model;

import com.mm.yawei.AppUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;

import mm.frame.BaseModel;
import mm.frame.error.StorageException;

import org.json.JSONException;
import org.json.JSONObject;

public class Policy extends BaseModel implements Serializable{
	
	/**
	 * Dots separate the parts here, unlike the dash patterns in the other models, so the same
	 * stored date prints differently in this screen.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
	
	//id
	private String id;   //String
	//问题
	private String question;  //String
	//内容
	private String content;	  //String
	//日期
	private String date;    //String
	//部门
	private String department;  //String
	//回复内容
	private String replyContent;  //String
	
	public Policy(JSONObject json) throws StorageException {
		super();
		
		if(json != null){
			try {
				id = optTrimmedString(json, "id");
				question = optTrimmedString(json, "question");
				content = optTrimmedString(json, "content");
				date = optTrimmedString(json, "date");
				department = optTrimmedString(json, "department");
				// The reply text comes from the single-word key replycontent.
				replyContent = optTrimmedString(json, "replycontent");
				logDebug(this.toString());
			} catch (JSONException e) {
				throw new StorageException(e);
			}
		}
	}
	
	public String getQuestion(){
		return question;
	}

	public String getContent() {
		return content;
	}

	/**
	 * When isEmpty(date) holds, the raw text is returned. Otherwise the date is reformatted as
	 * year.month.day.
	 */
	public String getDate() {
		return isEmpty(date)? date : dateFormat.format(AppUtils.parseDate(date));
	}

	public String getDepartment() {
		return department;
	}

	public String getReplyContent() {
		return replyContent;
	}

	@Override
	public String toString() {
		return "Policy [id=" + id + ", question=" + question + ", content="
				+ content + ", date=" + date + ", department=" + department + ", replycontent=" + replyContent + "]";
	}
	
}
