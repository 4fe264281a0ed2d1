/*
 * Wraps a java.lang.Thread and mirrors its lifecycle in an integer bit mask. Constructed wrappers
 * start as unstarted (8), start resets the mask to 0, join and sleep set the wait bit, suspend and
 * abort assign their own values, and getThreadState combines the mask with the live thread's
 * status. Each constructor wraps its start delegate and keeps it, which decides whether a
 * parameter may be passed. Each also builds a thread named from the current thread group and a
 * global counter. getCurrent binds a wrapper to the calling thread through a ThreadLocal on first
 * use. Culture, priority, name and apartment settings translate between this API's values and the
 * Java ones.
 */
package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.CultureContext;
import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.arrays.FieldAttribute;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.buffer.BlockOperations;
import com.aspose.python.barcode.internal.buffer.ParameterMarker;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.ThreadAbortException;
import com.aspose.python.barcode.internal.exceptions.ThreadInterruptedException;
import com.aspose.python.barcode.internal.exceptions.ThreadStateException;
import com.aspose.python.barcode.internal.reliability.CriticalObject;
import com.aspose.python.barcode.internal.reliability.ReliabilityAnnotation;

import java.util.Locale;

/**
 * Wraps a Java thread and tracks its state.
 */
public final class ManagedThread extends CriticalObject implements BlockOperations {

    private java.lang.Thread thread;
    /**
     * Only values 0 to 2 are accepted. The value is stored but does not affect the Java thread.
     */
    private int apartmentState = ApartmentState.UNKNOWN;
    private final java.lang.Object lock = new java.lang.Object();
    private String name;
    /**
     * Makes setName a one-time operation, even when the value set is null.
     */
    private boolean nameSet = false;
    private java.lang.Object data;
    /**
     * Holds the wrapped start delegate. startWithParameter checks its type to refuse a parameter
     * for NoArgTask threads.
     */
    private IdentifiedObject delegate;
    private Culture uiCulture;
    private Culture culture;
    // State bit flags: 4 background, 8 unstarted, 16 stopped, 0x20 wait/sleep/join,
    // 0x40 suspended, 0x80 abort requested, 256 aborted.
    private int state = 8;
    /**
     * Read by the run method of ContextCallback threads when they begin, so startWithParameter
     * assigns it before starting the thread.
     */
    private Object startParameter = null;
    /**
     * Per-thread wrapper cache. Only getCurrent fills it, with a wrapper for the calling thread.
     */
    private static @FieldAttribute
    final ThreadLocal<ManagedThread> CURRENT = new ThreadLocal<ManagedThread>();
    /**
     * Per-thread FlowContext created by getThreadData. It belongs to the calling thread, not to
     * the thread this object wraps.
     */
    private static @FieldAttribute
    final ThreadLocal<FlowContext> currentThreadData = new ThreadLocal<FlowContext>();
    /**
     * Set when abort targets a thread that is not alive. start then throws, and startWithParameter
     * quietly skips starting.
     */
    private boolean aborted = false;
    /**
     * Global counter for nextName. It is incremented under the class lock, so each generated name
     * gets a distinct number.
     */
    private static int threadCount = 0;

    /**
     * Used by getCurrent to adopt an already running thread. Its name is taken from that thread
     * rather than generated.
     */
    private ManagedThread(java.lang.Thread thread) {
        this.thread = thread;
        this.name = thread.getName();
    }

    /**
     * Stores the wrapping task as the delegate, which marks this thread as parameterless for
     * startWithParameter. The Java thread is created now but not started.
     */
    public ManagedThread(final NoArgTask start) {
        if (start == null) {
            throw new ArgumentNullException("Null ThreadStart");
        }
        NoArgTask threadStart = new NoArgTask() {

            @Override
            public void execute() {
                start.execute();
            }
        };
        this.delegate = threadStart;
        thread = createThread(threadStart);
    }

    public ManagedThread(final NoArgTask start, int maxStackSize) {
        if (start == null) {
            throw new ArgumentNullException("start");
        }

        NoArgTask threadStart = new NoArgTask() {

            @Override
            public void execute() {
                start.execute();
            }
        };

        this.delegate = threadStart;
        this.thread = createThread(threadStart, maxStackSize);
    }

