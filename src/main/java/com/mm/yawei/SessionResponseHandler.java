/*
 * Handles the init reply for DataLoader. It records the load time, stores the first list element
 * as the app config, and then checks the saved session against the config's secret. If the check
 * passes it auto-logs in; otherwise it notifies the callback through onReject. The start,
 * progress, end and failure hooks do nothing.
 */
package com.mm.yawei;

import android.content.Context;

import com.mm.yawei.model.AppConfig;

import mm.frame.extend.BaseService;
import mm.frame.extend.SessionUtil;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.ListResponse;

class SessionResponseHandler extends BaseRequestHandler {
	final DataLoader owner;

	public SessionResponseHandler(DataLoader owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onRequestStart(BaseService service, ApiRequest request) {
	}

	@Override
	public void onRequestProgress(BaseService service, ApiRequest request, int progress) {
	}

	@Override
	public void onRequestSuccess(BaseService service, ApiRequest request, ApiResponse response) {
		owner.lastLoadTime = System.currentTimeMillis();
		ListResponse listResponse = (ListResponse) response;
		// This expects a non-empty list whose first item is an AppConfig; an empty list or any
		// other type throws at runtime.
		owner.config = (AppConfig) listResponse.getList().get(0);
		String secret = owner.config.getSecret();
		String session = SessionUtil.getSavedValue(context);
		if (SessionUtil.checkSession(session, secret)) {
			owner.autoLogin(session, secret);
		} else {
			if (owner.callback != null) {
				owner.callback.onReject();
			}
		}
	}

	@Override
	public void onRequestEnd(BaseService service, ApiRequest request) {
	}

	@Override
	public void onRequestFailure(BaseService service, ApiRequest request, ApiResponse response) {
	}
}
