/*
 * Lists address choices, and when the app has a location it puts a current-location row first, so
 * list positions run one ahead of the pois list. The selected row shows select_icon. Because
 * notifyDataSetChanged is overridden, every refresh writes the selected address into the map
 * screen's addressInput.
 */
package com.mm.yawei.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.mm.yawei.BaseApplication;
import com.mm.yawei.R;

import java.util.ArrayList;

class PoiAddressAdapter extends BaseAdapter{
	
	final EditAddressMap map;

	private ArrayList<PoiItem> pois;
	/**
	 * This is read once, when the adapter is created, so a location that arrives later adds no
	 * extra row.
	 */
	AMapLocation location = BaseApplication.getInstance().getLocation();
	
	
	private int selectedIndex = 0;
	public PoiAddressAdapter(EditAddressMap map,ArrayList pois){
		this.map = map;
		this.pois = pois;
	}
	
	public String getSelectedAddress(){
		
		if (location != null) {
			// With a location, index 0 is the current position and index 3 maps to pois.get(2).
			if( selectedIndex == 0)
				return location.getAddress();
			else
				return this.pois.get( selectedIndex-1 ).getSnippet( );
		}else{
			return this.pois.get( selectedIndex ).getSnippet( );
		}
	}
	
	
	public void setSelectedIndex( int index) {
		// Indexes at or past getCount are ignored, e.g. with 4 POIs and a location, 4 is kept but
		// 5 is rejected.
		if( index < getCount()) {
			this.selectedIndex = index;
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		if (location != null) {
			return this.pois.size() + 1;
		} else {
			return this.pois.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if( convertView == null ) {
			convertView = LayoutInflater.from(this.map.context).inflate( R.layout.address_edit_map_address_list_item, null );
		}
		TextView nameView = (TextView)convertView.findViewById( R.id.name );
		TextView addressView = (TextView)convertView.findViewById( R.id.address);
		ImageView iconView = (ImageView)convertView.findViewById( R.id.icon);
		ImageView selectIcon = (ImageView)convertView.findViewById( R.id.select_icon );
		
		if( position == selectedIndex ) {
			selectIcon.setVisibility( View.VISIBLE);
		} else {
			selectIcon.setVisibility( View.INVISIBLE);
		}
		
		if (location != null) {
			if (position == 0) {
				nameView.setText("当前位置");
				addressView.setText(location.getAddress());
				iconView.setVisibility( View.VISIBLE);
			} else {
				nameView.setText(this.pois.get(position - 1).getTitle());
				addressView.setText(this.pois.get(position - 1).getSnippet());
				iconView.setVisibility( View.GONE);
			}
		}else{
			nameView.setText(this.pois.get(position ).getTitle());
			addressView.setText(this.pois.get(position ).getSnippet());
			iconView.setVisibility( View.GONE);
		}
		
		
		return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Any refresh, not only a call from setSelectedIndex, rewrites the address input before
		// the list redraws.
		this.map.addressInput.setText( this.getSelectedAddress( ) );
		super.notifyDataSetChanged( );
		
	}

}