    /**
     * ContextCallback threads receive startParameter when they run. It is null unless
     * startWithParameter set it.
     */
    public ManagedThread(final ContextCallback start) {
        if (start == null) {
            throw new ArgumentNullException("start");
        }
        ContextCallback threadStart = new ContextCallback() {

            @Override
            public void invoke(Object state) {
                start.invoke(state);
            }
        };
        this.delegate = threadStart;
        this.thread = createThread(threadStart);
    }

    public ManagedThread(final ContextCallback start, int maxStackSize) {

        if (start == null) {
            throw new ArgumentNullException("start");
        }

        ContextCallback threadStart = new ContextCallback() {

            @Override
            public void invoke(Object state) {
                start.invoke(state);
            }
        };
        this.delegate = threadStart;
        this.thread = createThread(threadStart, maxStackSize);
    }

    /**
     * The new thread joins the creating thread's group, and its Runnable only forwards to the
     * delegate.
     */
    private java.lang.Thread createThread(final NoArgTask start) {
        return new java.lang.Thread(getThreadGroup(), new java.lang.Runnable() {
            @Override
            public void run() {
                start.execute();
            }
        }, nextName());
    }

    /**
     * The wrapper's state is set to 0 because the calling thread is already running, unlike the
     * unstarted value 8 of constructed wrappers.
     */
    public static ManagedThread getCurrent() {
        ManagedThread t = CURRENT.get();
        if (t == null) {
            t = new ManagedThread(java.lang.Thread.currentThread());
            t.state = 0;
            CURRENT.set(t);
        }
        return t;
    }

    private java.lang.Thread createThread(final ContextCallback start) {
        return new java.lang.Thread(getThreadGroup(), new java.lang.Runnable() {
            @Override
            public void run() {
                start.invoke(startParameter);
            }
        }, nextName());
    }

    /**
     * The stack size goes to the Thread constructor, which the JVM may treat as a hint or ignore.
     */
    private java.lang.Thread createThread(final ContextCallback start, int maxStackSize) {
        return new java.lang.Thread(getThreadGroup(), new java.lang.Runnable() {
            @Override
            public void run() {
                start.invoke(startParameter);
            }
        }, nextName(), maxStackSize);
    }

    private java.lang.Thread createThread(final NoArgTask start, int maxStackSize) {
        return new java.lang.Thread(getThreadGroup(), new java.lang.Runnable() {
            @Override
            public void run() {
                start.execute();
            }
        }, nextName(), maxStackSize);
    }

    private ThreadGroup getThreadGroup() {
        return Thread.currentThread().getThreadGroup();
    }

    /**
     * Joins the thread group's string form and the counter with an underscore. The first name
     * generated gets count 1.
     */
    private String nextName() {
        int count;
        synchronized (ManagedThread.class) {
            count = ++threadCount;
        }

        return StringHelper.format("{0}_{1}", getThreadGroup(), count);
    }

    /**
     * Sets the abort-requested bit 0x80, then checks access. A live, suspended thread (bit 0x40)
     * causes ThreadStateException. A live thread that is not suspended is stopped, its state
     * becomes 256, and ThreadAbortException is thrown to the caller. A thread that is not alive is
     * only flagged as aborted, which later blocks start.
     */
    public void abort() {
        try {
            state |= 0x80;
            thread.checkAccess();
            if (thread.isAlive()) {

                if ((state & 0x40) == 64) {
                    throw new ThreadStateException();
                }
                thread.stop();
                state = 256;
                throw new ThreadAbortException();
            } else {
                aborted = true;
            }
        } catch (SecurityException sex) {
            // Java's SecurityException is rethrown as this library's SecurityException with the
            // same message.
            throw new com.aspose.python.barcode.internal.security.SecurityException(sex.getMessage());
        }
    }

    /**
     * Stores stateInfo as the thread data first. Unlike abort, a thread that is not alive is
     * flagged and then still goes through the suspend check and stop, so ThreadAbortException is
     * thrown in both cases unless the thread is suspended.
     */
    public void abortWithState(final Object stateInfo) {
        setData(stateInfo);
        try {
            state |= 0x80;
            thread.checkAccess();
            if (!thread.isAlive()) {
                aborted = true;
            }
            if ((state & 0x40) == 64) {
                throw new ThreadStateException();
            }
            thread.stop();
            state = 256;
            throw new ThreadAbortException();
        } catch (SecurityException sex) {
            throw new com.aspose.python.barcode.internal.security.SecurityException(sex.getMessage());
        }
    }

