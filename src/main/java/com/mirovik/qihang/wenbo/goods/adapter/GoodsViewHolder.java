/*
 * Renders one product card in a banner: createView inflates the card layout and caches its cover,
 * title, price and buy views, and bindData fills them from a GoodsBo and wires the clicks. The
 * whole card and the buy button both open the product's details through AppRouter and record a
 * goods click. No playback happens here, so the pause and resume callbacks are empty.
 */
package com.mirovik.qihang.wenbo.goods.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.mirovik.qihang.gbanner.holder.BannerHolder;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo;
import com.mirovik.qihang.wenbo.util.FontManager;
import com.mirovik.qihang.wenbo.util.MoneyUtils;
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper;

public class GoodsViewHolder implements BannerHolder<GoodsBo> {
    private RelativeLayout container;
    private ImageView coverView;
    private TextView titleView;
    private TextView actionView;
    private TextView priceView;

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the layout's root params are not applied here; the pager
        // adds the view to its container later.
        View view = LayoutInflater.from(context).inflate(R.layout.component_collection_details_goods, null);
        container = view.findViewById(R.id.layout_goods_root);
        coverView = view.findViewById(R.id.iv_image);
        titleView = view.findViewById(R.id.tvItem);
        priceView = view.findViewById(R.id.text_price);
        actionView = view.findViewById(R.id.text_buy);
        return view;
    }

    @Override
    public void onPause(Context context, int position, GoodsBo data) {

    }

    @Override
    public void onResume(Context context, int position, GoodsBo data) {
    }

    @Override
    public void bindData(final Context context, int position, final GoodsBo data) {
        // A cover JSON that fails to parse is caught and logged. The URL then stays empty, and
        // Glide falls back to the loading drawable set as its error image.
        ImageBo imageBo = null;
        try {
            imageBo = GsonUtils.getInstance().fromJson(data.getCoverUrl(), ImageBo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "";
        if (imageBo != null && imageBo.getM() != null) {
            url = imageBo.getM();
        }
        GlideHelper.getRetriever(context)
                .load(url)
                .fitCenter()
                .placeholder(R.drawable.collection_list_loading)
                .error(R.drawable.collection_list_loading)
                .dontAnimate()
                .into(coverView);
        titleView.setText(data.getProductName());
        // Every title uses the single typeface held by FontManager.
        titleView.setTypeface(FontManager.getInstance().getTypeface());
        // The price is built as two spans, the currency sign at 12 and the formatted amount at 17,
        // both in scaled pixels, so the amount reads larger than the sign.
        SpannableStringBuilder stringBuilder = new SpanUtils()
                .append("¥")
                .setFontSize(12, true)
                .append(MoneyUtils.formatAmount(data.getPrice()))
                .setFontSize(17, true)
                .create();
        priceView.setText(stringBuilder);
        // Both listeners capture the item bound in this call, and rebinding replaces them, so a
        // click opens the latest bound product.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.getInstance().openGoodsDetails(data.getId());
                ClickTracker.trackGoodsClick();
            }
        });

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.getInstance().openGoodsDetails(data.getId());
                ClickTracker.trackGoodsClick();
            }
        });
    }
}
