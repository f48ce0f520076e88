/*
 * Queries the device's external image store for JPEG and PNG rows, oldest added first, and builds
 * one ImageFolder per new directory with its first image path and its count of files accepted by
 * ScanImageFilter. Each count is added to imageCount, and the directory with the most images
 * becomes currentDir. After the cursor is read it clears scannedDirs and sends 0x110 to the
 * activity's handler.
 */
package com.mm.yawei.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

import mm.frame.extend.album.ImageFolder;

class MediaScanTask implements Runnable {

	final AlbumActivity activity;

	MediaScanTask(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = activity.getContentResolver();
		Cursor mCursor = mContentResolver.query(mImageUri, null,
				MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_ADDED + " asc");
		Log.e("TAG", mCursor.getCount() + "");
		String firstImage = null;
		while (mCursor.moveToNext()) {
			String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
			Log.e("TAG", path);
			if (firstImage == null) {
				firstImage = path;
			}
			File parentFile = new File(path).getParentFile();
			if (parentFile == null) {
				continue;
			}
			String dirPath = parentFile.getAbsolutePath();
			// Deduplicates directories. scannedDirs is set to null after the loop, so it must be
			// reassigned before this task runs again.
			if (activity.scannedDirs.contains(dirPath)) {
				continue;
			} else {
				activity.scannedDirs.add(dirPath);
			}
			ImageFolder item = new ImageFolder();
			item.setDir(dirPath);
			item.setFirstImagePath(path);
			// The count comes from listing the folder on disk through ScanImageFilter, so it can
			// differ from the number of cursor rows for that folder.
			String[] imageNames = parentFile.list(new ScanImageFilter(this));
			if (imageNames != null) {
				activity.logInfo("dir" + imageNames);
				int picCount = imageNames.length;
				activity.imageCount += picCount;
				item.setCount(picCount);
				activity.folders.add(item);
				// Strict greater-than keeps the earlier folder on a tie, e.g. two folders of 12
				// images leave currentDir on the first one found.
				if (picCount > activity.maxImageCount) {
					activity.maxImageCount = picCount;
					activity.currentDir = parentFile;
				}
			}
		}
		mCursor.close();
		activity.scannedDirs = null;

		activity.handler.sendEmptyMessage(0x110);
	}

}
