/*
 * Name-suffix filter used by MediaScanTask. It matches .jpg, .png and .jpeg case-sensitively, so a
 * name like "IMG.JPG" is not counted.
 */
package com.mm.yawei.activity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Counts the JPEG and PNG files of a folder found by the media scan.
 */
class ScanImageFilter implements FilenameFilter {

	final MediaScanTask task;

	ScanImageFilter(MediaScanTask task) {
		this.task = task;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
	}
}
