/*
 * Builds the retry signal for an RxJava stream. Each upstream failure is paired with an attempt
 * number from 1 up to retryCount + 1. Numbers within the limit become a timer, and the pairing
 * past the limit becomes an error carrying that failure. apply is the Function entry point and
 * hands its argument to buildRetryFlow; both first let a hot patch in changeQuickRedirect return
 * its own result.
 */
package com.mirovik.qihang.wenbo.widget.offline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Turns a stream of failures into a stream of timers. Each timer emission allows one more attempt,
 * and once the retries are used up the last failure ends this stream as an error.
 */
public class RetryWithBackoff implements Function {
  public static final String TAG = "f";
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Sets the retry limit and sizes the zipped range, which is one longer so that the extra pairing
   * can carry the final failure.
   */
  private int retryCount;
  private long baseDelay;

  public RetryWithBackoff(long baseDelay, int retryCount) {
    this.retryCount = retryCount;
    this.baseDelay = baseDelay;
  }

  @Override
  public Object apply(Object object) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 13857,
        new Class[]{Object.class}, Object.class);
    if (result.isSupported) {
      return result.result;
    }
    // The argument must be an Observable, or this cast throws ClassCastException.
    return buildRetryFlow((Observable<? extends Throwable>) object);
  }

  /** Waits baseDelay^n seconds before the n-th retry, for at most retryCount retries. */
  public Observable<?> buildRetryFlow(Observable<? extends Throwable> attempts) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{attempts}, this, changeQuickRedirect, false, 13856,
        new Class[]{Observable.class}, Observable.class);
    if (result.isSupported) {
      return (Observable) result.result;
    }
    // With baseDelay 2 and retryCount 3, failures 1 to 3 wait 2, 4 and 8 seconds, and failure 4 is
    // paired with 4 and becomes the error.
    return attempts
        .zipWith(
            Observable.range(1, retryCount + 1),
            new BiFunction() {
              @Override
              public Object apply(Object throwable, Object integer) throws Exception {
                // Only the (retryCount + 1)-th failure gets here; with retryCount 0 the first
                // failure does, so no retry happens.
                if ((Integer) integer > retryCount) {
                  return throwable;
                }
                return attemptNumber((Throwable) throwable, (Integer) integer);
              }

              public Integer attemptNumber(Throwable throwable, Integer integer)
                  throws Exception {
                return integer;
              }
            })
        .flatMap(
            new Function() {

              public Observable<? extends Long> retryAfterDelay(Integer retryCount) throws Exception {
                // The cast truncates Math.pow. A baseDelay of 1 waits 1 second every time, and 0
                // retries with no wait.
                return Observable.timer((long) Math.pow(baseDelay, retryCount), TimeUnit.SECONDS);
              }

              @Override
              public Object apply(Object object) throws Exception {
                // A Throwable here is the failure past the limit; emitting it through
                // Observable.error ends the flow with that same failure.
                if (object instanceof Throwable) {
                  return Observable.error((Throwable) object);
                }
                return retryAfterDelay((Integer) object);
              }
            });
  }
}
