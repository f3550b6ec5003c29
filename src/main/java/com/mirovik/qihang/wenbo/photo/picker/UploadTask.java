/*
 * Uploads a set of media files for one scenario. The token request, any image compression and the
 * start of each upload run on an io thread from a single RxJava chain. Observer callbacks on that
 * chain are delivered on the Android main thread. Each file becomes one multipart POST to the
 * token's upload URL: exact "audio/aac" files go to the voice endpoint and all others to the image
 * endpoint, with progress and per-file outcomes sent to the UploadCallback. Per-file responses
 * fill uploadResults, and finishUpload compares its size with the input count when the chain
 * emits. Build the task with Builder, call startUpload, and call cancel to dispose the token
 * subscription and every upload subscription.
 */
package com.mirovik.qihang.wenbo.photo.picker;

import android.content.Context;
import android.graphics.Bitmap;

import com.mirovik.qihang.wenbo.f.CommonKeys;
import com.mirovik.qihang.wenbo.network.config.NetInterface;
import com.mirovik.qihang.wenbo.net.ServiceFactory;
import com.mirovik.qihang.wenbo.photo.progress.ProgressListener;
import com.mirovik.qihang.wenbo.photo.progress.ProgressRequestBody;
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo;
import com.mirovik.qihang.wenbo.pojo.bo.TokenBo;
import com.mirovik.qihang.wenbo.pojo.no.ServerImageNo;
import com.mirovik.qihang.wenbo.pojo.no.ServerVoiceNo;
import com.mirovik.qihang.wenbo.pojo.no.TokenNo;
import com.mirovik.qihang.wenbo.pojo.po.WBFile;
import com.mirovik.qihang.wenbo.util.compress.ImageCompressor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 文件上传任务
 */

public class UploadTask {

    public static final String TAG = "WBFileUpload";
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * Images whose mime type starts with this prefix are compressed when compression is on, except
     * GIFs.
     */
    public static final String IMAGE_MIME_PREFIX = "image/";

    public static final String JPEG_EXT = "jpeg";
    public static final String PNG_EXT = "png";
    public static final String WEBP_EXT = "webp";
    public static final String GIF_EXT = "gif";
    public static final String JPG_EXT = "jpg";

    public static final String MIME_JPEG = "image/jpeg";
    public static final String MIME_PNG = "image/png";
    public static final String MIME_GIF = "image/gif";
    public static final String MIME_WEBP = "image/webp";
    /**
     * Only an exact match with this type sends a file to the voice endpoint; any other type, video
     * included, goes to the image endpoint.
     */
    public static final String MIME_AUDIO_AAC = "audio/aac";

    public static final String CUSTOM_COMMON_BUCKET = "custom-common";
    public static final String AUDIO_BUCKET = "socs_audio";
    public static final String IMAGE_BUCKET = "socs_image";

    public static final String UPLOAD_PATH = "/uploadService/upload";
    public static final String UPLOAD_ORIGINAL_PATH = "/uploadService/uploadOriginal";


    public static final String AVATAR_SCENARIO = "avatar";
    public static final String ILLUSTRATION_SCENARIO = "ilustri";
    public static final String SUBJECT_VIDEO_SCENARIO = "subject_video";

    private NetInterface service = null;
    private Context context;
    private boolean compress = true;
    private UploadCallback callback;
    /**
     * Set in onSubscribe of startUpload's observer, so it stays null until startUpload has been
     * called.
     */
    private Disposable disposable;
    /**
     * clear() in cancel disposes the current uploads but leaves the composite usable, so uploads
     * started later can still be added and cancelled.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();
    private ArrayList<WBFile> files;
    private int code;
    private String scenario;
    /**
     * Gets one list per file that the server accepts, in the order responses arrive rather than in
     * file-index order. Entries are only added while a callback is set.
     */
    private ArrayList<ArrayList<ServerMediaBo>> uploadResults = new ArrayList<>();

