package mm.frame.extend.album;

/**
 * Told which folder was tapped in a FolderPopupWindow.
 */
public interface FolderSelectListener {

	void onFolderSelected(ImageFolder folder);
}
