/*
 * Static entry point that builds the OkHttp client and the Retrofit instance and hands out one
 * cached proxy per API interface. The first request for an interface calls init, which rebuilds
 * the client and Retrofit and replaces the static fields. Proxies made earlier keep the instance
 * they were created with. The helpers build multipart parts and text bodies for uploads and run a
 * call synchronously.
 */
package com.branelia.network2.base;

import com.branelia.network.response.GyBaseResponse;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.branelia.AppConfig;
import com.branelia.network2.api.OtherApis;
import com.branelia.network2.api.StoryApis;
import com.branelia.network2.api.UserApis;
import com.cyrerex.lib.utils.GyLog;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class RetrofitClient {
    /**
     * Read by init each time it runs, so a change only affects API interfaces first requested
     * afterwards.
     */
    public static String URL_BASE = AppConfig.baseUrl;
    /**
     * In seconds, applied alike to the connect, read and write timeouts.
     */
    public static long TIME_OUT = 30;
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    private RetrofitClient() {

    }

    private static HashMap<Class, Object> apiMaps = new HashMap<>();

    private static <T> T getApis(Class<T> api) {
        T instance = (T)apiMaps.get(api);
        if (instance == null) {
            init();
            instance = retrofit.create(api);
            apiMaps.put(api, instance);
        }
        return instance;
    }

    public static MultipartBody.Part getMultipartBodyPart(String id, String path) {
        return getMultipartBodyPart(id, path, null);
    }

    public static MultipartBody.Part getMultipartBodyPart(String id, String path, QmCallback callback) {
        MultipartBody.Part body = null;
        // A null or empty path returns null. A path to a missing file is only logged and still
        // gets a part.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if(file.exists()){
              GyLog.e("OkHttp getMultipartBodyPart:" + file.length()+","+path);
            } else{
                GyLog.e("OkHttp getMultipartBodyPart: not exist file:" + path);
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("QmProgressRequestBody/otcet-stream"), file);
            // The progress wrapper is used only when a callback is given. The part's file name is
            // the last segment of the path.
            RequestBody uploadBody = callback == null ? requestFile : new QmProgressRequestBody(requestFile, callback);
            body = MultipartBody.Part.createFormData(id, file.getName(), uploadBody);
        }

        return body;
    }

    public static OtherApis getOtherApis() {
        return getApis(OtherApis.class);
    }

    public static RequestBody getRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    public static StoryApis getStoryApis() {
        return getApis(StoryApis.class);
    }

    /**
     * Blocks the calling thread. It returns null on any exception, and on an unsuccessful HTTP
     * status, where Retrofit gives no body.
     */
    public static <T> T getSync(Call<T> call) {
        T body = null;
        try {
            Response<T> response = call.execute();
            body = response.body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    public static UserApis getUserApis() {
        return getApis(UserApis.class);
    }

    private static void init() {
        // NONE: any other level writes each URL with its session token, and BODY each form with
        // its password. BaseInterceptor logs the requests without them.
        HttpLoggingInterceptor.Level logLvel = HttpLoggingInterceptor.Level.NONE;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                GyLog.e("OkHttp", message);
            }
        });
        loggingInterceptor.setLevel(logLvel);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        //设置拦截器
        httpClientBuilder.addInterceptor(new BaseInterceptor());

        httpClientBuilder.addInterceptor(loggingInterceptor);
        okHttpClient = httpClientBuilder.build();
        retrofit = new Retrofit.Builder()
                .baseUrl(URL_BASE)
                .client(okHttpClient)
                .addConverterFactory(new Converter.Factory() {
                    // As the legacy handler does, every parsed response works out its derived data
                    // before any caller sees it.
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        final Converter<ResponseBody, ?> gson = retrofit.nextResponseBodyConverter(this, type, annotations);
                        return new Converter<ResponseBody, Object>() {
                            @Override
                            public Object convert(ResponseBody value) throws IOException {
                                Object body = gson.convert(value);
                                if (body instanceof GyBaseResponse) {
                                    ((GyBaseResponse) body).processData();
                                }
                                return body;
                            }
                        };
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
