/*
 * Feeds MySQFragment's items list to the ListView and shows a single empty-state row while that
 * list is empty. Each row's title, content and date come from the Appeal at the same position.
 */
package com.mm.yawei.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.yawei.R;
import com.mm.yawei.model.Appeal;

import mm.frame.ContextAdapter;

class SQAdapter extends ContextAdapter {

    final MySQFragment fragment;

    public SQAdapter(MySQFragment fragment, Context context) {
	super(context);
	this.fragment = fragment;
	setEmptyString("暂无数据");
    }

    public Appeal getEntry(int position) {
	// Returns null while items is empty, because the only row then is the empty-state one.
	return isEmpty() ? null : fragment.items.get(position);
    }

    @Override
    public int getCount() {
	// An empty list still reports one row so the empty text can be drawn.
	return isEmpty() ? 1 : fragment.items.size();
    }

    @Override
    public Object getItem(int pos) {
	return getEntry(pos);
    }

    @Override
    public long getItemId(int pos) {
	return 0;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
    	if (isEmpty()) return getEmptyView(parent);
    	// A recycled view is reused only when it has the title field; any other view, such as one
    	// from another layout, is replaced by a newly inflated row.
    	if (v == null || v.findViewById(R.id.appeal_title) == null) {
    	    v = LayoutInflater.from(fragment.getActivity()).inflate(
    		    R.layout.item_appeal_list, null);
    	}
    	TextView tv = (TextView) v.findViewById(R.id.appeal_title);
    	TextView tv_content=(TextView) v.findViewById(R.id.appeal_content);
    	TextView tv_date=(TextView)v.findViewById(R.id.appeal_date);
    	tv.setText( getEntry(pos).getTitle());
   	tv_content.setText(getEntry(pos).getContent());
   	tv_date.setText(getEntry(pos).getDateTime());
   	return v;
    }
    
      @Override
    public boolean isEmpty() {
	return fragment.items.isEmpty();
    }

}
