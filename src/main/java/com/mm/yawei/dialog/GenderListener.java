/*
 * Receives the fixed text of the choice made in GenderDialog.
 */
package com.mm.yawei.dialog;

public interface GenderListener {

	void onGenderSelected(String gender);
	
}
