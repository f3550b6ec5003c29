package com.mirovik.gpollo.generate;

import com.mirovik.core.annotations.entity.BindingSet;
import com.mirovik.core.annotations.entity.ThreadMode;

import gpollo.runtime.event.bus.EventBus;
import gpollo.runtime.event.bus.binder.GpolloBinder;
import gpollo.runtime.event.bus.binder.GpolloBinderGenerator;

public final class GpolloBinderGeneratorImpl_app implements GpolloBinderGenerator {
  private static GpolloBinderGenerator instance;

  public static synchronized GpolloBinderGenerator instance() {
    if(instance == null) {
      instance = new GpolloBinderGeneratorImpl_app();
    }
    return instance;
  }

  @Override
  public GpolloBinder generate(Object bindObject) {
    final BindingSet bindingSet = new BindingSet();
    if (com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter presenter = (com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter) bindObject;
              if (data instanceof java.util.List) {
                presenter.onList((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsDetailsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsDetailsPresenter) bindObject).updateData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.EvaluatingPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.EvaluatingPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.EvaluatingPresenter) bindObject;
              if (data instanceof java.util.List) {
                presenter.onItems((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onTab((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.ArticleSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.ArticleSearchPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.ArticleSearchPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.Main2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.Main2Presenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.Mine2Presenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.AddressBo) {
                presenter.onAddressSelected((com.mirovik.qihang.wenbo.pojo.bo.AddressBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.PaymentPickPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.order.presenter.PaymentPickPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.GlobalSearch3Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.GlobalSearch3Presenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter) bindObject;
              if (data instanceof String) {
                presenter.onKeyword((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MineCommercePresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MineCommercePresenter) bindObject).updateData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.MainPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.MainPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.course.presenter.CourseDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.course.presenter.CourseDetailPresenter presenter = (com.mirovik.qihang.wenbo.course.presenter.CourseDetailPresenter) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onPosition((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogDetails2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogDetails2Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogDetails2Presenter) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.FunctionType) {
                presenter.onFunctionType((com.mirovik.qihang.wenbo.pojo.bo.FunctionType) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.AccountBindPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.AccountBindPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.MainPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.MainPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter) bindObject;
              if (data instanceof String) {
                presenter.onContent((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogList2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogList2Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogList2Presenter) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onPosition((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter) bindObject;
              if (data instanceof java.lang.Boolean) {
                presenter.onSwitch((java.lang.Boolean) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar presenter = (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.po.WBFile) {
                presenter.onFile((com.mirovik.qihang.wenbo.pojo.po.WBFile) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.WBSharePresenterImpl.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.WBSharePresenterImpl presenter = (com.mirovik.qihang.wenbo.search.presenter.WBSharePresenterImpl) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter presenter = (com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo) {
                presenter.onCollectionDetail((com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter) bindObject).updateData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.CrowdFundingPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.CrowdFundingPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.collection.presenter.CommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.collection.presenter.CommentPresenter presenter = (com.mirovik.qihang.wenbo.collection.presenter.CommentPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.Main2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.Main2Presenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsPresenter2) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter presenter = (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter) bindObject;
              if (data instanceof java.util.List) {
                presenter.onItems((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine6Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.Mine6Presenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine3Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.Mine3Presenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.Mine3Presenter) bindObject;
              if (data instanceof java.lang.Boolean) {
                presenter.onSwitch((java.lang.Boolean) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.SearchResultPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.SearchResultPresenter) bindObject).onRefresh();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.ShoppingCartPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.ShoppingCartPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.Mine2Presenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.TopicBo) {
                presenter.onTopic((com.mirovik.qihang.wenbo.pojo.bo.TopicBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogDetails2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogDetails2Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogDetails2Presenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.AddressManagerPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.AddressManagerPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.AddressManagerPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.RefundApplyPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.RefundApplyPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.RefundApplyPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.ArtistArticleDetailsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.ArtistArticleDetailsPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.EvaluatingPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.EvaluatingPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.EvaluatingPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.home.presenter.HomePresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.home.presenter.HomePresenter2) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.home.presenter.HomePresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.home.presenter.HomePresenter2 presenter = (com.mirovik.qihang.wenbo.home.presenter.HomePresenter2) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onPosition((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.FeedbackPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.FeedbackPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.FeedbackPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter) bindObject;
              if (data instanceof String) {
                presenter.onKeyword((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.BrowseTrackGoodsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.BrowseTrackGoodsPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.CouponBo) {
                presenter.onCoupon((com.mirovik.qihang.wenbo.pojo.bo.CouponBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.SplashPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.SplashPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2) bindObject;
              if (data instanceof String) {
                presenter.onKeyword((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.Main2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.Main2Presenter) bindObject).resetData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.BrowseTrack2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.BrowseTrack2Presenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit presenter = (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.TopicBo) {
                presenter.onTopic((com.mirovik.qihang.wenbo.pojo.bo.TopicBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.Main2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.Main2Presenter presenter = (com.mirovik.qihang.wenbo.search.presenter.Main2Presenter) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onCount((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MuseumListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.MuseumListPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.MuseumListPresenter) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onPosition((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.po.WBFile) {
                presenter.onFile((com.mirovik.qihang.wenbo.pojo.po.WBFile) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.UserSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.UserSearchPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.UserSearchPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.CouponListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.CouponListPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3 presenter = (com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.course.presenter.CourseDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.course.presenter.CourseDetailPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onCountValue(((java.lang.Integer) data).intValue());
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter presenter = (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2) bindObject;
              if (data instanceof String) {
                presenter.onKeyword((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.MainPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.MainPresenter) bindObject).updateData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.course.presenter.CourseDetailListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.course.presenter.CourseDetailListPresenter presenter = (com.mirovik.qihang.wenbo.course.presenter.CourseDetailListPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onCount((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.RefundApplyPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.RefundApplyPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.RefundApplyPresenter) bindObject;
              if (data instanceof java.util.List) {
                presenter.onItems((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2 presenter = (com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.Main2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.Main2Presenter) bindObject).loadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.MainPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.MainPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.MainPresenter) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onCount((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsDetailsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsDetailsPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit presenter = (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit) bindObject;
              if (data instanceof java.util.List) {
                presenter.onTopics((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.ar.presenter.ArScanPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.ar.presenter.ArScanPresenter presenter = (com.mirovik.qihang.wenbo.ar.presenter.ArScanPresenter) bindObject;
              if (data instanceof cn.easyar.Target) {
                presenter.onTarget((cn.easyar.Target) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.SplashPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.SplashPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MineFollowPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MineFollowPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.ArtistArticleDetailsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.ArtistArticleDetailsPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.ArtistArticleDetailsPresenter) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.FunctionType) {
                presenter.onFunctionType((com.mirovik.qihang.wenbo.pojo.bo.FunctionType) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo) {
                presenter.onInvoice((com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.TopicSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.TopicSearchPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.TopicSearchPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsCategoryPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsCategoryPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsSearchPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.SearchResultPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.SearchResultPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.course.presenter.CourseListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.course.presenter.CourseListPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.goods.presenter.GoodsSearchPresenter presenter = (com.mirovik.qihang.wenbo.goods.presenter.GoodsSearchPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.UserSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.UserSearchPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.UserSearchPresenter) bindObject;
              if (data instanceof String) {
                presenter.onKeyword((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.OrderDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderDetailPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderDetailPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter presenter = (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter) bindObject;
              if (data instanceof String) {
                presenter.onKeyword((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MineCommercePresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MineCommercePresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.WBSharePresenterImpl.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.WBSharePresenterImpl presenter = (com.mirovik.qihang.wenbo.search.presenter.WBSharePresenterImpl) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.TopicBo) {
                presenter.onTopic((com.mirovik.qihang.wenbo.pojo.bo.TopicBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogListPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogListPresenter) bindObject;
              if (data instanceof java.util.List) {
                presenter.onList((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogEditPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogEditPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogEditPresenter) bindObject;
              if (data instanceof String) {
                presenter.onKeyword((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MineOrderPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MineOrderPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine3Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.Mine3Presenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter presenter = (com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.ArticleSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.ArticleSearchPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.ArticleSearchPresenter) bindObject;
              if (data instanceof String) {
                presenter.onKeyword((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar presenter = (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.widget.chat.model.bean.Comment) {
                presenter.onComment((com.mirovik.qihang.wenbo.widget.chat.model.bean.Comment) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.FeedbackPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.FeedbackPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.FeedbackPresenter) bindObject;
              if (data instanceof java.util.List) {
                presenter.onItems((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.Main2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.Main2Presenter) bindObject).updateData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.Main2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.Main2Presenter) bindObject).showData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MineCollectPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MineCollectPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.TopicSearchPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.TopicSearchPresenter presenter = (com.mirovik.qihang.wenbo.search.presenter.TopicSearchPresenter) bindObject;
              if (data instanceof String) {
                presenter.onKeyword((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.OrderListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderListPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderListPresenter) bindObject;
              if (data instanceof java.util.List) {
                presenter.onItems((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsClassifyPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.goods.presenter.GoodsClassifyPresenter presenter = (com.mirovik.qihang.wenbo.goods.presenter.GoodsClassifyPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter) bindObject;
              if (data instanceof java.util.List) {
                presenter.onItems((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsListPresenter) bindObject).resetData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter2) bindObject;
              if (data instanceof java.util.List) {
                presenter.onItems((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter) bindObject;
              if (data instanceof String) {
                presenter.onContent((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.Mine5Presenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.Main2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.Main2Presenter) bindObject).clearData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MineCommercePresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.MineCommercePresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.MineCommercePresenter) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onCount((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BannerViewHolder.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BannerViewHolder presenter = (com.mirovik.qihang.wenbo.blog.presenter.BannerViewHolder) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.FunctionType) {
                presenter.onFunctionType((com.mirovik.qihang.wenbo.pojo.bo.FunctionType) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2) bindObject;
              if (data instanceof String) {
                presenter.onContent((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsHomePresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.goods.presenter.GoodsHomePresenter presenter = (com.mirovik.qihang.wenbo.goods.presenter.GoodsHomePresenter) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.FunctionType) {
                presenter.onFunctionType((com.mirovik.qihang.wenbo.pojo.bo.FunctionType) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter) bindObject;
              if (data instanceof String) {
                presenter.onKeyword((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter presenter = (com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter) bindObject;
              if (data instanceof java.util.List) {
                presenter.onMoreItems((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.news.presenter.NewsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.news.presenter.NewsPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsListPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsHomePresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.goods.presenter.GoodsHomePresenter presenter = (com.mirovik.qihang.wenbo.goods.presenter.GoodsHomePresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter presenter = (com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.collection.presenter.CommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.collection.presenter.CommentPresenter presenter = (com.mirovik.qihang.wenbo.collection.presenter.CommentPresenter) bindObject;
              if (data instanceof String) {
                presenter.onKeyword((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MineCommercePresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MineCommercePresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.ArtistArticleDetailsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.ArtistArticleDetailsPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.ArtistArticleDetailsPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MuseumListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MuseumListPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine6Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.Mine6Presenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.Mine6Presenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.customization.master.presenter.CustomOrderDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.customization.master.presenter.CustomOrderDetailPresenter presenter = (com.mirovik.qihang.wenbo.customization.master.presenter.CustomOrderDetailPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.OrderListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderListPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderListPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.news.presenter.NewsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.news.presenter.NewsPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit presenter = (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit) bindObject;
              if (data instanceof java.util.List) {
                presenter.onItems((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter) bindObject;
              if (data instanceof String) {
                presenter.onContent((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsClassifyPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsClassifyPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.OrderPayPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderPayPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderPayPresenter) bindObject;
              if (data instanceof java.lang.Long) {
                presenter.onTimestamp((java.lang.Long) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter presenter = (com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.AddressBo) {
                presenter.onAddressUpdated((com.mirovik.qihang.wenbo.pojo.bo.AddressBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsHomePresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsHomePresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.home.presenter.HomePresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.home.presenter.HomePresenter presenter = (com.mirovik.qihang.wenbo.home.presenter.HomePresenter) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onPosition((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter presenter = (com.mirovik.qihang.wenbo.collection.presenter.CollectionPresenter) bindObject;
              if (data instanceof String) {
                presenter.onTitle((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BannerViewHolder.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BannerViewHolder presenter = (com.mirovik.qihang.wenbo.blog.presenter.BannerViewHolder) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter) bindObject).updateData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.order.presenter.PaymentPickPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.order.presenter.PaymentPickPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BannerViewHolder.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.BannerViewHolder) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter) bindObject;
              if (data instanceof java.util.List) {
                presenter.onItems((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.AccountBindPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.AccountBindPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.Main2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.search.presenter.Main2Presenter) bindObject).syncData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.search.presenter.Main2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.search.presenter.Main2Presenter presenter = (com.mirovik.qihang.wenbo.search.presenter.Main2Presenter) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onPosition((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogList2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogList2Presenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogList2Presenter) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onCount((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.course.presenter.CourseListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.course.presenter.CourseListPresenter presenter = (com.mirovik.qihang.wenbo.course.presenter.CourseListPresenter) bindObject;
              if (data instanceof String) {
                presenter.onContent((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter) bindObject;
              if (data instanceof String) {
                presenter.onKeyword((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit presenter = (com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEdit) bindObject;
              if (data instanceof String) {
                presenter.onText((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2 presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsListPresenter) bindObject).updateData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter) bindObject).updateData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar presenter = (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar) bindObject;
              if (data instanceof String) {
                presenter.onText((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.customization.design.presenter.CustomDesignPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.customization.design.presenter.CustomDesignPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine6Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.Mine6Presenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.goods.presenter.GoodsDetailsPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.goods.presenter.GoodsDetailsPresenter) bindObject).reloadData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogEditPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogEditPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogEditPresenter) bindObject;
              if (data instanceof String) {
                presenter.onMessage((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar presenter = (com.mirovik.qihang.wenbo.widget.chat.widget.NavigateBar) bindObject;
              if (data instanceof java.util.List) {
                presenter.onList((java.util.List) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter) bindObject;
              if (data instanceof String) {
                presenter.onKeyword((String) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.BrowseTrack2Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.BrowseTrack2Presenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter presenter = (com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter) bindObject;
              if (data instanceof com.mirovik.qihang.wenbo.pojo.bo.TopicBo) {
                presenter.onTopic((com.mirovik.qihang.wenbo.pojo.bo.TopicBo) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.MineFollowPresenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              ((com.mirovik.qihang.wenbo.mine.presenter.MineFollowPresenter) bindObject).refreshData();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    if (com.mirovik.qihang.wenbo.mine.presenter.Mine3Presenter.class.isAssignableFrom(bindObject.getClass())) {
      bindingSet.add(EventBus.observe(new String[]{}, Object.class).c(EventBus.schedulers().of(ThreadMode.MAIN)).a(EventBus.schedulers().of(ThreadMode.MAIN)).e(
          new io.reactivex.subscribers.b_2<Object>() {
            @Override
            public void onError(Throwable throwable) {
              throwable.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
              final com.mirovik.qihang.wenbo.mine.presenter.Mine3Presenter presenter = (com.mirovik.qihang.wenbo.mine.presenter.Mine3Presenter) bindObject;
              if (data instanceof java.lang.Integer) {
                presenter.onPosition((java.lang.Integer) data);
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    }
    return bindingSet;
  }
}
