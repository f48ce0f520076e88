/*
 * Serves rows straight from HotBlogActivity's blogs list, so changing that list and then calling
 * notifyDataSetChanged is what changes the rows. getView reuses a recycled row or inflates
 * hot_blog_list_item, then fills in the nickname, reply count, relative date, handling department,
 * question and content of the topic at that position.
 */
package com.mm.yawei.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.yawei.AppUtils;
import com.mm.yawei.R;
import com.mm.yawei.model.HotTopic;

class HotBlogAdapter extends BaseAdapter {
    final HotBlogActivity activity;

    HotBlogAdapter( HotBlogActivity activity ){
    	this.activity = activity;
    }
    
	public HotTopic getBlog( int index ) {
		return this.activity.blogs.get( index );
	}
	
	@Override
	public int getCount( ) {
		return this.activity.blogs.size( );
	}

	@Override
	public Object getItem(int position) {
		return getBlog( position );
	}

	/**
	 * Every row reports id 0, so row ids cannot tell topics apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView( int position , View convertView, ViewGroup parent ) {
		// A row is inflated only when the list has none to recycle, because a recycled row already
		// holds these child views.
		if( convertView == null ) {
			convertView = LayoutInflater.from( this.activity.context ).inflate( R.layout.hot_blog_list_item, null );
		}
		
		TextView nicknameView = (TextView)convertView.findViewById(R.id.nickname );
		TextView replyCountView = (TextView)convertView.findViewById(R.id.reply_count );
		TextView dateView = (TextView)convertView.findViewById(R.id.date_ago );
		
		TextView replyDepartmentView = (TextView)convertView.findViewById(R.id.reply_department );
		TextView questionView = (TextView)convertView.findViewById(R.id.question );
		TextView contentView = (TextView)convertView.findViewById(R.id.content );
		
		nicknameView.setText( getBlog(position).getNickname());
		replyCountView.setText( getBlog(position).getReplyCount() );
		dateView.setText( AppUtils.formatTimeAgo( getBlog(position).getDate() ) );
		replyDepartmentView.setText( "处理单位:" + getBlog(position).getReplyDepartment() );
		questionView.setText( getBlog(position).getQuestion() );
		contentView.setText( getBlog(position).getContent() );
		
		return convertView;
	}

	
}
