package com.mm.yawei.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PopupAlbumClickListener implements OnClickListener
{

    final SuqiuAddPopupMenu popup;

    PopupAlbumClickListener(SuqiuAddPopupMenu popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(popup.hostActivity, AlbumActivity.class);
        // Limits the album to the free slots out of 3, the grid's cap (SuqiuImageAdapter). With 1
        // image already picked, limitCount is 2.
        intent.putExtra("limitCount", 3 - popup.imagePaths.size());
        // The album's result comes back with request code 1.
        popup.hostActivity.startActivityForResult(intent, 1);
        popup.dismiss();
    }
}
