/*
 * Pairs a completion check with a reset operation.
 */
package com.aspose.python.pdf.internal.html.window;

public interface IResettable {
    boolean isComplete();

    void reset();
}
