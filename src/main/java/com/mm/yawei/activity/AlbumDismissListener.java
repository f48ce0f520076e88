/*
 * Sets the AlbumActivity window alpha back to 1 when the popup it is attached to is dismissed,
 * undoing the 0.3 dim from PopupOpenClickListener.
 */
package com.mm.yawei.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class AlbumDismissListener implements PopupWindow.OnDismissListener {
	
	final AlbumActivity activity;

	AlbumDismissListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}
}
