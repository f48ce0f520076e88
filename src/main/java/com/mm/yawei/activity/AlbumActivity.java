/*
 * Lets the user pick images from folders on external storage and hands the chosen paths back to
 * the calling activity. onCreate reads the screen height, starts a scan on a background thread and
 * wires the folder bar. Images of the current folder are sorted with FileTimeComparator and shown
 * through one AlbumImageAdapter, which is created on the first grid refresh and reused afterwards;
 * imagePaths and currentDir are the state it reads. Choosing a folder in the popup replaces
 * imagePaths and updates the folder labels. The caller sets the selection limit and the
 * confirm-button mode through intent extras, and finishWithSelection returns the adapter's
 * selection as "images".
 */
package com.mm.yawei.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.yawei.ApiRequest;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import mm.frame.extend.album.AlbumImageAdapter;
import mm.frame.extend.album.FolderPopupWindow;
import mm.frame.extend.album.FolderSelectListener;
import mm.frame.extend.album.ImageFolder;
import mm.frame.extend.response.ApiResponse;

public class AlbumActivity extends BaseActivity implements FolderSelectListener {

	/**
	 * 手机扫描接受消息
	 */
	Handler handler = new AlbumHandler(this);
	/**
	 * 标题
	 */
	private TextView titleText;
	/**
	 * 取消按钮
	 */
	private ImageButton cancelButton;
	/**
	 * 确定按钮
	 */
	private TextView confirmButton;
	/**
	 * 图片Grid
	 */
	private GridView imageGrid;
	/**
	 * 所有的图片
	 */
	private List<String> imagePaths = new ArrayList<String>();
	/**
	 * 图片适配器
	 */
	private AlbumImageAdapter imageAdapter;
	/**
	 * 文件夹
	 */
	File currentDir;
	/**
	 * 最多选择多少张
	 */
	private int limitCount;
	// 图片最多的文件夹的图片数量
	int maxImageCount;

	/**
	 * 所有的图片夹
	 */
	List<ImageFolder> folders = new ArrayList<ImageFolder>();

	/**
	 * 手机的屏幕高度
	 */
	private int screenHeight;

	/**
	 * 选择文件夹的PopupWindow
	 */
	FolderPopupWindow folderPopup;

	RelativeLayout folderBar;
	/**
	 * 当前文件夹名
	 */
	private TextView folderNameText;
	/**
	 * 当前文件夹的图片数量
	 */
	private TextView countText;

	/**
	 * 已扫描的图片文件夹
	 */
	HashSet<String> scannedDirs = new HashSet<String>();

	int imageCount = 0;

	/**
	 * Starts at -1 and is replaced in initData by the "model" extra, defaulting to 1. Only 0 hides
	 * the confirm button.
	 */
	public int mode = -1;

	/**
	 * Lists currentDir through CurrentDirImageFilter, sorts the files and rebuilds imagePaths from
	 * their absolute paths before refreshing the grid. The count label shows imageCount, not the
	 * size of this list. When no directory is set, it only shows a toast.
	 */
	final void scanCurrentDir() {
		if (currentDir != null) {
			File[] files = currentDir.listFiles(new CurrentDirImageFilter(this));
			ArrayList<File> fileList = new ArrayList<File>();
			for (int i = 0; i < files.length; i++) {
				fileList.add(files[i]);
			}
			Collections.sort(fileList, new FileTimeComparator(this));
			imagePaths.clear();
			for (File file : fileList) {
				imagePaths.add(file.getAbsolutePath());
			}
			refreshImageGrid();
			countText.setText(imageCount + "张");
		} else {
			Toast.makeText(getApp(), "抱歉，没扫描到图片", Toast.LENGTH_SHORT).show();
		}
	}

