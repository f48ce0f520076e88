package mm.frame;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * 存储Context的Adapter
 */
public abstract class ContextAdapter extends BaseAdapter {

	/**
	 * Set once in the constructor; subclasses read it directly.
	 */
	protected Context context;

	public ContextAdapter(Context context) {
		super();
		this.context = context;
	}

}
