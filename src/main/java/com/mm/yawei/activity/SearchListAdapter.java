/*
 * Shows the search results held in the activity's dataList as rows with a title, the content and a
 * "type/date" line. Count and rows are read from that list on each call, so the list must not be
 * null while the adapter is attached.
 */
package com.mm.yawei.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.mm.yawei.R;
import com.mm.yawei.model.Appeal;

class SearchListAdapter extends BaseAdapter
{

    final SearchListActivity activity;

    SearchListAdapter(SearchListActivity activity)
    {
        this.activity = activity;
    }

    public Appeal getSearchItem(int position)
    {
        return activity.dataList.get(position);
    }

    @Override
    public int getCount()
    {
        return activity.dataList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getSearchItem(position);
    }

    @Override
    public long getItemId(int position)
    {
        // All rows share id 0, so lookup goes by position through getSearchItem.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A null convertView means there is no row to recycle, so a new one is inflated; otherwise
        // the old row's three texts are replaced.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.view_search_list_item, null);
        }

        TextView title = (TextView) convertView.findViewById(R.id.title_text);
        TextView content = (TextView) convertView.findViewById(R.id.content_text);
        TextView content_info = (TextView) convertView.findViewById(R.id.content_info);

        title.setText(getSearchItem(position).getTitle());
        content.setText(getSearchItem(position).getContent());
        // Joins type and date with a slash: type "A" and date "B" give "A/B".
        content_info.setText(new StringBuilder().append(getSearchItem(position).getType()).append("/").append(getSearchItem(position).getDate()).toString());
        return convertView;
    }

}
