/*
 * Runs an AR scanning screen. Intent extras supply a list of animation URLs, a show type and a
 * jump link. onCreate starts a looping background sound, shows the overlay for the type and sizes
 * the animation view to the video's aspect ratio once the config is ready. Each key reported by
 * the AR base is matched against fixed keys for the current type to choose a URL from the list;
 * that file is downloaded and played on a loop. For type 2, the key also sets an award index that
 * a tap sends to the server, and the reply either shows a ticket alert or returns the screen to
 * scanning.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.cw.libar.BaseArActivity;
import com.mirovik.qihang.animplayer.AnimConfig;
import com.mirovik.qihang.animplayer.AnimView;
import com.mirovik.qihang.animplayer.listener.AnimListener;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.jsbridge.JsCallData;
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.net.NetCallback;
import com.mirovik.qihang.wenbo.net.ServiceFactory;
import com.mirovik.qihang.wenbo.net.download.DownloadCallback;
import com.mirovik.qihang.wenbo.net.download.DownloadManager;
import com.mirovik.qihang.wenbo.network.config.NetInterface;
import com.mirovik.qihang.wenbo.pojo.no.BaseNo;
import com.mirovik.qihang.wenbo.pojo.no.CulturalCustomNo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 扫描展开
 *
 * ar_type_2 会携带领奖的效果
 */
public class AugmentedImageActivity extends BaseArActivity {

    /**
     * Intent extra keys that callers use when starting this activity.
     */
    public static final String SHOW_IMAGE_ARRAY = "show_image_array";
    public static final String SHOW_TYPE = "show_type";
    public static final String JUMP_LINK = "jump_link";

    private AnimView animView;
    /**
     * Replaced by the intent's list in onCreate; a key only selects an entry if the list is long
     * enough.
     */
    private List<String> imageList = new ArrayList<>();
    private int showType;
    private FrameLayout fitToScanLayout;
    private MediaPlayer mediaPlayer;
    /**
     * True from the start of a download until it succeeds or fails; while true, further scans are
     * ignored.
     */
    private boolean loading;
    private ImageView receiverView;
    private FrameLayout ticketAlertLayout;
    private TextView ticketPriceView;
    private TextView ticketNameView;
    private String jumpLink;

