/*
 * Lists news items from the activity's items as title and date rows. The listView's tag works as a
 * collapse switch: while it is true the adapter reports at most one row, and otherwise it reports
 * every item.
 */
package com.mm.yawei.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.mm.yawei.R;
import com.mm.yawei.model.News;

class YshjtsAdapter extends BaseAdapter
{

    final YshjtsActivity activity;

    YshjtsAdapter(YshjtsActivity activity)
    {
        this.activity = activity;
    }

    public News getNews(int position)
    {
        return activity.items.get(position);
    }

    @Override
    public int getCount()
    {
        // The tag is cast and unboxed, so it must hold a Boolean before the first count is asked
        // for. With 4 items, tag true gives 1 and tag false gives 4.
        if ((Boolean) activity.listView.getTag())
        {
            if (activity.items.size() > 1)
            {
                return 1;
            }
            else
            {
                return activity.items.size();
            }
        }
        return activity.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getNews(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A row is inflated only when none is recycled, and both texts are reset for each
        // position.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.view_yshjts_list_item, null);
        }

        TextView title = (TextView) convertView.findViewById(R.id.yshjts_title);
        TextView content = (TextView) convertView.findViewById(R.id.yshjts_date);

        title.setText(getNews(position).getTitle());
        content.setText(getNews(position).getDate());
        return convertView;
    }

}
