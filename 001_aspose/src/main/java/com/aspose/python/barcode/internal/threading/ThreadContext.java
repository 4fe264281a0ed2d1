package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

/**
 * A ThreadContext describes a thread's contextual properties.
 * The current ThreadContext is kept per thread.
 */
public class ThreadContext {
    private boolean suppressed;

    /**
     * One slot per thread; it stays null for a thread until something sets it.
     */
    static ThreadLocal<ThreadContext> current = new ThreadLocal<ThreadContext>();

    /**
     * Constructor.
     */
    public ThreadContext() {
    }

    /**
     * Constructs a ThreadContext and makes the supplied parent the current
     * ThreadContext of the calling thread.
     *
     * @param parent the context to set as current
     */
    ThreadContext(ThreadContext parent) {
        // The new instance is not stored itself; instead, the calling thread's current context
        // becomes parent.
        current.set(parent);
    }

    /**
     * Retrieves a ThreadContext for the current thread.
     *
     * @return the ThreadContext for the current thread.
     */
    public static ThreadContext current() {
        return current.get();
    }

    /**
     * Creates a new ThreadContext from this one.
     *
     * @return the copy of the ThreadContext
     */
    public ThreadContext fork() {
        final ThreadContext parent = this;
        // Makes this context current on the calling thread and returns a separate new instance
        // whose suppressed flag is false.
        return new ThreadContext(parent);
    }

    /**
     * Returns whether flow is suppressed for this ThreadContext.
     *
     * @return true if suppressed, otherwise false.
     */
    public boolean isFlowSuppressed() {
        return suppressed;
    }

    /**
     * onEnter empty method.
     */
    public void onEnter() {
    }

    /**
     * Exit empty method.
     */
    public void onExit() {
    }

    /**
     * <p>
     * Dispatches the callback to run asynchronously on the thread pool.
     * </p>
     *
     * @param callback the callback
     * @param state    the state
     */
    public void postCallback(final ContextAction callback, Object state) {
        // The handler's own state parameter shadows the outer one, so the callback gets whatever
        // value the pool passes to the handler.
        ThreadPoolManager.queueWorkItem(new ValueHandler() {
            @Override
            public void invoke(Object state) {
                callback.execute(state);
            }}, state);
    }

    /**
     * <p>
     * Runs the callback synchronously on the current thread.
     * </p>
     *
     * @param callback the callback
     * @param state    the state
     */
    public void send(ContextAction callback, Object state) {
        // Runs on the calling thread, so exceptions reach the caller directly.
        callback.execute(state);
    }

    /**
     * Sets the current ThreadContext for the thread.
     *
     * @param context the new context
     */
    public static void setCurrent(ThreadContext context) {
        current.set(context);
    }

    /**
     * Suppress the flowing of this context to other threads.
     */
    protected void suppressFlow() {
        // No method here clears the flag once it is set.
        suppressed = true;
    }

    /**
     * <p>
     * Delegates to {@link #runSegmentNative}.
     * </p>
     */
    public int runSegment(com.aspose.python.barcode.internal.arrays.Int64Wrapper[] frame, boolean restart, int index) {
        // The delegate always throws NotImplementedException.
        return runSegmentNative(frame, restart, index);
    }

    /**
     * <p>
     * Not implemented; always throws.
     * </p>
     */
    protected static int runSegmentNative(com.aspose.python.barcode.internal.arrays.Int64Wrapper[] frame, boolean restart, int index) {
        throw new NotImplementedException();
    }
}
