package mm.frame.view;

/**
 * Told by a RefreshLoadmoreLayout when the user asks for a refresh or for the next page. The
 * layout stays busy until the matching refreshSuccess/refreshFailed or
 * loadmoreSuccess/loadmoreFailed is called.
 */
public interface OnRefreshLoadmoreListener {

	void onRefresh(RefreshLoadmoreLayout layout);

	void onLoadmore(RefreshLoadmoreLayout layout);
}
