package com.aspose.python.barcode.internal.micropdf2;

public enum SymbolPart
{
    Start,

    Separator,

    Terminator;

    public static SymbolPart[] copyValues()
    {
        return (SymbolPart[]) values().clone();
    }

    public static SymbolPart parse(String value)
    {
        return (SymbolPart)Enum.valueOf(SymbolPart.class, value);
    }
}
