/*
 * Opens the detail screen for a tapped policy and passes the Policy object itself under the
 * "policy" extra, so Policy must be Serializable or Parcelable to go into the Intent.
 */
package com.mm.yawei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PolicyListItemClickListener implements OnItemClickListener
{

    final PolicyActivity activity;

    PolicyListItemClickListener(PolicyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView< ? > parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity.context, PolicyDetailActivity.class);
        intent.putExtra("policy", activity.listAdapter.getPolicy(position));
        activity.startActivity(intent);
    }
}
