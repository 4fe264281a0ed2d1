package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.core.SecurityContext;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.fixup.ObjectInfo;
import com.aspose.python.barcode.internal.fixup.StreamingContext;
import com.aspose.python.barcode.internal.fixup.SurrogateCapable;

/**
 * An FlowContext describes the options to apply to the context flow for a particular thread.
 */
@Immutable
public final class FlowContext implements CloseableIterator, SurrogateCapable {
    /**
     * Created on first access by getContext when null.
     */
    private SecurityContext context;
    private boolean suppressed;
    /**
     * Only the copy constructor sets this, so copy() works on results of copyCurrent or copy and
     * throws on an instance from the no-argument constructor.
     */
    private boolean copyable;

    FlowContext() {
    }

    FlowContext(FlowContext source) {
        if (source.context != null) {
            // A new SecurityContext is built from the source's instead of sharing the same
            // reference.
            this.context = new SecurityContext(source.context);
        }

        this.suppressed = source.suppressed;
        this.copyable = true;
    }

    FlowContext(ObjectInfo info, StreamingContext context) {
        // Building from serialized data always throws NotImplementedException.
        throw new NotImplementedException();
    }

    /**
     * Captures a strong-copy of the current thread's flow context.
     * If flow is suppressed then the method returns null.
     *
     * @return the FlowContext.
     */
    public static FlowContext copyCurrent() {
        FlowContext current = ManagedThread.getCurrent().getThreadData();

        // Returns null while flow is suppressed; callers must be ready for null.
        if (current.isSuppressed()) {
            return null;
        }

        return new FlowContext(current);
    }

    /**
     * Returns a copy of the FlowContext.
     *
     * @return the copy.
     */
    public FlowContext copy() {
        if (!copyable) {
            throw new InvalidOperationException();
        }

        return new FlowContext(this);
    }

    /**
     * Disposes the current SecurityContext object.
     */
    @Override
    public void dispose() {
        // Nothing to dispose when no context was ever created or set.
        if (context != null) {
            context.dispose();
        }
    }

    @Override
    public void getObjectData(ObjectInfo info, StreamingContext context) {
        if (info == null) {
            throw new ArgumentNullException("info");
        }

        // After the null check this always throws NotImplementedException.
        throw new NotImplementedException();
    }

    /**
     * Returns the security context.
     *
     * @return the security context.
     */
    public SecurityContext getContext() {
        if (context == null) {
            // Assigned on first access, so later calls return the same object.
            context = new SecurityContext();
        }

        return context;
    }

    /**
     * Sets the security context.
     *
     * @param context the context
     */
    void setContext(SecurityContext context) {
        this.context = context;
    }

    /**
     * Indicates whether flow is suppressed.
     *
     * @return true if suppressed, false otherwise
     */
    boolean isSuppressed() {
        return suppressed;
    }

    /**
     * Sets the suppression flag.
     *
     * @param suppressed if suppression enabled
     */
    void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    /**
     * Indicates whether flow is suppressed for the current thread.
     *
     * @return true if suppressed, false otherwise.
     */
    public static boolean isFlowSuppressed() {
        return ManagedThread.getCurrent().getThreadData().isSuppressed();
    }

    /**
     * Restores flow on the current thread.
     */
    public static void restoreFlow() {
        final FlowContext current = ManagedThread.getCurrent().getThreadData();

        // Restoring flow that is not suppressed throws InvalidOperationException.
        if (!current.isSuppressed()) {
            throw new InvalidOperationException();
        }

        current.setSuppressed(false);
    }

    /**
     * Runs the callback in the supplied flow context.
     *
     * @param flowContext the flow context to use
     * @param callback    the callback to use (not null)
     * @param state       the state to pass to the callback
     */
    public static void runInContext(FlowContext flowContext, ContextRunner callback, Object state) {
        if (flowContext == null) {
            // A null result from copyCurrent, which means flow was suppressed, is rejected here.
            throw new InvalidOperationException("Null ExecutionContext");
        }

        SecurityContext.demand(flowContext.getContext(), callback, state);
    }

    /**
     * Suppresses flow for the current thread.
     *
     * @return the resource on which a call to Dispose will restore
     * the flow.
     */
    public static ScopedResource suppressFlow() {
        ManagedThread me = ManagedThread.getCurrent();

        // Suppression is set on the thread data before the resource is returned; per the method's
        // javadoc, disposing that resource restores the flow.
        me.getThreadData().setSuppressed(true);
        return new ScopedResource(me, 1);
    }
}
