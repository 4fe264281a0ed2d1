package com.aspose.python.pdf.internal.reflection;

/**
 * An event found by member lookup, with the binding flags it was listed under. Java classes
 * declare no events, so member lookup lists none.
 */
public abstract class EventEntry extends EventInfo {
    protected EventEntry() {
    }

    public abstract int getBindingFlags();
}
