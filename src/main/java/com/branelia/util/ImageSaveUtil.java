package com.branelia.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.branelia.AppEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 截屏: cuts a region out of the activity's window and saves it as
 * AppEnvironment.getFilesDir() + "guaguascreenshot/" + name + ".jpg".
 */
public class ImageSaveUtil {

	static final String SCREENSHOT_DIR = "guaguascreenshot/";

	/**
	 * The window's pixels in the rectangle at location (x, y) of the given size, clipped to the
	 * window. Null when nothing of it lies in the window.
	 */
	public static Bitmap captureRegion(Activity activity, int[] location, int width, int height) {
		View decor = activity.getWindow().getDecorView();
		if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
			return null;
		}
		Bitmap full = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(full));
		int x = Math.max(0, location[0]);
		int y = Math.max(0, location[1]);
		int w = Math.min(width, full.getWidth() - x);
		int h = Math.min(height, full.getHeight() - y);
		if (w <= 0 || h <= 0) {
			full.recycle();
			return null;
		}
		Bitmap region = Bitmap.createBitmap(full, x, y, w, h);
		if (region != full) {
			full.recycle();
		}
		return region;
	}

	public static Bitmap takeScreenshot(Activity activity, int[] location, int width, int height) {
		return captureRegion(activity, location, width, height);
	}

	/**
	 * Writes the bitmap as JPEG; returns the file, or null when there is no bitmap or the write
	 * fails.
	 */
	public static File saveBitmap(Activity activity, Bitmap bitmap, String name) {
		if (bitmap == null) {
			return null;
		}
		File dir = new File(AppEnvironment.getFilesDir() + SCREENSHOT_DIR);
		dir.mkdirs();
		File file = new File(dir, name + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static File saveImage(Activity activity, Bitmap bitmap, String name) {
		return saveBitmap(activity, bitmap, name);
	}
}
