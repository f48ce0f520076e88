/*
 * Turns a tap on a list row into a call to the popup's ItemSelectedListener with that row's text
 * and position, then dismisses the popup.
 */
package com.mm.yawei.dialog;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final ListPopupWindow popup;
	
	ItemClickListener(ListPopupWindow popup){
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With no listener set, taps do nothing and the popup stays open.
		if(popup.itemSelectedListener != null){
			String value = popup.listView.getAdapter().getItem(position).toString();
			popup.itemSelectedListener.onItemSelected(value, position);
			popup.dismiss();
		}
	}

}
