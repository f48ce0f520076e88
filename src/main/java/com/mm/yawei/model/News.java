/*
 * News headline with id, title, date and web address. It can be created directly from values or
 * parsed from JSON. getDate gives year-month-day, or an empty string when there is no date.
 */
package com.mm.yawei.model;

import com.mm.yawei.AppUtils;

import java.text.SimpleDateFormat;

import mm.frame.BaseModel;
import mm.frame.error.StorageException;

import org.json.JSONException;
import org.json.JSONObject;

public class News extends BaseModel {

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	private String id;   //String            
	//标题
	private String title;
	//日期
	private String date;  //String
	
	private String webUrl; //String
	
	
	/**
	 * Stores the values exactly as given; the date is parsed only later, in getDate.
	 */
	public News(String id, String title, String date, String webUrl) {
		super();
		this.id = id;
		this.title = title;
		this.date = date;
		this.webUrl = webUrl;
	}

	public News(JSONObject json) throws StorageException {
		super();
		
		if(json != null){
			try {
				id = optTrimmedString(json, "id");
				// The title is read from the JSON key "tile", so this key must match the one the
				// response carries; toString prints the same label.
				title = optTrimmedString(json, "tile");
				date = optTrimmedString(json, "date");
				webUrl = optTrimmedString(json, "web_url");
				logDebug(this.toString());
			} catch (JSONException e) {
				throw new StorageException(e);
			}
		}
	}
	
	public String getId(){
		return id;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Unlike the other models, this returns an empty string when isEmpty(date) holds. Otherwise
	 * it returns year-month-day.
	 */
	public String getDate() {
		return isEmpty(date)? "" : dateFormat.format(AppUtils.parseDate(date));
	}

	public String getWebUrl() {
		return webUrl;
	}

	@Override
	public String toString() {
		return "News [id=" + id + ", tile=" + title + ", date="
				+ date + ", web_url=" + webUrl + "]";
	}

}
