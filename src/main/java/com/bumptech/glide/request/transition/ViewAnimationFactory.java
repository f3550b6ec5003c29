package com.bumptech.glide.request.transition;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

/**
 * A factory class that produces simple view animations.
 *
 * @param <R> The type of resource that will be displayed in the view.
 */
public class ViewAnimationFactory<R> implements TransitionFactory<R> {
  private final ViewTransition.ViewTransitionAnimationFactory animationFactory;
  private Transition<R> transition;

  /** Animates an existing animation. */
  private static class DirectAnimationFactory
      implements ViewTransition.ViewTransitionAnimationFactory {
    private final Animation animation;

    DirectAnimationFactory(Animation animation) {
      this.animation = animation;
    }

    @Override
    public Animation build(Context context) {
      // Every build returns this same Animation instance, so all transitions from this factory
      // share it.
      return animation;
    }
  }

  /** Animates an animation resource. */
  private static class ResourceAnimationFactory
      implements ViewTransition.ViewTransitionAnimationFactory {
    private final int resourceId;

    ResourceAnimationFactory(int resourceId) {
      this.resourceId = resourceId;
    }

    @Override
    public Animation build(Context context) {
      // A fresh Animation is loaded from the resource on each build.
      return AnimationUtils.loadAnimation(context, resourceId);
    }
  }

  /**
   * Constructor for a ViewAnimationFactory using a resource ID of an animation.
   *
   * @param animationId The android resource id of the animation.
   */
  public ViewAnimationFactory(int animationId) {
    this(new ResourceAnimationFactory(animationId));
  }

  /**
   * Constructor for a ViewAnimationFactory using a view animation object.
   *
   * @param animation View animation object that will run on the target view.
   */
  public ViewAnimationFactory(Animation animation) {
    this(new DirectAnimationFactory(animation));
  }

  ViewAnimationFactory(ViewTransition.ViewTransitionAnimationFactory animationFactory) {
    this.animationFactory = animationFactory;
  }

  @Override
  public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
    // Images served from the memory cache, or any resource after the first (such as a full image
    // replacing a thumbnail), get no animation and appear at once.
    if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
      return NoTransition.get();
    }
    // The ViewTransition is created on the first animated load and the same instance is returned
    // for every later one.
    if (transition == null) {
      transition = new ViewTransition<>(animationFactory);
    }
    return transition;
  }
}
