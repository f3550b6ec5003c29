/*
 * Frame layout that watches every touch passing through it and turns the events into gesture
 * messages for UnityMessenger, while its children still receive them normally. dispatchTouchEvent
 * feeds handleTouch, which sorts events into a press, a one-finger drag, a two-finger pinch, a tap
 * or a double tap. Gesture state lives in shared fields, and a nonzero pinchDistance marks an
 * active pinch, so resetTouchState must run at release or cancel for the next gesture to start
 * clean.
 */
package sdo.com.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ShowUnityLayout extends FrameLayout {

    private long lastClickTime;
    private float touchDownX;
    private float touchDownY;
    private float pinchDistance;
    private float zoomScale = 1f;
    private long lastZoomTime;
    /**
     * Minimum change in finger distance, in pixels, before a new zoom step is sent.
     */
    private static final float ZOOM_THRESHOLD = 15f;
    private int touchSlop;

    public ShowUnityLayout(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setFocusableInTouchMode(true);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * The first two-finger move stores the baseline and sends zoom state 1. Later moves send state
     * 2 with the ratio to the previous step, at most once per 50 ms. Example: with a baseline of
     * 200 and the fingers now 230 apart, the scale is 1.15 and the new baseline is 230, so each
     * scale is relative to the last step, not to the start of the pinch.
     */
    private void handlePinch(MotionEvent event) {
        float x1 = event.getX(0);
        float x2 = event.getX(1);
        float y1 = event.getY(0);
        float y2 = event.getY(1);
        float fingerDistance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        if (pinchDistance == 0f) {
            pinchDistance = fingerDistance;
            UnityMessenger.sendZoom(1, 1f);
        } else {
            boolean timeOk = System.currentTimeMillis() - lastZoomTime > 50;
            if (timeOk && Math.abs(fingerDistance - pinchDistance) > ZOOM_THRESHOLD) {
                zoomScale = fingerDistance / pinchDistance;
                UnityMessenger.sendZoom(2, zoomScale);
                lastZoomTime = System.currentTimeMillis();
                pinchDistance = fingerDistance;
            }
        }
    }

    /**
     * Runs after every release or cancel. Clearing pinchDistance is what ends isPinching().
     */
    private void resetTouchState() {
        touchDownX = 0f;
        touchDownY = 0f;
        zoomScale = 1f;
        lastZoomTime = 0l;
        pinchDistance = 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        handleTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN keeps the later events of the gesture arriving here when no child
        // takes the press.
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    private void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                UnityMessenger.sendTouch(1, 0f, 0f);
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE: {
                final float x = event.getX();
                final float y = event.getY();
                if (event.getPointerCount() >= 2) {
                    handlePinch(event);
                } else {
                    // Once a pinch has begun, dropping to one finger sends no drag until the
                    // gesture is released.
                    if (!isPinching()) {
                        final float diffX = x - touchDownX;
                        final float diffY = y - touchDownY;
                        UnityMessenger.sendTouch(2, diffX, diffY);
                    }
                }
            }
                break;

            case MotionEvent.ACTION_UP:
                if (!isPinching()) {
                    final float diffX = event.getX() - touchDownX;
                    final float diffY = event.getY() - touchDownY;
                    // Movement under the slop on both axes counts as a tap; anything larger ends
                    // the drag with touch state 3.
                    if (Math.abs(diffX) < touchSlop && Math.abs(diffY) < touchSlop) {
                        UnityMessenger.sendClick(event.getX(), event.getY());
                        if (isDoubleClick()) {
                            UnityMessenger.sendDoubleClick(event.getX(), event.getY());
                        }
                    } else {
                        UnityMessenger.sendTouch(3, diffX, diffY);
                    }
                } else {
                    UnityMessenger.sendZoom(3, zoomScale);
                }
                resetTouchState();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (isPinching()) {
                    UnityMessenger.sendZoom(3, zoomScale);
                }
                resetTouchState();
                break;
        }
    }

    public ShowUnityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShowUnityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private boolean isPinching() {
        return pinchDistance != 0f;
    }

    /**
     * A click within 300 ms of the previous one is a double click, and clearing lastClickTime then
     * stops a third quick tap from pairing again. Example: clicks at 1000, 1200 and 1400 ms give a
     * double at 1200, then a single at 1400.
     */
    private boolean isDoubleClick() {
        long clickTime = System.currentTimeMillis();
        boolean isDbClick = clickTime - lastClickTime < 300;
        if (isDbClick) {
            lastClickTime = 0;
        } else {
            lastClickTime = clickTime;
        }
        return isDbClick;
    }
}
