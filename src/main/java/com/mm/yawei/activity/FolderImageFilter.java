/*
 * Accepts a name by its ending alone and case-sensitively: "x.jpeg" passes, while "x.JPEG" and
 * "x.gif" do not.
 */
package com.mm.yawei.activity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Keeps the JPEG and PNG files of the folder picked in the folder popup.
 */
class FolderImageFilter implements FilenameFilter {

	final AlbumActivity activity;

	FolderImageFilter(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
	}
}
