/*
 * Contract for one strategy: append parsed entries to list[0] and return true, or return false.
 */
package com.aspose.python.barcode.internal.decoders;

interface Decoder
{
    public boolean decode(byte[] data, boolean isLittleEndian, com.aspose.python.barcode.internal.collections2.GenericList2<com.aspose.python.barcode.internal.tiff4.TiffEntry>[] list);
}
