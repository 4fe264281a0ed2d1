/*
 * Reads an ExtentInts as three int32 values in the order left, top, right, with no prefix; there
 * is no writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.drawing3.ExtentInts;

public final class RgbColorCodec {

    public static ExtentInts readRgbColor(BinaryReader reader) {
        ExtentInts result = new ExtentInts();
        result.setLeft(reader.readInt32());
        result.setTop(reader.readInt32());
        result.setRight(reader.readInt32());
        return result;
    }

    private RgbColorCodec() {
    }
}
