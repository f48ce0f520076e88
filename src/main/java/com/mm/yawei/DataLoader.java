package com.mm.yawei;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mm.yawei.model.AppConfig;
import com.mm.yawei.model.User;

import java.io.File;

import mm.frame.download.DownloadInfo;
import mm.frame.download.DownloadListener;
import mm.frame.download.Downloader;
import mm.frame.extend.BaseService;
import mm.frame.extend.SessionUtil;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.ListResponse;
import mm.frame.util.FileUtil;
import mm.frame.util.PreferenceUtils;
import mm.frame.util.ResourceCleaner;
import mm.frame.util.TextValidator;

/**
 * Loads the server's settings when a screen starts: sends init, logs the saved account in again
 * when the saved session checks out, then offers a newer version of the app than the installed
 * one and downloads it.
 */
public class DataLoader {

	/**
	 * Set when the init reply arrives.
	 */
	long lastLoadTime;
	AppConfig config;
	ActionCallback callback;
	Context context;

	/**
	 * The context must be an activity: the loader shows its dialogs on it.
	 */
	public DataLoader(Context context) {
		this.context = context;
	}

	public void setListener(ActionCallback callback) {
		this.callback = callback;
	}

	/**
	 * Sends init. SessionResponseHandler keeps the reply's config and goes on to autoLogin, or
	 * tells the callback onReject.
	 */
	public void start() {
		ApiService service = new ApiService(context);
		service.setRequestHandler(new SessionResponseHandler(this, context));
		service.init();
	}

	/**
	 * True when the app holds a signed-in user.
	 */
	boolean isLoggedIn() {
		return BaseApplication.getSimpleClassName().getUserProfile() != null;
	}

	/**
	 * Logs the saved account (session) in again with its saved password, as the logo screen
	 * does, and puts the user into the app; then checks the version. With no saved password it
	 * goes straight to the version check. A login the server refuses asks whether to log in anew
	 * (RetryClickListener: a signed-in user is logged out and the screens close) or to go on
	 * (CancelClickListener).
	 */
	void autoLogin(String session, String secret) {
		String password = PreferenceUtils.get(context, "password");
		if (TextValidator.isEmpty(password)) {
			loadConfig(config);
			return;
		}
		ApiService service = new ApiService(context);
		service.setRequestHandler(new BaseRequestHandler(context) {

			@Override
			public void onRequestStart(BaseService service, ApiRequest request) {
			}

			@Override
			public void onRequestProgress(BaseService service, ApiRequest request, int progress) {
			}

			@Override
			public void onRequestSuccess(BaseService service, ApiRequest request, ApiResponse response) {
				User user = (User) ((ListResponse) response).getList().get(0);
				BaseApplication.getSimpleClassName().setUserProfile(user);
				loadConfig(config);
			}

			@Override
			public void onRequestEnd(BaseService service, ApiRequest request) {
			}

			/**
			 * With no reply there is nothing to tell about the login, so the loading goes on.
			 */
			@Override
			public void onRequestFailure(BaseService service, ApiRequest request, ApiResponse response) {
				if (response == null) {
					loadConfig(config);
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("自动登录失败");
				builder.setMessage(response.getMessage());
				builder.setPositiveButton("重新登录", new RetryClickListener(DataLoader.this));
				builder.setNegativeButton("取消", new CancelClickListener(DataLoader.this));
				builder.create().show();
			}
		});
		service.login(session, password);
	}

	/**
	 * When the config's Android version is newer than the app's, offers to download it.
	 */
	void loadConfig(final AppConfig config) {
		String latest = config.getAndroidLastVersion();
		if (TextValidator.isEmpty(latest) || !isNewer(latest, SessionUtil.getCurrentVersion(context))) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("发现新版本");
		builder.setMessage("最新版本" + latest + "，是否下载？");
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				download(config);
			}
		});
		builder.setNegativeButton("以后再说", null);
		builder.create().show();
	}

	/**
	 * Fetches the update into the temp directory, in AppConfig.threadCount segments, under a
	 * progress dialog whose Back stops it; a later download of the same version goes on from
	 * where it stopped.
	 */
	private void download(AppConfig config) {
		String savePath = FileUtil.getTempDir(context) + File.separator + "update_"
				+ config.getAndroidLastVersion() + ".apk";
		final Downloader downloader = new Downloader(context, config.getAndroidUpdateUrl(), savePath);
		downloader.setThreadCount(mm.frame.AppConfig.threadCount);
		final CancellableProgressDialog dialog = new CancellableProgressDialog(this, context, downloader);
		dialog.setMessage("正在下载新版本");
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMax(100);
		dialog.setCanceledOnTouchOutside(false);
		downloader.setListener(new DownloadListener() {

			@Override
			public void onStart(Downloader d) {
			}

			@Override
			public void onProgress(Downloader d) {
				DownloadInfo info = d.getInfo();
				if (info != null && info.getContentLength() > 0) {
					dialog.setProgress((int) (info.getCurrentLength() * 100L / info.getContentLength()));
				}
			}

			/**
			 * Every segment has stopped: finished, or stopped by Back.
			 */
			@Override
			public void onComplete(Downloader d) {
				dialog.dismiss();
			}

			@Override
			public void onError(Downloader d) {
				dialog.dismiss();
				ResourceCleaner.showToast(context, "下载失败");
			}

			/**
			 * The whole file is there.
			 */
			@Override
			public void onFinish(Downloader d) {
				dialog.dismiss();
				ResourceCleaner.showToast(context, "下载完成");
			}
		});
		dialog.show();
		downloader.start();
	}

	/**
	 * Compares dotted version numbers part by part ("2.0" is newer than "1.10" is newer than
	 * "1.9"); a part that is not a number counts as 0.
	 */
	private boolean isNewer(String latest, String current) {
		String[] latestParts = latest.split("\\.");
		String[] currentParts = current.split("\\.");
		for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
			int l = i < latestParts.length ? toNumber(latestParts[i]) : 0;
			int c = i < currentParts.length ? toNumber(currentParts[i]) : 0;
			if (l != c) {
				return l > c;
			}
		}
		return false;
	}

	private int toNumber(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
