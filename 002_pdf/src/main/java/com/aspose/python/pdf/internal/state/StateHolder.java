package com.aspose.python.pdf.internal.state;

/**
 * A setting held for the whole process or, once made thread-local, for each thread apart.
 * Until a value is set, the holder gives the initial value of get(); set(value) is told of each
 * value stored. Subclasses override the two to give an initial value or to follow changes.
 */
public abstract class StateHolder<T> {
    private final Object lock = new Object();
    private boolean threadLocal;
    private boolean shared;
    private T sharedValue;
    private ThreadLocal<Object[]> perThread = new ThreadLocal<Object[]>();

    /** The initial value, before any is set (null unless a subclass gives one). */
    public T get() {
        return null;
    }

    /** Told of each value stored; does nothing unless a subclass follows the changes. */
    public void set(T value) {
    }

    public T getValue() {
        synchronized (lock) {
            if (threadLocal) {
                Object[] slot = perThread.get();
                return slot != null ? cast(slot[0]) : get();
            }
            return shared ? sharedValue : get();
        }
    }

    public void setValue(T value) {
        synchronized (lock) {
            if (threadLocal) {
                perThread.set(new Object[]{value});
            } else {
                sharedValue = value;
                shared = true;
            }
        }
        set(value);
    }

    /** Drops the value held (the calling thread's, when thread-local), so the initial value is given again. */
    public void clear() {
        synchronized (lock) {
            if (threadLocal) {
                perThread.remove();
            } else {
                sharedValue = null;
                shared = false;
            }
        }
    }

    public boolean isThreadLocal() {
        return threadLocal;
    }

    /** Switches between one value for the process and one per thread; the values held so far are dropped. */
    public void setThreadLocal(boolean value) {
        synchronized (lock) {
            if (threadLocal == value) {
                return;
            }
            threadLocal = value;
            perThread = new ThreadLocal<Object[]>();
            sharedValue = null;
            shared = false;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }
}
