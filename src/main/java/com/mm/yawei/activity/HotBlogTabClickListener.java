package com.mm.yawei.activity;

import android.view.View;
import android.widget.TextView;

import com.mm.yawei.R;
import com.mm.yawei.model.BlogCategory;

class HotBlogTabClickListener implements View.OnClickListener {

	final HotBlogActivity activity;

	HotBlogTabClickListener(HotBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Every child of categoryLayout must be a TextView, and each tab's tag a BlogCategory. All
		// tabs are reset to line_3d and only the tapped one is highlighted. The tapped tab is listed
		// from page 0.
		for (int i = 0; i < this.activity.categoryLayout.getChildCount(); i++) {
			((TextView) this.activity.categoryLayout.getChildAt(i)).setTextColor(this.activity.getResources().getColor(R.color.line_3d));
		}
		((TextView) view).setTextColor(this.activity.getResources().getColor(R.color.base_color));

		this.activity.categoryId = ((BlogCategory) view.getTag()).getId();
		this.activity.pageNumber = 0;
		this.activity.getDelegate().getHotTopicList("1", this.activity.categoryId, this.activity.pageNumber+"", "");
	}

}
