/*
 * Builds the bottom sheet's content from the view_suqiu_add_picker layout and wires its three text
 * views to camera, album and cancel handlers. Each handler receives this popup and reaches the
 * host activity, the photo picker and imagePaths through it. The album handler sizes its request
 * from the length of that list.
 */
package com.mm.yawei.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mm.yawei.R;
import com.mm.yawei.dialog.BottomDialog;

import java.util.ArrayList;

import mm.frame.extend.PhotoPicker;

/**
 * Bottom sheet with three options. hostActivity starts the album and goes to BottomDialog; photoPicker
 * and imagePaths are the add screen's own (SuqiuAddActivity or YshjtsAddActivity).
 */
class SuqiuAddPopupMenu extends BottomDialog
{

    final Activity hostActivity;
    final PhotoPicker photoPicker;
    /**
     * Stored as passed, without a copy, so additions made through the add screen's reference are
     * seen here too.
     */
    final ArrayList<String> imagePaths;

    SuqiuAddPopupMenu(Activity hostActivity, PhotoPicker photoPicker, ArrayList<String> imagePaths)
    {
        super(hostActivity);
        this.hostActivity = hostActivity;
        this.photoPicker = photoPicker;
        this.imagePaths = imagePaths;
    }

    @Override
    public View createContentView()
    {
        final ViewGroup contentView = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.view_suqiu_add_picker, null);
        TextView firstView = (TextView) contentView.findViewById(R.id.textView1);
        TextView secondView = (TextView) contentView.findViewById(R.id.textView2);
        TextView thirdView = (TextView) contentView.findViewById(R.id.textView3);

        // Text views 1, 2 and 3 map, in that order, to camera, album and cancel; reordering the
        // layout means changing these ids.
        firstView.setOnClickListener(new PopupCameraClickListener(this));
        secondView.setOnClickListener(new PopupAlbumClickListener(this));
        thirdView.setOnClickListener(new PopupCancelClickListener(this));
        return contentView;
    }

}
