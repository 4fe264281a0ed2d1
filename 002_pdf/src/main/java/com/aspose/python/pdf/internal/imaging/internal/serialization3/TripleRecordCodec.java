/*
 * Reads a ColorTriple as three int32 values in red, green, blue order, with no prefix and no
 * writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.drawing3.ColorTriple;

public final class TripleRecordCodec {

    public static ColorTriple readTripleRecord(BinaryReader reader) {
        ColorTriple result = new ColorTriple();
        result.setRed(reader.readInt32());
        result.setGreen(reader.readInt32());
        result.setBlue(reader.readInt32());
        return result;
    }

    private TripleRecordCodec() {
    }
}
