/*
 * Delivers a successful task's result to its owner's listener on the owner's executor thread.
 */
package c.d.a.b.tasks;

import com.google.android.gms.tasks.*;

final class SuccessNotifier implements Runnable {

  private final ExecutorCompleteListener owner;
  private final Task task;

  SuccessNotifier(ExecutorCompleteListener owner, Task task) {
    this.owner = owner;
    this.task = task;
  }

  @Override public final void run() {
    // The listener is checked again here, under the owner's lock, because the field can change
    // between queueing and running.
    synchronized (owner.lock) {
      if (owner.listener != null) {
        owner.listener.onSuccess(task.getResult());
      }
    }
  }
}
