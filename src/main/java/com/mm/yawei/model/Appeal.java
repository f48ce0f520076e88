/*
 * Builds an appeal record from a server JSON object and maps short keys such as hcontent, hdate,
 * hdepartment and ldlb onto named fields. Most fields are read through optTrimmedString. The three
 * rating fields use optString with a "-1" default instead. The date getters turn the stored text
 * into a Date with AppUtils.parseDate and format it with this object's own SimpleDateFormat
 * instances. A null JSON object leaves every field null, and a JSONException is rethrown as
 * StorageException.
 */
package com.mm.yawei.model;

import com.mm.yawei.AppUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;

import mm.frame.BaseModel;
import mm.frame.error.StorageException;

import org.json.JSONException;
import org.json.JSONObject;

public class Appeal extends BaseModel implements Serializable {
	
	/**
	 * Each instance gets its own formatters; with no Locale given, they follow the device default
	 * locale.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	//id
	private String id;  //String       
    //client_id
    private String clientId; 
	//类别
	private String type;    //String
    //标题
    private String title;   //String
    //内容
    private String content;   //String
    //时间                       String
    private String pdate;
	//回复内容                                 String
    private String replyContent;		
	//回复时间                         String
    public String replyDate;		
	//回复部门                               String
    private String replyDepartment;		
	//是否公开                           String
    private String publicable;		
	//是否满意，缺省为-1                 String
    private String satisfied;	
    
    //处理结果，缺省为-1                 String
    private String dealResult;		
    //服务态度，缺省为-1                 String
    private String serviceProcess;		
	//保密                               String
    private String secrecy;		
    
    //ldlb                              String
    private String categoryCode;		
	//zxfl1(一级分类)      String
    private String category1;
    //zxfl2(二级分类)      String
    private String category2;
	
	public Appeal(JSONObject json) throws StorageException {
		super();
		
		if(json != null){
			try {
				id = optTrimmedString(json, "id");
				clientId = optTrimmedString(json, "client_id");
				type = optTrimmedString(json, "type");
				title = optTrimmedString(json, "title");
				content = optTrimmedString(json, "content");
				pdate = optTrimmedString(json, "pdate");
				replyContent = optTrimmedString(json, "hcontent");
				replyDate = optTrimmedString(json, "hdate");
				replyDepartment = optTrimmedString(json, "hdepartment");
				publicable = optTrimmedString(json, "ispublic");
				// Android's org.json optString returns the text "null" for a JSON null value,
				// which is why the checks below also test for "null".
				satisfied = json.optString("satisfied", "-1");
				dealResult = json.optString("deal_result","-1");
				serviceProcess  = json.optString("service_process", "-1");
				secrecy = optTrimmedString(json, "secrecy");
				categoryCode = optTrimmedString(json, "ldlb");
				category1 = optTrimmedString(json, "zxfl1");
				category2 = optTrimmedString(json, "zxfl2");
				// When isEmpty holds or the value is the text "null", a rating falls back to
				// "-1", the same value used for a missing key.
				if(isEmpty(satisfied) || "null".equals(satisfied) ){
					satisfied = "-1";
				}
				if(isEmpty(serviceProcess) || "null".equals(serviceProcess) ){
					serviceProcess = "-1";
				}
				if(isEmpty(dealResult) || "null".equals(dealResult) ){
					dealResult = "-1";
				}
				// Logs the whole record, including the formatter objects that toString prints.
				logDebug(this.toString());
			} catch (JSONException e) {
				throw new StorageException(e);
			}
		}
	}
	
	public String getId(){
		return id;
	}
	
	/**
	 * Stores the value as given; the empty or "null" to "-1" fallback from the constructor is not
	 * applied here.
	 */
	public void setSatisfied(String satisfied){
		this.satisfied = satisfied;
	}
	
	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	/**
	 * When isEmpty(pdate) holds, the raw text is returned. Otherwise pdate is parsed and
	 * reformatted as year-month-day.
	 */
	public String getDate() {
		return isEmpty(pdate)? pdate : dateFormat.format(AppUtils.parseDate(pdate));
	}
	
	public String getDateTime(){
		// Same rule as getDate, but formatted as yyyy-MM-dd HH:mm.
		return isEmpty(pdate)? pdate : dateTimeFormat.format(AppUtils.parseDate(pdate));
	}

	public String getReplyContent() {
		return replyContent;
	}
	
	public String getReplyDateTime(){
		// Uses the same empty check and yyyy-MM-dd HH:mm format, applied to the reply time.
		return isEmpty(replyDate)? replyDate : dateTimeFormat.format(AppUtils.parseDate(replyDate));
	}

	public String getReplyDepartment() {
		return replyDepartment;
	}

	public String getPublicable() {
		return publicable;
	}
	
	public String getDealResult() {
		return dealResult;
	}

	public String getServiceProcess() {
		return serviceProcess;
	}

	public String getCategory1() {
		return category1;
	}

	@Override
	public String toString() {
		// Labels use the JSON key names for the mapped fields (hcontent, hdate, ldlb and so on),
		// so log lines can be matched against the raw response.
		return "Appeal [id=" + id + ", client_id=" + clientId + ", type="
				+ type + ", title=" + title + ", Content=" + content
				+ ", pdate=" + pdate + ", hcontent=" + replyContent + ", hdate=" + replyDate + ", hdepartment=" + replyDepartment
				+ ", publicable=" + publicable + ", satisfied=" + satisfied 
				+ ", dateFormat=" + dateFormat + ", dateFormat2=" + dateTimeFormat + ", ldlb=" + categoryCode + ",zxfl1=" + category1 + ",zxfl2=" + category2 + "]";
	}

}
