/*
 * Sends GET and POST requests through one shared AsyncHttpClient, wrapping each HttpCallback in a
 * GyJsonHttpResponseHandler tagged with an increasing request id. For a POST it walks the
 * callback's enclosing instances by reflection to find a Context and, from the app's base activity
 * or fragment, a Handler. The first POST seen from each page of a context gets a 300 ms delay and,
 * when a Handler exists, is sent later by HttpProxyDelayedPost. cancelRequests forgets that
 * context, so its pages are delayed again. get, post and getInstance are static synchronized, so
 * ids are handed out one at a time.
 */
package com.cyrerex.lib.http;

import android.app.Fragment;
import android.content.Context;
import android.os.Handler;

import com.branelia.AppConfig;
import com.cyrerex.lib.http.net.AsyncHttpClient;
import com.cyrerex.lib.http.net.TextHttpResponseHandler;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpProxy {
	public final static String TAG = "HttpProxy";
	private static HttpProxy instance;
	/**
	 * 请求ID，在打印调试信息时以便区分
	 */
	private static long requestId = 1;

	/**
	 * 保存已开始进行了网络操作的上下文及其Page类，以便在短时间内多次进行刷新的时候进行第二次刷新时延迟操作
	 */
	private static HashMap<String, ArrayList<String>> contextPageMap = new HashMap<String, ArrayList<String>>();

	public static void cancelAllRequests() {
		getInstance().client.cancelAllRequests(true);
	}

	public static synchronized void get(String action, HttpRequestParams params, HttpCallback httpCallback) {
		get(action, params, httpCallback, null);
	}

	public static synchronized void get(String action, HttpRequestParams params, HttpCallback httpCallback, GyJsonHttpResponseHandler.GyRequestParams cacheParams) {
		if (AppConfig.DEBUG) {
			GyLog.d("No." + requestId, "HTTP GET:", AsyncHttpClient.getUrlWithQueryString(false, action, params));
		}

		// requestId++ gives the handler the current id and advances the counter, so each GET and
		// each callback POST gets its own number.
		getInstance().client.get(action, params, new GyJsonHttpResponseHandler(httpCallback, cacheParams, requestId++));
	}

	/**
	 * Creation is synchronized, so only one HttpProxy, and so one client, is made.
	 */
	public static synchronized HttpProxy getInstance() {
		if (instance == null) {
			instance = new HttpProxy();
		}
		return instance;
	}

	/**
	 * 通过反射读取内部类的外部类实例（this$0）
	 */
	public static Object getOuterClassObject(Object obj) {
		Object outerClassObj = null;
		try {
			// this$0 is the field through which a non-static inner or anonymous class refers to
			// its enclosing instance. Only the object's own class is searched, and any lookup or
			// access failure yields null.
			Field this0 = obj.getClass().getDeclaredField("this$0");
			if (this0 != null) {
				this0.setAccessible(true);
				outerClassObj = this0.get(obj);
			}
		} catch (Exception e) {
		}
		return outerClassObj;
	}

	public static synchronized void post(String action, HttpRequestParams params, HttpCallback httpCallback) {
		post(action, params, httpCallback, null);
	}

	public static synchronized void post(String action, HttpRequestParams params, HttpCallback httpCallback, GyJsonHttpResponseHandler.GyRequestParams cacheParams) {
		// Taken before the id is advanced when the handler is built below, so the delayed send
		// logs the same number as its handler.
		long theRequestId = requestId;
		if (AppConfig.DEBUG) {
			GyLog.d("No." + requestId, "HTTP POST url:", action);

			// Logging only: the params' string form is split on & and then =, each name and value
			// is printed, and then all of them are printed as one indented JSON object. Pairs
			// without = are skipped, and a value stops at a second =, so "a=b=c" logs a = b.
			String[] paramStrings = params.toString().split("&");
			if (paramStrings != null) {
				JSONObject test = new JSONObject();
				for (String param : paramStrings) {
					if (param != null) {
						String[] p = param.split("=");
						if (p != null && p.length >= 2) {
							GyLog.d("HTTP POST params:", String.format("%-15s", p[0]), "=", p[1]);

							try {
								test.put(p[0], p[1]);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}
				}

				try {
					GyLog.d("HTTP PARAMS:" + test.toString(1));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}

		Context context = null;
		Handler handler = null;
		if (httpCallback != null) {
			Object outerClassObj = getOuterClassObject(httpCallback);
			// At most three enclosing objects are examined. deep counts them, the walk climbs only
			// while deep < 3, and it stops at the first one that yields a Context.
			int deep = 0;
			while (outerClassObj != null) {
				deep++;
				// The app's base activity and fragment also supply the Handler needed for a
				// delayed send. A plain Context, or a framework or support Fragment, supplies only
				// a Context.
				if (outerClassObj instanceof BaseFragmentActivity) {
					context = (Context) outerClassObj;
					handler = ((BaseFragmentActivity) outerClassObj).getHandler();
				} else if (outerClassObj instanceof BaseFragment) {
					context = ((BaseFragment) outerClassObj).getActivity();
					handler = ((BaseFragment) outerClassObj).getHandler();
				} else if (outerClassObj instanceof Context) {
					context = (Context) outerClassObj;
				} else if (outerClassObj instanceof Fragment) {
					context = ((Fragment) outerClassObj).getActivity();
				} else if (outerClassObj instanceof android.support.v4.app.Fragment) {
					context = ((android.support.v4.app.Fragment) outerClassObj).getActivity();
				} else {
					// 仅调用3层，避免无限递归
					if (deep < 3) {
						outerClassObj = getOuterClassObject(outerClassObj);
					}
				}

				if (context != null || deep >= 3) {
					break;
				}
			}

			GyLog.e("No." + requestId, "HTTP POST outerClassObj:" + outerClassObj, ", Context:" + context + ", Map size:" + contextPageMap.size());

			if (context != null) {
				boolean isDelay = false;
				// Keys are the toString forms of the context and of the matched enclosing object.
				// For example, the first POST from a fragment inside activity A records the
				// fragment under A and is delayed; later POSTs from that fragment skip the 300 ms
				// delay until cancelRequests(A).
				String mapkey = "" + context;

				ArrayList<String> pages = contextPageMap.get(mapkey);
				if (pages == null) {
					pages = new ArrayList<String>();
					contextPageMap.put(mapkey, pages);
				}

				String pageKey = "" + outerClassObj;
				if (!pages.contains(pageKey)) {
					pages.add(pageKey);
					isDelay = true;
				}

				if (isDelay) {
					httpCallback.setRequestDelay(300);
					GyLog.e("No." + requestId, "HTTP POST Delay ---------------------------------------------");
				}
			}

		}

		GyJsonHttpResponseHandler handlerWrapper = new GyJsonHttpResponseHandler(httpCallback, cacheParams, requestId++);
		int requestDelay = 0;

		if (httpCallback != null) {
			requestDelay = httpCallback.getRequestDelay();
		}

		// A delay without a Handler is ignored and the request goes out at once. The delayed path
		// sends later on the Handler's thread, using the same response handler and context.
		if (requestDelay > 0 && handler != null) {
			handler.postDelayed(new HttpProxyDelayedPost(theRequestId, action, requestDelay, context, params, handlerWrapper), requestDelay);
		} else {
			getInstance().client.post(context, action, params, handlerWrapper);
		}

	}

	/**
	 * Skips the id, logging, context lookup and delay, and passes the caller's handler straight to
	 * the client with no Context.
	 */
	public static synchronized void post(String action, HttpRequestParams params, TextHttpResponseHandler handler) {
		getInstance().client.post(action, params, handler);
	}

	AsyncHttpClient client;

	private HttpProxy() {
		client = new AsyncHttpClient();
	}

	/**
	 * Dropping the map entry makes the next POST from any page of this context delayed again. The
	 * client then cancels by context, which matches the Context sent with each tracked POST; GETs
	 * carry none.
	 */
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		GyLog.e("HTTP --------------------cancelRequests:" + context);

		String mapkey = "" + context;
		contextPageMap.remove(mapkey);

		getInstance().client.cancelRequests(context, mayInterruptIfRunning);
	}
}
