package com.aspose.python.barcode.internal.structures;

/**
 * Six 16-bit values written one after another.
 */
public class FlagSet {
    public short first;
    public short second;
    public short third;
    public short fourth;
    public short fifth;
    public short sixth;
}
