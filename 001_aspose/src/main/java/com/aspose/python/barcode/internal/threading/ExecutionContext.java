package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.collections.IList;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.core.SecurityFrame;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.fixup.ObjectInfo;
import com.aspose.python.barcode.internal.fixup.StreamingContext;
import com.aspose.python.barcode.internal.fixup.SurrogateCapable;

/**
 * An ExecutionContext corresponds to a security frame stack.
 */
@Immutable
public final class ExecutionContext implements SurrogateCapable {
    /**
     * Null when built with capacity 0 or less, from a null array, or from a source without frames;
     * isEmpty treats null and an empty list alike.
     */
    private ObjectList frames;

    /**
     * A capacity of zero or less leaves frames null instead of allocating an empty list.
     */
    ExecutionContext(final int capacity) {
        if (capacity > 0) {
            this.frames = new ObjectList(capacity);
        }
    }

    ExecutionContext(final ExecutionContext source) {
        // A null source, or one whose frames are null, gives a context whose frames are null.
        if (source != null && source.frames != null) {
            this.frames = source.frames.copy();
        }
    }

    /**
     * Creates an ExecutionContext from an array of StackTraceElements.
     *
     * @param frames the StackTraceElement array (may be null)
     */
    public ExecutionContext(StackTraceElement[] frames) {
        // A null array leaves frames null, so the context is empty; a zero-length array gives an
        // empty list.
        if (frames != null) {
            this.frames = new ObjectList(frames.length);

            for (StackTraceElement se : frames) {
                this.frames.add(se);
            }
        }
    }

    /**
     * Creates a copy of the current ExecutionContext.
     *
     * @return the copy.
     */
    public ExecutionContext copy() {
        return new ExecutionContext(this);
    }

    /**
     * Captures a strong-copy of the current thread's execution context (security stack).
     *
     * @return the ExecutionContext.
     */
    public static ExecutionContext capture() {
        // Capacity 0 skips allocation, because the list is replaced right away by the captured
        // stack.
        ExecutionContext result = new ExecutionContext(0);
        result.frames = SecurityFrame.captureStack(1);
        // Get the current thread's principal stack.
        ExecutionContext principal = ManagedThread.getCurrent().getPrincipal();

        // The principal's frames go after the freshly captured frames, so the order is captured
        // frames first, then principal frames.
        if (principal != null && principal.frames != null) {
            int count = principal.frames.size();

            for (int i = 0; i < count; i++) {
                result.frames.add(principal.frames.get(i));
            }
        }

        return result;
    }

    /**
     * Captures a strong-copy of the current thread's execution context.
     *
     * @return the ExecutionContext.
     */
    public static ExecutionContext captureCurrent() {
        ExecutionContext result = ManagedThread.getCurrent().getPrincipal();
        result = result == null ? null : result.copy();

        if (result == null) {
            result = capture();
        } else {
            // Append the freshly captured frames, which precede the principal frames in meStack,
            // to a copy of the principal stack.
            ExecutionContext meStack = capture();
            int count = meStack.frames.size() - (result.frames == null ? 0 : result.frames.size());

            for (int i = 0; i < count; i++) {
                result.frames.add(meStack.frames.get(i));
            }
        }

        return result;
    }

    @Override
    public void getObjectData(ObjectInfo info, StreamingContext context) {
        // Only the argument is checked; nothing is written to info.
        if (info == null) {
            throw new ArgumentNullException("info");
        }
    }

    /**
     * Runs a method in the supplied ExecutionContext.
     *
     * @param compressedStack the stack to run the callback in (not null)
     * @param callback        the callback to use (not null)
     * @param state           the state argument to pass to the callback
     */
    public static void run(ExecutionContext compressedStack, ContextRunner callback, Object state) {
        if (compressedStack == null) {
            throw new ArgumentException("compressedStack");
        }

        // Attach the supplied ExecutionContext principal stack to the current thread.
        ManagedThread me = ManagedThread.getCurrent();
        ExecutionContext principalStack = null;

        try {
            // The principal in place before the call is read inside the try, so the finally block
            // can put it back even when the callback throws.
            principalStack = me.getPrincipal();
            me.setPrincipal(compressedStack);
            callback.invoke(state);
        } finally {
            me.setPrincipal(principalStack);
        }
    }

    /**
     * Checks if this ExecutionContext matches the supplied one.
     *
     * @param other the other ExecutionContext
     * @return true if the two contexts match, false otherwise.
     */
    boolean matches(ExecutionContext other) {
        // Two empty contexts match whether their lists are null or zero-length; an empty and a
        // non-empty context never match.
        if (this.isEmpty()) {
            return other.isEmpty();
        }

        if (other.isEmpty()) {
            return false;
        }

        if (frames.size() != other.frames.size()) {
            return false;
        }

        // Frames are compared pairwise in order, so the same frames in a different order do not
        // match. Every element is cast to SecurityFrame, so both contexts must hold SecurityFrame
        // objects.
        int count = this.frames.size();

        for (int i = 0; i < count; i++) {
            if (!((SecurityFrame) this.frames.get(i)).matches((SecurityFrame) other.frames.get(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns a value indicating whether the stack is empty.
     *
     * @return true if the stack is empty, false otherwise.
     */
    boolean isEmpty() {
        return frames == null || frames.size() == 0;
    }

    /**
     * Exposes the current frame stack.
     *
     * @return the frame stack.
     */
    ObjectList getFrames() {
        // Returns the internal list itself, not a copy, so caller changes affect this context; may
        // be null.
        return frames;
    }
}
