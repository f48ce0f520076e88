package com.mm.yawei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mm.yawei.model.StatType;

class HotLineItemClickListener implements AdapterView.OnItemClickListener {

	final HotLineActivity activity;

	HotLineItemClickListener(HotLineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps before hotlineAdapter exists are ignored. Otherwise WebViewActivity gets the row's
		// getName as "name" and getImgUrl as "path".
		if(this.activity.hotlineAdapter  != null) {
			StatType statType = this.activity.hotlineAdapter.getStatType( position );
			Intent intent = new Intent( this.activity.context , WebViewActivity.class );
			intent.putExtra( "name" , statType.getName() );
			intent.putExtra( "path" , statType.getImgUrl() );
			this.activity.startActivity( intent );
		}
		
		
		
	}

}
