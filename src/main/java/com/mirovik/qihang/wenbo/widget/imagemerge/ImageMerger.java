/*
 * Builds a composite image off the main thread and hands it to an OnMergeListener. generate()
 * picks a background, either a layout inflated and drawn at the ImageView's size or a
 * caller-supplied bitmap. It then draws a QR code onto that background and, when texts are set,
 * draws an icon and a text label per entry at positions derived from alignment and padding
 * settings. Builder gathers all settings, and build() copies them into an ImageMerger bound to one
 * ImageView. Each method first offers its call to PatchProxy and returns the proxy's result
 * instead of running its own body when that result reports isSupported.
 */
package com.mirovik.qihang.wenbo.widget.imagemerge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 合成工具
 */
public class ImageMerger {

    /**
     * Alignment codes are negative and are read only by drawTexts. ALIGN_CENTER_BOTH shares the
     * value -1 with OFFSET_CENTER, but the two are compared against different fields.
     */
    public static final int ALIGN_LEFT = -4;
    public static final int ALIGN_TOP = -5;
    public static final int ALIGN_RIGHT = -6;
    public static final int ALIGN_BOTTOM = -7;
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; the inner classes and
     * Builder each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int OFFSET_CENTER = -1; // 二维码偏移量取此值时居中
    public static final int ALIGN_CENTER_BOTH = -1;
    public static final int ALIGN_CENTER_HORIZONTAL = -2;
    public static final int ALIGN_CENTER_VERTICAL = -3;

    private Activity activity;
    private Context context;
    /**
     * Its width and height set the size of the bitmap a background layout is drawn into, so they
     * must be non-zero when generate() runs with a layout.
     */
    private ImageView imageView;
    /**
     * 二维码参数
     */
    private String qrContent;
    private int qrWidth;
    private int qrHeight;
    /**
     * Distance of the QR code's right edge from the background's right edge (offsetY does the same
     * from the bottom). OFFSET_CENTER centres the code on that axis.
     */
    private int offsetX; // 二维码偏移量
    private int offsetY;// 二维码偏移量

    /**
     * 背景图配置
     */
    private int layoutResId;
    /**
     * Used as the background only when layoutResId is not positive.
     */
    private Bitmap baseBitmap;
    /**
     * 绘制文案
     */
    private ArrayList<String> texts;//文案集合
    /**
     * Keyed by label text, so two identical texts share whichever state was put last.
     */
    private HashMap<String, Boolean> checkedStates;//点赞状态集合
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /**
     * Applied in order by drawTexts, so a later entry overrides an earlier one on the same axis.
     */
    private ArrayList<Integer> alignments;
    /**
     * 文案绘制样式
     */
    private int textColorRes;
    /**
     * Pixel size given to Paint.setTextSize; drawLabel also uses it as a per-character width and
     * line height when placing labels.
     */
    private int textSize;
    private int lineSpacing;
    /**
     * Gap added between the left or right anchor and the label, and between the icon and its text.
     */
    private int innerPadding;
    private OnMergeListener listener;

    /**
     * Shares the builder's texts and alignments lists, so adding to them after build() changes
     * what this instance draws. checkedStates is snapshotted into a map here.
     */
    private ImageMerger(Context ctx, Builder builder, ImageView imageView) {
        this.context = ctx;
        this.qrContent = builder.content;
        this.layoutResId = builder.layoutResId;
        this.baseBitmap = builder.baseBitmap;
        this.listener = builder.listener;
        this.qrWidth = builder.qrWidth;
        this.qrHeight = builder.qrHeight;
        this.offsetX = builder.offsetX;
        this.offsetY = builder.offsetY;
        // Each Builder padding setter stores into a different builder field, and this mapping
        // reads it back. For example, setPaddingBottom(v) stores v in builder.paddingLeft, and
        // this.paddingBottom = builder.paddingLeft, so v lands in paddingBottom.
        this.paddingTop = builder.paddingBottom;//此处互换，桥豆麻袋
        this.paddingBottom = builder.paddingLeft;
        this.paddingLeft = builder.paddingRight;
        this.paddingRight = builder.paddingTop;
        this.alignments = builder.alignments;
        this.textColorRes = builder.textColorRes;
        this.textSize = builder.textSize;
        this.lineSpacing = builder.lineSpacing;
        this.texts = builder.texts;
        this.innerPadding = builder.innerPadding;
        checkedStates = new HashMap<>();
        // States are paired with texts by index. Fewer states than texts makes
        // builder.checkedStates.get(i) throw.
        for (int i = 0; i < builder.texts.size(); i++) {
            checkedStates.put(builder.texts.get(i), builder.checkedStates.get(i));
        }
        this.imageView = imageView;
    }

