/*
 * Reads a Triple as three consecutive 32-bit integers, assigned in stream order to the first,
 * second and third fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.records.Triple;

public class TripleReader2 {
    public static Triple read(BinaryReader reader)
    {
        Triple triple = new Triple();
        triple.setFirst(reader.readInt32());
        triple.setSecond(reader.readInt32());
        triple.setThird(reader.readInt32());
        return triple;
    }
}
