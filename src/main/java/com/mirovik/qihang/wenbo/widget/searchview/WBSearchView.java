/*
 * A LinearLayout that inflates a search row with an edit field, a search icon, a clear icon and a
 * cancel label, and styles each child from XML attributes. Construction runs initAttributes when
 * attributes are given, then setListeners. setListeners first calls initViews to inflate and style
 * the children, then wires their listeners, so the attribute fields must be filled before the
 * views are built. Searches reach the OnSearchListener from the keyboard's search action or from
 * the search icon. The cancel label either clears typed text and reports onClear, or reports
 * onCancel when the field is already empty. The attribute, view and listener methods first call a
 * Robust PatchProxy hook and return early when it reports isSupported.
 */
package com.mirovik.qihang.wenbo.widget.searchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;

public class WBSearchView extends LinearLayout {

    /**
     * Read by each PatchProxy.proxy call in this class; when a call reports isSupported, the body
     * after it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for inflating the layout and loading the fallback drawables in initViews.
     */
    private Context context;
    private LinearLayout container;
    private EditText searchEdit;
    private ImageView clearButton;
    private ImageView searchButton;
    private TextView cancelButton;

    /**
     * Styling values are filled by initAttributes and applied once in initViews; nothing shown
     * here re-applies them to the views later.
     */
    private boolean showSearchIcon = true;
    private Drawable searchIcon = null;
    private boolean showSearchEdit = true;
    private int backgroundColor;
    private int textColor;
    private float textSize;
    private String hint = "";
    private int hintColor;
    private float hintTextSize;
    private boolean showClearButton = true;
    private Drawable clearIcon = null;
    private boolean showCancelButton = true;
    private int cancelTextColor;
    private float cancelTextSize;
    private String cancelText;

    /**
     * Both listeners may stay null; every call site checks before invoking them.
     */
    private OnSearchCancelListener cancelListener = null;
    private OnSearchListener searchListener = null;

    public void setOnSearchActionListener(OnSearchListener listener) {
        searchListener = listener;
    }

    public void setOnSearchCancelListener(OnSearchCancelListener listener) {
        cancelListener = listener;
    }

    /**
     * Without an AttributeSet, initAttributes is not called, so the fields keep their
     * initializers: colors and sizes are 0, hint is "" and cancelText is null.
     */
    public WBSearchView(Context context) {
        super(context);
        this.context = context;
        setListeners();
    }

