/*
 * Saves media to device storage: start() either downloads a URL through NetInterface or writes a
 * held Bitmap as a JPEG, then reports to a DownloadListener. Both paths do their work on an RxJava
 * io thread and deliver onNext and onError on the Android main thread. Each run stores its
 * subscription in disposable, which cancel() uses to stop it. File names join
 * CommonKeys.downloadDirPath, the current millisecond time and an extension, and isWritablePath
 * creates missing folders and the empty file before anything is written. Instances come only from
 * Builder, whose values the private constructor copies.
 */
package com.mirovik.qihang.wenbo.media.transfer;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.mirovik.qihang.wenbo.f.CommonKeys;
import com.mirovik.qihang.wenbo.net.ServiceFactory;
import com.mirovik.qihang.wenbo.network.config.NetInterface;
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo;
import com.mirovik.qihang.wenbo.util.FileUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 下载器 ，支持进度监听，并且在子线程中进行
 * 支持：
 * 下载 BitMap
 */
public class MediaSaver {

    public static final String UPLOAD_ORIGINAL_PATH = "/uploadService/uploadOriginal";

    public static final String UPLOAD_PATH = "/uploadService/upload";
    public static final int TYPE_COMPRESSED = 1;
    public static final int TYPE_ORIGINAL = 2;
    public static final String EXT_PNG = ".png";
    public static final String EXT_JPG = ".jpg";
    public static final String MIME_AUDIO_M4A = "audio/x-m4a";
    public static final String MIME_JPEG = "image/jpeg";
    private static String MIME_APK = "application/vnd.android.package-archive";
    private static String MIME_PNG = "image/png";
    private static String MIME_JPEG_ALT = "image/jpeg";
    private String url;
    private String tag;
    private Bitmap bitmap;
    /**
     * Each run's onSubscribe overwrites this, so after two start() calls cancel() stops only the
     * later one.
     */
    private Disposable disposable;
    private DownloadListener listener;
    private boolean enabled = true;
    private ArrayList<ArrayList<ServerMediaBo>> mediaGroups = new ArrayList<>();
    private int mode;
    /**
     * Copies the builder's values, so setter calls made on the Builder after build() do not change
     * this instance.
     */
    private MediaSaver(Builder builder) {
        this.enabled = builder.enabled;
        this.listener = builder.listener;
        this.url = builder.url;
        this.bitmap = builder.bitmap;
        this.mode = builder.mode;
    }

    /**
     * Set by a field initializer, which runs before the constructor body, so every instance has a
     * service ready before start().
     */
    private NetInterface netInterface = ServiceFactory.getInstance().create(NetInterface.class);

