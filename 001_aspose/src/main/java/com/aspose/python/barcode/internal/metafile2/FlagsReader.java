/*
 * Builds a Section from a stream, reading a header only when flag bit 0x0001 is set and then a
 * body only when bit 0x0002 is set.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Section;

class FlagsReader {
    private final int flags;

    public FlagsReader(int flags) {
        this.flags = flags;
    }

    public final Section read(BinaryReader body) {
        Section piece = new Section();

        // The header is read before the body, so with flags 3 the stream must hold the header
        // first.
        if ((flags & 0x0001) > 0)
            piece.setHeader(TableReader.read(body));

        if ((flags & 0x0002) > 0)
            piece.setBody(PenDataReader.read(body));

        return piece;
    }

}
