/*
 * Keeps an ordered list of delegate handlers for an event: assign replaces them all with one, add
 * appends (duplicates included), remove drops the first equal entry, and subclasses read the list.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.Delegate;

import java.util.ArrayList;
import java.util.List;

public abstract class PdfEvent<T extends Delegate> {
    protected final List<T> handlers = new ArrayList<>();

    public final void assign(T delegate) {
        handlers.clear();
        handlers.add(delegate);
    }

    public final void add(T delegate) {
        handlers.add(delegate);
    }

    public final void remove(T delegate) {
        handlers.remove(delegate);
    }

    public final void clear() {
        handlers.clear();
    }

    public boolean isEmpty() {
        return handlers.isEmpty();
    }
}
