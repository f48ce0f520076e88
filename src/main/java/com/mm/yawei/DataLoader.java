/*
 * Runs a screen's start-up requests through ApiService. start sends init, and the handler set
 * there, SessionResponseHandler, feeds this loader's config and lastLoadTime. offerUpdate runs
 * after the auto-login reply, however that reply ends, and it reads the config field, so config
 * must be set before autoLogin is called. Every dialog (refused login, update offer, download
 * progress) is built on the context passed in. The user profile is kept in BaseApplication, which
 * both isLoggedIn and the login reply use.
 */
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

/**
 * Loads the server's settings when a screen starts: sends init (SessionResponseHandler keeps the
 * config and the load time), logs the saved account in again when the saved session checks out,
 * then offers a newer version of the app than the installed one and downloads it.
 */
public class DataLoader {

	long lastLoadTime;
	/**
	 * Read by the login handler when it moves on to offerUpdate, so it must be non-null by then;
	 * offerUpdate reads its version at once.
	 */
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
	 * Each call builds a fresh ApiService. The handler is set before init so that the reply is
	 * routed to SessionResponseHandler.
	 */
	public void start() {
		ApiService service = new ApiService(context);
		service.setRequestHandler(new SessionResponseHandler(this, context));
		service.init();
	}

	boolean isLoggedIn() {
		return BaseApplication.getInstance().getUserProfile() != null;
	}

	/**
	 * Logs the saved account (the session) in again with its saved password and keeps the user,
	 * then goes on to the version check. A refused login asks to log in anew (RetryClickListener)
	 * or to go on (CancelClickListener).
	 */
	void autoLogin(String session, String secret) {
		// A separate service with its own anonymous handler, so the login reply never goes through
		// SessionResponseHandler.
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
				// The reply is taken as a ListResponse whose first element is the user. The
				// profile is stored before the update check, so isLoggedIn is already true during
				// it.
				BaseApplication.getInstance().setUserProfile((User) ((ListResponse) response).getList().get(0));
				offerUpdate(config);
			}

			@Override
			public void onRequestEnd(BaseService service, ApiRequest request) {
			}

			/**
			 * Without a reply (response null) there is no refusal to tell, and the loading goes on.
			 */
			@Override
			public void onRequestFailure(BaseService service, ApiRequest request, ApiResponse response) {
				if (response == null) {
					offerUpdate(config);
					return;
				}
				// Both buttons hand this loader to their listeners, which decide what follows;
				// offerUpdate is not called on this path.
				new AlertDialog.Builder(context).setTitle("自动登录失败").setMessage(response.getMessage())
						.setPositiveButton("重新登录", new RetryClickListener(DataLoader.this))
						.setNegativeButton("取消", new CancelClickListener(DataLoader.this)).show();
			}
		});
		// The password is read from preferences under the key "password" rather than passed in by
		// the caller.
		service.login(session, PreferenceUtils.get(context, "password"));
	}

	/**
	 * Offers the config's Android version when it is newer than the app's.
	 */
	void offerUpdate(final AppConfig config) {
		// Example: latest "2.1" against current "2.0.5" compares 2 with 2, then 1 with 0, and the
		// update is offered. Equal versions return here with no dialog.
		if (!isNewer(config.getAndroidLastVersion(), SessionUtil.getCurrentVersion(context))) {
			return;
		}
		// Only the positive button starts the download; the negative button has no listener and
		// just closes the dialog.
		new AlertDialog.Builder(context).setTitle("发现新版本")
				.setMessage("最新版本" + config.getAndroidLastVersion() + "，是否下载？")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download(config);
					}
				}).setNegativeButton("以后再说", null).show();
	}

	/**
	 * Fetches the update into the temp directory under a progress dialog whose Back stops it; the
	 * next download of the same version goes on from where it stopped.
	 */
	private void download(AppConfig config) {
		// The file name carries the version, e.g. update_2.1.apk, so two versions never share a
		// partly downloaded file.
		String savePath = FileUtil.getTempDir(context) + File.separator + "update_"
				+ config.getAndroidLastVersion() + ".apk";
		Downloader downloader = new Downloader(context, config.getAndroidUpdateUrl(), savePath);
		// The segment count comes from the framework's AppConfig, not from the server config of
		// the same name.
		downloader.setThreadCount(mm.frame.AppConfig.threadCount);
		// The dialog gets the downloader so it can stop it. It is shown before start, so early
		// progress events already have a dialog to update.
		final CancellableProgressDialog dialog = new CancellableProgressDialog(this, context, downloader);
		dialog.setMessage("正在下载新版本");
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setCanceledOnTouchOutside(false);
		downloader.setListener(new DownloadListener() {

			@Override
			public void onStart(Downloader d) {
			}

			@Override
			public void onProgress(Downloader d) {
				DownloadInfo info = d.getInfo();
				// Both bounds are read from the downloader's info on every event; 300 of 1200
				// fills a quarter of the bar.
				dialog.setMax(info.getContentLength());
				dialog.setProgress(info.getCurrentLength());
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
			}

			/**
			 * The whole file is there (also sent alone when it was there before).
			 */
			@Override
			public void onFinish(Downloader d) {
				dialog.dismiss();
			}
		});
		dialog.show();
		downloader.start();
	}

	/**
	 * Compares dotted version numbers part by part ("1.10" is newer than "1.9"); an empty latest
	 * version is never newer.
	 */
	private static boolean isNewer(String latest, String current) {
		// split takes a regex, so the dot is escaped; "1.10" splits into "1" and "10".
		String[] l = latest.split("\\.");
		String[] c = current.split("\\.");
		// Runs to the longer length, and number() treats missing parts as 0, so "1.0" and "1" are
		// equal and the result is false.
		for (int i = 0; i < Math.max(l.length, c.length); i++) {
			int diff = number(l, i) - number(c, i);
			if (diff != 0) {
				// The first part that differs decides: "1.10" against "1.9" gives 10 - 9 = 1, so
				// the result is true.
				return diff > 0;
			}
		}
		return false;
	}

	private static int number(String[] parts, int i) {
		// Non-digits are stripped, so "3beta" reads as 3; a missing part or one with no digits
		// counts as 0.
		String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}
