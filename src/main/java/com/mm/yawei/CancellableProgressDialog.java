/*
 * Progress dialog for a download in which the back key calls stop on the Downloader; because super
 * is not called, ProgressDialog's default back handling does not run.
 */
package com.mm.yawei;

import android.app.ProgressDialog;
import android.content.Context;

import mm.frame.download.Downloader;

class CancellableProgressDialog extends ProgressDialog {
	private final Downloader handler;
	final DataLoader owner;

	CancellableProgressDialog(DataLoader owner, Context context, Downloader handler) {
		super(context);
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void onBackPressed() {
		handler.stop();
	}
}
