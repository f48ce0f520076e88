/*
 * Fills the public phone list from the activity's phoneList, which it reads on each call. Each row
 * shows a department name and its phone number. getPublicPhone also serves the item click
 * listener, which looks up the number to dial by position.
 */
package com.mm.yawei.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.mm.yawei.R;
import com.mm.yawei.model.PublicPhone;

class PublicPhoneAdapter extends BaseAdapter
{

    final PublicPhoneActivity activity;

    PublicPhoneAdapter(PublicPhoneActivity activity)
    {
        this.activity = activity;
    }

    public PublicPhone getPublicPhone(int position)
    {
        return activity.phoneList.get(position);
    }

    @Override
    public int getCount()
    {
        return activity.phoneList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getPublicPhone(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are always 0, so rows can be identified only by their position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows are recycled: a layout is inflated only when convertView is null, and both texts
        // are reset for every position.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.view_publicphone_list_item, null);
        }

        TextView nameView = (TextView) convertView.findViewById(R.id.phone_name);
        TextView numberView = (TextView) convertView.findViewById(R.id.phone_value);

        nameView.setText(getPublicPhone(position).getDepartment());
        numberView.setText(getPublicPhone(position).getPhone());
        return convertView;
    }

}
