/*
 * Handles any message, such as the 0x110 that MediaScanTask sends after scanning, by cancelling
 * the progress dialog, scanning currentDir and then showing the folder popup.
 */
package com.mm.yawei.activity;

import android.os.Handler;
import android.os.Message;

class AlbumHandler extends Handler {

	final AlbumActivity activity;

	AlbumHandler(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
			activity.cancelProgressDialog();
			activity.scanCurrentDir();
			activity.showFolderPopup();
	}
}
