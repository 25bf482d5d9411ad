package c.d.a.b.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;

/**
 * The library's completion source, which its owner can also cancel. In this package it stands in
 * for com.google.android.gms.tasks.TaskCompletionSource, which has no public setCanceled.
 */
final class TaskCompletionSource<TResult> extends com.google.android.gms.tasks.TaskCompletionSource<TResult> {

  private final CancellationTokenSource cancellation;

  TaskCompletionSource() {
    this(new CancellationTokenSource());
  }

  private TaskCompletionSource(CancellationTokenSource cancellation) {
    super(cancellation.getToken());
    this.cancellation = cancellation;
  }

  // The library cancels the task on the main thread.
  final void setCanceled() {
    cancellation.cancel();
  }
}
