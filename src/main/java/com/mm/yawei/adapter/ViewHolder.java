package com.mm.yawei.adapter;

import android.widget.ImageButton;

import mm.frame.view.RoundedImageView;

/**
 * 诉求图片布局
 */
class ViewHolder {
	// 添加诉求图片
	ImageButton addButton;
	// 诉求图片
	RoundedImageView image;
	// 删除图片
	ImageButton deleteButton;
}
