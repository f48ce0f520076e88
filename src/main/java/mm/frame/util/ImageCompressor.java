package mm.frame.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

	/**
	 * Writes a JPEG copy of the image at src into outDir and returns the copy's path. The image is
	 * decoded with a power-of-two inSampleSize that brings its longer side to maxSize or less
	 * while keeping its width at maxWidth or more, then scaled down to maxWidth when wider. The
	 * source file is left as it is.
	 */
	public static String compress(String src, int maxSize, int maxWidth, int quality,
			String outDir, Context context) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, options);
		int width = options.outWidth;
		int height = options.outHeight;
		if (width <= 0 || height <= 0) {
			throw new IOException("Cannot decode " + src);
		}

		int sampleSize = 1;
		while (Math.max(width, height) / sampleSize > maxSize
				|| width / (sampleSize * 2) >= maxWidth) {
			sampleSize *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(src, options);
		if (bitmap == null) {
			throw new IOException("Cannot decode " + src);
		}

		if (bitmap.getWidth() > maxWidth) {
			int scaledHeight = bitmap.getHeight() * maxWidth / bitmap.getWidth();
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, maxWidth, Math.max(scaledHeight, 1), true);
			if (scaled != bitmap) {
				bitmap.recycle();
				bitmap = scaled;
			}
		}

		File dir = new File(outDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream fos = new FileOutputStream(out);
		try {
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
				throw new IOException("Cannot write " + out);
			}
		} finally {
			fos.close();
			bitmap.recycle();
		}
		return out.getAbsolutePath();
	}
}