    public java.lang.Object getData() {
        return data;
    }

    public void setData(java.lang.Object data) {
        this.data = data;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Clears the wait/sleep/join bit 0x20, keeping every other bit, before interrupting.
     */
    public void interrupt() {
        try {
            state &= ~0x20;
            thread.interrupt();
        } catch (SecurityException sex) {
            throw new com.aspose.python.barcode.internal.security.SecurityException(sex.getMessage());
        }
    }

    /**
     * An InterruptedException while waiting is rethrown as ThreadInterruptedException.
     */
    public void join() {
        try {
            state |= 0x20;
            thread.join();
        } catch (InterruptedException iX) {
            throw new ThreadInterruptedException();
        }
    }

    /**
     * Returns true if this thread terminated before the timeout otherwise false.
     */
    public boolean joinWithTimeout(int timeout) {

        // -1 means wait without limit and maps to join(0). 0 maps to 1 ms, because join(0) would
        // wait until the thread ends. Anything below -1 is rejected.
        if (timeout < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        }

        try {
            if (timeout == -1) {
                timeout = 0;
            } else if (timeout == 0) {
                timeout = 1;
            }
            state |= 0x20;
            thread.join(timeout);
        } catch (InterruptedException iX) {
            throw new ThreadInterruptedException();
        }
        // The result reflects liveness after the wait: false means the thread is still running.
        return !thread.isAlive();
    }

    /**
     * Returns true if this thread terminated before the timeout otherwise false.
     */
    public boolean joinTimeSpan(TimeSpan timeout) {
        try {
            // Fractional milliseconds are truncated. Negatives, -1 included, are rejected, unlike
            // joinWithTimeout. A zero span becomes 1 ms, because Thread.join(0) would wait until
            // the thread ends.
            long timeoutmillis = (long) timeout.getTotalMilliseconds();
            if (timeoutmillis < 0 || timeoutmillis > java.lang.Integer.MAX_VALUE) {
                throw new ArgumentOutOfRangeException("timeout", "timeout out of range");
            }

            state |= 0x20;
            thread.join(timeoutmillis == 0 ? 1 : timeoutmillis);
        } catch (InterruptedException iX) {
            throw new ThreadInterruptedException();
        }
        return !thread.isAlive();
    }

    @Deprecated
    public void resume() {
        try {
            // Only a live thread whose suspended bit 0x40 is set can be resumed.
            if (!thread.isAlive() || (state & 0x40) != 64) {
                throw new ThreadStateException("The thread has not been started, is dead, or is not in the suspended state.");
            }
            thread.resume();
            if (thread.isAlive()) {
                // The XOR clears 0x40, which the check above proved set, and leaves the other bits
                // unchanged.
                state ^= 0x40;
            }
        } catch (SecurityException sex) {
            throw new com.aspose.python.barcode.internal.security.SecurityException(sex.getMessage());
        }
    }

    /**
     * A timeout of -1 sleeps for Long.MAX_VALUE milliseconds, so in effect until interrupted. The
     * wait bit is set on the caller's wrapper from getCurrent and toggled back with XOR after
     * waking. An interruption skips that reset and surfaces as ThreadInterruptedException.
     */
    public static void sleep(int timeout) {

        if (timeout < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        }
        try {
            getCurrent().state |= 0x20;
            if (timeout == -1) {
                Thread.sleep(java.lang.Long.MAX_VALUE);
            } else {
                Thread.sleep(timeout);
            }
            getCurrent().state ^= 0x20;
        } catch (SecurityException sex) {
            throw new com.aspose.python.barcode.internal.security.SecurityException(sex.getMessage());
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    public static void sleepTimeSpan(TimeSpan timeout) {
        try {
            // Uses the same range rules as joinTimeSpan, but a zero span is passed through
            // unchanged, and Thread.sleep(0) returns at once.
            long timeoutmillis = (long) timeout.getTotalMilliseconds();

            if (timeoutmillis < 0 || timeoutmillis > java.lang.Integer.MAX_VALUE) {
                throw new ArgumentOutOfRangeException("timeout", "timeout out of range");
            }
            getCurrent().state |= 0x20;
            Thread.sleep(timeoutmillis);
            getCurrent().state ^= 0x20;
        } catch (SecurityException sex) {
            throw new com.aspose.python.barcode.internal.security.SecurityException(sex.getMessage());
        } catch (InterruptedException ex) {
            throw new ThreadInterruptedException(ex.getMessage());
        }
    }

    /**
     * Refuses aborted or live threads. Starting a finished thread again makes Java throw
     * IllegalThreadStateException, which is rethrown as ThreadStateException. On success the whole
     * mask becomes 0.
     */
    public void start() {
        try {
            if (aborted) {
                throw new ThreadStateException("Thread was aborted");
            }
            if (this.thread.isAlive()) {
                throw new ThreadStateException();
            }
            this.thread.checkAccess();
            this.thread.start();
            state = 0;
        } catch (IllegalThreadStateException itx) {
            throw new ThreadStateException(itx.getMessage());
        }
    }

    /**
     * Rejects NoArgTask delegates, then stores the parameter before start so the new thread reads
     * it. An aborted thread is not started, and no exception is raised.
     */
    public void startWithParameter(Object parameter) {
        if (delegate instanceof NoArgTask) {
            throw new InvalidOperationException("The thread was created with a ThreadStart delegate that does not accept a parameter.");
        }
        startParameter = parameter;

        try {
            if (!aborted) {
                if (this.thread.isAlive()) {
                    throw new ThreadStateException();
                }
                this.thread.checkAccess();
                this.thread.start();
                state = 0;
            }
        } catch (IllegalThreadStateException itx) {
            throw new ThreadStateException(itx.getMessage());
        }
    }

    /**
     * State becomes 2 while the call is pending and 64 (suspended) after it returns. Both
     * assignments replace the mask rather than adding bits.
     */
    @Deprecated
    public void suspend() {
        try {
            state = 2;
            this.thread.suspend();
            state = 64;
        } catch (SecurityException sex) {
            throw new com.aspose.python.barcode.internal.security.SecurityException(sex.getMessage());
        }
    }

    /**
     * Also sets the JVM-wide default Locale, which affects every thread, not only this one.
     */
    public void setCurrentUICulture(Culture value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        uiCulture = value;
        Locale.setDefault(Culture.toLocale(value));
    }

    /**
     * Recomputes the cached value whenever it no longer matches CultureContext's current locale,
     * so the current locale overrides a value set earlier.
     */
    public Culture getCurrentUICulture() {

        if (uiCulture == null || !TypeHelper.equalsOrSame(Culture.toLocale(uiCulture), CultureContext.getCurrentLocale())) {
            uiCulture = Culture.fromLocale(CultureContext.getCurrentLocale());
        }
        return uiCulture;
    }

    public void setCurrentCulture(Culture value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        culture = value;
    }

    /**
     * Falls back to Culture.getDefault on the first read. setCurrentCulture only caches its value
     * and changes no Locale.
     */
    public Culture getCurrentCulture() {
        if (culture == null) {
            culture = Culture.getDefault();
        }
        return culture;
    }

    /**
     * The FlowContext comes from a static ThreadLocal, so the result depends on the calling
     * thread, not on which ManagedThread is called.
     */
    @ReliabilityAnnotation(stage = 3, scope = 1)
    public FlowContext getThreadData() {
        FlowContext threadData = currentThreadData.get();
        if (threadData == null) {
            threadData = new FlowContext();
            currentThreadData.set(threadData);
        }
        return threadData;
    }

    /**
     * A principal that is null or reports isEmpty yields null. Any other principal is returned as
     * a copy.
     */
    @Deprecated
    public ExecutionContext getPrincipal() {

        ExecutionContext principal = getThreadData().getContext().getPrincipal();
        if (principal != null && !principal.isEmpty()) {
            return principal.copy();
        }
        return null;
    }

    @Deprecated
    public void setPrincipal(ExecutionContext principal) {
        getThreadData().getContext().setPrincipal(principal);
    }

    @Deprecated
    public int getApartmentState() {
        return apartmentState;
    }

    @Deprecated
    public void setApartmentState(int value) {

        // Accepts 0 to 2, that is STA, MTA or UNKNOWN.
        if (value < ApartmentState.STA || value > ApartmentState.UNKNOWN) {
            throw new ArgumentException("value");
        }
        apartmentState = value;
    }

    /**
     * A live thread whose interrupt flag is set counts as not alive here.
     */
    public boolean isAlive() {
        return thread.isAlive() && !thread.isInterrupted();
    }

    /**
     * Throws once getThreadState reports the stopped bit 16. For a thread that was started and has
     * ended, state is 0, so getThreadState returns 16 and this throws.
     */
    public boolean isBackground() {
        if ((getThreadState() & 0x10) != 16) {
            return thread.isDaemon();
        }
        throw new ThreadStateException();
    }

    /**
     * Daemon status must be set before the thread starts, or Java throws
     * IllegalThreadStateException, surfaced as ThreadStateException. Bit 4 is then added or
     * removed to match.
     */
    public void setBackground(boolean value) {
        try {
            thread.setDaemon(value);
            if (value) {
                state |= 4;
            } else if ((state & 4) == 4) {
                state ^= 4;
            }
        } catch (SecurityException sex) {
            throw new com.aspose.python.barcode.internal.security.SecurityException(sex.getMessage());
        } catch (IllegalThreadStateException istx) {
            throw new ThreadStateException(istx.getMessage());
        }
    }

    public boolean isThreadPoolThread() {
        return false;  // stub
    }

    public long getManagedThreadId() {
        return thread.getId();
    }

    public String getName() {
        return name;
    }

    /**
     * Only the first call succeeds. A null name is recorded without renaming the Java thread, yet
     * still counts as the one allowed call.
     */
    public void setName(String value) {
        if (nameSet) {
            throw new InvalidOperationException("This property has already been set and cannot be modified.");
        }

        if (value != null) {
            thread.setName(value);
        }
        name = value;
        nameSet = true;
    }

    /**
     * Maps Java priorities onto levels 0 to 4 in pairs: 1-2 give 0, 3-4 give 1, 7-8 give 3, 9-10
     * give 4, and anything else, such as 5 or 6, gives 2.
     */
    public int getPriority() {

        switch (thread.getPriority()) {
            case 1:
            case 2:
                return 0;
            case 3:
            case 4:
                return 1;
            case 7:
            case 8:
                return 3;
            case 9:
            case 10:
                return 4;
            default:
                return 2;
        }
    }

    public void setPriority(int value) {
        if (value < 0 || value > 4) {
            throw new ArgumentException("value");
        }

        // Level n becomes Java priority 2n+2, so levels 0 to 4 give 2, 4, 6, 8 and 10. Each reads
        // back through getPriority as the same level; for example, 2 becomes 6 and reads back as
        // 2.
        thread.setPriority((value * 2) + 2);
    }

    /**
     * For a thread that is not alive, returns 16 (stopped) when its interrupt flag is set or when
     * the unstarted bit 8 is clear. An unstarted wrapper keeps 8, and a live thread returns the
     * stored mask unchanged. After start and completion the state is 0, so the result is 16.
     */
    public int getThreadState() {

        if (!thread.isAlive()) {
            if (thread.isInterrupted()) {
                return 16;
            }
            if ((state & 8) != 8) {
                return 16;
            }
        }
        return state;
    }

    @Override
    public void copyRegions(@ParameterMarker EncoderParamKey[] shiftsList, Int64Wrapper startRegion,
            long endRegion, long regionSize, Int64Wrapper step) {
    }

    @Override
    public void setRange(long pos, long size, Int64Wrapper maxValue) {
    }

    @Override
    public void resetValues(long[] primaryGroupShifts) {
    }

    @Override
    public void invokeBlockOp(long op, @ParameterMarker EncoderParamKey[] shiftsList, long value, short flags,
            Int64Wrapper startRegion, Int64Wrapper endRegion, Int64Wrapper regionSize, Int64Wrapper step) {
    }
}