    /**
     * Every setting is optional. compress defaults to true, and without a callback the task runs
     * but reports nothing.
     */
    public static final class Builder{
        private Context context;
        private UploadCallback callback;
        private ArrayList<WBFile> files;
        private int code;
        private WBFile file;
        private String scenario;
        private boolean compress = true;

        public boolean isCompress() {
            return compress;
        }

        public Builder setCompress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public int getCode() {
            return code;
        }

        public ArrayList<WBFile> getFiles() {
            return files;
        }

        public UploadCallback getCallback() {
            return callback;
        }

        public String getScenario() {
            return scenario;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCallback(UploadCallback callback){
            this.callback = callback;
            return this;
        }

        public Builder setFiles(ArrayList<WBFile> files) {
            this.files = files;
            return this;
        }

        /**
         * Replaces any earlier file list instead of appending to it. A null file, null path or
         * empty path leaves an empty list, so the task uploads nothing.
         */
        public Builder addFile(WBFile file){
            //判断file是否为空
            if (file!=null&&file.getPath()!=null&&!file.getPath().equals("")){
                ArrayList<WBFile> files = new ArrayList<>();
                files.add(file);
                return setFiles(files);
            }
            return setFiles(new ArrayList<WBFile>());
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setScenario(String scenario) {
            this.scenario = scenario;
            return this;
        }

        public UploadTask build(){
            return new UploadTask(this);
        }

    }

    /**
     * Each task obtains its own NetInterface from the shared ServiceFactory.
     */
    private UploadTask(Builder builder){
        this.context = builder.context;
        this.compress = builder.compress;
        this.callback = builder.callback;
        this.files = builder.files;
        this.code = builder.code;
        this.scenario = builder.scenario;
        service = ServiceFactory.getInstance().create(NetInterface.class);
    }

    /**
     * The token chain's subscription and the per-file upload subscriptions are held here.
     */
    public void cancel(){
        if (disposable!=null){
            disposable.dispose();
        }
        uploadDisposables.clear();
    }

    /**
     * Nothing is requested until this subscribe, because buildUploadChain only assembles a cold
     * Observable.
     */
    public void startUpload(){
        buildUploadChain().subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Stored before onPrepare runs, so cancel called from within onPrepare already
                // reaches the token chain.
                disposable = d;
                if (callback!=null){
                    callback.onPrepare();
                }
            }

            @Override
            public void onNext(String str) {
                // The emitted string is an empty marker and carries no data. Its arrival means
                // every upload has been started, not that every upload has finished.
                finishUpload(str);
            }

            @Override
            public void onError(Throwable e) {
                // Failures of the token request or of the mapping and compression steps arrive
                // here. Failures of individual uploads go to onFileError and never reach this
                // method.
                if (callback!=null){
                    callback.onError(e);
                }
            }

            @Override
            public void onComplete() {

            }

            void finishUpload(String str){
                if(callback!=null){
                    // Success needs one result list per input file. An empty file list gives 0 ==
                    // 0 and reports onSuccess with no results; any upload that failed or has not
                    // yet answered makes the counts differ and reports onError.
                    if (uploadResults.size()!=(files==null?0:files.size())){
                        Exception exception = new Exception("file upload fail");
                        callback.onError(exception);
                    }else {
                        callback.onSuccess(uploadResults);
                    }
                }
            }
        });
    }

    /**
     * Because subscribeOn follows the filter, the token request, the filter's onFileError(-1) call
     * and compression all run on an io thread. Only the final emission is delivered on the main
     * thread.
     */
    public Observable<String> buildUploadChain(){
        return service.getToken(scenario).map(new Function<TokenNo, TokenBo>() {
            @Override
            public TokenBo apply(TokenNo tokenNo) throws Exception {
                // Extracts the payload; the remaining steps work on TokenBo only.
                return tokenNo.getData();
            }
        }).filter(new Predicate<TokenBo>() {
            @Override
            public boolean test(TokenBo tokenBo) throws Exception {
                // A missing token drops the only item, so the chain completes without onNext:
                // neither onSuccess nor onError fires, only onFileError with index -1.
                if (tokenBo == null) {
                    if (callback != null) {
                        callback.onFileError(-1, new Throwable("tokenBo is null"));
                    }
                    return false;
                } else {
                    return true;
                }
            }
        }).map(new Function<TokenBo, String>() {
            @Override
            public String apply(TokenBo tokenBo) throws Exception {

                // fileList gets exactly one entry per input file, compressed or not, so position i
                // still refers to input file i.
                ArrayList<WBFile> fileList = new ArrayList<>();
                // A null file list is handled like an empty one: no uploads start and the empty
                // marker is still emitted.
                if (files!=null&& files.size()>0){
                    for (WBFile file : files) {
                        // A file's mime type must be non-null here; a null mime type throws inside
                        // map and ends the chain in onError.
                        if (compress&&file.getMimeType().startsWith(IMAGE_MIME_PREFIX)&&!file.getMimeType().equals(MIME_GIF)){
                            // The new file gets the mime type of the format the compressor
                            // wrote; an uncompressed fallback keeps the source mime type.
                            File compressed = compressImage(file.getPath());
                            // A compressed result has a new path and gets a type derived from the
                            // source extension, matching compressImage's format choice. For
                            // example, "a.png" becomes image/png, while "b.webp" was written as
                            // JPEG and becomes image/jpeg. If the path is unchanged, compression
                            // fell back to the source file and keeps its original type.
                            String mimeType = compressed.getPath().equals(file.getPath()) ? file.getMimeType()
                                    : (file.getPath().substring(file.getPath().lastIndexOf(".")+1).equals(PNG_EXT) ? MIME_PNG : MIME_JPEG);
                            fileList.add(createWBFile(compressed,mimeType));
                        }else {
                            fileList.add(file);
                        }
                    }
                }

                for (int i=0;i<fileList.size(); i++){
                    // Passes i as the index, so every callback for a file uses that file's
                    // position in the input list.
                    uploadMedia(tokenBo,fileList.get(i),i);

                }
                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }


    private void uploadMedia(final TokenBo tokenBo, final WBFile file, final int index){
        File postFile = new File(file.getPath());
        // These token fields are sent as plain form fields next to the file. Because a HashMap is
        // used, the order of the parts is not fixed.
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("scenario", scenario);
        paramMap.put("thumbnail", tokenBo.getThumbnail());
        paramMap.put("timestamp", tokenBo.getTimestamp());
        paramMap.put("token", tokenBo.getToken());
        paramMap.put("uid", tokenBo.getUid());
        paramMap.put("watermark", tokenBo.getWatermark());
        paramMap.put("appid", tokenBo.getAppId());

        MultipartBody.Builder requestBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry entry:paramMap.entrySet()){
            requestBuilder.addFormDataPart((String)entry.getKey(),(String)entry.getValue());
        }
        // The file part is named "file", and its filename is the last path segment of the
        // (possibly compressed) file.
        requestBuilder.addFormDataPart("file",postFile.getName(), RequestBody.create(MediaType.parse(file.getMimeType()),postFile));
        ProgressRequestBody requestBody = new ProgressRequestBody(requestBuilder.build(), new ProgressListener() {
            @Override
            public void onProgress(long bytesWritten, long contentLength, boolean done) {
                //已写入,总大小,是否完成
                double progress = (bytesWritten*1.0)/contentLength;
                if (progress<=1.0){
                    if(callback!=null){
                        callback.onProgress(index,progress);
                    }
                }
            }
        });

        // The check uses the mime type of the file actually uploaded; compressed images always
        // carry an image type and therefore go to uploadImage.
        if (file.getMimeType().equals(UploadTask.MIME_AUDIO_AAC)){
            uploadVoice(tokenBo,index, requestBody);
        }else {
            uploadImage(tokenBo, index, requestBody);
        }
    }

    private void uploadVoice(TokenBo tokenBo, final int index, RequestBody requestBody) {
        // Posts to the URL supplied with the token rather than to a fixed path.
        service.uploadVoice(tokenBo.getUploadUrl(),requestBody)
                .subscribe(new Observer<ServerVoiceNo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets cancel stop this upload while it is
                        // still in flight.
                        uploadDisposables.add(d);
                        if(callback!=null){
                            callback.onFileStart(index);
                        }
                    }

                    @Override
                    public void onNext(ServerVoiceNo serverVoiceNo) {
                        // A return code of 0 means success. The single type and URL are wrapped in
                        // a one-element list so voice results have the same shape as image results
                        // in uploadResults.
                        if (serverVoiceNo.getReturnCode()==0&&callback!=null){
                            ArrayList<ServerMediaBo> serverMediaBos = new ArrayList<>();
                            ServerMediaBo serverMediaBo = new ServerMediaBo();
                            serverMediaBo.setFiletype(serverVoiceNo.getData().getFileType());
                            serverMediaBo.setUrl(serverVoiceNo.getData().getUrl());
                            serverMediaBos.add(serverMediaBo);
                            uploadResults.add(serverMediaBos);
                            callback.onFileSuccess(index, serverMediaBos);
                        }else {
                            if (callback!=null){
                                // A non-zero return code is reported with the server's message as
                                // the error text.
                                callback.onFileError(index,new Throwable(serverVoiceNo.getReturnMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback!=null){
                            callback.onFileError(index, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void uploadImage(TokenBo tokenBo,final int index, RequestBody requestBody){
        service.uploadFile(tokenBo.getUploadUrl(),requestBody)
                .subscribe(new Observer<ServerImageNo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        uploadDisposables.add(d);
                        if(callback!=null){
                            callback.onFileStart(index);
                        }
                    }

                    @Override
                    public void onNext(ServerImageNo imageNo) {
                        if (imageNo.getReturnCode()==0){
                            if (callback!=null){
                                // The server's list is stored as one entry, so a single image can
                                // produce several ServerMediaBo items while still counting as one
                                // result.
                                uploadResults.add(imageNo.getData().getList());
                                callback.onFileSuccess(index,imageNo.getData().getList());
                            }
                        }else {
                            if (callback!=null){
                                // A non-zero return code is reported with the server's message;
                                // nothing is added to uploadResults, so finishUpload sees a
                                // smaller count.
                                callback.onFileError(index,new Throwable(imageNo.getReturnMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback!=null){
                            callback.onFileError(index, e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Scales the image to fit within 1280 by 1280 and writes it to CommonKeys.imageDirPath. PNG
     * sources stay PNG and every other extension is written as JPEG.
     */
    private File compressImage(String path){
        try {
            //图片压缩
            ImageCompressor compressor = new ImageCompressor(context)
                    .setMaxWidth(1280)
                    .setMaxHeight(1280)
                    .setOutputDir(CommonKeys.imageDirPath);

            // Takes the text after the last dot, with a case-sensitive match. "x.PNG" yields
            // "PNG", which is not "png", so it is written as JPEG. A path with no dot yields the
            // whole path and is also written as JPEG.
            String format = path.substring(path.lastIndexOf(".")+1);
            if (format.equals(UploadTask.PNG_EXT)){
                compressor.setFormat(Bitmap.CompressFormat.PNG);
            }else {
                compressor.setFormat(Bitmap.CompressFormat.JPEG);
            }
            return compressor.compress(new File(path));
        } catch (IOException e) {
            e.printStackTrace();
            // Only an IOException triggers this fallback. It returns a File with the source path,
            // and the caller detects the fallback by comparing paths.
            return new File(path);
        }
    }

    /**
     * Wraps the compressed file's path together with the mime type chosen by the caller into the
     * upload model.
     */
    private WBFile createWBFile(File file, String mimeType){
        return new WBFile(file.getPath(), mimeType);
    }
}
