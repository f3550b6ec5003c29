/*
 * Base for the app's activities that turns the Android lifecycle into fixed template hooks and
 * republishes every lifecycle step as an RxLifecycle ActivityEvent. onCreate applies the window
 * transition, emits CREATE, reads the extras, sets soft input and status bar, and then calls the
 * hooks. The later callbacks push START, RESUME, PAUSE, STOP and DESTROY into one BehaviorSubject,
 * which lifecycle, bindUntilEvent and bindToLifecycle all read. findCachedView keeps a lazily
 * created id-to-view map that onDestroy clears.
 */
package com.mirovik.qihang.wenbo.base;

import android.os.Bundle;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.CheckResult;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 页面基类
 * <p>
 * onCreate 中依次：getLayoutID → initPresenter → initialize → initGDirector → setEventAfterInit →
 * queryDataWhenCreate；onResume 调 viewWillAppear，onPause 调 viewWillDisappear，onDestroy 调 detachView。
 * 页面的 ActivityEvent 供 RxLifecycle 绑定请求。
 */
public abstract class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * 页面进出的过渡方式
     */
    public enum TransitionMode {
        RIGHT, BOTTOM, FADE, SCALE, SHARE
    }

    /**
     * A BehaviorSubject replays the latest event to each new subscriber. A binding made after
     * onResume therefore still sees RESUME, and bindToLifecycle ends it at PAUSE.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Created on the first findCachedView call, so it stays null on pages that never use the
     * cache.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * 启动页面时传入的参数
     */
    protected Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window transitions must be requested before the content is set.
        applyTransition(getOverridePendingTransitionMode());
        super.onCreate(savedInstanceState);
        // Emitted after super.onCreate and before any hook, so streams bound inside the hooks
        // already see CREATE and bindToLifecycle ends them at DESTROY.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // Null when the page was started without extras.
        mBundle = getIntent().getExtras();
        getWindow().setSoftInputMode(getSoftInputMode());
        if (isApplyStatusBarTranslucency()) {
            BarUtils.transparentStatusBar(this);
        }
        // Runs before setContentView, so the layout's views do not exist yet at this point.
        setEventBeforeInit();
        int layoutID = getLayoutID();
        // With a layout id of 0 nothing is inflated here, and the subclass provides its content
        // itself.
        if (layoutID != 0) {
            setContentView(layoutID);
        }
        initPresenter();
        initialize();
        initGDirector();
        setEventAfterInit();
        queryDataWhenCreate();
    }

    /**
     * Maps the mode to a window transition. RIGHT slides from the end edge, BOTTOM slides from the
     * bottom, FADE fades and SCALE uses Explode. A null mode returns before any feature is
     * requested.
     */
    private void applyTransition(TransitionMode mode) {
        if (mode == null) {
            return;
        }
        Transition transition;
        switch (mode) {
            case RIGHT:
                transition = new Slide(Gravity.END);
                break;
            case BOTTOM:
                transition = new Slide(Gravity.BOTTOM);
                break;
            case FADE:
                transition = new Fade();
                break;
            case SCALE:
                transition = new Explode();
                break;
            case SHARE:
            default:
                // Shared elements bring their own transition; the rest of the page stays put.
                transition = null;
                break;
        }
        // Requested for every non-null mode, SHARE included. SHARE pages therefore have activity
        // transitions enabled even though no enter or return transition is set.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        if (transition != null) {
            getWindow().setEnterTransition(transition);
            getWindow().setReturnTransition(transition);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        viewWillAppear();
    }

    @Override
    protected void onPause() {
        // PAUSE is emitted and viewWillDisappear runs before super.onPause, the reverse of
        // onResume where super runs first. Bindings that end at PAUSE are disposed before the
        // activity is actually paused.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        viewWillDisappear();
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Subclass cleanup and the view cache are released before super.onDestroy, after DESTROY
        // has already ended the bound streams.
        detachView();
        clearViewCache();
        super.onDestroy();
    }

    /**
     * 启动页面时传入的参数，没有时为 null
     */
    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * Looks up each id once. The first call for an id runs findViewById and stores the view, and
     * later calls return the stored view. A null lookup is stored as well, but get returns null
     * again, so the next call simply searches again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * 布局 id，为 0 时不设置布局
     */
    public abstract int getLayoutID();

    public abstract void initPresenter();

    public abstract void initialize();

    public abstract void initGDirector();

    public abstract void setEventBeforeInit();

    public abstract void setEventAfterInit();

    public abstract void queryDataWhenCreate();

    public abstract void viewWillAppear();

    public abstract void viewWillDisappear();

    /**
     * 页面销毁时释放 presenter 等
     */
    public void detachView() {
    }

    /**
     * 进出页面的过渡方式，null 为无过渡
     */
    public abstract TransitionMode getOverridePendingTransitionMode();

    public abstract int getSoftInputMode();

    public abstract boolean isApplyStatusBarTranslucency();

    @Override
    @CheckResult
    public Observable<ActivityEvent> lifecycle() {
        // hide() returns a read-only view of the subject, so callers can observe the events but
        // cannot push new ones.
        return lifecycleSubject.hide();
    }

    @Override
    @CheckResult
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @CheckResult
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
