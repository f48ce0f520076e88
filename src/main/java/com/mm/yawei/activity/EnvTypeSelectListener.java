/*
 * Writes the category picked in EnvTypeClickListener's dropdown into the activity's categoryView
 * and ignores the position.
 */
package com.mm.yawei.activity;

import com.mm.yawei.dialog.ItemSelectedListener;

class EnvTypeSelectListener implements ItemSelectedListener {

	final EnvTypeClickListener parent;

	EnvTypeSelectListener(EnvTypeClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onItemSelected( String item , int position) {
		this.parent.activity.categoryView.setText(item);
	}

}
