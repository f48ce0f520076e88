/*
 * FileFilter for the current album directory that keeps files by name suffix alone. Matching is
 * case-sensitive, so "a.JPG" is rejected.
 */
package com.mm.yawei.activity;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps the JPEG and PNG files of the scanned directory (the types MediaScanTask queries).
 */
class CurrentDirImageFilter implements FileFilter {

	final AlbumActivity activity;

	CurrentDirImageFilter(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean accept(File file) {
		String name = file.getName();
		return name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg");
	}
}
