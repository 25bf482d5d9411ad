/*
 * Turns a completion callback into a success-only one. When the task succeeds and the listener is
 * still set, a SuccessNotifier is queued on the given executor, and it checks the listener again
 * under the shared lock.
 */
package c.d.a.b.tasks;

import com.google.android.gms.tasks.*;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class ExecutorCompleteListener<TResult>
    implements OnCompleteListener<TResult> {

  private final Executor executor;
  final Object lock = new Object();
  @GuardedBy("mLock") OnSuccessListener<? super TResult> listener;

  public ExecutorCompleteListener(Executor executor,
                                  OnSuccessListener<? super TResult> onSuccessListener) {
    this.executor = executor;
    this.listener = onSuccessListener;
  }

  @Override public final void onComplete(Task<TResult> task) {
    if (task.isSuccessful()) {
      synchronized (lock) {
        // A null listener means there is nothing to notify, so no work is queued.
        if (listener == null) {
          return;
        }
      }
      executor.execute(new SuccessNotifier(this, task));
    }
  }
}
