/*
 * Runs a task on a dedicated thread and tracks its lifecycle with volatile busy, completed,
 * canceled and error fields. runAsync checks the state, resets the fields and starts a worker that
 * calls execute. Execute runs runTask with a ProgressTracker and collects any runtime exception
 * for finish. Finish records the outcome once, signals the wait handle, reports finalization and
 * delivers the completion callback through the scheduler or directly. A given instance runs at
 * most once, since runAsync rejects an operation that has already completed.
 */
package com.aspose.python.pdf.internal.imaging.internal.tasks2;

import com.aspose.python.pdf.internal.asynctasks.AsyncOperationException;
import com.aspose.python.pdf.internal.asynctasks.AsyncTask;
import com.aspose.python.pdf.internal.asynctasks.CompleteCallback;
import com.aspose.python.pdf.internal.asynctasks.ProgressReporter;
import com.aspose.python.pdf.internal.threading.TokenFactory;
import com.aspose.python.pdf.internal.graphics.AsyncAction;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.imaging.internal.annotations.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHandlerProvider;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressInfoProvider;
import com.aspose.python.pdf.internal.imaging.internal.scheduling.CallbackScheduler;
import com.aspose.python.pdf.internal.imaging.internal.scheduling.CallbackSchedulers;
import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.events.ProgressEventHandlerInfo;
import com.aspose.python.pdf.internal.threading.ManualResetEvent;
import com.aspose.python.pdf.exceptions.OperationCanceledException;
import com.aspose.python.pdf.internal.threading.StateCallback;
import com.aspose.python.pdf.internal.threading.WaitHandle;

