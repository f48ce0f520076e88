/*
 * Writes the service area picked in ServiceItemClickListener's dropdown into the activity's
 * subjectView and ignores the position.
 */
package com.mm.yawei.activity;

import com.mm.yawei.dialog.ItemSelectedListener;

class ServiceItemSelectListener implements ItemSelectedListener {

	final ServiceItemClickListener parent;

	ServiceItemSelectListener(ServiceItemClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onItemSelected( String item , int position) {
		this.parent.activity.subjectView.setText(item);
	}

}
