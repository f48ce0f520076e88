/*
 * Adapter that lists PolicyType names from its public items list, inflating
 * view_policytype_list_item rows with the context kept by ContextAdapter. getCount guards against
 * a null list, so the list view can be attached before any data arrives; getPolicyType itself does
 * not check for null.
 */
package com.mm.yawei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.yawei.R;
import com.mm.yawei.model.PolicyType;

import java.util.ArrayList;

import mm.frame.ContextAdapter;

/**
 * 政策分类适配器
 */
public class PolicyTypeAdapter extends ContextAdapter {

	/**
	 * Replaced as a whole by the screen on each reply; null until the first one, which counts as
	 * empty.
	 */
	public ArrayList<PolicyType> items;

	public PolicyTypeAdapter(Context context) {
		super(context);
	}

	public PolicyType getPolicyType(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getPolicyType(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0, so ids cannot tell policy types apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_policytype_list_item, null);
		}

		TextView name = (TextView) convertView.findViewById(R.id.name);
		// Only the name is shown, and a recycled row has it overwritten on every call.
		name.setText(getPolicyType(position).getName());
		return convertView;
	}

}
