package mm.frame.extend.album;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mm.frame.ContextAdapter;
import mm.frame.util.ResourceCleaner;

/**
 * Grid of the images of one folder. A tap on a cell selects or unselects its image; at most
 * limitCount images can be selected, across folders. Cells are built in code: the image with a
 * check mark over its top right corner while selected.
 */
public class AlbumImageAdapter extends ContextAdapter {

	/**
	 * Full paths of the selected images, in the order they were picked.
	 */
	public ArrayList<String> selectedImages = new ArrayList<String>();

	private List<String> images;
	private String dirPath;
	private int limitCount;
	private int cellHeight;

	/**
	 * @param images full paths, or names inside dirPath
	 * @param itemLayoutRes not used: the cells are built in code
	 */
	public AlbumImageAdapter(Context context, List<String> images, int itemLayoutRes, String dirPath, int limitCount) {
		super(context);
		this.images = images;
		this.dirPath = dirPath;
		this.limitCount = limitCount;
		cellHeight = (int) (100 * context.getResources().getDisplayMetrics().density);
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return getPath(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private String getPath(int position) {
		String image = images.get(position);
		return image.startsWith("/") ? image : dirPath + "/" + image;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FrameLayout cell = (FrameLayout) convertView;
		if (cell == null) {
			cell = new FrameLayout(context);
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellHeight));
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			TextView check = new TextView(context);
			check.setText("✓");
			check.setTextColor(0xFFFFFFFF);
			check.setBackgroundColor(0xFF33B5E5);
			check.setGravity(Gravity.CENTER);
			int size = cellHeight / 4;
			cell.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
			cell.setOnClickListener(new ImageClickListener(this));
		}
		String path = getPath(position);
		cell.setTag(path);
		ImageView image = (ImageView) cell.getChildAt(0);
		ImageLoader.getInstance().displayImage("file://" + path, image);
		showSelection(cell, selectedImages.contains(path));
		return cell;
	}

	private void showSelection(FrameLayout cell, boolean selected) {
		ImageView image = (ImageView) cell.getChildAt(0);
		if (selected) {
			image.setColorFilter(0x77000000);
		} else {
			image.clearColorFilter();
		}
		cell.getChildAt(1).setVisibility(selected ? View.VISIBLE : View.GONE);
	}

	final void toggle(FrameLayout cell) {
		String path = (String) cell.getTag();
		if (selectedImages.contains(path)) {
			selectedImages.remove(path);
			showSelection(cell, false);
		} else if (selectedImages.size() >= limitCount) {
			ResourceCleaner.showToast(context, "最多只能选择" + limitCount + "张图片");
		} else {
			selectedImages.add(path);
			showSelection(cell, true);
		}
	}

	private static class ImageClickListener implements View.OnClickListener {

		final AlbumImageAdapter adapter;

		ImageClickListener(AlbumImageAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			adapter.toggle((FrameLayout) v);
		}
	}
}