    /**
     * initAttributes must run before setListeners, because setListeners builds and styles the
     * views from these fields.
     */
    public WBSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
        setListeners();
    }

    public WBSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
        setListeners();
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 15290, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WBSearchView);
        // Attributes are read by raw index into the WBSearchView styleable array, so these indices
        // must match the order of its declared attributes; each default applies when an attribute
        // is absent.
        showSearchIcon = typedArray.getBoolean(11, true);
        searchIcon = typedArray.getDrawable(10);

        showSearchEdit = typedArray.getBoolean(14, true);
        backgroundColor = typedArray.getInt(0, ContextCompat.getColor(getContext(), R.color.color_transparent));
        textColor = typedArray.getInt(12, ContextCompat.getColor(context, R.color.c_a3a3a3));
        textSize = typedArray.getFloat(13, 11.5f);
        hintColor = typedArray.getInt(7, ContextCompat.getColor(getContext(), R.color.c_a3a3a3));
        hintTextSize = typedArray.getFloat(8, 11.5f);
        // getString returns null when the attribute is unset, which replaces the "" initializer;
        // sizedHint then returns null and no hint is shown.
        hint = typedArray.getString(9);

        showClearButton = typedArray.getBoolean(6, true);
        clearIcon = typedArray.getDrawable(5);

        showCancelButton = typedArray.getBoolean(4, true);
        cancelTextColor = typedArray.getInt(2, ContextCompat.getColor(getContext(), R.color.c_323232));
        cancelTextSize = typedArray.getFloat(3, 13);
        // May be null when unset; TextView shows null text as empty.
        cancelText = typedArray.getString(1);
        // Must come after the last read, because the array cannot be used once it is recycled.
        typedArray.recycle();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing this as the root attaches the inflated children directly to this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.search_view_content, this);

        searchEdit = this.findViewById(R.id.search_edit);
        searchEdit.setVisibility(showSearchEdit ? VISIBLE : GONE);
        searchEdit.setBackgroundColor(backgroundColor);
        searchEdit.setTextColor(textColor);
        // setTextSize(float) takes sp; it would also size the hint, which is why the hint gets its
        // own size span below.
        searchEdit.setTextSize(textSize);
        searchEdit.setHintTextColor(hintColor);
        searchEdit.setHint(sizedHint(hint));

        container = this.findViewById(R.id.ll_container);

        clearButton = (ImageView) this.findViewById(R.id.iv_clear);
        clearButton.setVisibility(showClearButton ? VISIBLE : GONE);
        // A null icon means the attribute was not set, so a bundled default drawable is used
        // instead.
        if (clearIcon == null) {
            clearButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_search_clear));
        } else {
            clearButton.setImageDrawable(clearIcon);
        }

        searchButton = (ImageView) this.findViewById(R.id.iv_search);
        searchButton.setVisibility(showSearchIcon ? VISIBLE : GONE);
        if (searchIcon == null) {
            searchButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_search_grey));
        } else {
            searchButton.setImageDrawable(searchIcon);
        }

        cancelButton = (TextView) this.findViewById(R.id.tv_cancel);
        cancelButton.setVisibility(showCancelButton ? VISIBLE : GONE);
        cancelButton.setTextColor(cancelTextColor);
        cancelButton.setTextSize(cancelTextSize);
        cancelButton.setText(cancelText);
    }

    /**
     * Wraps the hint in an AbsoluteSizeSpan so it can have a different size from the typed text;
     * returns null for a null hint.
     */
    private CharSequence sizedHint(String text) {
        if (text == null) {
            return null;
        }
        SpannableString span = new SpannableString(text);
        // Converts sp to whole pixels using the display's scaled density, e.g. 11.5sp at density
        // 3.0 gives 34.5, which Math.round turns into 35 px.
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, hintTextSize, getResources().getDisplayMetrics()));
        span.setSpan(new AbsoluteSizeSpan(px), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private void setListeners() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The views must exist before listeners are attached; the null checks below only guard
        // views that were not created.
        initViews();
        // 设置软键盘的搜索
        if (searchEdit != null) {
            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 15293, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // 软键盘的搜索键
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (searchListener != null) {
                            searchListener.onSearch(v.getText().toString());
                        }
                        // The keyboard is hidden whether or not a search listener is set.
                        KeyboardUtils.hideSoftInput(WBSearchView.this);
                        return true;
                    }

                    return false;
                }
            });

            // 设置文本输入框
            searchEdit.addTextChangedListener(new TextWatcher() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 15294, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (s == null) {
                        return;
                    }

                    // An empty field resets the cancel label and makes the clear icon INVISIBLE,
                    // which keeps its layout space unlike GONE; any text shows the icon again,
                    // whatever showClearButton was.
                    if (s.length() <= 0) {
                        cancelButton.setText("取消");
                        clearButton.setVisibility(INVISIBLE);
                    } else {
                        clearButton.setVisibility(VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        if (clearButton != null && searchEdit != null) {
            clearButton.setOnClickListener(new OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {

                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15295, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Clearing fires the text watcher, which hides this icon and resets the cancel
                    // label; no listener is notified from here.
                    searchEdit.setText("");
                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {

                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15296, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (searchEdit == null) {
                        return;
                    }

                    String text = searchEdit.getText().toString();
                    if (text == null) {
                        return;
                    }

                    if (text.length() > 0) {
                        // setText("") runs the text watcher first, so the clear icon is already
                        // hidden and the label reset when onClear is called.
                        searchEdit.setText("");
                        if (cancelListener != null) {
                            cancelListener.onClear();
                        }
                    } else {
                        // Reached only when the field is already empty; the view itself stays
                        // visible, and the listener decides what cancel means.
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                    }
                }
            });
        }

        // Used without a null check because initViews has assigned it; the current text is passed
        // even when empty, and unlike the keyboard path the keyboard stays open.
        searchButton.setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {

                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15297, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (searchListener != null) {
                    if (searchEdit != null) {
                        searchListener.onSearch(searchEdit.getText().toString());
                    }
                }
            }
        });
    }
}
