/*
 * Closes AlbumActivity with plain finish, without going through finishWithSelection.
 */
package com.mm.yawei.activity;

import android.view.View;

class AlbumFinishClickListener implements View.OnClickListener {
	
	final AlbumActivity activity;

	AlbumFinishClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
