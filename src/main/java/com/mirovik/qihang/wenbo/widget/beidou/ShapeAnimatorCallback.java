/*
 * Callbacks for the two switch animations; each direction reports a start, each frame's fraction
 * and an end.
 */
package com.mirovik.qihang.wenbo.widget.beidou;

/**
 * 北斗图与目录之间切换动画的进度回调：切到目录（catalog）和切回北斗图（beiDou）各有开始、进度（0~1）、结束。
 */
public interface ShapeAnimatorCallback {

    void onCatalogAnimationStart();

    void onCatalogAnimationUpdate(float fraction);

    void onCatalogAnimationEnd();

    void onBeiDouAnimationStart();

    void onBeiDouAnimationUpdate(float fraction);

    void onBeiDouAnimationEnd();
}
