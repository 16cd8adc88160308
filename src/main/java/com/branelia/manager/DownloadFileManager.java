/*
 * Downloads files by URL into a cache directory and reports each result to registered observers.
 * addTask queues a DownloadFileThread on a background executor, while downloadFileSync runs the
 * same download on the caller's thread and returns the path. Each download writes to a "_temp"
 * file and moves it to the cache path only after the stream ends; a file already at the cache path
 * counts as success with no request. Every outcome, sync or async, is broadcast to all observers
 * through notifySuccess or notifyFail.
 */
package com.branelia.manager;

import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.branelia.AppEnvironment;
import com.branelia.cache.CachePathUtils;
import com.branelia.util.FileUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadFileManager {

	public static interface FileDownloadObserver {
		public void onResult(boolean success, String url, String path);
	}

	/**
	 * Observers are notified in registration order; null entries are skipped during notification.
	 */
	private ArrayList<FileDownloadObserver> observers = new ArrayList<FileDownloadObserver>();

	/**
	 * With a core size of 0 and an unbounded queue, the executor keeps one worker running, so
	 * queued downloads run one after another; an idle worker exits after 60 seconds.
	 */
	private ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, 5,
			60, TimeUnit.SECONDS, new LinkedBlockingQueue());

	private static DownloadFileManager instance = null;

	private String getFileCachePath(String fileCacheDir, String url) {
		return new StringBuilder(fileCacheDir)
				.append(Md5Utils.getMd5(url))
				.append(".dat").toString();
	}

	/**
	 * Synchronized lazy creation, so concurrent first calls share one instance.
	 */
	public synchronized static DownloadFileManager getInstance() {
		if (instance == null) {
			instance = new DownloadFileManager();
		}
		return instance;
	}

	private DownloadFileManager() {
	}

	/**
	 * downloadFile calls this with a null result, so failure listeners receive only the URL.
	 */
	final void notifyFail(String url, String result) {
		for (FileDownloadObserver lor : observers) {
			if (lor != null) {
				lor.onResult(false, url, result);
			}
		}
	}

	final void notifySuccess(String url, String result) {
		for (FileDownloadObserver lor : observers) {
			if (lor != null) {
				lor.onResult(true, url, result);
			}
		}
	}

	public void addObserver(FileDownloadObserver ob) {
		observers.add(ob);
	}

	/**
	 * Empty URLs are ignored with no notification; an empty directory falls back to the app files
	 * directory. The result reaches callers only through observers.
	 */
	public void addTask(String fileCacheDir, String url) {
		if (!TextUtils.isEmpty(url)) {
			if (TextUtils.isEmpty(fileCacheDir)) {
				fileCacheDir = AppEnvironment.getFilesDir();
			}
			DownloadFileThread dfft = new DownloadFileThread(this,
					fileCacheDir, url);
			executorService.submit(dfft);
		}
	}

	/**
	 * Downloads on the calling thread, so it must not be called from the UI thread. Returns null
	 * if the download fails or throws.
	 */
	public String downloadFileSync(String fileCacheDir, String url) {
		if (!TextUtils.isEmpty(url)) {
			if (TextUtils.isEmpty(fileCacheDir)) {
				fileCacheDir = AppEnvironment.getFilesDir();
			}
			DownloadFileThread dfft = new DownloadFileThread(this,
					fileCacheDir, url);
			// Observers are notified here too, exactly as for a queued task.
			return dfft.downloadFile();
		}
		return null;
	}

	/**
	 * Uses the same cache naming as the download, so it finds a finished file; returns null while
	 * the file is absent, unlike getLocalPath.
	 */
	public String getFilePath(String fileCacheDir, String url) {
		if (TextUtils.isEmpty(fileCacheDir)) {
			fileCacheDir = AppEnvironment.getFilesDir();
		}
		String filePath = CachePathUtils.getDatFileName(fileCacheDir, url);
		File f = new File(filePath);
		if (!f.exists()) {
			return null;
		}
		return filePath;
	}

	public String getLocalPath(String fileCacheDir, String url) {
		if (TextUtils.isEmpty(fileCacheDir)) {
			fileCacheDir = AppEnvironment.getFilesDir();
		}
		return CachePathUtils.getDatFileName(fileCacheDir, url);
	}

	public void removeObserver(FileDownloadObserver ob) {
		observers.remove(ob);
	}

	/**
	 * Queued tasks still run, but the executor rejects later addTask calls, and the singleton
	 * keeps this shut executor.
	 */
	public void stopPreload() {
		executorService.shutdown();
	}

	static class DownloadFileThread implements Runnable {

		private String url;
		private String dir;

		final DownloadFileManager manager;

		/**
		 * The path argument is the cache directory, not a file path.
		 */
		DownloadFileThread(DownloadFileManager manager,
				String path, String url) {
			this.manager = manager;
			GyLog.d("---------------------------DownloadFileThread startDownload()"
					+ url);
			this.dir = path;
			this.url = url;
		}

		final String downloadFile() {
			String cachePath = CachePathUtils.getDatFileName(dir, url);
			File file = new File(cachePath);
			int needDownloadLength;
			// An existing cache file counts as success at once, with no request and no size check.
			if (file.exists()) {
				manager.notifySuccess(url, file.getAbsolutePath());
			} else {
				// Deletes any stale temp file so the new download starts from empty.
				String tempPath = cachePath + "_temp";
				FileUtils.deletePath(tempPath);

				int downloadCount = 0;// 一次下载的大小
				byte[] b = new byte[1024];
				InputStream is = null;
				HttpURLConnection http = null;
				FileOutputStream fos = null;
				boolean isFinish = false;
				try {
					URL httpurl = new URL(url);
					http = (HttpURLConnection) httpurl.openConnection();
					http.setRequestMethod("GET");
					http.setConnectTimeout(5000);
					int response = http.getResponseCode();

					GyLog.d("---------------------------DownloadFileThread response:"
							+ response);

					// Only 200 and 206 count as success; any other code leaves isFinish false, so
					// the method returns null and the finally block reports failure.
					if (response == 200 || response == 206) {
						needDownloadLength = http.getContentLength();
						GyLog.d("---------------------------DownloadFileThread needDownloadLength:"
								+ needDownloadLength);
						is = http.getInputStream();
						fos = new FileOutputStream(tempPath);
						// Copies in 1 KB chunks, flushing after each one.
						while ((downloadCount = is.read(b)) != -1) {
							fos.write(b, 0, downloadCount);
							fos.flush();
						}
						isFinish = true;
					}
					GyLog.d("---------------------------DownloadFileThread end!");
					// This return still runs the finally block, which notifies failure.
					if (!isFinish) {
						return null;
					}
				} catch (Exception e) {
					e.printStackTrace();
					// 下载出错时返回 null
					return null;
				} finally {

					// Success renames the temp file to the cache path and reports that path; every
					// other exit reports failure with a null path.
					if (isFinish) {
						FileUtils.renameFile(tempPath, cachePath);
						manager.notifySuccess(url, cachePath);
					} else {
						manager.notifyFail(url, null);
					}

					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (http != null) {
						try {
							http.disconnect();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			}
			// Reached on a finished download and on the already-cached branch.
			return cachePath;
		}

		@Override
		public void run() {
			// Lowers the worker's priority so downloads yield to foreground work; the returned
			// path is discarded because observers carry the result.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			long startTime = SystemClock.uptimeMillis();
			GyLog.d("---------------------------DownloadFileThread run() start..."
					+ url);
			downloadFile();
			long endTime = SystemClock.uptimeMillis();

			GyLog.d("---------------------------DownloadFileThread run() end! usetime:"
					+ (endTime - startTime) + ", " + url);
		}
	}

}
