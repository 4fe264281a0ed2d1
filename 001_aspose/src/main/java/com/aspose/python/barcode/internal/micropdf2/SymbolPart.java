/*
 * Three parts of a symbol; copyValues returns a fresh array, and parse needs an exact constant
 * name.
 */
package com.aspose.python.barcode.internal.micropdf2;

public enum SymbolPart
{
    Start,

    Separator,

    Terminator;

    public static SymbolPart[] copyValues()
    {
        return values().clone();
    }

    public static SymbolPart parse(String value)
    {
        return Enum.valueOf(SymbolPart.class, value);
    }
}
