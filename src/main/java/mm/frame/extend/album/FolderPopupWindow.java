/*
 * The constructor finds or adds a ListView in the content view and gives it a row adapter and a
 * click listener. Both share the folders list by reference, so a position from the list view
 * indexes the same folder. The row adapter builds its views in code, with no layout file. A tap is
 * passed on as the tapped ImageFolder, or dropped while no listener is set. Changing the folders
 * list later needs the adapter to be told, which this class does not do.
 */
package mm.frame.extend.album;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Popup listing the image folders (thumbnail of the first image, name and count). The list is the
 * first ListView in the given content view; a content view without one gets a ListView added. A
 * tap on a row tells the FolderSelectListener; the popup stays open until its owner dismisses it.
 */
public class FolderPopupWindow extends PopupWindow {

	private List<ImageFolder> folders;
	private FolderSelectListener folderSelectListener;

	public FolderPopupWindow(int width, int height, List<ImageFolder> folders, View contentView) {
		// The last argument makes the popup focusable, so it takes key events such as back.
		super(contentView, width, height, true);
		this.folders = folders;
		// A background drawable together with outside touch lets a touch outside the popup dismiss
		// it.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setOutsideTouchable(true);

		// An existing list in the given layout is used, so the caller's layout can place it among
		// other views.
		ListView listView = findList(contentView);
		if (listView == null) {
			listView = new ListView(contentView.getContext());
			// The new list fills the group and is added after its existing children.
			if (contentView instanceof ViewGroup) {
				((ViewGroup) contentView).addView(listView,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			} else {
				// A content view that is neither a ListView nor a group is replaced entirely by
				// the new list.
				setContentView(listView);
			}
		}
		listView.setAdapter(new FolderAdapter(contentView.getContext(), folders));
		listView.setOnItemClickListener(new FolderClickListener(this));
	}

	private static ListView findList(View view) {
		// The search is depth first in child order, so the first ListView met wins, even inside a
		// nested group.
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// An empty group has no children to search and gives null.
			for (int i = 0; i < group.getChildCount(); i++) {
				ListView found = findList(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void setFolderSelectListener(FolderSelectListener folderSelectListener) {
		this.folderSelectListener = folderSelectListener;
	}

	private static class FolderClickListener implements AdapterView.OnItemClickListener {

		final FolderPopupWindow popup;

		FolderClickListener(FolderPopupWindow popup) {
			this.popup = popup;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Taps made before a listener is set are ignored, not saved for later.
			if (popup.folderSelectListener != null) {
				popup.folderSelectListener.onFolderSelected(popup.folders.get(position));
			}
		}
	}

	/**
	 * Rows built in code: a square thumbnail, then the folder name over its count.
	 */
	private static class FolderAdapter extends BaseAdapter {

		final Context context;
		final List<ImageFolder> folders;
		final int thumbSize;

		FolderAdapter(Context context, List<ImageFolder> folders) {
			this.context = context;
			this.folders = folders;
			// 64 density-independent pixels in screen pixels: at density 2.0 the thumbnail is 128
			// px square.
			thumbSize = (int) (64 * context.getResources().getDisplayMetrics().density);
		}

		@Override
		public int getCount() {
			return folders.size();
		}

		@Override
		public Object getItem(int position) {
			return folders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			// Only rows built by this adapter come back as convertView, so child 0 is always the
			// thumbnail and child 1 the text.
			if (row == null) {
				row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.CENTER_VERTICAL);
				// Integer division: a 128 px thumbnail gives 16 px of padding.
				int padding = thumbSize / 8;
				row.setPadding(padding, padding, padding, padding);
				row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				ImageView thumb = new ImageView(context);
				thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
				row.addView(thumb, new LinearLayout.LayoutParams(thumbSize, thumbSize));
				TextView text = new TextView(context);
				text.setPadding(padding, 0, 0, 0);
				row.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			ImageFolder folder = folders.get(position);
			ImageLoader.getInstance().displayImage("file://" + folder.getFirstImagePath(), (ImageView) row.getChildAt(0));
			((TextView) row.getChildAt(1)).setText(folder.getName() + "\n" + folder.getCount() + "张");
			return row;
		}
	}
}
