/*
 * Receives the chosen item's text and its zero-based position in the list.
 */
package com.mm.yawei.dialog;

public interface ItemSelectedListener {
	
	void onItemSelected(String value, int index);

}
