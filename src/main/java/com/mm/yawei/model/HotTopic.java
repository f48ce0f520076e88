/*
 * Builds a hot topic entry from a JSON object, reading its fields through optTrimmedString;
 * hdepartment maps to replyDepartment. A null JSON object leaves every field null, and a
 * JSONException is rethrown as StorageException. getDate reformats the stored date with seconds.
 * The other getters return the stored text unchanged.
 */
package com.mm.yawei.model;

import com.mm.yawei.AppUtils;

import java.text.SimpleDateFormat;

import mm.frame.BaseModel;
import mm.frame.error.StorageException;

import org.json.JSONException;
import org.json.JSONObject;

public class HotTopic extends BaseModel{
	
	/**
	 * Pattern includes seconds, unlike the minute-level formats in the other models; with no
	 * Locale given, it uses the device default.
	 */
	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private String id;
	
	//昵称
	private String nickname;
	
	//回复数量	
	private String replyCount;
	
	//标题
	private String question;
	
	//内容
	private String content;
	
	//日期
	private String date;
	
	//部门
	private String department;
	
	//回复部门
	private String replyDepartment;
	
	//是否被关注
	private String flagCare;

	public HotTopic(JSONObject json) throws StorageException {
		super();
		if(json != null){
			try {
				id = optTrimmedString(json, "id");
				nickname = optTrimmedString(json, "nickname");
				replyCount = optTrimmedString(json, "replycount");
				question = optTrimmedString(json, "question");
				content = optTrimmedString(json, "content");
				date = optTrimmedString(json, "date");
				department = optTrimmedString(json, "department");
				replyDepartment = optTrimmedString(json, "hdepartment");
				flagCare = optTrimmedString(json, "flag_care");
				// Logs the parsed entry through toString as soon as all fields are read.
				logDebug(this.toString());
			} catch (JSONException e) {
				throw new StorageException(e);
			}
		}
	}
	
	public String getId(){
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getReplyCount() {
		return replyCount;
	}

	public String getQuestion() {
		return question;
	}

	public String getContent() {
		return content;
	}

	/**
	 * When isEmpty(date) holds, the raw text is returned. Otherwise the date is reformatted with
	 * seconds as year-month-day hour:minute:second.
	 */
	public String getDate() {
		return isEmpty(date)? date : dateTimeFormat.format(AppUtils.parseDate(date));
	}

	public String getReplyDepartment() {
		return replyDepartment;
	}

	public String getFlagCare() {
		return flagCare;
	}

	@Override
	public String toString() {
		// Labels use the JSON key names, such as replycount and hdepartment, rather than the field
		// names.
		return "Hottopic [id=" + id + ", nickname=" + nickname + ", replycount="
				+ replyCount + ", question=" + question + ", content="
				+ content + ", date=" + date + ", department=" + department + ", hdepartment=" + replyDepartment
				+ ", flag_care=" + flagCare + ", dateFormat2=" + dateTimeFormat + "]";
	}
	
}
