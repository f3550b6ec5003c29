/*
 * A LinearLayout that inflates a quantity stepper made of a reduce button, an amount edit field
 * and a plus button. Each button parses the current text, steps it by one, clamps the result to at
 * least 1, writes it back through setAmount and reports it to the OnAmountChangedListener. Typed
 * edits reach that listener only while the TextWatcher is attached through registerTextWatcher,
 * and they are not clamped. updateButtonStyle recolors only the reduce button, with one color at
 * amounts of 1 or less and another above 1. Touches on the edit field are forwarded to the
 * OnAmountTouchListener.
 */
package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.R;

public class AmountPanel extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Given in dp; setButtonBackground converts it to pixels with ConvertUtils.dp2px.
     */
    public static final float STROKE_WIDTH = 0.3f;
    private TextView reduceButton;
    private TextView plusButton;
    private EditText amountEdit;
    private OnAmountTouchListener amountClickListener;
    private OnAmountChangedListener amountChangedListener;
    /**
     * Active only between registerTextWatcher and unregisterTextWatcher, and while attached it
     * also runs when setAmount calls setText.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int amount;
            if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 13231, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{s}, this, changeQuickRedirect, false, 13231, new Class[]{Editable.class}, Void.TYPE);
            } else if (s.toString().trim().isEmpty()) {
                amount = 1;
                AmountPanel.this.setButtonBackground(R.color.c_a3a3a3);
            } else {
                try {
                    // Text that parses is passed on unchanged, so typing 0 gives the reduce button
                    // the color for 1 or less and reports 0. Text with surrounding spaces, letters
                    // or a value beyond int range fails here and is reported as 1.
                    amount = Integer.parseInt(amountEdit.getText().toString());
                    updateButtonStyle(amount);
                } catch (Exception e) {
                    amount = 1;
                    AmountPanel.this.setButtonBackground(R.color.c_a3a3a3);
                    e.printStackTrace();
                }

                if (amountChangedListener != null) {
                    amountChangedListener.onAmountChanged(amount);
                }
            }
        }
    };

    public AmountPanel(Context context) {
        super(context);
        initViews(context);
    }

    public AmountPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AmountPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void setButtonBackground(@ColorRes int colorId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(colorId)}, this, changeQuickRedirect, false, 13227, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(colorId)}, this, changeQuickRedirect, false, 13227, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The cast needs tvReduce's background in the layout to be a GradientDrawable, or it
        // throws ClassCastException. Only the reduce button's text color and border change; the
        // plus button keeps its look.
        GradientDrawable drawable = (GradientDrawable) reduceButton.getBackground();
        reduceButton.setTextColor(ContextCompat.getColor(getContext(), colorId));
        drawable.setStroke(ConvertUtils.dp2px(STROKE_WIDTH), ContextCompat.getColor(getContext(), colorId));
    }

    public int getAmount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13224, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13224, new Class[0], Integer.TYPE)).intValue();
        }
        try {
            // An empty or non-numeric field yields 1, while any parsable value, including 0 or a
            // negative, is returned unchanged.
            return Integer.valueOf(amountEdit.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 1;
        }
    }

    public void setAmount(int amount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(amount)}, this, changeQuickRedirect, false, 13225, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(amount)}, this, changeQuickRedirect, false, 13225, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Nothing is clamped here. With the TextWatcher attached, this setText runs
        // afterTextChanged, which also notifies amountChangedListener.
        amountEdit.setText(amount + "");
        updateButtonStyle(amount);
    }

    public void setAmountChangedListener(OnAmountChangedListener l) {
        amountChangedListener = l;
    }

    public void setAmountClickListener(OnAmountTouchListener l) {
        amountClickListener = l;
    }

    private void moveCursorToEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13221, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 13221, new Class[0], Void.TYPE);
        } else {
            amountEdit.setSelection(amountEdit.getText().length());
        }
    }

    /**
     * 初始化view
     *
     * @param context
     */
    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 13220, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 13220, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Inflating with a null root drops the layout_* attributes of the inflated root, so
        // addView gives it this LinearLayout's default layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.widget_amount_panel, null);
        addView(v);
        reduceButton = v.findViewById(R.id.tvReduce);
        amountEdit = v.findViewById(R.id.edt_amount);
        plusButton = v.findViewById(R.id.tvPlus);
        amountEdit.setFocusable(true);
        amountEdit.setFocusableInTouchMode(true);
        moveCursorToEnd();

        reduceButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                int amount;
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13232, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13232, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                try {
                    // Example: "5" becomes 4, and "1" becomes 0, which is then clamped to 1. An
                    // empty or invalid field falls back to 1.
                    amount = Integer.parseInt(amountEdit.getText().toString()) - 1;
                } catch (Exception e) {
                    amount = 1;
                    e.printStackTrace();
                }
                amount = amount < 1 ? 1 : amount;
                // setAmount runs before the listener call, so while the TextWatcher is attached
                // the listener hears the same amount twice: first from afterTextChanged, then
                // here.
                setAmount(amount);
                moveCursorToEnd();
                if (amountChangedListener != null) {
                    amountChangedListener.onAmountChanged(amount);
                }
            }
        });
        plusButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                int amount;
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13233, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13233, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                try {
                    // Example: "5" becomes 6, but an empty field gives 1, not 2, because the
                    // fallback replaces the failed parse.
                    amount = Integer.parseInt(amountEdit.getText().toString()) + 1;
                } catch (Exception e) {
                    amount = 1;
                    e.printStackTrace();
                }
                amount = amount < 1 ? 1 : amount;
                setAmount(amount);
                moveCursorToEnd();
                if (amountChangedListener != null) {
                    amountChangedListener.onAmountChanged(amount);
                }
            }
        });

        amountEdit.setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onTouch(View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 13234, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 13234, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
                }
                if (amountClickListener != null) {
                    amountClickListener.onAmountTouched(v);
                }
                // Returning false leaves the event to the EditText, so it still takes focus and
                // places the cursor. The listener runs for every touch event, not once per tap.
                return false;
            }
        });

    }

    /**
     * Each call adds the watcher to the field again, so pair it with unregisterTextWatcher to keep
     * afterTextChanged from running twice per edit.
     */
    public void registerTextWatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13222, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 13222, new Class[0], Void.TYPE);
        } else {
            amountEdit.addTextChangedListener(textWatcher);
        }
    }

    public void unregisterTextWatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13223, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 13223, new Class[0], Void.TYPE);
        } else {
            amountEdit.removeTextChangedListener(textWatcher);
        }
    }

    /**
     * Example: 0 or 1 gives R.color.c_a3a3a3, and 2 gives R.color.c_323232.
     */
    private void updateButtonStyle(int amount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(amount)}, this, changeQuickRedirect, false, 13226, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(amount)}, this, changeQuickRedirect, false, 13226, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (amount <= 1) {
            setButtonBackground(R.color.c_a3a3a3);
        } else {
            setButtonBackground(R.color.c_323232);
        }
    }

    /**
     * 数量改变接口
     */
    public interface OnAmountChangedListener {
        /**
         * Receives clamped values from the buttons but unclamped or fallback values from typed
         * text.
         */
        void onAmountChanged(int amount);
    }

    /**
     * 点击事件接口
     */
    public interface OnAmountTouchListener {
        /**
         * Receives the edit field itself as the view.
         */
        void onAmountTouched(View view);
    }
}
