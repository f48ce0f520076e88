/*
 * Opens SQDetailActivity for a tapped row of ALXDActivity's list. The row's adapter entry is
 * passed as "appeal" and a fixed title as "tileName".
 */
package com.mm.yawei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AlxdItemClickListener implements AdapterView.OnItemClickListener {

	final ALXDActivity activity;

	AlxdItemClickListener(ALXDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.context, SQDetailActivity.class);
		intent.putExtra("appeal", activity.adapter.getEntry(position));
		intent.putExtra("tileName", "案例选登");
		activity.startActivity(intent);
	}
}
