/*
 * Shows one collection item's card: background images, a vertical title, decoration and 3D icons,
 * a voice button, and a BeiDouView ring that shares a SlideAnimator with the title, background and
 * decor views. The constructor inflates the layout, wires the click handlers and queues the ring's
 * line animation. Callers then push data in through the setters (VR media, picture URLs, voice
 * URL, name, ring labels) and drive scroll effects with applyScrollTransform. Clicks read that
 * stored data: the 3D icon opens the first VR item of media type 3 in a web view, the ring opens
 * the picture list, and the voice button cycles voiceStatus and reports the new status to a
 * listener. Each method first lets PatchProxy take over the call when PatchProxy reports support.
 */
package com.mirovik.qihang.wenbo.widget.beidou;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.gverticaltextview.lib.GVerticalTextView;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.f.CommonKeys;
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.jsbridge.JsCallData;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo;
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo;
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo;
import com.mirovik.qihang.wenbo.util.JsonUtils2;
import com.mirovik.qihang.wenbo.util.analytics.Tracker;
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class BeiDouFrame extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the longest collection name shown. setCollectionName keeps only the first 7
     * characters of a longer name.
     */
    private static final int MAX_NAME_LENGTH = 7;
    private static final float FOLD_RATIO = 2f;
    /**
     * 第一张背景图
     */
    private ImageView bgImageView;
    /**
     * 第二张背景图
     */
    private ImageView secondImageView;

    /**
     * 藏品名称
     */
    private GVerticalTextView collectionNameView;
    /**
     * 3D动效icon
     */
    private ImageView threeDIcon;
    private ImageView decorIcon;
    /**
     * 语音
     */
    private LinearLayout voiceLayout;
    private ImageView playIcon;
    private ImageView voiceIcon;

    /**
     * 北斗星环视图
     */
    private BeiDouView beiDouView;

    /**
     * Built once in initViews over the background, title and decor views, and shared with
     * beiDouView. setRecyclerView hands it one more view later.
     */
    private SlideAnimator animatorHelper;

    /**
     * Set by setVrMediaList. The 3D click searches this list for the first entry whose media type
     * is 3.
     */
    private List<? extends CollectionDetailBo.VrMedia> vrMediaList;
    /**
     * Cached layout params of the title. applyScrollTransform reuses them to move the title
     * through its left margin on every scroll update.
     */
    private FrameLayout.LayoutParams titleLayoutParams;
    /**
     * Passed unchanged to the picture viewer when the ring is clicked. Ring clicks do nothing
     * while this list is null or empty.
     */
    private List<String> relicPicUrls;
    /**
     * 0  初始化状态 或停止。
     * 1  播放状态
     * 2  暂停
     */
    private int voiceStatus = 0;
    /**
     * While this is null or empty, the voice button is hidden and voice clicks return without
     * acting.
     */
    private String contentVoiceUrl;
    /**
     * Set by the first qualifying 3D click ever, as remembered in SPUtils. It is cleared as soon
     * as the toast is shown.
     */
    private boolean showVrToast;
    private VrClickListener vrClickListener;
    private VoiceClickListener voiceClickListener;

    public BeiDouFrame(Context context) {
        this(context, null);
    }

    public BeiDouFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views must exist before listeners are bound to them. The line animation is posted last so
     * that it runs only after the frame is attached.
     */
    public BeiDouFrame(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindListeners();
        postAnimatorStart();
    }

    private void setContentVoiceVisible(boolean contentVoiceVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(contentVoiceVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13541, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if (contentVoiceVisible) {
            voiceLayout.setVisibility(VISIBLE);
        } else {
            voiceLayout.setVisibility(GONE);
        }
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13530, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout is inflated with no parent, so the root's own layout params from XML are
        // dropped and addView below gives it the FrameLayout defaults.
        View root = LayoutInflater.from(context).inflate(R.layout.component_bei_dou_frame, null);

        collectionNameView = root.findViewById(com.lfflowlayout.lib.R.id.tvItem);
        secondImageView = root.findViewById(R.id.ivSecond);
        bgImageView = root.findViewById(R.id.ivBg);
        threeDIcon = root.findViewById(R.id.iv3d);
        decorIcon = root.findViewById(R.id.ivArrow);
        beiDouView = root.findViewById(R.id.beiDouView);
        voiceLayout = root.findViewById(R.id.voiceLayout);
        playIcon = root.findViewById(R.id.ivPlayer);
        voiceIcon = root.findViewById(R.id.ivVoiceTips);

        // These casts require the title, background and ring views to sit directly in a
        // FrameLayout in the inflated layout.
        titleLayoutParams = (FrameLayout.LayoutParams) collectionNameView.getLayoutParams();
        FrameLayout.LayoutParams bgLayoutParams = (FrameLayout.LayoutParams) bgImageView.getLayoutParams();
        FrameLayout.LayoutParams beiDouLayoutParams = (FrameLayout.LayoutParams) beiDouView.getLayoutParams();

        // The same animator instance is given to beiDouView, so the ring and the views passed here
        // share one SlideAnimator.
        animatorHelper = new SlideAnimator(bgImageView, null, collectionNameView, decorIcon);
        beiDouView.setAnimatorHelper(animatorHelper);
        addView(root);
    }

    /**
     * 异步启动开场动画。
     */
    private void postAnimatorStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13529, new Class[0], Void.TYPE).isSupported)
            return;
        // View.post defers the start until the view is attached and the message queue reaches it,
        // rather than running it during construction.
        beiDouView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13549, new Class[0], Void.TYPE).isSupported)
                    return;
                beiDouView.startLineAnimation();
            }
        });
    }

    public void setBgImage(String image) {
        if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 13531, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null image gives an empty ImageBo, and a valid JSON string is parsed into an ImageBo
        // by MediaDbo. Any other string is treated as a plain URL and stored as both the L and the
        // O value. Only the O value is loaded into the background view.
        ImageBo bo;
        if (image == null) {
            bo = new ImageBo();
        } else {
            if (JsonUtils2.isValidJson(image)) {
                bo = MediaDbo.getInstance().json2Image(image);
            } else {
                bo = new ImageBo();
                bo.setL(image);
                bo.setO(image);
            }
        }
        GlideHelper.getRequestManager(this).load(bo.getO()).into(bgImageView);
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13528, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        threeDIcon.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13546, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With no VR media the click is only tracked, and nothing opens.
                if (vrMediaList == null || vrMediaList.isEmpty()) {
                    Tracker.ClickTracker.trackVrClick();
                    return;
                }
                CollectionDetailBo.VrMedia meidaInfo = null;
                // Only the first entry with media type 3 is used; later matches are ignored. If
                // none matches, the click is only tracked.
                for (CollectionDetailBo.VrMedia vrMedia : vrMediaList) {
                    if (vrMedia.mediaType == 3) {
                        meidaInfo = vrMedia;
                        break;
                    }
                }
                if (meidaInfo == null) {
                    Tracker.ClickTracker.trackVrClick();
                    return;
                }
                // The flag is stored in SharedPreferences under guideVersionKey plus the class's
                // simple name, so the toast is armed only on the first such click across app
                // launches. onWindowVisibilityChanged shows the toast when the window becomes
                // visible again.
                if (!SPUtils.getInstance().getBoolean(CommonKeys.guideVersionKey + BeiDouFrame.class.getSimpleName(), false)) {
                    SPUtils.getInstance().put(CommonKeys.guideVersionKey + BeiDouFrame.class.getSimpleName(), true);
                    showVrToast = true;
                }

                // The listener is told first, then the VR URL opens in the common web view, and
                // then the click is tracked.
                if (vrClickListener != null) {
                    vrClickListener.onVrClick(meidaInfo);
                }
                AppRouter.getInstance().openCommonWebView(new JsCallData(meidaInfo.mediaUrl));
                Tracker.ClickTracker.trackVrClick();
            }
        });
        beiDouView.setOnViewClickListener(new BeiDouView.OnViewClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onViewClick(float x, float y) {
                if (PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 13547, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (relicPicUrls == null || relicPicUrls.isEmpty()) {
                    return;
                }
                // This cast requires the list given to setRelicPicsList to be an ArrayList.
                AppRouter.getInstance().openCollectionImage((ArrayList<String>) relicPicUrls);
                Tracker.ClickTracker.trackRelicPicsClick();
            }
        });

        voiceLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13548, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                if (TextUtils.isEmpty(contentVoiceUrl))
                    return;
                // The status cycles from stopped (0) to playing (1), then paused (2), then playing
                // (1) again. The listener receives the new status, so the first click reports 1
                // together with the URL.
                if (voiceStatus == 0) {
                    setVoiceStatus(1);
                } else if (voiceStatus == 1) {
                    setVoiceStatus(2);
                } else if (voiceStatus == 2) {
                    setVoiceStatus(1);
                }
                if (voiceClickListener != null)
                    voiceClickListener.onVoiceClick(voiceStatus, contentVoiceUrl);
            }
        });

    }

    private void showPlayIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13544, new Class[0], Void.TYPE).isSupported)
            return;
        // The play state loads the voice drawable as a still bitmap. showStopIcon loads the same
        // drawable as a GIF, so it animates while the voice is playing.
        GlideHelper.getRetriever(getContext()).load(R.drawable.wenwu_voice_button_play).into(playIcon);
        GlideHelper.getRetriever(getContext()).asBitmap().load(R.drawable.wen_wu_voice).into(voiceIcon);
    }

    private void showStopIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13545, new Class[0], Void.TYPE).isSupported)
            return;
        GlideHelper.getRetriever(getContext()).load(R.drawable.wenwu_voice_button_stop).into(playIcon);
        GlideHelper.getRetriever(getContext()).asGif().load(R.drawable.wen_wu_voice).into(voiceIcon);
    }


    /**
     * 根据当前view的位置展示北斗星环
     *
     * @param positionOffset 偏移位置
     * @param positionOffsetPixels 偏移像素
     * @param offsetProgress 绝对偏移比例
     */
    public void applyScrollTransform(int positionOffset,
                                     float positionOffsetPixels,
                                     float offsetProgress) {
        if (PatchProxy.proxy(new Object[]{new Integer(positionOffset), new Float(positionOffsetPixels), new Float(offsetProgress)}, this, changeQuickRedirect, false, 13532, new Class[]{Integer.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // offsetProgress is capped at 0.5, so scales stay at or above half size and every alpha of
        // 1 − 2·progress stops at 0 instead of going negative. For example, 0.3 gives scale 0.7
        // and alpha 0.4, while 0.8 is capped to 0.5 and gives scale 0.5 and alpha 0.
        if (offsetProgress > 0.5f) {
            offsetProgress = 0.5f;
        }
        bgImageView.setScaleX(1f - offsetProgress);
        bgImageView.setScaleY(1f - offsetProgress);
        // The translation changes only while |positionOffsetPixels| is at most half of
        // positionOffset; beyond that, each view keeps its last translation. For example, with
        // positionOffset 1000 and positionOffsetPixels 400, 400 ≤ 500, so translationY becomes
        // −200.
        if (Math.abs(positionOffsetPixels) <= positionOffset / 2f) {
            bgImageView.setTranslationY(-1f * positionOffsetPixels / 2);
        }

        secondImageView.setScaleX(1f - offsetProgress);
        secondImageView.setScaleY(1f - offsetProgress);
        if (Math.abs(positionOffsetPixels) <= positionOffset / 2f) {
            secondImageView.setTranslationY(-1f * positionOffsetPixels / 2);
        }

        beiDouView.setScaleX(1f - offsetProgress);
        beiDouView.setScaleY(1f - offsetProgress);
        if (Math.abs(positionOffsetPixels) <= positionOffset / 2f) {
            beiDouView.setTranslationY(-1f * positionOffsetPixels / 2);
        }

        beiDouView.setAlpha(1f - 2 * offsetProgress);

        // The title slides left by twice its width times the progress. A 100 px wide title at
        // progress 0.25 gets a margin of −50, and at the 0.5 cap it moves a full −100. Setting the
        // params again is what applies the new margin.
        titleLayoutParams.leftMargin = (int) (-collectionNameView.getWidth() * 2 * offsetProgress);

        collectionNameView.setLayoutParams(titleLayoutParams);
        collectionNameView.setAlpha(1f - 2 * offsetProgress);
        decorIcon.setAlpha(1f - 2 * offsetProgress);
        threeDIcon.setAlpha(1f - 2 * offsetProgress);
    }

    public void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13536, new Class[0], Void.TYPE).isSupported)
            return;
        beiDouView.toBeiDou();
    }

    public boolean isBeiDouShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13537, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The ring counts as shown only when its animation is idle and its shape is BEI_DOU.
        // BeiDouLayoutManager uses this result to allow vertical scrolling.
        return beiDouView.isIdle() && beiDouView.getShape() == Shape.BEI_DOU;
    }

    public void set3dIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13539, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if (threeDIcon != null) {
            threeDIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }


    public void setBeiDou(String[] drawableIds) {
        if (PatchProxy.proxy(new Object[]{drawableIds}, this, changeQuickRedirect, false, 13533, new Class[]{String[].class}, Void.TYPE).isSupported)
            return;
        beiDouView.setDescribe(drawableIds);
    }


    public void setCollectionName(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 13534, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // A name longer than MAX_NAME_LENGTH is cut to its first 7 characters with no ellipsis.
        // Null and shorter names go to setText unchanged.
        if (name != null && name.length() > MAX_NAME_LENGTH) {
            collectionNameView.setText(name.substring(0, MAX_NAME_LENGTH));
        } else {
            collectionNameView.setText(name);
        }
    }

    public void setContentVoice(String contentVoiceUrl) {
        if (PatchProxy.proxy(new Object[]{contentVoiceUrl}, this, changeQuickRedirect, false, 13542, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // The button is visible only for a non-empty URL. The URL is stored in either case, and
        // the voice click checks it again.
        if (contentVoiceUrl == null || contentVoiceUrl.isEmpty()) {
            setContentVoiceVisible(false);
        } else {
            setContentVoiceVisible(true);
        }
        this.contentVoiceUrl = contentVoiceUrl;
    }

    public void setVoiceStatus(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 13543, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Setting the current status again returns early, so the icons are not reloaded. Statuses
        // 0 and 2 both show the play icon, and 1 shows the stop icon.
        if (voiceStatus == status)
            return;
        voiceStatus = status;
        if (status == 0) {
            showPlayIcon();
        } else if (status == 1) {
            showStopIcon();
        } else if (status == 2) {
            showPlayIcon();
        }
    }

    public void setRecyclerView(View extraView) {
        if (PatchProxy.proxy(new Object[]{extraView}, this, changeQuickRedirect, false, 13535, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        animatorHelper.setExtraView(extraView);
    }

    public void setTagClickListener(BeiDouView.OnTagClickListener onTagClickListener) {
        if (PatchProxy.proxy(new Object[]{onTagClickListener}, this, changeQuickRedirect, false, 13538, new Class[]{BeiDouView.OnTagClickListener.class}, Void.TYPE).isSupported)
            return;
        beiDouView.setOnTagClickListener(onTagClickListener);
    }

    public void setRelicPicsList(List<String> relicPicUrls) {
        this.relicPicUrls = relicPicUrls;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 13527, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        super.onWindowVisibilityChanged(visibility);

        // The VR toast is shown at most once per arming, because the flag is cleared before the
        // toast is built. The toast uses a custom layout, is centred and has the long duration.
        if (visibility == VISIBLE && showVrToast) {
            showVrToast = false;
            Toast toast = new Toast(getContext());

            View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.toast_center_layout, null);
            TextView textView = view.findViewById(R.id.toast_tips);
            textView.setText("VR体验完成\n成功解锁首个藏品馆收藏！");

            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void setOnVrClickListener(VrClickListener vrClickListener) {
        this.vrClickListener = vrClickListener;
    }

    public void setOnVoiceClickListener(VoiceClickListener voiceClickListener) {
        this.voiceClickListener = voiceClickListener;
    }

    public void setVrMediaList(List<? extends CollectionDetailBo.VrMedia> vrMediaList) {
        if (PatchProxy.proxy(new Object[]{vrMediaList}, this, changeQuickRedirect, false, 13540, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        this.vrMediaList = vrMediaList;

        // The 3D icon shows for any non-empty list, even one with no entry of media type 3. A
        // click on it then only tracks.
        if (vrMediaList == null || vrMediaList.isEmpty()) {
            set3dIconVisible(false);
        } else {
            set3dIconVisible(true);
        }

    }

    /**
     * Receives the chosen VR media entry just before its URL is opened.
     */
    public interface VrClickListener {
        void onVrClick(CollectionDetailBo.VrMedia vrMedia);
    }

    /**
     * clickType is voiceStatus after the click, so it is 1 for playing and 2 for paused.
     */
    public interface VoiceClickListener {
        void onVoiceClick(int clickType, String contentVoiceUrl);
    }
}
