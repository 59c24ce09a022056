/*
 * Runs a Task's work on an RxJava background scheduler and delivers its result, completion or
 * error to the Task on the Android main thread. Each schedule method wraps runWithArgs in an
 * Observable that emits a non-null result and then completes, adds a delay, and subscribes a
 * DisposableObserver. That observer forwards to onResult, onComplete or onError unless it has been
 * disposed. The variants differ in scheduler (computation, io or a new thread). Only
 * scheduleDelayedWithArgs and scheduleWithArgs return the observer for later disposal.
 */
package app.helper;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TaskScheduler {

  private TaskScheduler() {
    // 私有构造器，防止类被实例化
  }

  /** 延迟执行任务并传参，返回订阅的观察者 */
  public static <T> DisposableObserver scheduleDelayedWithArgs(
      long delayMilliseconds,
      final Task<T> task,
      Object... args) {
    Observable observable =
        Observable.create(
                emitter -> {
                  // This runs as soon as the subscription reaches the background scheduler. The
                  // delay operator below postpones only delivery of the result and completion, not
                  // the work itself, and an exception thrown here reaches onError without that
                  // delay.
                  T data = task.runWithArgs(args);
                  // A null result skips onNext, so a task that returns nothing gets only
                  // onComplete and never onResult.
                  if (data != null) {
                    emitter.onNext(data);
                  }
                  emitter.onComplete();
                })
            .delay(delayMilliseconds, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread());

    DisposableObserver<T> observer =
        new DisposableObserver<T>() {
          @Override
          public void onNext(@NonNull T value) {
            // Disposing the returned observer cancels the upstream, and these checks keep any
            // signal already queued from reaching the task afterwards.
            if (!isDisposed()) {
              task.onResult(value);
            }
          }


          @Override
          public void onError(@NonNull Throwable e) {
            if (!isDisposed()) {
              task.onError(e);
            }
          }

          @Override
          public void onComplete() {
            if (!isDisposed()) {
              task.onComplete();
            }
          }
        };

    observable.subscribe(observer);
    // Returned so the caller can call dispose to stop the work and the callbacks.
    return observer;
  }

  /** 立即执行任务并传参，返回订阅的观察者 */
  public static <T> DisposableObserver scheduleWithArgs(
      final Task<T> task,
      Object... args) {
    return scheduleDelayedWithArgs(0, task, args);
  }

  /**
   * 延时执行的异步调度方法
   *
   * @param delayMilliseconds 延迟执行的毫秒数
   * @param task 需要执行的任务
   */
  public static <T> void scheduleDelayed(long delayMilliseconds, final Task<T> task) {

    // Same pipeline as scheduleDelayedWithArgs, but on the io scheduler and with no arguments. No
    // handle is kept, so the callbacks cannot be cancelled.
    Observable observable =
        Observable.create(
                emitter -> {
                  T data = task.runWithArgs();
                  if (data != null) {
                    emitter.onNext(data);
                  }
                  emitter.onComplete();
                })
            .delay(delayMilliseconds, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    DisposableObserver<T> observer =
        new DisposableObserver<T>() {
          @Override
          public void onNext(@NonNull T value) {
            if (!isDisposed()) {
              task.onResult(value);
            }
          }

          @Override
          public void onComplete() {
            if (!isDisposed()) {
              task.onComplete();
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            if (!isDisposed()) {
              task.onError(e);
            }
          }
        };

    observable.subscribe(observer);
  }

  /** 立即执行的异步调度方法 */
  public static <T> void schedule(final Task<T> task) {
    scheduleDelayed(0, task);
  }

  /** 延迟执行任务并传参 */
  public static <T> void scheduleDelayedWithArgsOnThread(
      long delayMilliseconds,
      final Task<T> task,
      Object... args) {
    // Takes a fresh thread for each call instead of a pooled scheduler; like scheduleDelayed, it
    // returns nothing to dispose.
    Observable observable =
        Observable.create(
                emitter -> {
                  T data = task.runWithArgs(args);
                  if (data != null) {
                    emitter.onNext(data);
                  }
                  emitter.onComplete();
                })
            .delay(delayMilliseconds, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread());

    DisposableObserver<T> observer =
        new DisposableObserver<T>() {
          @Override
          public void onNext(@NonNull T value) {
            if (!isDisposed()) {
              task.onResult(value);
            }
          }

          @Override
          public void onComplete() {
            if (!isDisposed()) {
              task.onComplete();
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            if (!isDisposed()) {
              task.onError(e);
            }
          }
        };

    observable.subscribe(observer);
  }

  /** 立即执行任务并传参 */
  public static <T> void scheduleWithArgsOnThread(
      final Task<T> task,
      Object... args) {
    scheduleDelayedWithArgsOnThread(0, task, args);
  }

  /**
   * 异步调度任务：扩展的异步调度执行器，可以执行一个任务，并获取返回结果
   *
   * @param <T> 任务需要返回的结果类型
   */
  public abstract static class Task<T> {

    /**
     * 任务的方法，在后台线程中执行
     *
     * @return 一个返回值
     */
    public @NonNull
    T runWithArgs(Object... args) {
      // The default ignores args and defers to runInBackground, so a subclass overrides this
      // method for argument-driven work or runInBackground otherwise.
      return runInBackground();
    }

    public T runInBackground() {
      // With this default, a Task that overrides neither method produces null and so receives only
      // onComplete.
      return null;
    }

    /**
     * 当进行结果回调时被调用。当任务在后台线程执行过程中抛出错误时，不会触发此回调方法，而是触发 {@link #onError(Throwable)}
     * 回调
     *
     * @param returnData 后台线程中执行完成的任务返回的结果值
     */
    public void onResult(T returnData) {
    }

    /**
     * 当任务出错时被调用：当任务在后台线程执行过程中抛出错误时该方法被回调。该方法的调用时机与 {@link #onComplete()} 是互斥的，即当一个任务被确定是有错误返回时，其 {@link
     * #onComplete()} 是不会被触发的
     */
    public void onError(Throwable e) {
    }

    public void onComplete() {
    }
  }
}
