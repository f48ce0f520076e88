/*
 * Passes the tapped row position to the map screen's resultAdapter as its selected index.
 */
package com.mm.yawei.activity;

import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener implements AdapterView.OnItemClickListener{
	
	final EditAddressMap map;

	AddressItemClickListener (EditAddressMap map){
		this.map = map;
	
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		this.map.resultAdapter.setSelectedIndex(pos);
	}

}
