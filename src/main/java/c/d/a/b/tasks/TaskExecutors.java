package c.d.a.b.tasks;

import java.util.concurrent.Executor;

/**
 * Runs each listener at once on the thread that completes the task. In this package it stands in
 * for com.google.android.gms.tasks.TaskExecutors, whose public executor is the main thread's.
 */
final class TaskExecutors {

  static final Executor EXECUTOR = Runnable::run;
}
