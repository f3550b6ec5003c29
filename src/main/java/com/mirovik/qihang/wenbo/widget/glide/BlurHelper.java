package com.mirovik.qihang.wenbo.widget.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Lazily created singleton that blurs a bitmap with RenderScript's intrinsic blur.
 */
public class BlurHelper {
    private static BlurHelper instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private BlurHelper(){};
    public static BlurHelper getInstance() {
        // If PatchProxy reports the call as supported, its result is returned and the lazy
        // creation is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14199, new Class[0], BlurHelper.class);
        if (result.isSupported) {
            return (BlurHelper) result.result;
        } else if (instance == null) {
            // The second null check inside the lock keeps two threads that both saw null from
            // building two instances.
            synchronized (BlurHelper.class) {
                if (instance == null) {
                    instance = new BlurHelper();
                }
            }
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blur(Context context, Bitmap bmp, float blurRadius, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bmp, new Float(blurRadius), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 14200, new Class[]{Context.class, Bitmap.class, Float.TYPE, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        } else {
            // All blurring works on this scaled copy, so the result is width by height, not the
            // size of bmp.
            Bitmap bitmap = Bitmap.createScaledBitmap(bmp, width, height, false);

            Bitmap fullBlurBitmap = Bitmap.createBitmap(bitmap);
            //Bitmap of the same size as the scaled one, which receives the blurred output

            //Instantiate a new Renderscript
            RenderScript rs = RenderScript.create(context);

            //Create an Intrinsic Blur Script using the Renderscript
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
            Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
            Allocation allOut = Allocation.createFromBitmap(rs, fullBlurBitmap);

            //Set the radius of the blur
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // ScriptIntrinsicBlur accepts radii above 0 and up to 25 and throws outside that
                // range, so blurRadius must stay inside it.
                blurScript.setRadius(blurRadius);
            }

            //Perform the Renderscript
            blurScript.setInput(allIn);
            // forEach writes the blurred pixels into allOut, and the copyTo below moves them into
            // the returned bitmap.
            blurScript.forEach(allOut);

            //Copy the final bitmap created by the out Allocation to fullBlurBitmap
            allOut.copyTo(fullBlurBitmap);
            allIn.destroy();
            allOut.destroy();
            blurScript.destroy();
            rs.destroy();
            return fullBlurBitmap;
        }
    }
}
