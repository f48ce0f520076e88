/*
 * Opens the policy list for a tapped policy type and hands the type's id and name to
 * PolicyActivity as the "typeid" and "type" extras.
 */
package com.mm.yawei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PolicyTypeItemClickListener implements OnItemClickListener
{

    final PolicyTypeActivity activity;

    PolicyTypeItemClickListener(PolicyTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // With an empty adapter there is no type at the position, so the click starts nothing.
        if (!activity.adapter.isEmpty())
        {
            Intent intent = new Intent(activity.context, PolicyActivity.class);
            intent.putExtra("typeid", activity.adapter.getPolicyType(position).getId());
            intent.putExtra("type", activity.adapter.getPolicyType(position).getName());
            activity.startActivity(intent);
        }
    }
}
