/*
 * Performs blocking HTTP work over HttpURLConnection: a GET and a POST that return the body as
 * text, a file download that reports progress to an Android Handler, a content-length probe, and a
 * typed request that parses JSON and reacts to a relogin flag. The POST that takes a map turns it
 * into a JSON object and passes it to the string POST. getData calls that POST, and Gson then
 * parses the reply into a GyBaseResponse subtype. Every request draws a number from the shared
 * static requestId so that its debug log lines can be matched up. Each call opens and disconnects
 * its own connection and blocks until the exchange ends or a timeout fires.
 */
package com.cyrerex.lib.utils;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.library.HomeMainActivity;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.util.AppActivityManager;
import com.branelia.util.DialogFactory;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.ui.BaseFragmentActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    /**
     * Values placed in Message.what for downloadFile's handler: DOWNLOADING for each chunk
     * written, then one of FINISH, FAILED or CANNELLED when the call ends.
     */
    public static final int STATE_FINISH = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_DOWNLOADING = 3;
    public static final int STATE_CANNELLED = 4;

	/**
	 * Used for both the connect and the read timeout, in milliseconds, so a silent server fails a
	 * call after about five seconds in either phase.
	 */
	private static final int TIMEOUT_IN_MILLIONS = 5000;
	
	/**
	 * Shared counter that each request reads and then increments; it tags log lines "No.<id>" so
	 * the start, result and elapsed time of one call line up.
	 */
	private static int requestId = 1;

	/**
	 * Eagerly created single instance: downloadFile and getData are instance methods reached
	 * through getInstance, while httpGet and httpPost are static.
	 */
	private static HttpUtils instance = new HttpUtils();

	private HttpUtils() {
	}

	public static HttpUtils getInstance() {
		return instance;
	}
	
	/**
	 * Returns the whole body, decoded with the platform default charset, when the status is
	 * exactly 200. It returns null for any other status or any exception, because the
	 * RuntimeException thrown for non-200 is caught like the rest.
	 */
	public static String httpGet(String httpurl) {
		int id = requestId++;
		long starttime = System.currentTimeMillis();
		
		if (AppConfig.debug) {
			GyLog.d("No."+id+" HttpUtils httpGet ----------------------------------------------------------------");
			GyLog.d("No."+id+" HttpUtils httpGet url:" + httpurl);
		}

		HttpURLConnection connection = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		try {
			URL url = new URL(httpurl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setReadTimeout(TIMEOUT_IN_MILLIONS);
			connection.setConnectTimeout(TIMEOUT_IN_MILLIONS);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			if (connection.getResponseCode() == 200) {
				is = new BufferedInputStream(connection.getInputStream());
				baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1028];
				int len = -1;
				// Copies in chunks of up to 1028 bytes until read returns -1 at the end of the
				// stream.
				while ((len = is.read(buffer)) != -1) {
					baos.write(buffer, 0, len);
				}
				baos.flush();
				String result = baos.toString();
				if (AppConfig.debug) {
					GyLog.d("No."+id+" HttpUtils httpGet result:"+ result);
				}
				return result;
			} else {
				throw new RuntimeException(" responseCode is not 200 ... ");
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (AppConfig.debug) {
				GyLog.d("No."+id+" HttpUtils httpGet error:" + e.toString());
			}
		} finally {
			// Each close is guarded separately so that a failure closing one stream still lets the
			// connection be disconnected and the elapsed time be logged.
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
			try {
				if (baos != null)
					baos.close();
			} catch (IOException e) {
			}
			if (connection != null)
				connection.disconnect();
			if (AppConfig.debug) {
				long usetime = System.currentTimeMillis() - starttime;
				GyLog.d("No."+id+" HttpUtils httpGet use time:" + usetime);
			}
		}
		return null;
	}
	
	/***
	 * @param data  json 
	 */
	public static String httpPost(String httpurl, String data) {
        // Sends data as the request body and returns the response body, or an empty string when
        // the request or the read fails, since response stays empty until the read completes.
        // There is no status check here; HttpURLConnection's getInputStream throws for error
        // statuses of 400 and up, which also ends in the empty string.
        HttpURLConnection urlConnection = null;
        PrintWriter writer = null;
        BufferedInputStream in = null;
        String response = "";
		int id = requestId++;
		long starttime = System.currentTimeMillis();
		if (AppConfig.debug) {
			if (AppConfig.logToLogcat) {
				Log.d("AAAAA", "No." + id + " HttpUtils httpPost url:" + httpurl);
				if (data != null)
					Log.d("AAAAA", "No." + id + " HttpUtils httpPost params:" + data);
			} else {
				GyLog.d("AAAAA", "No."+ id + " HttpUtils httpPost url:" + httpurl);
				if (data != null)
					GyLog.d("AAAAA", "No."+ id + " HttpUtils httpPost params:" + data);
			}
		}
        
        try {
            URL url = new URL(httpurl);
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestProperty("accept", "*/*");
            urlConnection.setRequestProperty("connection", "Keep-Alive");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            urlConnection.setUseCaches(false);      //设置不使用缓存
            urlConnection.setDoOutput(true);        //设置是输出流
            urlConnection.setDoInput(true);         //设置是输入流

			urlConnection.setReadTimeout(TIMEOUT_IN_MILLIONS);
			urlConnection.setConnectTimeout(TIMEOUT_IN_MILLIONS);

			// A null, empty or whitespace-only data writes no body; the request is still sent and
			// its response read.
			if (data != null && !data.trim().equals("")) {
                writer = new PrintWriter(urlConnection.getOutputStream());
                writer.print(data);
                writer.flush();
            }

                //读取响应
                in = new BufferedInputStream(urlConnection.getInputStream());
                response = "";
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1028];
                int len = -1;
                while ((len = in.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                baos.flush();
                response = baos.toString();
                if (AppConfig.debug) {
        			if (AppConfig.logToLogcat) {
        				Log.d("AAAAA", "No." + id + " HttpUtils httpPost result:" + response);
        			} else
        				GyLog.d("No."+ id + " HttpUtils httpPost result:" + response);
        		}
        } catch (Exception e) {
            e.printStackTrace();
    		if (AppConfig.debug) {
    			if (AppConfig.logToLogcat) {
    				Log.d("AAAAA", "No." + id + " HttpUtils httpPost error:" + e.toString());
    			} else
    				GyLog.d("No."+ id + " HttpUtils httpPost error:" + e.toString());
    		}
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }

    		if (AppConfig.debug) {
    			if (AppConfig.logToLogcat) {
    				long usetime = System.currentTimeMillis() - starttime;
    				Log.d("AAAAA", "No." + id + " HttpUtils httpPost use time:" + usetime);
    			} else {
    				long usetime = System.currentTimeMillis() - starttime;
    				GyLog.d("No."+ id + " HttpUtils httpPost use time:" + usetime);
    			}
    		}
        }
        return response;
    }

	/**
	 * Builds a JSON object from the non-null entries only, so a map of a=1 and b=null posts
	 * {"a":"1"}. A null map posts no body, while an empty map posts "{}".
	 */
	public static String httpPost(String httpurl, HashMap<String, String> data) {

		JSONObject jo = null;
		if (data != null) {
			jo = new JSONObject();
			Set<String> keys = data.keySet();
			for (String key : keys) {
				Object val = data.get(key);
				if (val != null) {
					try {
						jo.put(key, val);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return httpPost(httpurl, jo != null ? jo.toString() : null);
	}

	/**
	 * 返回false 下载失败  filePath 存在不会下载 本地路径下需生成 filePath+"_temp"临时下载文件
	 * @param httpurl 下载 url
	 * @param filePath 下载的路径 需含有完整文件名称
	 * @param handler 下载监听
	 */
	public boolean downloadFile(String httpurl,String filePath,Handler handler,DownloadCommandListener commandListener) {
		// Derives the temp file beside the target by appending "_temp" to its name, e.g.
		// /x/song.mp3 downloads into /x/song.mp3_temp, then hands off to the five-argument
		// overload. A null or empty URL returns false and sends no handler message.
		if (httpurl != null && !TextUtils.isEmpty(httpurl)) {
			File thisFile = new File(filePath);
			String tempPath = thisFile.getParent() + File.separator + thisFile.getName() + "_temp";
			GyLog.d("this file="+tempPath);
				return downloadFile(httpurl,tempPath, filePath, handler, commandListener);
		}else {
			return false;
		}
	}

	/**
	 * 返回false 下载失败  destFilePath 存在不会下载
	 * @param httpurl 下载 url
	 * @param filePath 下载的路径 需含有完整文件名称
	 * @param handler 下载监听
	 */
	public boolean downloadFile(String httpurl,String filePath,String destFilePath,Handler handler,DownloadCommandListener commandListener) {
		
		// filePath is the file actually written and destFilePath the final name; a download that
		// is cut off stays under the temp name and is not treated as finished by the existence
		// check below.
		File thisFile = new File(destFilePath);
		GyLog.d("this file has downloaded!" + destFilePath);
		if (destFilePath.contains("gram")) {
			System.out.println("aaa");
		}
		// When the target already exists, no request is made: the handler gets a single
		// STATE_FINISH whose obj is the URL string rather than a URL object, and true is returned.
		if (thisFile.exists()) {
			if (handler != null) {
				Message msg = Message.obtain();		
				msg.what = STATE_FINISH;
				msg.obj = httpurl;
				handler.sendMessage(msg);
			}
			GyLog.d("this file has downloaded!" + httpurl);
			return true;
		}
		
		String path = thisFile.getParent();
		File dir = new File(path);
		// Creates the target's parent directory; the temp path built by the other overload shares
		// it, so the FileOutputStream below can open.
		dir.mkdirs();
		int id = requestId++;
		long starttime = System.currentTimeMillis();
		if (AppConfig.debug) {
			GyLog.d("No." + id + " HttpUtils downloadFile url:" + httpurl);
		}

		URL url = null;
		HttpURLConnection connection = null;

		InputStream is = null;
		FileOutputStream fosM = null;
		boolean success = false;
		try {
			url = new URL(httpurl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setReadTimeout(TIMEOUT_IN_MILLIONS);
			connection.setConnectTimeout(TIMEOUT_IN_MILLIONS);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			// Non-200 statuses are turned into an exception so that they follow the same failure
			// path and end with STATE_FAILED.
			if (connection.getResponseCode() == 200) {
				is = new BufferedInputStream(connection.getInputStream());
				fosM = new FileOutputStream(new File(filePath));
				byte[] buffer = new byte[1028];
				int len = -1;
				int total = 0;
				while ((len = is.read(buffer)) != -1) {
					fosM.write(buffer, 0, len);
					total += len;
					// Checked after each chunk is written. Returning here still runs the finally
					// block, which reports STATE_CANNELLED and leaves the temp file on disk
					// without renaming it.
					if (commandListener != null && commandListener.isDownloadCancelled()) {
						return false;
					}
					// Each progress message carries the chunk size in arg1 and the running byte
					// total in arg2; e.g. chunks of 1028 and 500 bytes give arg2 of 1028, then
					// 1528. obj is the URL object.
					if (handler != null) {
						Message msg = Message.obtain();		
						msg.what = STATE_DOWNLOADING;
						msg.arg1 = len;
						msg.arg2 = total;
						msg.obj = url;
						handler.sendMessage(msg);
					}
				}
				fosM.flush();
				File destFile = new File(destFilePath);
                File tempFile = new File(filePath);
                // The temp file is renamed to destFilePath only after the whole stream was written
                // and flushed; success is then set for the finally block.
                tempFile.renameTo(destFile);  //然后改回原来的名字
				success = true;
				return true;
			} else {
				throw new RuntimeException(" responseCode is not 200 ... ");
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (AppConfig.debug) {
				GyLog.e("No."+id+" HttpUtils downloadFile error:" + e.toString());
			}
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
			try {
				if (fosM != null) {
					fosM.close();
				}
			} catch (IOException e) {
			}
			if (connection != null)
				connection.disconnect();
			// One terminal message is sent per network attempt, and cancellation takes precedence
			// over success and failure. obj is null if the URL string could not be parsed.
			if (handler != null) {
				Message msg = Message.obtain();
				if (commandListener != null && commandListener.isDownloadCancelled())
					msg.what = STATE_CANNELLED;
				else if (success)
					msg.what = STATE_FINISH;
				else
					msg.what = STATE_FAILED;
				msg.obj = url;
				handler.sendMessage(msg);
			}
			if (AppConfig.debug) {
				long usetime = System.currentTimeMillis() - starttime;
				GyLog.d("No."+id+" HttpUtils downloadFile use time:" + usetime);
			}
		}
		// Reached only after an exception, since the 200 path returns true and cancellation
		// returns false inside the try.
		return false;
	}
	
	/**
	 * Posts params, parses a non-empty reply with Gson into cls and runs processData on it; an
	 * empty or null reply returns null. When the response asks for relogin, either an alert is
	 * shown whose dismissal clears the user and opens HomeMainActivity, or the stored account
	 * token is cleared and saved.
	 */
	public <T extends GyBaseResponse> T getData(String url, HashMap<String, String> params, Class<T> cls, boolean bShowDialog) {
		String rsp = getData(url, params);
		T respData = null;
		if (!TextUtils.isEmpty(rsp)) {
			respData = GsonHelper.getGson().fromJson(rsp, cls);
		}
		if (respData != null) {
			respData.processData();
		}
		// showLoginDialog is set before the dialog is posted, so later relogin replies skip this
		// branch until dismissal resets it and fall to the token-clearing branch instead. If no
		// activity is resumed, this branch takes no action.
		if(bShowDialog && respData != null && respData.needRelogin() && !showLoginDialog) {
				//弹出信息提示
			final BaseFragmentActivity activity = AppActivityManager.getInstance().getResumedActivity();
			if (activity != null) {
				showLoginDialog = true;
				// Built on the main thread: the song download task calls this from its worker thread.
				final String message = respData.getMessage();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DialogFactory.showAlertDialog(activity,
								activity.getString(R.string.notfiy_title),
								message,
								activity.getString(R.string.pickerview_submit), null).setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								showLoginDialog = false;
								AppParams.getInstance().clearUser2();
								activity.startActivity(HomeMainActivity.class);
							}
						});
					}
				});
			}

		}
		//需要重新登录时清除 token 并保存
		else if(respData != null && respData.needRelogin() && AppParams.getInstance().getAccount() != null) {
			AppParams.getInstance().getAccount().setToken(null);
			AppParams.getInstance().saveAppParams2();
		}
		return respData;
	}

	/**
	 * Shared across all calls; true from the moment a relogin alert is scheduled until that alert
	 * is dismissed.
	 */
	static boolean showLoginDialog = false;

	/**
	 * Delegates to the map-based httpPost, so getData always sends a POST with a JSON body, or no
	 * body for a null map.
	 */
	public String getData(String url, HashMap<String, String> params) {
		return httpPost(url, params);
	}


	/**
	 * 获取下载文件的大小
	 */
	public int getDownloadFileSize(String httpurl) {
		// Opens a separate GET only to read Content-Length and returns it; HttpURLConnection gives
		// -1 when the header is absent. The method returns 0 for non-200 statuses or any
		// exception, and it sets only a connect timeout.
		try {
			URL url = new URL(httpurl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			conn.connect();

			if (conn.getResponseCode() == 200) {
				// 根据响应获取文件大小
				int filesize = conn.getContentLength();
				return filesize;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Polled by downloadFile after every written chunk and once more in its finally block to
	 * choose the final state.
	 */
	public interface DownloadCommandListener {
		public boolean isDownloadCancelled();
	}
	
}
