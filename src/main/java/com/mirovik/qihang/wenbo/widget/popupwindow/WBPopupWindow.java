/*
 * Wraps a PopupWindow in a chainable builder. Setters either store size and dim options or forward
 * straight to the PopupWindow, and build pushes content, size and a dismiss listener into it. Each
 * show method applies the dimming and then shows the popup, and the dismiss listener set in build
 * undoes it. build must therefore run before showing for the dim to be cleared, and
 * showAtAnchorView also needs it because it reads the content back from the PopupWindow.
 */
package com.mirovik.qihang.wenbo.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * 弹出窗口：链式设置后 build（create / apply）生成，再按锚点显示。
 * <p>
 * 显示时的变暗：dimEnabled 时给 parentView（未设置时为 Activity 的根布局）盖一层 dimColor、透明度 dimAmount 的遮罩；
 * backgroundAlpha 小于 1 时把 Activity 窗口调暗到该透明度。
 * <p>
 * showAtAnchorView 的位置：竖直方向 0 与锚点居中、1 在上方、2 在下方、3 顶部对齐、4 底部对齐；
 * 水平方向 0 居中、1 在左侧、2 在右侧、3 左边对齐、4 右边对齐；再加上 x、y 偏移。
 */
public class WBPopupWindow {

    /**
     * VERTICAL_ALIGN_TOP and any unknown value take the default branch in showAtAnchorView,
     * leaving y at the anchor's top plus yOffset.
     */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;
    /**
     * HORIZONTAL_ALIGN_LEFT and any unknown value take the default branch, leaving x at the
     * anchor's left plus xOffset.
     */
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private final Context context;
    private final PopupWindow popupWindow = new PopupWindow();
    private View contentView;
    /**
     * Negative sizes are the LayoutParams wrap or match constants, which measureSpec measures
     * unconstrained.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean dimEnabled;
    private float dimAmount = 0.4f;
    /**
     * Opaque black; its alpha is replaced by dimAmount when the overlay is made.
     */
    private int dimColor = 0xFF000000;
    private float backgroundAlpha = 1f;
    private View parentView;
    /**
     * Non-null only while an overlay is attached. This keeps applyDim from adding a second one and
     * lets clearDim remove it.
     */
    private ColorDrawable dimDrawable;

    public WBPopupWindow(Context context) {
        this.context = context;
        // Transparent until setBackgroundColor replaces it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public WBPopupWindow setContentView(@LayoutRes int layoutId) {
        // Inflated without a parent, so the layout root's own layout_ attributes are not applied;
        // the size comes from setWidth and setHeight.
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        return this;
    }

    public WBPopupWindow setLayoutRes(@LayoutRes int layoutId) {
        return setContentView(layoutId);
    }

    public WBPopupWindow setWidth(int width) {
        this.width = width;
        return this;
    }

    public WBPopupWindow setHeight(int height) {
        this.height = height;
        return this;
    }

