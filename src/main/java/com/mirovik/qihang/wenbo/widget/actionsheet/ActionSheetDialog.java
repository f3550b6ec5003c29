/*
 * Builds a bottom-anchored action sheet dialog: a vertical list of tappable text rows with thin
 * dividers, followed by a separate cancel row. The one-argument constructor builds the window and
 * shows it at once, so callers add rows afterwards through addItems, addItemsByResId,
 * addItemsByArrayRes or populateItems. Tapping a row reports its index and map value to the
 * OnItemSelectListener and then dismisses. Any other dismissal, such as the cancel row, reaches
 * onDismiss and reports (-1, ""). Every method that consults PatchProxy.proxy skips its own body
 * whenever that call reports isSupported.
 */
package com.mirovik.qihang.wenbo.widget.actionsheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActionSheetDialog extends Dialog implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only by the one-argument constructor, before buildLayout runs; every view and
     * string lookup here depends on it.
     */
    private Context context;
    /**
     * Replaced on every buildLayout call; rows and the cancel row are always added to the current
     * instance.
     */
    private LinearLayout contentLayout;
    private TextView cancelButton;
    protected OnItemSelectListener itemListener;
    /**
     * Item clicks clear this just before dismissing, so onDismiss can tell a row selection from
     * any other kind of dismissal.
     */
    private boolean callbackOnDismiss = true;

    private int cancelTextColor = 0xff333333;
    private int itemTextColor = 0xff333333;

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        // buildLayout creates a new layout and a new cancel TextView, so rows added earlier are
        // not carried over and must be added again after this call.
        if (PatchProxy.proxy(new Object[]{new Integer(cancelTextColor)}, this, changeQuickRedirect, false, 14092, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.cancelTextColor = cancelTextColor;
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        buildLayout();
    }


    public void setCancelVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14093, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // cancelButton is created by buildLayout, so this relies on the one-argument constructor
        // having run.
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void buildLayout() {
        // Sets up the content view and the window, then shows the dialog immediately; content must
        // be set before show() so the first frame already has the layout.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayout contentlayout = new LinearLayout(context);
        contentlayout.setBackgroundColor(Color.TRANSPARENT);
        contentlayout.setOrientation(LinearLayout.VERTICAL);
        this.contentLayout = contentlayout;
        this.setContentView(contentlayout);

        this.cancelButton = new TextView(context);
        cancelButton.setTextColor(cancelTextColor);

        Window window = getWindow();
        // A fully transparent window background, with zero decor padding below, lets the white
        // rows reach both screen edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.getDecorView().setPadding(0, 0, 0, 0);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setOnDismissListener(this);
        show();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 14086, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null contentLayout means buildLayout has not yet installed content, which is the only
        // point where window features can still be requested.
        if (contentLayout == null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.addContentView(view, params);
        return;
    }

    @SuppressLint("PrivateResource")
    public ActionSheetDialog(Context context) {
        // The themed constructor only calls super; context has to be assigned before buildLayout,
        // which reads it to create views.
        this(context, R.style.Base_Theme_AppCompat_Dialog);
        this.context = context;
        buildLayout();
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position, String itemTitle);
    }


    /**
     * Leaves context, contentLayout and cancelButton unset; only the one-argument constructor
     * builds the layout.
     */
    public ActionSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    private static int dipToPx(Context context, int dip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(dip)}, null, changeQuickRedirect, true, 14083, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 48 dp at
        // density 2.0 gives 96.5, so 96 px; at density 1.5 it gives 72.5, so 72 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    public void setItemTextColor(int itemTextColor) {
        // Read only when rows are created, so it changes rows added afterwards and leaves existing
        // rows as they are.
        this.itemTextColor = itemTextColor;
    }

    /**
     * 圆角半径
     */
    public static final float RADIUS = 20.f;

    /**
     * round: 0 rounds the top corners, 1 the bottom corners, 2 all corners; any other value none.
     */
    static private Drawable createCornerBackground(int color, int round) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color), new Integer(round)}, null, changeQuickRedirect, true, 14084, new Class[]{Integer.TYPE, Integer.TYPE}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(color);
        switch (round) {
            case 0:
                // Radii come in x/y pairs ordered top-left, top-right, bottom-right, bottom-left,
                // so this rounds only the top two corners.
                background.setCornerRadii(new float[]{RADIUS, RADIUS, RADIUS, RADIUS, 0, 0, 0, 0});
                break;
            case 1:
                background.setCornerRadii(new float[]{0, 0, 0, 0, RADIUS, RADIUS, RADIUS, RADIUS});
                break;
            case 2:
                // RADIUS is passed straight through as pixels, with no density conversion.
                background.setCornerRadius(RADIUS);
                break;
        }
        return background;
    }

    static private Drawable createStateBackground(Drawable ground, Drawable hot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ground, hot}, null, changeQuickRedirect, true, 14085, new Class[]{Drawable.class, Drawable.class}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, and an empty set matches every
        // state, so the pressed entry has to be added before the default one.
        states.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, hot);
        states.addState(new int[]{}, ground);
        return states;
    }

    public void addItemsByResId(int... resIds) {
        if (PatchProxy.proxy(new Object[]{resIds}, this, changeQuickRedirect, false, 14088, new Class[]{int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Titles become map keys, so duplicates collapse: ("A", "B", "A") yields two rows, A then
        // B. Every value is "", so listeners get "" as the item title.
        LinkedHashMap<String, String> itemTitleMaps = new LinkedHashMap<String, String>();
        for (int resId : resIds) {
            itemTitleMaps.put(context.getString(resId), "");
        }

        populateItems(itemTitleMaps);
    }

    public void addItems(String... itemTitles) {
        if (PatchProxy.proxy(new Object[]{itemTitles}, this, changeQuickRedirect, false, 14089, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        LinkedHashMap<String, String> itemTitleMaps = new LinkedHashMap<String, String>();
        for (String title : itemTitles) {
            itemTitleMaps.put(title, "");
        }

        populateItems(itemTitleMaps);
    }

    public void addItemsByArrayRes(int arrRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(arrRes)}, this, changeQuickRedirect, false, 14090, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LinkedHashMap<String, String> itemTitleMaps = new LinkedHashMap<String, String>();
        // Without a context no rows are added, and the call does nothing else.
        if (context != null) {
            addItems(context.getResources().getStringArray(arrRes));
        }
    }

    /**
     * Rows follow the map's insertion order. Each click passes the row's position and the entry's
     * value, not its key, to the listener.
     */
    public void populateItems(LinkedHashMap<String, String> itemTitleMaps) {
        final LinkedHashMap<String, String> items = itemTitleMaps;
        if (PatchProxy.proxy(new Object[]{itemTitleMaps}, this, changeQuickRedirect, false, 14091, new Class[]{LinkedHashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        Set<Map.Entry<String, String>> entrySet = items.entrySet();
        // Copying the entries into a list gives index-based access, so each click handler can
        // capture its own position i.
        final List<Map.Entry<String, String>> itemList = new ArrayList<Map.Entry<String, String>>(entrySet);
        for (int index = 0; index < itemList.size(); index++) {
            final int i = index;
            TextView itemView = new TextView(context);
            itemView.setText(itemList.get(i).getKey());

            // Each row is 48 dp tall and fills the width. The same height is used for the cancel
            // row, so all rows line up.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPx(context, 48));
            itemView.setGravity(Gravity.CENTER);
            itemView.setLayoutParams(itemParams);
            itemView.setBackgroundColor(0xffffffff);
            // An item titled exactly "删除" always gets the fixed color 0xffaf2920, whatever
            // itemTextColor is set to.
            if (itemList.get(i).getKey().equals("删除")) {
                itemView.setTextColor(0xffaf2920);
            } else {
                itemView.setTextColor(itemTextColor);
            }

            contentLayout.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14095, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (itemListener != null) {
                        itemListener.onItemSelected(i, itemList.get(i).getValue());
                    }
                    // Cleared before dismiss() so the onDismiss callback that follows does not
                    // also report (-1, "") after this selection.
                    callbackOnDismiss = false;
                    ActionSheetDialog.this.dismiss();
                }
            });

            Drawable bgHot = createCornerBackground(0xcccccccc, -1);
            Drawable bgDefault = createCornerBackground(0xffffffff, -1);

            if (i == 0) {
                bgHot = createCornerBackground(0xcccccccc, -1);
                bgDefault = createCornerBackground(0xffffffff, -1);

            }
            if (i == itemList.size() - 1) {
                bgHot = createCornerBackground(0xcccccccc, -1);
                bgDefault = createCornerBackground(0xffffffff, -1);

            }
            if (itemList.size() == 1) {
                bgHot = createCornerBackground(0xcccccccc, -1);
                bgDefault = createCornerBackground(0xffffffff, -1);
            }
            itemView.setBackgroundDrawable(createStateBackground(bgDefault, bgHot));
            // Only rows before the last get a 1 px divider, so with three rows there are two
            // dividers.
            if (i != itemList.size() - 1) {
                View divider = new View(context);
                divider.setBackgroundColor(0xffeeeeee);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                divider.setLayoutParams(dividerParams);
                contentLayout.addView(divider);
            }
        }

        // A thicker 5 px band follows the last row, separating the list from the cancel row. It is
        // added even when the map is empty.
        View divider = new View(context);
        divider.setBackgroundColor(0xffeeeeee);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
        divider.setLayoutParams(dividerParams);
        contentLayout.addView(divider);

        // Cancel label text is fixed here, and each populate call resets it.
        cancelButton.setText("取消");

        LinearLayout.LayoutParams cancelparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dipToPx(context, 48));
        cancelButton.setLayoutParams(cancelparams);
        cancelButton.setGravity(Gravity.CENTER);
        Drawable bgDefault = createCornerBackground(0xcccccccc, -1);
        Drawable bgHot = createCornerBackground(0xffffffff, -1);
        Drawable buttonBg = createStateBackground(bgHot, bgDefault);
        cancelButton.setBackgroundDrawable(buttonBg);

        // The same cancelButton is added every time this runs. It is removed first, so a second
        // call on one layout moves it below the new items.
        contentLayout.removeView(cancelButton);
        contentLayout.addView(cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14096, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Leaves callbackOnDismiss unchanged, so this dismissal reaches onDismiss and the
                // listener receives (-1, "").
                ActionSheetDialog.this.dismiss();
            }
        });
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 14094, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called for every dismissal, including back press. The listener hears (-1, "") unless a
        // row click cleared the flag first.
        if (itemListener != null && callbackOnDismiss) {
            itemListener.onItemSelected(-1, "");
        }
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
        // Can be set at any time before a row is tapped, because both click handlers and onDismiss
        // read itemListener when they fire.
        itemListener = listener;
    }

}
