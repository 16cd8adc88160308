package com.cyrerex.lib.http.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * <p>
 * SyncHttpClient是AsyncHttpClient的子类，它允许通过在当前线程运行请求来使用异步HttpClient类的帮助程序，而不是在
 * 匿名线程内对每个请求进行VS，同步并阻塞调用线程。 这实际上允许将简单的异步请求链接而无需显式管理线程。
 * </p>
 * 这种方法几乎没有用处，请谨慎使用这种方法，因为在Android上运行网络操作的线程会导致您的应用程序崩溃。
 * 不要在android中使用SyncHttpClient从UI线程运行请求。
 * </p>
 * 正常用法：
 * <p>
 * <pre>
 * SyncHttpClient client = new SyncHttpClient();
 * client.get(&quot;http://www.google.com&quot;, new AsyncHttpResponseHandler() {
 *     public void onSuccess(String response) {
 *         // Do your stuff...
 *     }
 * });
 * client.get(&quot;http://www.google.com&quot;, new JsonHttpResponseHandler() {
 *     public void onSuccess(JSONObject response) {
 *         // Do your stuff...
 *     }
 * });
 *
 * 同步请求 SyncHttpClient client = new SyncHttpClient();
 * RequestHandle handle = client.get(&quot;http://www.google.com&quot;, new
 * AsyncHttpResponseHandler() {
 *     public void onSuccess(String response) {
 *         // 处理结果
 *     }
 * }) ;
 * 
 * // 在onSuccess() / onFailure()中被调用时，handle将被设置回NULL
 * // 显示取消
 * handle.cancel(true);
 * // 或
 * client.cancelRequest(handle);
 *
 * // 取消所有请求，“true”表示您希望取消中断所有处于活动状态的线程
 * client.cancelAllRequests(true);
 * RequestParams params = new RequestParams();
 * params.put(&quot;param1&quot;, &quot;value1&quot;);
 * client.post(&quot;http://www.google.com, params, new AsyncHttpResponseHandler()
 * {});
 * });
 *
 * <pre>
 */
public class SyncHttpClient extends AsyncHttpClient {

    /**
     * Creates a new SyncHttpClient.
     */
    public SyncHttpClient() {
        // The first argument is the fixNoHttpResponseException flag, as the five-argument
        // constructor shows. Default ports are 80 and 443.
        super(false, 80, 443);
    }

    /**
     * 创建新的SyncHttpClient。
     *
     * @param httpPort
     *            用于创建方案的非标准http端口
     */
    public SyncHttpClient(int httpPort) {
        super(false, httpPort, 443);
    }

    /**
     * 创建新的SyncHttpClient。
     *
     * @param httpPort
     *            用于创建方案的非标准http端口
     * @param httpsPort
     *            用于创建方案的非标准https端口
     */
    public SyncHttpClient(int httpPort, int httpsPort) {
        super(false, httpPort, httpsPort);
    }

    /**
     * 创建新的SyncHttpClient。
     *
     * @param schemeRegistry
     *            自定义方案注册表
     */
    public SyncHttpClient(SchemeRegistry schemeRegistry) {
        super(schemeRegistry);
    }

    public SyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
        super(fixNoHttpResponseException, httpPort, httpsPort);
    }

    @Override
    protected RequestHandle sendRequest(DefaultHttpClient client,
                                        HttpContext httpContext, HttpUriRequest uriRequest, String contentType,
                                        ResponseHandlerInterface responseHandler, Context context) {
        // A null contentType leaves the request headers untouched.
        if (contentType != null) {
            uriRequest.addHeader("Content-Type", contentType);
        }

        // This must be set before run() below, so that callbacks fired during the request already
        // see synchronous mode.
        responseHandler.setUseSynchronousMode(true);

        AsyncHttpRequest asyncHttpRequest = newAsyncHttpRequest(client, httpContext, uriRequest, contentType,
                responseHandler, context);

        // run() is called directly instead of being handed to a thread pool. This method blocks
        // the calling thread until the request and its callbacks finish, so it must not be called
        // from the UI thread.
        asyncHttpRequest.run();

        // The request is already complete here, so the handle wraps null and cancel calls on it
        // have nothing to act on.
        return new RequestHandle(null);
    }
}
