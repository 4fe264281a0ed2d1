package com.aspose.python.pdf.internal.delegates;

/**
 * A value created by its factory on first use and kept; safe to share between threads.
 *
 * @param <T> the value type.
 */
public class LazyValue<T> {
    private final ValueFactory<T> factory;
    private volatile boolean created;
    private T value;

    public LazyValue(ValueFactory<T> factory) {
        this.factory = factory;
    }

    public T getValue() {
        if (!created) {
            synchronized (this) {
                if (!created) {
                    value = factory.invoke();
                    created = true;
                }
            }
        }
        return value;
    }

    public boolean isValueCreated() {
        return created;
    }
}
