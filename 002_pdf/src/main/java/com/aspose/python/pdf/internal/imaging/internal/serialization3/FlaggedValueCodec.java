/*
 * Reads a Toggle as a float threshold followed by an int32 flag; no matching writer exists.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.drawing3.Toggle;

public final class FlaggedValueCodec {

    public static Toggle readFlaggedValue(BinaryReader reader) {
        Toggle result = new Toggle();
        result.setThreshold(reader.readSingle());
        // Any positive value counts as enabled; zero and negative values both give false.
        result.setEnabled(reader.readInt32() > 0);
        return result;
    }

    private FlaggedValueCodec() {
    }
}
