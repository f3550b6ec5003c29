/*
 * Connects named EventBus keys to handler methods on whatever object is passed to generate. The
 * object's runtime class is tested against a fixed series of presenter, widget and listener types,
 * and each test that matches attaches one subscriber to one key. Each subscriber subscribes and
 * delivers on the scheduler EventBus returns for ThreadMode.MAIN. It checks the payload's type
 * and, if it fits, calls the matching method on the bound object; handlers that take no argument
 * ignore the payload. Every subscriber made goes into a single BindingSet, which is returned as
 * that object's GpolloBinder. The only shared state is the lazily created instance behind
 * instance(); callers fetch it, then call generate once for each object they want bound.
 */
package com.mirovik.gpollo.generate;

import com.mirovik.core.annotations.entity.BindingSet;
import com.mirovik.core.annotations.entity.ThreadMode;

import com.mirovik.core.annotations.EventBus;
import com.mirovik.core.annotations.contrace.GpolloBinder;
import com.mirovik.core.annotations.contrace.GpolloBinderGenerator;

/**
 * Has no instance fields, so generate depends only on its argument and on EventBus, and any
 * instance behaves like any other.
 */
public final class GpolloBinderGeneratorImpl_app implements GpolloBinderGenerator {
  /**
   * The shared generator. It is null until the first instance() call, and the code shown reads and
   * writes it only inside the synchronized instance() method.
   */
  private static GpolloBinderGenerator instance;

  /**
   * Static synchronized, so concurrent first calls queue on the class lock and cannot both see
   * null and build two objects. Every later call returns the object created by the first call.
   */
  public static synchronized GpolloBinderGenerator instance() {
    // Lazy creation: nothing is built until a caller first asks for the generator.
    if(instance == null) {
      instance = new GpolloBinderGeneratorImpl_app();
    }
    return instance;
  }

