// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), which no registry
// here serves. getProxyUrl gives the cached file when a url is fully cached, else an address on a
// small HTTP server on 127.0.0.1. That server sends what the cache holds; for the rest it fetches
// the url, passes the bytes through and keeps them, so the next play comes from the cache. Listeners
// hear the cached percentage; the oldest files are dropped when the cache grows past its limit.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final long maxCacheSize;
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();
    private Handler mainHandler;
    private ServerSocket serverSocket;

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        fileNameGenerator = builder.fileNameGenerator;
        maxCacheSize = builder.maxCacheSize;
        cacheRoot.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            Thread acceptor = new Thread(new Runnable() {
                @Override
                public void run() {
                    acceptLoop();
                }
            }, "VideoCacheProxy");
            acceptor.setDaemon(true);
            acceptor.start();
        } catch (IOException e) {
            serverSocket = null; // urls are then played straight from their source
        }
    }

    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        if (serverSocket == null) {
            return url;
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public void registerCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(url, list);
        }
        list.add(listener);
    }

    public void unregisterCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    /**
     * Only the listening socket is closed in this stub; request threads already running go on. The
     * library's shutdown also stops its clients' connections.
     */
    public void shutdown() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "VideoCacheRequest").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            long offset = 0;
            for (String line = reader.readLine(); line != null && line.length() > 0; line = reader.readLine()) {
                String lower = line.toLowerCase();
                if (lower.startsWith("range:") && lower.contains("bytes=")) {
                    String from = lower.substring(lower.indexOf("bytes=") + 6).split("-")[0].trim();
                    offset = from.length() > 0 ? Long.parseLong(from) : 0;
                }
            }
            if (requestLine == null) {
                return;
            }
            String path = requestLine.split(" ")[1];
            String url = URLDecoder.decode(path.substring(1), "UTF-8");
            OutputStream out = socket.getOutputStream();
            File file = getCacheFile(url);
            if (file.exists()) {
                serveFile(file, offset, out);
            } else {
                fetch(url, offset, out);
            }
            out.flush();
        } catch (Exception ignored) {
            // the player closed the connection, or the source failed: the player sees the stream end
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void serveFile(File file, long offset, OutputStream out) throws IOException {
        long length = file.length();
        offset = Math.min(offset, length);
        writeHeaders(out, offset > 0 ? 206 : 200, length - offset, offset, length, null);
        try (InputStream in = new FileInputStream(file)) {
            in.skip(offset);
            copy(in, out, null, null, 0, -1);
        }
    }

    private void fetch(String url, long offset, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        int code = connection.getResponseCode();
        long length = connection.getContentLengthLong();
        long total = offset > 0 && code == 206 ? offset + length : length;
        writeHeaders(out, code == 206 ? 206 : code, length, code == 206 ? offset : 0, total, connection.getContentType());
        try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            if (in == null) {
                return;
            }
            if (code != 200) {
                copy(in, out, null, null, 0, -1); // a part or an error is passed through, not kept
                return;
            }
            File part = new File(cacheRoot, fileNameGenerator.generate(url) + "." + Thread.currentThread().getId() + ".download");
            boolean complete;
            try (OutputStream cache = new FileOutputStream(part)) {
                complete = copy(in, out, cache, url, 0, length);
            }
            File file = getCacheFile(url);
            if (complete && part.renameTo(file)) {
                trimCache(file);
                notifyListeners(file, url, 100);
            } else {
                // An incomplete download is deleted in this stub, so the next request fetches from
                // the start; the library keeps its .download file and goes on filling it.
                part.delete();
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Copies in to out (and to cache if given); returns true when the whole source was read. */
    private boolean copy(InputStream in, OutputStream out, OutputStream cache, String url, long done, long length) throws IOException {
        byte[] buffer = new byte[8192];
        int lastPercent = -1;
        for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
            if (cache != null) {
                cache.write(buffer, 0, read);
            }
            done += read;
            if (url != null && length > 0) {
                int percent = (int) (done * 100 / length);
                if (percent != lastPercent && percent < 100) {
                    lastPercent = percent;
                    notifyListeners(getCacheFile(url), url, percent);
                }
            }
            out.write(buffer, 0, read);
        }
        return length < 0 || done == length;
    }

    private void writeHeaders(OutputStream out, int code, long length, long offset, long total, String mime) throws IOException {
        StringBuilder headers = new StringBuilder("HTTP/1.1 ").append(code).append(code == 206 ? " Partial Content" : code == 200 ? " OK" : " Error").append("\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        if (length >= 0) {
            headers.append("Content-Length: ").append(length).append("\r\n");
        }
        if (code == 206) {
            headers.append("Content-Range: bytes ").append(offset).append("-").append(offset + length - 1).append("/").append(total).append("\r\n");
        }
        if (mime != null) {
            headers.append("Content-Type: ").append(mime).append("\r\n");
        }
        headers.append("Connection: close\r\n\r\n");
        out.write(headers.toString().getBytes("UTF-8"));
    }

    private void notifyListeners(final File file, final String url, final int percent) {
        final List<CacheListener> list = listeners.get(url);
        if (list == null || list.isEmpty()) {
            return;
        }
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CacheListener listener : list) {
                    listener.onCacheAvailable(file, url, percent);
                }
            }
        });
    }

    /** Drops the least recently used files until the cache fits its limit; keeps the newest. */
    private synchronized void trimCache(File newest) {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        List<File> cached = new ArrayList<>();
        long size = 0;
        for (File f : files) {
            if (f.isFile() && !f.getName().endsWith(".download")) {
                cached.add(f);
                size += f.length();
            }
        }
        File[] sorted = cached.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : sorted) {
            if (size <= maxCacheSize) {
                break;
            }
            if (!f.equals(newest)) {
                size -= f.length();
                f.delete();
            }
        }
    }

    public static final class Builder {
        private final Context context;
        private File cacheRoot;
        /**
         * The default name is the url's MD5 in hex with no extension in this stub; the library's
         * Md5FileNameGenerator appends the url's file extension, so cache file names differ.
         */
        private FileNameGenerator fileNameGenerator = new FileNameGenerator() {
            @Override
            public String generate(String url) {
                try {
                    byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
                    StringBuilder name = new StringBuilder();
                    for (byte b : digest) {
                        name.append(String.format("%02x", b));
                    }
                    return name.toString();
                } catch (Exception e) {
                    return Integer.toHexString(url.hashCode());
                }
            }
        };
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            if (cacheRoot == null) {
                cacheRoot = new File(context.getCacheDir(), "video-cache");
            }
            return new HttpProxyCacheServer(this);
        }
    }
}
