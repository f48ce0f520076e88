/*
 * Serves rows from HottopicActivity's items list of Policy objects; each row, recycled or inflated
 * from policy_list_item, shows the question as its title and the department after a prefix.
 */
package com.mm.yawei.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.yawei.R;
import com.mm.yawei.model.Policy;

class HottopicAdapter extends BaseAdapter {

	final HottopicActivity activity;

	HottopicAdapter(HottopicActivity activity) {
		this.activity = activity;
	}

	/**
	 * Used by getItem and by HottopicItemClickListener, which hands the Policy at the tapped index
	 * to the detail screen.
	 */
	public Policy getItemAt(int index) {
		return this.activity.items.get(index);
	}

	public int getCount() {
		return this.activity.items.size();
	}

	public Object getItem(int i) {
		return getItemAt(i);
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(int index, View view, ViewGroup parent) {

		if (view == null) {
			view = LayoutInflater.from(this.activity.context).inflate(R.layout.policy_list_item, null);
		}
		TextView titleView = (TextView) view.findViewById(R.id.title);
		TextView departmentView = (TextView) view.findViewById(R.id.department);
		titleView.setText(getItemAt(index).getQuestion());
		departmentView.setText("部门: " + getItemAt(index).getDepartment());

		return view;

	}

}
