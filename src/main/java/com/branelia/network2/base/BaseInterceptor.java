/*
 * Adds shared query parameters and headers to each outgoing request, logs the request line, and
 * after the call returns logs the response body when it looks like text and parses as a JSON
 * object. Device, version and channel values are appended on every call, while terminal type, user
 * id and token are added only when the caller left them out. The response itself is returned
 * unchanged: the whole body is pulled into the source's buffer and only a clone of that buffer is
 * decoded, so the caller still reads the full body.
 */
package com.branelia.network2.base;

import okhttp3.HttpUrl;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import android.text.TextUtils;

import okio.Buffer;
import okio.BufferedSource;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.AppParams;
import com.branelia.network2.bean.UserBean;
import com.cyrerex.lib.utils.GyLog;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInterceptor implements Interceptor {

    /**
     * Guesses whether a body is text by decoding at most 16 code points from a copy of its first
     * 64 bytes; a 10-byte body copies all 10. A control character other than whitespace, or a
     * UTF-8 sequence cut off by the 64-byte limit or the end of the data, gives false. An empty
     * buffer gives true.
     */
    private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            e.printStackTrace();
            return false; // Truncated UTF-8 sequence.
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //添加公共参数
        HttpUrl.Builder urlBuilder = request.url().newBuilder()
                .addQueryParameter("deviceid", AppEnvironment.deviceId)
                .addQueryParameter("version_code", AppEnvironment.versionCode+"")
                .addQueryParameter("channelid", AppEnvironment.channel);
        // Added only when absent or empty: "2" when AppConfig.isHd is set, otherwise the
        // configured terminal type.
        if(TextUtils.isEmpty(request.url().queryParameter("terminaltype"))){
            if(AppConfig.isHd){
                urlBuilder.addQueryParameter("terminaltype", "2");
            }else{
                urlBuilder.addQueryParameter("terminaltype", AppConfig.terminalType+"");
            }

        }

        UserBean bean = AppParams.getInstance().getAccount();
        // With no stored account, userid and token are left out. An id or token already in the URL
        // is kept and not added twice.
        if(TextUtils.isEmpty(request.url().queryParameter("userid")) && null != bean){
            urlBuilder.addQueryParameter("userid", bean.getUserid());
        }

        if(TextUtils.isEmpty(request.url().queryParameter("token")) && null != bean){
            urlBuilder.addQueryParameter("token", bean.getToken());
        }

        HttpUrl commonUrl = urlBuilder.build();

        // header() replaces any Content-Type or Connection value the caller set, while method and
        // body are carried over as they are.
        request = request.newBuilder()
                .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .header("Connection", "keep-alive")
                .method(request.method(), request.body())
                .url(commonUrl)
                .build();

        RequestBody requestBody = request.body();

        Connection connection = chain.connection();
        // Interceptors added with addInterceptor, as RetrofitClient does, get no connection from
        // OkHttp, so the log then shows HTTP_1_1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        // The query is left out of the log: it carries the session token.
        String requestStartMessage = "--> " + request.method() + ' ' + request.url().newBuilder().query(null).build()
                + ' ' + protocol;

        String requestMessage = "request URL: " + requestStartMessage
                + (requestBody != null ? " (" + requestBody.contentLength() + "-byte body)" : "");
        GyLog.d("HTTP", requestMessage);
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            GyLog.d("HTTP", "<-- HTTP FAILED: " + e);
            // Rethrowing after the log lets OkHttp and the Retrofit callback still see the
            // failure.
            throw e;
        }
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }

            if (!isPlaintext(buffer)) {
                GyLog.d("HTTP", "<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
            } else {
                if (charset != null) {
                    String result = buffer.clone().readString(charset);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        GyLog.d("HTTP", "__________reuqest response :\n" + jsonObject.toString(1));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return response;
    }

}
