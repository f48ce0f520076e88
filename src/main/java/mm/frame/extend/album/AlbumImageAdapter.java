/*
 * The owner builds the adapter for one folder; switching folders calls setImages and setDirPath,
 * then tells the grid its data changed. Each bound cell carries its image path in its tag, and a
 * tap runs toggle with that tag. selectedImages is never cleared by a folder switch, so picks from
 * earlier folders stay selected and count toward limitCount.
 */
package mm.frame.extend.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mm.frame.ContextAdapter;
import mm.frame.util.ResourceCleaner;

/**
 * Grid of the images of one folder. A tap on a cell selects or unselects its image; at most
 * limitCount images can be selected, across folders.
 */
public class AlbumImageAdapter extends ContextAdapter {

	/**
	 * Full paths of the selected images, in the order they were picked.
	 */
	public ArrayList<String> selectedImages = new ArrayList<String>();

	private List<String> images;
	private String dirPath;
	private int limitCount;
	private int itemLayoutRes;

	/**
	 * @param images full paths, or names inside dirPath
	 * @param itemLayoutRes the layout of a cell
	 */
	public AlbumImageAdapter(Context context, List<String> images, int itemLayoutRes, String dirPath, int limitCount) {
		super(context);
		this.images = images;
		this.dirPath = dirPath;
		this.limitCount = limitCount;
		this.itemLayoutRes = itemLayoutRes;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
	}

	@Override
	public int getCount() {
		// The images list must not be null; an empty list shows an empty grid.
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
		// A name is joined to the folder: "a.jpg" in "/sdcard/DCIM" becomes "/sdcard/DCIM/a.jpg",
		// while "/x/b.jpg" is used as it is.
		return image.startsWith("/") ? image : dirPath + "/" + image;
	}

	/**
	 * A cell is the item layout: its first child shows the image, its second (a check box) marks it selected.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewGroup cell = (ViewGroup) convertView;
		if (cell == null) {
			cell = (ViewGroup) LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
			// The listener is attached once per inflated cell. A recycled cell keeps it and
			// toggles whichever image its tag now holds.
			cell.setOnClickListener(new ImageClickListener(this));
		}
		String path = getPath(position);
		// The tag must be set on every bind, because toggle reads the path from it.
		cell.setTag(path);
		ImageLoader.getInstance().displayImage("file://" + path, (ImageView) cell.getChildAt(0));
		((CompoundButton) cell.getChildAt(1)).setChecked(selectedImages.contains(path));
		return cell;
	}

	final void toggle(ViewGroup cell) {
		String path = (String) cell.getTag();
		// Paths are compared as strings, so the same file reached through two spellings counts as
		// two images.
		if (selectedImages.contains(path)) {
			selectedImages.remove(path);
		} else if (selectedImages.size() >= limitCount) {
			ResourceCleaner.showToast(context, "最多只能选择" + limitCount + "张图片");
		} else {
			selectedImages.add(path);
		}
		((CompoundButton) cell.getChildAt(1)).setChecked(selectedImages.contains(path));
	}

	private static class ImageClickListener implements View.OnClickListener {

		final AlbumImageAdapter adapter;

		ImageClickListener(AlbumImageAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			// The clicked view is the cell itself, whose tag and children toggle expects.
			adapter.toggle((ViewGroup) v);
		}
	}
}