    /**
     * For a BitmapDrawable with a bitmap, returns that bitmap itself without allocating. A
     * NinePatchDrawable is rendered at its intrinsic size. Any other drawable, or null, yields
     * null.
     */
    public Bitmap toBitmap(Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 14568, new Class[]{Drawable.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Bitmap bitmap = null;

        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }

            if (drawable instanceof NinePatchDrawable) {
                // Keeps alpha only when the drawable is not opaque; the opaque case uses the
                // smaller 16-bit RGB_565 format.
                Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawable.draw(canvas);
            }
        }
        return bitmap;
    }

    /**
     * Work runs on the io scheduler and listener callbacks run on the main thread. An exception
     * thrown in subscribe or map reaches onError, so the listener's onError fires. The stream
     * never calls onComplete.
     */
    public void generate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                if (PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 14581, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                    return;
                }
                Bitmap bitmap;
                // A positive layout id takes priority over baseBitmap. With neither set, nothing
                // is emitted and the listener is never called.
                if (layoutResId > 0) {
                    bitmap = inflateLayoutToBitmap(layoutResId);
                    // Returning here emits nothing, so neither onSuccess nor onError runs.
                    if (bitmap == null) return;
                    emitter.onNext(bitmap);
                } else {//加入图片
                    if (baseBitmap != null) {
                        emitter.onNext(baseBitmap);
                    }

                }
            }

        }).map(new Function<Object, Object>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Always adds the QR code first, then draws the labels on top only when the text list
            // is non-empty.
            @Override
            public Object apply(Object bg) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{bg}, this, changeQuickRedirect, false, 14580, new Class[]{Object.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                Bitmap merged = addQrCode((Bitmap) bg);
                return texts.isEmpty() ? merged : drawTexts(merged, texts);
            }

            // CodeUtils renders qrContent at qrWidth by qrHeight with no centre logo.
            public Bitmap addQrCode(Bitmap bg) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{bg}, this, changeQuickRedirect, false, 14579, new Class[]{Bitmap.class}, Bitmap.class);
                if (result.isSupported) {
                    return (Bitmap) result.result;
                }
                Bitmap qrCodeBitmap = CodeUtils.createImage(qrContent,
                        qrWidth, qrHeight, null);
                // Example: a 1080-wide background, qrWidth 200 and offsetX 40 give x = 840,
                // leaving 40 px to the right of the code.
                int x = bg.getWidth() - qrWidth - offsetX;
                int y = bg.getHeight() - qrHeight - offsetY;
                // With offsetX = -1, the same 1080/200 case gives x = 540 - 100 = 440.
                if (offsetX == OFFSET_CENTER) {
                    x = bg.getWidth() / 2 - qrWidth / 2;//居中
                }
                if (offsetY == OFFSET_CENTER) {
                    y = bg.getHeight() / 2 - qrHeight / 2;//居中
                }
                return overlayBitmap(
                        bg, qrCodeBitmap,
                        x, y,
                        null);
            }
        })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    public static ChangeQuickRedirect changeQuickRedirect;


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Receives the merged bitmap on the main thread.
                    @Override
                    public void onNext(Object bitmap) {
                        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14578, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        deliverResult((Bitmap) bitmap);
                    }

                    // The error itself is not passed on; the listener only learns that the merge
                    // failed.
                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 14577, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        listener.onError();

                    }

                    public void deliverResult(Bitmap bitmap) {
                        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14576, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        listener.onSuccess(bitmap);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Runs on the io thread inside generate(), and reads the ImageView's size from that thread.
     */
    public Bitmap inflateLayoutToBitmap(int layoutResId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutResId)}, this, changeQuickRedirect, false, 14569, new Class[]{Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's own layout params do not constrain its size.
        View inflate = inflater.inflate(layoutResId, null, false);
        inflate.setDrawingCacheEnabled(true);
        // UNSPECIFIED lets the view take whatever size its content wants, and layout() then places
        // it at that measured size.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        inflate.layout(0, 0,
                inflate.getMeasuredWidth(),
                inflate.getMeasuredHeight());
        inflate.buildDrawingCache();
        inflate.setDrawingCacheEnabled(false);
        inflate.getDrawingCache();
        // The output is sized to the ImageView, not to the measured view. Content larger than the
        // ImageView is cut off, and any uncovered area stays transparent.
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        inflate.draw(new Canvas(bitmap));
        return bitmap;
    }

    public Bitmap captureScreen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14570, new Class[0], Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // Requires the context to be an Activity; any other context throws ClassCastException
        // here.
        View cv = ((Activity) context).getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Crops the decor view's cache to the display size in pixels. This throws if the cache is
        // smaller than the display.
        Bitmap finalBmp = Bitmap.createBitmap(bmp, 0, 0, dm.widthPixels, dm.heightPixels);
        // The cropped bitmap is created before the cache is released.
        cv.destroyDrawingCache();
        return finalBmp;
    }

    /**
     * 缩放Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float destWidth, float destHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Float(destWidth), new Float(destHeight)}, null, changeQuickRedirect, true, 14571, new Class[]{Bitmap.class, Float.TYPE, Float.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Example: a 200x100 bitmap scaled to 100x100 gives widthScale 0.5 and heightScale 1.0.
        // Filtering is on (the final true) for smoother scaling.
        float widthScale = destWidth / bmpWidth;
        float heightScale = destHeight / bmpHeight;
        matrix.postScale(widthScale, heightScale);
        return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
    }

    /**
     * 重叠Bitmap
     */
    public Bitmap overlayBitmap(Bitmap src, Bitmap dst, int dx, int dy, Paint paint) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src, dst, new Integer(dx), new Integer(dy), paint}, this, changeQuickRedirect, false, 14572, new Class[]{Bitmap.class, Bitmap.class, Integer.TYPE, Integer.TYPE, Paint.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // The result keeps src's size, and any part of dst beyond its bounds is clipped. A null
        // paint draws with default settings.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(src, 0, 0, paint);
        // dx and dy place dst's top-left corner inside src.
        canvas.drawBitmap(dst, dx, dy, paint);
        canvas.save();
        canvas.restore();
        return out;
    }

    /**
     * 在叠加二维码的Bitmap上绘制文案
     *
     * @param dst 底图
     * @param arrText 所有文案集合
     */

    private Bitmap drawTexts(Bitmap dst, List<String> arrText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dst, arrText}, this, changeQuickRedirect, false, 14573, new Class[]{Bitmap.class, List.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // Draws onto a new ARGB copy of dst, so dst itself is left unchanged.
        int w = dst.getWidth();
        int h = dst.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(dst, 0, 0, null);
        // Without any matching alignment, the anchor stays at (0, 0).
        int x = 0;
        int y = 0;
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, textColorRes));
        paint.setTextSize(textSize);
        // Example: addAlignments(ALIGN_RIGHT, ALIGN_BOTTOM) gives x = w - paddingRight -
        // innerPadding and y = h - paddingBottom.
        for (int align : alignments) {
            if (align == ALIGN_LEFT) {
                x = paddingLeft + innerPadding;
                }
            if (align == ALIGN_TOP) {
                y = paddingTop;
                }
            if (align == ALIGN_BOTTOM) {
                y = h - paddingBottom;
                }
            if (align == ALIGN_RIGHT) {
                x = w - paddingRight - innerPadding;
                }
            if (align == ALIGN_CENTER_BOTH) {
                x = w / 2;
                y = h / 2;
                }
            if (align == ALIGN_CENTER_HORIZONTAL) {
                x = w / 2;
            }
            if (align == ALIGN_CENTER_VERTICAL) {
                y = h / 2;
            }
        }
        //加入图片
        Bitmap bitmap = toBitmap(ContextCompat.getDrawable(context, R.drawable.cangpin_xiangqing_btn_like_sel));
        /**
         * 绘制文案
         */
        for (int i = 0; i < arrText.size(); i++) {
            // Every label starts from the same anchor; drawLabel derives each one's offset from
            // its index i and the checked states.
            drawLabel(canvas, bitmap, arrText, x, y, paint, h, i);
        }
        canvas.save();
        canvas.restore();
        return out;
    }

    /**
     * 绘制文案
     *
     * @param canvas 画布
     * @param bitmap 图片
     * @param arrText 所有文案集合
     * @param x x轴
     * @param y y轴
     * @param paint 画笔
     * @param h 画布高度
     * @param i 文案下标
     */
    private void drawLabel(Canvas canvas, Bitmap bitmap, List<String> arrText, int x, int y, Paint paint, int h, int i) {
        if (PatchProxy.proxy(new Object[]{canvas, bitmap, arrText, new Integer(x), new Integer(y), paint, new Integer(h), new Integer(i)}, this, changeQuickRedirect, false, 14574, new Class[]{Canvas.class, Bitmap.class, List.class, Integer.TYPE, Integer.TYPE, Paint.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unboxing needs every text to have a non-null state; a missing one throws
        // NullPointerException.
        boolean nowState = checkedStates.get(arrText.get(i));//当前文案是否点赞
        boolean lastState = false;
        // lastSize is 1 for every label after the first and 0 for the first.
        int lastSize = 1;
        if (i > 0) {
            lastState = checkedStates.get(arrText.get(i - 1));//上一个文案是否点赞
        } else {
            lastSize = 0;
        }
        if (nowState) {
            // A checked label anchored at the bottom stacks upward. Example: textSize 30,
            // lineSpacing 10 and i = 2 lift y by 80.
            if (y == h - paddingBottom) {
                y = y - textSize * i - lineSpacing * i;
            } else if (x == canvas.getWidth() - paddingRight - innerPadding) {
                if (y == h - paddingBottom) {
                    x = x - textSize * arrText.get(i).length();
                    y = y - textSize * i - lineSpacing * i;
                } else {
                    // With the right anchor, the label shifts left by textSize per character and
                    // stacks downward by i lines.
                    x = x - textSize * arrText.get(i).length();
                    y = y + textSize * i + lineSpacing * i;
                }
            } else {
                // With any other anchor, a checked label stacks downward from the anchor by
                // i*(textSize+lineSpacing).
                y = y + textSize * i + lineSpacing * i;
            }
        } else {
            //第一部分特殊情况处理
            if (y == h - paddingBottom) {
                // An unchecked label on the bottom anchor moves right and sits one textSize above
                // the anchor. Example: i = 2, a previous text of length 4, textSize 30 and
                // lineSpacing 10 give x += 120 + 10 = 130.
                if (lastState) {
                    x = x + textSize * arrText.get(i - 1).length() * (i - 1) + lineSpacing * (i - 1);
                } else if (lastSize != 0) {
                    // Because lastSize is 1 here, this uses the same previous-text formula as the
                    // checked case above.
                    x = x + textSize * arrText.get(i - lastSize).length() * (i - lastSize) + lineSpacing * (i - lastSize);
                } else {
                    // Reached only for i = 0, where both terms are 0 and x stays at the anchor.
                    x = x + textSize * arrText.get(i).length() * i + lineSpacing * i;
                }
                y = y - textSize;
            } else if (x == h - paddingRight) {
                if (y == h - paddingBottom) {
                    x = x - textSize * i - lineSpacing * i;
                    y = y - textSize;
                } else {
                    // When x equals h - paddingRight, which compares against the height, the label
                    // shifts left by i*(textSize+lineSpacing) and drops one textSize.
                    x = x - textSize * i - lineSpacing * i;
                    y = y + textSize;
                }
            } else {
                // Default unchecked placement: left by i*(textSize+lineSpacing) and one textSize
                // below the anchor.
                x = x - textSize * i - lineSpacing * i;
                y = y + textSize;
            }
        }
        if (arrText != null) {
            // y is the text baseline; the text starts after the icon plus innerPadding.
            canvas.drawText(arrText.get(i), innerPadding + x + bitmap.getWidth(), y, paint);
        }
        if (bitmap != null) {
            // Shifting the icon up by its height puts its bottom edge on the text baseline.
            canvas.drawBitmap(bitmap, x, y - bitmap.getHeight(), paint);
        }
    }

    /**
     * Both callbacks run on the main thread; at most one of them is called per generate().
     */
    public interface OnMergeListener {
        /**
         * 成功
         */
        void onSuccess(Bitmap bitmap);

        /**
         * 异常
         */
        void onError();
    }

    /**
     * Collects settings in any order; build() needs an ImageView and takes its Context from that
     * view.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String content;//二维码
        private int layoutResId;//背景布局
        private Activity activity;
        private Bitmap baseBitmap;
        private OnMergeListener listener;
        private int qrWidth;//二维码宽
        private int qrHeight;//二维码高
        private int offsetX;//X偏移
        private int offsetY;//Y偏移
        private ArrayList<String> texts;//文案集合
        private ArrayList<Integer> alignments;//起始点集合
        private ArrayList<Boolean> checkedStates;//点赞状态集合
        private int textColorRes;
        /**
         * Padding setters each write a different field from their name, and the ImageMerger
         * constructor maps them back. The comment on each field names the value it ends up
         * holding.
         */
        private int paddingLeft;//下间距
        private int paddingRight;//左间距
        private int paddingTop;//右间距
        private int paddingBottom;//上间距
        private int textSize;//文字大小
        private int lineSpacing;//间距

        private int innerPadding;//边框间距

        /**
         * The lists start empty, so an ImageMerger built without addTexts draws only the QR code.
         */
        public Builder() {
            this.alignments = new ArrayList<>();
            this.texts = new ArrayList<>();
            this.checkedStates = new ArrayList<>();
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setQrHeight(int qrHeight) {
            this.qrHeight = qrHeight;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setQrWidth(int qrWidth) {
            this.qrWidth = qrWidth;
            return this;
        }

        public Builder setLayoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setTextColorRes(int textColorRes) {
            this.textColorRes = textColorRes;
            return this;
        }

        public Builder setLineSpacing(int lineSpacing) {
            this.lineSpacing = lineSpacing;
            return this;
        }

        public Builder setPaddingBottom(int paddingBottom) {
            // setPaddingBottom stores here, and the ImageMerger constructor reads it into
            // paddingBottom.
            this.paddingLeft = paddingBottom;//桥豆麻袋赋值
            return this;
        }

        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingRight = paddingLeft;//桥豆麻袋赋值
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingTop = paddingRight;//桥豆麻袋赋值
            return this;
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingBottom = paddingTop;//桥豆麻袋赋值
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setBaseBitmap(Bitmap baseBitmap) {
            this.baseBitmap = baseBitmap;
            return this;
        }

        public Builder setListener(OnMergeListener listener) {
            this.listener = listener;
            return this;
        }

        public ImageMerger build(ImageView imageView) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 14582, new Class[]{ImageView.class}, ImageMerger.class);
            if (result.isSupported) {
                return (ImageMerger) result.result;
            }
            // Each call creates a new ImageMerger, and every instance built from this builder
            // shares its texts and alignments lists.
            return new ImageMerger(imageView.getContext(), this, imageView);
        }

        /**
         * Appends, so repeated calls accumulate; order matters because drawTexts lets later codes
         * win.
         */
        public Builder addAlignments(int... alignments) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{alignments}, this, changeQuickRedirect, false, 14583, new Class[]{int[].class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            for (int align : alignments) {
                this.alignments.add(align);
                }
            return this;
        }

        /**
         * Appends in order; the count must not exceed the number of checked states added.
         */
        public Builder addTexts(String... texts) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{texts}, this, changeQuickRedirect, false, 14584, new Class[]{String[].class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            for (String text : texts) {
                this.texts.add(text);
            }
            return this;
        }

        /**
         * Each state pairs by position with the text at the same index.
         */
        public Builder addCheckedStates(Boolean... checkedStates) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{checkedStates}, this, changeQuickRedirect, false, 14585, new Class[]{Boolean[].class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            for (Boolean checkedState : checkedStates) {
                this.checkedStates.add(checkedState);
            }
            return this;
        }


        /**
         * Applied at both the left and right anchors and again between icon and text.
         */
        public Builder setInnerPadding(int innerPadding) {
            this.innerPadding = innerPadding;
            return this;
        }
    }
}
