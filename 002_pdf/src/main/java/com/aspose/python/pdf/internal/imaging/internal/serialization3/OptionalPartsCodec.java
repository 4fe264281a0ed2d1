/*
 * Reads and writes up to two optional components chosen by a caller-supplied bit mask. The mask is
 * not stored itself, so both sides must be given the same mask.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.ShadingHolder;

public final class OptionalPartsCodec {

    public static ShadingHolder readOptionalParts(int mask, BinaryReader reader) {
        ShadingHolder result = new ShadingHolder();
        // Bit 0 selects the compressed shading and bit 1 selects the stream wrapper. Mask 1
        // handles only the shading, and mask 0 handles neither.
        if ((mask & 1) > 0) {
            result.setShading(CompressedSerializer.read(reader));
        }

        if ((mask & 2) > 0) {
            result.setWrapper(StreamSerializer.read(reader));
        }

        return result;
    }

    public static void writeOptionalParts(ShadingHolder obj, int mask, BinaryWriter writer) {
        if ((mask & 1) > 0) {
            CompressedSerializer.write(obj.getShading(), writer);
        }

        if ((mask & 2) > 0) {
            StreamSerializer.write(obj.getWrapper(), writer);
        }
    }

    private OptionalPartsCodec() {
    }
}
