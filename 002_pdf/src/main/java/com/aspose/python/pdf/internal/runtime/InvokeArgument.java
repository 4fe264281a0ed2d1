package com.aspose.python.pdf.internal.runtime;

/**
 * What a delegate is invoked with: the event data and the object that raised it.
 */
public class InvokeArgument {
    private final Object value;
    private final Object sender;

    public InvokeArgument(Object value, Object sender) {
        this.value = value;
        this.sender = sender;
    }

    public Object getValue() {
        return value;
    }

    public Object getSender() {
        return sender;
    }
}