    /**
     * 检测是否是空字符
     */
    private boolean isBlank(String s) {
        // Returns true for null or for a string made only of whitespace characters, such as " \t";
        // any other character makes it false.
        if (s == null) {
            return true;
        }
        int l = s.length();
        for (int i = 0; i < l; ++i) {
            //判断字符是否是空格
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A url that passes RegexUtils.isURL wins over a bitmap; a url that fails the check falls
     * through to the bitmap. With neither source and no listener, nothing happens.
     */
    public void start() {
        if (this.url != null && RegexUtils.isURL(url)) {
            downloadFromUrl();
        } else if (bitmap != null) {
            saveBitmap();
        } else if (listener != null) {
            listener.onError(new Throwable("please checkout your params"));
        }
    }

    private void saveBitmap() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if (e != null) {
                    // Emits a single path, for example downloadDirPath + "1234567890123" + ".jpg".
                    e.onNext(CommonKeys.downloadDirPath + System.currentTimeMillis() + EXT_JPG);
                }
            }
        }).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) throws Exception {
                // Passes the path on only if the file could be created or already exists as a
                // regular file.
                return isWritablePath(s);
            }
        }).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                File file = new File(s);
                // Runs on the io thread; an exception thrown here reaches the observer's onError.
                FileUtils2.saveBitmap(bitmap, file);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the thread that called start(), not through
                        // observeOn, so onPrepare fires there before any work begins.
                        disposable = d;
                        if (listener != null) {
                            listener.onPrepare();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // An empty string marks a failed write, so no success is reported for it.
                        if (listener != null && s != null && !s.isEmpty()) {
                            listener.onSuccess(new File(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void downloadFromUrl() {
        netInterface.downloadFile(url).map(new Function<ResponseBody, String>() {

            @Override
            public String apply(ResponseBody body) throws Exception {
                // The content type can carry parameters; resolveExtension keeps only the part
                // before ";".
                String temp = body.contentType().toString();
                // The extension is worked out for this download only. An unknown MIME type
                // gives "".
                String extension = resolveExtension(temp);
                String path = CommonKeys.downloadDirPath + System.currentTimeMillis() + extension;
                // Returns "" on failure; writeToFile has already sent its own onError for that
                // case.
                return writeToFile(body, path) ? path : "";
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (listener != null) {
                            listener.onPrepare();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (listener != null && s != null && !s.isEmpty()) {
                            listener.onSuccess(new File(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 将输入流写入文件
     */
    private boolean writeToFile(ResponseBody body, String path) {
        InputStream is = body.byteStream();
        // Can be -1 when the length is unknown, in which case no progress is reported.
        long totalLength = body.contentLength();
        long currentLength = 0;
        OutputStream output = null;
//        如果是可写的文件路径则进行下载操作
        if (isWritablePath(path) && is != null) {
            File file = toFile(path);
            try {
                output = new BufferedOutputStream(new FileOutputStream(file, false));
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer, 0, 8192)) != -1) {
                    output.write(buffer, 0, len);
                    currentLength += len;
                    // Integer percent of bytes written so far. For example, 4096 of 16384 bytes
                    // gives 0.25 * 100 = 25. This runs on the io thread, so onProgress and the
                    // onError calls below are not moved to the main thread.
                    int progress = (int) (currentLength * 1.0f / totalLength * 100);
                    if (listener != null && totalLength > 0) {
                        listener.onProgress((double) progress);
                    }
                }
                // The finally block still closes both streams after this return.
                return true;
            } catch (IOException e) {
                if (listener != null) {
                    listener.onError(e);
                }
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(is, output);
            }
        } else {
            CloseUtils.closeIO(is);
            if (listener != null) {
                listener.onError(new NullPointerException("file or InputStream is null"));
            }
        }
        return false;
    }

    /**
     * The extension of a MIME type, its parameters such as "; charset=x" aside; "" for a type it
     * does not know.
     */
    private String resolveExtension(String mimeType) {
        // Strips parameters, so "image/png; charset=x" becomes "image/png" and yields ".png". The
        // comparison is case-sensitive, so "IMAGE/PNG" yields "".
        String type = mimeType.split(";")[0].trim();
        if (type.equals(MIME_APK)) {
            return ".apk";
        } else if (type.equals(MIME_PNG)) {
            return EXT_PNG;
        } else if (type.equals(MIME_JPEG_ALT)) {
            return EXT_JPG;
        }
        return "";
    }

    /**
     * An existing path counts only if it is a regular file, so a directory with that name gives
     * false. Otherwise the parent folders are made, then the file itself. createNewFile returns
     * false if the file appears in between.
     */
    private boolean ensureFile(File file) {
        boolean result = false;
        if (file == null) {
            return result;
        } else if (file.exists()) {
            return file.isFile();
        } else if (ensureDirectory(file.getParentFile())) {
            try {
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    private File toFile(String path) {
        // A blank path becomes null, which ensureFile rejects.
        return isBlank(path) ? null : new File(path);
    }

    private boolean isWritablePath(String path) {
        return ensureFile(toFile(path));
    }

    /**
     * mkdirs also creates missing ancestors. A path with no parent, such as a bare file name,
     * gives null here and so false.
     */
    private boolean ensureDirectory(File dir) {
        if (dir == null) {
            return false;
        } else if (dir.exists()) {
            return dir.isDirectory();
        } else {
            return dir.mkdirs();
        }
    }

    /**
     * Does nothing before the first start(). Disposing stops any further listener callbacks from
     * that run.
     */
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Defaults are enabled true, mode 0, and null url, listener and bitmap. The getters read back
     * what the setters stored.
     */
    public static final class Builder {
        private String url;
        private DownloadListener listener;
        private Bitmap bitmap;
        private boolean enabled = true;
        private int mode;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public int getMode() {
            return mode;
        }

        public DownloadListener getListener() {
            return listener;
        }

        public String getUrl() {
            return url;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Each call makes a new, independent MediaSaver from the current builder values.
         */
        public MediaSaver build() {
            return new MediaSaver(this);
        }
    }
}
