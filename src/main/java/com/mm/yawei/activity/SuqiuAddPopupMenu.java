package com.mm.yawei.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mm.yawei.R;
import com.mm.yawei.dialog.BottomDialog;

/**
 * Bottom sheet with three options. activity2 supplies the state and context, and the second
 * argument goes to BottomDialog.
 */
class SuqiuAddPopupMenu extends BottomDialog
{

    final SuqiuAddActivity activity2;

    SuqiuAddPopupMenu(SuqiuAddActivity activity2, Activity activity)
    {
        super(activity);
        this.activity2 = activity2;
    }

    @Override
    public View createContentView()
    {
        final ViewGroup contentView = (ViewGroup) LayoutInflater.from(activity2.context)
                .inflate(R.layout.view_suqiu_add_picker, null);
        TextView firstView = (TextView) contentView.findViewById(R.id.textView1);
        TextView secondView = (TextView) contentView.findViewById(R.id.textView2);
        TextView thirdView = (TextView) contentView.findViewById(R.id.textView3);

        // The first option takes a photo, the second opens the album, and the third only closes
        // the sheet.
        firstView.setOnClickListener(new PopupFirstOptionListener(this));
        secondView.setOnClickListener(new PopupAlbumClickListener(this));
        thirdView.setOnClickListener(new PopupCancelClickListener(this));
        return contentView;
    }

}
