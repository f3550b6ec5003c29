/*
 * A full-window dialog for editing one string. Constructing it with a Context and text builds the
 * layout, fills the field, opens the soft keyboard and shows the dialog at once. Each edit is
 * copied into a preview TextView. Tapping the empty area hides the keyboard and dismisses, and the
 * commit button passes non-empty text to the OnTextCommitListener before dismissing. The listener
 * is attached after construction through setListener, so commit taps before then do nothing.
 */
package com.mirovik.qihang.wenbo.widget.sticker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.R;

public class EditTextDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The initial text; initViews calls length() on it, so it must not be null.
     */
    private String text;
    private EditText editText;

    public interface OnTextCommitListener {

        /**
         * 文本提交监听器
         *
         * @param text 提交的文本
         */
        void onCommit(String text);
    }

    private OnTextCommitListener listener;

    /**
     * Only applies the theme; it neither builds the views nor shows the dialog.
     */
    public EditTextDialog(Context context, int theme) {
        super(context, theme);
    }

    @SuppressLint("PrivateResource")
    public EditTextDialog(Context context, String text) {
        // text is assigned before setupWindow because setupWindow goes on to initViews, which
        // reads it.
        this(context, R.style.Base_Theme_AppCompat_Dialog);
        this.text = text;
        setupWindow();
    }

    private void setupWindow() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15298, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Window window = getWindow();
        // Must happen before setContentView in initViews, since Android rejects requestFeature
        // once content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent background and zero decor padding let the layout reach the window edges.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // The window fills the screen in both directions; the bottom gravity only matters if the
        // content ends up smaller.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        initViews();
        // The dialog shows itself during construction, so callers do not call show().
        show();
    }

    private void initViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15299, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        setContentView(R.layout.dialog_edit_text);
        View empty = findViewById(R.id.vEmpty);
        // Tapping the empty area closes without committing, hiding the keyboard first.
        empty.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {

                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15300, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                KeyboardUtils.hideSoftInput(editText);
                dismiss();
            }
        });
        final TextView previewText = (TextView) findViewById(R.id.tvPreview);
        editText = (EditText) findViewById(R.id.etText);
        // 设置文本输入框
        editText.addTextChangedListener(new TextWatcher() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 15301, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The preview is replaced with the whole current text after every change, not just
                // the edited part.
                previewText.setText(editable.toString());
            }
        });
        TextView tvCommit = (TextView) findViewById(R.id.tvCommit);
        tvCommit.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {

                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15302, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // With no listener or with empty text nothing happens and the dialog stays open.
                if (listener != null) {
                    String text = editText.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        listener.onCommit(text);
                        KeyboardUtils.hideSoftInput(editText);
                        dismiss();
                    }

                }
            }
        });
        editText.setText(text);
        // Places the caret after the prefilled text, e.g. "abc" gives selection 3.
        editText.setSelection(text.length());
        KeyboardUtils.showSoftInput(editText);
    }

    public void setListener(OnTextCommitListener listener) {
        this.listener = listener;
    }
}
