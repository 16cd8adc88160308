/*
 * Posts one feedback record as a multipart HTTP form on its own thread. run first reads a boolean
 * flag kept in the cache directory and stops if a send already succeeded. Otherwise it gathers
 * device, app and noise details from the controller, names the upload and passes the fields to
 * sendData. sendData retries every two seconds until an accepted status arrives, saving the flag
 * after each attempt so the outcome survives restarts.
 */
package com.peldato.standalone.mobiletoolkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class FeedbackServerSender extends Thread {

	private static final String DEBUG_LABEL = "FeedbackServerSender";
	private final static String mFeedbackServer = "http://203.0.113.10/cgi-bin/upload_mt.php";
	/**
	 * Cache file holding the serialized sent flag, written by saveSentFlag and read by
	 * loadSentFlag.
	 */
	private static final String FILELIST_FILE = "mtstandalone_feedback.dat";
	private static final String EXTENTION = "";
	private static final String LINE_UNKNOWN = "None";

	public static final String STATUS_ACCEPT = "Contact";

	/**
	 * 102400 bytes. It caps one uploaded part and sets the part count in run.
	 */
	private static final int FEED_PART_SIZE_MAX = 1024 * 100;

	private Context mContext;
	private String mTime;
	private AmiAgencyViewController mController;

	private String mTotalHash;

	@SuppressLint("SimpleDateFormat")
	public FeedbackServerSender(Context context, AmiAgencyViewController controller) {
		mContext = context;
		mController = controller;
		final Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("");
		mTime = sdf.format(date);
	}

	private String getLineType() {
		return LINE_UNKNOWN;
	}

	/**
	 * Pads each byte to two lowercase hex digits, so 0x0a gives "0a". digest() also resets md.
	 */
	private String getDigestString(MessageDigest md) {
		final StringBuffer hex_digest = new StringBuffer();
		final byte[] digest = md.digest();
		for (int i = 0; i < digest.length; i++) {
			final int digestByte = digest[i] & 0xff;
			final String digestString = Integer.toHexString(digestByte);
			if (digestString.length() == 1) {
				hex_digest.append("0");
			}
			hex_digest.append(digestString);
		}
		return hex_digest.toString();
	}

	/**
	 * Builds serviceId, "@-dummy", four random digits, an underscore, the construction-time stamp,
	 * then EXTENTION.
	 */
	private String makeFilename() {
		return mController.getServiceId() + "@" + "-dummy" + createRandomNumber(4) + "_" + mTime + EXTENTION;
	}

	/**
	 * Returns exactly digits decimal characters, leading zeros allowed. Zero or negative digits
	 * yields an empty string.
	 */
	protected String createRandomNumber(int digits) {
		Random rnd = new Random();

		final StringBuilder ret = new StringBuilder();
		while (ret.length() < digits) {
			final char c = (char) ('0' + rnd.nextInt(10));
			ret.append(c);
		}
		return ret.toString();
	}

	@Override
	public void run() {
		// Once a send is recorded as successful, later threads exit without sending.
		if (loadSentFlag()) {
			return;
		}
		try {
			Log.d(DEBUG_LABEL, "FeedbackserverSender run start");

			long fileLength = 5;
			// Integer division plus one: 5 / 102400 + 1 = 1 part.
			final int totalCount = (int) (fileLength / FEED_PART_SIZE_MAX + 1);
			final String totalCountString = Integer.toString(totalCount);

			MessageDigest md = MessageDigest.getInstance("");
			md.update("dummy".getBytes());
			mTotalHash = getDigestString(md);

			final String totalHash = mTotalHash;
			final String deviceType = mController.getModelType();
			final String lineType = getLineType();
			final String appName = mController.getApplicationName();
			final String appVersion = mController.getApplicationVersion();
			final int level = mController.getCurrentNoiseLevel();
			final String noiseLevel = Integer.toString(level);
			final long responseTime = 0l;

			final String fileStem = makeFilename();
			final String responseTimeString = Long.toString(responseTime);

			Hashtable<String, String> values = new Hashtable<String, String>();
			values.put("filename", fileStem);
			values.put("all", totalCountString);
			values.put("all_md5", totalHash);
			values.put("device_type", deviceType);
			values.put("line_type", lineType);
			values.put("app_name", appName);
			values.put("app_version", appVersion);
			values.put("noise_level", noiseLevel);
			values.put("response_time", responseTimeString);
			values.put("result_status", STATUS_ACCEPT);
			values.put("result_text", "");
			values.put("result_text", "");
			values.put("segmenter_type", "");
			values.put("segmenter_properties", "");
			values.put("", "");
			values.put("time_tag", "");
			values.put("app_info", "");
			values.put("file", fileStem);

			sendData(values);

		} catch (Exception e) {
			// Failures before sendData write no flag, so the next run tries again.
			e.printStackTrace();
		}
	}

	/**
	 * A missing flag file means nothing was sent yet, which gives false. Other read errors are
	 * printed and also give false.
	 */
	private boolean loadSentFlag() {
		ObjectInputStream ois = null;
		boolean sendFlag = false;
		try {
			ois = new ObjectInputStream(new FileInputStream(new File(mContext.getCacheDir(), FILELIST_FILE)));
			sendFlag = ois.readBoolean();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
				}
			}
		}
		return sendFlag;
	}

	/**
	 * Overwrites the file, so it holds the latest attempt's result.
	 */
	private void saveSentFlag(boolean sendFlag) {
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(new File(mContext.getCacheDir(), FILELIST_FILE)));
			oos.writeBoolean(sendFlag);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private void sendData(Hashtable<String, String> values) {
		// There is no retry limit. Each pass builds a fresh client and request, and the thread
		// ends only when an accepted status arrives.
		while (true) {
			BufferedInputStream bis = null;
			try {
				bis = new BufferedInputStream(new ByteArrayInputStream("dummy".getBytes()));
				MessageDigest md = MessageDigest.getInstance("");

				final DefaultHttpClient httpclient = new DefaultHttpClient();

				final byte[] data = new byte[Math.min(5, FEED_PART_SIZE_MAX)];

				md.update(data, 0, bis.read(data));

				// パートのハッシュ値
				final String partMd5 = getDigestString(md);

				final HttpPost httppost = new HttpPost(mFeedbackServer);

				// multipartのエンティティ
				MultipartEntity builder = new MultipartEntity();
				// The "file" value names the binary body uploaded from data. Every other key
				// becomes a UTF-8 text part.
				for (String key : values.keySet()) {
					if (key.equals("file")) {
						builder.addPart(key, new ByteArrayBody(data, "application/octet-stream", values.get(key)));
					} else {
						builder.addPart(key, new StringBody(values.get(key), Charset.forName("UTF-8")));
					}
				}
				builder.addPart("part", new StringBody(Integer.toString(0)));
				builder.addPart("", new StringBody(partMd5));

				// set the multipart data
				httppost.setEntity(builder);

				// Execute HTTP Post Request
				Log.d(DEBUG_LABEL, "httpclient.execute");
				HttpResponse response = httpclient.execute(httppost);
				int statusCode = response.getStatusLine().getStatusCode();
				Log.d(DEBUG_LABEL, "httpclient.execute status[" + statusCode + "]");

				// check the status code
				if (statusCode != HttpURLConnection.HTTP_ACCEPTED && statusCode != HttpURLConnection.HTTP_NO_CONTENT && statusCode != HttpURLConnection.HTTP_RESET && statusCode != HttpURLConnection.HTTP_BAD_REQUEST
						&& statusCode != HttpURLConnection.HTTP_CONFLICT && statusCode != HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
					// Only 202, 204, 205, 400, 409 and 413 end the loop and record true. Any other
					// status records false, so a later run resends if this thread dies first.
					saveSentFlag(false); // false = retry send
					// An interrupt here throws InterruptedException, which the catch below treats
					// as a failed attempt.
					Thread.sleep(1000 * 2);
					continue;
				}
				saveSentFlag(true);
				break;
			} catch (Exception e) {
				saveSentFlag(false); // false = retry send
				e.printStackTrace();
				// SystemClock.sleep ignores interrupts, so this retry delay always completes.
				SystemClock.sleep(1000 * 2);
			} finally {
				if (bis != null) {
					try {
						bis.close();
					} catch (Exception e) {
					}
				}
			}
		}
	}
}
