/*
 * List adapter that shows the name of each StatType in its public dataList, one
 * view_hotline_list_item row per entry, inflated with the context held by ContextAdapter. Every
 * read goes through getStatType, so a position outside dataList throws IndexOutOfBoundsException.
 */
package com.mm.yawei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.yawei.R;
import com.mm.yawei.model.StatType;

import java.util.ArrayList;

import mm.frame.ContextAdapter;

/**
 * 热线统计类型适配器
 */
public class HotLineAdapter extends ContextAdapter {

	/**
	 * Cleared and refilled by the screen; changes show after notifyDataSetChanged.
	 */
	public ArrayList<StatType> dataList = new ArrayList<StatType>();

	public HotLineAdapter(Context context) {
		super(context);
	}

	public StatType getStatType(int position) {
		return dataList.get(position);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return getStatType(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell stat types apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent. A recycled row keeps its view and gets only new text.
			convertView = LayoutInflater.from(context).inflate(R.layout.view_hotline_list_item, null);
		}

		TextView name = (TextView) convertView.findViewById(R.id.name);
		name.setText(getStatType(position).getName());
		return convertView;
	}

}
