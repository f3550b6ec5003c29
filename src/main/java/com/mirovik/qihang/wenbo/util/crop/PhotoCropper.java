/*
 * Runs an image pick-and-crop flow for an Android Fragment or Activity: it gets a photo from the
 * gallery or the camera, then crops it with UCrop into a new file under OUTPUT_DIR. Settings are
 * fixed when CropOptionsBuilder.build() creates the instance. The host must forward its
 * onActivityResult to the matching overload, which turns a pick or camera result into startCrop
 * and a UCrop.REQUEST_CROP result into CropCallback.onSuccess. The camera URI is kept in instance
 * fields between the capture call and its result, so both steps need the same PhotoCropper.
 */
package com.mirovik.qihang.wenbo.util.crop;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.f.CommonKeys;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCrop.Options;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

/**
 * 图片裁剪相关工具类
 */
public class PhotoCropper {
    /**
     * Request codes that onActivityResult switches on; they must stay distinct from each other and
     * from UCrop.REQUEST_CROP, or a result would be sent down the wrong branch.
     */
    public static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 3;
    /**
     * The file name is fixed, so each camera capture overwrites the previous capture in
     * OUTPUT_DIR.
     */
    private static final String CAMERA_FILE_NAME = "/WB_IMG_CAMERA.jpeg";
    public static final String CROP_PREFIX = "WB_CROP";
    /**
     * Shared by the camera file and every crop output, and created on demand before either is
     * written.
     */
    public static final String OUTPUT_DIR = CommonKeys.downloadDirPath + "/wen_bo/";
    public static final String IMAGE_EXTENSION = ".jpeg";
    /**
     * Set by getCameraUri during a capture and read back when REQUEST_CAMERA returns; which of the
     * two is used depends on the SDK level. Both are null until a capture has started on this
     * instance.
     */
    private Uri fileUri;
    private Uri fileProviderUri;

    // 裁剪框宽高比
    private int aspectRatioX;
    private int aspectRatioY;
    // 输出图片宽高
    private int maxWidth;
    private int maxHeight;
    /**
     * Zero, the builder default, means startCrop leaves UCrop's own bitmap size limit in place.
     */
    private int maxBitmapSize;
    // 是否圆形裁剪
    private boolean dimmedLayerCircle;
    // 图片质量
    private int compressionQuality;
    private boolean freeStyleCrop;
    private boolean showCropFrame;
    private boolean showCropGrid;
    @ColorInt
    private int toolbarColor;
    @ColorInt
    private int statusBarColor;


    /**
     * Package-private, so callers outside the package must go through CropOptionsBuilder; the
     * builder's values are copied once here.
     */
    PhotoCropper(CropOptionsBuilder builder) {
        this.aspectRatioX = builder.aspectRatioX;
        this.aspectRatioY = builder.aspectRatioY;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.maxBitmapSize = builder.maxBitmapSize;
        this.dimmedLayerCircle = builder.dimmedLayerCircle;
        this.compressionQuality = builder.compressionQuality;
        this.freeStyleCrop = builder.freeStyleCrop;
        this.showCropFrame = builder.showCropFrame;
        this.showCropGrid = builder.showCropGrid;
        this.toolbarColor = builder.toolbarColor;
        this.statusBarColor = builder.statusBarColor;
    }

    /**
     * 相册取图--Fragment
     */
    public void pickFromGallery(final Fragment fragment) {

        // CATEGORY_OPENABLE limits the chooser to providers whose result can be opened as a
        // stream, which UCrop needs to read the source.
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] mimeTypes = {"image/jpeg", "image/png"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }

