package com.aspose.python.pdf.internal.emf;

/// <summary>
/// Base class for objects that support shallow copy.
/// </summary>
public class ShallowCloneable implements Cloneable {
    /// <summary>
    /// Creates the shallow copy of object.
    /// </summary>
    /// <returns>Shallow copy of object.</returns>
    public ShallowCloneable shallowCopy() {
        // Fields are copied by reference, so nested objects stay shared with the original.
        return (ShallowCloneable) memberwiseClone();
    }

    protected Object memberwiseClone() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            // This class implements Cloneable, so Object.clone does not throw here unless a
            // subclass override does.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
