/*
 * Wraps one image compression for SuqiuAddActivity. onPreExecute shows the activity's progress
 * dialog and doInBackground writes compressedPath. onPostExecute then hands the result code to
 * onCompressed, which closes the dialog. On code 0 it appends the path to imagePaths and refreshes
 * imageAdapter; on code 1 it shows a failure toast.
 */
package com.mm.yawei.activity;

import android.os.AsyncTask;

import java.io.IOException;

import mm.frame.util.FileUtil;
import mm.frame.util.ImageCompressor;
import mm.frame.util.ResourceCleaner;

/**
 * Compresses one image off the main thread. The result is 0 on success and 1 on IOException.
 */
class SuqiuAddImageCompressTask extends AsyncTask<String, Integer, Integer>
{

    /**
     * Written on the worker thread and read only when the result is 0.
     */
    String compressedPath;
    final SuqiuAddActivity activity;

    SuqiuAddImageCompressTask(SuqiuAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        // Opened on the main thread before the work starts; onCompressed closes it whichever way
        // compression ends.
        activity.showProgressDialog("正在压缩图片");
    }

    @Override
    protected Integer doInBackground(String... p)
    {
        try
        {
            // Only p[0] is compressed, and any further paths are ignored. The output goes to the
            // app's temp directory.
            compressedPath = ImageCompressor.compress(p[0], 3000, 640, 100, FileUtil.getTempDir(activity.context), activity.context);
            return 0;
        }
        catch (IOException e)
        {
            // Only IOException becomes code 1; any other exception from compress is not caught
            // here.
            return 1;
        }
    }

    @Override
    protected void onPostExecute(Integer result)
    {
        onCompressed(result);
    }

    /**
     * Runs on the main thread. The list of image paths and the adapter are changed only here.
     */
    protected void onCompressed(Integer resultId)
    {
        activity.cancelProgressDialog();
        // The Integer is unboxed. A code other than 0 or 1 matches neither case, so only the
        // dialog is closed.
        switch (resultId)
        {
            case 0:
                // compressedPath was set in the background. AsyncTask makes that write visible
                // here.
                activity.imagePaths.add(compressedPath);
                activity.imageAdapter.notifyDataSetChanged();
                break;
            case 1:
                ResourceCleaner.showToast(activity, "图片压缩失败");
                break;
        }
    }
}
