/*
 * Names two layout standards with fixed indices 0 and 1. fromName throws IllegalArgumentException
 * for unknown names, and cloneValues returns a fresh array.
 */
package com.aspose.python.barcode.internal.layout;

public enum Standard
{
    ISO_24728_Main(0),
    ISO_24723_Composite(1);

    public static Standard[] cloneValues()
    {
        return Standard.values().clone();
    }

    public static Standard fromName(String name)
    {
        return Enum.valueOf(Standard.class, name);
    }

    public int getIndex()
    {
        return this.index;
    }

    Standard(int index) {
        this.index = index;
    }

    private final int index;
}
