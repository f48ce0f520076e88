/*
 * Routes a tapped news row. An item whose id is "-1" opens AppealNoticeActivity. Any other item
 * opens WebViewActivity with a fixed title and the item's web URL as its path.
 */
package com.mm.yawei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class YshjtsItemClickListener implements OnItemClickListener
{

    final YshjtsActivity activity;

    YshjtsItemClickListener(YshjtsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The constant comes first, so a null id just fails the test instead of throwing.
        if ("-1".equals(activity.adapter.getNews(position).getId()))
        {
            activity.startActivity(new Intent(activity.context, AppealNoticeActivity.class));
        }
        else
        {
            Intent intent = new Intent(activity.context, WebViewActivity.class);
            intent.putExtra("name", "新闻详情");
            intent.putExtra("path", activity.adapter.getNews(position).getWebUrl());
            activity.startActivity(intent);
        }
    }
}
