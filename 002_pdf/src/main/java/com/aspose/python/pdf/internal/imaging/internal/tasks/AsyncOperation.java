/*
 * Base for queued jobs: a subclass supplies the work in doWork, and execute runs it. execute
 * records the outcome as a TaskStatus and an ErrorKind with a message, then notifies completion
 * listeners. The pool assigns the sequence number and reads the priority fixed at construction.
 */
package com.aspose.python.pdf.internal.imaging.internal.tasks;

import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.jobs.AsyncTask;
import com.aspose.python.pdf.internal.system.EventDelegate;

public abstract class AsyncOperation implements AsyncTask {
    private final int priority;
    private long sequence;
    private int status = TaskStatus.POSTPONED;
    private int errorKind = ErrorKind.NONE;
    private String errorMessage = StringHelper.EMPTY;
    /**
     * Constructing CompletionEvent here also sets completionNotifier on this object.
     * completionNotifier has no initializer, so Java's field initialization leaves that value in
     * place; giving it one would reset it to null after this line.
     */
    public final EventDelegate<Action<AsyncTask>> completed = new CompletionEvent(this);

    Action<AsyncTask> completionNotifier;

    protected AsyncOperation(final int priority) {
        this.priority = priority;
    }

    @Override
    public long getSequence() {
        return sequence;
    }

    @Override
    public void setSequence(final long value) {
        sequence = value;
    }

    @Override
    public abstract String getName();

    @Override
    public abstract long getWeight();

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public int getErrorKind() {
        return errorKind;
    }

    @Override
    public void setFailed(final int value) {
        // Marks failure without touching errorMessage, which keeps whatever was last set.
        status = TaskStatus.FAILED;
        errorKind = value;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void setErrorMessage(final String value) {
        errorMessage = value;
    }

    @Override
    public void execute() {
        status = TaskStatus.IN_PROGRESS;
        try {
            doWork();
            status = TaskStatus.FINISHED;
        } catch (OutOfMemoryError e) {
            errorMessage = (e.getCause() != null) ? StringHelper.format("Exception: {0} Inner exception: {1}",
                    new Object[]{e.getMessage(), e.getCause().getMessage()}) : e.getMessage();
            status = TaskStatus.FAILED;
            errorKind = ErrorKind.OUT_OF_MEMORY;
        } catch (Throwable e) {
            errorMessage = (e.getCause() != null) ? StringHelper.format("Exception: {0} Inner exception: {1}",
                    new Object[]{e.getMessage(), e.getCause().getMessage()}) : e.getMessage();
            status = TaskStatus.FAILED;
            errorKind = ErrorKind.SYSTEM_ERROR;
        }

        // Called after either outcome, so listeners run for failed tasks too. An exception thrown
        // by a listener propagates out of execute.
        notifyCompleted();
    }

    protected abstract void doWork();

    protected void notifyCompleted() {
        if (completionNotifier != null) {
            completionNotifier.invoke(this);
        }
    }

    @Override
    public EventDelegate<Action<AsyncTask>> getCompleted() {
        return completed;
    }
}
