/*
 * Backs a small grid of picked images for an appeal form: up to three thumbnails, plus a trailing
 * add tile while fewer than three are picked. Views come in two types, each inflated once and then
 * recycled, with a ViewHolder kept under the suqiu_add_holder tag. One onClick handles every tile
 * by view id: the add tile calls showPicker on the hosting activity, a thumbnail opens a
 * LargeImagePopup over rootView, and delete removes the file and its path. imagePaths is the list
 * the caller passed in, so both sides see removals.
 */
package com.mm.yawei.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.mm.yawei.R;
import com.mm.yawei.activity.SuqiuAddActivity;
import com.mm.yawei.activity.YshjtsAddActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import mm.frame.ContextAdapter;
import mm.frame.view.LargeImagePopup;
import mm.frame.view.RoundedImageView;

/**
 * 诉求图片适配器
 */
public class SuqiuImageAdapter extends ContextAdapter implements View.OnClickListener {
	private LargeImagePopup popup;
	private View rootView;
	private ArrayList<String> imagePaths;

	public SuqiuImageAdapter(Context context, View rootView, ArrayList<String> imagePaths) {
		super(context);
		this.rootView = rootView;
		this.imagePaths = imagePaths;
	}

	@Override
	public boolean isEmpty() {
		// Reports empty when no images are held, even though getCount still returns 1 for the add
		// tile.
		int count = imagePaths == null ? 0 : imagePaths.size();
		return count == 0;
	}

	// 最多显示3项，未满时多一项添加按钮
	@Override
	public int getCount() {
		int maxAddCount = 3;
		int count = imagePaths == null ? 0 : imagePaths.size();
		// For example, 0 images give 1 (the add tile only), 2 give 3, and 3 or 5 give 3, so images
		// beyond the third are not shown.
		return count >= maxAddCount ? maxAddCount : count + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// 未满时最后一项为添加按钮(0)，其余为图片(1)
	@Override
	public int getItemViewType(int position) {
		int maxAddCount = 3;
		int count = imagePaths == null ? 0 : imagePaths.size();
		int totalCount = getCount();
		// With 2 images, getCount is 3 and position 2 is the add tile (type 0); with 3 or more,
		// every position is an image.
		if (count >= maxAddCount) {
			return 1;
		} else {
			if (position == totalCount - 1) {
				return 0;
			} else {
				return 1;
			}
		}
	}

	@Override
	public int getViewTypeCount() {
		// Two types make the list hand back only a recycled view of the same layout, so the holder
		// read from its tag matches the view.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holder = null;
		// 创建视图
		if (convertView == null) {
			// 设置不同的布局
			switch (type) {
			case 0:
				// 添加按钮
				convertView = LayoutInflater.from(context).inflate(R.layout.suqiu_add, null);
				holder = new ViewHolder();
				// 注册视图
				bindViews(convertView, holder);
				convertView.setTag(R.id.suqiu_add_holder, holder);
				break;
			case 1:
				// 列表显示选中图片
				convertView = LayoutInflater.from(context).inflate(R.layout.suqiu_item, null);
				holder = new ViewHolder();
				// 注册视图
				bindViews(convertView, holder);
				convertView.setTag(R.id.suqiu_add_holder, holder);
				break;
			}
		} else {
			holder = (ViewHolder) convertView.getTag(R.id.suqiu_add_holder);
		}
		// 视图绑定
		switch (type) {
		case 0:
			// 绑定添加按钮
			bindAddButton(position, holder);
			break;
		case 1:
			// 绑定列表显示选中图片
			bindImageItem(position, holder);
			break;
		}
		return convertView;
	}

	/**
	 * 注册视图
	 * 
	 * @param convertView
	 * @param holder
	 */
	private void bindViews(View convertView, ViewHolder holder) {
		// Both layouts go through this method, so fields for ids missing from a layout are null;
		// each bind method touches only the fields of its own type.
		holder.addButton = (ImageButton) convertView.findViewById(R.id.suqiu_add);
		holder.image = (RoundedImageView) convertView.findViewById(R.id.suqiu_add_thumb);
		holder.deleteButton = (ImageButton) convertView.findViewById(R.id.suqiu_add_delete);
	}

	/**
	 * 绑定添加按钮
	 * 
	 * @param position
	 * @param holder
	 */
	private void bindAddButton(int position, ViewHolder holder) {
		holder.addButton.setOnClickListener(this);
	}

	/**
	 * 绑定列表显示选中图片
	 * 
	 * @param position
	 * @param holder
	 */
	private void bindImageItem(int position, ViewHolder holder) {
		String path = imagePaths.get(position);
		// The delete button keeps the path as its plain tag, while the thumbnail uses the keyed
		// suqiu_add_path tag; onClick reads each the matching way.
		holder.deleteButton.setTag(path);
		holder.deleteButton.setOnClickListener(this);
		// 展示图片
		holder.image.setCornerRadius(5);
		ImageLoader.getInstance().displayImage("file://" + path, holder.image);
		holder.image.setOnClickListener(this);
		holder.image.setTag(R.id.suqiu_add_path, path);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only these two activities open the picker; in any other context the add tile does
		// nothing.
		case R.id.suqiu_add:
			// 添加诉求图片
			if (context instanceof SuqiuAddActivity) {
				((SuqiuAddActivity) context).showPicker();
			} else if (context instanceof YshjtsAddActivity) {
				((YshjtsAddActivity) context).showPicker();
			}
			break;
		case R.id.suqiu_add_thumb:
			// 显示大图
			String imgPath = (String) v.getTag(R.id.suqiu_add_path);
			// A new popup is created on every tap.
			popup = new LargeImagePopup((Activity) context, rootView);
			popup.showPopup();
			popup.displayImage(imgPath);
			break;
		case R.id.suqiu_add_delete:
			// 移除图片
			String path = (String) v.getTag();
			File file = new File(path);
			// The file on disk is deleted as well as the list entry; removing by value drops the
			// first matching path.
			file.delete();
			imagePaths.remove(path);
			notifyDataSetChanged();
			break;
		}
	}

}
