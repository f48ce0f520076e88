/*
 * Compresses one image for YshjtsAddActivity. onPreExecute shows the progress dialog and
 * compressImage does the work on the worker thread. onCompressed runs on the UI thread, closes the
 * dialog, and then either records the path or shows a failure toast. The activity's imagePaths and
 * imageAdapter are changed only from the UI thread.
 */
package com.mm.yawei.activity;

import android.os.AsyncTask;

import java.io.IOException;

import mm.frame.util.FileUtil;
import mm.frame.util.ImageCompressor;
import mm.frame.util.ResourceCleaner;

/**
 * Compresses one image off the UI thread, then adds the output path to imagePaths and refreshes
 * imageAdapter.
 */
class YshjtsAddImageCompressTask extends AsyncTask<String, Integer, Integer> {

	final YshjtsAddActivity activity;
	/**
	 * Set by compressImage just before it returns 0; left unchanged when compression fails.
	 */
	String									compressedPath;

	YshjtsAddImageCompressTask( YshjtsAddActivity activity ) {
		this.activity = activity;
	}

	/**
	 * Runs on the background thread and uses only paths[0]. It returns 0 on success and 1 when
	 * compression throws IOException.
	 */
	protected Integer compressImage( String... paths ) {
		Integer result;
		try {
			// The three numbers go to ImageCompressor unchanged, and the output is written to the
			// app's temp directory.
			compressedPath = ImageCompressor.compress( paths[0] , 3000 , 640 , 100 ,
					FileUtil.getTempDir( this.activity.context ) , this.activity.context );
			result = 0;
		} catch ( IOException e ) {
			result = 1;
		}

		return result;
	}

	/**
	 * Runs on the UI thread. compressedPath is only meaningful when result is 0.
	 */
	protected void onCompressed( Integer result ) {
		this.activity.cancelProgressDialog();
		switch ( result ) {
			case 0 :
				// The path is added before notifyDataSetChanged, so the adapter sees the new entry
				// when it redraws.
				this.activity.imagePaths.add( compressedPath );
				this.activity.imageAdapter.notifyDataSetChanged();
				break;
			case 1 :
				ResourceCleaner.showToast( this.activity , "图片压缩失败" );
				break;
		}

	}

	@Override
	protected Integer doInBackground( String... params ) {
		// Delegates so that all worker-thread work sits in compressImage.
		return compressImage( params );
	}

	@Override
	protected void onPostExecute( Integer result ) {
		onCompressed( result );
	}

	@Override
	protected void onPreExecute() {

		this.activity.showProgressDialog( "正在压缩图片" );
	}

}
