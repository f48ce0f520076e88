/*
 * Opens SQDetailActivity for the tapped search result and passes the whole Appeal under the
 * "appeal" extra, so Appeal must be Serializable or Parcelable to go into the Intent.
 */
package com.mm.yawei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SearchListItemClickListener implements OnItemClickListener
{

    final SearchListActivity activity;

    SearchListItemClickListener(SearchListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView< ? > parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity.context, SQDetailActivity.class);
        intent.putExtra("appeal", activity.adapter.getSearchItem(position));
        activity.startActivity(intent);
    }
}