    public WBPopupWindow setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
        return this;
    }

    public WBPopupWindow setOutsideTouchable(boolean outsideTouchable) {
        popupWindow.setOutsideTouchable(outsideTouchable);
        return this;
    }

    public WBPopupWindow setFocusAndOutsideEnable(boolean enable) {
        // Sets focusable and outside-touchable to the same value.
        return setFocusable(enable).setOutsideTouchable(enable);
    }

    public WBPopupWindow setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    /**
     * 弹窗本身的背景色
     */
    public WBPopupWindow setBackgroundColor(int color) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public WBPopupWindow setBackgroundAlpha(float alpha) {
        this.backgroundAlpha = alpha;
        return this;
    }

    public WBPopupWindow setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return this;
    }

    public WBPopupWindow setBackgroundDimEnable(boolean dimEnabled) {
        return setDimEnabled(dimEnabled);
    }

    public WBPopupWindow setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public WBPopupWindow setDimValue(float dimAmount) {
        return setDimAmount(dimAmount);
    }

    public WBPopupWindow setDimColor(int dimColor) {
        this.dimColor = dimColor;
        return this;
    }

    /**
     * 变暗的范围
     */
    public WBPopupWindow setParentView(View parentView) {
        this.parentView = parentView;
        return this;
    }

    public WBPopupWindow build() {
        // A build without setContentView keeps whatever content the PopupWindow already has.
        if (contentView != null) {
            popupWindow.setContentView(contentView);
        }
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        // Attached here, so a popup shown without build never clears its dim.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        return this;
    }

    public WBPopupWindow create() {
        return build();
    }

    public WBPopupWindow apply() {
        return build();
    }

    public View getContentView() {
        return contentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * 显示在锚点左下方
     */
    public void show(View anchor, int xOffset, int yOffset) {
        showAsDropDown(anchor, xOffset, yOffset);
    }

    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        applyDim();
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void showAsDropDown(View anchor, int verticalGravity, int horizontalGravity, int xOffset, int yOffset) {
        showAtAnchorView(anchor, verticalGravity, horizontalGravity, xOffset, yOffset);
    }

    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int xOffset, int yOffset) {
        View content = popupWindow.getContentView();
        if (content == null) {
            return;
        }
        // The popup has not been laid out yet, so it is measured here with the stored width and
        // height to learn its size before positioning.
        content.measure(measureSpec(width), measureSpec(height));
        int popupWidth = content.getMeasuredWidth();
        int popupHeight = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Starts from the anchor's top-left in window coordinates plus the offsets. For an anchor
        // at (100, 500) sized 200x80 and a 300x120 popup, VERTICAL_BELOW gives y = 580 and
        // HORIZONTAL_CENTER gives x = 100 + (200 - 300) / 2 = 50.
        int x = location[0] + xOffset;
        int y = location[1] + yOffset;
        switch (verticalGravity) {
            case VERTICAL_ABOVE:
                y -= popupHeight;
                break;
            case VERTICAL_BELOW:
                y += anchor.getHeight();
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y += anchor.getHeight() - popupHeight;
                break;
            case VERTICAL_CENTER:
                y += (anchor.getHeight() - popupHeight) / 2;
                break;
            default:
                break;
        }
        switch (horizontalGravity) {
            case HORIZONTAL_LEFT:
                x -= popupWidth;
                break;
            case HORIZONTAL_RIGHT:
                x += anchor.getWidth();
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x += anchor.getWidth() - popupWidth;
                break;
            case HORIZONTAL_CENTER:
                x += (anchor.getWidth() - popupWidth) / 2;
                break;
            default:
                break;
        }
        applyDim();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    private static int measureSpec(int size) {
        // Sizes of 0 or more are exact. WRAP_CONTENT (-2) and MATCH_PARENT (-1) measure
        // unconstrained, so the content takes its natural size.
        return size >= 0
                ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private ViewGroup getDimParent() {
        // A parentView that is not a ViewGroup is ignored and the Activity's root is used instead.
        // With neither, no overlay is drawn.
        if (parentView instanceof ViewGroup) {
            return (ViewGroup) parentView;
        }
        if (context instanceof Activity) {
            return (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        }
        return null;
    }

    private void applyDim() {
        // Adds the overlay once; a second show while dimDrawable is set adds nothing.
        if (dimEnabled && dimDrawable == null) {
            ViewGroup parent = getDimParent();
            if (parent != null) {
                dimDrawable = new ColorDrawable(dimColor);
                // Bounds are fixed to the parent's size at show time.
                dimDrawable.setBounds(0, 0, parent.getWidth(), parent.getHeight());
                // A dimAmount of 0.4 gives alpha (int) (255 * 0.4) = 102.
                dimDrawable.setAlpha((int) (255 * dimAmount));
                parent.getOverlay().add(dimDrawable);
            }
        }
        // Window dimming applies only with an Activity context, and a backgroundAlpha of 1 leaves
        // the window alone.
        if (backgroundAlpha < 1f && context instanceof Activity) {
            setWindowAlpha((Activity) context, backgroundAlpha);
        }
    }

    private void clearDim() {
        if (dimDrawable != null) {
            ViewGroup parent = getDimParent();
            if (parent != null) {
                ViewGroupOverlay overlay = parent.getOverlay();
                overlay.remove(dimDrawable);
            }
            // Cleared so the next show adds a fresh overlay.
            dimDrawable = null;
        }
        if (backgroundAlpha < 1f && context instanceof Activity) {
            // Restores full opacity only in the case where applyDim could have lowered it.
            setWindowAlpha((Activity) context, 1f);
        }
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Window alpha makes the whole Activity window translucent, rather than drawing a scrim.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
