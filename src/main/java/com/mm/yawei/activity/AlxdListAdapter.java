/*
 * Fills ALXDActivity's appeal rows straight from the activity's own items list. The adapter holds
 * no data of its own, and getCount and getView read that list each time they are called.
 */
package com.mm.yawei.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.yawei.R;
import com.mm.yawei.model.Appeal;

/**
 * Adapter over the activity's items list. Every entry must be an Appeal, or getEntry throws
 * ClassCastException.
 */
class AlxdListAdapter extends BaseAdapter {

	final ALXDActivity activity;

	AlxdListAdapter(ALXDActivity activity) {
		this.activity = activity;
	}

	public Appeal getEntry(int index) {
		// index must lie within items. After changing the list, its owner must call
		// notifyDataSetChanged before the row count is read again.
		return (Appeal) this.activity.items.get(index);
	}

	@Override
	public int getCount() {
		return this.activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are. All three text fields are overwritten below, so no
		// stale text shows.
		if (convertView == null) {
			// Inflated with no parent, so the layout params on the row's root in XML are not
			// applied.
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.alxd_list_item, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView org = (TextView) convertView.findViewById(R.id.org);
		TextView info = (TextView) convertView.findViewById(R.id.info);
		title.setText(getEntry(position).getTitle());
		org.setText("办理单位:");
		// Type and date are joined with a slash, so type X and date Y show as X/Y; a null value
		// prints as the word null.
		info.setText(getEntry(position).getType()+"/"+getEntry(position).getDate());
		
		
		return convertView;
	}

}
