/*
 * Static file helpers for the app's folder on external storage. The folder path is rebuilt on
 * every call, and copying and saving create the folder first. IOExceptions are printed and not
 * rethrown, so a caller can only tell that something failed because the file is missing, which
 * checkFileExist reports.
 */
package app.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 说明：文件操作。The app's files (the model files, new.jpg, upload.jpg) live in one folder on
 * the external storage.
 */
public class FileOperation {
	/** The factor a picture is scaled by before it is uploaded. */
	public static float scale = 0.5f;

	/**
	 * The app's file folder, ending in a separator.
	 */
	public static String getFilePath() {
		// Example: an external root of /storage/emulated/0 gives /storage/emulated/0/haibao/. The
		// trailing separator lets callers simply append a file name.
		return Environment.getExternalStorageDirectory().getPath() + File.separator + "haibao" + File.separator;
	}

	public static boolean checkFileExist(String fileName) {
		return new File(getFilePath() + fileName).exists();
	}

	/**
	 * Copies the asset of that name into the app's file folder.
	 */
	public static void readAssetsAndWrite(Context context, String fileName) {
		// mkdirs also creates any missing parent folders, and returns false without an error when
		// the folder already exists.
		new File(getFilePath()).mkdirs();
		try {
			InputStream in = context.getAssets().open(fileName);
			OutputStream out = new FileOutputStream(getFilePath() + fileName);
			byte[] buffer = new byte[4096];
			int count;
			// Copies in chunks of 4096 bytes and writes only the count actually read, so the last,
			// shorter chunk adds nothing extra.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static Bitmap readBitmapFromPath(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Example: a scale of 0.5 turns a 720x1280 bitmap into 360x640, with filtering on to smooth
	 * the result. The given bitmap is left as it was.
	 */
	public static Bitmap scaleToBitmap(Bitmap bitmap, float scale) {
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Saves the bitmap as a JPEG of that name in the app's file folder.
	 */
	public static void saveBitmap(Bitmap bitmap, String fileName) {
		new File(getFilePath()).mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(getFilePath() + fileName);
			// Quality 100 is the highest JPEG quality. An existing file of the same name is
			// overwritten, because FileOutputStream truncates it.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