public abstract class AsyncOperation extends DisposableBase implements ProgressHandlerProvider, ProgressInfoProvider,
                AsyncTask
{
    /**
     * Created unsignaled, reset when each worker starts, and set by finish so that waiters wake
     * once the outcome is recorded.
     */
    private final ManualResetEvent waitHandle = new ManualResetEvent(false);
    /**
     * Bridges the scheduler's state callback to onTaskComplete, so completion arguments arrive as
     * an untyped state object.
     */
    private final StateCallback taskCallback = new StateCallback() { @Override public void invoke(Object state) { onTaskComplete(state); } } ;
    private CallbackScheduler scheduler;
    private CompleteCallback completeCallback;
    /**
     * True only from runAsync until finish, and it guards cancel, abort and finish.
     */
    private volatile boolean busy;
    private volatile boolean completed;
    private volatile boolean canceled;
    private volatile Throwable error;
    private TokenFactory cancelSource;
    private ProgressReporter progressToken;
    private Thread worker;
    private ProgressEventHandlerInfo progressEventHandlerInfo;
    private AsyncAction progressEventHandler;

    public final AsyncAction getProgressEventInfo()
    {
        return progressEventHandlerInfo == null ? null : progressEventHandlerInfo.getHandler();
    }

    @Nullable
    @Override
    public final ProgressEventHandlerInfo getProgressEventHandlerInfo()
    {
        return progressEventHandlerInfo;
    }

    protected AsyncOperation()
    {
    }

    @Override
    public final boolean isCompleted()
    {
        return this.completed;
    }

    @Override
    public final WaitHandle getAsyncWaitHandle()
    {
        // When the operation is idle, a new already-signaled event is returned, so waiting before
        // start or after completion returns at once.
        return busy ? this.waitHandle : new ManualResetEvent(true);
    }

    @Override
    public Object getAsyncState()
    {
        return null;
    }

    @Override
    public boolean getCompletedSynchronously()
    {
        return false;
    }

    @Override
    public final Object getResult()
    {
        // The checks run in this order: still running, never run, canceled, then faulted, and only
        // a clean completion reaches getTaskResult. Because the canceled check comes first, a
        // canceled run that also holds an error reports cancellation.
        if (this.busy)
        {
            throw new AsyncOperationException("Asynchronous operation is in progress.");
        }

        if (!this.completed)
        {
            throw new AsyncOperationException("Asynchronous operation has not been started.");
        }

        if (this.canceled)
        {
            throw new AsyncOperationException("Asynchronous operation was cancelled.");
        }

        if (isFaulted())
        {
            throw new AsyncOperationException("Asynchronous operation was faulted.");
        }

        return getTaskResult();
    }

    @Override
    public final AsyncAction getProgressEventHandler()
    {
        return this.progressEventHandler;
    }

    @Override
    public final void setProgressEventHandler(AsyncAction value)
    {
        this.progressEventHandler = value;
    }

    @Override
    public final boolean isCanceled()
    {
        return this.canceled;
    }

    @Override
    public final boolean isFaulted()
    {
        return this.error != null;
    }

    @Override
    public final Throwable getError()
    {
        return this.error;
    }

    @Override
    public final boolean isBusy()
    {
        return this.busy;
    }

    @Override
    public final void runAsync()
    {
        runAsync(2);
    }

    @Override
    public final void runAsync(int threadPriority)
    {
        // The progress handler is wired and Initialization is reported before the state checks, so
        // this happens even when a check then throws.
        if (progressEventHandler != null)
        {
            progressEventHandlerInfo = ProgressEventHandlerInfo.create(3);
            progressEventHandlerInfo.setEventHandler(progressEventHandler);
        }

        ProgressHelper.reportProgress(this, ProgressEvent.Initialization);
        if (this.busy)
        {
            throw new AsyncOperationException("Asynchronous operation is in progress.");
        }

        if (this.canceled)
        {
            throw new AsyncOperationException("Asynchronous operation was canceled. Restart is impossible");
        }

        if (this.completed)
        {
            throw new AsyncOperationException("Asynchronous operation already completed.");
        }

        this.busy = true;
        // These resets clear any error left behind so the new run starts with no outcome.
        this.completed = false;
        this.canceled = false;
        this.error = null;
        startWorker(threadPriority);
    }

    @Override
    public final void cancel()
    {
        // Does nothing while idle. Otherwise it only signals the token, and the task stops early
        // only if it polls isCanceled on its ProgressReporter.
        if (!busy)
        {
            return;
        }

        this.cancelSource.cancel();
    }

    @Override
    public final void abort()
    {
        if (!busy)
        {
            return;
        }

        // The operation finishes immediately as canceled with an error. When the worker reaches
        // finish later, busy is already false, so its own outcome is dropped.
        this.worker.interrupt();
        finish(true, new AsyncOperationException("Operation was aborted."));
    }

    @Override
    public final void setCompleteCallback(CompleteCallback value)
    {
        completeCallback = value;
    }

    /**
     * Gets the result of the task.
     * @return The result.
     */
    protected abstract Object getTaskResult();

    protected abstract void runTask(ProgressReporter progressReporter);

    @Override
    protected void releaseManagedResources()
    {
        // A still-running worker is interrupted before the base class releases its resources.
        if (this.worker != null && this.worker.isAlive())
        {
            this.worker.interrupt();
        }

        super.releaseManagedResources();
    }

    private void startWorker(int threadPriority)
    {
        // A new token source for each run means the reporter handed to the task observes only
        // cancellations made for this run.
        cancelSource = new TokenFactory();
        this.waitHandle.reset();

        scheduler = CallbackSchedulers.create((Object)null);
        worker = new Thread(new Runnable() { @Override public void run() { execute(); } } );
        worker.setPriority(threadPriority);
        worker.start();
        // Yielding gives the new worker a chance to begin before the caller continues.
        Thread.yield();
    }

    private void finish(boolean canceled, Throwable error)
    {
        // The check and the updates happen under one lock, so when abort and the worker race, only
        // the first finish takes effect.
        synchronized (this)
        {
            if (!this.busy)
            {
                return;
            }

            this.completed = true;
            this.canceled = canceled;
            this.error = error;
            this.busy = false;
        }
        // These steps run outside the lock. Waiters are released before the callback is delivered,
        // so the operation already reads as completed inside the callback.
        this.progressToken = null;
        this.waitHandle.set();
        ProgressHelper.reportProgress(this, ProgressEvent.Finalization);
        CompleteCallback callback = completeCallback;
        if (callback == null)
        {
            return;
        }

        // The outcome is copied into CompletionArgs because the scheduled delivery receives it
        // only as state.
        CompletionArgs completionArgs = new CompletionArgs();
        completionArgs.setCanceled(canceled);
        completionArgs.setError(error);
        // deliver the completion through the scheduler when one is available
        if (this.scheduler != null)
        {
        	this.scheduler.post(this.taskCallback, completionArgs);
        }
        else
        {
            this.taskCallback.invoke(completionArgs);
        }
    }

    private void execute()
    {
        ProgressReporter token = new ProgressTracker(this.cancelSource, this);
        this.progressToken = token;
        RuntimeException error = null;
        // Processing is reported before the task body starts.
        ProgressHelper.reportProgress(this, ProgressEvent.Processing);
        try
        {
            runTask(token);
        }
        catch (OperationCanceledException operationCanceled)
        {
            // A cancellation thrown by the task is recorded as an AsyncOperationException that
            // keeps the same message. Other runtime exceptions are kept as they were thrown.
            error = new AsyncOperationException(operationCanceled.getMessage());
        }
        catch (RuntimeException ex)
        {
            error = ex;
        }

        // For example, if cancel() is called and the task then throws OperationCanceledException,
        // the result is canceled true with an error set, so isFaulted is true and getResult throws
        // the cancellation message.
        finish(canceled || (token.isCanceled()), error);
    }

    private void onTaskComplete(Object state)
    {
        CompletionArgs completionArgs = (CompletionArgs)state;
        // The field is read again at delivery time, so the callback that runs is the one set when
        // the post executes.
        CompleteCallback callback = this.completeCallback;
        if (callback != null)
        {
            callback.onComplete(this, completionArgs.isCanceled(), completionArgs.getError());
        }
    }

    /**
     * Carries the canceled flag and the error from finish to the completion callback as one state
     * object.
     */
    private static class CompletionArgs
    {
        private boolean canceled;
        private Throwable error;

        public final boolean isCanceled()
        {
            return this.canceled;
        }

        public final void setCanceled(boolean value)
        {
            this.canceled = value;
        }

        public final Throwable getError()
        {
            return this.error;
        }

        public final void setError(Throwable value)
        {
            this.error = value;
        }
    }
}
