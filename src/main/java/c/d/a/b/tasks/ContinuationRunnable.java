/*
 * Runs the continuation against the finished task's result and ties the derived outcome to the
 * task it returns, routing every outcome back through the shared ContinuationListener.
 */
package c.d.a.b.tasks;

import com.google.android.gms.tasks.*;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

//
// ContinuationRunnable is the work item that supports continuations.
//
final class ContinuationRunnable implements Runnable {

  private final ContinuationListener forwarder;
  private final Task task;

  ContinuationRunnable(ContinuationListener forwarder, Task task) {
    this.forwarder = forwarder;
    this.task = task;
  }

  @Override public final void run() {
    final Task nested;
    try {
      // getResult throws when the source task did not succeed, so a failed or canceled source
      // skips the continuation entirely.
      nested = forwarder.continuation.then(this.task.getResult());
    } catch (RuntimeExecutionException ee) {
      // When the cause is an Exception, the source task's own error is reported so the derived
      // task fails with it; otherwise the wrapper itself is reported.
      if (ee.getCause() instanceof Exception) {
        forwarder.onFailure((Exception) ee.getCause());
      } else {
        forwarder.onFailure(ee);
      }
      return;
    } catch (CancellationException ce) {
      forwarder.onCanceled();
      return;
    } catch (Exception e) {
      forwarder.onFailure(e);
      return;
    }

    // A null task cannot be listened to, so it is reported as a failure.
    if (nested == null) {
      forwarder.onFailure(new NullPointerException("Continuation returned null"));
      return;
    }

    Executor executor = TaskExecutors.EXECUTOR;
    //
    // Bind the continuation's outcome to the outcome of the nested task.
    //
    nested.addOnSuccessListener(executor, forwarder);
    nested.addOnFailureListener(executor, forwarder);
    nested.addOnCanceledListener(executor, forwarder);
  }
}
