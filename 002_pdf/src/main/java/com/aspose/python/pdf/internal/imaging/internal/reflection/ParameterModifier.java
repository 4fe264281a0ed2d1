/*
 * Holds one by-reference flag per parameter of a signature. Every flag starts false until set_Item
 * changes it, and an index outside 0 to parameterCount-1 fails at the array access.
 */
package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

/**
 * For each parameter of a signature, whether it is passed by reference.
 */
public final class ParameterModifier {
    private final boolean[] byRef;

    public ParameterModifier(int parameterCount) {
        // Zero or negative counts are refused, so the array always has at least one slot.
        if (parameterCount <= 0) {
            throw new ArgumentException("Must specify one or more parameters.");
        }
        byRef = new boolean[parameterCount];
    }

    public boolean get_Item(int index) {
        return byRef[index];
    }

    public void set_Item(int index, boolean value) {
        byRef[index] = value;
    }
}
