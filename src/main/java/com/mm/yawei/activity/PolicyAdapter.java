/*
 * Backs a policy list with the activity's policyList, which it reads again on every call, so its
 * count and rows follow whatever that list holds when the view asks. Each row shows a policy's
 * question and its department after a prefix.
 */
package com.mm.yawei.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.mm.yawei.R;
import com.mm.yawei.model.Policy;

class PolicyAdapter extends BaseAdapter
{

    final PolicyActivity activity;

    PolicyAdapter(PolicyActivity activity)
    {
        this.activity = activity;
    }

    public Policy getPolicy(int position)
    {
        return activity.policyList.get(position);
    }

    @Override
    public int getCount()
    {
        return activity.policyList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getPolicy(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so the id passed to item clicks carries nothing and items must
        // be found by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Only a null convertView inflates a new row; a recycled row is reused, and both its texts
        // are overwritten below either way.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.view_policy_list_item, null);
        }

        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView department = (TextView) convertView.findViewById(R.id.department);

        name.setText(getPolicy(position).getQuestion());
        department.setText("部门: " + getPolicy(position).getDepartment());
        return convertView;
    }

}
