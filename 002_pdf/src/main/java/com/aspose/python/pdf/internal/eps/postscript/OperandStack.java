/*
 * The PostScript machine's operand stack, and the handle through which operators reach the
 * machine's dictionary, execution and save stacks, its event queue and its control state. Besides
 * typed pushes and pops, it supplies stack operations (swap, duplicate, copy, roll, clear to mark)
 * and type checks on the top entries. It also manages frames: pushFrame saves a snapshot of the
 * current frame on the save stack, popFrame and unwindFrames restore them, and schedule and
 * complete bracket an event with a frame whose timestamp is the event id, so unwinding stops
 * there.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import com.aspose.python.pdf.internal.graphics.GraphicsBackend;
import com.aspose.python.pdf.internal.rendering.GraphicsTarget;

import java.util.concurrent.atomic.AtomicLong;

public class OperandStack extends ObjectStack {
    private PsMachine machine;
    /**
     * The current frame, which is not itself on the save stack; the save stack holds the saved
     * frames.
     */
    private PsFrame frame;
    private PsState state;
    private final boolean strict;
    private boolean enabled = true;
    private boolean suspended = false;
    private int stopLevel = 0;
    /**
     * The number of frames pushed minus the number restored through this object.
     */
    private int depth = 0;
    /**
     * Static, so event ids keep increasing across all instances.
     */
    private static final AtomicLong LAST_EVENT_ID = new AtomicLong();

    public OperandStack(PsMachine psMachine, PsFrame psFrame, boolean strictMode) {
        this.machine = psMachine;
        this.frame = psFrame;
        this.strict = strictMode;
        this.state = new PsState();
    }

    public PsFrame getFrame() {
        return this.frame;
    }

    public void beginFrame() {
        // A zero timestamp marks an ordinary frame, which unwindFrames passes over instead of
        // stopping at.
        this.pushFrame(0);
    }

    public void pushFrame(long frameTimestamp) {
        // The snapshot is what goes onto the save stack; this.frame is left unchanged and stays
        // current.
        PsFrame newFrame = this.frame.snapshot();
        newFrame.setTimestamp(frameTimestamp);
        this.getSaveStack().save(newFrame);
        this.depth++;
    }

    public void popFrame() {
        // The current frame is released before the restored one replaces it; a saved frame must
        // exist, because restore's result becomes the current frame without a null check.
        this.frame.release();
        this.frame = this.getSaveStack().restore();
        this.depth--;
    }

    /**
     * Unwinds saved frames and restores the graphics target of each one.
     *
     * @param keepFinalFrame Whether to keep the final frame of the save stack or not.
     */
    public void unwindFrames(boolean keepFinalFrame) {
        PsFrame newFrame = null;

        // Backup the state before unwinding stacks.
        GraphicsTarget target = (GraphicsTarget) this.frame.getTarget();

        // Restores frames one at a time until the save stack is empty or a frame with a positive
        // timestamp, which only schedule pushes, has been restored.
        while ((newFrame = this.getSaveStack().restore()) != null) {
            this.frame.release();
            this.frame = newFrame;
            // If the input device is a graphics backend, restore it to its old state.
            if (target instanceof GraphicsBackend && !machine.getControlState().isRestoreDisabled()) {
                ((GraphicsTarget) newFrame.getTarget()).restore(target);
            }
            this.depth--;
            // Example: with saved timestamps 0, 1001, 0 from bottom to top, the top 0 frame is
            // restored, then the 1001 frame, and the loop stops, leaving the bottom frame saved.
            if (newFrame.getTimestamp() > 0) {
                break;
            }
        }
        // With keepFinalFrame, the last restored frame is saved again, so it is both current and
        // on the save stack; when nothing was restored, newFrame is null and nothing is saved.
        if (newFrame != null && keepFinalFrame) {
            this.getSaveStack().save(newFrame);
        }
    }

    public void schedule(PsEvent psEvent) {
        // The id is the current time in milliseconds, but always at least one above the previous
        // id, so ids rise strictly: two calls within millisecond 5000 get 5000 and 5001.
        long evtId = LAST_EVENT_ID.updateAndGet(last -> Math.max(System.currentTimeMillis(), last + 1));
        psEvent.start(this, evtId);

        this.getEventQueue().enqueue(psEvent);
        // The event id becomes the frame timestamp, and that is what makes complete's unwinding
        // stop at this frame.
        this.pushFrame(evtId);
    }

    public void complete(PsEvent psEvent) {
        // findEvent runs first, and its result, the queued entry with the same id, is passed to
        // the event's complete.
        psEvent.complete(this, this.findEvent(psEvent.getId()));
        this.unwindFrames(false);
    }

    private PsEvent findEvent(long evtId) {
        PsEvent event = null;

        // Dequeues and discards every event ahead of the match; when no id matches, it returns
        // null and leaves the queue empty.
        while ((event = getEventQueue().dequeue()) != null) {
            if (event.getId() == evtId) {
                break;
            }
        }

        return event;
    }

    public boolean isStrict() {
        return this.strict;
    }

    public int getDepth() {
        return this.depth;
    }

    public void setEnabled(boolean enabledState) {
        this.enabled = enabledState;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isSuspended() {
        return this.suspended;
    }

    public void setSuspended(boolean suspended) {
        // The listener is told only about an actual change, so repeated calls with the same value
        // notify nothing.
        if (suspended != this.suspended) {
            this.suspended = suspended;
            if (this.machine.getSuspendListener() != null) {
                this.machine.getSuspendListener().setSuspended(suspended);
            }
        }
    }

    /**
     * Returns the dictionary stack for this machine.
     *
     * @return The PsDictStack associated.
     */
    public PsDictStack getDictStack() {
        return this.machine.getDictStack();
    }

    public PsExecStack getExecStack() {
        return this.machine.getExecStack();
    }

    public PsSaveStack getSaveStack() {
        return this.machine.getSaveStack();
    }

    public PsEventQueue getEventQueue() {
        return this.machine.getEventQueue();
    }

    public void executeProcedure(PsProcedure proc) {
        // Brackets one machine run with a push and a pop on the execution stack; IndexedColorSpace
        // relies on this to run its lookup procedure and then pop the results from this stack.
        this.getExecStack().push(proc);
        this.machine.execute();
        this.getExecStack().pop();
    }

    // -------------- Operand Stack pops/pushes

    public void pushValue(PsValue value) {
        super.push(value);
    }

    public void pushInt(int intValue) {
        super.push(new PsInteger(intValue));
    }

    public void pushReal(double realValue) {
        super.push(new PsReal(realValue));
    }

    public void pushFloat(float floatValue) {
        super.push(new PsReal(floatValue));
    }

    public void pushBoolean(boolean boolValue) {
        super.push(new PsBoolean(boolValue));
    }

    public PsObject popPsObject() {
        // The pop helpers cast without checking, so a wrong type on top throws ClassCastException;
        // topIs and the topNAre methods can test the types beforehand.
        return (PsObject) super.pop();

    }

    public PsName popName() {
        return (PsName) super.pop();

    }

    public PsInteger popInt() {
        return (PsInteger) super.pop();

    }

    public PsReal popReal() {
        return (PsReal) super.pop();

    }

    public PsBoolean popBoolean() {
        return (PsBoolean) super.pop();

    }

    public PsString popString() {
        return (PsString) super.pop();

    }

    public PsArray popArray() {
        return (PsArray) super.pop();

    }

    public PsFrame popSaveState() {
        return (PsFrame) super.pop();

    }

    public PsDictionary popDictionary() {
        return (PsDictionary) super.pop();

    }

    public PsProcedure popProcedure() {
        return (PsProcedure) super.pop();

    }

    public PsOperator popOperator() {
        return (PsOperator) super.pop();

    }

    public PsMark popMark() {
        return (PsMark) super.pop();

    }

    public PsFile popFile() {
        return (PsFile) super.pop();

    }

    public PsEvent popEvent() {
        return (PsEvent) super.pop();

    }

    public PsFont popFont() {
        return (PsFont) super.pop();

    }

    public PsMatrix popMatrix() {
        return (PsMatrix) super.pop();
    }

    // -------------- Operand Stack miscellaneous operations
    public void swapTop() {
        // Needs at least two entries; no bounds check is made.
        Object o = elementData[elementCount - 1];
        elementData[elementCount - 1] = elementData[elementCount - 2];
        elementData[elementCount - 2] = o;
    }

    public void duplicateTop() {
        // Pushes the result of clone() rather than the same reference.
        super.push(((PsValue) elementData[elementCount - 1]).clone());
    }

    public void copyTopItems(int count) {
        // end is fixed before any push, so only the original items are copied: a b c with count 2
        // becomes a b c b' c'.
        int start = this.elementCount - count;
        int end = this.elementCount;

        for (int n = start; n < end; ++n) {
            super.push(((PsValue) elementData[n]).clone());
        }
    }

    public void copyElement(int n) {
        // n counts down from just below the top: on a b c, n = 1 copies b and n = 2 copies a; an n
        // of zero or less pushes nothing.
        if (n > 0) {
            super.push(((PsValue) elementData[elementCount - n - 1]).clone());
        }
    }

    public void rollStack(int top, int shift) {
        // A negative shift rolls the other way: top 3 with shift -1 becomes shift 2.
        if (shift < 0) {
            shift = top + shift;
        }

        // A shift of 0, or one equal to top, leaves the order unchanged; callers must keep the
        // adjusted shift between 0 and top, because larger magnitudes are not reduced.
        if (shift == top || shift == 0) {
            return;
        }

        // Example on a b c d with top 3 and shift 1: d is saved in temp, c and b each move up one
        // slot, and d goes where b was, giving a d b c.
        Object[] temp = new Object[shift];
        int n;

        // Store shiftAmount elements from the top of stack into temp
        for (n = 0; n < shift; n++) {
            temp[n] = elementData[elementCount - shift + n];
        }

        // Move the remaining items down
        for (n = top - shift - 1; n >= 0; n--) {
            elementData[elementCount - top + shift + n] = elementData[elementCount - top + n];
        }

        // Insert the top items back in, from temp
        for (n = 0; n < shift; n++) {
            elementData[elementCount - top + n] = temp[n];
        }
    }

    public boolean clearToMark() {
        int index = this.elementCount - 1;
        if (index < 0) {
            return false;
        }
        while (index >= 0) {
            if (this.elementData[index] instanceof PsMarkObject) {
                break;
            }
            index--;
        }
        if (index < 0) {
            return false;
        }
        // Setting the count to the mark's index removes the mark and everything above it; without
        // a mark, the stack is left as it was.
        this.elementCount = index;
        return true;
    }

    public boolean clearToMarkKeepMark() {
        if (clearToMark() != true) {
            return false;
        } else {
            // Raises the count again, bringing back the mark that clearToMark dropped, since its
            // slot still holds it.
            this.elementCount++;
            return true;
        }
    }

    public boolean topIs(Class clazz) {
        if (this.elementCount < 1) {
            return false;
        }
        if (clazz.isInstance(this.elementData[this.elementCount - 1])) {
            return true;
        } else {
            return false;
        }
    }

    public boolean top2Are(Class clazz1, Class clazz2) {
        if (this.elementCount < 2) {
            return false;
        }
        // Classes are given bottom to top: clazz2 is tested against the top entry and clazz1
        // against the one under it.
        if (!clazz1.isInstance(this.elementData[this.elementCount - 2])
                || !clazz2.isInstance(this.elementData[this.elementCount - 1])) {
            return false;
        } else {
            return true;
        }
    }

    public boolean top3Are(Class clazz1, Class clazz2, Class clazz3) {
        if (this.elementCount < 3) {
            return false;
        }
        if (!clazz1.isInstance(this.elementData[this.elementCount - 3])
                || !clazz2.isInstance(this.elementData[this.elementCount - 2])
                || !clazz3.isInstance(this.elementData[this.elementCount - 1])) {
            return false;
        } else {
            return true;
        }
    }

    public boolean top4Are(Class clazz1, Class clazz2, Class clazz3, Class clazz4) {
        if (this.elementCount < 4) {
            return false;
        }
        if (!clazz1.isInstance(this.elementData[this.elementCount - 4])
                || !clazz2.isInstance(this.elementData[this.elementCount - 3])
                || !clazz3.isInstance(this.elementData[this.elementCount - 2])
                || !clazz4.isInstance(this.elementData[this.elementCount - 1])) {
            return false;
        } else {
            return true;
        }
    }

    public boolean top5Are(Class clazz1, Class clazz2, Class clazz3, Class clazz4, Class clazz5) {
        if (this.elementCount < 5) {
            return false;
        }
        if (!clazz1.isInstance(this.elementData[this.elementCount - 5])
                || !clazz2.isInstance(this.elementData[this.elementCount - 4])
                || !clazz3.isInstance(this.elementData[this.elementCount - 3])
                || !clazz4.isInstance(this.elementData[this.elementCount - 2])
                || !clazz5.isInstance(this.elementData[this.elementCount - 1])) {
            return false;
        } else {
            return true;
        }
    }

    public boolean topAre(Class[] clazz) {
        if (this.elementCount < clazz.length) {
            return false;
        }
        for (int n = 0; n < clazz.length; n++) {
            // The same order holds for any length, with clazz[0] matched against the deepest
            // checked entry; an empty array returns true.
            if (!clazz[n].isInstance(this.elementData[this.elementCount - clazz.length + n])) {
                return false;
            }
        }
        return true;
    }

    public void enterStopped() {
        // Counts nested stopped contexts; isStopped is true while any of them is open.
        stopLevel++;
    }

    public void exitStopped() {
        // The counter is decremented before the check, so an unmatched exit leaves it at -1 when
        // it throws.
        stopLevel--;
        if (stopLevel < 0) {
            throw new IllegalStateException("Stopped level is less than 0.");
        }
    }

    public boolean isStopped() {
        return (stopLevel > 0);
    }

    public void reset() {
        machine.reset();
    }

    // -------------- Frame and state methods
    public void setFrame(PsFrame frame) {
        this.frame = frame;
    }

    public PsFrame getCurrentFrame() {
        return this.frame;
    }

    public PsState getState() {
        return this.state;
    }

    public boolean isInDebugMode() {
        return machine.isDebugMode();
    }

    public void setStatusMessage(String message) {
        this.machine.setStatusMessage(message);
    }

    public boolean isSafe() {
        return PsMachine.isSafe();
    }

    public boolean isBusy() {
        return machine.isBusy();
    }

    // -------------- Control state methods
    public String getStatus() {
        return machine.getControlState().getStatus();
    }

    public Boolean getFlag() {
        return machine.getControlState().getFlag();
    }

    public void setFlag(Boolean enable) {
        machine.getControlState().setFlag(enable);
    }

    public boolean isFlagSet() {
        return machine.getControlState().isFlagSet();
    }

    public void setInterrupt(boolean enable) {
        machine.getControlState().setInterrupt(enable);
    }

    public boolean isInterrupted() {
        return machine.getControlState().isInterrupted();
    }

    /**
     * Sets or unsets the 'pending' flag in the control state.
     *
     * @param enable true to enable the pending flag, false to disable.
     */
    public void setPending(boolean enable) {
        machine.getControlState().setPending(enable);
    }

    public com.aspose.python.pdf.internal.context.ProcessingContext getContext() {
        return machine.getContext();
    }

    public MatrixArray getMatrixArray() {
        return machine.getControlState().getMatrixArray();
    }

    public boolean hasNonNoneMode() {
        // True for any exec mode other than PsExecMode.None.
        return !machine.getControlState().getExecMode().equals(PsExecMode.None);
    }

    public GraphicsState getGraphicsState() {
        return machine.getControlState().getGraphicsState();
    }

    public long getIdentifier() {
        // The control state's context is cast to ProcessingContext, so a context of any other type
        // throws ClassCastException.
        return ((com.aspose.python.pdf.internal.context.ProcessingContext) machine.getControlState().getContext()).getId();
    }

    public long[] getLongArrayByName(String name) {
        return machine.getControlState().getLongArrayByName(name);
    }

    public long[] getLongArrayByKey(String key) {
        return machine.getControlState().getLongArrayByKey(key);
    }

    public String getTypeName() {
        return machine.getControlState().getTypeName();
    }

    public void setEncoding(String encoding) {
        machine.getControlState().setEncoding(encoding);
    }

    public void setBytes(byte[] file) {
        machine.getControlState().setBytes(file);
    }

    @Override
    public void dump() {
        // Prints nothing unless PsMachine.isSafe() returns true.
        if (this.isSafe()) {
            System.err.println();
            System.err.println("== Top Operand Stack ==");
            super.dump();
            System.err.println("== Bottom Operand Stack ==");
        }
    }

    @Override
    public String toString() {
        return "OperandStack";
    }
}
