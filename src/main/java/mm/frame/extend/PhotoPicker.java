/*
 * takePhoto makes a new file name, hands it to the camera as the output file, and keeps it.
 * getPhotoPath later returns that name. Only the last call's file is kept, so a second takePhoto
 * before the result arrives replaces the first path.
 */
package mm.frame.extend;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo with the device camera into a new file of the app's pictures dir. The screen gets
 * the result under the camera request code and reads the file from getPhotoPath().
 */
public class PhotoPicker {

	private Activity activity;
	private int cameraRequestCode;
	/**
	 * File of the last takePhoto(); null before the first.
	 */
	private File photoFile;

	/**
	 * @param albumRequestCode the code the screen starts its album with; the album is started by
	 *            the screen itself, so it is not used here
	 */
	public PhotoPicker(Activity activity, int albumRequestCode, int cameraRequestCode) {
		this.activity = activity;
		this.cameraRequestCode = cameraRequestCode;
	}

	public void takePhoto() {
		// Null without external storage; the caller catches what this throws.
		File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// The mkdirs result is ignored; an existing directory is fine.
		dir.mkdirs();
		// The name is "IMG_" plus the current milliseconds and ".jpg", so each call names a new
		// file.
		photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		activity.startActivityForResult(intent, cameraRequestCode);
	}

	public String getPhotoPath() {
		// The path is set before the camera starts, so it is returned even when the user cancels
		// and no file was written.
		return photoFile == null ? null : photoFile.getAbsolutePath();
	}
}