  /**
   * Builds every subscription that the object's type calls for. The tests run top to bottom with
   * no else, so an object that matches several blocks gets one subscriber per matching block, and
   * an object that matches none gets an empty set back. A null bindObject throws
   * NullPointerException at the first getClass call. Each anonymous subscriber captures
   * bindObject, so the object stays reachable for as long as its subscribers are held.
   */
  @Override
  public GpolloBinder generate(Object bindObject) {
    // Collects every subscriber made below and is itself returned as the GpolloBinder, so the
    // caller's only handle on this object's subscriptions is this set.
    final BindingSet bindingSet = new BindingSet();
    // isAssignableFrom is true when the runtime class is Collection2Presenter or any subtype of
    // it. Five more blocks here test Collection2Presenter (card update, card end, login, search
    // and search text), and each adds its own subscriber.
    if (com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      // One key, "event_filter_select", is observed. subscribeOn and observeOn both take the
      // ThreadMode.MAIN scheduler, so onNext runs there. subscribeWith returns the same
      // DisposableSubscriber, and that subscriber is what the set stores.
      bindingSet.add(EventBus.observe(new String[]{"event_filter_select"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            // Errors are only printed. After onError the stream has ended for this subscriber
            // under the Reactive Streams rules, so no later filter selection reaches the presenter
            // unless generate binds it again.
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              // This cast cannot fail, because the subscriber exists only after the type test
              // above matched bindObject's class.
              final com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter presenter = (com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter) bindObject;
              // Payloads are filtered by type. A List of any size, even an empty one, reaches
              // onFilterSelect unchanged, while a String, a Map or null is dropped silently. The
              // raw List cast checks no element types, so the handler gets whatever elements the
              // publisher put in.
              if (data instanceof java.util.List) {
                presenter.onFilterSelect((java.util.List) data);
              }
            }

            // Completion needs no action here; the subscriber simply stops receiving.
            @Override
            public void onComplete() {
            }
          }));
    }
    // GoodsDetailsPresenter gets this block and the share block that follows.
    // "event_shopping_cart_num_changed" is also bound in this method for CrowdFundingPresenter,
    // GoodsPresenter, GoodsRelevantPresenter and HomePresenter, so one post can notify several
    // bound objects.
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsDetailsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_shopping_cart_num_changed"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // The payload is never read, so an item of any type posted under this key calls
            // onShoppingCartNumChanged once.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsDetailsPresenter) bindObject).onShoppingCartNumChanged();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // GoodsDetailsPresenter is tested a second time instead of in one merged block, so each key
    // gets its own subscriber and its own entry in the set.
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsDetailsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_share_goods_detail"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.goods.presenter.GoodsDetailsPresenter presenter = (com.mirovik.qihang.wenbo.goods.presenter.GoodsDetailsPresenter) bindObject;
              // Only a FunctionType goes on to onShareFunction; a String or null is ignored.
              // CreationDetailPresenter's "event_share_creation_detail" block uses the same
              // payload type and method name.
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.FunctionType) {
                presenter.onShareFunction((com.mirovik.qihang.wenbo.pojo.bo.FunctionType) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // EvaluatingPresenter also binds the shared "event_photo_preview_blog_publish_del" key further
    // down; this block covers "event_photo_selected_evaluation".
    if (com.mirovik.qihang.wenbo.order.presenter.EvaluatingPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_selected_evaluation"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.EvaluatingPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.EvaluatingPresenter) bindObject;
              // A List is forwarded as the same object, so a two-element list arrives with two
              // elements. A single non-list item is dropped rather than wrapped in a list.
              if (data instanceof java.util.List) {
                presenter.onPhotoSelected((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Blog2Presenter is tested in five blocks. Here it binds "event_start_blog", which
    // MainPresenter also binds with the same Integer payload and method name, so one Integer post
    // reaches both types.
    if (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_start_blog"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter) bindObject;
              // Only a boxed Integer passes. A Long, or a number posted as a String, is not
              // converted and never reaches onStartBlog.
              if (data instanceof java.lang.Integer) {
                presenter.onStartBlog((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MinePublishDetailPresenter2 binds "event_dialog_cancel_published_detail2", and so does
    // MinePublishDetailPresenter further down. A single cancel post therefore reaches a bound
    // object of either type.
    if (com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_cancel_published_detail2"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // The payload is ignored; each item calls onDialogCancel once.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2) bindObject).onDialogCancel();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // ArticleSearchPresenter binds "event_search" here and "event_search_text" later.
    // "event_search" is also bound for UserSearchPresenter, TopicSearchPresenter,
    // Collection2Presenter and CraftSearchPresenter, and each of them forwards a String.
    if (com.mirovik.qihang.wenbo.search.presenter.ArticleSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_search"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.ArticleSearchPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.ArticleSearchPresenter) bindObject;
              // Any String, the empty one included, is passed to onSearch unchanged; no trimming
              // or emptiness check happens here.
              if (data instanceof String) {
                presenter.onSearch((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MainPresenter has the most blocks in this method, nine in all. They cover four switch keys
    // (this home key, collection, goods classify and blog), dialog cancel and confirm, message
    // point, blog start and blog-community start.
    if (com.mirovik.qihang.wenbo.search.presenter.MainPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_switch_main2_home"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // Signal-only key: onSwitchHome takes no argument, so whatever was posted is
            // discarded.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.MainPresenter) bindObject).onSwitchHome();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Mine4Presenter and Mine5Presenter both bind "event_exit_login" to onLoginExit, so one logout
    // post reaches whichever of them is bound.
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine4Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_exit_login"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onLoginExit runs for every item, with no check on the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.Mine4Presenter) bindObject).onLoginExit();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // OrderConfirmPresenter is tested in five blocks (new address, coupon, custom goods info,
    // receipt and address manager), and each key expects its own payload type.
    if (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_address_new_order_confirm"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter) bindObject;
              // Only an AddressBo reaches onNewAddress; any other payload is dropped. The later
              // address-manager block takes the same AddressBo type but calls onAddressManager.
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.AddressBo) {
                presenter.onNewAddress((com.mirovik.qihang.wenbo.pojo.bo.AddressBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // PaymentPickPresenter binds this close key and, later, "event_pay_resp"; neither handler
    // takes an argument.
    if (com.mirovik.qihang.wenbo.order.presenter.PaymentPickPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_close_pay_pick"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // Each item, whatever its content, calls onClosePayPick once.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.order.presenter.PaymentPickPresenter) bindObject).onClosePayPick();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // SecondLevelCommentPresenter has six blocks: a received key and a deleted key for each of
    // special, course and blog comments. This key is also bound for CommentDetail2Presenter and
    // CommentDetailPresenter2.
    if (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_special_second_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter) bindObject;
              // A String goes to onSpecialCommentReceived; null or a non-String payload is
              // skipped.
              if (data instanceof String) {
                presenter.onSpecialCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MainPresenter's dialog-cancel key. The matching confirm key is a separate block below with
    // its own handler.
    if (com.mirovik.qihang.wenbo.search.presenter.MainPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_cancel_main"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onDialogCancel gets nothing from the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.MainPresenter) bindObject).onDialogCancel();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CourseDetailPresenter also binds "event_login_success" further down; this block takes
    // Integer payloads from "event_course_subscribe".
    if (com.mirovik.qihang.wenbo.course.presenter.CourseDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_course_subscribe"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.course.presenter.CourseDetailPresenter presenter = (com.mirovik.qihang.wenbo.course.presenter.CourseDetailPresenter) bindObject;
              // An Integer is passed on boxed, so a posted Integer 1 arrives as 1. A Long 1L is
              // filtered out because instanceof Integer is false for it.
              if (data instanceof java.lang.Integer) {
                presenter.onSubscribe((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MineAccountManagementPresenter binds a cancel key here and a confirm key later, each routed
    // to a different no-argument handler.
    if (com.mirovik.qihang.wenbo.mine.presenter.MineAccountManagementPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_cancel_mine_account_management"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // Whatever was posted is discarded before onDialogCancel runs.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MineAccountManagementPresenter) bindObject).onDialogCancel();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Pairs with "event_dialog_cancel_main" above. Confirm and cancel arrive on different keys, so
    // they call different MainPresenter methods.
    if (com.mirovik.qihang.wenbo.search.presenter.MainPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_confirm_main"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // Any item, of any type, triggers onDialogConfirm.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.MainPresenter) bindObject).onDialogConfirm();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CommentDetail2Presenter is a different type from CommentDetailPresenter2, which is bound
    // further down, and has four blocks. It shares "event_special_second_level_comment" with
    // SecondLevelCommentPresenter and CommentDetailPresenter2.
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetail2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_special_second_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentDetail2Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentDetail2Presenter) bindObject;
              // The String goes to onSpecialCommentReceived. CommentDetailPresenter2, bound to the
              // same key, calls onSpecialSecondLevelCommentReceived instead.
              if (data instanceof String) {
                presenter.onSpecialCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // TopicDetailPresenter binds four keys: this remark key, "event_photo_topic_pic", and a dialog
    // confirm key and a dialog cancel key.
    if (com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_mine_info_topic_remark"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter) bindObject;
              // An empty String still passes the instanceof test and reaches
              // onReceiveEditMineTopicRemark; non-Strings do not.
              if (data instanceof String) {
                presenter.onReceiveEditMineTopicRemark((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BlogList2Presenter binds only "event_blog2_filter_select_total". ArtistListPresenter binds
    // the different string "event_blog2_filter_select", with a List payload.
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogList2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_blog2_filter_select_total"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogList2Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogList2Presenter) bindObject;
              // Only an Integer reaches onFilterTotal; a count posted as a Long or a String is
              // ignored.
              if (data instanceof java.lang.Integer) {
                presenter.onFilterTotal((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Mine5Presenter binds three keys: this Boolean setting-point key, an Integer message-point
    // key and "event_exit_login".
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_mine_setting_point_mine5"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter) bindObject;
              // Boolean.TRUE or Boolean.FALSE is passed to onSettingPoint. Nothing converts other
              // types, so a posted String "true" or an Integer 1 does nothing.
              if (data instanceof java.lang.Boolean) {
                presenter.onSettingPoint((java.lang.Boolean) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // NavigateBar is matched exactly like the presenters and has four blocks here: tailored photo,
    // evaluation submit, expression and selected photos.
    if (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_tailor_chat"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              // The local variable is named presenter in every block, but here it holds the
              // NavigateBar that matched the test above, so the cast cannot throw.
              final com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar presenter = (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar) bindObject;
              // A WBFile goes to onPhotoTailor. PersonalInfoPresenter takes WBFile the same way
              // from "event_photo_tailor_personalInformation".
              if (data instanceof com.mirovik.qihang.wenbo.pojo.po.WBFile) {
                presenter.onPhotoTailor((com.mirovik.qihang.wenbo.pojo.po.WBFile) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // WBSharePresenterImpl and its subtypes match here. It binds this expression key and, later,
    // "event_topic_select_wbshare".
    if (com.mirovik.qihang.wenbo.search.presenter.WBSharePresenterImpl.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_expression_selected_wbshare"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.WBSharePresenterImpl presenter = (com.mirovik.qihang.wenbo.search.presenter.WBSharePresenterImpl) bindObject;
              // A String goes to onMessage; any other type is dropped.
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Collection2Presenter's card-update key carries a CollectionDetailBo. Its card-end key
    // further down is signal-only.
    if (com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_collection_card_update"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter presenter = (com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter) bindObject;
              // Only a CollectionDetailBo reaches onUpdateItem; a null payload fails instanceof
              // and is skipped.
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo) {
                presenter.onUpdateItem((com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // The deleted key that pairs with SecondLevelCommentPresenter's special-comment key. Unlike
    // that key, it passes no String.
    if (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_special_second_level_comment_deleted"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onSpecialCommentDeleted is called with no argument, so anything posted with the
            // deletion is not passed on.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter) bindObject).onSpecialCommentDeleted();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CrowdFundingPresenter is the second of the five types bound to
    // "event_shopping_cart_num_changed", with the same handler name as the others.
    if (com.mirovik.qihang.wenbo.goods.presenter.CrowdFundingPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_shopping_cart_num_changed"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // Payload unused; each item calls onShoppingCartNumChanged once.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.CrowdFundingPresenter) bindObject).onShoppingCartNumChanged();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MainPresenter's collection switch key. Like the home and goods-classify keys it passes
    // nothing to its handler, while the blog switch key further down passes an Integer.
    if (com.mirovik.qihang.wenbo.search.presenter.MainPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_switch_main2_collection"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onSwitchCollection runs whatever the payload's value or type.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.MainPresenter) bindObject).onSwitchCollection();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // GoodsPresenter is the third type bound to the cart-count key in this method.
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_shopping_cart_num_changed"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // No payload check; each item makes one call.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsPresenter) bindObject).onShoppingCartNumChanged();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Collection2Presenter's card-end key. It carries nothing to the handler, unlike the
    // CollectionDetailBo update key.
    if (com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_collection_card_end"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onCardEnd takes no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter) bindObject).onCardEnd();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CustomPlaceOrderPresenter has four blocks: network-album selection and deletion, and
    // custom-place-order photo selection and deletion.
    if (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_selected_network_album"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter presenter = (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter) bindObject;
              // Only a List is forwarded to onNetworkImageSelected. Element types are unchecked,
              // so the presenter receives whatever the publisher put in.
              if (data instanceof java.util.List) {
                presenter.onNetworkImageSelected((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // The course-comment deleted key is also bound for CommentListPresenter and
    // ChapterDetailPresenter, each with a differently named no-argument method.
    if (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_course_second_level_comment_deleted"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onCourseCommentDeleted ignores the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter) bindObject).onCourseCommentDeleted();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MinePublishDetailPresenter binds the same "_detail2" cancel string as
    // MinePublishDetailPresenter2. A class assignable to both types would get two subscribers, one
    // from each block.
    if (com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_cancel_published_detail2"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onDialogCancel is called without the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter) bindObject).onDialogCancel();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // ShoppingCartPresenter binds only "event_shopping_cart_synchronous_finish".
    if (com.mirovik.qihang.wenbo.goods.presenter.ShoppingCartPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_shopping_cart_synchronous_finish"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // The payload is dropped before onShoppingCartSynchronized runs.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.ShoppingCartPresenter) bindObject).onShoppingCartSynchronized();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // The course-comment received key is also bound for ChapterDetailPresenter, which forwards the
    // same String to onSecondLevelCommentReceived.
    if (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_course_second_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter) bindObject;
              // A String goes to onCourseCommentReceived; anything else is skipped.
              if (data instanceof String) {
                presenter.onCourseCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BlogPublishPresenter2 binds four keys containing "publish2": topic, expression, photo delete
    // and video. BlogPublishPresenter and RichEdit bind look-alike keys that are different
    // strings, so they never get these posts.
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_topic_select_blog_publish2"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2) bindObject;
              // A TopicBo goes to onTopicSelected. The same payload type drives
              // BlogPublishPresenter and RichEdit, and WBSharePresenterImpl through onTopic.
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.TopicBo) {
                presenter.onTopicSelected((com.mirovik.qihang.wenbo.pojo.bo.TopicBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BlogPublishPresenter binds four keys: this expression key, the shared photo-delete key,
    // photo selection and topic selection.
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_expression_selected_blog_publish"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter) bindObject;
              // A String goes to onExpressionSelected. NavigateBar, RichEdit and
              // BlogPublishPresenter2 do the same from their own keys.
              if (data instanceof String) {
                presenter.onExpressionSelected((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BlogDetails2Presenter and BlogDetails3Presenter both bind "event_feed_first_level_comment",
    // and both call onFeedCommentReceived.
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogDetails2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_feed_first_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogDetails2Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogDetails2Presenter) bindObject;
              // Only a String payload reaches onFeedCommentReceived.
              if (data instanceof String) {
                presenter.onFeedCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // AddressManagerPresenter expects a String from this key, while OrderConfirmPresenter's
    // address keys expect AddressBo. A payload of one type never satisfies the other's check.
    if (com.mirovik.qihang.wenbo.mine.presenter.AddressManagerPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_address_new_address_manager"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.AddressManagerPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.AddressManagerPresenter) bindObject;
              // A String goes to onReceiveAddressNew; an AddressBo posted here would be dropped.
              if (data instanceof String) {
                presenter.onReceiveAddressNew((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // First of four blocks on "event_photo_preview_blog_publish_del". RefundApplyPresenter,
    // EvaluatingPresenter, FeedbackPresenter and BlogPublishPresenter each bind it and call
    // onPhotoDel with a String.
    if (com.mirovik.qihang.wenbo.order.presenter.RefundApplyPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_preview_blog_publish_del"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.RefundApplyPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.RefundApplyPresenter) bindObject;
              // A String goes to onPhotoDel; other types are skipped.
              if (data instanceof String) {
                presenter.onPhotoDel((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BlogDetails3Presenter binds this first-level comment deleted key and, later, the feed
    // comment key.
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogDetails3Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_blog_first_level_comment_deleted"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // loadComments is called directly and the payload is ignored, so each deletion item
            // triggers one call.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.BlogDetails3Presenter) bindObject).loadComments();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // EvaluatingPresenter is the second listener on the shared photo-delete key.
    if (com.mirovik.qihang.wenbo.order.presenter.EvaluatingPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_preview_blog_publish_del"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.EvaluatingPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.EvaluatingPresenter) bindObject;
              // Only a String reaches onPhotoDel.
              if (data instanceof String) {
                presenter.onPhotoDel((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // FeedbackPresenter binds the shared photo-delete key and, separately,
    // "event_photo_opinion_feedback" for picked photos.
    if (com.mirovik.qihang.wenbo.mine.presenter.FeedbackPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_preview_blog_publish_del"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.FeedbackPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.FeedbackPresenter) bindObject;
              // Non-String payloads are dropped before onPhotoDel.
              if (data instanceof String) {
                presenter.onPhotoDel((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BlogPublishPresenter is the fourth listener on the photo-delete key, so one post reaches all
    // four types if each has a binding.
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_preview_blog_publish_del"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter) bindObject;
              // The String is forwarded unchanged to onPhotoDel.
              if (data instanceof String) {
                presenter.onPhotoDel((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BrowseTrackGoodsPresenter binds the "_goods_refresh" string and
    // BrowseTrackCollectionPresenter the "_collection_refresh" one. BrowseTrack2Presenter binds
    // the plain "event_dialog_confirm_track_clean", and none of the three receives another's
    // posts.
    if (com.mirovik.qihang.wenbo.mine.presenter.BrowseTrackGoodsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_confirm_track_clean_goods_refresh"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // Each item calls onDialogConfirmRefresh once.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.BrowseTrackGoodsPresenter) bindObject).onDialogConfirmRefresh();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // OrderConfirmPresenter's coupon key, which expects a CouponBo.
    if (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_coupon_select_order_confirm"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter) bindObject;
              // Only a CouponBo reaches onCouponSelect. A null payload fails instanceof, so
              // posting null here does not reach the presenter.
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.CouponBo) {
                presenter.onCouponSelect((com.mirovik.qihang.wenbo.pojo.bo.CouponBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // SplashPresenter binds a terms cancel key here and a terms confirm key later.
    if (com.mirovik.qihang.wenbo.search.presenter.SplashPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_cancel_terms"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onDialogCancel is called with nothing from the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.SplashPresenter) bindObject).onDialogCancel();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BlogPublishPresenter2's expression key, a separate string from BlogPublishPresenter's
    // "event_expression_selected_blog_publish".
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_expression_selected_blog_publish2"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2) bindObject;
              // A String goes to onExpressionSelected.
              if (data instanceof String) {
                presenter.onExpressionSelected((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MainPresenter's goods-classify switch key.
    if (com.mirovik.qihang.wenbo.search.presenter.MainPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_switch_main2_goods_classify"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // The payload is ignored before onSwitchGoodsClassify.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.MainPresenter) bindObject).onSwitchGoodsClassify();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // OrderConfirmPresenter gets a String from "event_custom_goods_details_info_set".
    // CustomGoodsDetailsPresenter binds the matching "_get" key, which is signal-only.
    if (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_custom_goods_details_info_set"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter) bindObject;
              // The payload is forwarded to onCustomGoodsDetailsInfoSet only when it is a String.
              if (data instanceof String) {
                presenter.onCustomGoodsDetailsInfoSet((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BrowseTrack2Presenter binds only this key.
    if (com.mirovik.qihang.wenbo.mine.presenter.BrowseTrack2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_confirm_track_clean"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // Whatever was posted is ignored before onDialogConfirm.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.BrowseTrack2Presenter) bindObject).onDialogConfirm();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // RichEdit is matched like the presenters and has four keys, all ending in "publish3": topic,
    // photo selection, photo add and expression.
    if (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_topic_select_blog_publish3"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit presenter = (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit) bindObject;
              // A TopicBo goes to onTopicSelected; other types are dropped.
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.TopicBo) {
                presenter.onTopicSelected((com.mirovik.qihang.wenbo.pojo.bo.TopicBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Of MainPresenter's four switch keys, only "event_switch_main2_blog" carries data to its
    // handler, an Integer.
    if (com.mirovik.qihang.wenbo.search.presenter.MainPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_switch_main2_blog"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.MainPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.MainPresenter) bindObject;
              // The Integer goes boxed to onSwitchBlog. Blog2Presenter binds the different string
              // "event_switch_main2_blog_child" with its own Integer handler.
              if (data instanceof java.lang.Integer) {
                presenter.onSwitchBlog((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MuseumFragmentPresenter binds this page-change key and a refresh key later.
    if (com.mirovik.qihang.wenbo.mine.presenter.MuseumFragmentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_museum_list_activity_page_changed"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.MuseumFragmentPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.MuseumFragmentPresenter) bindObject;
              // Posting Integer 2 calls onPageChanged(2); a Long 2L fails instanceof and is
              // ignored.
              if (data instanceof java.lang.Integer) {
                presenter.onPageChanged((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // PersonalInfoPresenter binds three keys: a tailored photo as WBFile, and a nickname and a
    // signature as Strings.
    if (com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_tailor_personalInformation"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter) bindObject;
              // Only a WBFile goes on to onPhotoTailor.
              if (data instanceof com.mirovik.qihang.wenbo.pojo.po.WBFile) {
                presenter.onPhotoTailor((com.mirovik.qihang.wenbo.pojo.po.WBFile) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // UserSearchPresenter binds "event_search" here and "event_search_text" later, with separate
    // handlers.
    if (com.mirovik.qihang.wenbo.search.presenter.UserSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_search"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.UserSearchPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.UserSearchPresenter) bindObject;
              // A String goes to onSearch.
              if (data instanceof String) {
                presenter.onSearch((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CollectionDetailPresenter binds three keys: this first-level deleted key and the first-level
    // and second-level comment keys.
    if (com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_collection_first_level_comment_deleted"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onCommentDeleted gets nothing from the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter) bindObject).onCommentDeleted();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CouponListPresenter binds only "event_coupon_exchange_coupon".
    if (com.mirovik.qihang.wenbo.mine.presenter.CouponListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_coupon_exchange_coupon"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // Each item calls onCouponExchanged once, whatever it carries.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.CouponListPresenter) bindObject).onCouponExchanged();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // GlobalSearchPresenter3 binds three keys: this mode-change key, "event_close_global_search3"
    // and "event_delete_text_search6".
    if (com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_search_mode_changed_search6"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3 presenter = (com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3) bindObject;
              // A String goes to onSearchModeChanged; other types are skipped.
              if (data instanceof String) {
                presenter.onSearchModeChanged((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // First of three "event_login_success" blocks. Collection2Presenter, CourseDetailPresenter and
    // BlogArticle2Presenter each get a subscriber for it.
    if (com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_login_success"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onLogin ignores what was posted.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter) bindObject).onLogin();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CourseDetailPresenter is the second login-success listener and also has the Integer
    // subscribe key above.
    if (com.mirovik.qihang.wenbo.course.presenter.CourseDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_login_success"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onLogin is called with no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.course.presenter.CourseDetailPresenter) bindObject).onLogin();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // The third login-success listener; BlogArticle2Presenter binds nothing else in this method.
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogArticle2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_login_success"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // The payload is unused.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.BlogArticle2Presenter) bindObject).onLogin();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Mine5Presenter's message-point key carries an Integer, unlike MainPresenter's message-point
    // key, which carries nothing to its handler.
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_mine_message_point_mine5"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter) bindObject;
              // After the instanceof check the Integer is unboxed with intValue, so Integer 5
              // becomes onPoint02Visible(5). Null has already failed the check, so the unboxing
              // cannot throw.
              if (data instanceof java.lang.Integer) {
                presenter.onPoint02Visible(((java.lang.Integer) data).intValue());
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Blog2Presenter's dialog confirm key. Its cancel counterpart, "event_dialog_cancel_blog2", is
    // a separate block further down.
    if (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_confirm_blog2"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // The payload is ignored before onDialogConfirm.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter) bindObject).onDialogConfirm();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CustomPlaceOrderPresenter's network-album delete key. Unlike most keys here it has no
    // "event_" prefix, so a post must use "selected_network_album_del" exactly.
    if (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"selected_network_album_del"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter presenter = (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter) bindObject;
              // A String goes to onNetPhotoDel.
              if (data instanceof String) {
                presenter.onNetPhotoDel((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CommentDetailPresenter2 binds three keys, all with String payloads: blog, special and
    // collection second-level comments.
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_blog_second_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2) bindObject;
              // The String goes to onBlogSecondLevelCommentReceived. SecondLevelCommentPresenter
              // and CommentDetail2Presenter bind the same key but call onBlogCommentReceived.
              if (data instanceof String) {
                presenter.onBlogSecondLevelCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MainPresenter shares "event_start_blog_community" with Blog2Presenter, and both call
    // onStartBlogCommunity.
    if (com.mirovik.qihang.wenbo.search.presenter.MainPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_start_blog_community"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // The payload is discarded.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.MainPresenter) bindObject).onStartBlogCommunity();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CourseDetailListPresenter binds only "event_course_subscribe_data", which is a different
    // string from CourseDetailPresenter's "event_course_subscribe".
    if (com.mirovik.qihang.wenbo.course.presenter.CourseDetailListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_course_subscribe_data"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.course.presenter.CourseDetailListPresenter presenter = (com.mirovik.qihang.wenbo.course.presenter.CourseDetailListPresenter) bindObject;
              // A String goes to onMessage.
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Blog2Presenter's child switch key, a separate string from MainPresenter's
    // "event_switch_main2_blog".
    if (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_switch_main2_blog_child"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter) bindObject;
              // An Integer goes to onSwitchMain2BlogChild; other numeric types are ignored.
              if (data instanceof java.lang.Integer) {
                presenter.onSwitchMain2BlogChild((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // RefundApplyPresenter's photo-selection key. It pairs with the shared photo-delete key bound
    // above.
    if (com.mirovik.qihang.wenbo.order.presenter.RefundApplyPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_selected_refund"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.RefundApplyPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.RefundApplyPresenter) bindObject;
              // The List goes to onPhotoSelected with its elements unchecked.
              if (data instanceof java.util.List) {
                presenter.onPhotoSelected((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // TopicDetailPresenter's dialog confirm key.
    if (com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_confirm_topic_detail"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onDialogConfirm takes no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter) bindObject).onDialogConfirm();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MinePublishDetailPresenter2 and MinePublishedPresenter both bind
    // "event_mine_article_delete_confirm" to onArticleDeleteConfirm with a String.
    if (com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_mine_article_delete_confirm"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2 presenter = (com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2) bindObject;
              // Only a String reaches onArticleDeleteConfirm.
              if (data instanceof String) {
                presenter.onArticleDeleteConfirm((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MainPresenter's message-point key is signal-only.
    if (com.mirovik.qihang.wenbo.search.presenter.MainPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_main_message_point_main2"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onMessagePoint ignores the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.MainPresenter) bindObject).onMessagePoint();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Same key and Integer handler name as Blog2Presenter's first block.
    if (com.mirovik.qihang.wenbo.search.presenter.MainPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_start_blog"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.MainPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.MainPresenter) bindObject;
              // An Integer goes to onStartBlog.
              if (data instanceof java.lang.Integer) {
                presenter.onStartBlog((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // RichEdit's photo-selection key; photo add is a separate key further down.
    if (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_selected_blog_publish3"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit presenter = (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit) bindObject;
              // A List goes to onPhotoSelected.
              if (data instanceof java.util.List) {
                presenter.onPhotoSelected((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // SplashPresenter's terms confirm key.
    if (com.mirovik.qihang.wenbo.search.presenter.SplashPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_confirm_terms"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // Each item calls onDialogConfirm.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.SplashPresenter) bindObject).onDialogConfirm();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // OrderConfirmPresenter's receipt key, which expects an InvoiceBo.
    if (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_receipt_order_confirm"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter) bindObject;
              // Only an InvoiceBo reaches onReceiptSelected.
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo) {
                presenter.onReceiptSelected((com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // TopicSearchPresenter binds "event_search" here and "event_search_text" later.
    if (com.mirovik.qihang.wenbo.search.presenter.TopicSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_search"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.TopicSearchPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.TopicSearchPresenter) bindObject;
              // A String goes to onSearch.
              if (data instanceof String) {
                presenter.onSearch((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // First of five "event_search_text" blocks, and the handler name differs by type.
    // UserSearchPresenter uses onSearchTextChanged, ArticleSearchPresenter and
    // TopicSearchPresenter use onSearchTextClick, Collection2Presenter uses onSearchClick and
    // CraftSearchPresenter uses onSearchText.
    if (com.mirovik.qihang.wenbo.search.presenter.UserSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_search_text"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.UserSearchPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.UserSearchPresenter) bindObject;
              // A String goes to onSearchTextChanged.
              if (data instanceof String) {
                presenter.onSearchTextChanged((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // The custom place-order photo delete key, which also lacks the "event_" prefix.
    if (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"selected_custom_place_order_del"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter presenter = (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter) bindObject;
              // A String goes to onPhotoDel.
              if (data instanceof String) {
                presenter.onPhotoDel((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // PersonalInfoPresenter's nickname key.
    if (com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_mine_info_edit_nickname"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter) bindObject;
              // An empty String still reaches onReceiveEditMineNickName; non-Strings do not.
              if (data instanceof String) {
                presenter.onReceiveEditMineNickName((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // WBSharePresenterImpl's topic key.
    if (com.mirovik.qihang.wenbo.search.presenter.WBSharePresenterImpl.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_topic_select_wbshare"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.WBSharePresenterImpl presenter = (com.mirovik.qihang.wenbo.search.presenter.WBSharePresenterImpl) bindObject;
              // A TopicBo goes to onTopic.
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.TopicBo) {
                presenter.onTopic((com.mirovik.qihang.wenbo.pojo.bo.TopicBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CollectionDetailPresenter's first-level comment key.
    if (com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_collection_first_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter presenter = (com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter) bindObject;
              // A String goes to onCommentReceived.
              if (data instanceof String) {
                presenter.onCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // ArticleSearchPresenter's search-text key, handled apart from its "event_search" block.
    if (com.mirovik.qihang.wenbo.search.presenter.ArticleSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_search_text"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.ArticleSearchPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.ArticleSearchPresenter) bindObject;
              // A String goes to onSearchTextClick.
              if (data instanceof String) {
                presenter.onSearchTextClick((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // NavigateBar's evaluation-submit key carries a Comment from the chat model bean package.
    if (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_chat_evaluation_submit"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar presenter = (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar) bindObject;
              // instanceof checks that exact Comment class, so a same-named class from another
              // package fails and is dropped.
              if (data instanceof com.mirovik.qihang.wenbo.widget.chat.model.bean.Comment) {
                presenter.onEvaluationSubmit((com.mirovik.qihang.wenbo.widget.chat.model.bean.Comment) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // FeedbackPresenter's photo-selection key.
    if (com.mirovik.qihang.wenbo.mine.presenter.FeedbackPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_opinion_feedback"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.FeedbackPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.FeedbackPresenter) bindObject;
              // A List goes to onPhotoSelected.
              if (data instanceof java.util.List) {
                presenter.onPhotoSelected((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BlogPublishPresenter2 has its own delete key, "event_photo_preview_blog_publish2_del", and
    // does not receive posts on the shared "_publish_del" key.
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_preview_blog_publish2_del"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2) bindObject;
              // A String goes to onPhotoDel.
              if (data instanceof String) {
                presenter.onPhotoDel((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CommentListPresenter binds only the course-comment deleted key.
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_course_second_level_comment_deleted"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onCommentDeleted ignores the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter) bindObject).onCommentDeleted();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // TopicSearchPresenter's search-text key.
    if (com.mirovik.qihang.wenbo.search.presenter.TopicSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_search_text"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.TopicSearchPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.TopicSearchPresenter) bindObject;
              // A String goes to onSearchTextClick.
              if (data instanceof String) {
                presenter.onSearchTextClick((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MinePublishDetailPresenter's confirm key, the same "_detail2" string that
    // MinePublishDetailPresenter2 binds later.
    if (com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_confirm_published_detail2"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onDialogConfirm takes no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter) bindObject).onDialogConfirm();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // GoodsClassify2Presenter is a different type from GoodsClassifyPresenter2, which is bound
    // separately below. It binds special first-level comments and, later, their deletion.
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsClassify2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_special_first_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.goods.presenter.GoodsClassify2Presenter presenter = (com.mirovik.qihang.wenbo.goods.presenter.GoodsClassify2Presenter) bindObject;
              // A String goes to onSpecialCommentReceived.
              if (data instanceof String) {
                presenter.onSpecialCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // TopicDetailPresenter's photo key carries a List.
    if (com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_topic_pic"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter) bindObject;
              // A List goes to onReceiveEditMineTopicPic.
              if (data instanceof java.util.List) {
                presenter.onReceiveEditMineTopicPic((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BlogPublishPresenter2's video key.
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_video_selected_blog_publish2"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2) bindObject;
              // A List goes to onVideoSelected with element types unchecked.
              if (data instanceof java.util.List) {
                presenter.onVideoSelected((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Mine5Presenter's logout key, shared with Mine4Presenter.
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_exit_login"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onLoginExit is called once for each item.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter) bindObject).onLoginExit();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CommentDetailPresenter2's special second-level key.
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_special_second_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2) bindObject;
              // A String goes to onSpecialSecondLevelCommentReceived.
              if (data instanceof String) {
                presenter.onSpecialSecondLevelCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // PersonalInfoPresenter's signature key.
    if (com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_mine_info_edit_sign"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter) bindObject;
              // A String goes to onReceiveEditMineSign.
              if (data instanceof String) {
                presenter.onReceiveEditMineSign((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CustomPlaceOrderPresenter's photo-selection key. It has the "event_" prefix, unlike its two
    // delete keys.
    if (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_selected_custom_place_order"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter presenter = (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter) bindObject;
              // A List goes to onPhotoSelected.
              if (data instanceof java.util.List) {
                presenter.onPhotoSelected((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Collection2Presenter's search key; the same String payload goes to the four other
    // "event_search" types.
    if (com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_search"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter presenter = (com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter) bindObject;
              // A String goes to onSearch.
              if (data instanceof String) {
                presenter.onSearch((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Blog2Presenter's dialog cancel key.
    if (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_cancel_blog2"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // The payload is ignored.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter) bindObject).onDialogCancel();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BlogDetails3Presenter's feed comment key.
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogDetails3Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_feed_first_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogDetails3Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogDetails3Presenter) bindObject;
              // A String goes to onFeedCommentReceived.
              if (data instanceof String) {
                presenter.onFeedCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MinePublishDetailPresenter2's confirm key.
    if (com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_confirm_published_detail2"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onDialogConfirm takes no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2) bindObject).onDialogConfirm();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MuseumFragmentPresenter's refresh key.
    if (com.mirovik.qihang.wenbo.mine.presenter.MuseumFragmentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_museum_list_fragment_notify_refresh"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onPageRefresh ignores the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MuseumFragmentPresenter) bindObject).onPageRefresh();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // GlobalSearchPresenter3's close key.
    if (com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_close_global_search3"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // closeSearch is called directly and the payload is ignored.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3) bindObject).closeSearch();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // GlobalSearchPresenter3's text-delete key.
    if (com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_delete_text_search6"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // Each item calls clearSearchText once.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3) bindObject).clearSearchText();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // SecondLevelCommentPresenter's blog-comment deleted key.
    if (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_blog_second_level_comment_deleted"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onBlogCommentDeleted takes no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter) bindObject).onBlogCommentDeleted();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // RichEdit's photo-add key, separate from its photo-selection key.
    if (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_add_blog_publish3"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit presenter = (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit) bindObject;
              // A List goes to onPhotoAdd.
              if (data instanceof java.util.List) {
                presenter.onPhotoAdd((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // SecondLevelCommentPresenter's blog-comment received key.
    if (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_blog_second_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter) bindObject;
              // A String goes to onBlogCommentReceived.
              if (data instanceof String) {
                presenter.onBlogCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // GoodsClassify2Presenter's deleted key.
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsClassify2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_special_first_level_comment_deleted"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // This calls onCommentDeleted; GoodsClassifyPresenter2, on the same key, calls
            // onSpecialCommentDeleted.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsClassify2Presenter) bindObject).onCommentDeleted();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // OrderConfirmPresenter's address-manager key.
    if (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_address_manager_order_confirm"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter) bindObject;
              // An AddressBo goes to onAddressManager.
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.AddressBo) {
                presenter.onAddressManager((com.mirovik.qihang.wenbo.pojo.bo.AddressBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // HomePresenter's check-in visibility key, also bound by HomeFeedPresenter; HomePresenter
    // binds the cart key later as well.
    if (com.mirovik.qihang.wenbo.home.presenter.HomePresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_checkin_button_visible"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.home.presenter.HomePresenter presenter = (com.mirovik.qihang.wenbo.home.presenter.HomePresenter) bindObject;
              // An Integer goes to onCheckinButtonVisible.
              if (data instanceof java.lang.Integer) {
                presenter.onCheckinButtonVisible((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Collection2Presenter's search-text key.
    if (com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_search_text"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter presenter = (com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter) bindObject;
              // A String goes to onSearchClick.
              if (data instanceof String) {
                presenter.onSearchClick((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // PaymentPickPresenter's pay-response key.
    if (com.mirovik.qihang.wenbo.order.presenter.PaymentPickPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_pay_resp"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onPayResp takes no argument, so whatever the publisher posts is not passed on.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.order.presenter.PaymentPickPresenter) bindObject).onPayResp();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BlogPublishPresenter's photo-selection key.
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_selected_blog_publish"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter) bindObject;
              // A List goes to onPhotoSelected.
              if (data instanceof java.util.List) {
                presenter.onPhotoSelected((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MineAccountManagementPresenter's confirm key.
    if (com.mirovik.qihang.wenbo.mine.presenter.MineAccountManagementPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_confirm_mine_account_management"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onDialogConfirm ignores the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MineAccountManagementPresenter) bindObject).onDialogConfirm();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CommentDetail2Presenter's collection second-level key, also bound for
    // CommentDetailPresenter2 and CollectionDetailPresenter.
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetail2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_collection_second_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentDetail2Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentDetail2Presenter) bindObject;
              // A String goes to onCollectionCommentReceived.
              if (data instanceof String) {
                presenter.onCollectionCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // RichEdit's expression key.
    if (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_expression_selected_blog_publish3"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit presenter = (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit) bindObject;
              // A String goes to onExpressionSelected.
              if (data instanceof String) {
                presenter.onExpressionSelected((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // TopicDetailPresenter's dialog cancel key.
    if (com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_cancel_topic_detail"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onDialogCancel takes no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter) bindObject).onDialogCancel();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CommentDetailPresenter2's collection second-level key.
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_collection_second_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2) bindObject;
              // A String goes to onCollectionSecondLevelCommentReceived.
              if (data instanceof String) {
                presenter.onCollectionSecondLevelCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Blog2Presenter's blog-community key, shared with MainPresenter.
    if (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_start_blog_community"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onStartBlogCommunity ignores the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter) bindObject).onStartBlogCommunity();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // NavigateBar's expression key.
    if (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_expression_selected_chat"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar presenter = (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar) bindObject;
              // A String goes to onExpressionSelected.
              if (data instanceof String) {
                presenter.onExpressionSelected((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CommentDetail2Presenter's blog second-level key.
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetail2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_blog_second_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentDetail2Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentDetail2Presenter) bindObject;
              // A String goes to onBlogCommentReceived.
              if (data instanceof String) {
                presenter.onBlogCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CommentDetail2Presenter's collection deleted key.
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetail2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_collection_second_level_comment_deleted"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onCollectionCommentDeleted takes no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.CommentDetail2Presenter) bindObject).onCollectionCommentDeleted();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // NavigateBar's photo-selection key.
    if (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_photo_selected_chat"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar presenter = (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar) bindObject;
              // A List goes to onPhotoSelected.
              if (data instanceof java.util.List) {
                presenter.onPhotoSelected((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BlogPublishPresenter's topic-selection key.
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_topic_select_blog_publish"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter) bindObject;
              // A TopicBo goes to onTopicSelected.
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.TopicBo) {
                presenter.onTopicSelected((com.mirovik.qihang.wenbo.pojo.bo.TopicBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // ArticleDetailPresenter binds the blog first-level key here and the special first-level key
    // next.
    if (com.mirovik.qihang.wenbo.blog.presenter.ArticleDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_blog_first_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.ArticleDetailPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.ArticleDetailPresenter) bindObject;
              // A String goes to onBlogCommentReceived.
              if (data instanceof String) {
                presenter.onBlogCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // The special first-level key is also bound for GoodsClassify2Presenter,
    // CreationDetailPresenter and GoodsClassifyPresenter2.
    if (com.mirovik.qihang.wenbo.blog.presenter.ArticleDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_special_first_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.ArticleDetailPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.ArticleDetailPresenter) bindObject;
              // A String goes to onSpecialCommentReceived.
              if (data instanceof String) {
                presenter.onSpecialCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // ArtistListPresenter's filter key.
    if (com.mirovik.qihang.wenbo.blog.presenter.ArtistListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_blog2_filter_select"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.ArtistListPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.ArtistListPresenter) bindObject;
              // A List goes to onFilterSelect.
              if (data instanceof java.util.List) {
                presenter.onFilterSelect((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CollectionDetailPresenter's second-level comment key.
    if (com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_collection_second_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter presenter = (com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter) bindObject;
              // A String goes to onSecondLevelCommentReceived.
              if (data instanceof String) {
                presenter.onSecondLevelCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // ChapterDetailPresenter's course second-level key.
    if (com.mirovik.qihang.wenbo.course.presenter.ChapterDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_course_second_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.course.presenter.ChapterDetailPresenter presenter = (com.mirovik.qihang.wenbo.course.presenter.ChapterDetailPresenter) bindObject;
              // A String goes to onSecondLevelCommentReceived.
              if (data instanceof String) {
                presenter.onSecondLevelCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // ChapterDetailPresenter's course deleted key.
    if (com.mirovik.qihang.wenbo.course.presenter.ChapterDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_course_second_level_comment_deleted"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onSecondLevelCommentDeleted takes no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.course.presenter.ChapterDetailPresenter) bindObject).onSecondLevelCommentDeleted();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CraftSearchPresenter's search key.
    if (com.mirovik.qihang.wenbo.crowdfunding.presenter.CraftSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_search"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.crowdfunding.presenter.CraftSearchPresenter presenter = (com.mirovik.qihang.wenbo.crowdfunding.presenter.CraftSearchPresenter) bindObject;
              // A String goes to onSearch.
              if (data instanceof String) {
                presenter.onSearch((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CraftSearchPresenter's search-text key.
    if (com.mirovik.qihang.wenbo.crowdfunding.presenter.CraftSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_search_text"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.crowdfunding.presenter.CraftSearchPresenter presenter = (com.mirovik.qihang.wenbo.crowdfunding.presenter.CraftSearchPresenter) bindObject;
              // A String goes to onSearchText.
              if (data instanceof String) {
                presenter.onSearchText((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CulturalElementDetailPresenter binds only this key.
    if (com.mirovik.qihang.wenbo.cultural.presenter.CulturalElementDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_cultural_subscribe"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onCulturalSubscribe ignores the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.cultural.presenter.CulturalElementDetailPresenter) bindObject).onCulturalSubscribe();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // This key is spelled "eventmaster_filter_update", and a post must use that exact string to
    // reach MasterFilterListPresenter.
    if (com.mirovik.qihang.wenbo.customization.master.presenter.MasterFilterListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"eventmaster_filter_update"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.customization.master.presenter.MasterFilterListPresenter presenter = (com.mirovik.qihang.wenbo.customization.master.presenter.MasterFilterListPresenter) bindObject;
              // A String goes to onMasterFilterUpdate.
              if (data instanceof String) {
                presenter.onMasterFilterUpdate((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CreationDetailPresenter binds three keys: share, special comment deleted and special
    // comment.
    if (com.mirovik.qihang.wenbo.goods.presenter.CreationDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_share_creation_detail"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.goods.presenter.CreationDetailPresenter presenter = (com.mirovik.qihang.wenbo.goods.presenter.CreationDetailPresenter) bindObject;
              // A FunctionType goes to onShareFunction.
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.FunctionType) {
                presenter.onShareFunction((com.mirovik.qihang.wenbo.pojo.bo.FunctionType) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CreationDetailPresenter's special deleted key.
    if (com.mirovik.qihang.wenbo.goods.presenter.CreationDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_special_first_level_comment_deleted"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onCommentDeleted takes no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.CreationDetailPresenter) bindObject).onCommentDeleted();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CreationDetailPresenter's special comment key.
    if (com.mirovik.qihang.wenbo.goods.presenter.CreationDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_special_first_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.goods.presenter.CreationDetailPresenter presenter = (com.mirovik.qihang.wenbo.goods.presenter.CreationDetailPresenter) bindObject;
              // A String goes to onSpecialCommentReceived.
              if (data instanceof String) {
                presenter.onSpecialCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CustomGoodsDetailsPresenter's "_get" key.
    if (com.mirovik.qihang.wenbo.goods.presenter.CustomGoodsDetailsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_custom_goods_details_info_get"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onCustomGoodsDetailsInfoGet ignores the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.CustomGoodsDetailsPresenter) bindObject).onCustomGoodsDetailsInfoGet();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // GoodsClassifyPresenter2's special comment key.
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsClassifyPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_special_first_level_comment"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.goods.presenter.GoodsClassifyPresenter2 presenter = (com.mirovik.qihang.wenbo.goods.presenter.GoodsClassifyPresenter2) bindObject;
              // A String goes to onSpecialCommentReceived.
              if (data instanceof String) {
                presenter.onSpecialCommentReceived((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // GoodsClassifyPresenter2's special deleted key.
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsClassifyPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_special_first_level_comment_deleted"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onSpecialCommentDeleted takes no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsClassifyPresenter2) bindObject).onSpecialCommentDeleted();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // GoodsRelevantPresenter is the fourth cart-count listener.
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsRelevantPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_shopping_cart_num_changed"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // Each item calls onShoppingCartNumChanged.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsRelevantPresenter) bindObject).onShoppingCartNumChanged();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // HomeFeedPresenter's check-in key.
    if (com.mirovik.qihang.wenbo.home.presenter.HomeFeedPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_checkin_button_visible"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.home.presenter.HomeFeedPresenter presenter = (com.mirovik.qihang.wenbo.home.presenter.HomeFeedPresenter) bindObject;
              // An Integer goes to onCheckinButtonVisible.
              if (data instanceof java.lang.Integer) {
                presenter.onCheckinButtonVisible((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // HomePresenter is the fifth cart-count listener.
    if (com.mirovik.qihang.wenbo.home.presenter.HomePresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_shopping_cart_num_changed"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // The payload is ignored.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.home.presenter.HomePresenter) bindObject).onShoppingCartNumChanged();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // ChatPresenter binds two keys, reconnection and evaluation click, and both are signal-only.
    if (com.mirovik.qihang.wenbo.message.presenter.ChatPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_chat_reconnection"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onReconnection takes no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.message.presenter.ChatPresenter) bindObject).onReconnection();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // ChatPresenter's evaluation-click key.
    if (com.mirovik.qihang.wenbo.message.presenter.ChatPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_chat_service_evaluation_click"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // Each item calls onEvaluationClick once.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.message.presenter.ChatPresenter) bindObject).onEvaluationClick();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // BrowseTrackCollectionPresenter's collection refresh key.
    if (com.mirovik.qihang.wenbo.mine.presenter.BrowseTrackCollectionPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_confirm_track_clean_collection_refresh"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onDialogConfirmRefresh ignores the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.BrowseTrackCollectionPresenter) bindObject).onDialogConfirmRefresh();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MinePublishedPresenter's article-delete confirm key.
    if (com.mirovik.qihang.wenbo.mine.presenter.MinePublishedPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_mine_article_delete_confirm"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.MinePublishedPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.MinePublishedPresenter) bindObject;
              // A String goes to onArticleDeleteConfirm.
              if (data instanceof String) {
                presenter.onArticleDeleteConfirm((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MineSettingPresenter binds a confirm key and a cancel key.
    if (com.mirovik.qihang.wenbo.mine.presenter.MineSettingPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_confirm_minesetting"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onDialogConfirm takes no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MineSettingPresenter) bindObject).onDialogConfirm();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // MineSettingPresenter's cancel key.
    if (com.mirovik.qihang.wenbo.mine.presenter.MineSettingPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_cancel_minesetting"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // The payload is discarded.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MineSettingPresenter) bindObject).onDialogCancel();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // LogisticsOrderNumberPresenter binds only this key.
    if (com.mirovik.qihang.wenbo.order.presenter.LogisticsOrderNumberPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_input_number_order_number_qrcode"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.LogisticsOrderNumberPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.LogisticsOrderNumberPresenter) bindObject;
              // A String goes to onTopicSelected. Other types that have an onTopicSelected take a
              // TopicBo, but this one takes a String.
              if (data instanceof String) {
                presenter.onTopicSelected((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // OrderDetailsPresenter's cancel-sync key carries a Long.
    if (com.mirovik.qihang.wenbo.order.presenter.OrderDetailsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_order_cancel_sync"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderDetailsPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderDetailsPresenter) bindObject;
              // Only a Long passes, so an id posted as Integer 42 fails instanceof and is dropped.
              if (data instanceof java.lang.Long) {
                presenter.onOrderCancelSync((java.lang.Long) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // OrderListPresenter's delete-sync key.
    if (com.mirovik.qihang.wenbo.order.presenter.OrderListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_order_list_delete_sync"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderListPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderListPresenter) bindObject;
              // A Long goes to onOrderListDeleteSync.
              if (data instanceof java.lang.Long) {
                presenter.onOrderListDeleteSync((java.lang.Long) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // CommonWebViewPresenter's close key.
    if (com.mirovik.qihang.wenbo.global.presenter.CommonWebViewPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_close_common_web_view"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onCloseWebView ignores the payload.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.global.presenter.CommonWebViewPresenter) bindObject).onCloseWebView();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // PhoneBindClickListener, a listener type, is matched the same way as the presenters.
    if (com.mirovik.qihang.wenbo.listener.PhoneBindClickListener.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{"event_dialog_confirm_user_bind"}, Object.class).subscribeOn(EventBus.schedulers().of(ThreadMode.MAIN)).observeOn(EventBus.schedulers().of(ThreadMode.MAIN)).subscribeWith(
          new io.reactivex.subscribers.DisposableSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            // onBindConfirm takes no argument.
            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.listener.PhoneBindClickListener) bindObject).onBindConfirm();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    // Returned even when empty, so callers always get a non-null binder.
    return bindingSet;
  }
}
