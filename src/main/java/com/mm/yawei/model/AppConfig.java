/*
 * Holds the server configuration and has two ways in. The positional constructor takes values read
 * back from storage. The JSON constructor maps snake_case keys to fields and trims every string.
 * Only getters follow, so no setter here changes a config once it is built. The update check reads
 * androidLastVersion and androidUpdateUrl from it.
 */
package com.mm.yawei.model;

import mm.frame.BaseModel;
import mm.frame.error.StorageException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's settings ("sysinfo"), from the init reply or from the sysinfo row. The secret has
 * no sysinfo column, so a config read back from the database has none.
 */
public class AppConfig extends BaseModel {

	private String sysWebService;
	private String sysPlugins;
	private String sysShowIosPay;
	private String androidMustUpdate;
	//安卓最新版本
	private String androidLastVersion;
	private String iphoneMustUpdate;
	private String iphoneLastVersion;
	//分页大小
	private int sysPageSize;
	//安卓下载地址
	private String androidUpdateUrl;
	private String iphoneUpdateUrl;
	private String iphoneCommentUrl;
	/**
	 * Filled only by the JSON constructor; the positional constructor leaves it null.
	 */
	private String secret;

	/**
	 * Arguments in sysinfo column order, as SysInfoDao reads them.
	 */
	public AppConfig(String sysWebService, String sysPlugins, String sysShowIosPay,
			String androidMustUpdate, String androidLastVersion, String iphoneMustUpdate,
			String iphoneLastVersion, int sysPageSize, String androidUpdateUrl,
			String iphoneUpdateUrl, String iphoneCommentUrl) {
		super();
		this.sysWebService = sysWebService;
		this.sysPlugins = sysPlugins;
		this.sysShowIosPay = sysShowIosPay;
		this.androidMustUpdate = androidMustUpdate;
		this.androidLastVersion = androidLastVersion;
		this.iphoneMustUpdate = iphoneMustUpdate;
		this.iphoneLastVersion = iphoneLastVersion;
		this.sysPageSize = sysPageSize;
		this.androidUpdateUrl = androidUpdateUrl;
		this.iphoneUpdateUrl = iphoneUpdateUrl;
		this.iphoneCommentUrl = iphoneCommentUrl;
	}

	/**
	 * A null json leaves every field null and the page size 0. A missing sys_pagesize reads as 0.
	 */
	public AppConfig(JSONObject json) throws StorageException {
		super();

		if (json != null) {
			try {
				// Every string goes through the inherited optTrimmedString, which decides how a
				// missing key is read.
				sysWebService = optTrimmedString(json, "sys_web_service");
				sysPlugins = optTrimmedString(json, "sys_plugins");
				sysShowIosPay = optTrimmedString(json, "sys_show_iospay");
				androidMustUpdate = optTrimmedString(json, "android_must_update");
				androidLastVersion = optTrimmedString(json, "android_last_version");
				iphoneMustUpdate = optTrimmedString(json, "iphone_must_update");
				iphoneLastVersion = optTrimmedString(json, "iphone_last_version");
				// optInt turns a numeric string such as "20" into 20, and a value that cannot be
				// read as a number gives 0.
				sysPageSize = json.optInt("sys_pagesize");
				androidUpdateUrl = optTrimmedString(json, "android_update_url");
				iphoneUpdateUrl = optTrimmedString(json, "iphone_update_url");
				iphoneCommentUrl = optTrimmedString(json, "iphone_comment_url");
				secret = optTrimmedString(json, "secret");
			} catch (JSONException e) {
				throw new StorageException(e);
			}
		}
	}

	public String getSysWebService() {
		return sysWebService;
	}

	public String getSysPlugins() {
		return sysPlugins;
	}

	public String getSysShowIosPay() {
		return sysShowIosPay;
	}

	public String getAndroidMustUpdate() {
		return androidMustUpdate;
	}

	public String getAndroidLastVersion() {
		return androidLastVersion;
	}

	public String getIphoneMustUpdate() {
		return iphoneMustUpdate;
	}

	public String getIphoneLastVersion() {
		return iphoneLastVersion;
	}

	public int getSysPageSize() {
		return sysPageSize;
	}

	public String getAndroidUpdateUrl() {
		return androidUpdateUrl;
	}

	public String getIphoneUpdateUrl() {
		return iphoneUpdateUrl;
	}

	public String getIphoneCommentUrl() {
		return iphoneCommentUrl;
	}

	public String getSecret() {
		return secret;
	}
}
