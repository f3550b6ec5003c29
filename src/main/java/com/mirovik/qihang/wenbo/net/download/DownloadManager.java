/*
 * Fetches one URL with OkHttp on its background dispatcher and streams the response body into a
 * file, reporting each stage to a DownloadCallback. download builds the request, calls onStart
 * synchronously, then enqueues the call. The response handler checks the status, derives the file
 * name and hands the body to save, which writes it in 8 KiB chunks with one progress event per
 * chunk. The single instance keeps no per-download state, so concurrent downloads share only the
 * target directory.
 */
package com.mirovik.qihang.wenbo.net.download;

import com.mirovik.qihang.wenbo.f.CommonKeys;
import com.mirovik.qihang.wenbo.http.OkHttpClientProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into CommonKeys.downloadDirPath under the last segment of its URL path.
 */
public class DownloadManager {

    /**
     * The JVM initialises this nested class once, on the first getInstance call, so creation is
     * lazy and every caller gets the same instance without explicit locking.
     */
    private static class Holder {
        private static final DownloadManager mInstance = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return Holder.mInstance;
    }

    private DownloadManager() {
    }

    /**
     * Starts the download in the background; cancel the returned call to stop it.
     */
    public Call download(String url, final DownloadCallback callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, so that error reaches
        // the caller directly, before onStart and before any call exists.
        final HttpUrl httpUrl = HttpUrl.get(url);
        Call call = new OkHttpClientProvider().get().newCall(new Request.Builder().url(httpUrl).build());
        callback.onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the error return and
                // a failed write, which releases the connection.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    // The file name is the last path segment, for example path
                    // /files/v2/report.pdf gives report.pdf; the query string is not part of it.
                    String name = httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
                    File file = new File(CommonKeys.downloadDirPath, name);
                    // onSuccess fires only after save returns, so a directory or write failure
                    // goes to onError and onSuccess is skipped.
                    save(body, file, callback);
                    callback.onSuccess(file);
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
        return call;
    }

    private void save(ResponseBody body, File file, DownloadCallback callback) throws IOException {
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // OkHttp reports -1 when the length is unknown, and that value is passed to onProgress
        // unchanged.
        long contentLength = body.contentLength();
        long bytesRead = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                bytesRead += len;
                callback.onProgress(bytesRead, contentLength, false);
            }
        }
        // The done event comes after both streams are closed, and its bytesRead equals the total
        // number of bytes written.
        callback.onProgress(bytesRead, contentLength, true);
    }
}
