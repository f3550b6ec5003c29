// Stand-in for uCrop's crop screen: centre-crops the input image (decoded within the max bitmap size) to the aspect ratio, scales it down to the max result size and writes it to the output Uri, or returns the error; without a crop screen.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private static final int DEFAULT_COMPRESS_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            int maxBitmapSize = intent.getIntExtra(UCrop.Options.EXTRA_MAX_BITMAP_SIZE, 0);
            Bitmap source = scaleToFit(decode(inputUri), maxBitmapSize, maxBitmapSize);
            Bitmap cropped = scaleToFit(cropToAspectRatio(source,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0)),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
            Bitmap.CompressFormat format = formatName == null
                    ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
            int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, DEFAULT_COMPRESS_QUALITY);
            write(cropped, outputUri, format, quality);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap decode(Uri inputUri) throws IOException {
        if (inputUri == null) {
            throw new IOException("No input image");
        }
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + inputUri);
            }
            return bitmap;
        }
    }

    /**
     * The largest centred part of the image with the ratio x:y; without a ratio the whole image.
     */
    private static Bitmap cropToAspectRatio(Bitmap source, float x, float y) {
        if (x <= 0 || y <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = Math.round(width * y / x);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.min(width, Math.round(height * x / y));
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /**
     * The image scaled down, its ratio kept, to fit maxWidth x maxHeight; as it is when it fits or
     * a limit is not above 0.
     */
    private static Bitmap scaleToFit(Bitmap source, int maxWidth, int maxHeight) {
        if (maxWidth <= 0 || maxHeight <= 0
                || (source.getWidth() <= maxWidth && source.getHeight() <= maxHeight)) {
            return source;
        }
        float scale = Math.min((float) maxWidth / source.getWidth(), (float) maxHeight / source.getHeight());
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
    }

    private void write(Bitmap bitmap, Uri outputUri, Bitmap.CompressFormat format, int quality) throws IOException {
        if (outputUri == null) {
            throw new IOException("No output Uri");
        }
        // the crop output is a file of the app's own (uCrop's destination is a file Uri)
        try (OutputStream out = "file".equals(outputUri.getScheme())
                ? new FileOutputStream(outputUri.getPath()) : getContentResolver().openOutputStream(outputUri)) {
            if (out == null || !bitmap.compress(format, quality, out)) {
                throw new IOException("Cannot write " + outputUri);
            }
        }
    }
}
