/*
 * Sends every tap to AlbumActivity.finishWithSelection, where AlbumFinishClickListener calls plain
 * finish instead.
 */
package com.mm.yawei.activity;

import android.view.View;

class AlbumActionClickListener implements View.OnClickListener {
	
	final AlbumActivity activity;

	AlbumActionClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishWithSelection();
	}
}
