/*
 * Opens SQDetailActivity for a tapped row and hands over the adapter's Appeal under the "appeal"
 * extra.
 */
package com.mm.yawei.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mm.yawei.activity.SQDetailActivity;

class SQItemClickListener implements AdapterView.OnItemClickListener {

    final MySQFragment fragment;

    SQItemClickListener(MySQFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
	// The empty-state row has no Appeal, so taps are ignored while items is empty.
	if(!fragment.adapter.isEmpty()){
		Intent intent = new Intent(fragment.getActivity(),
			SQDetailActivity.class);
		intent.putExtra("appeal", fragment.adapter.getEntry(pos));
		fragment.startActivity(intent);
	}
    }

}
