// Stand-in for the maker's UI library (nuanyin core): the fragment base with its life-cycle hooks and RxLifecycle events.
package com.mirovik.nuanyin.core.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The view is inflated from getLayoutID(), or taken from getReplaceView() when that is 0. Once it
 * exists the hooks run in this order: initPresenter, initialize, initGDirector, initListeners,
 * setEventAfterInit, initData, queryDataWhenCreate. detachView runs when the view is destroyed.
 * onFirstUserVisible runs once the view exists and the fragment is visible to the user; later
 * visibility changes call onUserVisible and onUserInvisible.
 */
public abstract class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    protected Context mContext;
    private View contentView;

    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isFirstResume = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutID = getLayoutID();
        if (layoutID != 0) {
            contentView = inflater.inflate(layoutID, container, false);
        } else {
            contentView = getReplaceView();
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initPresenter();
        initialize();
        initGDirector();
        initListeners();
        setEventAfterInit();
        initData();
        queryDataWhenCreate();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Outside a pager no visible hint arrives; a fragment that is visible from the start counts
        // as shown now.
        if (isFirstVisible && getUserVisibleHint()) {
            isFirstVisible = false;
            prepareFirstVisible();
        }
        prepareFirstVisible();
    }

    /**
     * The first of the two calls (view ready, first visible hint) marks the fragment ready, the
     * second one runs onFirstUserVisible, in either order.
     */
    private synchronized void prepareFirstVisible() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                prepareFirstVisible();
            } else {
                onUserVisible();
            }
        } else if (!isFirstVisible) {
            onUserInvisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // The first resume belongs to the first appearance, which onFirstUserVisible covers.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        if (!isFirstResume && getUserVisibleHint()) {
            onUserInvisible();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        detachView();
        super.onDestroyView();
        contentView = null;
        clearViewCache();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * The context the fragment is attached to (its activity); null before onAttach.
     */
    public Context getAppContext() {
        return mContext;
    }

    public View getContentView() {
        return contentView;
    }

    public View findCachedView(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    public void clearViewCache() {
    }

    /**
     * Lets subclasses send the events of their own visibility to the RxLifecycle bindings.
     */
    protected BehaviorSubject<FragmentEvent> lifecycleSubject() {
        return lifecycleSubject;
    }

    public abstract int getLayoutID();

    /**
     * The view used when getLayoutID() is 0.
     */
    public abstract View getReplaceView();

    public abstract void initData();

    public abstract void initListeners();

    public void initPresenter() {
    }

    public void initialize() {
    }

    public void initGDirector() {
    }

    public void setEventAfterInit() {
    }

    public void queryDataWhenCreate() {
    }

    public void detachView() {
    }

    public void onFirstUserVisible() {
    }

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    @Override
    @CheckResult
    @NonNull
    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    @CheckResult
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @CheckResult
    @NonNull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
