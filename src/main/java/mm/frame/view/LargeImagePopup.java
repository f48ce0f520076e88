package mm.frame.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Full-screen popup showing one local image on black. A tap anywhere closes it.
 */
public class LargeImagePopup extends PopupWindow {

	private View anchorRoot;
	private ImageView imageView;

	/**
	 * @param anchorRoot any view of the activity's window; the popup is shown over it
	 */
	public LargeImagePopup(Activity activity, View anchorRoot) {
		super(activity);
		this.anchorRoot = anchorRoot;
		imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener(new CloseClickListener(this));
		setContentView(imageView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		setFocusable(true);
	}

	public void showPopup() {
		showAtLocation(anchorRoot, Gravity.CENTER, 0, 0);
	}

	/**
	 * @param localPath a file path without scheme
	 */
	public void displayImage(String localPath) {
		ImageLoader.getInstance().displayImage("file://" + localPath, imageView);
	}

	private static class CloseClickListener implements View.OnClickListener {

		final LargeImagePopup popup;

		CloseClickListener(LargeImagePopup popup) {
			this.popup = popup;
		}

		@Override
		public void onClick(View v) {
			popup.dismiss();
		}
	}
}
