/*
 * Chains a success-only continuation onto a task. When the first task completes, the work moves to
 * the given executor, where ContinuationRunnable runs the continuation. The nested task that the
 * continuation returns reports back through this object's success, failure and cancel callbacks,
 * and those copy its outcome into the completion source.
 */
package c.d.a.b.tasks;

import com.google.android.gms.tasks.*;
import java.util.concurrent.Executor;

final class ContinuationListener<TResult, TContinuationResult>
    implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>,
               OnCompleteListener<TResult> {

  /**
   * Package-visible so that ContinuationRunnable can call it with the source task's result.
   */
  final SuccessContinuation<TResult, TContinuationResult> continuation;
  private final Executor executor;
  private final TaskCompletionSource<TContinuationResult> source;

  public ContinuationListener(Executor executor,
                              SuccessContinuation<TResult, TContinuationResult> continuation,
                              TaskCompletionSource<TContinuationResult> source) {
    this.executor = executor;
    this.continuation = continuation;
    this.source = source;
  }

  @Override public final void onComplete(Task<TResult> task) {
    // This only hands the work off; the continuation itself runs later on executor.
    executor.execute(new ContinuationRunnable(this, task));
  }

  @Override public final void onCanceled() {
    source.setCanceled();
  }

  @Override public final void onFailure(Exception e) {
    source.setException(e);
  }

  @Override public final void onSuccess(TContinuationResult successResult) {
    source.setResult(successResult);
  }
}
