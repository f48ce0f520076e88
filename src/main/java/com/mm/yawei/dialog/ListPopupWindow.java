/*
 * Popup sized 100 by 200 dp that lists the given strings, one item_popup_window row each. Row taps
 * go through ItemClickListener to the ItemSelectedListener. The constructor calls initView before
 * attaching the adapter and click handler, because listView is found only there.
 */
package com.mm.yawei.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mm.yawei.AppUtils;
import com.mm.yawei.R;

public class ListPopupWindow extends PopupWindow {
	
	private Activity activity;
	
	private View contentView;
	
	ListView listView;
	
	private String[] items;
	
	ItemSelectedListener itemSelectedListener;

	public ListPopupWindow(Activity activity, String[] items) {
		super();
		this.activity = activity;
		this.items = items;
		
		// Must run first; listView stays null until initView finds it.
		initView();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.item_popup_window, this.items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	private void initView(){
		contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_popup_window, null);
		setContentView(contentView);
		setOutsideTouchable(true);
		// Both sizes go through AppUtils.dpToPx and are truncated to int by the cast.
		setHeight((int)AppUtils.dpToPx(activity, 200.0F));
		setWidth((int)AppUtils.dpToPx(activity, 100.0F));
		// A background drawable is set together with outside touch and focus; on older platform
		// versions a PopupWindow needs a background before outside touches dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		
		listView = (ListView) contentView.findViewById(R.id.list_view);
	}
	
	public void setItemSelectedListener(ItemSelectedListener itemSelectedListener){
		this.itemSelectedListener = itemSelectedListener;
	}

}
