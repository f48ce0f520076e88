/*
 * Receives the new and previous horizontal and vertical scroll offsets.
 */
package com.mm.yawei.view;

public interface OnScrollChangedListener {

	void onScrollChanged(int l, int t, int oldl, int oldt);
}
