/*
 * Shows the folder popup right below folderBar with the folder_anim style and dims the album
 * window to 0.3 alpha, which AlbumDismissListener sets back to 1.
 */
package com.mm.yawei.activity;

import android.view.View;
import android.view.WindowManager;

import com.mm.yawei.R;

class PopupOpenClickListener implements View.OnClickListener {
	
	final AlbumActivity activity;

	PopupOpenClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.folderPopup.setAnimationStyle(R.style.folder_anim);
		activity.folderPopup.showAsDropDown(activity.folderBar, 0, 0);

		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = .3f;
		activity.getWindow().setAttributes(lp);
	}

}