        // Storage permission is requested only when it is missing; otherwise, or below Jelly Bean,
        // the chooser opens at once with the same request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && (ContextCompat.checkSelfPermission(fragment.getActivity().getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            PermissionUtils.permission("STORAGE")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            fragment.startActivityForResult(Intent.createChooser(intent,
                                    fragment.getActivity().getApplication().getResources()
                                            .getString(R.string.select_photo)), REQUEST_PICK);
                        }

                        // A denial does nothing: no chooser opens and no CropCallback method is
                        // called.
                        @Override
                        public void onDenied() {
                        }
                    })
                    .request();
        } else {
            fragment.startActivityForResult(Intent.createChooser(intent,
                    Objects.requireNonNull(fragment.getActivity()).getApplication().getResources()
                            .getString(R.string.select_photo)), REQUEST_PICK);
        }
    }

    /**
     * 获取存储相机拍摄图片的uri
     *
     * @return uri
     */
    private Uri getCameraUri(Context context) {
        // Determine Uri of camera image to  save.
        File file = new File(OUTPUT_DIR, CAMERA_FILE_NAME);

        // Creates OUTPUT_DIR if needed, so the camera app has a directory to write into.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileProviderUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            return fileProviderUri;
        }
        fileUri = Uri.fromFile(file);
        return fileUri;
    }

    /**
     * 相机拍照--Fragment
     */
    public void captureFromCamera(final Fragment fragment) {
        // Both the camera and the storage group must be granted before the capture intent is
        // built; a denial is silently ignored.
        PermissionUtils permissionUtils = PermissionUtils.permission("CAMERA", "STORAGE");
        permissionUtils.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileProviderUri = getCameraUri(Objects.requireNonNull(fragment.getActivity()).getApplicationContext());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProviderUri);
                    // Lets the camera app use the content URI granted through EXTRA_OUTPUT; the
                    // old file URI path needs no grant.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    fileUri = getCameraUri(Objects.requireNonNull(fragment.getActivity()).getApplicationContext());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                }
                try {
                    fragment.startActivityForResult(intent, REQUEST_CAMERA);
                } catch (ActivityNotFoundException err) {
                    // The Fragment variant rethrows with its own message, so a device without a
                    // camera app crashes the caller unless it catches this.
                    throw new ActivityNotFoundException("UCropUtils -> pickFromCamera -> startActivityFrResult " +
                            "Exception from activity not found");
                }
            }

            @Override
            public void onDenied() {

            }
        }).request();
    }

    /**
     * 相机拍照--Activity
     */
    public void captureFromCamera(final Activity activity) {
        PermissionUtils permissionUtils = PermissionUtils.permission("CAMERA", "STORAGE");
        permissionUtils.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileProviderUri = getCameraUri(Objects.requireNonNull(activity).getApplicationContext());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProviderUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    fileUri = getCameraUri(Objects.requireNonNull(activity).getApplicationContext());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                }
                try {
                    // Unlike the Fragment variant, the Activity variant only logs a missing camera
                    // app and continues.
                    activity.startActivityForResult(intent, REQUEST_CAMERA);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied() {

            }
        }).request();
    }

    /**
     * callback in activity or fragment
     */
    public void onActivityResult(Fragment fragment, CropCallback cropCallback, int requestCode, int
            resultCode, Intent data) {
        // A UCrop error ends the flow here and is passed to cropCallback.
        if (resultCode == UCrop.RESULT_ERROR) {
            // The error check comes before the RESULT_OK test because UCrop reports failure
            // through its own result code, which would otherwise fall through unhandled.
            cropCallback.onError(UCrop.getError(data));
            return;
        }
        // Any other result code, such as a cancel, ends the flow without calling the callback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:
                    // A pick with no data is dropped silently, with no callback.
                    if (data != null) {
                        startCrop(fragment, data.getData());
                    }
                    break;
                case REQUEST_CAMERA:
                    // Uses the URI stored by the capture call, so the same instance must be used
                    // for both steps. If it was recreated in between, the field is null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        startCrop(fragment, fileProviderUri);
                    } else {
                        startCrop(fragment, fileUri);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // requireNonNull throws if UCrop returned no output URI. getPath works because
                    // the output was built from a file URI in startCrop.
                    cropCallback.onSuccess(new File(Objects.requireNonNull(UCrop.getOutput(data)).getPath()));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * callback in activity or fragment
     */
    public void onActivityResult(Activity activity, CropCallback cropCallback, int requestCode, int
            resultCode, Intent data) {
        if (resultCode == UCrop.RESULT_ERROR) {
            cropCallback.onError(UCrop.getError(data));
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:
                    if (data != null) {
                        startCrop(activity, data.getData());
                    }
                    break;
                case REQUEST_CAMERA:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        startCrop(activity, fileProviderUri);
                    } else {
                        startCrop(activity, fileUri);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    cropCallback.onSuccess(new File(Objects.requireNonNull(UCrop.getOutput(data)).getPath()));
                    break;
                default:
                    break;
            }
        }
    }

    private void startCrop(Fragment fragment, Uri uri) {
        Options options = new Options();
        // The same fixed options are used on every crop: PNG output and hidden bottom controls.
        // The remaining values come from the builder.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setAllowedGestures(1
                , 0, 0);
        options.setCompressionQuality(compressionQuality);

        options.setShowCropFrame(showCropFrame);
        options.setFreeStyleCropEnabled(freeStyleCrop);
        options.setShowCropGrid(showCropGrid);

        options.setToolbarColor(toolbarColor);
        options.setStatusBarColor(statusBarColor);

        options.setHideBottomControls(true);
        options.setCircleDimmedLayer(dimmedLayerCircle);
        // Only a positive value overrides UCrop's default; for example, 0 or −1 leaves it
        // unchanged.
        if (maxBitmapSize > 0) {
            options.setMaxBitmapSize(maxBitmapSize);
        }

        // Makes sure the output directory exists before UCrop writes the result.
        FileUtils.createOrExistsDir(OUTPUT_DIR);
        // A random UUID gives each crop its own file, e.g. WB_CROP plus a UUID plus .jpeg, so
        // earlier results are not overwritten. The Fragment overload starts UCrop for the fragment
        // so the result reaches the fragment's onActivityResult.
        UCrop.of(uri, Uri.fromFile(new File(OUTPUT_DIR,
                CROP_PREFIX + UUID.randomUUID() + IMAGE_EXTENSION)))
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .withMaxResultSize(maxWidth, maxHeight)
                .withOptions(options)
                .start(Objects.requireNonNull(fragment.getActivity()).getApplicationContext(), fragment);
    }

    /**
     * Same setup as the Fragment overload, but started from the Activity, so the Activity's
     * onActivityResult receives UCrop.REQUEST_CROP.
     */
    public void startCrop(Activity activity, Uri uri) {
        Options options = new Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setAllowedGestures(1
                , 0, 0);
        options.setCompressionQuality(compressionQuality);

        options.setShowCropFrame(showCropFrame);
        options.setFreeStyleCropEnabled(freeStyleCrop);
        options.setShowCropGrid(showCropGrid);

        options.setToolbarColor(toolbarColor);
        options.setStatusBarColor(statusBarColor);

        options.setHideBottomControls(true);
        options.setCircleDimmedLayer(dimmedLayerCircle);
        if (maxBitmapSize > 0) {
            options.setMaxBitmapSize(maxBitmapSize);
        }

        FileUtils.createOrExistsDir(OUTPUT_DIR);
        UCrop.of(uri, Uri.fromFile(new File(OUTPUT_DIR,
                CROP_PREFIX + UUID.randomUUID() + IMAGE_EXTENSION)))
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .withMaxResultSize(maxWidth, maxHeight)
                .withOptions(options)
                .start(activity);
    }

    /**
     * onSuccess receives the cropped file in OUTPUT_DIR. onError receives UCrop's error, which may
     * be null if the result Intent carried none.
     */
    public interface CropCallback {
        void onSuccess(File file);

        void onError(Throwable e);
    }

    /**
     * Default settings: a 1:1 square crop at most 200 by 200 pixels, quality 65, a grid but no
     * frame, and blue bars. For example, a 4000 by 3000 photo cropped to its full 3000 by 3000
     * square comes out no larger than 200 by 200.
     */
    public static final class CropOptionsBuilder {
        private int aspectRatioX = 1;
        private int aspectRatioY = 1;
        private int maxWidth = 200;
        private int maxHeight = 200;
        private int maxBitmapSize;
        private boolean dimmedLayerCircle = false;
        /**
         * Passed unchanged to UCrop's setCompressionQuality; no range is checked here.
         */
        private int compressionQuality = 65;
        private boolean freeStyleCrop = false;
        private boolean showCropFrame = false;
        private boolean showCropGrid = true;
        @ColorInt
        private int toolbarColor = Color.BLUE;
        @ColorInt
        private int statusBarColor = Color.BLUE;

        public CropOptionsBuilder setAspectRatioX(int aspectRatioX) {
            this.aspectRatioX = aspectRatioX;
            return this;
        }

        public CropOptionsBuilder setAspectRatioY(int aspectRatioY) {
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        public CropOptionsBuilder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public CropOptionsBuilder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public CropOptionsBuilder setCompressionQuality(int compressionQuality) {
            this.compressionQuality = compressionQuality;
            return this;
        }

        public CropOptionsBuilder setStatusBarColor(@ColorInt int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public CropOptionsBuilder setMaxBitmapSize(int maxBitmapSize) {
            this.maxBitmapSize = maxBitmapSize;
            return this;
        }

        public CropOptionsBuilder setToolbarColor(@ColorInt int toolbarColor) {
            this.toolbarColor = toolbarColor;
            return this;
        }

        public CropOptionsBuilder setFreeStyleCrop(boolean freeStyleCrop) {
            this.freeStyleCrop = freeStyleCrop;
            return this;
        }

        public CropOptionsBuilder setDimmedLayerCircle(boolean dimmedLayerCircle) {
            this.dimmedLayerCircle = dimmedLayerCircle;
            return this;
        }

        public CropOptionsBuilder setShowCropFrame(boolean showCropFrame) {
            this.showCropFrame = showCropFrame;
            return this;
        }

        public CropOptionsBuilder setShowCropGrid(boolean showCropGrid) {
            this.showCropGrid = showCropGrid;
            return this;
        }

        /**
         * Each call makes a new instance with a snapshot of the current values; changing the
         * builder later does not affect instances already built.
         */
        public PhotoCropper build() {
            return new PhotoCropper(this);
        }
    }
}
