/*
 * Wraps another request body so that each chunk written to the network is counted and reported to
 * a QmCallback as upload progress. writeTo stores the total length, wraps the given sink in a
 * counting ForwardingSink and has the inner body write through it. contentLength and contentType
 * pass straight through to the inner body.
 */
package com.branelia.network2.base;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import com.cyrerex.lib.utils.GyLog;

import java.io.IOException;

/**
 * 文件上传的进度监听
 */
public class QmProgressRequestBody extends RequestBody {
    private RequestBody requestBody;
    private BufferedSink bufferedSink;
    QmCallback callback;

    public QmProgressRequestBody(RequestBody responseBody, QmCallback QmCallback) {
        this.requestBody = responseBody;
        this.callback = QmCallback;
    }

    /**
     * Bytes counted over every write of the body; the body is written once, to the network, so the
     * count reaches the total as the upload ends.
     */
    long bytesWritten = 0;

    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counts after the write succeeds: a first 8192-byte chunk of a 20000-byte file
                // reports onProgress(8192, 20000). The int casts wrap for sizes above
                // Integer.MAX_VALUE.
                bytesWritten += byteCount;
                if (callback != null)
                    callback.onProgress((int)bytesWritten, (int)contentLength);
                GyLog.e("QmProgressRequestBody", "----------------------upload progress: " + bytesWritten + "/" + contentLength+", byteCount:"+byteCount);
            }
        };
    }


    /**
     * 不强制contentLength()不能知道具体长度
     */
    long contentLength = 0;

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    /**
     * 重写调用实际的请求体的contentType
     *
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        GyLog.e("QmProgressRequestBody","----------------------contentType()");
        return requestBody.contentType();
    }

    /**
     * 重写进行写入
     *
     * @param sink BufferedSink
     * @throws IOException 异常
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        GyLog.e("QmProgressRequestBody","----------------------writeTo()");
        //包装完成的BufferedSink
        bufferedSink = Okio.buffer(sink(sink));
        // Read before writing so that the first progress call already has the total; an unknown
        // length arrives as -1.
        contentLength = requestBody.contentLength();
        //写入
        requestBody.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

}