    /**
     * 0 until a type-2 key matches, then the matched list position plus one (1 to 5); it is sent
     * to the server as the award content.
     */
    private int awardIndex;
    /**
     * Listener callbacks post their view changes through this handler so that they run on the main
     * thread.
     */
    private final Handler mainHandler2 = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_augment_image);

        Intent intent = getIntent();
        imageList = intent.getStringArrayListExtra(SHOW_IMAGE_ARRAY);
        showType = intent.getIntExtra(SHOW_TYPE, 0);
        jumpLink = intent.getStringExtra(JUMP_LINK);


        fitToScanLayout = findViewById(R.id.fl_fit_to_scan);
        animView = findViewById(R.id.player_view);

        // Type 1 uses the ar_type1 sound and shows its overlay. Type 2 and any other value use
        // ar_type2, and only types 1 and 2 reveal an overlay.
        if (showType == 1) {
            mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.ar_type1);
            findViewById(R.id.fl_type_1).setVisibility(View.VISIBLE);
        } else if (showType == 2) {
            mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.ar_type2);
            findViewById(R.id.fl_type_2).setVisibility(View.VISIBLE);
        } else {
            mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.ar_type2);
        }
        // The sound loops from here until onDestroy stops and releases it.
        mediaPlayer.setLooping(true);
        mediaPlayer.start();

        fitToScanLayout.setBackgroundColor(Color.TRANSPARENT);


        animView.setAnimListener(new AnimListener() {
            @Override
            public boolean onConfigReady(@NotNull final AnimConfig config) {
                mainHandler2.post(new Runnable() {
                    @Override
                    public void run() {
                        //计算并设置动画的大小
                        ViewGroup.LayoutParams params = animView.getLayoutParams();
                        // The height follows the video's aspect ratio at the current width. For
                        // example, width 1080 with a 720x1280 video gives 1080*1280 = 1382400, and
                        // / 720.0 = 1920 pixels.
                        params.height = (int) (animView.getWidth() * config.getVideoHeight() * 1.0f / config.getVideoWidth());
                        animView.setLayoutParams(params);
                    }
                });
                return true;
            }

            @Override
            public void onRender(final int frameIndex, @Nullable AnimConfig config) {
            }

            @Override
            public void onFailed(final int errorType, @Nullable final String errorMsg) {
            }

            @Override
            public void onComplete() {
                // Only type 1 brings back the scan hint when the animation completes; type 2
                // brings it back through the alert close button or a failed award request.
                if (showType == 1) {
                    mainHandler2.post(new Runnable() {
                        @Override
                        public void run() {
                            fitToScanLayout.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }

            @Override
            public void onStart() {

            }


            @Override
            public void onStop() {

            }
        });

        // 返回
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });


        if (showType == 1) {
            findViewById(R.id.iv_type_1_h5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // H5 跳转
                    AppRouter.getInstance().openCommonWebView(new JsCallData(jumpLink));
                }
            });

            // Tapping anywhere stops a running animation, and that is needed before a new scan is
            // accepted, because onArKeyReceived ignores keys while one runs.
            findViewById(R.id.fl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (animView.isRunning()) {
                        animView.stopPlay();
                    }

                }
            });
        }


        if (showType == 2) {
            receiverView = findViewById(R.id.iv_receiver);
            ticketAlertLayout = findViewById(R.id.fl_ticket_alert);
            ticketPriceView = findViewById(R.id.tv_ticket_price);
            ticketNameView = findViewById(R.id.tv_ticket_name);

            receiverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Tapping does nothing until a scanned key has set awardIndex.
                    if (awardIndex > 0) {
                        requestAward(awardIndex);
                    }

                }
            });


            findViewById(R.id.iv_alert_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Closing the ticket alert shows the scan hint again so that the user can scan
                    // another image.
                    ticketAlertLayout.setVisibility(View.GONE);
                    fitToScanLayout.setVisibility(View.VISIBLE);
                }
            });


        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.stop();
        mediaPlayer.release();
        animView.stopPlay();
    }

    @Override
    public void onArKeyReceived(String arKey) {
        // Scan events are dropped while a download is in flight or an animation is playing.
        if (loading) {
            return;
        }

        if (animView.isRunning()) {
            return;
        }

        String downloadUrl = null;
        // Each key is a fixed literal, and each also needs the list to hold that index. With no
        // match, downloadUrl stays null and the scan is ignored.
        if (showType == 1) {
            if ("10321571".equals(arKey) && imageList.size() > 0) {
                downloadUrl = imageList.get(0);
            }

            if ("10321577".equals(arKey) && imageList.size() > 1) {
                downloadUrl = imageList.get(1);
            }

            if ("10321579".equals(arKey) && imageList.size() > 2) {
                downloadUrl = imageList.get(2);
            }
        }

        if (showType == 2) {
            if ("10320923".equals(arKey) && imageList.size() > 0) {
                downloadUrl = imageList.get(0);
                // For example, the key tied to the third entry takes imageList.get(2) and sets
                // awardIndex to 3.
                awardIndex = 1;
            }

            if ("10320928".equals(arKey) && imageList.size() > 1) {
                downloadUrl = imageList.get(1);
                awardIndex = 2;
            }

            if ("10320930".equals(arKey) && imageList.size() > 2) {
                downloadUrl = imageList.get(2);
                awardIndex = 3;
            }

            if ("10320932".equals(arKey) && imageList.size() > 3) {
                downloadUrl = imageList.get(3);
                awardIndex = 4;
            }

            if ("10320933".equals(arKey) && imageList.size() > 4) {
                downloadUrl = imageList.get(4);
                awardIndex = 5;
            }
        }

        if (downloadUrl != null) {
            // The hint is hidden before the download starts; onError only shows a toast and does
            // not show it again.
            fitToScanLayout.setVisibility(View.GONE);
            DownloadManager.getInstance().download(downloadUrl, new DownloadCallback() {
                @Override
                public void onStart() {
                    loading = true;
                }

                @Override
                public void onError(final Exception e) {
                    loading = false;
                    ToastUtils.showShort("加载失败");
                }


                @Override
                public void onSuccess(final File file) {
                    loading = false;
                    if (file != null) {

                        animView.startPlay(file);
                        // A loop count of Integer.MAX_VALUE keeps the animation repeating until
                        // stopPlay is called.
                        animView.setLoop(Integer.MAX_VALUE);

                        if (showType == 2) {
                            // For type 2, the receive button appears 300 ms after playback starts,
                            // and only once a key has set awardIndex.
                            mainHandler2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (awardIndex > 0) {
                                        receiverView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, 300);
                        }
                    }
                }


            });


        }
    }

    private void requestAward(int awardIndex) {
        // The award index is sent as a string, so 3 becomes "3".
        HashMap params = new HashMap<>();
        params.put("activityId", "26");
        params.put("content", awardIndex + "");
        // The request runs on the io scheduler and delivers its callbacks on the main thread, so
        // the handlers below can update views directly.
        ServiceFactory.getInstance().create(NetInterface.class)
                .addCommonCustom(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallback() {
                    @Override
                    public void onSuccess(final BaseNo no) {
                        // The response is assumed to be a CulturalCustomNo; any other type throws
                        // ClassCastException.
                        handleSuccess((CulturalCustomNo) no);
                    }

                    @Override
                    public void onFail(final BaseNo no) {
                        handleFail((CulturalCustomNo) no);
                    }


                    public void handleFail(CulturalCustomNo no) {
                        // On failure, the screen returns to scanning: the animation stops, the
                        // receive button hides and the hint shows again.
                        animView.stopPlay();
                        receiverView.setVisibility(View.GONE);
                        fitToScanLayout.setVisibility(View.VISIBLE);

                    }


                    public void handleSuccess(CulturalCustomNo no) {
                        try {
                            // extendData is a JSON string. Both fields are read before any view
                            // changes, so if either key is missing, the JSONException is printed
                            // and the screen stays as it was.
                            JSONObject extendData = new JSONObject(no.data.extendData);

                            String content = extendData.getString("awardsAmount");
                            String remark = extendData.getString("awardsName");

                            receiverView.setVisibility(View.GONE);
                            ticketAlertLayout.setVisibility(View.VISIBLE);
                            ticketPriceView.setText(content);
                            ticketNameView.setText(remark);

                            // The animation stops only after the alert is filled; the scan hint
                            // stays hidden until the alert is closed.
                            animView.stopPlay();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }


}
