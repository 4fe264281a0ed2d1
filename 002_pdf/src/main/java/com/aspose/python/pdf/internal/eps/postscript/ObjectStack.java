package com.aspose.python.pdf.internal.eps.postscript;

import java.util.Stack;

/**
 * The base of the interpreter's stacks: a java.util.Stack whose element array and count
 * (elementData, elementCount) the subclasses work on directly, bottom first.
 */
public class ObjectStack extends Stack<Object> {
    /** Writes the elements to standard error, the top first, one a line. */
    public void dump() {
        for (int i = elementCount - 1; i >= 0; i--) {
            System.err.println(elementData[i]);
        }
    }
}