	final void showFolderPopup() {
		// The popup is as wide as its parent and 70% of the screen height; for example, 1920 px
		// gives 1344 px. screenHeight must already have been read in onCreate. The popup is only
		// built and wired here, with this activity receiving folder choices.
		folderPopup = new FolderPopupWindow(LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), folders,
				LayoutInflater.from(getApp()).inflate(R.layout.album_popup, null));
		folderPopup.setOnDismissListener(new AlbumDismissListener(this));
		folderPopup.setFolderSelectListener(this);
	}

	private void startScan() {
		// Without mounted external storage, nothing is scanned and no progress dialog is shown.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		showProgressDialog("正在加载...");
		try {
			// The scan runs off the UI thread, and MediaScanTask gets this activity to report back
			// to.
			Thread thread = new Thread(new MediaScanTask(this));
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindFolderBar() {
		folderBar.setOnClickListener(new PopupOpenClickListener(this));
	}

	private void refreshImageGrid() {
		// currentDir must be set before the first call, because both branches read its absolute
		// path. The adapter is created once with limitCount, and later calls push the new list and
		// directory into it.
		if (imageAdapter == null) {
			imageAdapter = new AlbumImageAdapter(getApp(), imagePaths, R.layout.album_simple_image,
					currentDir.getAbsolutePath(), limitCount);
			imageGrid.setAdapter(imageAdapter);
		} else {
			imageAdapter.setImages(imagePaths);
			imageAdapter.setDirPath(currentDir.getAbsolutePath());
			imageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFolderSelected(ImageFolder folder) {
		// The selected folder becomes currentDir, so later grid refreshes and the adapter's
		// directory path follow it.
		currentDir = new File(folder.getDir());
		File[] files = currentDir.listFiles(new FolderImageFilter(this));
		ArrayList<File> fileList = new ArrayList<File>();
		for (int i = 0; i < files.length; i++) {
			fileList.add(files[i]);
		}
		Collections.sort(fileList, new FileTimeComparator(this));
		imagePaths.clear();
		for (File file : fileList) {
			// getPath keeps the path as built from folder.getDir(), whereas scanCurrentDir stores
			// absolute paths.
			imagePaths.add(file.getPath());
		}
		refreshImageGrid();
		countText.setText(folder.getCount() + "张");
		folderNameText.setText(folder.getName());
		// Assumes folderPopup was built by showFolderPopup, which registers this activity as its
		// folder listener.
		folderPopup.dismiss();
	}

	/**
	 * This screen sends no API requests, so the request callbacks do nothing.
	 */
	@Override
	protected void onRequestStart(ApiRequest request) {

	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse data) {

	}

	@Override
	protected void onRequestFinish(ApiRequest request) {

	}

	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse data) {

	}

	@Override
	protected void onRequestError(ApiRequest request, int error) {

	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.album_title);
		confirmButton = (TextView) findViewById(R.id.album_confirm);
		cancelButton = (ImageButton) findViewById(R.id.album_left);
		imageGrid = (GridView) findViewById(R.id.album_grid);
		folderNameText = (TextView) findViewById(R.id.album_folder_text);
		countText = (TextView) findViewById(R.id.album_count_text);
		folderBar = (RelativeLayout) findViewById(R.id.album_folder_bar);
	}

	@Override
	protected void initData() {
		// A limit of 0 is used when the caller passes none.
		limitCount = intent.getIntExtra("limitCount", 0);
		mode = intent.getIntExtra("model", 1);
	}

	@Override
	protected void initListeners() {
		titleText.setText("选择图片");

		cancelButton.setOnClickListener(new AlbumFinishClickListener(this));
		// 显示确定按钮
		if (mode == 0) {
			confirmButton.setVisibility(View.GONE);
		} else {
			confirmButton.setVisibility(View.VISIBLE);
		}

		confirmButton.setText("确定");
		confirmButton.setOnClickListener(new AlbumActionClickListener(this));
	}

	public void finishWithSelection() {
		Intent result = new Intent();
		// If no folder was ever shown, the adapter is still null and the result carries no
		// "images" extra, yet it still reports RESULT_OK.
		if (imageAdapter != null) {
			result.putExtra("images", imageAdapter.selectedImages);
		}
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// As in the other screens, the content view goes in before super.onCreate so that
		// initViews can find the album views.
		setContentView(R.layout.album);
		super.onCreate(savedInstanceState);

		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenHeight = outMetrics.heightPixels;

		startScan();
		bindFolderBar();
	}

}
