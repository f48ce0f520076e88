package mm.frame;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 存储Context的Adapter
 */
public abstract class ContextAdapter extends BaseAdapter {

	/**
	 * Set once in the constructor; subclasses read it directly.
	 */
	protected Context context;

	private String emptyString;

	public ContextAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * The text of the row that getEmptyView shows while there is nothing to list.
	 */
	public void setEmptyString(String emptyString) {
		this.emptyString = emptyString;
	}

	protected View getEmptyView(ViewGroup parent) {
		TextView view = new TextView(context);
		view.setText(emptyString);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 40, 0, 40);
		return view;
	}

}
