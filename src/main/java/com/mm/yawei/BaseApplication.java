/*
 * Process-wide holder for the logged-in user, the last location and the server configuration,
 * reachable statically through getInstance once onCreate has run. The configuration is cached in
 * memory and mirrored through SysInfoDao, so it is still there after the process restarts.
 */
package com.mm.yawei;

import com.amap.api.location.AMapLocation;
import com.mm.yawei.database.SysInfoDao;
import com.mm.yawei.model.AppConfig;
import com.mm.yawei.model.User;

import mm.frame.MMApplication;
import mm.frame.util.Logger;
import mm.frame.util.PreferenceUtils;

public class BaseApplication extends MMApplication {
	// 全局唯一实例
	private static BaseApplication instance;

	private static final String TAG = BaseApplication.class.getSimpleName();

	private User userProfile;
	private AppConfig appConfig;//配置信息

	private AMapLocation location;//定位信息

	private int counter = 0;

	public static BaseApplication getInstance() {
		return instance;
	}

	public void setLocation(AMapLocation location) {
		this.location = location;
	}


	public void setAppConfig(AppConfig appConfig) {
		this.appConfig = appConfig;
		// A null config clears only the memory copy; the stored row stays, so the next
		// getAppConfig reloads it.
		if(appConfig != null) {
			SysInfoDao sysInfoDao = new SysInfoDao(this);
			sysInfoDao.saveSysInfo(appConfig);
			sysInfoDao.close();
		}
	}

	public void setUserProfile(User userProfile) {
		this.userProfile = userProfile;
	}


	public AMapLocation getLocation() {
		return location;
	}

	public User getUserProfile() {
		return userProfile;
	}

	public AppConfig getAppConfig() {
		// Loads lazily from the database on first access. The result can still be null when
		// nothing was saved, which ApiEndpoint.getUrl checks for.
		if(this.appConfig == null){
			SysInfoDao sysInfoDao = new SysInfoDao(this);
			appConfig = sysInfoDao.querySysInfo();
			sysInfoDao.close();
		}
		return this.appConfig;
	}

	@Override
	public void onCreate() {
		// Assigned before super.onCreate so code run from there can already reach
		// getInstance.
		instance = this;
        mm.frame.AppConfig.debugEnabled = true;
		// Verbose logging follows the imageload_onlywifi preference and is enabled only when it
		// holds the string "true".
		mm.frame.AppConfig.verboseLogging = "true".equals(PreferenceUtils.get(this, "imageload_onlywifi"));
		Logger.log(TAG, "onCreate");
		super.onCreate();
		initImageLoader(getApplicationContext());
	}

	@Override
	public void onLowMemory() {
		Logger.log(TAG, "onLowMemory");
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		Logger.log(TAG, "onTerminate");
		super.onTerminate();
	}

}
