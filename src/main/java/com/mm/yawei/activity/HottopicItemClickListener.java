/*
 * Opens HottopicDetailActivity for a tapped row, passing it the Policy at that index under the
 * extra key policy.
 */
package com.mm.yawei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HottopicItemClickListener implements AdapterView.OnItemClickListener {

	final HottopicActivity activity;

	HottopicItemClickListener(HottopicActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterview, View sender, int index, long id) {

		Intent in = new Intent(this.activity.context, HottopicDetailActivity.class);
		// This putExtra call only compiles if Policy is Serializable or Parcelable.
		in.putExtra("policy", this.activity.adapter.getItemAt(index));
		activity.startActivity(in);
	}
}
